/*
 * Lazy value: g holds the marker q.a until the first getValue runs the initializer, stores the
 * result and drops the initializer.
 */
package x;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

/** Lazy value computed by its initializer on first access, without locking. */
public final class t<T> implements f<T>, Serializable {
   public Function0<? extends T> f;
   public Object g;

   @Override
   public String toString() {
      // toString never forces computation; before the first getValue it prints a fixed
      // placeholder.
      return q.a != this.g ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }

   public t(Function0<? extends T> initializer) {
      this.f = initializer;
      this.g = q.a;
   }

   @Override
   public T getValue() {
      if (this.g == q.a) {
         Function0<? extends T> initializer = this.f;
         if (initializer == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
         }

         // If invoke throws, g keeps the marker and the initializer stays in place, so the next
         // call retries.
         this.g = initializer.invoke();
         this.f = null;
      }

      return (T) this.g;
   }
}
