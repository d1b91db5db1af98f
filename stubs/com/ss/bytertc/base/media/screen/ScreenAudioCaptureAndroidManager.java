// Stand-in for an RTC engine internal: holds only the members the app's code calls.
package com.ss.bytertc.base.media.screen;

import android.media.projection.MediaProjection;

public class ScreenAudioCaptureAndroidManager {
    public static void b(ScreenAudioCaptureAndroidManager manager, MediaProjection projection) {
    }
}
