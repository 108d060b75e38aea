// Stand-in for the Flutter tool's generated io.flutter.plugins.GeneratedPluginRegistrant (no plugins in the host engine).
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
