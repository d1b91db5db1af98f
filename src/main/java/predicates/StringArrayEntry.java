package predicates;

/** An entry holding a string array, as StringArrayMatcher tests it. */
public final class StringArrayEntry {
    public final String[] values;

    public StringArrayEntry(String[] values) {
        this.values = values;
    }
}
