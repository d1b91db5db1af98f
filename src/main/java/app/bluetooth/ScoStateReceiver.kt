/*
 * Listens for Bluetooth SCO audio state broadcasts and tells the listener when the link comes up;
 * the filter built in init limits the receiver to the SCO state-updated action. Of the states
 * reported, only CONNECTED causes any action, and every other state is ignored.
 */
package app.bluetooth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Handler
import callbacks.ScoListener
import sco.ScoCallback

class ScoStateReceiver(
    val context: Context,
    val handler: Handler,
) : BroadcastReceiver() {
    val filter = IntentFilter()
    var callback: ScoCallback? = null
    var listener: ScoListener? = null
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val pendingActions = HashSet<Any>()
    var connecting = false
    var connected = false

    init {
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // A broadcast without the state extra reads as Int.MIN_VALUE, which matches no state and
        // falls through to else.
        when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, Int.MIN_VALUE)) {
            AudioManager.SCO_AUDIO_STATE_CONNECTING -> Unit
            AudioManager.SCO_AUDIO_STATE_ERROR -> Unit
            AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                // The connected flag is never cleared here, so onConnected fires at most once per
                // receiver however many CONNECTED broadcasts arrive.
                if (!connected) {
                    connected = true
                    val l = listener
                    l?.onConnected()
                }
            }
            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> Unit
            else -> Unit
        }
    }
}
