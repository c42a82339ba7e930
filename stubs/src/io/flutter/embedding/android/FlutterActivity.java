// Stand-in for the Flutter embedding (not served): the activity hosting a Flutter engine; no Dart code runs here.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {

    private static final String TAG = "FlutterActivity";
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh engine is made on every onCreate and given no view; the real activity attaches
        // its engine to a FlutterView.
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    // The engine whose Dart side a caller (a test) plays over its binary messenger.
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    // No generated plugins exist to register; subclasses add their own channels.
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        Log.d(TAG, "configureFlutterEngine: " + getClass().getName());
    }
}
