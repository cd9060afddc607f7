/*
 * Holds the property key names used to look up Spark, Hive and Greenplum JDBC settings, plus a few
 * fixed values: a default config file name, the PostgreSQL driver class and yesterday's date.
 */
package com.telvitor.big.screen.constants

import com.telvitor.big.screen.utils.DateUtils

object Constants {

  val SPARK_LOCAL_FLAG = "spark.local.flag"

  val JDBC_GP_DRIVER_KEY = "gp.jdbc.driver"
  val JDBC_URL_GP_PRODUCT_KEY: String = "gp.url.product"
  val JDBC_USER_GP_PRODUCT_KEY: String = "gp.username.product"
  val JDBC_PASSWORD_GP_PRODUCT_KEY: String = "gp.password.product"

  /**
   * The local trio mirrors the product trio key for key, so code can switch environments by
   * choosing the other set.
   */
  val JDBC_URL_GP_LOCAL_KEY: String = "gp.url.local"
  val JDBC_USER_GP_LOCAL_KEY: String = "gp.username.local"
  val JDBC_PASSWORD_GP_LOCAL_KEY: String = "gp.password.local"

  /**
   * These match the standard JDBC connection property names for credentials.
   */
  val JDBC_USER_KEY: String = "user"
  val JDBC_PASSWORD_KEY = "password"

  val SPARK_HIVE_DATABASE: String = "spark.hive.db.name"
  val SPARK_CUSTOM_NUM_PARTITIONS: String = "spark.custom.num.partition"
  val SPARK_CONFIG_FILE_NAME_KEY: String = "spark.config.file.name"
  val DEFAULT_SPARK_CONFIG_FILE_NAME: String = "config.properties"
  val SPARK_TARGET_TABLE_NAME: String = "spark.target.table.name"
  val JDBC_GP_DRIVER_VALUE: String = "org.postgresql.Driver"
  val SPARK_PRE_DEPENDENCY_PATH: String = "spark.pre.dependency.path"
  val SPARK_OUTPUT_DEPENDENCY_PATH: String = "spark.output.dependency.path"
  val SPARK_DATA_DATE: String = "spark.data.date"
  /**
   * Computed once, when Constants is first accessed, so a JVM running past midnight keeps the
   * earlier day.
   */
  val YESTERDAY: String = DateUtils.getYesterday()
  val SPARK_MAPREDUCE_MARK_SUCCESSFUL_JOBS_FLAG: String = "spark.mapreduce.fileoutputcommitter.marksuccessfuljobs"
}
