// Stand-in for the Flutter engine: holds the app's method channels by name and lets whatever plays
// the Dart side (the start, a test) call into them and hear the calls the app makes to Dart.
package io.flutter.embedding.engine;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public final class FlutterEngine {
    /** The Dart side: receives each call that the app makes on a channel. */
    public interface DartSide {
        void onCall(String channel, String method, Object arguments, MethodChannel.Result result);
    }

    public final Map<String, MethodChannel> channels = new HashMap<>();
    public DartSide dart;

    /** A call from the Dart side into a channel; a channel without a handler answers notImplemented. */
    public void send(String channel, String method, Object arguments, MethodChannel.Result result) {
        MethodChannel target = channels.get(channel);
        if (target == null || target.handler == null) {
            result.notImplemented();
            return;
        }
        target.handler.onMethodCall(new MethodCall(method, arguments), result);
    }
}
