/*
 * Tracks audio-focus state for a ChatContinuityService and builds the focus request it uses for
 * speech played as media. On API 26 and above, the request is built once at construction with
 * focusListener attached. Below that, focusRequest stays null and the listener itself is passed
 * when focus is abandoned. abandonFocus releases focus only while focusHeld is set, then clears
 * both focusHeld and paused in every case.
 */
package app.background

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

import cn.calderex.caiyou.ChatContinuityService

import platform.ApiCompat

class AudioFocusHelper(
    service: ChatContinuityService,
    @JvmField public val listener: ResultMapper,
) {
    @JvmField public var focusHeld = false

    @JvmField public var paused = false

    @JvmField public var wasPlaying = false

    @JvmField public val audioManager: AudioManager =
        service.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Declared before focusRequest because property initializers run in order, and the request
     * builder needs this listener already set.
     */
    @JvmField public val focusListener: AudioFocusListener = AudioFocusListener(0, this)

    @JvmField public val focusRequest: AudioFocusRequest? = if (Build.VERSION.SDK_INT >=
        Build.VERSION_CODES.O
    ) {
        ApiCompat.disableWillPauseWhenDucked(
            ApiCompat.defaultAudioFocusBuilder()
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build()
                )
                .setOnAudioFocusChangeListener(focusListener)
        ).build()
    } else {
        null
    }

    public fun abandonFocus() {
        if (focusHeld) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ApiCompat.abandonAudioFocus(audioManager, focusRequest!!)
            } else {
                audioManager.abandonAudioFocus(focusListener)
            }
        }
        focusHeld = false
        paused = false
    }
}
