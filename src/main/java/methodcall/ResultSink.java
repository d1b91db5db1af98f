package methodcall;

/** Abstract view onto a method call result. */
public interface ResultSink {
    /** Handles a successful result. */
    void success(Object result);

    /** Handles an error result. */
    void error(Object errorDetails, String errorMessage);
}
