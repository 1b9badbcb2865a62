package x;

/** Marker for a lazy value that has not been computed yet. */
public final class q {
   /**
    * A sentinel compared by identity in t, so a computed null result is still told apart from "not
    * computed".
    */
   public static final q a;

   static {
      q instance = new q();
      a = instance;
   }
}
