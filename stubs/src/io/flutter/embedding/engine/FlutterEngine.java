// Stand-in for the Flutter embedding (not served): the engine, reduced to its Dart executor.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor;

    public FlutterEngine(Context context) {
        // The context is ignored, and no native engine starts.
        dartExecutor = new DartExecutor();
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
