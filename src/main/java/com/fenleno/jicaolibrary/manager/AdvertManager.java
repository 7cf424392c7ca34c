package com.fenleno.jicaolibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenleno.jicaolibrary.entity.Adverts;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Caches the ads of each ad position, and whether the launch ad is on screen. */
public class AdvertManager {
    private static AdvertManager instance;
    private final SharedPreferences prefs;

    private AdvertManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("advert", Context.MODE_PRIVATE);
    }

    public static synchronized AdvertManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdvertManager(context);
        }
        return instance;
    }

    public void saveShowingAd(boolean showing) {
        prefs.edit().putBoolean("showing_ad", showing).apply();
    }

    /** The cached ads of the position, or null when none were saved. */
    public List<Adverts> getAdvert(String position) {
        String json = prefs.getString(position, null);
        return json == null ? null : new Gson().fromJson(json, new TypeToken<List<Adverts>>() {
        }.getType());
    }

    public void saveAdvert(List<Adverts> adverts, String position) {
        prefs.edit().putString(position, new Gson().toJson(adverts)).apply();
    }
}
