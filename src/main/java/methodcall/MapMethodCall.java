/*
 * Represents one operation whose method name and arguments all come from a single map, with the
 * name stored under the "method" key. Results reported through the sink land in a local result,
 * and addResult or addError later copy it as a one-entry map into a shared list unless the
 * operation is marked done.
 */
package methodcall;

import core.BaseOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Operation whose arguments come from a map. Its result is kept locally and can be
 * added to a list of results.
 */
public final class MapMethodCall extends BaseOperation {
    /**
     * This is the sink returned by getResultSink, so whatever is reported through the operation is
     * stored here and read back by addError and addResult.
     */
    public final LocalResult errorDetails = new LocalResult(0, false);

    public final Map arguments;

    /**
     * When true, both add methods append nothing.
     */
    public final boolean done;

    public MapMethodCall(Map arguments, boolean done) {
        this.arguments = arguments;
        this.done = done;
    }

    @Override
    public final boolean isDone() {
        return done;
    }

    @Override
    public final ResultSink getResultSink() {
        return errorDetails;
    }

    @Override
    public final boolean hasTransactionId() {
        return arguments.containsKey("transactionId");
    }

    @Override
    public final Object getArgument(String key) {
        return arguments.get(key);
    }

    @Override
    public final String getMethod() {
        // An absent "method" key gives null, while a non-string value throws ClassCastException.
        return (String) arguments.get("method");
    }

    /**
     * Appends a map such as {"error": {"code": c, "message": m, "data": d}}; code and message are
     * cast to String, so values of any other type throw ClassCastException.
     */
    public final void addError(ArrayList statistics) {
        if (!done) {
            final Map stat = new HashMap();

            final Map detailsMap = new HashMap();
            detailsMap.put("code", (String) errorDetails.errorCode);
            detailsMap.put("message", (String) errorDetails.errorMessage);
            detailsMap.put("data", errorDetails.errorData);

            stat.put("error", detailsMap);
            
            statistics.add(stat);
        }
    }

    /**
     * Appends {"result": value}; neither add method checks whether an error was reported, so the
     * caller decides which one to use.
     */
    public final void addResult(ArrayList statistics) {
        if (!done) {
            final Map stat = new HashMap();
            stat.put("result", errorDetails.result);
            statistics.add(stat);
        }
    }
}
