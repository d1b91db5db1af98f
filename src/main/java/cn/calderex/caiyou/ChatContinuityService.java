/*
 * Runs a started service that mirrors a chat's progress into system UI: a media session, a
 * notification with id 4201 on the chat_progress channel, foreground status and audio focus.
 * Intents with no action carry a state snapshot in their extras; updateState stores it, arms the
 * generation timeout and calls updateNotification, which derives everything from the generating,
 * speech and paused flags. Intents with an action, such as those from the notification buttons, go
 * to the static commandListener. onCreate must run first, since session and audioFocus are set
 * there and later methods throw UninitializedPropertyAccessException without them.
 */
package cn.calderex.caiyou;

import app.background.ActionFunction;
import app.background.AudioFocusHelper;
import app.background.DeferredAction;
import app.background.DispatchRunnable2;
import app.background.MediaSessionCallback;
import app.background.ResultMapper;

import platform.ApiCompat;

import D2.e;

import R.c_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.b_2;
import android.support.v4.media.session.m_2;
import android.support.v4.media.session.q_2;
import android.support.v4.media.session.r_2;
import android.support.v4.media.session.s_2;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import s.x;

public final class ChatContinuityService extends Service {
    /**
     * Receives every action string from onStartCommand; while it is null, any action stops the
     * service and removes its notification.
     */
    public static ActionFunction commandListener;
    /**
     * Set in onCreate; stopPlayback and onDestroy clear it only while it still points at this
     * service, so a newer instance is left in place.
     */
    public static ChatContinuityService instance;
    public q_2 session;
    public AudioFocusHelper audioFocus;
    /**
     * The latest snapshot from updateState; each update replaces it whole, so a key left out reads
     * as absent and its flag as false. Starts empty.
     */
    public Map state;
    /**
     * Computed on first getValue and reused in configureNotification and for the ALBUM_ART and
     * DISPLAY_ICON metadata.
     */
    public final Lazy artwork;
    /**
     * Bound to the main looper, so timeoutTask runs on the main thread whichever thread posts it.
     */
    public final Handler handler;
    /**
     * Posted with a delay by updateState while a reply is generating, run directly by onTimeout,
     * and removed by stopPlayback and onDestroy.
     */
    public final DispatchRunnable2 timeoutTask;
    /**
     * True while the service is in the foreground state; it decides whether stopForeground is
     * needed before falling back to a plain notify.
     */
    public boolean foreground;

    public ChatContinuityService() {
        DeferredAction deferredAction = new DeferredAction(0, this);
        this.artwork = LazyKt.lazy(deferredAction);
        this.state = MapsKt.emptyMap();
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutTask = new DispatchRunnable2(0, this);
    }

