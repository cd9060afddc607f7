/*
 * Builds one table of dashboard indicators from a Hive project table. Four Spark SQL queries each
 * aggregate one view of the data: yearly counts, cumulative monthly series, investment-grade
 * shares and per-industry counts. Each query flattens its metrics into key/value rows. etl reads
 * names from the Spark configuration, runs the four queries, unions their results by column
 * position, registers the union as a temp view and runs the generated insert. The four SQL
 * builders only interpolate database and table names into text, and each must return the same six
 * columns in order: year, tab, key, value, create_time, update_time.
 */
package com.telvitor.big.screen.dm.dm_big_screen_result_dd_f

import com.telvitor.big.screen.constants.Constants
import com.telvitor.big.screen.template.ETLTemplate
import com.telvitor.big.screen.utils.{ContextUtils, ETLUtils}
import org.apache.spark.internal.Logging

/**
 * 大屏各项指标数据ETL
 */
class DmBigScreenResultDDF extends ETLTemplate with Logging {

  override def setup(): Unit = super.setup()

  override def cleanup(): Unit = super.cleanup()

  /**
   * 主要的数据处理逻辑
   */
  override def etl(): Unit = {
    // Printed with println, so the marker goes to the driver's standard output rather than through
    // the mixed-in Logging trait.
    println("。。。。etl.......")
    // The session returned here runs every query below, the temp view registration and the final
    // insert, so all of them share one catalog and one config.
    val spark = ContextUtils.get()
    // Every setting below is read with a fallback default, so a job submitted without these keys
    // still runs against the defaults shown.
    val conf = spark.sparkContext.getConf
    val hiveDBName = conf.get(Constants.SPARK_HIVE_DATABASE, "ywjkq_dw")
    // toInt runs eagerly, so a non-numeric value in this key throws NumberFormatException before
    // any query is built.
    val customNumPartitions: Int = conf.get(Constants.SPARK_CUSTOM_NUM_PARTITIONS, "2").toInt
    // Also names the temp view registered below (this name plus "_alias"), so changing it changes
    // both the insert target and the view name.
    val targetTableName = conf.get(Constants.SPARK_TARGET_TABLE_NAME, "dm_big_screen_result_dd_f")
    val dataDate = conf.get(Constants.SPARK_DATA_DATE, Constants.YESTERDAY)

    // Hadoop's FileOutputCommitter writes a _SUCCESS marker file into output directories only when
    // this flag is true; with the default "false" written here, no marker is produced unless the
    // config key enables it.
    spark.sparkContext.hadoopConfiguration.set("mapreduce.fileoutputcommitter.marksuccessfuljobs",
      conf.get(Constants.SPARK_MAPREDUCE_MARK_SUCCESSFUL_JOBS_FLAG, "false"))
    // getResultMonthList builds its year-by-month grid with a FULL OUTER JOIN that has no ON
    // clause, which is a cartesian product; Spark versions that default this flag to false reject
    // that query unless it is set before spark.sql runs.
    spark.conf.set("spark.sql.crossJoin.enabled", "true")

    // 源数据，由科学决策数仓dm层加工汇总
    val tnProjectInfo = "dm_scientific_decision_project_info_dd_f"
    // Month dimension table joined only in getResultMonthList; it must expose a month_num column,
    // and each of its rows becomes one month slot for every year in the grid.
    val tnMonthInfo = "dim_month_info_ss"

    // 按年份汇总的主要指标数据
    val resultMainDS = spark.sql(getResultMain(hiveDBName, tnProjectInfo)).coalesce(2).cache()
    // 逐月累加的数据
    val resultMonthListDS = spark.sql(getResultMonthList(hiveDBName, tnProjectInfo, tnMonthInfo)).coalesce(2).cache()
    // 全部项目中各个投资等级的数量
    val resultAllProjectInvestGradeDS = spark.sql(getResultAllProjectInvestGrade(hiveDBName, tnProjectInfo)).coalesce(2).cache()
    // 全部项目各个行业的数据
    val resultIndustryDistributionDS = spark.sql(getResultIndustryDistribution(hiveDBName, tnProjectInfo)).coalesce(2).cache()

    // union 所有结果到一个表中
    val allResultDS = resultMainDS
      .union(resultMonthListDS)
      .union(resultAllProjectInvestGradeDS)
      .union(resultIndustryDistributionDS).cache()

    // 插入数据
    allResultDS.createTempView(s"${targetTableName}_alias")
    // Must run after createTempView, because the view is registered under targetTableName plus
    // "_alias" from the same settings. createTempView throws if a view with that name already
    // exists in the session, so etl can run only once per session. The union above matches columns
    // by position, not by name, so all four queries must keep the same column order. The month
    // query names its first column sign_year rather than res_year, and its rows still land in that
    // column by position.
    spark.sql(ETLUtils.getCommonInsertSql(hiveDBName, targetTableName))
  }

