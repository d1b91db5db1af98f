// Stand-in for the Flutter engine's native interface: holds only the members the app's code calls.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public void prefetchDefaultFontManager() {
    }
}
