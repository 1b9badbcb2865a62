/*
 * NullPointerException subtype, constructed with or without a detail message.
 */
package x;

public class d extends NullPointerException {
   public d() {
   }

   public d(String message) {
      super(message);
   }
}