  /**
   * 签约项目中各个行业的数量
   * @param hiveDBName 数据来源数据库名
   * @param originDateTableName 数据来源表名
   * @return sql
   */
  def getResultIndustryDistribution(hiveDBName: String, originDateTableName: String): String = {
    // Groups signed and pending rows by year and industry and computes three counts per group.
    // Each count is packed into a string "metric:industry|count", and the strings are joined with
    // commas. str_to_map splits pairs on ',' and key from value on ':', so each group explodes
    // into at most three rows. For example, industry X with counts 5, 2 and 0 gives
    // all_project_industry_cnt→"X|5" and investment_project_industry_cnt→"X|2". The government
    // entry "X|0" is dropped by the NOT LIKE '%|0' filter, while "X|10" is kept because it does
    // not end in "|0". industry_class must not contain ',' or ':'. A NULL industry_class makes
    // every concat NULL, concat_ws skips those NULLs, and the group yields no rows.
    s"""
       |WITH result AS (
       |    -- 划分每条项目的所属行业
       |    SELECT
       |         sign_year
       |        ,industry_class  -- 行业分类
       |        ,count(1) AS all_project_industry_cnt  -- 所有项目行业分类记数
       |        ,sum(if(is_investment_project = 1, 1, 0)) AS investment_project_industry_cnt  -- 行业分类
       |        ,sum(if(is_government_project = 1, 1, 0)) AS government_project_industry_cnt  -- 行业分类
       |    FROM ${hiveDBName}.${originDateTableName}
       |    WHERE sign_status = '已签约' OR sign_status = '待签约'
       |    GROUP BY sign_year, industry_class
       |)
       |SELECT
       |     sign_year AS res_year
       |    ,'industry_distribution' AS res_tab
       |    ,res_key
       |    ,res_value
       |    ,from_unixtime(unix_timestamp()) AS create_time
       |    ,from_unixtime(unix_timestamp()) AS update_time
       |FROM result
       |LATERAL VIEW explode(str_to_map(concat_ws(',',
       |     concat('all_project_industry_cnt:', industry_class,'|', all_project_industry_cnt)
       |    ,concat('investment_project_industry_cnt:', industry_class,'|', investment_project_industry_cnt)
       |    ,concat('government_project_industry_cnt:', industry_class,'|', government_project_industry_cnt)
       |))) expl AS res_key, res_value
       |WHERE res_value NOT LIKE '%|0'
       |""".stripMargin
  }

