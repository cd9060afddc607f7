package com.telvitor.big.screen

import com.telvitor.big.screen.constants.Constants
import com.telvitor.big.screen.template.ETLTemplate
import com.telvitor.big.screen.utils.ContextUtils
import org.apache.spark.sql.SparkSession
import stubs.SparkSqlCli

/**
 * The local Hive warehouse of the tests: the stub upstream tables and the main DDL, created once,
 * and the jobs run through the launcher as spark-submit runs them.
 */
object Warehouse {

  val Day = "2025-12-31"

  private lazy val created: Unit = {
    SparkSqlCli.main(Array("-f", s"${System.getProperty("basedir")}/stubs/ywjkq_dw_upstream.sql"))
    SparkSqlCli.main(Array("-f", s"${System.getProperty("basedir")}/src/main/resources/ddl/ywjkq_dw.sql"))
  }

  /** Runs the ETL class with spark.data.date=Day and the given settings as Spark conf values. */
  def run(etlClass: Class[_ <: ETLTemplate], settings: (String, String)*): Unit = {
    created
    val conf = (Constants.SPARK_DATA_DATE -> Day) +: settings
    conf.foreach { case (key, value) => System.setProperty(key, value) }
    try ETLTemplate.main(Array(etlClass.getName))
    finally conf.foreach { case (key, _) => System.clearProperty(key) }
  }

  /** Runs f on a session that is stopped afterwards, so that the next job reads its own settings. */
  def query[T](f: SparkSession => T): T = {
    created
    val spark = ContextUtils.get()
    try f(spark) finally spark.stop()
  }

  /** The given columns of a table, each row joined by '|', sorted. */
  def rows(table: String, columns: String*): List[String] =
    query(_.table(s"ywjkq_dw.$table").selectExpr(columns: _*).collect().map(_.mkString("|")).sorted.toList)
}
