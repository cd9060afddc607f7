/*
 * Formats and compares dates held as strings, using java.time LocalDate and DateTimeFormatter
 * patterns. Today and yesterday come from the system clock. The shifting methods parse their input
 * as yyyy-MM-dd and print it in the requested pattern. The comparisons parse both sides with one
 * given pattern.
 */
package com.telvitor.big.screen.utils

import java.time.LocalDate
import java.time.format.DateTimeFormatter

object DateUtils {
  val yyyyMMdd:String="yyyyMMdd"
  val commonDateFormatPattern:String="yyyy-MM-dd"
  val commonDateTimeFormatPattern:String="yyyy-MM-dd HH:mm:ss"
  
  def getToday(pattern:String=commonDateFormatPattern):String ={
    LocalDate.now().format(DateTimeFormatter.ofPattern(pattern))
  }
  
  def getYesterday(pattern:String=commonDateFormatPattern):String={
    LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern(pattern))
  }
  /**
   * Input must be yyyy-MM-dd whatever pattern is passed, because pattern only shapes the output.
   */
  def getYesterday(yesterday:String,pattern:String):String={
    LocalDate.parse(yesterday,DateTimeFormatter.ofPattern(commonDateFormatPattern)).minusDays(1)
      .format(DateTimeFormatter.ofPattern(pattern))
    
  }
  
  /**
   * Example: ("2021-01-05", 3, yyyyMMdd) gives "20210102"; a negative someDayAgo moves the date
   * forward.
   */
  def getPreSomeDay(start:String,someDayAgo:Long,pattern:String=commonDateFormatPattern):String={
    LocalDate.parse(start,DateTimeFormatter.ofPattern(commonDateFormatPattern)).minusDays(someDayAgo)
      .format(DateTimeFormatter.ofPattern(pattern))
    
  }
  
  /**
   * Converts "20210105" to "2021-01-05"; input that does not parse throws DateTimeParseException.
   */
  def yyyyMMdd2commonDateFormatPattern(time:String):String={
    LocalDate.parse(time,DateTimeFormatter.ofPattern(yyyyMMdd))
      .format(DateTimeFormatter.ofPattern(commonDateFormatPattern))
    
  }
  
  def isBefore(left:String,right:String,pattern:String):Boolean={
    LocalDate.parse(left,DateTimeFormatter.ofPattern(pattern))
      .isBefore(LocalDate.parse(right,DateTimeFormatter.ofPattern(pattern)))
  }
  
  def isEquals(left:String,right:String,pattern:String):Boolean={
    LocalDate.parse(left,DateTimeFormatter.ofPattern(pattern))
      .equals(LocalDate.parse(right,DateTimeFormatter.ofPattern(pattern)))
  }
  
  /**
   * Each string is parsed twice, once for each check.
   */
  def isBeforeOrEquals(left:String,right:String,pattern:String):Boolean={
    val isBeforeBool=isBefore(left,right,pattern)
    val isEqualBool=isEquals(left,right,pattern)
    isBeforeBool || isEqualBool
  }
  
  def main(args:Array[String]):Unit={
    
    // 2021-01-05 is before 2021-01-06, so this prints false.
    val bool=(!isBefore("2021-01-05","2021-01-06",commonDateFormatPattern))
    println(bool)
    
  }
}
