package com.raldavia.ParentApp.Service;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit client of the school web API; ApiInterface's relative paths resolve
 * against BASE_URL, and Gson turns the answers into the Model classes. Answers are handed to the
 * callers on the main thread (Retrofit does so by itself only when it finds a Dalvik VM).
 */
public class ApiClient {

    public static final String BASE_URL = "https://webapi.school.example/test/";
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch the screens: they run on the main thread, as Retrofit does by
                    // itself only where it detects Android's VM (not under Robolectric's JVM).
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
