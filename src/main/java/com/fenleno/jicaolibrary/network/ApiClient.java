package com.fenleno.jicaolibrary.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Hands out the Retrofit services of the back end. The base URL is read from the system property
 * {@link #BASE_URL_PROPERTY}; when it changes, the services are built anew.
 */
public final class ApiClient {

    /** System property holding the back end's base URL, ending in "/". */
    public static final String BASE_URL_PROPERTY = "fenleno.api.baseUrl";

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static Retrofit retrofit;

    private ApiClient() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getInstance(Class<T> cls) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (baseUrl == null) {
            throw new IllegalStateException("System property " + BASE_URL_PROPERTY + " is not set");
        }
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new JsonText()).create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    // Call callbacks touch views: deliver them on the main thread, as on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    // A String body goes out as it is (JSON the caller made), not as a JSON string.
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            services.clear();
        }
        Object service = services.get(cls);
        if (service == null) {
            service = retrofit.create(cls);
            services.put(cls, service);
        }
        return (T) service;
    }

    /**
     * Reads any JSON value where a String is expected: a string as its raw value, any other value
     * as its JSON text, so that callers can parse {@code data} again.
     */
    private static class JsonText extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case NULL:
                    in.nextNull();
                    return null;
                case STRING:
                case NUMBER:
                    return in.nextString();
                case BOOLEAN:
                    return String.valueOf(in.nextBoolean());
                default:
                    return JsonParser.parseReader(in).toString();
            }
        }
    }
}
