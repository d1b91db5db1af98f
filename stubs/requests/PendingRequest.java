// Stand-in for an RTC engine plugin internal: holds only the members the app's code calls.
package requests;

import io.flutter.plugin.common.MethodChannel;

public class PendingRequest {
    public MethodChannel.Result result;
}
