/*
 * Runs the project-info job for Warehouse.Day and checks one row per project, p1 to p6. Only p1
 * has a sign time; the others carry null there and an empty or 待签约 sign status. Their current
 * status comes from a later stage, such as 已过会 for p2 or 已预审 for p5.
 */
package com.telvitor.big.screen.dm.dm_scientific_decision_project_info_dd_f

import com.telvitor.big.screen.Warehouse
import org.junit.Assert._
import org.junit.Test

class DmScientificDecisionProjectInfoDDFTest {

  @Test def oneRowPerProjectOfTheDayWithItsSignAndLatestStatus(): Unit = {
    Warehouse.run(classOf[DmScientificDecisionProjectInfoDDF])
    assertEquals(List(
      "p1|智能制造基地|2025-03-10|2025|3|已签约|已签约|1|0|null|null",
      "p2|城市道路改造|null|2025|2|待签约|已过会|0|1|null|null",
      "p3|物流中心|null|2024|11||等待联审|0|0|null|null",
      "p4|商贸综合体|null|2024|8|待签约|未通过|1|0|null|null",
      "p5|研发中心|null|2024|3||已预审|0|0|可行|不可行",
      "p6|学校扩建|null|2024|6||已研判|0|0|null|null"),
      Warehouse.rows("dm_scientific_decision_project_info_dd_f", "project_id", "project_name", "sign_time", "sign_year",
        "sign_month", "sign_status", "project_current_status", "is_investment_project", "is_government_project",
        "join_audit_result", "review_result"))
  }
}
