// Stand-in for Flutter's FlutterLoader (the engine can't be had here): where the app's Dart bundle lies.
package io.flutter.embedding.engine.loader;

public final class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
