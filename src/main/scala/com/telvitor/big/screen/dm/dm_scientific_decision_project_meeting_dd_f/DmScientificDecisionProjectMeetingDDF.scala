/*
 * Builds one day's snapshot of project decision records and writes it to a Hive target table. etl
 * reads the database, partition count, target table and data date from the Spark configuration. It
 * passes the SQL builder to ETLUtils.getDataFromHive2 along with an alias made from the target
 * table name, then runs the statement returned by ETLUtils.getCommonInsertSql. The SQL puts
 * meeting decisions and platform decisions into one row shape, tagging each row with its decision
 * type and submitting department.
 */
package com.telvitor.big.screen.dm.dm_scientific_decision_project_meeting_dd_f

import com.telvitor.big.screen.constants.Constants
import com.telvitor.big.screen.template.ETLTemplate
import com.telvitor.big.screen.utils.{ContextUtils, ETLUtils}
import org.apache.spark.internal.Logging

class DmScientificDecisionProjectMeetingDDF extends ETLTemplate with Logging {
  override def setup(): Unit = super.setup()

  override def cleanup(): Unit = super.cleanup()

  override def etl(): Unit = {
    println("。。。。etl.......")
    val spark = ContextUtils.get()
    val conf = spark.sparkContext.getConf
    val hiveDBName = conf.get(Constants.SPARK_HIVE_DATABASE, "ywjkq_dw")
    // The partition count arrives as a string and is parsed with toInt, so a non-numeric setting
    // throws NumberFormatException before any data is read.
    val numPartition = conf.get(Constants.SPARK_CUSTOM_NUM_PARTITIONS, "1").toInt
    val targetTableName: String = conf.get(Constants.SPARK_TARGET_TABLE_NAME, "dm_scientific_decision_project_meeting_dd_f")
    val partitionDay = conf.get(Constants.SPARK_DATA_DATE, Constants.YESTERDAY)
    // Copies the configured flag, default "false", into Hadoop's FileOutputCommitter setting,
    // which decides whether a _SUCCESS marker file is written beside the job output.
    spark.sparkContext.hadoopConfiguration.set("mapreduce.fileoutputcommitter.marksuccessfuljobs",conf.get(Constants.SPARK_MAPREDUCE_MARK_SUCCESSFUL_JOBS_FLAG,"false"))
    // With the default table name the alias is dm_scientific_decision_project_meeting_dd_f_alias;
    // the insert call below receives only the database and target table names, not this alias.
    val tableAlias = targetTableName+"_alias"
    // The builder is passed as a function value in the second argument list and is not called at
    // this line, so the SQL text is produced from the database name and date inside
    // getDataFromHive2.
    ETLUtils.getDataFromHive2(spark,hiveDBName,tableAlias,partitionDay,
      numPartition)(getDmScientificDecisionProjectMeetingDDFSQL)
    spark.sql(ETLUtils.getCommonInsertSql(hiveDBName, targetTableName))
  }

  /**
   * partitionDay is spliced between quotes as-is, so it must already match the partition_day
   * format of both source tables.
   */
  def getDmScientificDecisionProjectMeetingDDFSQL(hiveDBName:String,partitionDay:String) : String ={
    // union all matches columns by position, so both branches must keep the same column count and
    // order. decisions_opinion maps null or '' to null and '1' to '通过', and any other value, such
    // as '0', becomes '不通过'. The second branch joins on a full name, so an opinion row whose name
    // matches two employees comes out twice, and an unmatched row keeps a null dept_name.
    s"""
      |select
      |project_id                                                            -- 项目id
      |,conference_name                                                      -- 会议名称
      |,consider_time as conference_consider_time                            -- 会议决策时间
      |,date_format(consider_time,'yyyy-MM-dd') as meeting_time              -- 会议时间(yyyy-MM-dd)
      |,decisions_opinion as conference_decisions_opinion_code               -- 会议决策意见code
      |,(
      |CASE
      |when decisions_opinion is null or decisions_opinion = '' then null
      |when decisions_opinion = '1' then '通过'
      |else '不通过'
      |end
      |) conference_decisions_opinion                                         -- 会议决策意见
      |,'会议决策' as project_meet_type                                         -- 决策类型
      |,b.department_full_name dept_name                                      -- 提交单位
      |,now() as create_time                                                  -- 创建时间
      |,now() as last_upd_time                                                -- 修改时间
      |from
      |${hiveDBName}.ods_project_meet_decisions_dd_f a
      |left join
      |${hiveDBName}.dim_employee_department_dd_f_v b
      |on a.create_user_id = b.employee_guid
      |where partition_day = '${partitionDay}'
      |union all
      |select
      |project_id                                                            -- 项目id
      |,'平台决策' as conference_name                                          -- 会议名称
      |,decisions_time as conference_consider_time                           -- 会议决策时间
      |,date_format(decisions_time,'yyyy-MM-dd') as meeting_time             -- 会议时间(yyyy-MM-dd)
      |,decisions_opinion as conference_decisions_opinion_code               -- 会议决策意见code
      |,(
      |case
      |when decisions_opinion is null or decisions_opinion = '' then NULL
      |when decisions_opinion = '1' then '通过'
      |else '不通过'
      |end
      |) conference_decisions_opinion                                         -- 平台决策意见
      |,'平台决策' as project_meet_type                                         -- 决策类型
      |,b.department_full_name dept_name                                      -- 提交单位
      |,now() as create_time                                                  -- 创建时间
      |,now() as last_upd_time                                                -- 修改时间
      |from
      |${hiveDBName}.ods_project_decisions_dd_f a
      |left join
      |${hiveDBName}.dim_employee_department_dd_f_v b
      |on a.decisions_person = b.employee_full_name
      |where partition_day = '${partitionDay}'
      |""".stripMargin
  }
}
