/*
 * Forwards every outcome to the wrapped Flutter result as soon as it arrives; nothing is buffered
 * or checked.
 */
package methodcall;

import io.flutter.plugin.common.MethodChannel;

import com.dexterous.flutterlocalnotifications.h_2;

/**
 * Forwards results and errors to a method channel result.
 */
public final class ResultWrapper implements ResultSink, h_2 {

    public final MethodChannel.Result result;

    public ResultWrapper(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void success(Object rv) {
        result.success(rv);
    }

    @Override
    public void error(Object object, String errorMsg) {
        // The error code is always "sqlite_error"; the message goes in second place and the object
        // is passed on as the error details.
        result.error("sqlite_error", errorMsg, object);
    }

    @Override
    public void e(boolean flag) {
        // The flag is reported as a successful result.
        result.success(flag);
    }

    @Override
    public void c() {
        // Reports a fixed error code and message with no details.
        result.error("permissionRequestInProgress", "Another permission request is already in progress", null);
    }
}
