// Stand-in for a media player engine internal: holds only the members the app's code calls.
package construction;

public interface InstanceFactory {
    Object construct();
}
