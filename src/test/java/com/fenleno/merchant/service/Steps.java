/*
 * Loads the work-order steps from the JSON fixture's resourceAll array and stores them through
 * ResourceAllManager, the same store the app reads; step finds one of the first entry's steppings
 * by its code.
 */
package com.fenleno.merchant.service;

import com.fenleno.jicaolibrary.entity.ResourceAll;
import com.fenleno.jicaolibrary.manager.ResourceAllManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The work-order steps of the stand-in's data, as the start screen stores them. */
final class Steps {
    private Steps() {
    }

    /**
     * Parses twice with Gson, once into a JsonObject to pick resourceAll and then that element
     * into a list; the path is relative, so tests must run from the module directory.
     */
    static List<ResourceAll> load() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/merchant.json")), StandardCharsets.UTF_8);
        List<ResourceAll> all = new Gson().fromJson(new Gson().fromJson(json, JsonObject.class).get("resourceAll"),
                new TypeToken<List<ResourceAll>>() {
                }.getType());
        ResourceAllManager.getInstance(RuntimeEnvironment.getApplication()).saveResourceAll(all);
        return all;
    }

    /** The step of the given code. */
    static ResourceAll.Steppings step(String code) throws IOException {
        // Each call reloads the file and stores the steps again before searching.
        for (ResourceAll.Steppings step : load().get(0).getSteppings()) {
            if (code.equals(step.getCode())) {
                return step;
            }
        }
        // An unknown code throws with the code as its message.
        throw new IllegalArgumentException(code);
    }
}
