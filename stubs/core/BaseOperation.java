// Stand-in for the database plugin's base operation: a method call with its arguments and result sink.
package core;

import methodcall.ResultSink;

public abstract class BaseOperation {
    public abstract ResultSink getResultSink();

    public abstract boolean hasTransactionId();

    public abstract Object getArgument(String key);

    public abstract String getMethod();

    public boolean isDone() {
        return false;
    }
}
