/*
 * Contract for reading, writing and deleting named files that hold typed values.
 */
package app.data.crash;

public interface FileStorage {

  <T> T read(String fileName, T defaultValue);
  <T> void write(String fileName, T data);
  void delete(String filename);
}
