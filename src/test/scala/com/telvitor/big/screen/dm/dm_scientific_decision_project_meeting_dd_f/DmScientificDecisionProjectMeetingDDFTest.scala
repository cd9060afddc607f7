/*
 * Runs the project-meeting job and checks both kinds of decision row. 会议决策 rows keep their
 * conference name, while 平台决策 rows carry 平台决策 as the name; every row has an opinion and a
 * department. p4 has both kinds, and rows are compared after sorting, not in time order.
 */
package com.telvitor.big.screen.dm.dm_scientific_decision_project_meeting_dd_f

import com.telvitor.big.screen.Warehouse
import org.junit.Assert._
import org.junit.Test

class DmScientificDecisionProjectMeetingDDFTest {

  @Test def meetingAndPlatformDecisionsWithOpinionAndDepartment(): Unit = {
    Warehouse.run(classOf[DmScientificDecisionProjectMeetingDDF])
    assertEquals(List(
      "p2|平台决策|2025-04-01|不通过|平台决策|招商局",
      "p2|平台决策|2025-05-20|通过|平台决策|招商局",
      "p4|市级项目会|2024-09-15|通过|会议决策|发改局",
      "p4|市级项目会|2024-10-01|不通过|会议决策|发改局",
      "p4|平台决策|2024-09-01|通过|平台决策|招商局"),
      Warehouse.rows("dm_scientific_decision_project_meeting_dd_f", "project_id", "conference_name", "meeting_time",
        "conference_decisions_opinion", "project_meet_type", "dept_name"))
  }
}
