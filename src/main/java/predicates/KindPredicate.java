package predicates;

import filter.MatchFilter;

import io.flutter.view.l_2;

import java.util.function.Predicate;

public final class KindPredicate implements Predicate {
    public final int kind;

    /**
     * Kind 1 hands each item to h(19). Items must be l_2 or the cast throws.
     */
    public KindPredicate() {
        kind = 1;
    }

    @Override
    public final boolean test(Object item) {
        switch (kind) {
            case 0:
                // Kind 0 rejects every string.
                item = (String) item;
                return false;
            default:
                return ((l_2) item).h(19);
        }
    }

    /**
     * The filter is not kept. This constructor only selects kind 0.
     */
    public KindPredicate(final MatchFilter filter) {
        kind = 0;
    }
}
