/*
 * Adapts a Flutter MethodCall and its result callback to BaseOperation: the method name and
 * arguments are read straight from the call, and results go through a ResultWrapper created once
 * in the constructor.
 */
package methodcall;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import core.BaseOperation;

import java.util.Map;

import org.json.JSONObject;

public final class CallAdapter extends BaseOperation {
    public final MethodCall call;

    /**
     * Created once, so getResultSink returns the same wrapper on every call.
     */
    public final ResultWrapper result;

    public CallAdapter(MethodCall call, MethodChannel.Result result) {
        this.call = call;
        this.result = new ResultWrapper(result);
    }

    @Override
    public final ResultSink getResultSink() {
        return result;
    }

    @Override
    public final boolean hasTransactionId() {
        // Null arguments give false, a Map or JSONObject is checked for the key, and any other
        // argument type, such as a plain String, throws ClassCastException.
        final Object arguments = call.arguments;
        if (arguments == null) {
            return false;
        } else {
            if (arguments instanceof Map) {
                return ((Map<?, ?>) arguments).containsKey("transactionId");
            } else if (arguments instanceof JSONObject) {
                return ((JSONObject) arguments).has("transactionId");
            }
        }

        throw new ClassCastException();
    }

    @Override
    public final Object getArgument(String key) {
        return call.argument(key);
    }

    @Override
    public final String getMethod() {
        return call.method;
    }
}
