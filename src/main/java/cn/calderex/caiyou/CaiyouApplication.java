/*
 * Application object holding app-wide helpers in public fields assigned from outside this class:
 * settings, the chat background manager, an auth helper, the updater and the main activity.
 */
package cn.calderex.caiyou;

import app.background.AppUpdater;
import app.background.ChatBackgroundManager;
import app.background.WechatAuthHelper;
import app.settings.AppSettings;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

public final class CaiyouApplication extends Application {
    public static final int STABILITY = 0;
    public AppSettings settings;
    public ChatBackgroundManager chatBridge;
    public WechatAuthHelper wechatAuth;
    public AppUpdater updater;
    public MainActivity mainActivity;

    /**
     * Returns the manager, or throws UninitializedPropertyAccessException if chatBridge has not
     * been assigned yet.
     */
    public final ChatBackgroundManager getChatBridge() {
        ChatBackgroundManager bridge = this.chatBridge;
        if (bridge != null) {
            return bridge;
        }
        Intrinsics.throwUninitializedPropertyAccessException("chatBridge");
        throw null;
    }
}
