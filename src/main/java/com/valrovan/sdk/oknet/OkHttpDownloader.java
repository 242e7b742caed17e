package com.valrovan.sdk.oknet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resumable file download: asks for the bytes from a start offset (HTTP Range) and writes them to
 * the file at that offset on a worker thread, reporting progress to the listener from there.
 */
public class OkHttpDownloader {

    public interface ProgressListener {
        /** The length of what this session downloads. */
        void onPreExecute(long contentLength);

        /** Bytes read in this session so far; done once the body has been read to its end. */
        void update(long bytesRead, boolean done);

        void onError(String error);
    }

    public static class ProgressDownloader {
        private static final OkHttpClient CLIENT = new OkHttpClient();
        private final String mUrl;
        private final File mDestination;
        private final ProgressListener mListener;
        /**
         * Volatile because download sets it on the caller's thread and pause may cancel it from
         * any thread.
         */
        private volatile Call mCall;

        public ProgressDownloader(String url, File destination, ProgressListener listener) {
            mUrl = url;
            mDestination = destination;
            mListener = listener;
        }

        public void download(final long startByte) {
            // A negative start is read as 0.
            final long start = Math.max(0, startByte);
            // An open-ended range, from start to the end of the file.
            Request request = new Request.Builder().url(mUrl).header("Range", "bytes=" + start + "-").build();
            mCall = CLIENT.newCall(request);
            // Each download gets a new thread. A second download replaces mCall, so pause only
            // cancels the latest call.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    save(start);
                }
            }).start();
        }

        private void save(long start) {
            long read = 0;
            try (Response response = mCall.execute();
                 RandomAccessFile out = new RandomAccessFile(mDestination, "rw")) {
                if (!response.isSuccessful()) {
                    mListener.onError("HTTP " + response.code());
                    return;
                }
                // A server that ignores the range sends the whole file again.
                long offset = response.code() == 206 ? start : 0;
                // This is the length of this session's part, or -1 when unknown.
                mListener.onPreExecute(response.body().contentLength());
                // Cuts off bytes past the offset. After a 200, the old file is dropped and
                // rewritten from 0.
                out.setLength(offset);
                out.seek(offset);
                InputStream in = response.body().byteStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    // Counts only this session's bytes; add the offset for the file total.
                    mListener.update(read, false);
                }
            } catch (IOException e) {
                // A pause arrives here as an IOException from the cancelled call.
                mListener.onError(String.valueOf(e.getMessage()));
                return;
            }
            // Reached only after the body has been read to its end.
            mListener.update(read, true);
        }

        public void pause() {
            if (mCall != null) {
                mCall.cancel();
            }
        }
    }
}
