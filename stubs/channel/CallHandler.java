// Stand-in for the Flutter method channel's call handler.
package channel;

import M3.j_2;

public interface CallHandler {
    void onMethodCall(MethodCall call, j_2 result);
}