    /**
     * Fills builder with the play or pause toggle, the stop control and a style tied to the
     * session; within this class it is called only while speaking, for both the public and the
     * private notification.
     */
    public final void configureNotification(s.f_2 builder, boolean paused) {
        builder.o = s.f_2.c("Example Chat");
        builder.e((Bitmap) this.artwork.getValue());
        builder.x = "transport";
        // The toggle offers what a tap would do: play while paused, pause otherwise, and its
        // intent carries the matching action back to onStartCommand.
        int icon = android.R.drawable.ic_media_play;
        String label = "播放";
        String action = "play";
        if (!paused) {
            icon = android.R.drawable.ic_media_pause;
            label = "暂停";
            action = "pause";
        }
        // Request codes 1 and 2 keep the toggle and stop PendingIntents apart from each other and
        // from the activity intent that uses code 4201.
        PendingIntent toggleIntent = PendingIntent.getService(this, 1, new Intent(this, ChatContinuityService.class).setAction(action), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(toggleIntent, "getService(...)");
        builder.a(icon, label, toggleIntent);
        PendingIntent stopIntent = PendingIntent.getService(this, 2, new Intent(this, ChatContinuityService.class).setAction("stop"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(stopIntent, "getService(...)");
        builder.a(android.R.drawable.ic_menu_close_clear_cancel, "停止", stopIntent);
        c_2 style = new c_2();
        q_2 session = this.session;
        if (session != null) {
            style.f = ((m_2) session.m).c;
            style.e = new int[]{0, 1};
            builder.f(style);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("session");
        throw null;
    }

    /**
     * Tears the service down: clears the static instance, cancels the pending timeout, gives up
     * audio focus, deactivates the session, leaves the foreground and stops itself. Without
     * audioFocus or session from onCreate it throws after only the instance and timeout have been
     * cleared.
     */
    public final void stopPlayback(boolean removeNotification) {
        if (instance == this) {
            instance = null;
        }
        this.handler.removeCallbacks(this.timeoutTask);
        AudioFocusHelper audioFocusHelper = this.audioFocus;
        if (audioFocusHelper != null) {
            audioFocusHelper.abandonFocus();
            q_2 session = this.session;
            if (session != null) {
                ((m_2) session.m).a.setActive(false);
                Iterator it = ((ArrayList) session.n).iterator();
                if (it.hasNext()) {
                    throw D.h_2.g(it);
                }
                // Removing takes the notification away with the foreground state. Detaching keeps it
                // visible.
                stopForeground(removeNotification ? STOP_FOREGROUND_REMOVE : STOP_FOREGROUND_DETACH);
                // stopForeground only removes a notification tied to the foreground state, while
                // updateNotification may have posted 4201 with notify outside it, so the id is
                // cancelled as well.
                if (removeNotification) {
                    getSystemService(NotificationManager.class).cancel(4201);
                }
                this.foreground = false;
                // With no bound clients, stopSelf ends the service and onDestroy then releases the
                // session.
                stopSelf();
                Log.d("ChatBackground", "service stopped");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("focus");
        throw null;
    }

    /**
     * Rebuilds all system UI from state; a flag counts only when its value is Boolean.TRUE. With
     * neither generating nor speech the service stops; otherwise it refreshes the session's
     * activity, active state, metadata and playback state, builds public and private
     * notifications, enters or leaves the foreground, and takes or drops audio focus to match.
     */
    public final void updateNotification() {
        try {
            boolean speaking = Intrinsics.areEqual(this.state.get("speech"), Boolean.TRUE);
            boolean paused = Intrinsics.areEqual(this.state.get("paused"), Boolean.TRUE);
            boolean generating = Intrinsics.areEqual(this.state.get("generating"), Boolean.TRUE);
            // media means audible speech. Example: speech true and paused true gives media false.
            boolean media = speaking && !paused;
            if (!generating && !speaking) {
                stopPlayback(true);
                return;
            }
            Object titleValue = this.state.get("title");
            String title = titleValue instanceof String ? (String) titleValue : null;
            if (title == null) {
                title = "Example Chat";
            }
            // The target identifies the chat to open from the notification; org.json removes a key
            // whose value is null, so a missing id is left out of the JSON instead of being
            // written as null.
            JSONObject target = new JSONObject();
            target.put("conversationId", this.state.get("conversationId"));
            target.put("messageId", this.state.get("messageId"));
            String targetJson = target.toString();
            Intrinsics.checkNotNullExpressionValue(targetJson, "toString(...)");
            Intent intent = new Intent(this, MainActivity.class);
            // An existing MainActivity is reused instead of stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("chat_target", targetJson);
            // The same request code 4201 with FLAG_UPDATE_CURRENT makes each rebuild replace the
            // extras of the one pending activity intent, so the latest chat_target wins.
            PendingIntent activity = PendingIntent.getActivity(this, 4201, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            q_2 session = this.session;
            if (session != null) {
                ((m_2) session.m).a.setSessionActivity(activity);
                q_2 session2 = this.session;
                // The session is marked active whenever speech is set, paused or not.
                if (session2 != null) {
                    ((m_2) session2.m).a.setActive(speaking);
                    Iterator it = ((ArrayList) session2.n).iterator();
                    if (it.hasNext()) {
                        throw D.h_2.g(it);
                    }
                    q_2 session3 = this.session;
                    if (session3 != null) {
                        // The metadata uses the state title for both title keys, the fixed label
                        // as artist, and the same artwork bitmap for both image keys.
                        e metadataBuilder = new e(20);
                        metadataBuilder.y("android.media.metadata.TITLE", title);
                        metadataBuilder.y("android.media.metadata.DISPLAY_TITLE", title);
                        metadataBuilder.y("android.media.metadata.ARTIST", "Example Chat");
                        metadataBuilder.x((Bitmap) this.artwork.getValue(), "android.media.metadata.ALBUM_ART");
                        metadataBuilder.x((Bitmap) this.artwork.getValue(), "android.media.metadata.DISPLAY_ICON");
                        MediaMetadataCompat mediaMetadataCompat = new MediaMetadataCompat((Bundle) metadataBuilder.m);
                        m_2 impl = (m_2) session3.m;
                        impl.g = mediaMetadataCompat;
                        MediaSession mediaSession = impl.a;
                        // The framework MediaMetadata is made once by writing the compat object to
                        // a Parcel and reading it back, then kept on the compat object for reuse.
                        if (mediaMetadataCompat.m == null) {
                            Parcel obtain = Parcel.obtain();
                            mediaMetadataCompat.writeToParcel(obtain, 0);
                            obtain.setDataPosition(0);
                            mediaMetadataCompat.m = MediaMetadata.CREATOR.createFromParcel(obtain);
                            obtain.recycle();
                        }
                        mediaSession.setMetadata(mediaMetadataCompat.m);
                        q_2 session4 = this.session;
                        if (session4 != null) {
                            ArrayList list = new ArrayList<>();
                            // Every playback state carries one custom stop action.
                            list.add(new PlaybackStateCompat.CustomAction("cn.calderex.caiyou.STOP_SPEECH", "停止", android.R.drawable.ic_menu_close_clear_cancel));
                            // Unknown position -1 and speed 0 or 1; the actions are play/pause, play, pause
                            // and stop.
                            PlaybackStateCompat playbackState = new PlaybackStateCompat(paused ? PlaybackState.STATE_PAUSED : PlaybackState.STATE_PLAYING, -1L, 0L, paused ? 0.0f : 1.0f,
                                    PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_STOP, 0, null, SystemClock.elapsedRealtime(), list, -1L, null);
                            m_2 impl2 = (m_2) session4.m;
                            impl2.f = playbackState;
                            // Under the lock, each registered callback gets the new state, walking
                            // from the last index down; a RemoteException from one is ignored so
                            // the rest still receive it, and finishBroadcast closes the
                            // beginBroadcast pass.
                            synchronized (impl2.d) {
                                for (int index = impl2.e.beginBroadcast() - 1; index >= 0; index--) {
                                    try {
                                        ((b_2) impl2.e.getBroadcastItem(index)).Y(playbackState);
                                    } catch (RemoteException ignored) {
                                    }
                                }
                                impl2.e.finishBroadcast();
                            }
                            MediaSession mediaSession2 = impl2.a;
                            // As with the metadata, the framework PlaybackState is converted from
                            // the compat fields, each custom action included, only when none is
                            // cached yet, then kept for reuse.
                            if (playbackState.w == null) {
                                PlaybackState.Builder stateBuilder = r_2.d();
                                r_2.x(stateBuilder, playbackState.g, playbackState.m, playbackState.o, playbackState.s);
                                r_2.u(stateBuilder, playbackState.n);
                                r_2.s(stateBuilder, playbackState.p);
                                r_2.v(stateBuilder, playbackState.r);
                                Iterator actions = playbackState.t.iterator();
                                while (actions.hasNext()) {
                                    PlaybackStateCompat.CustomAction customAction = (PlaybackStateCompat.CustomAction) actions.next();
                                    PlaybackState.CustomAction.Builder actionBuilder = r_2.e(customAction.g, customAction.m, customAction.n);
                                    r_2.w(actionBuilder, customAction.o);
                                    r_2.a(stateBuilder, r_2.b(actionBuilder));
                                }
                                r_2.t(stateBuilder, playbackState.u);
                                s_2.b(stateBuilder, playbackState.v);
                                playbackState.w = r_2.c(stateBuilder);
                            }
                            mediaSession2.setPlaybackState(playbackState.w);
                            // A second notification with VISIBILITY_PUBLIC carries only the fixed
                            // label, never the chat title, plus the same activity intent and,
                            // while speaking, the controls.
                            s.f_2 publicBuilder = new s.f_2(this, "chat_progress");
                            publicBuilder.I.icon = 2131165307;
                            publicBuilder.e = s.f_2.c("Example Chat");
                            publicBuilder.g = activity;
                            publicBuilder.A = Notification.VISIBILITY_PUBLIC;
                            publicBuilder.l = false;
                            publicBuilder.J = true;
                            if (speaking) {
                                configureNotification(publicBuilder, paused);
                            }
                            Notification publicNotification = publicBuilder.b();
                            Intrinsics.checkNotNullExpressionValue(publicNotification, "build(...)");
                            s.f_2 builder = new s.f_2(this, "chat_progress");
                            builder.I.icon = 2131165307;
                            builder.e = s.f_2.c(title);
                            String content;
                            // Example: generating true shows the in-progress text even when speech
                            // is set too.
                            if (generating) {
                                content = "正在回答…";
                            } else if (speaking) {
                                content = "Example Chat";
                            } else {
                                Object contentValue = this.state.get("content");
                                if (!(contentValue instanceof String)) {
                                    content = null;
                                } else {
                                    content = (String) contentValue;
                                }
                            }
                            builder.f = s.f_2.c(content);
                            builder.g = activity;
                            // FLAG_ONLY_ALERT_ONCE keeps each rebuild under the same id from
                            // alerting again.
                            builder.d(Notification.FLAG_ONLY_ALERT_ONCE, true);
                            builder.l = false;
                            builder.A = Notification.VISIBILITY_PRIVATE;
                            builder.B = publicNotification;
                            // The notification can be swiped away only when nothing is generating
                            // and no speech is audible, for example while speech is paused.
                            boolean ongoing = generating || media;
                            builder.d(Notification.FLAG_ONGOING_EVENT, ongoing);
                            builder.J = true;
                            // FOREGROUND_SERVICE_IMMEDIATE shows the notification at once instead
                            // of letting the system defer it after the service enters the
                            // foreground.
                            builder.G = Notification.FOREGROUND_SERVICE_IMMEDIATE;
                            if (speaking) {
                                configureNotification(builder, paused);
                            }
                            Notification notification = builder.b();
                            Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
                            // Detaching leaves foreground while keeping the notification,
                            // which is then reposted under the same id 4201.
                            if (!generating && !media) {
                                if (this.foreground) {
                                    stopForeground(STOP_FOREGROUND_DETACH);
                                }
                                this.foreground = false;
                                getSystemService(NotificationManager.class).notify(4201, notification);
                            } else {
                                // Foreground service type: data sync while generating, media playback while speaking.
                                int serviceType = generating ? ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC : 0;
                                // Example: generating with paused speech gives DATA_SYNC alone;
                                // audible speech without generating gives MEDIA_PLAYBACK alone;
                                // both give the two bits combined. This branch is reached only
                                // when at least one holds, so the type is never 0.
                                if (media) {
                                    serviceType |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
                                }
                                // The calls for API 34 and API 29 and above pass serviceType;
                                // below 29 the type is not passed at all.
                                if (Build.VERSION.SDK_INT >= 34) {
                                    x.f(this, notification, serviceType);
                                } else if (Build.VERSION.SDK_INT >= 29) {
                                    x.e(this, notification, serviceType);
                                } else {
                                    startForeground(4201, notification);
                                }
                                this.foreground = true;
                            }
                            AudioFocusHelper audioFocusHelper = this.audioFocus;
                            if (audioFocusHelper != null) {
                                AudioManager audioManager = audioFocusHelper.audioManager;
                                // wasPlaying takes the same value as media.
                                audioFocusHelper.wasPlaying = speaking && !paused;
                                // Focus is dropped when speech is not set, or when paused is set
                                // while the helper's own paused flag is not; it is requested only
                                // while audible and not already held, so repeated updates do not
                                // request it again.
                                if (!speaking || (paused && !audioFocusHelper.paused)) {
                                    audioFocusHelper.abandonFocus();
                                } else if (audioFocusHelper.wasPlaying && !audioFocusHelper.focusHeld) {
                                    int requestAudioFocus;
                                    // From API 26 the prepared AudioFocusRequest is used and must
                                    // be non-null; older versions pass the listener with
                                    // STREAM_MUSIC and AUDIOFOCUS_GAIN.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        AudioFocusRequest audioFocusRequest = audioFocusHelper.focusRequest;
                                        Intrinsics.checkNotNull(audioFocusRequest);
                                        requestAudioFocus = audioManager.requestAudioFocus(audioFocusRequest);
                                    } else {
                                        requestAudioFocus = audioManager.requestAudioFocus(audioFocusHelper.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                                    }
                                    // Any result but granted is reported as "focusLoss".
                                    boolean granted = requestAudioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                                    audioFocusHelper.focusHeld = granted;
                                    if (!granted) {
                                        audioFocusHelper.listener.invoke("focusLoss");
                                    }
                                }
                                Log.d("ChatBackground", "state dataSync=" + generating + " media=" + media + " paused=" + paused);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("focus");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("session");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("session");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        } catch (Throwable thrown) {
            // Every Throwable passes through rethrow unchanged, including the checked
            // JSONException that JSONObject.put declares.
            throw rethrow(thrown);
        }
    }

    /**
     * Replaces state with a copy of values, so later changes to the caller's map do not leak in,
     * then resets the timeout and rebuilds the UI.
     */
    public final void updateState(HashMap values) {
        Number number;
        Intrinsics.checkNotNullParameter(values, "values");
        this.state = new HashMap(values);
        Handler mainHandler = this.handler;
        DispatchRunnable2 runnable = this.timeoutTask;
        // The earlier timeout is removed first, so only the latest deadline stays pending, and
        // none does when generating is not set.
        mainHandler.removeCallbacks(runnable);
        if (Intrinsics.areEqual(this.state.get("generating"), Boolean.TRUE)) {
            // A Number deadline is an absolute elapsedRealtime time in milliseconds. Example: at
            // elapsedRealtime 1,000,000 with no deadline, deadline becomes 1,330,000 and the delay
            // 330,000 ms; a deadline already past gives a negative delay, clamped to 0 so the task
            // runs at once.
            Object deadlineValue = this.state.get("deadline");
            // Without a deadline, time out 330 seconds from now.
            long deadline = 330000;
            if (!(deadlineValue instanceof Number)) {
                number = null;
            } else {
                number = (Number) deadlineValue;
            }
            if (number != null) {
                deadline = number.longValue();
            } else {
                deadline += SystemClock.elapsedRealtime();
            }
            long delay = deadline - SystemClock.elapsedRealtime();
            mainHandler.postDelayed(runnable, delay < 0 ? 0 : delay);
        }
        updateNotification();
    }

    /**
     * Sets up what every other method needs: the static instance, the notification channel made
     * through ApiCompat, the media session and the audio focus helper.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        ApiCompat.noOp();
        NotificationChannel channel = ApiCompat.createProgressChannel();
        ApiCompat.silenceChannel(channel);
        notificationManager.createNotificationChannel(channel);
        q_2 newSession = new q_2(this);
        m_2 impl = (m_2) newSession.m;
        // These flags let the session receive media button and transport control events.
        impl.a.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        // The session reports local music playback.
        builder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        impl.a.setPlaybackToLocal(builder.build());
        // new Handler() binds to the looper of the thread running onCreate, which for a service is
        // the main thread.
        impl.e(new MediaSessionCallback(this), new Handler());
        this.session = newSession;
        this.audioFocus = new AudioFocusHelper(this, new ResultMapper(0));
    }

    /**
     * Releases what onCreate made: drops every pending message on the main handler, timeoutTask
     * included, gives up audio focus and shuts the session down, then clears instance if it is
     * still this service. Throws if onCreate never set the focus helper or the session.
     */
    @Override
    public final void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        AudioFocusHelper audioFocusHelper = this.audioFocus;
        if (audioFocusHelper != null) {
            audioFocusHelper.abandonFocus();
            q_2 session = this.session;
            if (session == null) {
                Intrinsics.throwUninitializedPropertyAccessException("session");
                throw null;
            }
            m_2 impl = (m_2) session.m;
            MediaSession mediaSession = impl.a;
            impl.e.kill();
            // On API 27 only, the framework session's private mCallback handler is emptied through
            // reflection so queued callbacks do not run after release; a failure is logged and
            // teardown continues.
            if (Build.VERSION.SDK_INT == 27) {
                try {
                    Field declaredField = mediaSession.getClass().getDeclaredField("mCallback");
                    declaredField.setAccessible(true);
                    Handler callbackHandler = (Handler) declaredField.get(mediaSession);
                    if (callbackHandler != null) {
                        callbackHandler.removeCallbacksAndMessages(null);
                    }
                } catch (Exception e) {
                    Log.w("MediaSessionCompat", "Exception happened while accessing MediaSession.mCallback.", e);
                }
            }
            mediaSession.setCallback(null);
            impl.b.c.set(null);
            mediaSession.release();
            if (instance == this) {
                instance = null;
            }
            super.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("focus");
            throw null;
        }
    }

    /**
     * Dispatches on the intent's action: an action goes to commandListener, while no action means
     * the extras are a new state snapshot.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        if (action != null) {
            // pause and stop clear the helper's paused flag and give up focus before the listener
            // hears of them; play leaves focus alone here.
            if (action.equals("pause") || action.equals("stop")) {
                AudioFocusHelper audioFocusHelper = this.audioFocus;
                if (audioFocusHelper != null) {
                    audioFocusHelper.paused = false;
                    audioFocusHelper.abandonFocus();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("focus");
                    throw null;
                }
            }
            ActionFunction listener = commandListener;
            if (listener != null) {
                listener.invoke(action);
            }
            // commandListener is read again after the call, so with no listener, or one that
            // clears it while handling the action, the service stops and removes its notification.
            if (commandListener == null) {
                stopPlayback(true);
            }
        } else {
            // Each extra is copied by key; a null intent or one without extras gives an empty map,
            // which updateNotification turns into a stop because no flag is set.
            HashMap hashMap = new HashMap();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    Iterator it = extras.keySet().iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        Bundle extras2 = intent.getExtras();
                        hashMap.put(key, extras2 != null ? extras2.get(key) : null);
                    }
                }
            }
            updateState(hashMap);
        }
        // The system does not recreate the service after it is killed.
        return START_NOT_STICKY;
    }

    /**
     * Called by the system when a foreground service type runs past its time limit: runs the
     * timeout task at once, then stops and removes the notification.
     */
    @Override
    public final void onTimeout(int startId, int fgsType) {
        this.timeoutTask.run();
        stopPlayback(true);
    }

    /**
     * Binding is not supported; the service is only ever started.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
