// Stand-in for the Flutter embedding's io.flutter.embedding.engine.dart.DartExecutor (host engine, not rebuilt).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor {
    private final BinaryMessenger binaryMessenger;

    /**
     * Flutter's takes a FlutterJNI and AssetManager; this only wraps a messenger.
     */
    public DartExecutor(BinaryMessenger binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
    }

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }
}
