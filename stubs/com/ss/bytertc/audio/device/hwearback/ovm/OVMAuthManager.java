// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.ss.bytertc.audio.device.hwearback.ovm;

public class OVMAuthManager {
    public static void a(OVMAuthManager manager) {
    }
}
