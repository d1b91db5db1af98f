// Stand-in for a media player engine internal: holds only the members the app's code calls.
package extract;

import media.DataBuffer;

public interface SampleCallback {
    void onSample(long timeUs, DataBuffer buffer);
}
