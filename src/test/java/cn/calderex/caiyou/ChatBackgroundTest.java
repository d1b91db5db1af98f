/*
 * Robolectric tests of the chat continuity feature, driven as Dart drives it: DartSide sends
 * method calls on the CHAT channel and records the calls coming back. The tests then inspect the
 * started ChatContinuityService, its notification, its framework media session and its audio
 * focus. They cover how update turns the generating, speech and paused flags into notification
 * text, actions, ongoing and foreground state, session metadata and playback state. They also
 * check how the generation deadline is carried over and fires, how taps, transport controls and
 * focus changes reach Dart, and how pausing and resuming set the background flag.
 */
package cn.calderex.caiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.ISessionCallback;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.media.session.m_2;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChatBackgroundTest {
    private static final String CHAT = DartSide.CHAT;
    private DartSide dart;

    @Before
    public void start() {
        dart = new DartSide();
    }

    /**
     * Pairs alternating keys and values, so args("a", 1) gives {a=1} and args() gives an empty
     * map.
     */
    static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Fails the test when DartSide has no started service to run.
     */
    private ChatContinuityService runStartedService() {
        ChatContinuityService service = dart.runStartedService();
        assertNotNull("no service started", service);
        return service;
    }

    private Notification notification() {
        // Reads the notification posted under id 4201, which is null once it has been removed.
        return shadowOf(dart.app.getSystemService(NotificationManager.class)).getNotification(4201);
    }

    /** What the service last handed its framework media session. */
    private static m_2 session(ChatContinuityService service) {
        return (m_2) service.session.m;
    }

    /** The system's side of the media session: the binder through which it delivers transport controls. */
    private static ISessionCallback system(ChatContinuityService service) {
        return ReflectionHelpers.getField(session(service).a, "mCbStub");
    }

    /**
     * FLAG_ONGOING_EVENT marks a notification that the user cannot swipe away.
     */
    private static boolean ongoing(Notification notification) {
        return (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0;
    }

    @Test
    public void updateShowsTheStateInTheServiceNotificationAndSession() {
        // A successful update replies success with no value and starts the service with an intent
        // that carries the state.
        assertEquals("success null", dart.send(CHAT, "update",
                args("generating", true, "title", "Hi", "conversationId", "c1")).toString());
        Intent started = shadowOf(dart.app).peekNextStartedService();
        assertFalse(started.getBooleanExtra("background", true));
        assertTrue(started.getBooleanExtra("notificationAllowed", false));
        // The deadline lies at least 330 seconds past now, matching the timeout test, where 329
        // seconds pass silently and the next second fires.
        assertTrue(started.getLongExtra("deadline", 0) >= SystemClock.elapsedRealtime() + 330_000);
        ChatContinuityService service = runStartedService();

        // While the state is only generating, the notification has no actions and is ongoing, and
        // the service runs with foreground type 1.
        Notification shown = notification();
        assertEquals("chat_progress", shown.getChannelId());
        assertEquals("Hi", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("正在回答…", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Example Chat", shown.publicVersion.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(0x7f07007b, shown.getSmallIcon().getResId());
        assertNull(shown.actions);
        assertTrue(ongoing(shown));
        assertEquals(1, service.getForegroundServiceType());

        // The session metadata mirrors the title, names the app as artist, and carries album art
        // 256 pixels wide.
        MediaMetadata metadata = session(service).g.m;
        assertEquals("Hi", metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
        assertEquals("Example Chat", metadata.getString(MediaMetadata.METADATA_KEY_ARTIST));
        assertEquals(256, metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART).getWidth());

        // A second update reaches the running service without starting another, and speech brings
        // two actions, foreground type 2, a playing state and held audio focus.
        dart.send(CHAT, "update", args("speech", true, "title", "Hi"));
        assertNull(shadowOf(dart.app).peekNextStartedService());
        shown = notification();
        assertEquals("Example Chat", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("暂停", shown.actions[0].title.toString());
        assertEquals("停止", shown.actions[1].title.toString());
        assertEquals(2, service.getForegroundServiceType());
        PlaybackState state = session(service).f.w;
        assertEquals(PlaybackState.STATE_PLAYING, state.getState());
        assertEquals(519L, state.getActions());
        assertEquals("cn.calderex.caiyou.STOP_SPEECH", state.getCustomActions().get(0).getAction());
        AudioManager audio = dart.app.getSystemService(AudioManager.class);
        assertNotNull(shadowOf(audio).getLastAudioFocusRequest());
        assertTrue(service.audioFocus.focusHeld);
    }

    @Test
    public void ongoingAndForegroundFollowTheState() {
        // Speech that is not paused keeps the notification ongoing and the service in the
        // foreground; pausing drops both and offers a play action instead.
        dart.send(CHAT, "update", args("speech", true));
        ChatContinuityService service = runStartedService();
        assertTrue(ongoing(notification()));
        assertTrue(service.foreground);

        dart.send(CHAT, "update", args("speech", true, "paused", true));
        Notification shown = notification();
        assertFalse(ongoing(shown));
        assertFalse(service.foreground);
        assertEquals("播放", shown.actions[0].title.toString());
        assertEquals(PlaybackState.STATE_PAUSED, session(service).f.w.getState());

        // With neither generating nor speaking there is nothing to show.
        dart.send(CHAT, "update", args());
        // An empty update stops the service, removes the notification and clears the static
        // instance.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(notification());
        assertNull(ChatContinuityService.instance);
    }

    @Test
    public void theDeadlineIsCarriedOverWhileGeneratingStaysTrue() {
        // The deadline is read from the bridge's stored state to check that it is kept, not
        // recomputed, across updates.
        dart.send(CHAT, "update", args("generating", true));
        Object first = dart.app.chatBridge.state.get("deadline");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        dart.send(CHAT, "update", args("generating", true));
        assertEquals(first, dart.app.chatBridge.state.get("deadline"));
        // Ending generating keeps the stored deadline too.
        dart.send(CHAT, "update", args("generating", false));
        assertEquals(first, dart.app.chatBridge.state.get("deadline"));
        dart.send(CHAT, "update", args("generating", true));
        // Only a fresh start of generating recomputes the deadline: after the clock moved 5
        // seconds, the new deadline is exactly 5000 ms later.
        assertEquals((Long) first + 5_000, dart.app.chatBridge.state.get("deadline"));
    }

    @Test
    public void completeKeepsTheNotificationAndStopRemovesIt() {
        dart.send(CHAT, "update", args("generating", true));
        ChatContinuityService service = runStartedService();
        // complete clears the stored state and stops the service but leaves its notification
        // posted.
        assertEquals("success null", dart.send(CHAT, "complete", null).toString());
        assertTrue(dart.app.chatBridge.state.isEmpty());
        assertNull(ChatContinuityService.instance);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNotNull(shadowOf(dart.app).getNextStoppedService());
        assertNotNull(notification());

        dart.send(CHAT, "update", args("generating", true));
        service = runStartedService();
        // stop also stops the service, but it removes the notification.
        assertEquals("success null", dart.send(CHAT, "stop", null).toString());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(notification());
    }

    @Test
    public void aTapOnTheNotificationOpensTheChatOnce() {
        dart.send(CHAT, "update", args("generating", true, "conversationId", "c1", "messageId", "m1"));
        runStartedService();
        // The tap's saved intent targets MainActivity, and the test replays it into the activity
        // twice.
        Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // Before Dart is ready the target waits, and takeLaunchTarget returns it once.
        dart.controller.newIntent(new Intent(tap));
        String target = "{\"conversationId\":\"c1\",\"messageId\":\"m1\"}";
        assertEquals("success " + target, dart.send(CHAT, "takeLaunchTarget", null).toString());
        assertEquals("success null", dart.send(CHAT, "takeLaunchTarget", null).toString());
        // Nothing was sent to Dart while the target waited.
        assertTrue(dart.calls.isEmpty());

        // Once the target has been taken, a second tap goes straight to Dart as an open call with
        // the same JSON.
        dart.controller.newIntent(new Intent(tap));
        assertEquals(CHAT + " open " + target, dart.calls.get(0));
    }

    @Test
    public void transportControlsReachDartAsActions() throws Exception {
        dart.send(CHAT, "update", args("speech", true));
        ChatContinuityService service = runStartedService();
        Intent pause = shadowOf(notification().actions[0].actionIntent).getSavedIntent();
        // The notification's pause action arrives through onStartCommand, and the other controls
        // arrive through the session binder the system uses.
        service.onStartCommand(pause, 0, 2);
        system(service).onPlay("com.android.systemui", 0, 1000);
        system(service).onCustomAction("com.android.systemui", 0, 1000, "cn.calderex.caiyou.STOP_SPEECH", null);
        system(service).onStop("com.android.systemui", 0, 1000);
        system(service).onPause("com.android.systemui", 0, 1000);
        // Idling lets queued calls reach Dart before the list is compared.
        DartSide.idle();
        // Both onCustomAction with the stop-speech action and onStop are expected to become stop.
        assertEquals(java.util.Arrays.asList(CHAT + " action pause", CHAT + " action play", CHAT + " action stop",
                CHAT + " action stop", CHAT + " action pause"), dart.calls);
        assertFalse(shadowOf(service).isStoppedBySelf());

        // With no listener a command stops the service.
        ChatContinuityService.commandListener = null;
        // commandListener is static, so clearing it affects every service instance until it is set
        // again.
        service.onStartCommand(new Intent(dart.app, ChatContinuityService.class).setAction("play"), 0, 3);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(notification());
    }

    @Test
    public void theGenerationDeadlineTellsDartAndEndsGenerating() {
        dart.send(CHAT, "update", args("generating", true, "speech", true, "paused", true));
        ChatContinuityService service = runStartedService();
        // Just under the 330-second deadline nothing reaches Dart, and the next second fires
        // timeout.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(329));
        DartSide.idle();
        assertTrue(dart.calls.isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        DartSide.idle();
        assertEquals(CHAT + " action timeout", dart.calls.get(0));
        // The timeout also ends generating in the service's own state, so the notification falls
        // back to the speech text.
        assertEquals(Boolean.FALSE, service.state.get("generating"));
        assertEquals("Example Chat", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The system's foreground-service timeout does the same, then stops the service.
        service.onTimeout(1, 1);
        assertEquals(CHAT + " action timeout", dart.calls.get(1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void audioFocusChangesReachDart() {
        dart.send(CHAT, "update", args("speech", true));
        runStartedService();
        AudioManager audio = dart.app.getSystemService(AudioManager.class);
        // The listener is taken from the last focus request the shadow saw, so the test calls it
        // as the system would.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // Each change maps to Dart actions: a repeated gain gives only unduck the second time, and
        // a permanent loss gives focusLoss.
        assertEquals(java.util.Arrays.asList(CHAT + " action duck", CHAT + " action focusPause",
                CHAT + " action unduck", CHAT + " action focusResume", CHAT + " action unduck",
                CHAT + " action focusLoss"), dart.calls);
    }

    @Test
    public void backgroundAccessIsReportedAndItsSettingsOpen() {
        // Under the Robolectric defaults, notifications are enabled and neither the battery
        // optimization exemption nor background restriction is reported.
        Map<?, ?> status = (Map<?, ?>) dart.send(CHAT, "backgroundAccessStatus", null).value;
        assertEquals(true, status.get("notificationsEnabled"));
        assertEquals(false, status.get("batteryOptimizationIgnored"));
        assertEquals(false, status.get("backgroundRestricted"));
        assertEquals(Build.MANUFACTURER, status.get("manufacturer"));
        assertEquals(Build.BRAND, status.get("brand"));

        // As on a phone, a screen that nothing handles falls back to the app's details screen.
        shadowOf(dart.app).checkActivities(true);
        ComponentName details = new ComponentName("com.android.settings", "AppDetails");
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        // A settings activity that accepts the app details intent with a package URI, so that
        // intent can resolve.
        shadowOf(dart.app.getPackageManager()).addActivityIfNotPresent(details);
        shadowOf(dart.app.getPackageManager()).addIntentFilterForActivity(details, filter);
        // Asking for the battery screen, which nothing handles, opens the details screen for the
        // package and replies true; an unknown name replies false.
        assertEquals("success true", dart.send(CHAT, "openBackgroundAccessSettings", "battery").toString());
        Intent opened = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("package:cn.calderex.caiyou", opened.getDataString());
        assertEquals("success false", dart.send(CHAT, "openBackgroundAccessSettings", "unknown").toString());
    }

    @Test
    public void leavingAndReturningSetTheBackgroundFlagAndSettleAPendingLogin() {
        dart.send(CHAT, "update", args("generating", true));
        ChatContinuityService service = runStartedService();
        DartSide.Reply login = new DartSide.Reply();
        // A pending login callback is planted so the test can see resuming complete it with
        // success and null.
        dart.app.wechatAuth.pendingCallback = login;

        // Pausing the activity marks the service state as background and puts the login flow into
        // waiting.
        dart.controller.pause();
        assertEquals(true, service.state.get("background"));
        assertTrue(dart.app.wechatAuth.waiting);
        // Resuming clears the flag, answers the callback with success and null, and drops it.
        dart.controller.resume();
        assertEquals(false, service.state.get("background"));
        assertEquals("success null", login.toString());
        assertNull(dart.app.wechatAuth.pendingCallback);
        assertFalse(dart.app.wechatAuth.waiting);
    }
}
