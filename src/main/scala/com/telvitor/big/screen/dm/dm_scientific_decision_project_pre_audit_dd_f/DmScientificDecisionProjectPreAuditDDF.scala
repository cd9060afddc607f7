/*
 * Builds one day's snapshot of project pre-audit stages and writes it to a Hive target table. etl
 * reads the database, partition count, target table and data date from the Spark configuration. It
 * passes the SQL builder to ETLUtils.getDataFromHive2 along with an alias made from the table
 * name, then executes the statement from ETLUtils.getCommonInsertSql. The SQL turns due-diligence,
 * expert-review and joint department audit records into one row shape, labelled by stage name.
 */
package com.telvitor.big.screen.dm.dm_scientific_decision_project_pre_audit_dd_f

import com.telvitor.big.screen.constants.Constants
import com.telvitor.big.screen.template.ETLTemplate
import com.telvitor.big.screen.utils.{ContextUtils, ETLUtils}
import org.apache.spark.internal.Logging

class DmScientificDecisionProjectPreAuditDDF extends ETLTemplate with Logging {
  override def setup(): Unit = super.setup()

  override def cleanup(): Unit = super.cleanup()

  override def etl(): Unit = {
    println("。。。。etl.......")
    val spark = ContextUtils.get()
    val conf = spark.sparkContext.getConf
    val hiveDBName = conf.get(Constants.SPARK_HIVE_DATABASE, "ywjkq_dw")
    // Parsed with toInt, so a non-numeric partition setting fails with NumberFormatException
    // before the query is built.
    val numPartition = conf.get(Constants.SPARK_CUSTOM_NUM_PARTITIONS, "1").toInt
    val targetTableName: String = conf.get(Constants.SPARK_TARGET_TABLE_NAME, "dm_scientific_decision_project_pre_audit_dd_f")
    // Falls back to Constants.YESTERDAY when no data date is configured; the value ends up in
    // every partition_day filter of the generated SQL.
    val partitionDay = conf.get(Constants.SPARK_DATA_DATE, Constants.YESTERDAY)
    // The configured flag, default "false", controls whether Hadoop's FileOutputCommitter writes a
    // _SUCCESS marker file for the output.
    spark.sparkContext.hadoopConfiguration.set("mapreduce.fileoutputcommitter.marksuccessfuljobs",conf.get(Constants.SPARK_MAPREDUCE_MARK_SUCCESSFUL_JOBS_FLAG,"false"))
    // With the default name the alias is dm_scientific_decision_project_pre_audit_dd_f_alias;
    // getCommonInsertSql below is given only the database and target table.
    val tableAlias = targetTableName+"_alias"
    // The SQL builder is handed over uncalled, so the text is produced inside getDataFromHive2
    // from the database name and date.
    ETLUtils.getDataFromHive2(spark,hiveDBName,tableAlias,partitionDay,numPartition)(
      getDmScientificDecisionProjectPreAuditDDFSQL)
    spark.sql(ETLUtils.getCommonInsertSql(hiveDBName, targetTableName))
  }

  /**
   * Each of the three branches filters its own source on the same quoted partitionDay, so all
   * stages come from a single day.
   */
  def getDmScientificDecisionProjectPreAuditDDFSQL(hiveDBName:String,partitionDay:String) : String ={
    // The first two branches read the same ods_diligence_review_dd_f partition, so each source row
    // yields two rows: one from its investigation fields tagged '尽职调查' and one from its review
    // fields tagged '专家评审'. The third maps join_audit_opinion '2' to '同意', '1' to '带条件同意' and '0'
    // to '不同意', and passes any other value through, so '3' stays '3' and null stays null. The SQL
    // line comments end at each newline, so they never swallow the union all that follows.
    s"""
      |select
      |projectid as project_id                                                  -- 项目id
      |,'尽职调查' as pre_audit_name                                             -- 预审阶段名称
      |,investigationtime as pre_audit_time                                     -- 预审阶段时间
      |,date_format(investigationtime,'yyyy-MM-dd') formatted_pre_audit_time    -- 预审时间(yyyy-MM-dd)
      |,investigationresult as pre_audit_result                                 -- 预审结果
      |,now() as create_time                                                    -- 创建时间
      |,now() as last_upd_time                                                  -- 修改时间
      |from
      |${hiveDBName}.ods_diligence_review_dd_f                                  -- 尽职调查表
      |where partition_day = '${partitionDay}'                                  -- 控制分区
      |union all
      |select
      |projectid as project_id                                                  -- 项目id
      |,'专家评审' as pre_audit_name                                             -- 预审阶段名称
      |,reviewtime as pre_audit_time                                            -- 预审阶段时间
      |,date_format(reviewtime,'yyyy-MM-dd') formatted_pre_audit_time           -- 预审时间(yyyy-MM-dd)
      |,reviewresult as pre_audit_result                                        -- 预审结果
      |,now() as create_time                                                    -- 创建时间
      |,now() as last_upd_time                                                  -- 修改时间
      |from
      |${hiveDBName}.ods_diligence_review_dd_f                                  -- 尽职调查表
      |where partition_day = '${partitionDay}'                                  -- 控制分区
      |union all
      |select
      |project_id                                                               -- 项目id
      |,'部门联审' as pre_audit_name                                              -- 预审阶段名称
      |,audit_time as pre_audit_time                                            -- 预审阶段时间
      |,date_format(audit_time,'yyyy-MM-dd') formatted_pre_audit_time           -- 预审时间(yyyy-MM-dd)
      |,(
      |case
      |when join_audit_opinion = '2' then '同意'
      |when join_audit_opinion = '1' then '带条件同意'
      |when join_audit_opinion = '0' then '不同意'
      |else join_audit_opinion
      |end
      |) pre_audit_result                                                       -- 预审结果
      |,now() as create_time                                                    -- 创建时间
      |,now() as last_upd_time                                                  -- 修改时间
      |from
      |${hiveDBName}.ods_project_join_audit_dd_f                                -- 部门联审表(部门会审表)
      |where partition_day = '${partitionDay}'                                  -- 控制分区
      |""".stripMargin
  }
}
