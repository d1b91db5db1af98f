// Stand-in for a media player engine internal: holds only the members the app's code calls.
package construction;

public class InstanceAllocator {
    public static final InstanceAllocator INSTANCE = new InstanceAllocator();

    public Object allocate(Class<?> type) {
        return null;
    }
}
