package cn.calderex.caiyou

import D3.e
import android.content.Intent

class MainActivity :e() {
    val caiyouApplication: CaiyouApplication
        get() = application as CaiyouApplication

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        caiyouApplication.chatBridge.handleChatIntent(intent)
    }

    override fun onPause() {
        // A login callback still pending when leaving is marked waiting so onResume can settle it.
        caiyouApplication.pluginRegistry?.let { reg ->
            if (reg.pendingCallback != null) reg.waiting = true
        }
        // Runs before super.onPause. startBackgroundService sees the updated background flag in
        // both directions.
        caiyouApplication.chatBridge.run {
            enabled = false
            state["background"] = true
            startBackgroundService()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        caiyouApplication.pluginRegistry?.let { reg ->
            if (reg.waiting) {
                // Still pending on return means no result arrived. Resetting first stops a second
                // completion, and null matches a cancelled login.
                reg.pendingCallback?.let { cb ->
                    reg.resetPending()
                    cb.success(null)
                }
            }
        }
        caiyouApplication.chatBridge.run {
            enabled = true
            state["background"] = false
            startBackgroundService()
        }
    }
}
