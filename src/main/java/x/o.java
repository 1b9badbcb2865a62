/*
 * Immutable triple with value equality over all three components, nulls allowed, printed as
 * (first, second, third).
 */
package x;

import app.util2.StringHelper;

import java.io.Serializable;

/** Triple of three values. */
public final class o<A, B, C> implements Serializable {
   public final A f;
   public final B g;
   public final C h_3;

   public o(A first, B second, C third) {
      this.f = first;
      this.g = second;
      this.h_3 = third;
   }

   @Override
   public boolean equals(Object other) {
      // Components are compared with a null-safe equals, so two triples holding null in the same
      // slots are equal.
      return this == other
         || other instanceof o
            && kotlin.jvm.internal.Intrinsics.areEqual(this.f, ((o) other).f)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.g, ((o) other).g)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.h_3, ((o) other).h_3);
   }

   @Override
   public int hashCode() {
      int firstHash = this.f != null ? this.f.hashCode() : 0;
      B second = this.g;
      int secondHash = second != null ? second.hashCode() : 0;
      C third = this.h_3;
      int thirdHash = third != null ? third.hashCode() : 0;

      // Folds the hashes with multiplier 31 and nulls as 0: for 1, 2 and 3 it gives (1*31+2)*31+3
      // = 1026, and overflow wraps silently.
      return ((firstHash * 31 + secondHash) * 31 + thirdHash);
   }

   @Override
   public String toString() {
      return StringHelper.builderOf('(').append(this.f).append(", ").append(this.g).append(", ").append(this.h_3).append(')').toString();
   }
}
