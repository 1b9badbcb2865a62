package x;

public final class r extends RuntimeException {
   public r(String message) {
      super(message);
   }
}
