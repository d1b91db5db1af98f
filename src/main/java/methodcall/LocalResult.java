package methodcall;

/**
 * Keeps the result or error that an operation reports, to be read back afterwards.
 */
public final class LocalResult implements ResultSink {
    public Object result;
    public Object errorCode;
    public Object errorMessage;
    public Object errorData;

    /** Only kind 0 is built; the flag is not kept. */
    public LocalResult(int kind, boolean flag) {
    }

    @Override
    public void success(Object result) {
        this.result = result;
    }

    /** Errors carry the fixed code "sqlite_error", as ResultWrapper sends them. */
    @Override
    public void error(Object errorDetails, String errorMessage) {
        this.errorCode = "sqlite_error";
        this.errorMessage = errorMessage;
        this.errorData = errorDetails;
    }
}
