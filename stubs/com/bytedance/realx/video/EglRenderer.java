// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.bytedance.realx.video;

import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    public interface FrameListener {
    }

    public static void a(EglRenderer renderer) {
    }

    public static void d(EglRenderer renderer, EglBase.Context context, int[] attributes) {
    }

    public static void g(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
    }
}
