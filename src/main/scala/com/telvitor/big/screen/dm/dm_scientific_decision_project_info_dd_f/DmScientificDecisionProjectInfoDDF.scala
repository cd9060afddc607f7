/*
 * Builds a daily wide table of project decision data in Hive. The etl method reads the database,
 * target table, partition day and partition count from the Spark configuration, passes
 * getDmScientificDecisionProjectInfoDDFSQL to ETLUtils.getDataFromHive2 as a function of database
 * and day, and then runs the insert from ETLUtils.getCommonInsertSql. The query starts from the
 * chosen day's project rows and left-joins dictionaries, departments, signing, platform and
 * meeting decisions, diligence reviews, joint audits, push records and employee departments,
 * keeping one row per project through a row_number rank. Missing time strings become -1 seconds so
 * that greatest and the before/after comparisons can use them, and negative results are mapped
 * back to null on output. The current status takes the first matching stage and checks signing
 * first, so a signed project reads as signed whatever its audit or meeting state.
 */
package com.telvitor.big.screen.dm.dm_scientific_decision_project_info_dd_f

import com.telvitor.big.screen.constants.Constants
import com.telvitor.big.screen.template.ETLTemplate
import com.telvitor.big.screen.utils.{ContextUtils, ETLUtils}
import org.apache.spark.internal.Logging

/**
 * 科创决策 项目信息宽表
 */
class DmScientificDecisionProjectInfoDDF extends ETLTemplate with Logging {

  /**
   * Adds nothing to the inherited setup: the override only forwards to ETLTemplate, so any
   * preparation done before etl belongs to the template.
   */
  override def setup(): Unit = super.setup()

  /**
   * Forwards unchanged to ETLTemplate's cleanup, so this class releases nothing of its own.
   */
  override def cleanup(): Unit = super.cleanup()

  /**
   * Returns Unit and works only through side effects. It reads the settings, sets the Hadoop
   * success-marker flag, hands over the query builder and finally issues the insert. Only the
   * partition count is checked, through toInt; an unknown database or table name shows up only
   * when the SQL runs. The day string is placed as given into each partition_day filter, so it
   * must match the format of the source partitions. The industry dimension and the employee
   * department view are joined without any day filter, so they are read whole.
   */
  override def etl(): Unit = {
    // Prints a fixed marker to the driver's standard output rather than through the Logging trait,
    // and it carries no settings or counts.
    println("。。。。etl.......")
    // The configuration and the sql function imported below both come from this one session. The
    // query handed to ETLUtils and the later insert therefore run against the same catalog.
    val spark = ContextUtils.get()
    // Every setting below is read from this configuration with a literal or Constants default. A
    // job launched without any of them names database ywjkq_dw and table
    // dm_scientific_decision_project_info_dd_f, uses one partition, and takes the
    // Constants.YESTERDAY day.
    val sparkConf = spark.sparkContext.getConf
    // 获取配置信息
    val hiveDBName = sparkConf.get(Constants.SPARK_HIVE_DATABASE, "ywjkq_dw") // hive的数据库名
    // Parsed with toInt, so a non-numeric setting throws NumberFormatException before any query
    // runs; the default is 1.
    val numPartition = sparkConf.get(Constants.SPARK_CUSTOM_NUM_PARTITIONS, "1").toInt // 结果数reparition
    // Changing the target name also changes the _alias name passed with the query.
    val targetTableName = sparkConf.get(Constants.SPARK_TARGET_TABLE_NAME, "dm_scientific_decision_project_info_dd_f") // 目标表名
    // Defaults to Constants.YESTERDAY. The same day selects the partition of every ods source
    // table in the query.
    val partitionDay = sparkConf.get(Constants.SPARK_DATA_DATE, Constants.YESTERDAY)
    // Hadoop's FileOutputCommitter writes a _SUCCESS marker into output directories only when this
    // flag is true. The default here is false, so no marker appears unless the setting is
    // supplied. It is set on the shared Hadoop configuration before the insert runs so that the
    // write picks it up.
    spark.sparkContext.hadoopConfiguration.set("mapreduce.fileoutputcommitter.marksuccessfuljobs", sparkConf.get(Constants.SPARK_MAPREDUCE_MARK_SUCCESSFUL_JOBS_FLAG, "false"))

    import spark.sql

    // The SQL builder is passed as a function of database and day rather than as a finished
    // string. The name passed alongside it is the target table name plus _alias, e.g.
    // dm_scientific_decision_project_info_dd_f_alias.
    ETLUtils.getDataFromHive2(spark, hiveDBName, s"${targetTableName}_alias", partitionDay, numPartition)(getDmScientificDecisionProjectInfoDDFSQL)
    // Runs only after the query above has been handed over. The insert statement is built from
    // just the database and target table names.
    sql(ETLUtils.getCommonInsertSql(hiveDBName, targetTableName))
  }

