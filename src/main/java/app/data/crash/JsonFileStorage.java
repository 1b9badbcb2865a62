/*
 * FileStorage that keeps each value as JSON text in a file under the app's private files
 * directory, with Moshi doing the conversion. read parses into the runtime class of the default
 * value and returns that default when the file is missing or unparseable. write only creates new
 * files, so replacing content needs a delete first.
 */
package app.data.crash;

import android.content.Context;

import app.error2.Logger;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonEncodingException;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unchecked")
public final class JsonFileStorage implements FileStorage {

  public final Context context;
  public final Moshi moshi;

  @Override
  public <T> T read(String fileName, T defaultValue) {
    if (fileName == null) {
      Intrinsics.checkNotNullParameter(fileName, "fileName");
      throw null;
    }
    try {
      try {
        // The name is appended directly to the directory path, so it needs its own leading
        // separator: "/crash.json" lands inside files, while "crash.json" would give a sibling
        // named filescrash.json.
        File file =
            new File(context.getFilesDir().getPath() + fileName);
        if (file.exists()) {
          Charset charset = kotlin.text.Charsets.UTF_8;
          String text;
          try (Reader reader = new InputStreamReader(new FileInputStream(file), charset)) {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[8192];
            while (true) {
              int read = reader.read(buffer);
              if (read < 0) {
                break;
              }
              writer.write(buffer, 0, read);
            }
            text = writer.toString();
          }
          // The adapter comes from defaultValue's runtime class, so defaultValue must be non-null
          // and decides the parsed type.
          Object parsedObject =
              moshi.adapter(defaultValue.getClass()).fromJson(text);
          // A JSON null parses to null and falls through to the default.
          if (parsedObject != null) {
            return (T) parsedObject;
          }
        }
      } catch (JsonEncodingException | EOFException e) {
        // Unparseable, empty or truncated content falls back to the default value.
      }

      return defaultValue;
    } catch (IOException e) {
      // Other I/O failures propagate unchecked, unlike parse failures.
      throw sneakyThrow(e);
    }
  }

  @Override
  public <T> void write(String fileName, T data) {
    if (fileName == null) {
      Intrinsics.checkNotNullParameter(fileName, "fileName");
      throw null;
    }
    try {
      File file =
          new File(context.getFilesDir().getPath() + fileName);
      String value = moshi.adapter((Class<T>) data.getClass()).toJson(data);
      // createNewFile returns false for an existing file, so an existing file keeps its old
      // content.
      if (file.createNewFile()) {
        kotlin.io.FilesKt.writeText(file, value, kotlin.text.Charsets.UTF_8);
      }
    } catch (Exception e) {
      // Any failure, including conversion errors, is logged and swallowed, and callers get no
      // signal.
      Logger.Companion.logError$default(Logger.companion, null, "File is not created", null, 5);
    }
  }

  @Override
  public void delete(String filename) {
    if (filename != null) {
      File file = new File(context.getFilesDir().getPath() + filename);
      if (file.exists()) {
        file.delete();
      }
    } else {
      Intrinsics.checkNotNullParameter(filename, "filename");
      throw null;
    }
  }

  public JsonFileStorage(Context context, Moshi moshi) {
    this.context = context;
    this.moshi = moshi;
  }

  // Rethrows a checked exception without declaring it.
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
