// Stand-in for a media player engine internal (shrunk name): holds only the members the app's code calls.
package F3;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class h_2 {
    public Executor a;
    public ConcurrentLinkedQueue b;
    public AtomicBoolean c;
}
