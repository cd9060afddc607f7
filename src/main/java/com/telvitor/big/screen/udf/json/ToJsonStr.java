/*
 * Turns alternating key and value arguments into one JSON object string for use as a Hive
 * function, rejecting an odd argument count or a non-string key.
 */
package com.telvitor.big.screen.udf.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;

import org.apache.hadoop.hive.ql.exec.Description;
import org.apache.hadoop.hive.ql.exec.UDF;
import org.apache.hadoop.hive.ql.metadata.HiveException;

@Description(name = "to_json",
        value = "_FUNC_(key1, value1[, key2, value2[, ...]]) - Returns a JSON string from some keys and values."
)
public class ToJsonStr extends UDF{

    public static String evaluate(Object... objs) throws HiveException, JsonProcessingException {
        if (null == objs) return null;

//        参数按 键、值 成对传入，数量必须为偶数
        if (0 != (objs.length % 2))
            throw new HiveException("参数数量错误！请确定你的参数数量无误！");

        // A HashMap gives key order by hashing, not by argument order, and a repeated key keeps
        // its last value.
        HashMap<String, Object> jsonMap = new HashMap<>();

        for (int i = 0; i < objs.length; i+=2) {
                // A null key also fails this check and is rejected.
                if (!(objs[i] instanceof String))
                    throw new HiveException("参数类别错误！请确保你的属性名都为字符串类型！");
                jsonMap.put(objs[i].toString(), objs[i+1]);
        }

        // For example, ("a", 1, "b", "x") yields an object holding a:1 and b:"x".
        return new ObjectMapper().writeValueAsString(jsonMap);
    }

    public static void main(String[] args) throws HiveException, JsonProcessingException {
        System.out.println(ToJsonStr.evaluate("prop1", 11.22, "prop2", "nice", "prop3", 66));
    }
}
