/*
 * Records at class load whether assertions are enabled for this class.
 */
package x;

public final class u {
   public static final boolean a;

   static {
      boolean enabled = u.class.desiredAssertionStatus();
      a = enabled;
   }
}