  /**
   * Builds the query for one day: one row per project found in that day's ods_b_project_dd_f
   * partition. Every other source is left-joined, so projects missing from them still appear with
   * nulls or the fallback values below.
   */
  def getDmScientificDecisionProjectInfoDDFSQL(hiveDBName: String, partitionDay: String): String = {
    // Each project keeps one row: the outer filter keeps rn = 1 per a.id. Extra rows per project
    // can only come from the f, g, h, j, ac and ad joins, because d is already cut to its first
    // row per project and q and ab to one row per person. After d.sign_time, which is the same
    // across those extra rows, the latest decision, meeting, review, audit and push status win.
    s"""
       |select
       |t2.project_id                                                           -- 项目id
       |,t2.project_name                                                        -- 项目名称
       |,t2.plan_start_year                                                     -- 计划开工时间(年)
       |,t2.plan_start_month                                                    -- 计划开工时间(月)
       |,t2.plan_end_year                                                       -- 计划竣工时间(年)
       |,t2.plan_end_month                                                      -- 计划竣工时间(月)
       |,t2.build_years                                                         -- 建设年限
       |,t2.project_properties_code                                             -- 建设性质code
       |,t2.project_properties                                                  -- 建设性质
       |,t2.build_area                                                          -- 详细建设地点
       |,t2.total_invest                                                        -- 总投资
       |,t2.project_motion_code                                                 -- 项目动议code
       |,t2.project_motion                                                      -- 项目动议
       |,t2.build_department                                                    -- 项目单位
       |,t2.real_scope                                                          -- 建设内容
       |,t2.project_classify_code                                               -- 项目类别code
       |,t2.project_classify                                                    -- 项目类别
       |,t2.project_industry_code                                               -- 行业分类code
       |,t2.industry_class                                                      -- 行业分类
       |,t2.investment_subject_code                                             -- 招商主体code
       |,t2.investment_subject                                                  -- 招商主体(实施主体)
       |,t2.uniform_social_credit_code                                          -- 统一社会信用代码
       |,t2.project_pre_audit_status                                            -- 项目审核状态
       |,t2.project_quality                                                     -- 项目预期(原来叫项目质量 后续发现业务系统改成了项目预期 后端代码已使用 不方便改字段名)
       |,t2.quality_explain                                                     -- 项目预期说明(原来叫项目质量研判说明 后续发现业务系统改成了项目预期)
       |,t2.project_necessity                                                   -- 项目必要性
       |,t2.necessity_explain                                                   -- 项目必要性说明
       |,t2.project_feasibility                                                 -- 项目可行性
       |,t2.feasibility_explain                                                 -- 项目可行性说明
       |,t2.intention_select                                                    -- 意向选址
       |,t2.intention_select_explain                                            -- 意向选址评估说明
       |,t2.energy_consumption                                                  -- 能耗
       |,t2.energy_consumption_explain                                          -- 能耗评估说明
       |,t2.project_eia                                                         -- 环评
       |,t2.eia_explain                                                         -- 环评评估说明
       |,t2.project_time                                                        -- 项目所在时间 已签约的是签约时间 未签约的是前置审核发起时间
       |,t2.sign_time                                                           -- 签约时间
       |,t2.project_party_a                                                     -- 签约甲方
       |,t2.project_party_b                                                     -- 签约乙方
       |,t2.project_party_c                                                     -- 签约丙方
       |,t2.sign_year                                                           -- 项目所在年
       |,t2.sign_month                                                          -- 项目所在月
       |,t2.sign_status                                                         -- 签约状态
       |,t2.project_area_code                                                   -- 地区code
       |,t2.project_area_name                                                   -- 地区
       |,t2.platform_dept_name                                                  -- 平台决策提交单位
       |,t2.platform_decisions_time                                             -- 平台决策时间
       |,t2.platform_decisions_opinion_code                                     -- 平台决策意见code
       |,t2.platform_decisions_opinion                                          -- 平台决策意见
       |,t2.is_submit_code                                                      -- 向上提交的code
       |,t2.is_submit                                                           -- 向上提交
       |,t2.conference_dept_name                                                -- 会议提交单位
       |,t2.conference_name                                                     -- 会议名称
       |,t2.conference_type                                                     -- 会议类型
       |,t2.conference_consider_time                                            -- 会议决策时间
       |,t2.conference_decisions_opinion_code                                   -- 会议决策意见code
       |,t2.conference_decisions_opinion                                        -- 会议决策意见
       |,t2.review_result                                                       -- 专家评审结果
       |,t2.review_time                                                         -- 专家评审时间
       |,t2.investigation_result                                                -- 尽职调查结果
       |,t2.investigation_time                                                  -- 尽职调查时间
       |,t2.join_audit_opinion_code                                             -- 预审结果code
       |,t2.join_audit_opinion                                                  -- 预审结果
       |,t2.join_audit_status                                                   -- 预审状态
       |,t2.join_audit_result                                                   -- 项目预审结果(可行、不可行)
       |,t2.project_motion_time                                                 -- 项目动议时间
       |,t2.project_motion_time project_pre_audit_time                          -- 项目研判时间(研判时间和动议时间都是用的前置审核时间)
       |,t2.project_pre_audit_result                                            -- 项目研判结果
       |,t2.project_pre_review_time                                             -- 项目预审时间(尽调、专家评审、部门会审 3个时间的最大值)
       |,t2.project_meeting_time                                                -- 项目过会时间(部门平台镇街过会和市级会议 2个时间的最大值)
       |,t2.project_meeting_result                                              -- 项目过会的决策结果(取平台决策和会议决策取最新的结果)
       |,t2.project_meeting_dept_name                                           -- 项目过会提交单位(取平台决策和会议决策2者最新的提交单位)
       |,t2.is_investment_project                                               -- 是否招引项目(1是 0否)
       |,t2.is_government_project                                               -- 是否政府项目(1是 0否)
       |,(
       |case
       |when t2.sign_time is not null then '已签约'
       |when t2.join_audit_status = '等待联审' and t2.project_meeting_time is null and t2.sign_time is null then '等待联审'
       |when (t2.join_audit_status = '结束联审' and t2.project_meeting_time is null and t2.sign_time is null) or (t2.join_audit_status = '结束联审' and t2.is_submit_code = '1' and t2.project_meeting_result is null) then '已预审'
       |when (t2.platform_decisions_opinion = '不通过') or (t2.platform_decisions_opinion = '通过' and t2.is_submit_code = '1' and t2.conference_decisions_opinion != '通过') then '未通过'
       |when (t2.platform_decisions_opinion = '通过' and t2.is_submit_code != '1' and t2.sign_time is null) or (t2.platform_decisions_opinion = '通过' and t2.is_submit_code = '1' and t2.conference_decisions_opinion = '通过' and t2.sign_time is null) then '已过会'
       |when t2.project_pre_audit_time is not null and t2.project_pre_review_time is null and t2.project_meeting_time is null and t2.sign_time is null then '已研判'
       |else '已研判'
       |end
       |) project_current_status                                                -- 项目当前状态(项目最终状态)
       |,now() as create_time                                                   -- 创建时间
       |,now() as last_upd_time                                                 -- 修改时间
       |from
       |(
       |select
       |t.project_id                                                           -- 项目id
       |,t.project_name                                                        -- 项目名称
       |,t.plan_start_year                                                     -- 计划开工时间(年)
       |,t.plan_start_month                                                    -- 计划开工时间(月)
       |,t.plan_end_year                                                       -- 计划竣工时间(年)
       |,t.plan_end_month                                                      -- 计划竣工时间(月)
       |,concat_ws(' - ',concat(t.plan_start_year,'年',t.plan_start_month,'月'),concat(t.plan_end_year,'年',t.plan_end_month,'月')) build_years -- 建设年限
       |,t.project_properties_code                                             -- 建设性质code
       |,t.project_properties                                                  -- 建设性质
       |,t.build_area                                                          -- 详细建设地点
       |,t.total_invest                                                        -- 总投资
       |,t.project_motion_code                                                 -- 项目动议code
       |,t.project_motion                                                      -- 项目动议
       |,t.build_department                                                    -- 项目单位
       |,t.real_scope                                                          -- 建设内容
       |,t.project_classify_code                                               -- 项目类别code
       |,t.project_classify                                                    -- 项目类别
       |,t.project_industry_code                                               -- 行业分类code
       |,t.industry_class                                                      -- 行业分类
       |,t.investment_subject_code                                             -- 招商主体code
       |,t.investment_subject                                                  -- 招商主体(实施主体)
       |,t.uniform_social_credit_code                                          -- 统一社会信用代码
       |,t.project_pre_audit_status                                            -- 项目审核状态
       |,t.project_quality                                                     -- 项目预期(原来叫项目质量 后续发现业务系统改成了项目预期 后端代码已使用 不方便改字段名)
       |,t.quality_explain                                                     -- 项目预期说明(原来叫项目质量研判说明 后续发现业务系统改成了项目预期)
       |,t.project_necessity                                                   -- 项目必要性
       |,t.necessity_explain                                                   -- 项目必要性研判结果
       |,t.project_feasibility                                                 -- 项目可行性
       |,t.feasibility_explain                                                 -- 项目可行性研判结果
       |,t.intention_select                                                    -- 意向选址
       |,t.intention_select_explain                                            -- 意向选址评估说明
       |,t.energy_consumption                                                  -- 能耗
       |,t.energy_consumption_explain                                          -- 能耗评估说明
       |,t.project_eia                                                         -- 环评
       |,t.eia_explain                                                         -- 环评评估说明
       |,t.project_time                                                        -- 项目所在时间 已签约的是签约时间 未签约的是前置审核发起时间
       |,t.sign_time                                                           -- 签约时间
       |,t.project_party_a                                                     -- 签约甲方
       |,t.project_party_b                                                     -- 签约乙方
       |,t.project_party_c                                                     -- 签约丙方
       |,t.sign_year                                                           -- 项目所在年
       |,t.sign_month                                                          -- 项目所在月
       |,t.sign_status                                                         -- 签约状态
       |,t.project_area_code                                                   -- 地区code
       |,t.project_area_name                                                   -- 地区
       |,t.platform_dept_name                                                  -- 平台决策提交单位
       |,t.platform_decisions_time                                             -- 平台决策时间
       |,t.platform_decisions_opinion_code                                     -- 平台决策意见code
       |,t.platform_decisions_opinion                                          -- 平台决策意见
       |,t.is_submit_code                                                      -- 向上提交的code
       |,t.is_submit                                                           -- 向上提交
       |,t.conference_dept_name                                                -- 会议提交单位
       |,t.conference_name                                                     -- 会议名称
       |,t.conference_type                                                     -- 会议类型
       |,t.conference_consider_time                                            -- 会议决策时间
       |,t.conference_decisions_opinion_code                                   -- 会议决策意见code
       |,t.conference_decisions_opinion                                        -- 会议决策意见
       |,t.review_result                                                       -- 专家评审结果
       |,(
       |case
       |when t.review_time_second < 0 then null
       |else from_unixtime(t.review_time_second,'yyyy-MM-dd')
       |end
       |) review_time                                                          -- 专家评审时间
       |,t.investigation_result                                                -- 尽职调查结果
       |,(
       |case
       |when t.investigation_time_second < 0 then null
       |else from_unixtime(t.investigation_time_second,'yyyy-MM-dd')
       |end
       |) investigation_time                                                   -- 尽职调查时间
       |,t.join_audit_opinion_code                                             -- 预审结果code
       |,t.join_audit_opinion                                                  -- 预审结果
       |,t.join_audit_status                                                   -- 预审状态
       |,t.join_audit_result                                                   -- 项目预审结果(可行、不可行)
       |,t.project_motion_time                                                 -- 项目动议时间
       |,t.project_motion_time project_pre_audit_time                          -- 项目研判时间(研判时间和动议时间都是用的前置审核时间)
       |,t.project_pre_audit_result                                            -- 项目研判结果
       |,(
       |case
       |when t.investigation_time_second < 0 and t.review_time_second < 0 and t.audit_time_second < 0 then null
       |else from_unixtime(greatest(t.investigation_time_second,t.review_time_second,t.audit_time_second),'yyyy-MM-dd')
       |end
       |) project_pre_review_time                                              -- 项目预审时间(尽调、专家评审、部门会审 3个时间的最大值)
       |,(
       |case
       |when t.platform_decisions_time_second < 0 and t.consider_time_second < 0 then null
       |else from_unixtime(greatest(t.platform_decisions_time_second,t.consider_time_second),'yyyy-MM-dd')
       |end
       |) project_meeting_time                                                 -- 项目过会时间(部门平台镇街过会和市级会议 2个时间的最大值)
       |,(
       |case
       |when t.consider_time_second >= t.platform_decisions_time_second then t.conference_decisions_opinion -- 平台决策和会议决策取最新的结果作为决策结果 没有经过2个决策的 也取会议决策(反正都为null)
       |when t.platform_decisions_time_second > t.consider_time_second then t.platform_decisions_opinion     -- 当且仅当平台决策时间大于会议决策时间时 才取平台决策意见
       |else null
       |end
       |) project_meeting_result                                               -- 项目过会的决策结果(取平台决策和会议决策取最新的结果)
       |,(
       |case
       |when t.consider_time_second >= t.platform_decisions_time_second then t.conference_dept_name -- 平台决策和会议决策都有提交单位 取2者最新的作为项目过会的提交单位 2者相同取会议的提交单位
       |when t.platform_decisions_time_second > t.consider_time_second then t.platform_dept_name     -- 当且仅当平台决策时间大于会议决策时间时 才取平台决策提交单位
       |else null
       |end
       |) project_meeting_dept_name                                            -- 项目过会提交单位(取平台决策和会议决策2者最新的提交单位)
       |,(
       |case
       |when project_classify = '重大招商项目' AND (sign_status = '已签约' OR sign_status = '待签约') then 1
       |else 0
       |end
       |) AS is_investment_project                                             -- 是否招引项目(1是 0否)
       |,(
       |case
       |when project_classify = '市级政府投资项目' AND (sign_status = '已签约' OR sign_status = '待签约') then 1
       |else 0
       |end
       |) AS is_government_project                                             -- 是否政府项目(1是 0否)
       |from
       |(
       |select
       |a.id as project_id                                                     -- 项目id
       |,a.projectname as project_name                                         -- 项目名称
       |,a.planstartyear as plan_start_year                                    -- 计划开工时间(年)
       |,a.planstartmonth as plan_start_month                                  -- 计划开工时间(月)
       |,a.planendyear as plan_end_year                                        -- 计划竣工时间(年)
       |,a.planendmonth as plan_end_month                                      -- 计划竣工时间(月)
       |,a.projectproperties as project_properties_code                        -- 建设性质code
       |,(
       |case
       |when p.name is not null then p.name
       |else ''
       |end
       |) project_properties                                                   -- 建设性质
       |,a.buildarea as build_area                                             -- 详细建设地点
       |,a.totalInvest as total_invest                                         -- 总投资
       |,a.projectmotion as  project_motion_code                               -- 项目动议code
       |,b.name as project_motion                                              -- 项目动议
       |,a.builddepartment as build_department                                 -- 项目单位
       |,a.realscope as real_scope                                             -- 建设内容
       |,a.projectclassify project_classify_code                               -- 项目类别code
       |,trim(o.name) as project_classify                                      -- 项目类别(字典表中 一般企业投资项目 前面是有个空格  所以用了trim)
       |,a.projectindustry project_industry_code                               -- 行业分类code
       |,(
       |case
       |when k.industry_class is not null then industry_class
       |else ''
       |end
       |) industry_class                                                       -- 行业分类
       |,a.investment_subject investment_subject_code                          -- 招商主体code
       |,c.department_fullname as investment_subject                           -- 招商主体(实施主体)
       |,ad.uniform_social_credit_code                                         -- 统一社会信用代码
       |,(
       |case
       |when a.project_pre_audit_status = 0 then '未储备'
       |when a.project_pre_audit_status = 1 then '已储备'
       |when a.project_pre_audit_status = -1 then '未储备'
       |else '未储备'
       |end
       |) project_pre_audit_status                                             -- 项目审核状态
       |,(
       |case
       |when a.projectquality = 1 then '是'
       |when a.projectquality = 0 then '否'
       |else '否'
       |end
       |) project_quality                                                      -- 项目预期(原来叫项目质量 后续发现业务系统改成了项目预期)
       |,a.qualityexplain as quality_explain                                   -- 项目预期说明(原来叫项目质量研判说明 后续发现业务系统改成了项目预期)
       |,(
       |case
       |when a.projectnecessity = 1 then '是'
       |when a.projectnecessity = 0 then '否'
       |else '否'
       |end
       |) project_necessity                                                    -- 项目必要性
       |,a.necessityexplain as necessity_explain                               -- 项目必要性说明
       |,(
       |case
       |when a.projectfeasibility = 1 then '是'
       |when a.projectfeasibility = 0 then '否'
       |else '否'
       |end
       |) project_feasibility                                                  -- 项目可行性
       |,feasibilityexplain as feasibility_explain                             -- 项目可行性说明
       |,(
       |case
       |when a.projectquality = 1 and a.projectnecessity = 1 and a.projectfeasibility = 1 then '达标'
       |else '未达标'
       |end
       |) project_pre_audit_result                                             -- 项目研判结果
       |,(
       |case
       |when a.intentionselect = 1 then '是'
       |when a.intentionselect = 0 then '否'
       |else '否'
       |end
       |) intention_select                                                     -- 意向选址
       |,a.intentionselectexplain as intention_select_explain                  -- 意向选址说明
       |,(
       |case
       |when a.energyconsumption = 1 then '是'
       |when a.energyconsumption = 0 then '否'
       |else '否'
       |end
       |) energy_consumption                                                   -- 能耗
       |,a.energyconsumptionexplain as energy_consumption_explain              -- 能耗说明
       |,(
       |case
       |when a.projecteia = 1 then '是'
       |when a.projecteia = 0 then '否'
       |else '否'
       |end
       |) project_eia                                                          -- 环评
       |,a.eiaexplain as eia_explain                                           -- 环评说明
       |,(
       |case
       |when d.sign_time is not null then d.sign_time
       |else a.project_pre_audit_time
       |end
       |) project_time                                                         -- 项目所在时间 已签约的是签约时间 未签约的是前置审核发起时间
       |,(
       |case
       |when d.sign_time is not null then date_format(d.sign_time,'yyyy-MM-dd')
       |else null
       |end
       |) sign_time                                                            -- 签约时间
       |,d.sign1 project_party_a                                               -- 签约甲方
       |,d.sign2 project_party_b                                               -- 签约乙方
       |,d.sign3 project_party_c                                               -- 签约丙方
       |,(
       |case
       |when d.sign_time is not null then date_format(d.sign_time,'yyyy')      -- 已签约项目：通过“项目签约时间”对应的年份即项目所在年份。
       |else date_format(a.project_pre_audit_time,'yyyy')                      -- 未签约项目：对应项目的前置审核发起时间所在的年份
       |end
       |) as sign_year                                                         -- 项目所在年
       |,(
       |case
       |when d.sign_time is not null then  date_format(d.sign_time,'M')
       |else date_format(a.project_pre_audit_time,'M')
       |end
       |) as sign_month                                                        -- 项目所在月
       |,(
       |case
       |when d.sign_time is not null then '已签约'
       |-- xyz：参照《示例市项目生命周期管理系统》-重大招商项目-项目签约 列表数据可知
       |-- 达成项目过会条件的数据属于"已签约"和"待签约"数据
       |-- 其中，存储于"项目签约表"的项目为"已签约"项目
       |when d.sign_time is null
       |    AND (f.decisions_opinion IS NOT NULL
       |        OR f.is_submit IS NOT NULL
       |        OR g.decisions_opinion IS NOT NULL) -- 判断：项目已经达到项目过会阶段
       |    THEN '待签约'
       |else ''
       |end
       |) sign_status                                                          -- 签约状态
       |,a.projectarea as project_area_code                                    -- 地区code
       |,e.name as project_area_name                                           -- 地区
       |,q.department_full_name as platform_dept_name                          -- 平台决策提交单位
       |,f.decisions_time  as platform_decisions_time                          -- 平台决策时间(部门、平台、镇街过会时间)
       |,f.decisions_opinion as platform_decisions_opinion_code                -- 平台决策意见code
       |,(
       |case
       |when f.decisions_opinion is null or f.decisions_opinion = '' then null
       |when f.decisions_opinion = '1' then '通过'
       |else '不通过'
       |end
       |) platform_decisions_opinion                                           -- 平台决策意见
       |,f.is_submit as is_submit_code                                         -- 向上提交的code
       |,(
       |case
       |when f.is_submit is null or f.is_submit = '' then null
       |when f.is_submit = '0' then '否'
       |when f.is_submit = '1' then '是'
       |else '否'
       |end
       |) is_submit                                                            -- 向上提交
       |,ab.department_full_name conference_dept_name                          -- 会议提交单位
       |,g.conference_name                                                     -- 会议名称
       |,g.conference_type                                                     -- 会议类型
       |,g.consider_time conference_consider_time                              -- 会议决策时间(市级会议时间)
       |,g.decisions_opinion conference_decisions_opinion_code                 -- 会议决策意见code
       |,(
       |case
       |when g.decisions_opinion is null or g.decisions_opinion = '' then null
       |when g.decisions_opinion = '1' then '通过'
       |else '不通过'
       |end
       |) conference_decisions_opinion                                         -- 会议决策意见
       |,(
       |case
       |when h.reviewresult is null or h.reviewresult = '' then null
       |when h.reviewresult = '通过' then '可行'
       |when h.reviewresult = '不通过' then '不可行'
       |else h.reviewresult
       |end
       |) as review_result                                                     -- 专家评审结果 仅取【结果：通过】对应【可行】，仅取【结果-不通过】对应【不可行】 对于非通过、不通过的状态，不做状态映射处理。
       |,(
       |case
       |when h.investigationresult is null or h.investigationresult = '' then null
       |when h.investigationresult = '通过' then '可行'
       |when h.investigationresult = '不通过' then '不可行'
       |else h.investigationresult
       |end
       |) as investigation_result                                              -- 尽职调查结果 仅取【结果：通过】对应【可行】，仅取【结果-不通过】对应【不可行】 对于非通过、不通过的状态，不做状态映射处理。
       |,j.join_audit_opinion as join_audit_opinion_code                       -- 联审意见code(预审结果code)
       |,(
       |case
       |when j.join_audit_opinion = '2' then '同意'
       |when j.join_audit_opinion = '1' then '带条件同意'
       |when j.join_audit_opinion = '0' then '不同意'
       |else j.join_audit_opinion
       |end
       |) join_audit_opinion                                                   -- 联审意见(预审结果)
       |,(
       |case
       |when ac.push_status = '20' then '等待联审'
       |when ac.push_status = '30' then '正在联审'
       |when ac.push_status = '40' then '结束联审'
       |when ac.push_status > '40' then '已联审'
       |else ac.push_status
       |end
       |) as join_audit_status                                                 -- 联审状态(预审状态)
       |,(
       |case
       |when ac.push_status >= '40' and (j.join_audit_opinion = '2' or j.join_audit_opinion = '1') then '可行'
       |when ac.push_status >= '40' and (j.join_audit_opinion != '2' and j.join_audit_opinion != '1') then '不可行'
       |else null
       |end
       |) join_audit_result                                                    -- 项目预审结果(可行、不可行)
       |,(
       |case
       |when a.project_pre_audit_time is not null and a.project_pre_audit_time != '' then from_unixtime(unix_timestamp(a.project_pre_audit_time,'yyyy-MM-dd HH:mm:ss'),'yyyy-MM-dd')
       |else null
       |end
       |) project_motion_time                                                  -- 项目动议时间
       |,(
       |case
       |when h.investigationtime is not null and h.investigationtime != '' then unix_timestamp(h.investigationtime,'yyyy-MM-dd HH:mm:ss')
       |else -1
       |end
       |) investigation_time_second                                            -- 项目尽调时间 转成秒 空串或null则为-1
       |,(
       |case
       |when h.reviewtime is not null and h.reviewtime != '' then unix_timestamp(h.reviewtime,'yyyy-MM-dd HH:mm:ss')
       |else -1
       |end
       |) review_time_second                                                   -- 专家评审时间 转成秒 空串或null则为-1
       |,(
       |case
       |when j.audit_time is not null and j.audit_time != '' then unix_timestamp(j.audit_time,'yyyy-MM-dd HH:mm:ss')
       |else -1
       |end
       |) audit_time_second                                                    -- 部门会审时间 转成秒 空串或null则为-1
       |,(
       |case
       |when f.decisions_time is not null and f.decisions_time != '' then unix_timestamp(f.decisions_time,'yyyy-MM-dd HH:mm:ss')
       |else -1
       |end
       |) platform_decisions_time_second                                       -- 平台决策时间(部门、平台、镇街过会时间)  转成秒 空串或null则为-1
       |,(
       |case
       |when g.consider_time is not null and g.consider_time != '' then unix_timestamp(g.consider_time,'yyyy-MM-dd HH:mm:ss')
       |else -1
       |end
       |) consider_time_second                                                 -- 会议决策时间(市级会议时间)  转成秒 空串或null则为-1
       |,row_number() over(partition by a.id order by d.sign_time, f.decisions_time desc, g.consider_time desc,
       |h.reviewtime desc, h.investigationtime desc, j.audit_time desc, ac.push_status desc) rn -- 序号 做去重用 取最新的决策和状态
       |from
       |(
       |select * from $hiveDBName.ods_b_project_dd_f                         -- 项目基本信息表
       |where partition_day = '$partitionDay'
       |) a
       |left join
       |(
       |select * from $hiveDBName.ods_s_dictionary_dd_f                      -- 字典项表
       |where dictionarytype = '1129'                                          -- 字典项表中的项目动议的字典类型code
       |and partition_day = '$partitionDay'
       |) b
       |on a.projectmotion = b.code                                            -- 根据项目动议code关联
       |left join
       |(
       |select * from $hiveDBName.ods_department_dd_f                        -- 部门表
       |where partition_day = '$partitionDay'
       |) c
       |on a.investment_subject = c.department_guid                            -- 根据招商主体code关联部门id
       |left join
       |(
       |select
       |*,row_number() over(partition by project_id order by sign_time) rn
       |from $hiveDBName.ods_project_sign_dd_f                               -- 项目签约表
       |where partition_day = '$partitionDay'
       |) d
       |on a.id = d.project_id                                                 -- 通过项目id关联
       |and d.rn = 1
       |left join
       |(
       |select * from $hiveDBName.ods_s_dictionary_dd_f                      -- 字典项表
       |where dictionarytype = '901'                                           -- 字典项表中的地区的字典类型code
       |and partition_day = '$partitionDay'
       |) e
       |on a.projectarea = e.areacode                                          -- 通过区域编码关联
       |left join
       |(
       |select * from $hiveDBName.ods_project_decisions_dd_f                 -- 项目决策表
       |where partition_day = '$partitionDay'
       |) f
       |on a.id = f.project_id                                                 -- 通过项目id关联
       |left join
       |(
       |select * from $hiveDBName.ods_project_meet_decisions_dd_f            -- 会议决策表
       |where partition_day = '$partitionDay'
       |) g
       |on a.id = g.project_id                                                 -- 根据项目id关联
       |left join
       |(
       |select * from $hiveDBName.ods_diligence_review_dd_f                  -- 尽职调查表
       |where partition_day = '$partitionDay'
       |) h
       |on a.id = h.projectid                                                  -- 根据项目id关联
       |left join
       |(
       |select * from $hiveDBName.ods_project_join_audit_dd_f                -- 部门联审表
       |where partition_day = '$partitionDay'
       |) j
       |on a.id = j.project_id                                                 -- 根据项目id关联
       |left join $hiveDBName.dim_national_standard_industry_class_yy_f k              -- 国民经济行业分类维表
       |on a.projectindustry = k.industry_id                                   -- 根据国标行业id关联
       |left join
       |(
       |select * from $hiveDBName.ods_s_dictionary_dd_f                      -- 字典项表
       |where dictionarytype = '110'                                           -- 字典项表中的地区的字典类型code
       |and partition_day = '$partitionDay'
       |) o
       |on a.projectclassify = o.code                                          -- 根据项目类别关联
       |left join
       |(
       |select * from $hiveDBName.ods_s_dictionary_dd_f                      -- 字典项表
       |where dictionarytype = '101'                                           -- 字典项表中的建设项目性质的字典类型code
       |and partition_day = '$partitionDay'
       |) p
       |on a.projectproperties = p.code                                        -- 根据建设项目性质code关联
       |left join
       |(
       |select
       |employee_full_name
       |,department_full_name
       |,row_number() over(partition by employee_full_name order by department_full_name) rn
       |from $hiveDBName.dim_employee_department_dd_f_v                      -- 用户部门信息视图
       |) q
       |on f.decisions_person = q.employee_full_name                           -- 使用决策人关联
       |and q.rn = 1
       |left join
       |(
       |select
       |employee_guid
       |,department_full_name
       |,row_number() over(partition by employee_guid order by department_full_name) rn
       |from $hiveDBName.dim_employee_department_dd_f_v                           -- 用户部门信息视图
       |) ab
       |on g.create_user_id = ab.employee_guid                                 -- 使用决策人id关联
       |and ab.rn = 1
       |left join
       |(
       |select * from $hiveDBName.ods_project_push_dd_f                      -- 项目推送表
       |where partition_day = '$partitionDay'
       |) ac
       |on a.id = ac.project_id                                                -- 通过项目id关联
       |left join
       |(
       |select * from $hiveDBName.ods_department_dd_f                        -- 部门表
       |where partition_day = '$partitionDay'
       |) ad
       |on a.projectdeptid = ad.department_guid                                -- 通过项目单位ID关联
       |) t
       |where t.rn = 1                                                         -- 实现去重效果
       |) t2
       |""".stripMargin
  }
}
