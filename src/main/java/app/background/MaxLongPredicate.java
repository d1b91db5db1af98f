package app.background;

public final class MaxLongPredicate implements k4.l_2 {
   public final long bound;

   public MaxLongPredicate(long bound) {
      this.bound = bound;
   }

   @Override
   public final Object a(Object value) {
      // The bound is inclusive. The value must be a non-null Long.
      return (Boolean)(((Long)value).longValue() <= this.bound);
   }
}
