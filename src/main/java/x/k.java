/*
 * Immutable pair with value equality: two instances are equal when both components match, with
 * null matching null. The hash and string forms follow the same components.
 */
package x;

import app.util2.StringHelper;

import java.io.Serializable;

/** Pair of two values. */
public final class k<A, B> implements Serializable {
   public final A f;
   public final B g;

   public k(A first, B second) {
      this.f = first;
      this.g = second;
   }

   @Override
   public boolean equals(Object other) {
      return this == other
         || other instanceof k
            && kotlin.jvm.internal.Intrinsics.areEqual(this.f, ((k) other).f)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.g, ((k) other).g);
   }

   @Override
   public int hashCode() {
      A first = this.f;
      int firstHash = first != null ? first.hashCode() : 0;
      B second = this.g;
      int secondHash = second != null ? second.hashCode() : 0;

      // Nulls hash to 0. For component hashes 3 and 5 this gives 3*31+5 = 98, and int overflow
      // wraps.
      return firstHash * 31 + secondHash;
   }

   @Override
   public String toString() {
      return StringHelper.builderOf('(').append(this.f).append(", ").append(this.g).append(')').toString();
   }
}
