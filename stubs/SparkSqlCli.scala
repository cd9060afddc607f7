// Stand-in for Spark's spark-sql command-line tool (not served here), run by stubs/spark-sql:
// -f FILE or -e SQL runs each ';'-ended statement through a local Hive-enabled SparkSession and
// prints the rows that a statement returns, tab-separated.
package stubs

import org.apache.spark.sql.SparkSession

import scala.io.Source

object SparkSqlCli {

  def main(args: Array[String]): Unit = {
    val spark = SparkSession.builder().master("local[*]").enableHiveSupport().getOrCreate()
    val text = args match {
      case Array("-f", file) => val src = Source.fromFile(file, "UTF-8"); try src.mkString finally src.close()
      case Array("-e", sql) => sql
    }
    text.split(";")
      .filter(_.linesIterator.exists(line => line.trim.nonEmpty && !line.trim.startsWith("--")))
      .foreach(statement => spark.sql(statement).collect().foreach(row => println(row.mkString("\t"))))
    spark.stop()
  }
}
