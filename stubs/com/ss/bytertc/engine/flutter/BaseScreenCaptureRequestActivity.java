// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.ss.bytertc.engine.flutter;

import android.content.Intent;

import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.data.ScreenMediaType;

public class BaseScreenCaptureRequestActivity {
    public static void a(RTCEngine engine, ScreenMediaType type, Intent data) {
    }
}
