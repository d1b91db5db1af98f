// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.bytedance.realx.video;

public class VideoFrame {
    public interface I420Buffer {
        void release();
    }
}
