/*
 * Request body that sends a fixed ByteString under a given media type and reports the string's
 * byte size as its content length.
 */
package i0;

import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class d0 extends RequestBody {
  public final ByteString b;
  public final MediaType c;

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // Writes the whole ByteString on every call, so the body can be written more than once.
    sink.write(b);
  }

  public d0(ByteString content, MediaType contentType) {
    super();
    b = content;
    c = contentType;
  }

  @Override
  public long contentLength() {
    // Exact length, matching the bytes writeTo writes.
    return b.size();
  }

  @Override
  public MediaType contentType() {
    return c;
  }
}
