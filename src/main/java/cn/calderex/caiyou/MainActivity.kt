package cn.calderex.caiyou

import D3.e
import N3.p_2
import android.content.Intent
import app.background.AppUpdater
import app.background.ChatBackgroundManager
import app.background.DeviceInfoChannel
import app.background.WechatAuthHelper
import io.flutter.embedding.engine.FlutterEngine

class MainActivity :e() {
    val caiyouApplication: CaiyouApplication
        get() = application as CaiyouApplication

    // Each part gets its own channel, named under the app's package.
    override fun configureFlutterEngine(engine: FlutterEngine) {
        val app = caiyouApplication
        app.mainActivity = this
        app.chatBridge = ChatBackgroundManager(app, p_2(engine, "cn.calderex.caiyou/chat")).also { it.activity = this }
        app.mainBridge = AppUpdater(app, p_2(engine, "cn.calderex.caiyou/updater"))
        app.pluginRegistry = WechatAuthHelper(app, p_2(engine, "cn.calderex.caiyou/wechat"))
        p_2(engine, "cn.calderex.caiyou/device").b(DeviceInfoChannel(app, 0))
        p_2(engine, "cn.calderex.caiyou/item").b(DeviceInfoChannel(app, 1))
    }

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
