// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package W;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class q_2 extends BroadcastReceiver {
    public Object b;

    public q_2(int kind, r_2 observer) {
        b = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
