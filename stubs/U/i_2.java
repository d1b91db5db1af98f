// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package U;

import android.content.Context;
import android.media.AudioManager;

public class i_2 {
    public static AudioManager a;

    public static AudioManager k(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
