package i0;

import kotlin.io.CloseableKt;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class c0_2 extends RequestBody {
  public final File b;
  public final MediaType c;

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    Source source = Okio.source(b);
    try {
      sink.writeAll(source);
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        // Close the source, keeping the original failure.
        CloseableKt.closeFinally(source, e);
      }
    }
    // Reached only after writeAll completed without throwing.
    CloseableKt.closeFinally(source, null);
  }

  public c0_2(File file, MediaType contentType) {
    super();
    b = file;
    c = contentType;
  }

  @Override
  public long contentLength() {
    // File.length gives 0 for a missing file, which writeTo would then fail to open.
    return b.length();
  }

  @Override
  public MediaType contentType() {
    return c;
  }
}
