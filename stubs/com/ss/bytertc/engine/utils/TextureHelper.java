// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.ss.bytertc.engine.utils;

public class TextureHelper {
    public static void d(TextureHelper helper) {
    }

    public static void h(TextureHelper helper, int[] textures) {
    }
}
