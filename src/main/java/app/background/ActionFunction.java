/*
 * Adapts a kind code and one captured target into a single-argument Kotlin function, so one class
 * can serve as several different callbacks. invoke() switches on kind, casts the target and the
 * argument to the types that branch expects, and acts on them. A kind paired with a target of the
 * wrong type fails with ClassCastException.
 */
package app.background;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Most kinds return Unit.INSTANCE. Kind 0 returns a Boolean and kind 4 returns a String.
 */
public final class ActionFunction implements Function1 {
   public final Object target;
   public final int kind;

   public ActionFunction(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.kind) {
      case 0:
         Long excluded = (Long)this.target;
         long candidate = ((Long)value).longValue();
         // A null excluded value accepts every argument. With excluded 5, an argument of 5 gives
         // false and 6 gives true.
         return excluded == null || candidate != excluded.longValue();
      case 1:
         ChatBackgroundManager manager = (ChatBackgroundManager)this.target;
         String action = (String)value;
         // Passing null as the result callback makes the channel call fire-and-forget.
         manager.bridge.invokeMethod("action", action, null);
         break;
      case 2:
         E4.m_2 owner = (E4.m_2)this.target;
         if (!(Boolean)value) {
            owner.d();
         } else {
            E4.g_2 pending = owner.e_2;
            if (pending != null) {
               pending.a();
            }
         }

         return Unit.INSTANCE;
      case 3:
         a3.c_2 reply = (a3.c_2)this.target;
         Throwable error = (Throwable)value;
         // A null error means completion without failure, so the reply gets success(null); any
         // error goes to a3.n_2.a together with the reply.
         if (error == null) {
            reply.success((Object)null);
         } else {
            a3.n_2.a(reply, error);
         }

         return Unit.INSTANCE;
      case 4:
         // The check is by identity, so only the target object itself prints as the placeholder;
         // an equal but distinct object, or null, goes through String.valueOf.
         return value == (a4.d_2)this.target ? "(this Collection)" : String.valueOf(value);
      case 5:
         a3.i_2 handler = (a3.i_2)this.target;
         String text = (String)value;
         handler.b();
         break;
      default:
         z4.c_2 continuation = (z4.c_2)this.target;
         Throwable cause = (Throwable)value;
         continuation.e(null);
      }

      return Unit.INSTANCE;
   }

   public ActionFunction(int kind, Object target, Object extra) {
      this.kind = kind;
      this.target = target;
   }
}
