/*
 * Packs many one-shot jobs into a single Runnable, where kind picks the job and payload is the
 * object it acts on, so one class can be posted to handlers and executors. Kind 0 ends a
 * generation on timeout: it tells the command listener and replaces the service state with one
 * marked as not generating. Kind 1 fails the pending request of WechatAuthHelper with a timeout
 * error. Kind 2 runs one task from a serial queue and re-posts itself while work remains. The
 * other kinds forward to release, notify or update methods of media, network, lifecycle and video
 * objects. The two extra constructors fix the kind to 9 or 10 for their payload types.
 */
package app.background;

import H1.J_2;

import W.I_2;

import a0.E_2;
import a0.L_2;
import a0.j0_2;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.y_2;

import c0.K;

import cn.calderex.caiyou.ChatContinuityService;

import com.bytedance.realx.video.EglRenderer;
import com.bytedance.realx.video.RXVideoFrameHelper;
import com.bytedance.realx.video.TextureBufferImpl;
import com.bytedance.realx.video.VideoFrame;
import com.bytedance.realx.video.memory.NativeRXVideoFrame;
import com.bytedance.realx.video.memory.NativeTextureVideoMemory;
import com.bytedance.realx.video.memory.RTCVideoMemory;
import com.bytedance.realx.video.memory.RXVideoMemory;
import com.bytedance.realx.video.memory.bridge.WebrtcTextureVideoMemory;
import com.ss.bytertc.audio.device.hwearback.ovm.OVMAuthManager;
import com.ss.bytertc.engine.utils.TextureHelper;
import com.volcengine.VolcApiEngine.runtime.AssetHelper;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import u0.s_2;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Picks the case in run; values above 28 fall to the default case.
     */
    public final int kind;
    /**
     * Cast to the type the chosen case expects, so a mismatched pair throws ClassCastException
     * when run executes.
     */
    public final Object payload;

    public DispatchRunnable2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The kind selects which of the bundled tasks runs on the payload
        switch (this.kind) {
            case 0: {
                ChatContinuityService chatContinuityService = (ChatContinuityService) this.payload;
                Log.w("ChatBackground", "generation deadline reached");
                ActionFunction actionFunction = ChatContinuityService.commandListener;
                if (actionFunction != null) {
                    // The listener is told before the state changes, and a missing listener is
                    // skipped rather than treated as an error.
                    actionFunction.invoke("timeout");
                }
                Map current = chatContinuityService.state;
                Boolean generating = Boolean.FALSE;
                Intrinsics.checkNotNullParameter(current, "<this>");
                Map updated;
                // An empty map becomes an immutable single-entry map; otherwise the entries are
                // copied into a LinkedHashMap, which keeps their order, and the old map object is
                // replaced, not modified.
                if (current.isEmpty()) {
                    updated = Collections.singletonMap("generating", generating);
                } else {
                    Map copy = new LinkedHashMap(current);
                    copy.put("generating", generating);
                    updated = copy;
                }
                chatContinuityService.state = updated;
                // Called after the field swap so the notification is rebuilt from the new state,
                // with generating set to false.
                chatContinuityService.updateNotification();
                break;
            }
            case 1: {
                ((WechatAuthHelper) this.payload).reportError("timeout", "\u5fae\u4fe1\u6388\u6743\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5");
                break;
            }
            case 2: {
                F3.h_2 serialExecutor = (F3.h_2) this.payload;
                Executor executor = serialExecutor.a;
                ConcurrentLinkedQueue concurrentLinkedQueue = serialExecutor.b;
                AtomicBoolean atomicBoolean = serialExecutor.c;
                // Only the runner that flips the flag from false to true goes on; a runner that
                // finds it already set returns at once and leaves its item for the active runner
                // to re-post.
                if (atomicBoolean.compareAndSet(false, true)) {
                    try {
                        // Each pass runs at most one queued task, so a long queue is drained by a
                        // chain of re-posted runnables rather than by one loop.
                        Runnable runnable = (Runnable) concurrentLinkedQueue.poll();
                        if (runnable != null) {
                            runnable.run();
                        }
                    } finally {
                        // Cleared in finally so a throwing task does not leave the queue locked,
                        // and cleared before re-posting so the next runner can claim the flag.
                        atomicBoolean.set(false);
                        if (!concurrentLinkedQueue.isEmpty()) {
                            executor.execute(new DispatchRunnable2(2, serialExecutor));
                        }
                    }
                }
                break;
            }
            case 3: {
                ((FlutterJNI) ((I3.a_2) this.payload).b.f).prefetchDefaultFontManager();
                break;
            }
            case 4: {
                M3.k_2 receiverHolder = (M3.k_2) this.payload;
                ((Context) receiverHolder.m).unregisterReceiver((U.a_2) receiverHolder.n);
                break;
            }
            case 5: {
                U.a_2 receiver = (U.a_2) this.payload;
                if (receiver.c.g) {
                    receiver.a.g.N(3, false);
                }
                break;
            }
            case 6: {
                V3.h_2 scheduler = (V3.h_2) this.payload;
                // Runs f only when b is set and a is not; both flags flip first, so a second post
                // does nothing until b is set again.
                if (!scheduler.a && scheduler.b) {
                    scheduler.b = false;
                    scheduler.a = true;
                    scheduler.f();
                }
                break;
            }
            case 7: {
                W.p_2 callback = (W.p_2) this.payload;
                // get may return null, and in that case the network change is dropped.
                u0.f_2 listener = (u0.f_2) callback.a.get();
                if (listener != null) {
                    int networkType = callback.c.b();
                    u0.g_2 meter = listener.a;
                    // Every read and write of the meter fields below happens under the meter's
                    // lock.
                    synchronized (meter) {
                        int previousType = meter.n;
                        // Goes on only if the stored type n is 0 or flag e is set, and then only
                        // if the type changed or no country o is cached yet; e.g. n 0 with a new
                        // type 2 goes on, while n equal to the new type with o set does nothing.
                        if ((previousType == 0 || meter.e) && (previousType != networkType || meter.o == null)) {
                            meter.n = networkType;
                            // Types 0, 1 and 8 still update n but skip the country lookup, the
                            // report and the counter reset below.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (meter.o == null) {
                                    Context context = meter.a;
                                    String utilConstant = I_2.a;
                                    String country;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // The country comes from the telephony network ISO when a
                                    // context, the service and a non-empty value all exist, and
                                    // from the default locale otherwise. It is cached in o, so
                                    // later changes skip this lookup.
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        country = n4.d_2.u(networkCountryIso);
                                    } else {
                                        country = n4.d_2.u(Locale.getDefault().getCountry());
                                    }
                                    meter.o = country;
                                }
                                meter.l = meter.a(networkType);
                                meter.d.getClass();
                                long now = SystemClock.elapsedRealtime();
                                long sinceLastReport = now - meter.h;
                                int streamCount = meter.g;
                                // The elapsed time is passed only while g is positive; e.g. h
                                // 1000, now 4000 and g 2 give 3000, while g 0 gives 0.
                                meter.b(streamCount > 0 ? (int) sinceLastReport : 0, meter.i, meter.l);
                                meter.h = now;
                                // Counters and the percentile window are reset so the next report
                                // covers only the time after this type change.
                                meter.i = 0L;
                                meter.k = 0L;
                                meter.j = 0L;
                                s_2 percentile = meter.f;
                                percentile.a.clear();
                                percentile.c = -1;
                                percentile.d = 0;
                                percentile.e = 0;
                            }
                        }
                    }
                }
                break;
            }
            case 8: {
                E_2 player = (E_2) this.payload;
                J_2 sessionHolder = player.D;
                Context context = player.f;
                String utilConstant = I_2.a;
                int audioSessionId = U.i_2.k(context).generateAudioSessionId();
                // A result of -1 is stored as 0.
                if (audioSessionId == -1) {
                    audioSessionId = 0;
                }
                Integer sessionId = Integer.valueOf(audioSessionId);
                sessionHolder.f = sessionId;
                W.b_2 update = new W.b_2(sessionHolder, sessionId, 0);
                W.E_2 handler = (W.E_2) sessionHolder.c;
                // The update is posted only while the handler's looper thread is alive; otherwise
                // the new id is still stored in f but no update is sent.
                if (handler.a.getLooper().getThread().isAlive()) {
                    handler.c(update);
                }
                break;
            }
            case 9: {
                b0.d_2 collector = ((L_2) this.payload).I;
                collector.L(collector.G(), 1034, new b0.b_2(15));
                break;
            }
            case 10: {
                j0_2 message = (j0_2) this.payload;
                try {
                    if (false) {
                        throw (a0.k_2) null;
                    }
                    synchronized (message) {
                    }
                    try {
                        message.a.c(message.c, message.d);
                    } finally {
                        message.a(true);
                    }
                } catch (a0.k_2 e) {
                    W.a_2.f("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
                break;
            }
            case 11: {
                y_2 lifecycleOwner = (y_2) this.payload;
                androidx.lifecycle.s_2 registry = lifecycleOwner.q;
                // ON_PAUSE is dispatched when m is 0, and n records that so ON_STOP can follow;
                // with m and g both 0, the registry sees ON_PAUSE and then ON_STOP, in that order.
                if (lifecycleOwner.m == 0) {
                    lifecycleOwner.n = true;
                    registry.e(androidx.lifecycle.j_2.ON_PAUSE);
                }
                if (lifecycleOwner.g == 0 && lifecycleOwner.n) {
                    registry.e(androidx.lifecycle.j_2.ON_STOP);
                    lifecycleOwner.o = true;
                }
                break;
            }
            case 12: {
                b0.d_2 collector = (b0.d_2) this.payload;
                collector.L(collector.G(), 1028, new b0.b_2(23));
                collector.f.d();
                break;
            }
            case 13: {
                ((W.n_2) this.payload).e(-1, new b0.c_2(17));
                break;
            }
            case 14: {
                c0.I_2 tracker = (c0.I_2) this.payload;
                // Once a0 reaches 300000, the d1 flag is set and a0 restarts from 0; e.g. 299999
                // does nothing, while 300000 sets the flag.
                if (tracker.a0 >= 300000) {
                    ((K) tracker.n.m).d1 = true;
                    tracker.a0 = 0L;
                }
                break;
            }
            case 15: {
                ((Function0) this.payload).invoke();
                break;
            }
            case 16: {
                // Kinds 16 to 28 each hand the payload to one release or static helper of its own
                // type and do nothing else.
                EglRenderer.a((EglRenderer) this.payload);
                break;
            }
            case 17: {
                ((VideoFrame.I420Buffer) this.payload).release();
                break;
            }
            case 18: {
                RXVideoFrameHelper.a((RXVideoFrameHelper) this.payload);
                break;
            }
            case 19: {
                ((CountDownLatch) this.payload).countDown();
                break;
            }
            case 20: {
                ((TextureBufferImpl) this.payload).release();
                break;
            }
            case 21: {
                NativeRXVideoFrame.a((NativeRXVideoFrame) this.payload);
                break;
            }
            case 22: {
                NativeTextureVideoMemory.b((NativeTextureVideoMemory) this.payload);
                break;
            }
            case 23: {
                RTCVideoMemory.a((RTCVideoMemory) this.payload);
                break;
            }
            case 24: {
                RXVideoMemory.a((RXVideoMemory) this.payload);
                break;
            }
            case 25: {
                WebrtcTextureVideoMemory.b((WebrtcTextureVideoMemory) this.payload);
                break;
            }
            case 26: {
                OVMAuthManager.a((OVMAuthManager) this.payload);
                break;
            }
            case 27: {
                TextureHelper.d((TextureHelper) this.payload);
                break;
            }
            case 28: {
                AssetHelper.BitmapTask.a((AssetHelper.BitmapTask) this.payload);
                break;
            }
            default: {
                ((M3.k_2) this.payload).a();
                break;
            }
        }
    }

    /**
     * Fixes the kind to 9; the int argument is not stored.
     */
    public DispatchRunnable2(L_2 payload, int unused) {
        this.kind = 9;
        this.payload = payload;
    }

    /**
     * Fixes the kind to 10 and keeps only the message; owner is not stored.
     */
    public DispatchRunnable2(L_2 owner, j0_2 payload) {
        this.kind = 10;
        this.payload = payload;
    }
}
