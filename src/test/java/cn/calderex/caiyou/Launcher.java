/*
 * Runs the single play test through JUnit from main, so the app comes up under Robolectric and
 * then reads calls from standard input until it ends. Each line is split into channel, method and
 * optional JSON arguments and sent through DartSide. A service the call started is then created
 * and run, and the reply is printed together with the calls the app made back to Dart meanwhile,
 * which are then cleared so each line shows only its own.
 */
package cn.calderex.caiyou;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric and plays the Dart side from standard input, one call a
 * line: CHANNEL METHOD [JSON arguments]. A channel without "/" is taken under cn.calderex.caiyou/.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Exits 0 only when the test passed, after printing each failure's trace to standard error.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        DartSide dart = new DartSide();
        System.out.println("started; channels: " + dart.activity.flutterEngine.channels.keySet());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            // At most three parts, so the JSON arguments keep their inner spaces; blank or
            // one-word lines are skipped.
            String[] parts = line.trim().split("\\s+", 3);
            if (parts.length < 2) {
                continue;
            }
            // For example, the line updater findDownload {"versionCode": 7} goes to
            // cn.calderex.caiyou/updater with a map holding versionCode 7.
            String channel = parts[0].contains("/") ? parts[0] : "cn.calderex.caiyou/" + parts[0];
            Object arguments = parts.length > 2 ? plain(new JSONTokener(parts[2]).nextValue()) : null;
            DartSide.Reply reply = dart.send(channel, parts[1], arguments);
            // Runs any service the call started, so its effects happen before the reply is
            // printed.
            dart.runStartedService();
            System.out.println("reply " + channel + " " + parts[1] + ": " + reply);
            dart.calls.forEach(call -> System.out.println("dart " + call));
            dart.calls.clear();
        }
    }

    /** JSON as the Dart side's codec delivers it: maps, lists and plain values. */
    private static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(plain(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSON null becomes Java null, and numbers, strings and booleans pass through as
        // JSONTokener parsed them.
        return json == JSONObject.NULL ? null : json;
    }
}
