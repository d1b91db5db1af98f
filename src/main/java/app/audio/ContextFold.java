/*
 * Packs several fold steps over context elements into one Function2 and picks the branch by kind
 * on every call. Each branch casts its two arguments to the types it expects, so a kind must be
 * paired with the matching fold or a ClassCastException follows. The branches join elements into
 * text, merge an element into an accumulated context, count elements, find the first c0_2 element,
 * or return the accumulator unchanged.
 */
package app.audio;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import r4.c0_2;

import w4.v_2;

public final class ContextFold implements Function2 {

    public final int kind;

    public ContextFold(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object other) {
        switch (this.kind) {
            case 0: {
                String acc = (String) obj;
                ContextElement element = (ContextElement) other;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Example: folding A then B from an empty string gives "A" and then "A, B"; the
                // first element gets no leading separator.
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            }
            case 1: {
                CoroutineContext acc = (CoroutineContext) obj;
                ContextElement element = (ContextElement) other;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Removing the element's key first means an element whose key is already present
                // replaces the old one instead of appearing twice.
                CoroutineContext rest = acc.minusKey(element.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                if (rest == empty) {
                    return element;
                }
                // Keep the interceptor element last in the combined context.
                InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
                ContinuationInterceptor interceptor = (ContinuationInterceptor) rest.get(interceptorKey);
                if (interceptor == null) {
                    return new CombinedContext(rest, element);
                }
                CoroutineContext remaining = rest.minusKey(interceptorKey);
                if (remaining == empty) {
                    return new CombinedContext(element, interceptor);
                }
                // Example: acc holds A and interceptor I, element B: rest is A plus I, remaining
                // is A, and the result is ((A, B), I).
                return new CombinedContext(new CombinedContext(remaining, element), interceptor);
            }
            case 2: {
                // other is ignored; the boolean comes back as it was passed in.
                boolean value = ((Boolean) obj).booleanValue();
                return Boolean.valueOf(value);
            }
            case 3:
                return ((CoroutineContext) obj).plus((ContextElement) other);
            case 4:
                return ((CoroutineContext) obj).plus((ContextElement) other);
            case 5: {
                int count = ((Integer) obj).intValue();
                return Integer.valueOf(count + 1);
            }
            case 6: {
                ContextElement element = (ContextElement) other;
                if (element instanceof c0_2) {
                    Integer num = obj instanceof Integer ? (Integer) obj : null;
                    // A non-Integer accumulator counts as 1, so the first c0_2 seen turns it into
                    // 2; an accumulator of exactly 0 is replaced by the element itself. Elements
                    // of other types leave the accumulator untouched.
                    int count = num != null ? num.intValue() : 1;
                    if (count != 0) {
                        obj = Integer.valueOf(count + 1);
                    } else {
                        obj = element;
                    }
                }
                return obj;
            }
            case 7: {
                c0_2 found = (c0_2) obj;
                ContextElement element = (ContextElement) other;
                // Once a c0_2 is found it is kept, so the fold yields the first c0_2 in fold
                // order, or null if there is none.
                if (found == null) {
                    found = element instanceof c0_2 ? (c0_2) element : null;
                }
                return found;
            }
            default: {
                v_2 state = (v_2) obj;
                return state;
            }
        }
    }
}
