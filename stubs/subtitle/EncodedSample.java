// Stand-in for a media player engine internal: holds only the members the app's code calls.
package subtitle;

public class EncodedSample {
    public EncodedSample(long timeUs, Object data) {
    }
}
