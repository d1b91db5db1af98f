// Stand-in for a UI test-support internal: holds only the members the app's code calls.
package ui;

import android.view.View;

public interface ViewPredicate {
    boolean matches(View view);
}
