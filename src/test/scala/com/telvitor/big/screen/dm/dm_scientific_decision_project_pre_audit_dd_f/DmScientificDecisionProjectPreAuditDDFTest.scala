/*
 * Runs the pre-audit job and checks three stages, 尽职调查, 专家评审 and 部门联审, each with its formatted
 * date and result. Joint-audit results are expected as text such as 同意 or 带条件同意, while p4's row
 * expects 9.
 */
package com.telvitor.big.screen.dm.dm_scientific_decision_project_pre_audit_dd_f

import com.telvitor.big.screen.Warehouse
import org.junit.Assert._
import org.junit.Test

class DmScientificDecisionProjectPreAuditDDFTest {

  @Test def threeStagesWithTheJointAuditOpinionMapped(): Unit = {
    Warehouse.run(classOf[DmScientificDecisionProjectPreAuditDDF])
    assertEquals(List(
      "p3|部门联审|2024-12-01|带条件同意",
      "p4|部门联审|2024-08-20|9",
      "p5|专家评审|2024-04-10|通过",
      "p5|专家评审|2024-05-10|不通过",
      "p5|尽职调查|2024-04-01|不通过",
      "p5|尽职调查|2024-05-01|通过",
      "p5|部门联审|2024-05-20|不同意",
      "p5|部门联审|2024-06-01|同意",
      "p6|部门联审|2024-07-01|不同意"),
      Warehouse.rows("dm_scientific_decision_project_pre_audit_dd_f", "project_id", "pre_audit_name",
        "formatted_pre_audit_time", "pre_audit_result"))
  }
}
