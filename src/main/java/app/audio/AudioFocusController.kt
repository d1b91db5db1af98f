/*
 * Holds audio-focus state and per-stream volume settings, built on the system AudioManager.
 * release gives up focus in the way that matches the running API level: through the stored
 * AudioFocusRequest on Android O and later, and through the bare listener before that. mute
 * applies one mute or unmute adjustment to every stream in the streams table. On unmute it also
 * reapplies any volume recorded in streamVolumeDefaults, so that map must be filled before
 * unmuting if a saved level is to come back.
 */
package app.audio

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.util.Log
import platform.ApiCompat
import java.util.HashMap

/**
 * 音频焦点控制器
 * 管理音频焦点、各音频流音量等
 */
class AudioFocusController(
    context: Context,
    @JvmField val handler: Handler,
    @JvmField val ringerSink: DelegateTask,
    @JvmField val mediaSink: DelegateTask,
) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    @JvmField var focusListener: AudioManager.OnAudioFocusChangeListener? = null
    var focusRequest: AudioFocusRequest? = null

    /**
     * A second call does nothing, because the request and the listener are both null after the
     * first call.
     */
    fun release() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let {
                ApiCompat.abandonAudioFocus(audioManager, it)
                focusRequest = null
            }
        } else {
            focusListener?.let {
                @Suppress("DEPRECATION")
                audioManager.abandonAudioFocus(it)
            }
        }
        focusListener = null
    }

    fun mute(muted: Boolean) {
        for (stream in streams) {
            // A SecurityException on one stream is logged and the loop moves on, so one refused
            // stream does not stop the others from being adjusted.
            try {
                audioManager.adjustStreamVolume(
                    stream,
                    if (muted) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE,
                    0,
                )
                // Unmuting then restores the volume saved for the stream; with none saved the
                // stream keeps the volume it had before muting.
                if (!muted) {
                    streamVolumeDefaults[stream]?.let { audioManager.setStreamVolume(stream, it, 0) }
                }
            } catch (e: SecurityException) {
                Log.w("AudioFocusController", "Cannot change volume of stream $stream: ${e.message}")
            }
        }
    }

    /**
     * Keyed by stream constant, valued by the volume index that mute(false) sets back.
     */
    val streamVolumeDefaults = HashMap<Int, Int>()
    var muted = false
    var focusGain = AudioManager.AUDIOFOCUS_NONE

    companion object {
        @JvmField
        val streams = arrayOf(
            AudioManager.STREAM_ALARM, AudioManager.STREAM_DTMF, AudioManager.STREAM_MUSIC, AudioManager.STREAM_NOTIFICATION,
            AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_VOICE_CALL,
        )
    }
}
