// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.bytedance.realx.video.memory;

public class NativeRXVideoFrame {
    public static void a(NativeRXVideoFrame frame) {
    }
}
