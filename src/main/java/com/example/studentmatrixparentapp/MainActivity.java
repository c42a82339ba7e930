/*
 * Bridges Flutter's Dart side to Android SharedPreferences: after the engine is configured,
 * "saveData" calls on the named channel store a string under a key, "getData" calls return the
 * stored string, and any other method name is answered as not implemented.
 */
package com.example.studentmatrixparentapp;

import android.content.SharedPreferences;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends FlutterActivity {
    /**
     * The Dart side must open a MethodChannel with exactly this name, or its calls never reach
     * this handler.
     */
    private final String channelName = "com.example.app/shared_prefs";
    private final String prefsName = "myPref";

    // Stores and reads string values in private SharedPreferences on behalf of the Dart side.
    private static final void handleMethodCall(final MainActivity mainActivity, MethodCall call, MethodChannel.Result result) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPreferences = mainActivity.getSharedPreferences(mainActivity.prefsName, 0);
        String str = call.method;
        if (Intrinsics.areEqual(str, "saveData")) {
            // apply() commits in the background, so success is reported before the value reaches
            // disk.
            sharedPreferences.edit().putString((String) call.argument("key"), (String) call.argument("value")).apply();
            result.success(null);
        } else if (Intrinsics.areEqual(str, "getData")) {
            // A key that was never saved returns null to Dart.
            result.success(sharedPreferences.getString((String) call.argument("key"), null));
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        final MainActivity activity = this;
        // The handler runs on the platform thread for each incoming call.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), this.channelName).setMethodCallHandler((call, result) -> handleMethodCall(activity, call, result));
    }
}
