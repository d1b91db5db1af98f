// Stand-in for a view host internal: holds only the members the app's code calls.
package viewhost;

public class HostView {
    public static final int IMPORTANT_FOR_AUTOFILL_YES = 1;

    public void setImportantForAutofill(int mode) {
    }
}