  /**
   * 获取签约项目中各个投资等级的数量
   * @param hiveDBName 数据来源数据库名
   * @param originDateTableName 数据来源表名
   * @return sql
   */
  def getResultAllProjectInvestGrade(hiveDBName: String, originDateTableName: String): String = {
    // Assigns each signed or pending project one grade letter by total_invest bands, where each
    // lower bound is inclusive. It also attaches the year's project count through a window count,
    // which is the same value on every row of a year. The final GROUP BY returns that count with
    // max() and emits one row per year and grade that actually occurs. For example, 3 grade-b
    // projects out of 8 in a year give 3/8*100 = 37.5, cast to decimal(5,2), so res_value is
    // "b|3|8|37.50". A NULL total_invest falls through every WHEN, so the row joins a NULL grade
    // group. concat returns NULL when any part is NULL, so that group's res_value is NULL.
    s"""
       |WITH get_invest_grade AS (
       |    -- 划分每条项目的投资等级
       |    SELECT
       |         sign_year
       |        ,CASE
       |            WHEN total_invest < 500 THEN 'a'  -- 五百万以下
       |            WHEN total_invest >= 500 AND total_invest < 5000 THEN 'b'  -- 五百万到五千万
       |            WHEN total_invest >= 5000 AND total_invest < 10000 THEN 'c'  -- 五千万到一亿
       |            WHEN total_invest >= 10000 AND total_invest < 100000 THEN 'd'  -- 一亿到十亿
       |            WHEN total_invest >= 100000 AND total_invest < 200000 THEN 'e'  -- 十亿到二十亿
       |            WHEN total_invest >= 200000 AND total_invest < 500000 THEN 'f'  -- 二十亿到五十亿
       |            WHEN total_invest >= 500000 THEN 'g'  -- 五十亿及以上
       |         END AS invest_grade -- 投资等级
       |        ,count(1) OVER (PARTITION BY sign_year) AS year_project_cnt
       |    FROM ${hiveDBName}.${originDateTableName}
       |    WHERE sign_status = '已签约' OR sign_status = '待签约'
       |)
       |SELECT
       |     sign_year AS res_year
       |    ,'invest_grade' AS res_tab
       |    ,'all_project_invest_grade' AS res_key
       |    ,concat(invest_grade, '|', count(1), '|', max(year_project_cnt)
       |        , '|', cast(((count(1) / max(year_project_cnt))*100) AS decimal(5,2))
       |        ) AS res_value  -- 投资等级|该年份该等级项目数|该年份所有等级项目数|百分比
       |    ,from_unixtime(unix_timestamp()) AS create_time
       |    ,from_unixtime(unix_timestamp()) AS update_time
       |FROM get_invest_grade
       |GROUP BY sign_year, invest_grade
       |""".stripMargin
  }

