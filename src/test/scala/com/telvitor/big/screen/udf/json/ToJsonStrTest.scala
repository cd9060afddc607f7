package com.telvitor.big.screen.udf.json

import com.fasterxml.jackson.databind.ObjectMapper
import org.apache.hadoop.hive.ql.metadata.HiveException
import org.junit.Assert._
import org.junit.Test

class ToJsonStrTest {

  @Test def pairsGiveOneJsonObject(): Unit = {
    val json = new ObjectMapper().readTree(ToJsonStr.evaluate("prop1", Double.box(11.22), "prop2", "nice", "prop3", null))
    assertEquals(new ObjectMapper().readTree("""{"prop1":11.22,"prop2":"nice","prop3":null}"""), json)
  }

  @Test(expected = classOf[HiveException])
  def oddArgumentCountThrows(): Unit = ToJsonStr.evaluate("prop1", "a", "prop2")

  @Test(expected = classOf[HiveException])
  def nonStringKeyThrows(): Unit = ToJsonStr.evaluate(Int.box(1), "a")
}
