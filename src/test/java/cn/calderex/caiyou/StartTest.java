/*
 * Starts the app through DartSide and checks that the application holds the activity, the chat
 * bridge, the updater and the WeChat helper. It then sends one call to each of the five channels
 * and checks each answer.
 */
package cn.calderex.caiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Build;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theAppStartsAndEveryChannelAnswers() {
        DartSide dart = new DartSide();
        // The application must point at the running activity both directly and through its chat
        // bridge.
        assertSame(dart.activity, dart.app.mainActivity);
        assertSame(dart.activity, dart.app.getChatBridge().activity);
        assertNotNull(dart.app.updater);
        assertNotNull(dart.app.wechatAuth);

        assertEquals("success null", dart.send(DartSide.CHAT, "takeLaunchTarget", null).toString());
        // An unknown chat method answers notImplemented, not an error.
        assertEquals("notImplemented", dart.send(DartSide.CHAT, "unknown", null).toString());
        assertEquals("success", dart.send(DartSide.UPDATER, "getAppInfo", null).kind);
        assertEquals("error not_installed 请先安装微信，再使用微信登录", dart.send(DartSide.WECHAT, "authorize", null).toString());
        assertEquals(Build.MODEL, ((Map<?, ?>) dart.send(DartSide.DEVICE, "getDeviceInfo", null).value).get("model"));
        assertEquals("success false", dart.send(DartSide.ITEM, "openItem", null).toString());
    }
}
