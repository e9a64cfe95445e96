package com.bridario.lib_common.netRequestUtil;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class DataAnalysisUtil {

    /** The bean, or null when the text doesn't parse (or is "null"). */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The list, or null for null text, "null" or text that doesn't parse. */
    public static <T> List<T> jsonToArrayList(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
