// Stand-in for the audio library's listener of a Bluetooth SCO connection.
package callbacks;

public interface ScoListener {
    void onConnected();
}
