/*
 * Merges seven yearly enterprise honor lists held in Hive ODS tables into one honor wall table.
 * etl reads the database name, partition count and target table name from the Spark configuration
 * and sets the Hadoop success-marker flag. It then hands the SQL builder to ETLUtils to compute
 * the result, and runs the common insert SQL once that step returns. The SQL builder reads no data
 * itself. It returns query text with the database name interpolated into every table reference.
 * The only state the methods share is the Spark session that ContextUtils supplies.
 */
package com.telvitor.big.screen.dm.dm_excellent_enterprise_honor_wall_yy_f

import com.telvitor.big.screen.constants.Constants
import com.telvitor.big.screen.template.ETLTemplate
import com.telvitor.big.screen.utils.{ContextUtils, ETLUtils}
import org.apache.spark.internal.Logging

/**
 * Builds the enterprise honor wall table from seven yearly ODS lists, tagging each row with an
 * honor type id and a single-champion type id.
 */
class DmExcellentEnterpriseHonorWallYYF extends ETLTemplate with Logging {

  /**
   * Delegates entirely to ETLTemplate's setup. The class keeps no fields of its own that would
   * need preparing here.
   */
  override def setup(): Unit = super.setup()

  /**
   * Delegates entirely to ETLTemplate's cleanup. Nothing this class creates is released
   * separately.
   */
  override def cleanup(): Unit = super.cleanup()

  /**
   * The result is computed first under the name targetTableName + "_alias", and then the insert
   * SQL for targetTableName is run, in that order. If SPARK_CUSTOM_NUM_PARTITIONS is not numeric,
   * toInt throws before any data is read. The _SUCCESS marker setting is placed on the Hadoop
   * configuration before the write, and it stays off unless it is set to true.
   */
  override def etl(): Unit = {
    // Each setting is read from the SparkConf of the session that ContextUtils returns, with a
    // fallback: database ywjkq_dw, one partition, table dm_excellent_enterprise_honor_wall_yy_f
    // and marker flag false. The SQL builder is passed to ETLUtils.getDataFromHive as a function,
    // not as finished text, so the query is built from whatever database name that helper passes
    // in. spark.sql for the insert only runs after getDataFromHive returns, so an exception while
    // computing the result leaves the target table unwritten.
    println("。。。。etl.......")

    //获取SparkSession
    val spark = ContextUtils.get()
    //获取SparkConf
    val conf = spark.sparkContext.getConf

    //获取hiveDB
    val hiveDBName = conf.get(Constants.SPARK_HIVE_DATABASE, "ywjkq_dw")

    //获取分区数
    val numPartition = conf.get(Constants.SPARK_CUSTOM_NUM_PARTITIONS, "1").toInt

    //配置写入hive表名
    val targetTableName = conf.get(Constants.SPARK_TARGET_TABLE_NAME, "dm_excellent_enterprise_honor_wall_yy_f")

    //配置作业成功后是否生成_SUCCESS标记文件
    spark.sparkContext.hadoopConfiguration.set("mapreduce.fileoutputcommitter.marksuccessfuljobs", conf.get(Constants.SPARK_MAPREDUCE_MARK_SUCCESSFUL_JOBS_FLAG, "false"))

    //计算结果
    ETLUtils.getDataFromHive(spark, hiveDBName, targetTableName + "_alias", numPartition)(getDmExcellentEnterpriseHonorWallYYFSQL(_))

    //插入数据
    spark.sql(ETLUtils.getCommonInsertSql(hiveDBName, targetTableName))
  }

