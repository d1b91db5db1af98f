/*
 * Checks the WeChat login, device and item channels through DartSide. For login, the WeChat
 * helper's api field is replaced by a proxy that reports the WeChat app installed, answers
 * registration and sending as told, and records each sent request. The answer is then delivered by
 * building the entry activity and calling onResp. Device info reads the network type from the
 * shadowed connectivity service, and item opening depends on which activities the shadowed package
 * manager can resolve.
 */
package cn.calderex.caiyou;

import static cn.calderex.caiyou.ChatBackgroundTest.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import app.background.WechatAuthHelper;

import cn.calderex.caiyou.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class WechatAndDeviceTest {
    private DartSide dart;
    private WechatAuthHelper wechat;

    @Before
    public void start() {
        dart = new DartSide();
        wechat = dart.app.wechatAuth;
    }

    /** A plain stand-in for the WeChat app behind the SDK: installed, answering register and send as told. */
    private List<SendAuth.Req> wechatApp(boolean registers, boolean sends) {
        List<SendAuth.Req> sent = new ArrayList<>();
        // Each request passed to sendReq is recorded in order, so sent.get(0) is the first
        // authorize.
        wechat.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, arguments) -> {
                    switch (method.getName()) {
                        case "isWXAppInstalled":
                            return true;
                        case "registerApp":
                            return registers;
                        case "sendReq":
                            sent.add((SendAuth.Req) arguments[0]);
                            return sends;
                        default:
                            return null;
                    }
                });
        return sent;
    }

    private DartSide.Reply authorize() {
        DartSide.Reply reply = new DartSide.Reply();
        // Sends without waiting, so the reply can stay pending while the test answers or advances
        // the clock; callers await when they need the result.
        dart.activity.flutterEngine.send(DartSide.WECHAT, "authorize", null, reply);
        return reply;
    }

    /** WeChat hands its answer to the entry activity, which always goes back to MainActivity. */
    private void answer(int errCode, String state, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = state;
        resp.code = code;
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class);
        // The entry activity is built but not created; onResp alone must pass the answer on,
        // return to MainActivity and finish.
        entry.get().onResp(resp);
        Intent back = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(entry.get().isFinishing());
    }

    @Test
    public void deviceInfoDescribesThePhoneAndItsNetwork() {
        ConnectivityManager connectivity = dart.app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities both = ShadowNetworkCapabilities.newInstance();
        shadowOf(both).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(both).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // With both Wi-Fi and cellular transports, the network is reported as wifi.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), both);
        Map<?, ?> info = (Map<?, ?>) dart.send(DartSide.DEVICE, "getDeviceInfo", null).value;
        assertEquals("wifi", info.get("network"));
        assertEquals(Build.MANUFACTURER, info.get("manufacturer"));
        assertEquals(Build.MODEL, info.get("model"));
        assertEquals(Build.VERSION.RELEASE, info.get("osVersion"));
        assertEquals(Build.VERSION.SDK_INT, info.get("sdkInt"));
        // Only the presence of androidId is checked, not its value.
        assertTrue(info.containsKey("androidId"));

        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), cellular);
        // Cellular alone gives cellular, and no transport gives none.
        assertEquals("cellular", ((Map<?, ?>) dart.send(DartSide.DEVICE, "getDeviceInfo", null).value).get("network"));
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        assertEquals("none", ((Map<?, ?>) dart.send(DartSide.DEVICE, "getDeviceInfo", null).value).get("network"));
        // openItem belongs to the item channel, so the device channel does not answer it.
        assertEquals("notImplemented", dart.send(DartSide.DEVICE, "openItem", null).toString());
    }

    @Test
    public void anItemOpensInTheShopAppByIdBeforeItsUrl() {
        // Started activities must resolve, as on a phone; the shop app is absent until it is registered.
        shadowOf(dart.app).checkActivities(true);
        // The id contains a space, which the shop link percent-encodes as %20.
        Map<String, Object> item = args("itemId", "12 3", "url", "https://s.example.com/x");
        // Nothing can open either link yet, so the call answers false rather than an error.
        assertEquals("success false", dart.send(DartSide.ITEM, "openItem", item).toString());

        ComponentName shop = new ComponentName("com.taobao.taobao", "Item");
        shadowOf(dart.app.getPackageManager()).addActivityIfNotPresent(shop);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(dart.app.getPackageManager()).addIntentFilterForActivity(shop, links);
        // With only an https filter, the item opens by its web URL.
        assertEquals("success true", dart.send(DartSide.ITEM, "openItem", item).toString());
        assertEquals("https://s.example.com/x", shadowOf(dart.activity).getNextStartedActivity().getDataString());

        IntentFilter items = new IntentFilter(Intent.ACTION_VIEW);
        items.addCategory(Intent.CATEGORY_DEFAULT);
        items.addDataScheme("taobao");
        // Once the shop app also handles its own scheme, the id link wins over the URL, and the
        // intent is pinned to the shop's package.
        shadowOf(dart.app.getPackageManager()).addIntentFilterForActivity(shop, items);
        assertEquals("success true", dart.send(DartSide.ITEM, "openItem", item).toString());
        Intent opened = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals("taobao://item.taobao.com/item.htm?id=12%203", opened.getDataString());
        assertEquals("com.taobao.taobao", opened.getPackage());
        assertEquals("notImplemented", dart.send(DartSide.ITEM, "getDeviceInfo", null).toString());
    }

    @Test
    public void authorizeWithoutTheWechatAppOrWhileBusyIsRefused() {
        // Each refusal answers at once, and none leaves a login pending.
        assertEquals("error not_installed 请先安装微信，再使用微信登录", authorize().await().toString());
        wechatApp(false, true);
        // A failed registration and a failed send both answer unavailable, with different
        // messages.
        assertEquals("error unavailable 微信登录初始化失败，请重试", authorize().await().toString());
        wechatApp(true, false);
        assertEquals("error unavailable 无法打开微信授权，请重试", authorize().await().toString());
        assertNull(wechat.pendingCallback);

        wechatApp(true, true);
        DartSide.Reply pending = authorize();
        // A second authorize while one is waiting is refused as busy, and the waiting one ends
        // with timeout once the clock moves 120 seconds on.
        assertEquals("error busy 正在等待微信授权", authorize().await().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(120));
        assertEquals("error timeout 微信授权超时，请重试", pending.await().toString());
        // logout is not a method of this channel.
        assertEquals("notImplemented", dart.send(DartSide.WECHAT, "logout", null).toString());
    }

    @Test
    public void theWechatAnswerCompletesThePendingLogin() {
        List<SendAuth.Req> sent = wechatApp(true, true);
        DartSide.Reply login = authorize();
        SendAuth.Req request = sent.get(0);
        assertEquals("snsapi_userinfo", request.scope);
        // The request's state is the helper's pending request id, which the answer must echo back.
        assertEquals(wechat.pendingRequestId, request.state);
        answer(BaseResp.ErrCode.ERR_OK, request.state, "the-code");
        // The authorization code becomes the login's success value.
        assertEquals("success the-code", login.toString());
        // The result cancelled the timeout.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(120));
        DartSide.idle();
        assertEquals("success the-code", login.toString());

        // Denied and cancelled logins answer success with null, not an error. An OK answer with a
        // mismatched state gives invalid_state, and one with a blank code gives invalid_code. A
        // communication error gives authorization_failed, even though its state is also
        // mismatched.
        String[] expected = {"success null", "success null", "error invalid_state 微信授权不匹配，请重新登录",
                "error invalid_code 微信授权失败，请重试", "error authorization_failed 微信授权失败，请重试"};
        int[] codes = {BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK,
                BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_COMM};
        for (int i = 0; i < codes.length; i++) {
            login = authorize();
            // The first login used request 0, so round i answers request i + 1.
            String state = sent.get(i + 1).state;
            // Only a success checks the state; a mismatched one never passes its code on.
            answer(codes[i], i == 2 ? "other" : i == 4 ? "other" : state, i == 3 ? " " : "code");
            assertEquals(expected[i], login.toString());
            // Every outcome clears the pending login, so the next authorize is not refused as
            // busy.
            assertNull(wechat.pendingCallback);
        }
    }

    @Test
    public void theEntryActivityWithNothingPendingGoesStraightBack() {
        // Created with no login pending, the entry activity returns to MainActivity at once and
        // finishes.
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class).create();
        Intent back = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Clear-top with single-top brings back the existing MainActivity instead of stacking a
        // new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        assertTrue(entry.get().isFinishing());
    }
}
