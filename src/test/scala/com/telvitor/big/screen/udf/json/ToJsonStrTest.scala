/*
 * Tests the ToJsonStr function directly and as a temporary Hive function in Spark SQL. Arguments
 * come in key/value pairs that form one JSON object; an odd count or a non-string key throws
 * HiveException. Outputs are parsed with Jackson before comparing, so key order and spacing don't
 * matter.
 */
package com.telvitor.big.screen.udf.json

import com.fasterxml.jackson.databind.ObjectMapper
import com.telvitor.big.screen.Warehouse
import org.apache.hadoop.hive.ql.metadata.HiveException
import org.apache.spark.SparkException
import org.junit.Assert._
import org.junit.Test

class ToJsonStrTest {

  private val mapper = new ObjectMapper()

  @Test def pairsGiveOneJsonObject(): Unit = {
    // The null value is expected as a JSON null rather than left out, and the boxed double as a
    // JSON number.
    val json = mapper.readTree(ToJsonStr.evaluate("prop1", Double.box(11.22), "prop2", "nice", "prop3", null))
    assertEquals(mapper.readTree("""{"prop1":11.22,"prop2":"nice","prop3":null}"""), json)
  }

  @Test(expected = classOf[HiveException])
  def oddArgumentCountThrows(): Unit = ToJsonStr.evaluate("prop1", "a", "prop2")

  @Test(expected = classOf[HiveException])
  def nonStringKeyThrows(): Unit = ToJsonStr.evaluate(Int.box(1), "a")

  @Test def registeredInSparkSqlGivesOneObjectPerRowAndFailsTheQueryOnAnOddCount(): Unit = Warehouse.query { spark =>
    spark.sql("CREATE TEMPORARY FUNCTION to_json_str AS 'com.telvitor.big.screen.udf.json.ToJsonStr'")
    // There is one object per row of the two-row industry table, compared as a set because the row
    // order is not fixed.
    assertEquals(Set("""{"id":"i1","name":"制造业"}""", """{"id":"i2","name":"服务业"}""").map(mapper.readTree),
      spark.sql("SELECT to_json_str('id', industry_id, 'name', industry_class)" +
        " FROM ywjkq_dw.dim_national_standard_industry_class_yy_f").collect()
        .map(row => mapper.readTree(row.getString(0))).toSet)
    try {
      spark.sql("SELECT to_json_str('id', industry_id, 'name') FROM ywjkq_dw.dim_national_standard_industry_class_yy_f")
        .collect()
      fail("expected the query to fail")
    } catch {
      // Spark wraps the function's failure, so the cause chain is walked until it ends, looking
      // for a HiveException at any depth.
      case e: SparkException => assertTrue(Iterator.iterate[Throwable](e)(_.getCause).takeWhile(_ != null)
        .exists(_.isInstanceOf[HiveException]))
    }
  }
}
