// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.ss.bytertc.engine;

public class a_2 {
    public static String a(int code) {
        return null;
    }

    public static String b(int code) {
        return null;
    }
}
