// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.bytedance.realx.video.memory;

public class NativeTextureVideoMemory {
    public static void b(NativeTextureVideoMemory memory) {
    }
}
