/*
 * Checks the DateUtils helpers on fixed dates, except for the default yesterday, which depends on
 * today. The default pattern matches LocalDate's yyyy-MM-dd string, and a date that doesn't fit
 * its pattern throws DateTimeParseException.
 */
package com.telvitor.big.screen.utils

import java.time.LocalDate
import java.time.format.DateTimeParseException

import com.telvitor.big.screen.utils.DateUtils._
import org.junit.Assert._
import org.junit.Test

class DateUtilsTest {

  @Test def yesterdayDefaultsToDayBeforeTodayInCommonPattern(): Unit =
    assertEquals(LocalDate.now().minusDays(1).toString, getYesterday())

  @Test def yesterdayOfAGivenDateInAnotherPattern(): Unit =
    assertEquals("20210104", getYesterday("2021-01-05", yyyyMMdd))

  @Test def preSomeDayGoesBackOrForward(): Unit = {
    // A positive count goes back and a negative one goes forward: 9 days before 2021-01-05 crosses
    // the year to 2020-12-27, and -2 gives 2021-01-07.
    assertEquals("2020-12-27", getPreSomeDay("2021-01-05", 9))
    assertEquals("2021-01-07", getPreSomeDay("2021-01-05", -2))
  }

  @Test def yyyyMMddToCommonPattern(): Unit =
    assertEquals("2021-01-05", yyyyMMdd2commonDateFormatPattern("20210105"))

  @Test def equalDatesAreNotBeforeButBeforeOrEquals(): Unit = {
    assertFalse(isBefore("2021-01-05", "2021-01-05", commonDateFormatPattern))
    assertTrue(isBeforeOrEquals("2021-01-05", "2021-01-05", commonDateFormatPattern))
  }

  @Test(expected = classOf[DateTimeParseException])
  def dateNotMatchingItsPatternThrows(): Unit =
    // 20210105 is given with the dashed pattern, so parsing throws before any comparison.
    isBefore("20210105", "2021-01-06", commonDateFormatPattern)
}
