// Stand-in for the media player's extractor input over bytes in memory: peeks ahead without consuming.
package extractor;

public final class BufferedInputSource implements InputSource {
    public final byte[] bytes;
    public int peekPosition;

    public BufferedInputSource(byte[] bytes) {
        this.bytes = bytes;
    }

    public void advancePeekPosition(int length, boolean allowEndOfInput) {
        peekPosition += length;
    }

    /** Past the end of the bytes this throws IndexOutOfBoundsException. */
    public void peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        System.arraycopy(bytes, peekPosition, target, offset, length);
        peekPosition += length;
    }
}
