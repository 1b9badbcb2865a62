package i0;

import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;

/**
 * Backed by an in-memory ByteString, so it can be written more than once.
 */
public final class d0 extends e0_2 {
  public final ByteString b;
  public final w c;

  @Override
  public void d(BufferedSink sink) throws IOException {
    sink.write(b);
  }

  public d0(ByteString content, w contentType) {
    super();
    b = content;
    c = contentType;
  }

  @Override
  public long a() {
    // Exact length, matching the bytes d writes.
    return b.size();
  }

  @Override
  public w b() {
    return c;
  }
}
