/*
 * Holds the state of one pending request and ends it, either by clearing that state or by failing
 * its MethodChannel result. A timeout task on the main-thread handler is one path to that failure.
 */
package app.background;

import android.os.Handler;
import android.os.Looper;

import cn.calderex.caiyou.CaiyouApplication;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.flutter.plugin.common.MethodChannel;

public final class WechatAuthHelper {
    public final CaiyouApplication app;
    public IWXAPI api;
    public MethodChannel.Result pendingCallback;
    public String pendingRequestId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kind 1 runs reportError with the code timeout; resetPending removes this task from handler.
     */
    public final DispatchRunnable2 timeoutTask = new DispatchRunnable2(1, this);
    public boolean waiting;

    public WechatAuthHelper(CaiyouApplication caiyouApplication, MethodChannel binding) {
        this.app = caiyouApplication;
        // Incoming method calls go to a TaskHandler of kind 2 that holds this helper.
        binding.setMethodCallHandler(new TaskHandler(2, this));
    }

    public final void resetPending() {
        this.handler.removeCallbacks(this.timeoutTask);
        this.pendingCallback = null;
        this.pendingRequestId = null;
        this.waiting = false;
    }

    public final void reportError(String code, String message) {
        // The callback is read before resetPending sets the field to null, so the error still
        // reaches the caller, and a second call finds nothing to report.
        MethodChannel.Result callback = this.pendingCallback;
        resetPending();
        if (callback != null) {
            callback.error(code, message, null);
        }
    }
}
