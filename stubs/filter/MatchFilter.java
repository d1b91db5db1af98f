// Stand-in for the filter that the string matchers are built with: it matches the string it holds.
package filter;

public final class MatchFilter {
    private final String value;

    public MatchFilter(String value) {
        this.value = value;
    }

    public boolean matches(String candidate) {
        return value.equals(candidate);
    }
}
