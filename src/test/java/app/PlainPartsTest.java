/*
 * Tests context chaining in an app.context CombinedContext built from Kotlin library elements and
 * in the app.audio classes. They also cover map-backed and Flutter-backed method calls with their
 * replies, image header sniffing and two predicates. The app.audio test traces how plus, through
 * ContextFold mode 1, keeps one element per key and moves the interceptor last, checking the
 * result by rendering with mode 0 and counting with mode 5.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.audio.AbstractContextElement;
import app.audio.ContextFold;
import app.audio.ContextKey;
import app.audio.ContinuationInterceptor;
import app.audio.EmptyCoroutineContext;
import app.audio.InterceptorKey;
import app.context.CombinedContext;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import extractor.BufferedInputSource;

import image.ImageFormatExtractor;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import methodcall.CallAdapter;
import methodcall.MapMethodCall;
import methodcall.ResultWrapper;

import org.json.JSONObject;
import org.junit.Test;

import predicates.KindPredicate;
import predicates.StringArrayEntry;
import predicates.StringArrayMatcher;

public class PlainPartsTest {
    /**
     * A Kotlin library element whose toString is its name, so a rendered context reads as a list
     * of names.
     */
    static final class Element extends AbstractCoroutineContextElement {
        final String name;

        Element(CoroutineContext.Key<?> key, String name) {
            super(key);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    @Test
    public void aCombinedContextFindsFoldsAndRemovesItsElements() {
        CoroutineContext.Key<Element> ka = new CoroutineContext.Key<Element>() { };
        CoroutineContext.Key<Element> kb = new CoroutineContext.Key<Element>() { };
        CoroutineContext.Key<Element> kc = new CoroutineContext.Key<Element>() { };
        Element a = new Element(ka, "A");
        Element b = new Element(kb, "B");
        Element c = new Element(kc, "C");
        // Nested as ((A, B), C); rendering lists the elements oldest first inside brackets.
        CombinedContext abc = new CombinedContext(new CombinedContext(a, b), c);
        assertSame(b, abc.get(kb));
        assertNull(new CombinedContext(a, b).get(kc));
        assertEquals("[A, B, C]", abc.toString());
        // Removing the middle key rebuilds the chain from the other two elements, compared by
        // equality rather than identity.
        assertEquals(new CombinedContext(a, c), abc.minusKey(kb));
        // Removing either key of a pair leaves the other element itself, not a one-element chain.
        assertSame(b, new CombinedContext(a, b).minusKey(ka));
        assertSame(a, new CombinedContext(a, b).minusKey(kb));
        assertSame(abc, abc.minusKey(new CoroutineContext.Key<Element>() { }));

        CombinedContext cba = new CombinedContext(new CombinedContext(c, b), a);
        // Equality and hash ignore insertion order but need the same elements, so a shorter chain
        // or a different element under kc is unequal.
        assertEquals(abc, cba);
        assertEquals(abc.hashCode(), cba.hashCode());
        assertNotEquals(abc, new CombinedContext(a, b));
        assertNotEquals(abc, new CombinedContext(new CombinedContext(a, b), new Element(kc, "other C")));
    }

    static class Item extends AbstractContextElement {
        final String name;

        Item(ContextKey key, String name) {
            super(key);
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * An Item under the shared InterceptorKey, so ContextFold mode 1 finds it as the interceptor
     * and moves it last.
     */
    static final class Interceptor extends Item implements ContinuationInterceptor {
        Interceptor() {
            super(InterceptorKey.INSTANCE, "I");
        }
    }

    @Test
    public void combiningShortContextsKeepsOneElementPerKeyAndTheInterceptorLast() {
        ContextKey k1 = new ContextKey() { };
        ContextKey k2 = new ContextKey() { };
        Item one = new Item(k1, "1");
        Item two = new Item(k2, "2");
        Interceptor interceptor = new Interceptor();
        assertSame(one, EmptyCoroutineContext.INSTANCE.plus(one));
        assertSame(one, one.plus(EmptyCoroutineContext.INSTANCE));
        assertSame(one, one.get(k1));
        assertNull(one.get(k2));
        // Removing its own key empties a lone element, which is what lets mode 1 return a bare
        // element when that key is replaced.
        assertSame(EmptyCoroutineContext.INSTANCE, one.minusKey(k1));

        // Expected trace through mode 1: one plus the interceptor gives (1, I), then adding two
        // takes the interceptor out and puts it back last, giving ((1, 2), I).
        app.audio.CoroutineContext context = one.plus(interceptor).plus(two);
        assertEquals("1, 2, I", context.fold("", new ContextFold(0)));
        assertSame(interceptor, ((app.audio.CombinedContext) context).element);
        Item newOne = new Item(k1, "1'");
        // Key k1 is removed first, collapsing (1, 2) to two alone, and the interceptor is moved
        // again, so the result is ((2, 1'), I) with the replaced key in the newest ordinary slot.
        context = context.plus(newOne);
        assertEquals("2, 1', I", context.fold("", new ContextFold(0)));
        // Replacing a key adds no element, so three remain.
        assertEquals(3, context.fold(0, new ContextFold(5)));
        assertSame(newOne, context.get(k1));
        assertEquals("2, I", context.minusKey(k1).fold("", new ContextFold(0)));
        // Removing k1 gives (2, I); removing the interceptor key then returns the left side alone,
        // which is two itself.
        assertSame(two, context.minusKey(k1).minusKey(InterceptorKey.INSTANCE));
        // Mode 1 removes the old element with the same key, leaving the empty context, so the
        // newcomer stands alone as the same instance.
        assertSame(interceptor, interceptor.plus(interceptor));
    }

    @Test
    public void mapCallsReportTheirResultOrErrorUnlessDone() {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("method", "query");
        arguments.put("sql", "select 1");
        MapMethodCall call = new MapMethodCall(arguments, false);
        assertEquals("query", call.getMethod());
        assertEquals("select 1", call.getArgument("sql"));
        assertFalse(call.hasTransactionId());
        ArrayList<Object> results = new ArrayList<>();
        call.getResultSink().success(5);
        call.addResult(results);
        call.getResultSink().error("details", "broken");
        call.addError(results);
        assertEquals(Map.of("result", 5), results.get(0));
        // The error map nests code, message and data, and the code is sqlite_error whatever
        // details are passed.
        assertEquals(Map.of("error", new HashMap<>(Map.of("code", "sqlite_error", "message", "broken", "data", "details"))), results.get(1));

        MapMethodCall done = new MapMethodCall(arguments, true);
        done.addResult(results);
        done.addError(results);
        assertEquals(2, results.size());
    }

    @Test
    public void aFlutterCallAdaptsToAnOperation() throws Exception {
        List<String> replies = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            public void success(Object value) {
                replies.add("success " + value);
            }

            public void error(String code, String message, Object details) {
                replies.add("error " + code + " " + message + " " + details);
            }

            public void notImplemented() {
                replies.add("notImplemented");
            }
        };
        CallAdapter call = new CallAdapter(new MethodCall("insert", Map.of("transactionId", 3)), result);
        assertEquals("insert", call.getMethod());
        assertEquals(3, call.getArgument("transactionId"));
        assertTrue(call.hasTransactionId());
        // A transaction id is found in map or JSON arguments, is absent with no arguments, and
        // string arguments throw ClassCastException.
        assertTrue(new CallAdapter(new MethodCall("m", new JSONObject("{\"transactionId\":1}")), result).hasTransactionId());
        assertFalse(new CallAdapter(new MethodCall("m", null), result).hasTransactionId());
        assertThrows(ClassCastException.class, () -> new CallAdapter(new MethodCall("m", "text"), result).hasTransactionId());

        // The sink is expected to be a ResultWrapper whose calls reach the Flutter result in
        // order, with error replies carrying the sqlite_error code.
        ResultWrapper sink = (ResultWrapper) call.getResultSink();
        sink.success(1);
        sink.error("data", "failed");
        sink.e(true);
        sink.c();
        assertEquals(List.of("success 1", "error sqlite_error failed data", "success true",
                "error permissionRequestInProgress Another permission request is already in progress null"), replies);
    }

    /**
     * ISO-8859-1 maps each char from U+0000 to U+00FF to one byte, so each header string gives
     * exactly the bytes written.
     */
    private static boolean sniff(int type, String header) {
        return new ImageFormatExtractor(type).sniff(new BufferedInputSource(header.getBytes(StandardCharsets.ISO_8859_1)));
    }

    @Test
    public void imageHeadersAreSniffed() {
        assertTrue(sniff(0, "\0\0\0\u0020ftypavif"));
        assertFalse(sniff(0, "\0\0\0\u0020ftypheic"));
        assertFalse(sniff(0, "RIFF\0\0\0\0WEBP"));
        assertTrue(sniff(1, "RIFF\u0024\0\0\0WEBP"));
        assertFalse(sniff(1, "RIFF\u0024\0\0\0WAVE"));
        assertFalse(sniff(1, "\u0089PNG\r\n\u001a\n\0\0\0\r"));
    }

    @Test
    public void stringEntriesMatchThroughTheFilterAndSemanticsNodesMatchFlag19() {
        StringArrayMatcher matcher = new StringArrayMatcher(new filter.MatchFilter("b"));
        // With filter b, an entry whose array holds b passes, an empty array fails, and an
        // argument that is not an entry throws.
        assertTrue(matcher.test(new StringArrayEntry(new String[] {"a", "b"})));
        assertFalse(matcher.test(new StringArrayEntry(new String[] {"a", "c"})));
        assertFalse(matcher.test(new StringArrayEntry(new String[0])));
        assertThrows(ClassCastException.class, () -> matcher.test("a"));

        io.flutter.view.l_2 node = new io.flutter.view.l_2();
        assertFalse(new KindPredicate().test(node));
        // Setting bit 19 of the node's flags is what turns the predicate true.
        node.flags = 1 << 19;
        assertTrue(new KindPredicate().test(node));
    }
}
