package com.telvitor.big.screen.utils

import com.telvitor.big.screen.constants.Constants
import org.apache.spark.SparkConf
import org.apache.spark.sql.SparkSession

object ContextUtils {

  /**
   * The one Hive-enabled SparkSession of the job. Settings come as Spark conf values (spark-submit
   * --conf); with spark.local.flag=true it runs with master local[*].
   */
  def get(): SparkSession = {
    val conf = new SparkConf()
    if (conf.getBoolean(Constants.SPARK_LOCAL_FLAG, false)) conf.setMaster("local[*]")
    SparkSession.builder().config(conf).enableHiveSupport().getOrCreate()
  }
}
