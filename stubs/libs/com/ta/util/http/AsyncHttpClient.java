/*
 * Stand-in for ThinkAndroid (com.ta.util, not served by any registry): asynchronous GET and
 * multipart POST over HttpURLConnection with the headers and timeout set on it; a 2xx body goes
 * to onSuccess, anything else to onFailure.
 */
package com.ta.util.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each call runs request() on one cached thread pool shared by every client and posts the result
 * through the response handler's Handler, so callbacks run on that handler's thread and not on the
 * pool thread. Headers keep their insertion order and go on every request. A POST then sets its
 * own Content-Type with a fresh random boundary, which replaces any header of that name. The
 * timeout is used for both connect and read.
 */
public class AsyncHttpClient {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Map<String, String> headers = new LinkedHashMap<>();
    private int timeout = 10 * 1000;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void addHeader(String header, String value) {
        headers.put(header, value);
    }

    public void get(String url, AsyncHttpResponseHandler responseHandler) {
        send(url, null, responseHandler);
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        send(url, params, responseHandler);
    }

    private void send(final String url, final RequestParams params, final AsyncHttpResponseHandler responseHandler) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = request(url, params);
                    responseHandler.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseHandler.onSuccess(body);
                        }
                    });
                } catch (final Exception e) {
                    responseHandler.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseHandler.onFailure(e);
                        }
                    });
                }
            }
        });
    }

    private String request(String url, RequestParams params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (params != null) {
                String boundary = UUID.randomUUID().toString();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                OutputStream out = connection.getOutputStream();
                for (Map.Entry<String, File> file : params.fileParams.entrySet()) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                            + "\"; filename=\"" + file.getValue().getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    copy(new FileInputStream(file.getValue()), out);
                    out.write("\r\n".getBytes("UTF-8"));
                }
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(connection.getInputStream(), body);
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
