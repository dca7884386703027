/*
 * Wraps an OkHttp request body so that each chunk written to the network is counted and reported
 * to a listener as a percentage of the declared length. Content type and length pass through
 * unchanged.
 */
package com.norvatia.android.core;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports to its listener how much of it has been written.
 */
public class ProgressRequestBody extends RequestBody {

    public interface Listener {
        void onProgress(int percent, long bytesWritten);
    }

    private final RequestBody body;
    private final Listener listener;

    public ProgressRequestBody(RequestBody body, Listener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A length of -1 (unknown) or 0 makes every report 0 percent. Otherwise, for example, 500
        // of 2000 bytes gives 100 * 500 / 2000 = 25.
        final long total = contentLength();
        // A fresh counter is made on each call, so a second writeTo starts again from zero.
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                listener.onProgress(total > 0 ? (int) (100 * written / total) : 0, written);
            }
        });
        body.writeTo(counting);
        // Pushes out bytes still held in the wrapping buffer. Without it the tail may never reach
        // the real sink or be reported.
        counting.flush();
    }
}
