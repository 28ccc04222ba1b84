/*
 * Wraps another OkHttp request body to report upload progress. The content type and length come
 * from the wrapped body, and writeTo sends the wrapped body's bytes through a counting sink.
 * Subclasses implement loading, which runs after each chunk reaches the real sink, on whatever
 * thread writes the request.
 */
package com.bridevio.iboss.httprequest;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带上传进度的请求体：包装另一个请求体，每写出一段就回调 loading
 */
public abstract class OKRequestBody extends RequestBody {

    private final RequestBody requestBody;

    public OKRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * 上传进度
     *
     * @param current 已写出字节数
     * @param total   总字节数
     * @param done    是否写完
     */
    public abstract void loading(long current, long total, boolean done);

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once before writing; if the wrapped body reports -1 for an unknown
        // length, current never equals it and done stays false.
        final long total = contentLength();
        Sink forwardingSink = new ForwardingSink(sink) {
            long current = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are forwarded first, so only bytes already passed on are counted; for
                // example, a total of 1000 written as 400, 400 and 200 gives (400,1000,false),
                // (800,1000,false) and (1000,1000,true).
                super.write(source, byteCount);
                current += byteCount;
                loading(current, total, current == total);
            }
        };
        BufferedSink bufferedSink = Okio.buffer(forwardingSink);
        requestBody.writeTo(bufferedSink);
        // The flush is needed because the buffer can still hold the tail of the data; without it,
        // the last bytes and the final done callback might not reach the sink.
        bufferedSink.flush();
    }
}
