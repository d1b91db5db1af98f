/*
 * Holds up to three audio effect instances and releases them together on close, so the holder
 * works with try-with-resources; a field left null is skipped.
 */
package app.audio;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

public final class AudioEffects implements AutoCloseable {
    public AutomaticGainControl gainControl;
    public AcousticEchoCanceler echoCanceler;
    public NoiseSuppressor noiseSuppressor;

    @Override
    public final void close() {
        // Each field is read into a local once before its null check; the three releases are
        // independent and run in gain, echo, noise order.
        AutomaticGainControl gainControl = this.gainControl;
        if (gainControl != null) {
            gainControl.release();
        }
        AcousticEchoCanceler echoCanceler = this.echoCanceler;
        if (echoCanceler != null) {
            echoCanceler.release();
        }
        NoiseSuppressor noiseSuppressor = this.noiseSuppressor;
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
        }
    }
}
