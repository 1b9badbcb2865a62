package x;

/**
 * ClassCastException subtype that always carries the given message.
 */
public class p extends ClassCastException {
   public p(String s) {
      super(s);
   }
}
