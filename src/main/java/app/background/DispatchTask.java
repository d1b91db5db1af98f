/*
 * Runs one of several deferred actions, chosen by an integer kind and carried out on whatever
 * thread executes this Runnable. The three untyped slots (receiver, argument, extra) are cast in
 * run() to the types that kind expects, so a caller must pair each kind with matching objects or a
 * ClassCastException follows. Kind 0 handles a method call and posts the reply to the main
 * handler. Kinds 1 to 3 update playback period tracking, end a stream session on failure, and
 * release an audio track while sharing a pending-release counter with AudioTrackReleaser. The
 * remaining kinds only forward their slots to static helpers.
 */
package app.background;

import audio.AudioTrackReleaser;


import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import checks.NullChecks;

import collect.FixedList;
import collect.ListBuilder;
import collect.PeriodList;

import events.EventRelay;
import events.FailureCallback;

import media.ReleaseListener;

import pipeline.SourceEntry;
import pipeline.StreamSession;

import playback.ExoPlayerImpl;
import playback.PlayerEventRelay;

import player.Player;
import player.Window;

import signal.EventSource;
import signal.FailureEvent;
import signal.SourceEvent;

import source.Period;

import state.StateEntry;
import state.StateRegistry;
import state.StateRequest;
import state.StateStore;
import state.StateTarget;
import state.StateValue;

import tracking.EventCollector;
import tracking.PeriodTracker;

import android.content.Intent;
import android.media.AudioTrack;
import android.os.Handler;
import android.util.Log;

