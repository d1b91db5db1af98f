// Stand-in for the support library's MediaMetadataCompat.Builder: collects metadata into a Bundle.
package D2;

import android.graphics.Bitmap;
import android.os.Bundle;

public final class e {
    public final Object m = new Bundle();

    public e(int unused) {
    }

    public void y(String key, String value) {
        ((Bundle) m).putCharSequence(key, value);
    }

    public void x(Bitmap bitmap, String key) {
        ((Bundle) m).putParcelable(key, bitmap);
    }
}
