// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package c0;

import android.media.AudioDeviceInfo;

public class e {
    public AudioDeviceInfo h;
    public Object a;
    public Object i;

    public void a(Object capabilities) {
    }
}
