/*
 * Inclusive upper-bound test for Long arguments: invoke returns true when the value is at most
 * bound, so bound 10 accepts 10 and rejects 11.
 */
package app.background;

import kotlin.jvm.functions.Function1;

public final class MaxLongPredicate implements Function1 {
   public final long bound;

   public MaxLongPredicate(long bound) {
      this.bound = bound;
   }

   @Override
   public final Object invoke(Object value) {
      return (Boolean)(((Long)value).longValue() <= this.bound);
   }
}
