// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngine (host engine, not rebuilt).
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final DartExecutor dartExecutor = new DartExecutor(messenger);

    /**
     * The context is ignored here; Flutter's engine uses it to start the native engine.
     */
    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void destroy() {
        messenger.clear();
    }
}
