// Stand-in for a media player engine internal: holds only the members the app's code calls.
package audio;

import java.util.concurrent.ExecutorService;

public class AudioTrackReleaser {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}
