package cn.calderex.caiyou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the app and MainActivity as Android does, then plays the Dart side of their channels. */
public final class DartSide implements FlutterEngine.DartSide {
    public static final String CHAT = "cn.calderex.caiyou/chat";
    public static final String UPDATER = "cn.calderex.caiyou/updater";
    public static final String WECHAT = "cn.calderex.caiyou/wechat";
    public static final String DEVICE = "cn.calderex.caiyou/device";
    public static final String ITEM = "cn.calderex.caiyou/item";

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final CaiyouApplication app;
    /** Each call the app made to Dart, as "channel method arguments". */
    public final List<String> calls = new ArrayList<>();

    public DartSide() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        app = (CaiyouApplication) activity.getApplication();
        activity.flutterEngine.dart = this;
    }

    @Override
    public void onCall(String channel, String method, Object arguments, MethodChannel.Result result) {
        calls.add(channel + " " + method + " " + arguments);
    }

    /** Sends a call into a channel and runs the main looper until it is answered (10 s at most). */
    public Reply send(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        activity.flutterEngine.send(channel, method, arguments, reply);
        return reply.await();
    }

    /** Android creates the service that the app started, if any, and hands it the start intent. */
    public ChatContinuityService runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        return intent == null ? null
                : Robolectric.buildService(ChatContinuityService.class, intent).create().startCommand(0, 1).get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One answer to one call: success with a value, an error, or notImplemented. */
    public static final class Reply implements MethodChannel.Result {
        public volatile String kind;
        public Object value;
        public String code;
        public String message;

        public Reply await() {
            long end = System.currentTimeMillis() + 10_000;
            while (kind == null && System.currentTimeMillis() < end) {
                idle();
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            return this;
        }

        @Override
        public void success(Object result) {
            value = result;
            kind = "success";
        }

        @Override
        public void error(String code, String message, Object details) {
            this.code = code;
            this.message = message;
            kind = "error";
        }

        @Override
        public void notImplemented() {
            kind = "notImplemented";
        }

        @Override
        public String toString() {
            return kind == null ? "pending" : kind.equals("success") ? "success " + value
                    : kind.equals("error") ? "error " + code + " " + message : kind;
        }
    }
}
