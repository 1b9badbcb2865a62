package i0;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Cloneable; the nested a makes an e from a Request.
 */
public interface e extends Cloneable {
  Request a();

  boolean b();

  void cancel();

  Response execute();

  void p(Callback callback);

  interface a {
    e d(Request request);
  }
}
