// Stand-in for a Flutter plugin internal (shrunk name): holds only the members the app's code calls.
package a3;

public class c_2 {
    public io.flutter.plugin.common.MethodChannel.Result a;

    public void success(Object result) {
    }
}
