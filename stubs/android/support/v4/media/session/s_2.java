// Stand-in for the support library's call into PlaybackState.Builder.setExtras.
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

public final class s_2 {
    public static void b(PlaybackState.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