  /**
    * 获取dm_excellent_enterprise_honor_wall_yy_f层数据
    *
    * @param hiveDBName 入参
    * @return 结果
    */
  def getDmExcellentEnterpriseHonorWallYYFSQL(hiveDBName: String): String = {
    // union all matches columns by position, so every branch lists the same nine columns in one
    // order and fills the ones its source lacks with an empty string; rows duplicated across lists
    // are kept. The year drops the character 年, so '2021年' becomes '2021'. Listed firms are the
    // exception: their year comes from date_format(listed_time,'yyyy'). The two champion lists
    // share honor_type_id '6' and differ only by single_champion_type_id, '2' or '1'. Streets map
    // by substring in case order, where the first match wins and everything else becomes ''. The
    // left joins keep unmatched rows, with honor_type null and single_champion_type ''.
    s"""
      |select
      |t.enterprise_name                                                  -- 企业名称
      |,t.year as years                                                   -- 年份
      |,(
      |case
      |when t.street like '%大陈%' then '大陈镇'
      |when t.street like '%义亭%' then '义亭镇'
      |when t.street like '%后宅%' then '后宅街道'
      |when t.street like '%稠城%' then '稠城街道'
      |when t.street like '%廿三里%' then '廿三里街道'
      |when t.street like '%北苑%' then '北苑街道'
      |when t.street like '%苏溪%' then '苏溪镇'
      |when t.street like '%赤岸%' then '赤岸镇'
      |when t.street like '%上溪%' then '上溪镇'
      |when t.street like '%城西%' then '城西街道'
      |when t.street like '%江东%' then '江东街道'
      |when t.street like '%佛堂%' then '佛堂镇'
      |when t.street like '%福田%' then '福田街道'
      |when t.street like '%稠江%' then '稠江街道'
      |else ''
      |end
      |) as street                                                        -- 所属镇街
      |,t.certificate_no                                                  -- 高企证书编号
      |,t.listed_sector                                                   -- 上市挂牌所属板块
      |,t.listed_time                                                     -- 上市挂牌时间
      |,(
      |case
      |when c.single_champion_type is null then ''
      |else c.single_champion_type
      |end
      |) as single_champion_type                                          -- 单项冠军类型
      |,b.honor_type                                                      -- 荣誉类型
      |,t.unified_social_credit_code                                      -- 社会信用代码
      |,t.honor_type_id                                                   -- 荣誉类型id
      |,t.single_champion_type_id                                         -- 单项冠军类型id
      |,now() as create_time                                              -- 创建时间
      |,now() as last_upd_time                                            -- 修改时间
      |from
      |(select
      |enterprise_name                                                    -- 企业名称
      |,regexp_replace(year,'年','') as year                               -- 年份
      |,street                                                            -- 所属镇街
      |,certificate_no                                                    -- 高企证书编号
      |,'' as listed_sector                                               -- 上市挂牌所属板块
      |,'' as listed_time                                                 -- 上市挂牌时间
      |,'' as single_champion_type_id                                     -- 单项冠军类型
      |,'1' as honor_type_id                                              -- 荣誉类型
      |,unified_social_credit_code                                        -- 社会信用代码
      |from
      |$hiveDBName.ods_country_high_tech_enterprise_yy_f                -- 国家高新技术企业清单
      |union all
      |select
      |enterprise_name                                                    -- 企业名称
      |,regexp_replace(year,'年','') as year                               -- 年份
      |,street                                                            -- 所属镇街
      |,'' as certificate_no                                              -- 高企证书编号
      |,'' as listed_sector                                               -- 上市挂牌所属板块
      |,'' as listed_time                                                 -- 上市挂牌时间
      |,'' as single_champion_type_id                                     -- 单项冠军类型
      |,'2' as honor_type_id                                              -- 荣誉类型
      |,'' as unified_social_credit_code                                  -- 社会信用代码
      |from
      |$hiveDBName.ods_provincial_invisible_champion_enterprise_yy_f    -- 省专精特新培训企业(省级隐形冠军培育企业)
      |union all
      |select
      |enterprise_name                                                    -- 企业名称
      |,date_format(listed_time, 'yyyy') as year                          -- 年份
      |,street                                                            -- 所属镇街
      |,'' as certificate_no                                              -- 高企证书编号
      |,listed_sector                                                     -- 上市挂牌所属板块
      |,listed_time                                                       -- 上市挂牌时间
      |,'' as single_champion_type_id                                     -- 单项冠军类型
      |,'3' as honor_type_id                                              -- 荣誉类型
      |,'' as unified_social_credit_code                                  -- 社会信用代码
      |from
      |$hiveDBName.ods_listed_enterprise_yy_f                           -- 义乌辖内上市挂牌企业名单
      |union all
      |select
      |enterprise_name                                                    -- 企业名称
      |,regexp_replace(year,'年','') as year                               -- 年份
      |,street                                                            -- 所属镇街
      |,'' as certificate_no                                              -- 高企证书编号
      |,'' as listed_sector                                               -- 上市挂牌所属板块
      |,'' as listed_time                                                 -- 上市挂牌时间
      |,'' as single_champion_type_id                                     -- 单项冠军类型
      |,'4' as honor_type_id                                              -- 荣誉类型
      |,'' as unified_social_credit_code                                  -- 社会信用代码
      |from
      |$hiveDBName.ods_provincial_invisible_champion_yy_f               -- 隐形冠军企业
      |union all
      |select
      |enterprise_name                                                    -- 企业名称
      |,regexp_replace(year,'年','') as year                               -- 年份
      |,street                                                            -- 所属镇街
      |,'' as certificate_no                                              -- 高企证书编号
      |,'' as listed_sector                                               -- 上市挂牌所属板块
      |,'' as listed_time                                                 -- 上市挂牌时间
      |,'' as single_champion_type_id                                     -- 单项冠军类型
      |,'5' as honor_type_id                                              -- 荣誉类型
      |,'' as unified_social_credit_code                                  -- 社会信用代码
      |from
      |$hiveDBName.ods_country_little_giant_yy_f                        -- 国家专精特新小巨人
      |union all
      |select
      |enterprise_name                                                    -- 企业名称
      |,regexp_replace(year,'年','') as year                               -- 年份
      |,street                                                            -- 所属镇街
      |,'' as certificate_no                                              -- 高企证书编号
      |,'' as listed_sector                                               -- 上市挂牌所属板块
      |,'' as listed_time                                                 -- 上市挂牌时间
      |,'2' as single_champion_type_id                                    -- 单项冠军类型
      |,'6' as honor_type_id                                              -- 荣誉类型
      |,'' as unified_social_credit_code                                  -- 社会信用代码
      |from
      |$hiveDBName.ods_country_single_champion_product_enterprise_yy_f  -- 国家单项冠军产品企业
      |union all
      |select
      |enterprise_name                                                    -- 企业名称
      |,regexp_replace(year,'年','') as year                               -- 年份
      |,street                                                            -- 所属镇街
      |,'' as certificate_no                                              -- 高企证书编号
      |,'' as listed_sector                                               -- 上市挂牌所属板块
      |,'' as listed_time                                                 -- 上市挂牌时间
      |,'1' as single_champion_type_id                                    -- 单项冠军类型
      |,'6' as honor_type_id                                              -- 荣誉类型
      |,'' as unified_social_credit_code                                  -- 社会信用代码
      |from
      |$hiveDBName.ods_country_single_champion_enterprise_yy_f          -- 国家单项冠军培育企业
      |) t
      |left join
      |$hiveDBName.dim_honor_type_yy_i b
      |on t.honor_type_id = b.id
      |left join
      |$hiveDBName.dim_single_champion_type_yy_i c
      |on t.single_champion_type_id = c.id
      |""".stripMargin
  }

}
