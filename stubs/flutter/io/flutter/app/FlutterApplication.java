// Stand-in for the Flutter embedding's io.flutter.app.FlutterApplication (host engine, not rebuilt).
package io.flutter.app;

import android.app.Application;

/**
 * Flutter's onCreate starts the engine's loader; this class does not.
 */
public class FlutterApplication extends Application {
}
