/*
 * Logging entry point backed by native code. print writes one tagged message at an int level, and
 * archive bundles logs for a list of tags and reports through a LogArchiveResultHandler. upload
 * takes named log files and returns a LogUploadAsyncRequest, on which the caller then sets a
 * LogUploadResponseHandler or calls abort. The CppProxy forwards each call with its native handle.
 */
package com.valsatec.ennor.djinni;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Log {

    public abstract void print(String tag, int level, String logMessage);

    public abstract void archive(ArrayList<String> tags, LogArchiveResultHandler resultHandler);

    public abstract LogUploadAsyncRequest upload(ArrayList<String> logFiles);

    public static final class CppProxy extends Log
    {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        public CppProxy(long nativeRef)
        {
            // Refusing zero guarantees that every native_ call below receives a nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // Whichever of explicit destroy or finalize runs first flips the flag and frees the
            // handle; the other finds the flag already set and skips the release.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void print(String tag, int level, String logMessage)
        {
            native_print(this.nativeRef, tag, level, logMessage);
        }
        private native void native_print(long _nativeRef, String tag, int level, String logMessage);

        @Override
        public void archive(ArrayList<String> tags, LogArchiveResultHandler resultHandler)
        {
            native_archive(this.nativeRef, tags, resultHandler);
        }
        private native void native_archive(long _nativeRef, ArrayList<String> tags, LogArchiveResultHandler resultHandler);

        @Override
        public LogUploadAsyncRequest upload(ArrayList<String> logFiles)
        {
            return native_upload(this.nativeRef, logFiles);
        }
        private native LogUploadAsyncRequest native_upload(long _nativeRef, ArrayList<String> logFiles);
    }
}
