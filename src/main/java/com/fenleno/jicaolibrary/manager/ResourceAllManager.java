/*
 * Keeps the resource definitions in a private SharedPreferences file as one Gson JSON string under
 * the key resource_all. getInstance builds one shared instance, saveResourceAll overwrites the
 * whole list, and getResourceAll parses new objects from it on each call.
 */
package com.fenleno.jicaolibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Caches the server's resource definitions, loaded once at start. */
public class ResourceAllManager {
    private static ResourceAllManager instance;
    private final SharedPreferences prefs;

    private ResourceAllManager(Context context) {
        // Built from the application context, so the singleton does not hold on to an Activity
        // passed in.
        prefs = context.getApplicationContext().getSharedPreferences("resource_all", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads making the first call cannot build two instances.
     */
    public static synchronized ResourceAllManager getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceAllManager(context);
        }
        return instance;
    }

    /** The cached definitions, or null before they were loaded. */
    public List<ResourceAll> getResourceAll() {
        String json = prefs.getString("resource_all", null);
        // The anonymous TypeToken subclass keeps the List<ResourceAll> element type that erasure
        // would drop, so Gson builds ResourceAll objects rather than maps.
        return json == null ? null : new Gson().fromJson(json, new TypeToken<List<ResourceAll>>() {
        }.getType());
    }

    public void saveResourceAll(List<ResourceAll> resources) {
        // apply() writes to disk in the background, but a getResourceAll call right after it
        // already sees the new value.
        prefs.edit().putString("resource_all", new Gson().toJson(resources)).apply();
    }
}
