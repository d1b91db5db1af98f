package predicates;

import filter.MatchFilter;

import io.flutter.view.l_2;

import java.util.function.Predicate;

public final class KindPredicate implements Predicate {
    public final int kind;
    public final MatchFilter filter;

    /**
     * Kind 1 hands each item to h(19). Items must be l_2 or the cast throws.
     */
    public KindPredicate() {
        kind = 1;
        filter = null;
    }

    @Override
    public final boolean test(Object item) {
        switch (kind) {
            case 0:
                // Kind 0 accepts the strings that its filter matches.
                return filter.matches((String) item);
            default:
                return ((l_2) item).h(19);
        }
    }

    /**
     * Selects kind 0, which tests each string with the filter.
     */
    public KindPredicate(final MatchFilter filter) {
        kind = 0;
        this.filter = filter;
    }
}
