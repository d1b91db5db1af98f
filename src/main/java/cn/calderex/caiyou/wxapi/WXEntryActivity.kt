/*
 * Receives results from the WeChat SDK and hands a login outcome back to the pending callback held
 * by the application's wechatAuth helper. handle passes the intent to the SDK only while a
 * callback is pending; otherwise it goes straight back to MainActivity. The SDK then calls onReq
 * or onResp on this activity. onResp checks the returned state against pendingRequestId. It then
 * answers the callback with the code, answers null for a denial or cancel, or reports an error,
 * and finally brings MainActivity to the front.
 */
package cn.calderex.caiyou.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.calderex.caiyou.CaiyouApplication
import cn.calderex.caiyou.MainActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信 SDK 的结果回调 Activity。
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private fun handle(intent: Intent) {
        val auth = (application as CaiyouApplication).wechatAuth
        if (auth?.pendingCallback != null) {
            // A new API object is created for each intent and detached in finally, whether
            // handling succeeded or not.
            val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
            try {
                // When the SDK does not recognise the intent, or throws, the activity only
                // finishes and does not return to MainActivity.
                if (!api.handleIntent(intent, this)) {
                    finish()
                }
            } catch (e: RuntimeException) {
                finish()
            } finally {
                api.detach()
            }
        } else {
            returnToApp()
        }
    }

    private fun returnToApp() {
        val mainIntent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity and delivers this
            // intent to its onNewIntent, instead of creating a second instance.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(mainIntent)
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    override fun onReq(request: BaseReq) {
        finish()
    }

    override fun onResp(response: BaseResp) {
        val auth = (application as CaiyouApplication).wechatAuth
        if (auth != null) {
            val callback = auth.pendingCallback
            if (callback != null && response is SendAuth.Resp) {
                // A success whose state differs from pendingRequestId is rejected before the code
                // is read, so that code is never passed on.
                if (response.errCode == 0 && response.state != auth.pendingRequestId) {
                    auth.reportError("invalid_state", "微信授权不匹配，请重新登录")
                } else when (response.errCode) {
                    // Denial and cancellation are treated as no result, not as errors: the
                    // callback succeeds with null, the same answer MainActivity.onResume gives
                    // when the user returns without one.
                    BaseResp.ErrCode.ERR_AUTH_DENIED,
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        auth.resetPending()
                        callback.success(null)
                    }
                    BaseResp.ErrCode.ERR_OK -> {
                        val code = response.code
                        // An OK response with a null or blank code is reported as invalid_code
                        // instead of being passed on.
                        if (code.isNullOrBlank()) {
                            auth.reportError("invalid_code", "微信授权失败，请重试")
                        } else {
                            auth.resetPending()
                            callback.success(code)
                        }
                    }
                    else -> {
                        auth.reportError("authorization_failed", "微信授权失败，请重试")
                    }
                }
            }
        }
        // Always returns to the app, even when no login is pending.
        returnToApp()
    }
}
