/*
 * Packs many small deferred tasks into one Runnable. Each instance carries a kind code, a target
 * and a payload, and run() casts both to the types that kind expects before calling a static
 * helper. The helpers finish replies, update audio, network or player state, report playback
 * metrics, or release locks. Some re-post themselves under another kind: kind 5 spawns kind 6,
 * kind 7 spawns kind 8, and kind 18 posts kind 17 to a handler.
 */
package app.background;

import H1.J_2;

import T.O_2;
import T.Q_2;

import W.E_2;
import W.L_2;

import a0.B_2;
import a0.I_2;
import a0.f0_2;
import a0.l0_2;
import a0.u_2;
import a0.z_2;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.media.projection.MediaProjection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import c0.w;

import com.bytedance.realx.video.EglBase;
import com.ss.bytertc.base.media.EglRenderer;
import com.ss.bytertc.base.media.screen.ScreenAudioCaptureAndroidManager;
import com.ss.bytertc.engine.flutter.ByteRTCPlugin;
import com.ss.bytertc.engine.ui.VideoFrameRender;
import com.ss.bytertc.engine.utils.TextureHelper;
import com.volcengine.VolcApiEngine.pip.FloatingWindowService;

import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable implements Runnable {
   public final Object target;
   public final Object payload;
   public final int kind;

   public DispatchRunnable(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      // A target or payload that does not match its kind fails here with ClassCastException; any
      // kind above 28 takes the default branch.
      switch(this.kind) {
      case 0:
         replySuccess((MethodChannel.Result)this.target, this.payload);
         break;
      case 1:
         initAudioManager((Context)this.target, (W.e)this.payload);
         break;
      case 2:
         updateState((J_2)this.target, (u_2)this.payload);
         break;
      case 3:
         registerConnectivityReceiver((W.r_2)this.target, (Context)this.payload);
         break;
      case 4:
         updateNetworkType((W.q_2)this.target, (Context)this.payload);
         break;
      case 5:
         releaseWakeLockAsync((android.support.v4.media.session.q_2)((L_2)this.target).f, (AtomicBoolean)this.payload);
         break;
      case 6:
         releaseWakeLock((android.support.v4.media.session.q_2)this.target, (AtomicBoolean)this.payload);
         break;
      case 7:
         releaseWifiLockAsync((H1.i_2)((L_2)this.target).f, (AtomicBoolean)this.payload);
         break;
      case 8:
         releaseWifiLock((H1.i_2)this.target, (AtomicBoolean)this.payload);
         break;
      case 9:
         handlePlaybackInfoUpdate((a0.E_2)this.target, (I_2)this.payload);
         break;
      case 10:
         reportTrackChange((b0.i_2)this.target, (TrackChangeEvent)this.payload);
         break;
      case 11:
         reportNetwork((b0.i_2)this.target, (NetworkEvent)this.payload);
         break;
      case 12:
         reportPlaybackError((b0.i_2)this.target, (PlaybackErrorEvent)this.payload);
         break;
      case 13:
         reportPlaybackMetrics((b0.i_2)this.target, (PlaybackMetrics)this.payload);
         break;
      case 14:
         reportPlaybackState((b0.i_2)this.target, (PlaybackStateEvent)this.payload);
         break;
      case 15:
         forwardEvent((H1.i_2)this.target, (a0.b_2)this.payload);
         break;
      case 16:
         reportEvent((H1.i_2)this.target, (a0.c_2)this.payload);
         break;
      case 17:
         updateRoutedDevice((A3.a_2)this.target, (AudioDeviceInfo)this.payload);
         break;
      case 18:
         onRoutingChanged((A3.a_2)this.target, (AudioRouting)this.payload);
         break;
      case 19:
         // Kinds 19 to 26 forward the pair to static methods on the rendering, capture, plugin,
         // texture and floating-window classes.
         EglRenderer.d((EglRenderer)this.target, (Runnable)this.payload);
         break;
      case 20:
         EglRenderer.f((EglRenderer)this.target, (CountDownLatch)this.payload);
         break;
      case 21:
         EglRenderer.h((EglRenderer)this.target, (Looper)this.payload);
         break;
      case 22:
         ScreenAudioCaptureAndroidManager.b((ScreenAudioCaptureAndroidManager)this.target, (MediaProjection)this.payload);
         break;
      case 23:
         ByteRTCPlugin.a((ByteRTCPlugin)this.target, (HashMap)this.payload);
         break;
      case 24:
         VideoFrameRender.c((VideoFrameRender)this.target, (EglBase.Context)this.payload);
         break;
      case 25:
         TextureHelper.h((TextureHelper)this.target, (int[])this.payload);
         break;
      case 26:
         FloatingWindowService.c((FloatingWindowService)this.target, (String)this.payload);
         break;
      case 27:
         addItem((f3.e)this.target, (f3.d_2)this.payload);
         break;
      case 28:
         refreshPlaylist((g0.r_2)this.target, (g0.j_2)this.payload);
         break;
      default:
         reloadPlaylist((h0.c_2)this.target, (Uri)this.payload);
      }

   }

   private static void replySuccess(MethodChannel.Result result, Object value) {
      result.success(value);
   }

   private static void initAudioManager(Context context, W.e callback) {
      // The audio service is stored in a static field before the callback runs, so the callback
      // can already read it.
      U.i_2.a = (AudioManager)context.getSystemService("audio");
      callback.c();
   }

   private static void updateState(J_2 holder, u_2 transform) {
      // The transformed value replaces holder.f before the update is built, so the posted update
      // carries the new state.
      Object newState = holder.f = transform.apply(holder.f);
      W.b_2 update = new W.b_2(holder, newState, 1);
      E_2 handler = (E_2)holder.c;
      // Posting is skipped once the handler's looper thread has died; the state change in holder.f
      // still stands.
      if (handler.a.getLooper().getThread().isAlive()) {
         handler.c(update);
      }

   }

   private static void registerConnectivityReceiver(W.r_2 observer, Context context) {
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      // The receiver is built with kind 0 around the observer and listens for connectivity change
      // broadcasts.
      context.registerReceiver(new W.q_2(0, observer), filter);
   }

   private static void updateNetworkType(W.q_2 receiver, Context context) {
      W.r_2 observer = (W.r_2)receiver.b;
      int networkType = getNetworkType(context);
      // The telephony callback is registered and then at once unregistered only on API 31 and
      // above with code 5. In that branch observer.c is called here only when registration throws,
      // and then with 5.
      if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
         try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
            telephonyManager.getClass();
            W.o_2 callback = new W.o_2(observer);
            telephonyManager.registerTelephonyCallback(observer.a, callback);
            telephonyManager.unregisterTelephonyCallback(callback);
         } catch (RuntimeException e) {
            observer.c(5);
         }
      } else {
         observer.c(networkType);
      }

   }

   // Maps the active network to a network type code; mobile networks are resolved by subtype.
   private static int getNetworkType(Context context) {
      // Returns 0 when the service is missing or reading the network is refused, and 1 when no
      // network is active or it is not connected.
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      if (connectivityManager == null) {
         return 0;
      }

      NetworkInfo networkInfo;
      try {
         networkInfo = connectivityManager.getActiveNetworkInfo();
      } catch (SecurityException e) {
         return 0;
      }

      if (networkInfo == null || !networkInfo.isConnected()) {
         return 1;
      }

      // Types 0, 4 and 5 fall through to the subtype table; other types map straight to a code,
      // for example type 1 gives 2 and an unlisted type gives 8.
      switch (networkInfo.getType()) {
         case 0:
         case 4:
         case 5:
            break;
         case 1:
            return 2;
         case 6:
            return 5;
         case 9:
            return 7;
         default:
            return 8;
      }

      // Example: type 0 with subtype 13 gives 5, and subtype 2 gives 3. Subtype 20 gives 9 on API
      // 29 and above but 0 below it.
      switch (networkInfo.getSubtype()) {
         case 1:
         case 2:
            return 3;
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
         case 14:
         case 15:
         case 17:
            return 4;
         case 13:
            return 5;
         case 18:
            return 2;
         case 20:
            return Build.VERSION.SDK_INT >= 29 ? 9 : 0;
         default:
            return 6;
      }
   }

   private static void releaseWakeLockAsync(android.support.v4.media.session.q_2 lockHolder, AtomicBoolean flag) {
      lockHolder.getClass();
      // The lock is released on a new thread only while the flag is set; kind 6 does the release.
      if (flag.get()) {
         (new Thread(new DispatchRunnable(6, lockHolder, flag), "ExoPlayer:WakeLockManager")).start();
      }

   }

   private static void releaseWakeLock(android.support.v4.media.session.q_2 lockHolder, AtomicBoolean flag) {
      // The flag is read again under the holder's monitor because it may have changed before the
      // new thread ran; a null lock is skipped.
      synchronized(lockHolder) {
         if (flag.get()) {
            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock)lockHolder.n;
            if (wakeLock != null) {
               wakeLock.release();
            }
         }
      }
   }

   private static void releaseWifiLockAsync(H1.i_2 lockHolder, AtomicBoolean flag) {
      lockHolder.getClass();
      // Follows the wake lock pattern: kind 8 releases the Wi-Fi lock on a new thread while the
      // flag is set.
      if (flag.get()) {
         (new Thread(new DispatchRunnable(8, lockHolder, flag), "ExoPlayer:WifiLockManager")).start();
      }

   }

   private static void releaseWifiLock(H1.i_2 lockHolder, AtomicBoolean flag) {
      synchronized(lockHolder) {
         if (flag.get()) {
            WifiManager.WifiLock wifiLock = (WifiManager.WifiLock)lockHolder.n;
            if (wifiLock != null) {
               wifiLock.release();
            }
         }
      }
   }

   private static void handlePlaybackInfoUpdate(a0.E_2 player, I_2 update) {
      // Each update acknowledges update.a pending operations. With J at 3 and a of 1, J drops to 2
      // and nothing is applied until a later update brings it to 0.
      int pendingOperations = player.J -= update.a;
      // A flagged update records K_2 and sets L, which the position logic below reads once the
      // count reaches zero.
      if (update.c) {
         player.K_2 = update.d;
         player.L = true;
      }

      if (pendingOperations == 0) {
         Q_2 newTimeline = ((f0_2)update.e).a;
         boolean previousTimelineEmpty = player.g0.a.p();
         int mediaItemIndex = -1;
         // Moving from a non-empty timeline to an empty one resets h0 to -1 and i0 to 0.
         if (!previousTimelineEmpty && newTimeline.p()) {
            player.h0 = -1;
            player.i0 = 0L;
         }

         if (!newTimeline.p()) {
            List timelines = Arrays.asList(((l0_2)newTimeline).h);
            q1.a_2.z(timelines.size() == player.q.size());

            // Each inner timeline is stored, by index, into the matching entry of player.q.
            for(int index = 0; index < timelines.size(); ++index) {
               ((B_2)player.q.get(index)).b = (Q_2)timelines.get(index);
            }
         }

         long positionUs = -9223372036854775807L;
         boolean positionChanged = true;
         if (player.L) {
            boolean bothEmpty = ((f0_2)update.e).a.p() && player.g0.a.p();
            boolean samePeriod = ((f0_2)update.e).b.equals(player.g0.b);
            boolean samePosition = ((f0_2)update.e).d == player.g0.s;
            // The position counts as unchanged when both timelines are empty, or when the period
            // id and the position both match the current info.
            if (bothEmpty || samePeriod && samePosition) {
               positionChanged = false;
            }

            if (positionChanged) {
               mediaItemIndex = player.r();
               if (!newTimeline.p() && !((f0_2)update.e).b.b()) {
                  f0_2 playbackInfo = (f0_2)update.e;
                  q0.B_2 periodId = playbackInfo.b;
                  long requestedPositionUs = playbackInfo.d;
                  Object periodUid = periodId.a;
                  O_2 period = player.p;
                  newTimeline.g(periodUid, period);
                  // Example: a requested position of 1000 with period.e of 500 yields 1500. When
                  // the new timeline is empty or b.b() holds, d is used as is.
                  positionUs = requestedPositionUs + period.e;
               } else {
                  positionUs = ((f0_2)update.e).d;
               }
            }
         } else {
            mediaItemIndex = -1;
            positionUs = -9223372036854775807L;
            positionChanged = false;
         }

         // L is cleared before O so the next batch starts with no flagged position change.
         player.L = false;
         player.O((f0_2)update.e, 1, positionChanged, player.K_2, positionUs, mediaItemIndex);
      }

   }

   private static void reportNetwork(b0.i_2 listener, NetworkEvent event) {
      // Each report method passes its event straight to the session object in listener.d.
      listener.d.reportNetworkEvent(event);
   }

   private static void reportTrackChange(b0.i_2 listener, TrackChangeEvent event) {
      listener.d.reportTrackChangeEvent(event);
   }

   private static void reportPlaybackMetrics(b0.i_2 listener, PlaybackMetrics metrics) {
      listener.d.reportPlaybackMetrics(metrics);
   }

   private static void reportPlaybackError(b0.i_2 listener, PlaybackErrorEvent event) {
      listener.d.reportPlaybackErrorEvent(event);
   }

   private static void reportPlaybackState(b0.i_2 listener, PlaybackStateEvent event) {
      listener.d.reportPlaybackStateEvent(event);
   }

   private static void forwardEvent(H1.i_2 holder, a0.b_2 event) {
      z_2 owner = (z_2)holder.n;
      // Reading the static field makes sure W.I_2 is initialised.
      String initialized = W.I_2.a;
      android.support.v4.media.session.q_2.o0(owner.g.G, event);
   }

   private static void reportEvent(H1.i_2 holder, a0.c_2 lock) {
      // Acquiring and releasing the monitor makes earlier writes guarded by it visible.
      synchronized(lock) {
      }

      z_2 owner = (z_2)holder.n;
      String initialized = W.I_2.a;
      b0.d_2 collector = owner.g.t;
      // Reports code 1013 against the value I() gives for the period held in collector.d.e.
      collector.L(collector.I((q0.B_2)collector.d.e), 1013, new b0.c_2(0));
   }

   private static void updateRoutedDevice(A3.a_2 listener, AudioDeviceInfo device) {
      if ((w)listener.p != null) {
         c0.e receiver = ((c0.z_2)((M1.b_2)listener.n).m).h;
         // The stored device is replaced, and a recomputed value passed to receiver.a, only when
         // the device differs. Repeated routing callbacks for the same device therefore do
         // nothing, and without p or a receiver nothing happens at all.
         if (receiver != null && !device.equals(receiver.h)) {
            receiver.h = device;
            receiver.a(c0.b_2.b(receiver.a, receiver.i, device));
         }
      }

   }

   private static void onRoutingChanged(A3.a_2 listener, AudioRouting router) {
      AudioDeviceInfo routedDevice = router.getRoutedDevice();
      // A null routed device is ignored; otherwise kind 17 is posted to the listener's handler so
      // the update runs on that handler's thread.
      if (routedDevice != null) {
         Handler handler = (Handler)listener.o;
         handler.post(new DispatchRunnable(17, listener, routedDevice));
      }

   }

   private static void addItem(f3.e owner, f3.d_2 item) {
      owner.t.add(item);
      // The item is always added, but f() runs only when w is zero or more.
      if (owner.w >= 0) {
         owner.f();
      }

   }

   private static void refreshPlaylist(g0.r_2 period, g0.j_2 item) {
      D2.e source = period.n;
      // The item's playlist Uri selects the entry in the source's map, which is then told c(true).
      Uri playlistUri = item.x;
      ((h0.c_2)((g0.k_2)source.m).m.o.get(playlistUri)).c(true);
   }

   private static void reloadPlaylist(h0.c_2 bundle, Uri playlistUri) {
      // t is cleared before d is called with the Uri.
      bundle.t = false;
      bundle.d(playlistUri);
   }
}
