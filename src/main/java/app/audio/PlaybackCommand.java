/*
 * Declares two playback command constants, Pause and Resume, in that order.
 */
package app.audio;

public enum PlaybackCommand {
    Pause,
    Resume
}
