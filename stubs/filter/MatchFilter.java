// Stand-in for the filter that the string matchers are built with; they only pass it along.
package filter;

public final class MatchFilter {
}
