/*
 * A single shared instance, a, which prints itself as kotlin.Unit.
 */
package x;

public final class s {
   public static final s a;

   @Override
   public String toString() {
      return "kotlin.Unit";
   }

   static {
      s instance = new s();
      a = instance;
   }
}
