// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.ss.bytertc.engine.flutter;

import java.util.HashMap;

public class ByteRTCPlugin {
    public static void a(ByteRTCPlugin plugin, HashMap arguments) {
    }

    public static void b(ByteRTCPlugin plugin, String name, io.flutter.plugin.common.MethodChannel.Result result) {
    }
}
