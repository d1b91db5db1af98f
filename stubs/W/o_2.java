// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package W;

import android.telephony.TelephonyCallback;

public class o_2 extends TelephonyCallback {
    public o_2(r_2 observer) {
    }
}
