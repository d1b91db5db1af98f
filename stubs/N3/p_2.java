// Stand-in for the Flutter method channel: b sets the handler of calls from Dart, a calls the Dart side.
package N3;

import M3.j_2;
import channel.CallHandler;

import io.flutter.embedding.engine.FlutterEngine;

public final class p_2 {
    public final FlutterEngine engine;
    public final String name;
    public CallHandler handler;

    public p_2(FlutterEngine engine, String name) {
        this.engine = engine;
        this.name = name;
        engine.channels.put(name, this);
    }

    public void b(CallHandler handler) {
        this.handler = handler;
    }

    /** With nobody on the Dart side the call is not implemented; a null result ignores the reply. */
    public void a(String method, Object arguments, j_2 result) {
        if (engine.dart != null) {
            engine.dart.onCall(name, method, arguments, result);
        } else if (result != null) {
            result.notImplemented();
        }
    }
}