  /**
   * 获取逐月累加的结果
   * @param hiveDBName 数据库名
   * @param originDateTableName 来源表
   * @param dimMonthTableName 月份维表
   * @return sql
   */
  def getResultMonthList(hiveDBName: String, originDateTableName: String, dimMonthTableName: String): String = {
    // Builds a cumulative monthly series per year. dim_time pairs every distinct sign_year in the
    // source (any sign_status) with every month row. result aggregates only signed and pending
    // rows per year and month. The RIGHT OUTER JOIN keeps every grid slot and turns missing months
    // into zeros, so the running sums have no gaps. Months after the current year and month are
    // removed before summing. Each window has an ORDER BY and no frame, so it uses the default
    // frame from the first row up to the current row and yields running totals. Casting sign_month
    // to INT keeps the order numeric if months are stored as text; otherwise "10" would sort
    // before "9". For example, monthly counts 2, 0 and 4 give proj_cnt_sum 2, 2 and 6, emitted as
    // "1|2", "2|2" and "3|6". Investment sums are divided by 10000 and cast to DECIMAL(10,2),
    // which rounds 123456 to 12.35. total_invest is cast to INT before summing, which drops any
    // fraction. Each year–month row explodes into six key/value rows.
    s"""
       |WITH dim_time AS (
       |    -- 获取系统中所有项目的所在年份，关联月份维表，构建完整的时间维表，用于生成没有数据的月份
       |    SELECT yy.year, mm.month_num
       |    FROM (SELECT sign_year AS year
       |        FROM ${hiveDBName}.${originDateTableName}
       |        GROUP BY sign_year) yy
       |        FULL OUTER JOIN ${hiveDBName}.${dimMonthTableName} mm
       |), result AS (
       |    -- 统计源数据每个月的指标
       |    SELECT
       |         sign_year
       |        ,sign_month
       |        ,count(1) AS proj_cnt_month -- 新增项目数
       |        ,sum(is_investment_project) AS investment_proj_cnt_month -- 新增招引项目数
       |        ,sum(is_government_project) AS government_proj_cnt_month -- 新增政府项目数
       |        ,sum(cast(total_invest AS INT)) AS total_invest_month  -- 总投资额
       |        ,sum(if(is_investment_project = 1, cast(total_invest AS INT), 0)) AS total_investment_proj_invest_month  -- 招引项目总投资额
       |        ,sum(if(is_government_project = 1, cast(total_invest AS INT), 0)) AS total_government_proj_invest_month  -- 政府项目总投资额
       |    FROM ${hiveDBName}.${originDateTableName}
       |    WHERE sign_status = '已签约' OR sign_status = '待签约'
       |    GROUP BY sign_year, sign_month
       |), all_month_result AS (
       |    -- 关联 时间维表 ，保证一年的十二个月份都存在一条数据
       |    SELECT
       |         dim_time.year AS sign_year
       |        ,dim_time.month_num AS sign_month
       |        ,year(from_unixtime(unix_timestamp())) AS now_year
       |        ,month(from_unixtime(unix_timestamp())) AS now_month
       |        ,if(proj_cnt_month IS NULL, 0, proj_cnt_month) AS proj_cnt  -- 新增项目数
       |        ,if(investment_proj_cnt_month IS NULL, 0, investment_proj_cnt_month) AS investment_proj_cnt  -- 新增招引项目数
       |        ,if(government_proj_cnt_month IS NULL, 0, government_proj_cnt_month) AS government_proj_cnt  -- 新增政府项目数
       |        ,if(total_invest_month IS NULL, 0, total_invest_month) AS total_invest  -- 总投资额
       |        ,if(total_investment_proj_invest_month IS NULL, 0, total_investment_proj_invest_month) AS total_investment_proj_invest  -- 招引项目总投资额
       |        ,if(total_government_proj_invest_month IS NULL, 0, total_government_proj_invest_month) AS total_government_proj_invest  -- 政府项目总投资额
       |    FROM result
       |        RIGHT OUTER JOIN dim_time
       |            ON result.sign_year = dim_time.year
       |            AND result.sign_month = dim_time.month_num
       |), month_sum AS (
       |    -- 计算需要累加值的数据
       |    SELECT
       |         sign_year
       |        ,sign_month
       |        ,sum(proj_cnt) OVER (PARTITION BY sign_year ORDER BY cast(sign_month AS INT))  AS proj_cnt_sum  -- 新增项目数
       |        ,sum(investment_proj_cnt) OVER (PARTITION BY sign_year ORDER BY cast(sign_month AS INT))  AS investment_proj_cnt_sum  -- 新增招引项目数
       |        ,sum(government_proj_cnt) OVER (PARTITION BY sign_year ORDER BY cast(sign_month AS INT))  AS government_proj_cnt_sum  -- 新增政府项目数
       |        ,sum(total_invest) OVER (PARTITION BY sign_year ORDER BY cast(sign_month AS INT))  AS total_invest_sum  -- 总投资额
       |        ,sum(total_investment_proj_invest) OVER (PARTITION BY sign_year ORDER BY cast(sign_month AS INT))  AS total_investment_proj_invest_sum  -- 招引项目总投资额
       |        ,sum(total_government_proj_invest) OVER (PARTITION BY sign_year ORDER BY cast(sign_month AS INT))  AS total_government_proj_invest_sum  -- 政府项目总投资额
       |    FROM all_month_result
       |    WHERE sign_year < now_year
       |       OR ( sign_year = now_year AND sign_month <= now_month )
       |)
       |-- 通过行转列将数据指标化
       |SELECT
       |     month_sum.sign_year
       |    ,'month-list' AS res_tab
       |    ,expl.res_key
       |    ,expl.res_value
       |    ,from_unixtime(unix_timestamp()) AS create_time
       |    ,from_unixtime(unix_timestamp()) AS update_time
       |FROM month_sum
       |LATERAL VIEW explode(str_to_map(concat_ws(','
       |    ,concat('proj_cnt_sum:', concat(sign_month, '|', proj_cnt_sum))
       |    ,concat('investment_proj_cnt_sum:', concat(sign_month, '|', investment_proj_cnt_sum))
       |    ,concat('government_proj_cnt_sum:', concat(sign_month, '|', government_proj_cnt_sum))
       |    -- 投资额转换为万元
       |    ,concat('total_invest_sum:', concat(sign_month, '|', cast(total_invest_sum/10000 AS DECIMAL(10,2))))
       |    ,concat('total_investment_proj_invest_sum:', concat(sign_month, '|', cast(total_investment_proj_invest_sum/10000 AS DECIMAL(10,2))))
       |    ,concat('total_government_proj_invest_sum:', concat(sign_month, '|', cast(total_government_proj_invest_sum/10000 AS DECIMAL(10,2))))
       |))) expl AS res_key, res_value
       |""".stripMargin
  }

