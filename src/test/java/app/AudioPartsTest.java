/*
 * Robolectric tests for the audio side. They cover muting and unmuting every stream, abandoning
 * focus through the stored request, turning focus changes into pause and resume events, telling a
 * listener of SCO link updates, and wrapping an object in a binder. Each test gets a fresh
 * controller whose two DelegateTask objects share one EventBridge, so the assertions read what
 * reached the sink and in what order.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import app.audio.AudioFocusController;
import app.audio.DelegateTask;
import app.audio.FocusChangeDispatcher;
import app.audio.PausedEvent;
import app.audio.ResumedEvent;
import app.bluetooth.ScoStateReceiver;
import app.events.EventBridge;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wrapper.ObjectWrapper;

@RunWith(RobolectricTestRunner.class)
public class AudioPartsTest {
    private Context context;
    private AudioManager audio;
    /**
     * Filled by the bridge's sink in publish order and shared across a test, so its indexes count
     * every event so far.
     */
    private final List<Object> events = new ArrayList<>();
    private AudioFocusController controller;

    @Before
    public void start() {
        context = RuntimeEnvironment.getApplication();
        audio = context.getSystemService(AudioManager.class);
        // Every event the sink receives is appended to events, and the sink returns Unit.INSTANCE
        // as a Kotlin function must; both DelegateTask objects are built on this one bridge.
        EventBridge bridge = new EventBridge((Function1<Object, Object>) event -> {
            events.add(event);
            return Unit.INSTANCE;
        });
        controller = new AudioFocusController(context, new Handler(Looper.getMainLooper()),
                new DelegateTask(bridge, 0), new DelegateTask(bridge, 1));
    }

    @Test
    public void muteSilencesEveryStreamAndUnmuteRestoresItsVolume() {
        // The ring volume is read first so the test can check that unmute returns a stream with no
        // stored default to its earlier level.
        int ring = audio.getStreamVolume(AudioManager.STREAM_RING);
        controller.mute(true);
        for (int stream : AudioFocusController.streams) {
            assertTrue(audio.isStreamMute(stream));
        }
        // A stored default of 4 for the music stream is what unmute is expected to restore, not
        // the level the stream had before muting.
        controller.getStreamVolumeDefaults().put(AudioManager.STREAM_MUSIC, 4);
        controller.mute(false);
        for (int stream : AudioFocusController.streams) {
            assertFalse(audio.isStreamMute(stream));
        }
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(ring, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void releaseAbandonsFocusThroughTheStoredRequest() {
        AudioFocusRequest request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(change -> { }).build();
        controller.setFocusRequest(request);
        controller.focusListener = change -> { };
        controller.release();
        // The shadow records the abandoned request, and it must be the same instance that was
        // stored, not a rebuilt one.
        assertSame(request, shadowOf(audio).getLastAbandonedAudioFocusRequest());
        assertNull(controller.getFocusRequest());
        assertNull(controller.focusListener);
    }

    @Test
    public void focusChangesBecomePauseAndResumeEventsOnTheControllersThread() throws Exception {
        // The shared reference names the current listener, and pointing it at the dispatcher is
        // what lets its changes take effect.
        Ref.ObjectRef current = new Ref.ObjectRef();
        FocusChangeDispatcher dispatcher = new FocusChangeDispatcher(controller, current);
        current.element = dispatcher;
        controller.focusListener = dispatcher;

        // On the main looper's own thread both changes are handled at once: a transient loss
        // pauses and a gain resumes.
        dispatcher.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        dispatcher.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(List.of(PausedEvent.INSTANCE, ResumedEvent.INSTANCE), events);

        // From another thread the change is posted to the controller's thread.
        Thread other = new Thread(() -> dispatcher.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK));
        other.start();
        other.join();
        // Still two events, because the change from the other thread is only queued; idling the
        // main looper runs it as the third event.
        assertEquals(2, events.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PausedEvent.INSTANCE, events.get(2));

        // A permanent loss abandons focus, which clears the listener, and then pauses.
        dispatcher.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(PausedEvent.INSTANCE, events.get(3));
        // Abandoning focus clears the controller's listener, which leaves this dispatcher no
        // longer current.
        assertNull(controller.focusListener);

        // The dispatcher is no longer the current listener: later changes are ignored.
        dispatcher.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(4, events.size());
    }

    @Test
    public void aConnectedScoLinkTellsTheListenerOnceAndAFailedOneNot() {
        // told[0] counts calls for the registered receiver, and told[1] counts calls for the
        // receiver fed intents directly.
        int[] told = new int[2];
        ScoStateReceiver connected = new ScoStateReceiver(context, new Handler(Looper.getMainLooper()));
        connected.setListener(() -> told[0]++);
        context.registerReceiver(connected, connected.getFilter());
        // Connecting, disconnected and an unlisted value must not tell the listener.
        for (int state : new int[] {AudioManager.SCO_AUDIO_STATE_CONNECTING, AudioManager.SCO_AUDIO_STATE_DISCONNECTED, 42}) {
            context.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED).putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, state));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, told[0]);
        // Two connected broadcasts in a row are expected to tell the listener only once.
        for (int i = 0; i < 2; i++) {
            context.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                    .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, told[0]);

        ScoStateReceiver failed = new ScoStateReceiver(context, new Handler(Looper.getMainLooper()));
        failed.setListener(() -> told[1]++);
        // Calling onReceive directly skips registration and the looper, so the count changes at
        // once.
        failed.onReceive(context, new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR));
        assertEquals(0, told[1]);
        // A later connection is still told.
        failed.onReceive(context, new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED));
        assertEquals(1, told[1]);
    }

    @Test
    public void anObjectWrapperIsABinderUnderTheObjectWrapperDescriptor() {
        Object value = new Object();
        ObjectWrapper wrapper = new ObjectWrapper(value);
        // The wrapper answers to this descriptor string, and querying the same string returns the
        // wrapper itself.
        assertEquals("com.google.android.gms.dynamic.IObjectWrapper", wrapper.getInterfaceDescriptor());
        assertSame(wrapper, wrapper.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper"));
        assertSame(value, wrapper.value);
    }
}
