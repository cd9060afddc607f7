/*
 * Runs the project-info job and then the big-screen result job, and checks the result rows grouped
 * by year, tab and key. Each row's columns after the first three are joined by '|' into one value
 * string, so each key compares as a set of such strings.
 */
package com.telvitor.big.screen.dm.dm_big_screen_result_dd_f

import com.telvitor.big.screen.Warehouse
import com.telvitor.big.screen.dm.dm_scientific_decision_project_info_dd_f.DmScientificDecisionProjectInfoDDF
import org.junit.Assert._
import org.junit.Test

class DmBigScreenResultDDFTest {

  @Test def allFourPartsFromTheProjectInfoTable(): Unit = {
    // The order is needed because the result job reads the project-info table filled by this run.
    Warehouse.run(classOf[DmScientificDecisionProjectInfoDDF])
    Warehouse.run(classOf[DmBigScreenResultDDF])
    val values = Warehouse.rows("dm_big_screen_result_dd_f", "res_year", "res_tab", "res_key", "res_value")
      .map(_.split('|')).groupBy(r => (r(0), r(1), r(2))).map { case (key, rs) => key -> rs.map(_.drop(3).mkString("|")).toSet }
    assertEquals(Set("1"), values(("2025", "main", "started_up_cnt_month")))
    assertEquals(Set("2"), values(("2025", "main", "motion_cnt_month")))
    assertEquals(Set("0"), values(("2024", "main", "started_up_cnt_month")))
    // The cumulative 2025 count is 0 in January, 1 in February and 2 from March on, which matches
    // p2 signing in month 2 and p1 in month 3 in the project-info test.
    assertEquals((1 to 12).map(m => s"$m|${if (m < 2) 0 else if (m < 3) 1 else 2}").toSet,
      values(("2025", "month-list", "proj_cnt_sum")))
    assertTrue(values(("2025", "month-list", "total_invest_sum")).contains("3|0.66"))
    assertEquals(Set("b|1|2|50.00", "c|1|2|50.00"), values(("2025", "invest_grade", "all_project_invest_grade")))
    assertEquals(Set("a|1|1|100.00"), values(("2024", "invest_grade", "all_project_invest_grade")))
    assertEquals(Set("制造业|1"), values(("2025", "industry_distribution", "government_project_industry_cnt")))
    assertEquals(Set("服务业|1"), values(("2024", "industry_distribution", "all_project_industry_cnt")))
    // Where 2024 has no government project, the key is expected to be missing rather than to hold
    // a zero count.
    assertFalse(values.contains(("2024", "industry_distribution", "government_project_industry_cnt")))
  }
}