  /**
   * 获取按年份统计的各项指标分析结果
   * @param hiveDBName 数据来源数据库名
   * @param originDateTableName 数据来源表名
   * @return sql
   */
  def getResultMain(hiveDBName: String, originDateTableName: String): String = {
    // Turns each source row into 0/1 flags and sums them per sign_year, despite the _month suffix
    // on the names. Unlike the other three queries, this one does not filter on sign_status. Only
    // is_started_up depends on that column, and it counts the rows whose status equals its
    // literal. An equality test against a NULL column gives NULL, which if() maps to 0, so NULL
    // fields count as neither outcome. Each have_* flag is 0 only when all three of its columns
    // are NULL; one filled column is enough to count the stage. For example, motions of "A", NULL
    // and "B" in one year give motion_cnt_month 2. The sums are never NULL for a non-empty year,
    // so each year explodes into 28 key:value rows. All values come out as strings.
    s"""
       |WITH proj AS (
       |    SELECT
       |         sign_year  -- 项目所属年份
       |        ,sign_month  -- 项目所属月份
       |        ,if(project_motion IS NOT NULL, 1, 0) AS have_motion  -- 项目动议
       |        ,if(project_motion = '规划要求', 1, 0) AS motion_is_planning_requirement  -- 项目动议结果判断
       |        ,if(project_motion = '上级部署', 1, 0) AS motion_is_superior_deployment  -- 项目动议结果判断
       |        ,if(project_motion = '招商引资', 1, 0) AS motion_is_attracting_investment  -- 项目动议结果判断
       |        ,if(project_motion = '议案提报', 1, 0) AS motion_is_proposal_submission  -- 项目动议结果判断
       |        ,if(project_motion = '群众需求', 1, 0) AS motion_is_mass_demand  -- 项目动议结果判断
       |        ,if(project_motion = '其他', 1, 0) AS motion_is_other  -- 项目动议结果判断
       |        ,if(    project_quality IS NULL
       |            AND project_necessity IS NULL
       |            AND project_feasibility IS NULL
       |            , 0, 1
       |         ) AS have_study_and_judge  -- 项目研判 下面简写为stujud
       |        ,if(project_quality = '是', 1, 0) AS is_stujud_quality_agree  -- 是否项目质量达标
       |        ,if(project_quality = '否', 1, 0) AS is_stujud_quality_disagree  -- 是否项目质量未达标
       |        ,if(project_necessity = '是', 1, 0) AS is_stujud_necessity_agree  -- 是否必要性达标
       |        ,if(project_necessity = '否', 1, 0) AS is_stujud_necessity_disagree  -- 是否必要性未达标
       |        ,if(project_feasibility = '是', 1, 0) AS is_stujud_feasibility_agree  -- 是否可行性达标
       |        ,if(project_feasibility = '否', 1, 0) AS is_stujud_feasibility_disagree  -- 是否可行性未达标
       |        ,if(    review_result IS NULL
       |            AND investigation_result IS NULL
       |            AND join_audit_result IS NULL
       |            , 0, 1
       |         ) AS have_pre_review  -- 项目预审 下面简写为prorew
       |        ,if(review_result = '可行', 1, 0) AS is_prorew_review_feasible  -- 是否专家顾问可行
       |        ,if(review_result = '不可行', 1, 0) AS is_prorew_review_infeasible  -- 是否专家顾问不可行
       |        ,if(investigation_result = '可行', 1, 0) AS is_prorew_investigation_feasible  -- 是否尽调可行
       |        ,if(investigation_result = '不可行', 1, 0) AS is_prorew_investigation_infeasible  -- 是否尽调不可行
       |        ,if(join_audit_result = '可行', 1, 0) AS is_prorew_join_audit_result_feasible  -- 是否部门会审可行
       |        ,if(join_audit_result = '不可行', 1, 0) AS is_prorew_join_audit_result_infeasible  -- 是否部门会审不可行
       |        ,if(    platform_decisions_opinion IS NULL
       |            AND is_submit IS NULL
       |            AND conference_decisions_opinion IS NULL
       |            , 0, 1
       |         ) AS have_conference  -- 项目过会 下面简写为confer
       |        ,if(platform_decisions_opinion = '通过', 1, 0) AS is_confer_platform_pass  -- 是否部门平台镇街过会通过
       |        ,if(platform_decisions_opinion = '不通过', 1, 0) AS is_confer_platform_fail  -- 是否部门平台镇街过会不通过
       |        ,if(is_submit = '是', 1, 0) AS is_confer_submit  -- 是否向上提交
       |        ,if(conference_decisions_opinion = '通过', 1, 0) AS is_confer_conference_pass  -- 是否市级会议通过
       |        ,if(conference_decisions_opinion = '不通过', 1, 0) AS is_confer_conference_fail  -- 是否市级会议不通过
       |        ,if(sign_status = '已签约', 1, 0) AS is_started_up -- 是否启动
       |    FROM ${hiveDBName}.${originDateTableName}
       |), orginal_result AS (
       |    SELECT
       |          sign_year
       |         ,sum(have_motion) AS motion_cnt_month -- 项目动议数
       |         ,sum(motion_is_planning_requirement) AS motion_planning_requirement_cnt_month -- 规划要求数
       |         ,sum(motion_is_superior_deployment) AS motion_superior_deployment_cnt_month -- 上级部署数
       |         ,sum(motion_is_attracting_investment) AS motion_attracting_investment_cnt_month -- 招商引资数
       |         ,sum(motion_is_proposal_submission) AS motion_proposal_submission_cnt_month -- 议案提报数
       |         ,sum(motion_is_mass_demand) AS motion_mass_demand_cnt_month -- 群众需求数
       |         ,sum(motion_is_other) AS motion_other_cnt_month -- 其他数
       |         ,sum(have_study_and_judge) AS study_and_judge_cnt_month -- 项目研判数
       |         ,sum(is_stujud_quality_agree) AS stujud_quality_agree_cnt_month -- 项目质量达标数
       |         ,sum(is_stujud_quality_disagree) AS stujud_quality_disagree_cnt_month -- 项目质量未达标数
       |         ,sum(is_stujud_necessity_agree) AS stujud_necessity_agree_cnt_month -- 必要性达标数
       |         ,sum(is_stujud_necessity_disagree) AS stujud_necessity_disagree_cnt_month -- 必要性未达标数
       |         ,sum(is_stujud_feasibility_agree) AS stujud_feasibility_agree_cnt_month -- 可行性达标数
       |         ,sum(is_stujud_feasibility_disagree) AS stujud_feasibility_disagree_cnt_month -- 可行性未达标数
       |         ,sum(have_pre_review) AS pre_review_cnt_month -- 项目预审数
       |         ,sum(is_prorew_review_feasible) AS prorew_review_feasible_cnt_month -- 专家顾问可行数
       |         ,sum(is_prorew_review_infeasible) AS prorew_review_infeasible_cnt_month -- 专家顾问不可行数
       |         ,sum(is_prorew_investigation_feasible) AS prorew_investigation_feasible_cnt_month -- 尽调可行数
       |         ,sum(is_prorew_investigation_infeasible) AS prorew_investigation_infeasible_cnt_month -- 尽调不可行数
       |         ,sum(is_prorew_join_audit_result_feasible) AS prorew_join_audit_result_feasible_cnt_month -- 部门会审可行数
       |         ,sum(is_prorew_join_audit_result_infeasible) AS prorew_join_audit_result_infeasible_cnt_month -- 部门会审不可行数
       |         ,sum(have_conference) AS conference_cnt_month -- 项目过会数
       |         ,sum(is_confer_platform_pass) AS confer_platform_pass_cnt_month -- 部门平台镇街过会通过数
       |         ,sum(is_confer_platform_fail) AS confer_platform_fail_cnt_month -- 部门平台镇街过会不通过数
       |         ,sum(is_confer_submit) AS confer_submit_cnt_month -- 向上提交数
       |         ,sum(is_confer_conference_pass) AS confer_conference_pass_cnt_month -- 市级会议通过数
       |         ,sum(is_confer_conference_fail) AS confer_conference_fail_cnt_month -- 市级会议不通过数
       |         ,sum(is_started_up) AS started_up_cnt_month  -- 项目启动数
       |    FROM proj
       |    GROUP BY sign_year
       |)
       |SELECT
       |     res.sign_year AS res_year
       |    ,'main' AS res_tab
       |    ,expl.res_key
       |    ,expl.res_value
       |    ,from_unixtime(unix_timestamp()) AS create_time
       |    ,from_unixtime(unix_timestamp()) AS update_time
       |FROM orginal_result AS res
       |LATERAL VIEW explode(str_to_map(concat_ws(',',
       |    concat('motion_cnt_month:', motion_cnt_month)
       |    ,concat('motion_planning_requirement_cnt_month:', motion_planning_requirement_cnt_month)
       |    ,concat('motion_superior_deployment_cnt_month:', motion_superior_deployment_cnt_month)
       |    ,concat('motion_attracting_investment_cnt_month:', motion_attracting_investment_cnt_month)
       |    ,concat('motion_proposal_submission_cnt_month:', motion_proposal_submission_cnt_month)
       |    ,concat('motion_mass_demand_cnt_month:', motion_mass_demand_cnt_month)
       |    ,concat('motion_other_cnt_month:', motion_other_cnt_month)
       |    ,concat('study_and_judge_cnt_month:', study_and_judge_cnt_month)
       |    ,concat('stujud_quality_agree_cnt_month:', stujud_quality_agree_cnt_month)
       |    ,concat('stujud_quality_disagree_cnt_month:', stujud_quality_disagree_cnt_month)
       |    ,concat('stujud_necessity_agree_cnt_month:', stujud_necessity_agree_cnt_month)
       |    ,concat('stujud_necessity_disagree_cnt_month:', stujud_necessity_disagree_cnt_month)
       |    ,concat('stujud_feasibility_agree_cnt_month:', stujud_feasibility_agree_cnt_month)
       |    ,concat('stujud_feasibility_disagree_cnt_month:', stujud_feasibility_disagree_cnt_month)
       |    ,concat('pre_review_cnt_month:', pre_review_cnt_month)
       |    ,concat('prorew_review_feasible_cnt_month:', prorew_review_feasible_cnt_month)
       |    ,concat('prorew_review_infeasible_cnt_month:', prorew_review_infeasible_cnt_month)
       |    ,concat('prorew_investigation_feasible_cnt_month:', prorew_investigation_feasible_cnt_month)
       |    ,concat('prorew_investigation_infeasible_cnt_month:', prorew_investigation_infeasible_cnt_month)
       |    ,concat('prorew_join_audit_result_feasible_cnt_month:', prorew_join_audit_result_feasible_cnt_month)
       |    ,concat('prorew_join_audit_result_infeasible_cnt_month:', prorew_join_audit_result_infeasible_cnt_month)
       |    ,concat('conference_cnt_month:', conference_cnt_month)
       |    ,concat('confer_platform_pass_cnt_month:', confer_platform_pass_cnt_month)
       |    ,concat('confer_platform_fail_cnt_month:', confer_platform_fail_cnt_month)
       |    ,concat('confer_submit_cnt_month:', confer_submit_cnt_month)
       |    ,concat('confer_conference_pass_cnt_month:', confer_conference_pass_cnt_month)
       |    ,concat('confer_conference_fail_cnt_month:', confer_conference_fail_cnt_month)
       |    ,concat('started_up_cnt_month:', started_up_cnt_month)
       |))) expl AS res_key, res_value
       |""".stripMargin
  }

}
