/*
 * Accepts an entry when at least one of its strings passes the filter, testing each one with a
 * kind-0 KindPredicate.
 */
package predicates;

import filter.MatchFilter;

import java.util.function.Predicate;
import java.util.stream.Stream;

/** A predicate over entries holding string arrays. */
public final class StringArrayMatcher implements Predicate {
    public final MatchFilter filter;

    public StringArrayMatcher(MatchFilter filter) {
        this.filter = filter;
    }

    @Override
    public final boolean test(Object item) {
        StringArrayEntry entry = (StringArrayEntry) item;
        String[] values;
        // The clone is a shallow copy of the array, so the stream works on its own array; an empty
        // array makes the test return false.
        values = entry.values.clone();

        // anyMatch stops at the first string the filter accepts.
        return Stream.of(values).anyMatch(new KindPredicate(filter));
    }
}
