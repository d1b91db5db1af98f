/*
 * Implements many unrelated callback interfaces in one class, where kind picks the branch and
 * target holds the object that branch works on. Each method casts target to the type its branch
 * expects. Player and stats events pass through dispatch, cue batches through accept, and
 * reflective object creation through construct. onMethodCall serves Flutter calls for an updater,
 * a chat background manager or an authorization helper. The secondary constructors map particular
 * event shapes onto fixed kinds and keep only target. A kind paired with the wrong target fails
 * with ClassCastException at the first cast.
 */
package app.background

import analytics.EventContext
import analytics.PlaybackStatsTracker

import async.CompletionListener
import async.Operation
import async.SuccessListener

import captions.CaptionGroup

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import channel.ReplyHandler

import collections.ItemsBuilder

import construction.InstanceAllocator
import construction.InstanceFactory

import engine.DecoderStats
import engine.PlayerEngine

import extract.SampleCallback

import keyboard.KeyEventResponder

import loading.LoadInfo

import media.DataBuffer
import media.ListenerEvent
import media.Util
import media.ValueConsumer

import notifications.NotificationChecker

import player.Period
import player.PlaybackError
import player.PlayerAttributes
import player.PlayerListener
import player.TrackInfo

import reader.CaptionReader

import reflection.ReflectionSupport

import requests.PendingRequest

import session.SessionController

import source.LoadData

import subtitle.CueBatch
import subtitle.EncodedSample
import subtitle.SubtitleWriter

import track.PositionMapper
import track.SeiParser
import track.StreamInfo

import ui.ViewPredicate

import verify.CheckResponse

import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import android.view.View

import cn.calderex.caiyou.ChatContinuityService

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ExecutorService

import org.json.JSONException
import org.json.JSONObject

