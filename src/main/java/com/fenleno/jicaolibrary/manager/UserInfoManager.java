/*
 * Caches the user's location, profile and service address as Gson JSON strings in the private
 * SharedPreferences file user_info, one key for each. Every save replaces the whole value under
 * its key, and every read parses a new object from it.
 */
package com.fenleno.jicaolibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenleno.jicaolibrary.entity.Location;
import com.fenleno.jicaolibrary.entity.ServiceAddress;
import com.fenleno.jicaolibrary.entity.UserInfo;
import com.google.gson.Gson;

/** The signed-in user's cached data. */
public class UserInfoManager {
    private static UserInfoManager instance;
    private final SharedPreferences prefs;

    private UserInfoManager(Context context) {
        // Built from the application context, so the cached instance does not keep the caller's
        // Activity alive.
        prefs = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static synchronized UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager(context);
        }
        return instance;
    }

    /** The last location fix, or null before the first. */
    public Location getUserGeoInfo() {
        return read("geo_info", Location.class);
    }

    public void saveUserGeoInfo(Location location) {
        write("geo_info", location);
    }

    /** The signed-in user, or null before one is saved. */
    public UserInfo getUserInfo() {
        return read("user_info", UserInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        write("user_info", userInfo);
    }

    /**
     * No method here reads the service_address key back.
     */
    public void saveServiceAddress(ServiceAddress address) {
        write("service_address", address);
    }

    private <T> T read(String key, Class<T> cls) {
        String json = prefs.getString(key, null);
        // A missing key returns null without calling Gson; a stored value is parsed into the class
        // the caller asks for.
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    private void write(String key, Object value) {
        // Saving null stores Gson's text "null", which read later parses back to null.
        prefs.edit().putString(key, new Gson().toJson(value)).apply();
    }
}
