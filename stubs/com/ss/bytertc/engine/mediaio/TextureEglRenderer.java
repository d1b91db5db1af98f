// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.ss.bytertc.engine.mediaio;

import com.bytedance.realx.video.VideoFrame;

public class TextureEglRenderer {
    public static void j(TextureEglRenderer renderer, VideoFrame frame, CountDownLatchI420Buffer buffer) {
    }
}
