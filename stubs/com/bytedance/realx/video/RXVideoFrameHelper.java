// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.bytedance.realx.video;

public class RXVideoFrameHelper {
    public static void a(RXVideoFrameHelper helper) {
    }
}
