package com.fenleno.library.util;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Lenient JSON reads: a missing key or text that is not a JSON object gives the default. */
public class JsonUtil {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    /** The object of the text; an empty object when the text is not one. */
    public static JSONObject getJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    public static JSONArray getJSONArray(JSONObject object, String key) throws JSONException {
        return object.getJSONArray(key);
    }

    public static JSONArray getJSONArray(String json, String key, JSONArray def) {
        JSONArray array = getJSONObject(json).optJSONArray(key);
        return array == null ? def : array;
    }

    public static int getInt(String json, String key, int def) {
        return getJSONObject(json).optInt(key, def);
    }

    public static double getDouble(String json, String key, double def) {
        return getJSONObject(json).optDouble(key, def);
    }

    /** The object the text describes, or null when it cannot be read as one. */
    public static <T> T getTFromJson(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
