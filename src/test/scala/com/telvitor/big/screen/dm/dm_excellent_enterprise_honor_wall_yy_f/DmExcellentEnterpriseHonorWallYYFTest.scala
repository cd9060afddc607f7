/*
 * Runs the honor-wall job on the stub tables and compares every row's name, year, street, honor
 * type and single-champion type after Warehouse.rows sorts them. An empty field is expected as an
 * empty string: a null would have printed as null through mkString.
 */
package com.telvitor.big.screen.dm.dm_excellent_enterprise_honor_wall_yy_f

import com.telvitor.big.screen.Warehouse
import org.junit.Assert._
import org.junit.Test

class DmExcellentEnterpriseHonorWallYYFTest {

  @Test def everyHonorListWithStreetYearAndTypes(): Unit = {
    Warehouse.run(classOf[DmExcellentEnterpriseHonorWallYYF])
    assertEquals(List(
      "丁实业|2022||隐形冠军企业|",
      "丙股份|2021|北苑街道|上市挂牌企业|",
      "乙制造|2022|佛堂镇|省专精特新企业|",
      "己电子|2021|江东街道|国家单项冠军|单项冠军产品企业",
      "庚材料|2020|后宅街道|国家单项冠军|单项冠军培育企业",
      "戊精工|2023|苏溪镇|国家专精特新小巨人|",
      "甲科技|2023|稠城街道|国家高新技术企业|"),
      Warehouse.rows("dm_excellent_enterprise_honor_wall_yy_f", "enterprise_name", "years", "street", "honor_type",
        "single_champion_type"))
  }
}