// Shared callback object; [kind] selects which behaviour runs and [target] is its receiver.
class TaskHandler(
    public val kind: Int,
    public val target: Any?,
) : MethodChannel.MethodCallHandler, PositionMapper, ReplyHandler, InstanceFactory, ListenerEvent, ViewPredicate, ValueConsumer,
    SampleCallback, SuccessListener, CompletionListener {

    // The event context is not kept; only the target and kind are stored.
    constructor(eventContext: EventContext, target: Any?, kind: Int) : this(kind, target)

    constructor(eventContext: EventContext, target: Any?, elapsedMs: Long) : this(23, target)

    // Load errors only keep the load data.
    constructor(
        eventContext: EventContext,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) : this(22, loadData)

    /**
     * Kinds 13 to 18 forward target to a PlayerListener callback. Kind 16 reads the period from
     * the engine's current playback state instead of from a stored Period. Kinds 20 to 22 set or
     * add to fields on a PlaybackStatsTracker.
     */
    public override fun dispatch(view: Any?) {
        when (kind) {
            13 -> (view as PlayerListener).onPeriodChanged(target as Period)
            14 -> (view as PlayerListener).onAttributesChanged(target as PlayerAttributes)
            15 -> (view as PlayerListener).onCaptionGroup(target as CaptionGroup)
            16 -> (view as PlayerListener).onPeriodChanged((target as PlayerEngine).playbackState.period)
            17 -> (view as PlayerListener).onTracksChanged(target as TrackInfo)
            18 -> (view as PlayerListener).onCaptionList(target as List<*>)
            20 -> (view as PlaybackStatsTracker).pendingError = target as PlaybackError
            21 -> {
                val stats = target as DecoderStats
                (view as PlaybackStatsTracker).apply {
                    // Counts accumulate across calls. For example, stats with 2 dropped buffers
                    // followed by stats with 3 raise droppedFrames by 5 in total.
                    droppedFrames += stats.droppedBuffers
                    renderedFrames += stats.renderedBuffers
                }
            }
            22 -> {
                val loadData = target as LoadData
                (view as PlaybackStatsTracker).apply { loadErrorType = loadData.dataType }
            }
            else -> view as PlaybackStatsTracker
        }
    }

    /**
     * Kind 8 turns each cue batch into an encoded sample for the subtitle writer. Every other kind
     * appends the batch, unchanged, to an ItemsBuilder.
     */
    public override fun accept(result: Any?) {
        when (kind) {
            8 -> (target as SubtitleWriter).run {
                val batch = result as CueBatch
                val sample = EncodedSample(batch.startTimeUs, com.apm.lite.d_2.h(batch.durationUs, batch.cues))
                // Every sample is added to samples, whether or not it is written below.
                samples.add(sample)
                // The sample is written when seekTimeUs holds exactly this value, or when the
                // batch ends at or after seekTimeUs. With seekTimeUs 5,000,000, a batch ending at
                // 4,000,000 is only stored, while one ending at 5,000,000 is also written.
                if (seekTimeUs == -9223372036854775807L || batch.endTimeUs >= seekTimeUs) writeSample(sample)
            }
            else -> (target as ItemsBuilder).add(result as CueBatch)
        }
    }

    /**
     * Returns true when view is an instance of any class in target. An empty array gives false.
     */
    public override fun matches(view: View): Boolean {
        for (element in (target as Array<Class<*>>)) {
            if (element.isInstance(view)) return true
        }
        return false
    }

    public override fun onSuccess(result: Any?) {
        (target as SessionController).run {
            // Re-applies the controller's current value. The success result itself is not read.
            update(current)
        }
    }

    // Converts a position in microseconds to a sample index within the stream.
    public override fun indexForTime(positionUs: Long): Long {
        // Multiplying before dividing keeps sub-second precision, and the clamp keeps the index in
        // range. At 44100 Hz, 1,500,000 us gives 66150. A negative position gives 0, and a
        // position past the end gives totalSamples - 1.
        return Util.constrainValue(
            positionUs * (target as StreamInfo).sampleRate / 1000000L,
            0,
            (target as StreamInfo).totalSamples - 1
        )
    }

    public override fun onSample(
        timeUs: Long,
        streamEndPositionUs: DataBuffer,
    ) {
        when (kind) {
            26 -> SeiParser.consume(timeUs, streamEndPositionUs, (target as CaptionReader).outputs)
            else -> SeiParser.consumeUserData(timeUs, streamEndPositionUs, (target as CaptionReader).outputs)
        }
    }

    /**
     * Kind 6 invokes a stored no-argument constructor through reflection. Other kinds pass the
     * class to InstanceAllocator. Any failure is rethrown as a RuntimeException naming the
     * constructor or the type.
     */
    public override fun construct(): Any? {
        return when (kind) {
            6 -> {
                val constructor = target as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionSupport.describeConstructor(constructor) +
                            "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // The exception thrown by the constructor body is attached as the cause, not
                    // the reflection wrapper around it.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionSupport.describeConstructor(constructor) +
                            "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
            else -> {
                val type = target as Class<*>
                try {
                    InstanceAllocator.INSTANCE.allocate(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type +
                            ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    public override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            // The call is handed to the updater's executor together with result, so this method
            // returns before the call is answered.
            0 -> (target as AppUpdater).run {
                (executor as ExecutorService).execute(
                    DispatchTask(
                        this,
                        call,
                        result,
                        0
                    )
                )
            }

            1 -> (target as ChatBackgroundManager).run {
                val context = application
                when (call.method) {
                    "update" -> {
                        // Copies the decoded arguments map, so the keys added below do not change
                        // the call's own arguments.
                        @Suppress("UNCHECKED_CAST") val next =
                            HashMap(call.arguments as Map<String, Any?>)
                        next["background"] = !enabled
                        next["notificationAllowed"] =
                            NotificationChecker(context).manager.areNotificationsEnabled()
                        // A deadline starts only when generating turns true after a state without
                        // it. For example, such an update at elapsed 1,000,000 ms sets the
                        // deadline to 1,330,000. Later updates carry the stored deadline forward.
                        val deadline =
                            next["generating"] == java.lang.Boolean.TRUE &&
                                    state["generating"] != java.lang.Boolean.TRUE
                        next["deadline"] = if (deadline)
                            SystemClock.elapsedRealtime() + 330_000
                        else state["deadline"]
                        // The whole map is replaced, so keys missing from this update are dropped,
                        // except the ones set above.
                        state = next
                        startBackgroundService()
                        result.success(null)
                    }

                    "complete" -> {
                        // complete and stop differ only in the flag passed to stopPlayback and the
                        // log line. Both clear state, so the next generating update starts a fresh
                        // deadline.
                        state.clear()
                        ChatContinuityService.instance?.stopPlayback(false)
                        context.stopService(
                            Intent(
                                context,
                                ChatContinuityService::class.java
                            )
                        )
                        Log.i("AppBackground", "completion notification handoff")
                        result.success(null)
                    }

                    "stop" -> {
                        state.clear()
                        ChatContinuityService.instance?.stopPlayback(true)
                        context.stopService(
                            Intent(
                                context,
                                ChatContinuityService::class.java
                            )
                        )
                        result.success(null)
                    }

                    "takeLaunchTarget" -> {
                        // Marks the manager ready and hands over the pending target once. It is
                        // cleared after the reply, so a second call gets null until a new target
                        // is set.
                        ready = true
                        val target = pendingChatTarget
                        result.success(target)
                        pendingChatTarget = null
                    }

                    "openBackgroundAccessSettings" -> {
                        var opened = false
                        val mainActivity = activity
                        if (mainActivity != null) {
                            // Without an activity, no settings screen is opened and the reply is
                            // false. The argument must be a String, or the cast fails.
                            opened = SettingsLauncher(mainActivity, 0).openSettings(call.arguments as String)
                        }
                        result.success(opened)
                    }

                    "backgroundAccessStatus" -> {
                        val notifications = NotificationChecker(context).manager.areNotificationsEnabled()
                        // backgroundRestricted is reported as null below API 28, because
                        // ActivityManager.isBackgroundRestricted is only called from 28 on.
                        result.success(
                            mapOf(
                                "notificationsEnabled" to notifications,
                                "batteryOptimizationIgnored" to context.getSystemService(
                                    PowerManager::class.java
                                )
                                    .isIgnoringBatteryOptimizations(context.packageName),
                                "backgroundRestricted" to if (Build.VERSION.SDK_INT >= 28)
                                    context.getSystemService(ActivityManager::class.java)
                                        .isBackgroundRestricted
                                else null,
                                "manufacturer" to Build.MANUFACTURER,
                                "brand" to Build.BRAND,
                            )
                        )
                    }

                    else -> result.notImplemented()
                }
            }

            else -> (target as WechatAuthHelper).apply {
                if (call.method != "authorize") {
                    result.notImplemented()
                    return@apply
                }
                // Only one authorization may be pending at a time. A second call while
                // pendingCallback is set gets a busy error and leaves the first in place.
                if (pendingCallback != null) {
                    result.error("busy", "正在等待微信授权", null)
                    return@apply
                }
                // The API object is created on first use and cached in api for later calls.
                val wx = api ?: WXAPIFactory.createWXAPI(
                    app,
                    "YOUR_WECHAT_APP_ID",
                    true
                ).also { api = it }
                if (!wx.isWXAppInstalled) {
                    result.error(
                        "not_installed",
                        "请先安装微信，再使用微信登录",
                        null
                    )
                    return@apply
                }
                if (!wx.registerApp("YOUR_WECHAT_APP_ID")) {
                    result.error("unavailable", "微信登录初始化失败，请重试", null)
                    return@apply
                }
                // The same random value is stored in pendingRequestId and sent as the request's
                // state.
                val state = UUID.randomUUID().toString()
                pendingCallback = result
                pendingRequestId = state
                // timeoutTask is posted with a 120000 ms (two minute) delay before the request is
                // sent, so it is already scheduled even if sending fails.
                handler.postDelayed(
                    timeoutTask,
                    120000L
                )
                val request = SendAuth.Req().apply {
                    scope = "snsapi_userinfo"
                    this.state = state
                }
                try {
                    // A false return and a RuntimeException from sendReq both go to reportError
                    // with the same code and message, after the callback and timeout have already
                    // been set.
                    if (!wx.sendReq(request)) {
                        reportError(
                            "unavailable",
                            "无法打开微信授权，请重试"
                        )
                    }
                } catch (e: RuntimeException) {
                    reportError("unavailable", "无法打开微信授权，请重试")
                }
            }
        }
    }

    /**
     * Reads the handled flag from the JSON reply and passes it to the KeyEventResponder held by
     * the outer handler's target. A null message, or a handled value that cannot be read as a
     * boolean, gives false.
     */
    public override fun reply(message: Any?) {
        val outer = target as TaskHandler
        val handled = try {
            message != null && (message as JSONObject).getBoolean("handled")
        } catch (e: JSONException) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            false
        }
        (outer.target as KeyEventResponder).onKeyEventHandled(handled)
    }

    public override fun onComplete(operation: Operation) {
        (target as PendingRequest).apply {
            // A failed operation and a successful one with a null response both get the same error
            // code and message pair.
            if (!operation.succeeded()) {
                result.error(com.ss.bytertc.engine.a_2.b(3), com.ss.bytertc.engine.a_2.a(3), null)
                return@apply
            }
            val response = operation.outcome() as CheckResponse?
            if (response != null) {
                val verdict = response.details.verdict
                // Either verdict flag being true counts as passing. A null verdict gives false.
                result.success(verdict?.passed == true || verdict?.alternatePassed == true)
                return@apply
            }
            result.error(com.ss.bytertc.engine.a_2.b(3), com.ss.bytertc.engine.a_2.a(3), null)
        }
    }
}
