// Stand-in for the media player's parsable byte array: bytes read big-endian from a position.
package media;

public final class ScanBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public ScanBuffer(int size) {
        data = new byte[size];
        limit = size;
    }

    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        position = 0;
    }

    public long readUnsignedInt() {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 8 | (data[position++] & 0xFF);
        }
        return value;
    }
}
