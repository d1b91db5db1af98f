// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.volcengine.VolcApiEngine.runtime;

public class AssetHelper {
    public static class BitmapTask {
        public static void a(BitmapTask task) {
        }
    }
}
