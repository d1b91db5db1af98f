// Stand-in for a media player engine internal: holds only the members the app's code calls.
package track;

import media.DataBuffer;

public class SeiParser {
    public static void consume(long timeUs, DataBuffer buffer, Object outputs) {
    }

    public static void consumeUserData(long timeUs, DataBuffer buffer, Object outputs) {
    }
}
