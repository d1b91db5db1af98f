// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package c0;

import android.media.AudioDeviceInfo;

public class b_2 {
    public static Object b(Object context, Object attributes, AudioDeviceInfo device) {
        return null;
    }
}
