// Stand-in for an integrity-check library internal: holds only the members the app's code calls.
package verify;

public class CheckResponse {
    public Details details;

    public static class Details {
        public Verdict verdict;
    }

    public static class Verdict {
        public boolean passed;
        public boolean alternatePassed;
    }
}
