// Stand-in for the audio library's SCO callback type, which the receiver only holds.
package sco;

public interface ScoCallback {
}
