// Stand-in for a media player engine internal: holds only the members the app's code calls.
package async;

public interface SuccessListener {
    void onSuccess(Object p0);
}
