// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.bytedance.realx.video.memory.bridge;

public class WebrtcTextureVideoMemory {
    public static void b(WebrtcTextureVideoMemory memory) {
    }
}
