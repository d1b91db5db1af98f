// Stand-in for a media player engine internal: holds only the members the app's code calls.
package track;

public class StreamInfo {
    public int sampleRate;
    public long totalSamples;
}
