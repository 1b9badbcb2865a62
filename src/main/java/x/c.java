package x;

import java.io.Serializable;

/** Lazy holder for a value that is already known. */
public final class c<T> implements f<T>, Serializable {
   /**
    * Set once at construction, so getValue never computes anything.
    */
   public final T f;

   @Override
   public String toString() {
      return String.valueOf(this.f);
   }

   public c(T value) {
      this.f = value;
   }

   @Override
   public T getValue() {
      return this.f;
   }
}
