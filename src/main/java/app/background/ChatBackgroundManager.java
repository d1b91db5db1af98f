/*
 * Holds chat state that is mirrored into a continuity service, and links that state to a Flutter
 * method channel. The constructor installs a call handler on the channel and registers a listener
 * that sends the service's commands back as "action" calls. startBackgroundService pushes the
 * state into a running service or starts one. handleChatIntent delivers a chat target now, or
 * keeps it until ready is set.
 */
package app.background;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import cn.calderex.caiyou.CaiyouApplication;
import cn.calderex.caiyou.ChatContinuityService;
import cn.calderex.caiyou.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public final class ChatBackgroundManager {

  public final CaiyouApplication application;
  public final MethodChannel bridge;
  public HashMap<String, Object> state;
  public MainActivity activity;
  public String pendingChatTarget;
  public boolean ready;
  public boolean enabled;

  public ChatBackgroundManager(final CaiyouApplication application, final MethodChannel bridge) {
    this.application = application;
    this.bridge = bridge;
    this.state = new HashMap<>();
    this.enabled = true;

    bridge.setMethodCallHandler(new TaskHandler(1, this));

    // The listener is a static field, so the most recently constructed manager receives all
    // service commands.
    ChatContinuityService.commandListener = new ActionFunction(1, this);
  }

  public final void startBackgroundService() {
    // Speaking counts only while speech is true and paused is not; a missing key counts as false.
    boolean hasSpeaking = Boolean.TRUE.equals(state.get("speech")) && !Boolean.TRUE.equals(state.get("paused"));
    boolean hasGenerating = Boolean.TRUE.equals(state.get("generating"));

    ChatContinuityService svc = ChatContinuityService.instance;
    if (svc != null) {
      svc.updateState(state);
    } else if (hasSpeaking || hasGenerating) {
      Intent intent = new Intent(application, ChatContinuityService.class);
      // Only Boolean, String and Long values are copied into extras; entries of any other type are
      // dropped.
      for (Map.Entry<String, Object> entry : state.entrySet()) {
        String key = entry.getKey();
        Object v = entry.getValue();
        if (v instanceof Boolean) {
          intent.putExtra(key, ((Boolean) v).booleanValue());
        } else if (v instanceof String) {
          intent.putExtra(key, (String) v);
        } else if (v instanceof Long) {
          intent.putExtra(key, ((Long) v).longValue());
        }
      }
      try {
        if (Build.VERSION.SDK_INT >= 26) {
          ContextCompat.startForegroundService(application, intent);
        } else {
          application.startService(intent);
        }
      } catch (RuntimeException error) {
        // The start failure is logged and swallowed, so callers continue without a running
        // service.
        Log.w("AcmeBackground", "foreground service unavailable; history recovery remains", error);
      }
    }
  }

  public final void handleChatIntent(final Intent intent) {
    final String target = intent.getStringExtra("chat_target");
    if (target == null) {
      return;
    }
    // Removing the extra stops a redelivered or reused intent from opening the same chat twice.
    intent.removeExtra("chat_target");
    if (ready) {
      bridge.invokeMethod("open", target, null);
    } else {
      // Only the latest target is kept; an earlier pending one is overwritten.
      pendingChatTarget = target;
    }
  }
}
