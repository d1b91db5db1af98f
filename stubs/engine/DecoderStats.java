// Stand-in for a media player engine internal: holds only the members the app's code calls.
package engine;

public class DecoderStats {
    public int droppedBuffers;
    public int renderedBuffers;
}
