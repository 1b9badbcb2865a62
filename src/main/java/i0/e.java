package i0;

/**
 * Cloneable; the nested a makes an e from a b0 request.
 */
public interface e extends Cloneable {
  b0 a();

  boolean b();

  void cancel();

  f0_2 execute();

  void p(f callback);

  interface a {
    e d(b0 request);
  }
}
