// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.ss.bytertc.engine.ui;

import com.bytedance.realx.video.EglBase;

public class VideoFrameRender {
    public static void c(VideoFrameRender render, EglBase.Context context) {
    }
}
