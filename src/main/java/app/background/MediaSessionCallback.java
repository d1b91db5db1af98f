/*
 * Turns media session callbacks into string commands for ChatContinuityService.commandListener,
 * and on the paths that send stop and pause it also clears the paused flag and abandons audio
 * focus.
 */
package app.background;

import cn.calderex.caiyou.ChatContinuityService;

import kotlin.jvm.internal.Intrinsics;

public final class MediaSessionCallback extends android.support.v4.media.session.k_2 {
    /**
     * Source of the audioFocus helper only; the command listener is read from a static field.
     */
    public final ChatContinuityService service;

    public MediaSessionCallback(ChatContinuityService service) {
        super();
        this.service = service;
    }

    @Override // android.support.v4.media.session.k_2
    public final void b(String action) {
        // Only this custom action is handled, and it goes through e, so it sends stop; any other
        // action is ignored.
        if (Intrinsics.areEqual(action, "cn.calderex.caiyou.STOP_SPEECH")) {
            e();
        }
    }

    @Override // android.support.v4.media.session.k_2
    public final void c() {
        AudioFocusHelper audioFocusHelper = this.service.audioFocus;
        // audioFocus must be set before this runs; if it is not, the Kotlin uninitialized-property
        // exception is thrown and names it focus.
        if (audioFocusHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("focus");
            throw null;
        }
        // In both c and e, paused is cleared before focus is abandoned and before the listener is
        // told.
        audioFocusHelper.paused = false;
        audioFocusHelper.abandonFocus();
        ActionFunction actionFunction = ChatContinuityService.commandListener;
        if (actionFunction != null) {
            actionFunction.invoke("pause");
        }
    }

    @Override // android.support.v4.media.session.k_2
    public final void d() {
        // Sends play without requesting audio focus here.
        ActionFunction actionFunction = ChatContinuityService.commandListener;
        if (actionFunction != null) {
            actionFunction.invoke("play");
        }
    }

    @Override // android.support.v4.media.session.k_2
    public final void e() {
        AudioFocusHelper audioFocusHelper = this.service.audioFocus;
        if (audioFocusHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("focus");
            throw null;
        }
        audioFocusHelper.paused = false;
        audioFocusHelper.abandonFocus();
        ActionFunction actionFunction = ChatContinuityService.commandListener;
        if (actionFunction != null) {
            actionFunction.invoke("stop");
        }
    }
}
