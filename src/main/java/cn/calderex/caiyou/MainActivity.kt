/*
 * Hosts the Flutter UI and wires its native helpers to the shared application object.
 * configureFlutterEngine builds the chat, updater and WeChat login helpers over method channels
 * and stores them on the application, so it must run before onNewIntent, onPause or onResume reach
 * chatBridge. Pausing and resuming switch the chat bridge's enabled flag and background state. A
 * login still pending when the activity resumes is answered with null.
 */
package cn.calderex.caiyou

import android.content.Intent
import app.background.AppUpdater
import app.background.ChatBackgroundManager
import app.background.DeviceInfoChannel
import app.background.WechatAuthHelper
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterActivity() {
    val caiyouApplication: CaiyouApplication
        get() = application as CaiyouApplication

    // Each part gets its own channel, named under the app's package.
    override fun configureFlutterEngine(engine: FlutterEngine) {
        val app = caiyouApplication
        app.mainActivity = this
        app.chatBridge = ChatBackgroundManager(app, MethodChannel(engine, "cn.calderex.caiyou/chat")).also { it.activity = this }
        app.updater = AppUpdater(app, MethodChannel(engine, "cn.calderex.caiyou/updater"))
        app.wechatAuth = WechatAuthHelper(app, MethodChannel(engine, "cn.calderex.caiyou/wechat"))
        // The device and item channels share the DeviceInfoChannel class and differ only in the
        // second argument.
        MethodChannel(engine, "cn.calderex.caiyou/device").setMethodCallHandler(DeviceInfoChannel(app, 0))
        MethodChannel(engine, "cn.calderex.caiyou/item").setMethodCallHandler(DeviceInfoChannel(app, 1))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent instead of the one that
        // launched the activity.
        setIntent(intent)
        caiyouApplication.chatBridge.handleChatIntent(intent)
    }

    override fun onPause() {
        caiyouApplication.wechatAuth?.let { reg ->
            if (reg.pendingCallback != null) reg.waiting = true
        }
        caiyouApplication.chatBridge.run {
            enabled = false
            // The background flag is written before startBackgroundService in both onPause and
            // onResume, so the service call sees the new value.
            state["background"] = true
            startBackgroundService()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        caiyouApplication.wechatAuth?.let { reg ->
            if (reg.waiting) {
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
