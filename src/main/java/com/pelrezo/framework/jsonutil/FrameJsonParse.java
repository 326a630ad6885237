/*
 * Static helpers that convert between Java objects and JSON text with Gson. The two serializers
 * differ only in failure handling. Each parse method reads through a lenient JsonReader and turns
 * any exception into a logged null. The list method splits a JSON array with org.json, then hands
 * each element's text to Gson.
 */
package com.pelrezo.framework.jsonutil;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrameJsonParse {

    /**
     * A fresh Gson is built per call; any exception during serialization is printed and null is
     * returned instead of JSON text.
     */
    public static String tojson(Object object) {
        String result = null;
        try {
            result = new Gson().toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes a raw Class, so the result must be cast by the caller; null means parsing failed.
     */
    public static Object parserJson2Object(String json, Class classaa) {
        Gson gson = null;
        try {
            gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);// 跳过格式问题
            return gson.fromJson(reader, classaa);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("SPNS", e.getMessage());
            return null;
        }
    }


    /**
     * Use this overload for generic targets such as lists, since a Type keeps type arguments that
     * a Class loses.
     */
    public static Object parserJson2Object(String json, Type type) {
        Gson gson = null;
        try {
            gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);// 跳过格式问题
            return gson.fromJson(reader, type);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("jsonparseexception", e.getMessage());
            return null;
        }
    }

    /**
     * Unlike tojson, nothing is caught here, so serialization errors reach the caller.
     */
    public static String objectToJsonString(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }


    /**
     * Only JSONException is caught, so a Gson failure on one element propagates, while an org.json
     * failure returns the elements collected before it.
     */
    public static <T> List<T> JsonToList(String json_str, Class<T> clzaa) {

        List<T> list = new ArrayList<T>();
        try {
            // Null or empty input skips parsing and yields an empty list, never null.
            if (!TextUtils.isEmpty(json_str)) {
                Gson gson = new Gson();
                JSONArray jsonArray = new JSONArray(json_str);
                for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws JSONException when an element is not an object,
                        // e.g. the array [1], which ends the loop with what was gathered so far.
                        JSONObject object= (JSONObject)jsonArray.getJSONObject(i);
                    // The element is always a JSONObject here, so the condition is false and the
                    // instrumentation helper's toString supplies the text Gson deserializes.
                    list.add(gson.fromJson(!(object instanceof JSONObject)?object.toString():NBSJSONObjectInstrumentation.toString(object), clzaa));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

}
