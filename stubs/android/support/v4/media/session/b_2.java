// Stand-in for the support library's IMediaControllerCallback: a controller told of state changes.
package android.support.v4.media.session;

import android.os.IInterface;
import android.os.RemoteException;

public interface b_2 extends IInterface {
    void Y(PlaybackStateCompat state) throws RemoteException;
}
