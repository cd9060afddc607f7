/*
 * Checks two job settings passed as Spark conf values through Warehouse.run. The database and
 * target table settings redirect the pre-audit job's reads and writes. A non-integer partition
 * count must make the honor-wall job throw NumberFormatException while its target copy stays
 * empty. Each test builds its fixtures through Warehouse.query first; that session is stopped
 * before the job starts, so the job's own session picks up the settings.
 */
package com.telvitor.big.screen.dm

import com.telvitor.big.screen.Warehouse
import com.telvitor.big.screen.constants.Constants._
import com.telvitor.big.screen.dm.dm_excellent_enterprise_honor_wall_yy_f.DmExcellentEnterpriseHonorWallYYF
import com.telvitor.big.screen.dm.dm_scientific_decision_project_pre_audit_dd_f.DmScientificDecisionProjectPreAuditDDF
import org.junit.Assert._
import org.junit.Test

class JobSettingsTest {

  @Test def databaseAndTargetTableSettingsSendTheRowsElsewhere(): Unit = {
    // The views give the two upstream ods tables the same names under ywjkq_other, so a job
    // reading from that database finds them; the copy is dropped and recreated LIKE the real
    // target so that it starts empty with the same schema.
    Warehouse.query(spark => Seq(
      "CREATE DATABASE IF NOT EXISTS ywjkq_other",
      "CREATE OR REPLACE VIEW ywjkq_other.ods_diligence_review_dd_f AS SELECT * FROM ywjkq_dw.ods_diligence_review_dd_f",
      "CREATE OR REPLACE VIEW ywjkq_other.ods_project_join_audit_dd_f AS SELECT * FROM ywjkq_dw.ods_project_join_audit_dd_f",
      "DROP TABLE IF EXISTS ywjkq_other.pre_audit_copy",
      "CREATE TABLE ywjkq_other.pre_audit_copy LIKE ywjkq_dw.dm_scientific_decision_project_pre_audit_dd_f"
    ).foreach(spark.sql))
    Warehouse.run(classOf[DmScientificDecisionProjectPreAuditDDF], SPARK_HIVE_DATABASE -> "ywjkq_other",
      SPARK_TARGET_TABLE_NAME -> "pre_audit_copy")
    // 9 is the same row count the pre-audit test expects in the default target table.
    assertEquals(9L, Warehouse.query(_.table("ywjkq_other.pre_audit_copy").count()))
  }

  @Test def nonIntegerPartitionCountThrowsBeforeAnythingIsWritten(): Unit = {
    Warehouse.query(spark => Seq(
      "DROP TABLE IF EXISTS ywjkq_dw.honor_wall_copy",
      "CREATE TABLE ywjkq_dw.honor_wall_copy LIKE ywjkq_dw.dm_excellent_enterprise_honor_wall_yy_f"
    ).foreach(spark.sql))
    try {
      Warehouse.run(classOf[DmExcellentEnterpriseHonorWallYYF], SPARK_CUSTOM_NUM_PARTITIONS -> "two",
        SPARK_TARGET_TABLE_NAME -> "honor_wall_copy")
      fail("expected NumberFormatException")
    } catch {
      case _: NumberFormatException =>
    }
    // Zero rows show that the bad partition count failed the job before anything reached
    // honor_wall_copy.
    assertEquals(0L, Warehouse.query(_.table("ywjkq_dw.honor_wall_copy").count()))
  }
}
