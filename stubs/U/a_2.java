// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package U;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class a_2 extends BroadcastReceiver {
    public Flags c;
    public Owner a;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static class Flags {
        public boolean g;
    }

    public static class Owner {
        public Player g;
    }

    public static class Player {
        public void N(int reason, boolean playWhenReady) {
        }
    }
}
