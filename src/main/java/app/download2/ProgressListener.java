/*
 * Receives progress updates as a single int.
 */
package app.download2;

public interface ProgressListener {
    void onProgress(int i);
}
