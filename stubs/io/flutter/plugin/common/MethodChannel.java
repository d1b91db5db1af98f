// Stand-in for the Flutter method channel: setMethodCallHandler sets the handler of calls from Dart,
// invokeMethod calls the Dart side.
package io.flutter.plugin.common;

import io.flutter.embedding.engine.FlutterEngine;

public final class MethodChannel {
    /** One reply to one call. */
    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }

    /** Handles the calls that Dart makes on a channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public final FlutterEngine engine;
    public final String name;
    public MethodCallHandler handler;

    public MethodChannel(FlutterEngine engine, String name) {
        this.engine = engine;
        this.name = name;
        engine.channels.put(name, this);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    /** With nobody on the Dart side the call is not implemented; a null result ignores the reply. */
    public void invokeMethod(String method, Object arguments, Result result) {
        if (engine.dart != null) {
            engine.dart.onCall(name, method, arguments, result);
        } else if (result != null) {
            result.notImplemented();
        }
    }
}
