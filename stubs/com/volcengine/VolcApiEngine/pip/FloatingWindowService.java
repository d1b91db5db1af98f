// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.volcengine.VolcApiEngine.pip;

public class FloatingWindowService {
    public static void c(FloatingWindowService service, String message) {
    }
}