import com.bytedance.realx.video.EglBase;
import com.bytedance.realx.video.EglRenderer;
import com.bytedance.realx.video.VideoFrame;
import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.data.ScreenMediaType;
import com.ss.bytertc.engine.flutter.BaseScreenCaptureRequestActivity;
import com.ss.bytertc.engine.flutter.ByteRTCPlugin;
import com.ss.bytertc.engine.mediaio.CountDownLatchI420Buffer;
import com.ss.bytertc.engine.mediaio.TextureEglRenderer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 10 each have their own case, and any other value,
     * negative ones included, takes the default branch.
     */
    public final int kind;

    /**
     * The meaning and required type of these three slots depend entirely on kind; they are only
     * read in run().
     */
    public final Object receiver;
    public final Object argument;
    public final Object extra;

    public DispatchTask(Object receiver, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final AppUpdater updater = (AppUpdater) receiver;

                // The handler is fetched before the try so that both the success path and the
                // catch can post the reply back to it.
                final Handler handler = updater.getMainHandler();
                final MethodCall call = (MethodCall) argument;
                final MethodChannel.Result callback = (MethodChannel.Result) extra;

                // Any exception from the null check or from handling is caught here, so the worker
                // thread never throws and the caller still gets a reply.
                try {
                    NullChecks.requireNonNull(call);
                    Object response = updater.handleMethodCall(call);
                    // The reply is posted rather than sent directly, so the callback runs on the
                    // handler's thread instead of this worker thread.
                    handler.post(new DispatchRunnable(0, callback, response));
                } catch (Exception e) {
                    // Only the method name and the exception class name are logged, not the
                    // exception message.
                    Log.w("AcmeUpdater", call.method + " failed: " + e.getClass().getSimpleName());
                    handler.post(new ResultReplyRunnable(callback, 0));
                }
                break;
            }
            case 1: {
                final PlayerEventRelay relay = (PlayerEventRelay) receiver;
                final ListBuilder builder = (ListBuilder) argument;
                final Period currentPeriod = (Period) extra;
                final EventCollector collector = relay.collector;
                // The list is built once and used both for the copy stored in the tracker and for
                // reading its first element.
                final FixedList periods = builder.build();
                final PeriodTracker tracker = collector.tracker;
                final Player player = collector.player;
                // These getClass() calls serve as null checks: they throw NullPointerException
                // before any tracker field is changed.
                player.getClass();
                tracker.getClass();

                // Refresh the tracked periods and recompute the current one when it is unset.
                tracker.downloadManager = PeriodList.copyOf(periods);
                // On an empty list the first entry and the stored period keep their earlier
                // values; only the period list is replaced.
                if (!periods.isEmpty()) {
                    tracker.firstEntry = (Period) periods.get(0);
                    currentPeriod.getClass();
                    tracker.handler = currentPeriod;
                }
                // The current period is computed only when none is set yet, from the player, the
                // copied list, the first entry and the tracker's window, so an existing value is
                // never replaced here.
                if ((Period) tracker.executor == null) {
                    tracker.executor = PeriodTracker.resolveCurrentPeriod(
                            player,
                            (PeriodList) tracker.downloadManager,
                            (Period) tracker.firstEntry,
                            (Window) tracker.context);
                }

                // The player must be an ExoPlayerImpl or this cast fails; its current index is
                // passed on to refresh the tracker's selection.
                int index = ((ExoPlayerImpl) player).getCurrentIndex();
                tracker.updateSelection(index);
                break;
            }
            case 2: {
                final EventRelay relay = (EventRelay) receiver;
                final EventSource source = (EventSource) argument;
                final SourceEvent event = (SourceEvent) extra;

                StreamSession session = relay.session;
                // The event in extra must be a FailureEvent; its cause is what the session is
                // finished with.
                Throwable cause = ((FailureEvent) event).cause;
                session.getClass();
                NullChecks.requireParameter(source, "source");
                NullChecks.requireParameter(cause, "cause");
                SourceEntry active = session.activeSource;

                // The session is finished only when the failing source is, by identity, the active
                // one, so failures from sources that were already replaced are ignored.
                if (active != null && source == active.source) {
                    // The active source is cleared before finishing, so a second failure from the
                    // same source finds no match and does nothing.
                    session.activeSource = null;
                    StreamSession.finish(session, active, false, cause, new FailureCallback(4, session, cause), 2);
                }
                break;
            }
            case 3: {
                final AudioTrack audioTrack = (AudioTrack) receiver;
                final Handler handler = (Handler) argument;
                final ReleaseListener listener = (ReleaseListener) extra;
                // The return sits inside the try, so the finally block always runs and control
                // never falls through into case 4; if flush or release throws, the finally block
                // still runs and the exception propagates.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The listener is notified only while the handler's looper thread is still
                    // alive, which avoids posting to a thread that has ended.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new DispatchRunnable2(13, listener));
                    }

                    // Shut down the shared executor once no release is pending.
                    synchronized (AudioTrackReleaser.releaseLock) {
                        if (--AudioTrackReleaser.pendingReleaseCount == 0) {
                            ExecutorService executor = AudioTrackReleaser.releaseExecutor;
                            // Throws NullPointerException if the executor field was already
                            // cleared.
                            executor.getClass();
                            executor.shutdown();
                            AudioTrackReleaser.releaseExecutor = null;
                        }
                    }
                }
            }
            // Cases 4 to 9 and the default case only unpack their three slots and pass them
            // unchanged to a static helper.
            case 4: {
                EglRenderer renderer = (EglRenderer) receiver;
                EglBase.Context sharedContext = (EglBase.Context) argument;
                int[] configAttributes = (int[]) extra;
                EglRenderer.d(renderer, sharedContext, configAttributes);
                break;
            }
            case 5: {
                EglRenderer renderer = (EglRenderer) receiver;
                CountDownLatch latch = (CountDownLatch) argument;
                EglRenderer.g(renderer, latch, (EglRenderer.FrameListener) extra);
                break;
            }
            case 6: {
                // The fully qualified name is needed because this renderer class has the same
                // simple name as the imported one used in cases 4 and 5.
                com.ss.bytertc.base.media.EglRenderer renderer = (com.ss.bytertc.base.media.EglRenderer) receiver;
                CountDownLatch latch = (CountDownLatch) argument;
                com.ss.bytertc.base.media.EglRenderer.FrameListener frameListener =
                        (com.ss.bytertc.base.media.EglRenderer.FrameListener) extra;
                com.ss.bytertc.base.media.EglRenderer.b(renderer, latch, frameListener);
                break;
            }
            case 7: {
                com.ss.bytertc.base.media.EglRenderer renderer = (com.ss.bytertc.base.media.EglRenderer) receiver;
                EglBase.Context sharedContext = (EglBase.Context) argument;
                int[] configAttributes = (int[]) extra;
                com.ss.bytertc.base.media.EglRenderer.e(renderer, sharedContext, configAttributes);
                break;
            }
            case 8: {
                RTCEngine engine = (RTCEngine) receiver;
                ScreenMediaType mediaType = (ScreenMediaType) argument;
                Intent data = (Intent) extra;
                BaseScreenCaptureRequestActivity.a(engine, mediaType, data);
                break;
            }
            case 9: {
                ByteRTCPlugin plugin = (ByteRTCPlugin) receiver;
                String name = (String) argument;
                MethodChannel.Result result = (MethodChannel.Result) extra;
                ByteRTCPlugin.b(plugin, name, result);
                break;
            }
            case 10: {
                final StateRequest request = (StateRequest) receiver;
                final String name = (String) argument;
                final StateEntry entry = (StateEntry) extra;

                // The target is reached through the request's owner, and its name is set even when
                // the entry carries no value.
                StateTarget target = (StateTarget) request.owner.target;
                StateRegistry registry = target.registry;
                target.name = name;
                StateValue value = entry.value();
                // Only a non-null value is stored under the entry's id and marks the registry
                // dirty; refresh() runs in both cases.
                if (value != null) {
                    StateStore store = registry.store;
                    int id = entry.id();
                    store.index.byId.put(id, value);
                    registry.dirty = true;
                }
                registry.refresh();
                break;
            }
            // Every kind outside 0 to 10 ends up here, so an unexpected kind is still cast as a
            // texture renderer task.
            default: {
                final TextureEglRenderer surfaceTextureRenderer = (TextureEglRenderer) receiver;
                final VideoFrame videoFrame = (VideoFrame) argument;
                final CountDownLatchI420Buffer latch = (CountDownLatchI420Buffer) extra;
                TextureEglRenderer.j(surfaceTextureRenderer, videoFrame, latch);
                break;
            }
        }
    }
}
