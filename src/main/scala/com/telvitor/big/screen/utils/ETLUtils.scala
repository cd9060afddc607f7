/*
 * Runs a Hive query whose text a caller-supplied function builds from the database name and, in
 * the later variants, a date string. It shrinks the result to numPartitions without a shuffle, may
 * persist it, and registers it as a temp view for later SQL. getCommonInsertSql overwrites a table
 * from a view with an _alias suffix, so that view must be registered first.
 */
package com.telvitor.big.screen.utils

import org.apache.spark.sql.SparkSession
import org.apache.spark.storage.StorageLevel

object ETLUtils {
  
  def getDataFromHive
  (spark:SparkSession,hiveDbName:String
   ,tempViewName:String,numPartitions:Int=1)
  (op:(String)=>String):Unit={
    
    val ds=spark.sql(op(hiveDbName))
      .coalesce(numPartitions)
      .persist(StorageLevel.MEMORY_AND_DISK_SER)
    
    ds.createOrReplaceTempView(tempViewName)
    
  }
  
  def getDataFromHive2
  (spark:SparkSession,hiveDbName:String
   ,tempViewName:String,dateStr:String
   ,numPartitions:Int=1)
  (op:(String,String)=>String,flag:Boolean=true):Unit={
    
    // When flag is false nothing is cached, so each query against the view reruns the Hive read.
    val ds=if(flag)
      spark.sql(op(hiveDbName,dateStr)).coalesce(numPartitions).cache()
    else
      spark.sql(op(hiveDbName,dateStr)).coalesce(numPartitions)
    
    ds.createOrReplaceTempView(tempViewName)
    
  }
  
  def getDataFromHive3
  (spark:SparkSession,hiveDbName:String
   ,tempViewName:String,dateStr:String
   ,storageLevel:StorageLevel
   ,numPartitions:Int=1)
  (op:(String,String)=>String,flag:Boolean=true):Unit={
    
    val ds=if(flag)
      spark.sql(op(hiveDbName,dateStr)).coalesce(numPartitions).persist(storageLevel)
    else
      spark.sql(op(hiveDbName,dateStr)).coalesce(numPartitions)
    
    ds.createOrReplaceTempView(tempViewName)
    
  }
  
  /**
   * For ("db", "t") the statement reads from view t_alias and overwrites db.t.
   */
  def getCommonInsertSql(hiveDBName:String,targetTableName:String):String={
    s"""
       |insert overwrite table ${hiveDBName}.${targetTableName}
       |select * from ${targetTableName}_alias
       |""".stripMargin
  }
  
}
