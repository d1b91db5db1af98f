package app.background;

import android.os.Handler;
import android.os.Looper;

import cn.calderex.caiyou.CaiyouApplication;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Tracks one pending auth request at a time. The timeout task runs on the main looper.
 */
public final class WechatAuthHelper {
    public final CaiyouApplication app;
    public IWXAPI api;
    public M3.j_2 pendingCallback;
    public String pendingRequestId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DispatchRunnable2 timeoutTask = new DispatchRunnable2(1, this);
    public boolean waiting;

    public WechatAuthHelper(CaiyouApplication caiyouApplication, N3.p_2 binding) {
        this.app = caiyouApplication;
        binding.b(new TaskHandler(2, this));
    }

    public final void resetPending() {
        this.handler.removeCallbacks(this.timeoutTask);
        this.pendingCallback = null;
        this.pendingRequestId = null;
        this.waiting = false;
    }

    public final void reportError(String code, String message) {
        // The callback is read before resetPending clears it. This cancels the timeout, so the
        // error reaches the callback at most once.
        M3.j_2 callback = this.pendingCallback;
        resetPending();
        if (callback != null) {
            callback.error(code, message, null);
        }
    }
}
