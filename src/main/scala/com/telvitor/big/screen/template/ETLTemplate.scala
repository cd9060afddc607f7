package com.telvitor.big.screen.template

import com.telvitor.big.screen.utils.ContextUtils

/**
 * Template of an ETL job: start() opens the session, runs etl() and stops the session.
 */
abstract class ETLTemplate {

  def setup(): Unit = ContextUtils.get()

  def etl(): Unit

  def cleanup(): Unit = ContextUtils.get().stop()

  def start(): Unit = {
    setup()
    etl()
    cleanup()
  }
}

object ETLTemplate {

  /**
   * The class given to spark-submit: args(0) names the ETL class to run.
   */
  def main(args: Array[String]): Unit = {
    Class.forName(args(0)).getDeclaredConstructor().newInstance().asInstanceOf[ETLTemplate].start()
  }
}
