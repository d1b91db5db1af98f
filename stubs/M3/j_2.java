// Stand-in for the Flutter method channel's result: one reply to one call.
package M3;

public interface j_2 {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
