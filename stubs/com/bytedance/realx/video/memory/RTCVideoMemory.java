// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.bytedance.realx.video.memory;

public class RTCVideoMemory {
    public static void a(RTCVideoMemory memory) {
    }
}
