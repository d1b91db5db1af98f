// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.ss.bytertc.base.media;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class EglRenderer {
    public interface FrameListener {
    }

    public static void b(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
    }

    public static void e(EglRenderer renderer, com.bytedance.realx.video.EglBase.Context context, int[] attributes) {
    }

    public static void d(EglRenderer renderer, Runnable task) {
    }

    public static void f(EglRenderer renderer, CountDownLatch latch) {
    }

    public static void h(EglRenderer renderer, Looper looper) {
    }
}
