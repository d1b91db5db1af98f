// Stand-in for a media player engine internal: holds only the members the app's code calls.
package collections;

import subtitle.CueBatch;

public class ItemsBuilder {
    public void add(CueBatch batch) {
    }
}
