/*
 * Serves as the app's single HTTP helper: it sends multipart uploads of images, voice files and
 * base64 data, downloads files with byte progress, and makes blocking GET and POST calls whose
 * parameters are signed. Callers get the one instance through getInstance, which builds it with an
 * OkHttp client that logs basic request lines. Upload and download methods run in the background
 * and report through OnUpLoadResult, while postRequest and getRequest return the body or throw.
 * Before those blocking calls send, map2Rp adds device fields, a nonce and a timestamp, and
 * getSignString hashes the sorted pairs into the __fccy field. Static helpers convert bitmaps to
 * and from base64 text.
 */
package com.bridevio.iboss.httprequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bridevio.iboss.utils.ImgHelper;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequest {
    /**
     * Only the deprecated request method sets client and asyncExcutor, and each call replaces them
     * from its own worker thread.
     */
    private LiteHttpClient client;
    private HttpAsyncExecutor asyncExcutor;

    /**
     * Folder named "h1" under the external storage root, ending in a separator; only saveBitmap
     * writes into it, and nothing here creates it.
     */
    private String newPathFolder;

    private HttpRequest() {
        this.newPathFolder = Environment.getExternalStorageDirectory() + File.separator + "h1" + File.separator;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Only postRequest and getRequest use this shared client; the upload and download methods
        // each build their own client, so this logging does not apply to them.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();
    }

    /**
     * Holder idiom: the JVM builds the instance once, on the first access to SingleTonHolder, and
     * class loading makes that thread-safe without locks.
     */
    public static HttpRequest getInstance() {
        return SingleTonHolder.instance;
    }

    private static class SingleTonHolder {
        public static final HttpRequest instance = new HttpRequest();
    }

    /**
     * Runs on a new thread. POST sends params as a UTF-8 form with a fresh Apache client on the
     * LiteHttp executor; GET calls the LiteHttp client directly on the worker thread. The
     * comparison is case-sensitive, so "post" or any other string sends nothing and fires no
     * callback.
     */
    @Deprecated
    public void request(final String url, final String requestMethod, final Set<Map.Entry<String, Object>> params, final Context context, final AsyncListener asyncListener) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // A new LiteHttp client and executor are created on every call.
                client = LiteHttpClient.newApacheHttpClient(context);
                asyncExcutor = HttpAsyncExecutor.newInstance(client);
                if (requestMethod.equals("POST")) {
                    asyncExcutor.execute(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            HttpClient httpClient = null;
                            try {
                                httpClient = new DefaultHttpClient();
                                HttpPost post = new HttpPost(url);
                                //设置http post请求参数需要List<NameValuePair>对象
                                List<NameValuePair> paramPost = new ArrayList<NameValuePair>();
                                // A null params set sends an empty form.
                                if (params != null) {
                                    Iterator<Map.Entry<String, Object>> mapIte = params.iterator();
                                    while (mapIte.hasNext()) {
                                        Map.Entry<String, Object> entry = mapIte.next();
                                        // String.valueOf turns a null value into the text "null".
                                        paramPost.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
                                    }
                                }
                                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(paramPost, HTTP.UTF_8);
                                post.setEntity(entity);
                                HttpResponse response = httpClient.execute(post);// 执行POST方法
                                // Non-200 responses are passed to onException as an IOException.
                                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                                    asyncListener.onComplete(EntityUtils.toString(response.getEntity()));
                                } else {
                                    asyncListener.onException(new IOException("Unexpected code " + response.getStatusLine()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                asyncListener.onException(e);
                            } finally {
                                // Shutting down in finally releases this per-call client's
                                // connections whether execute returned or threw.
                                if (httpClient != null) {
                                    httpClient.getConnectionManager().shutdown();
                                }
                            }
                            return null;
                        }
                    });
                } else if (requestMethod.equals("GET")) {
                    // sync execution
                    try {
                        // client.get blocks this worker thread, and the listener is called from
                        // it.
                        String result = client.get(url);
                        asyncListener.onComplete(result);
                    } catch (Exception e) {
                        asyncListener.onException(e);
                    }
                }

            }
        };
        thread.start();
    }

    /**
     * 上传文件
     */
    public void doUpload(Context context, final String URL_POST, final HashMap<String, Object> param, final String path, final OnUpLoadResult onS) {
        // A fresh thread builds a form with an "imageFile" part typed image/jpg, then one text
        // field per param entry. Its body is wrapped in OKRequestBody so write progress reaches
        // onProgress. A null param value throws in toString, which is caught and reported through
        // onFail.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Looper.prepare gives this new thread its own message queue; calling it twice on
                // one thread would throw, so each upload needs a new thread.
                Looper.prepare();
                OkHttpClient client = new OkHttpClient();
                try {
                    MultipartBody.Builder requestBuild = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    //拼接 following with param key
                    File file = new File(path);
                    // The file is not checked here; its bytes are read only when the body is
                    // written, so a missing file is reported through the call's onFailure.
                    requestBuild.addFormDataPart("imageFile", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
                    Iterator<Map.Entry<String, Object>> mapIte = param.entrySet().iterator();
                    while (mapIte.hasNext()) {
                        Map.Entry<String, Object> entry = mapIte.next();
                        requestBuild.addFormDataPart(entry.getKey(), entry.getValue().toString());
                    }
                    //创建RequestBody
                    RequestBody body = requestBuild.build();
                    //包装Request
                    final Request request = new Request.Builder().url(URL_POST).post(new OKRequestBody(body) {
                        //重写调用实现上传进度的接口
                        @Override
                        public void loading(long current, long total, boolean done) {
                            // The arguments swap order: loading(current, total) becomes
                            // onProgress(total, current).
                            onS.onProgress(total, current, done);
                        }
                    }).build();
                    //创建/Call
                    Call call = client.newCall(request);
                    //加入队列 异步操作
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // onSuccess gets the body for every status, 4xx and 5xx included,
                            // because the status is not checked. It runs on an OkHttp dispatcher
                            // thread, not on this worker or the main thread.
                            onS.onSuccess(response.body().string());
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            onS.onFail(e.getLocalizedMessage());
                        }
                    });
                } catch (Exception e) {
                    // Errors thrown while the request is built land here, such as a malformed
                    // URL_POST; getLocalizedMessage may be null.
                    onS.onFail(e.getLocalizedMessage());
                }
            }
        };
        thread.start();
    }


    /**
     * Same flow as doUpload, but the file goes in a "voiceFile" part typed audio/aac.
     */
    public void doUploadVoice(final String URL_POST, final HashMap<String, Object> param, final String path, final OnUpLoadResult onS) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                Looper.prepare();
                OkHttpClient client = new OkHttpClient();
                // A build error here is reported through onFail.
                try {
                MultipartBody.Builder requestBuild = new MultipartBody.Builder().setType(MultipartBody.FORM);
                //拼接 following with param key
                File file = new File(path);
                requestBuild.addFormDataPart("voiceFile", file.getName(), RequestBody.create(MediaType.parse("audio/aac"), file));
                Iterator<Map.Entry<String, Object>> mapIte = param.entrySet().iterator();
                while (mapIte.hasNext()) {
                    Map.Entry<String, Object> entry = mapIte.next();
                    requestBuild.addFormDataPart(entry.getKey(), entry.getValue().toString());
                }
                //创建RequestBody
                RequestBody body = requestBuild.build();
                //包装Request
                final Request request = new Request.Builder().url(URL_POST).post(new OKRequestBody(body) {
                    //重写调用实现上传进度的接口
                    @Override
                    public void loading(long current, long total, boolean done) {
                        onS.onProgress(total, current, done);
                    }
                }).build();
                //创建/Call
                Call call = client.newCall(request);
                //加入队列 异步操作
                call.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        onS.onSuccess(response.body().string());
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        onS.onFail(e.getLocalizedMessage());
                    }
                });
                } catch (Exception e) {
                    onS.onFail(e.getLocalizedMessage());
                }
            }
        };
        thread.start();
    }

    /**
     * 异步下载文件
     *
     * @param url
     */

    public void doDownload(final String url, final String savePath, final OnUpLoadResult onS) {
        // Each call creates its own client and queues a GET. The body is streamed into a file
        // inside savePath, named after the last path segment of url.
        OkHttpClient okHttpClient = new OkHttpClient();

        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                onS.onFail(e.getLocalizedMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File file = new File(savePath);
                // savePath is treated as a directory and created with its parents. The mkdirs
                // result is ignored, so a failure shows up later when the output stream is opened.
                if (!file.exists()) {
                    file.mkdirs();
                }
                try {
                    // A non-2xx status closes the response and calls onFail, and no file is
                    // created.
                    if (!response.isSuccessful()) {
                        response.close();
                        onS.onFail("Unexpected code " + response);
                        return;
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, so total can be -1 in
                    // every progress call.
                    long total = response.body().contentLength();
                    File file1 = new File(savePath, url.substring(url.lastIndexOf("/") + 1));
                    fos = new FileOutputStream(file1);
                    long sum = 0;
                    // Each read fills at most 2048 bytes. For a 5000-byte body, sum might go 2048,
                    // 4096, 5000, though the chunk sizes depend on the network.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // done is passed as false for each chunk and as true once after the last.
                        onS.onProgress(total, sum, false);
                    }
                    fos.flush();
                    onS.onProgress(total, sum, true);
                    onS.onSuccess(file1.getAbsolutePath());
                } catch (Exception e) {
                    onS.onFail(e.getLocalizedMessage());
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input still
                    // lets fos close; errors from close are dropped.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });

    }

    /**
     * Puts the HTML text in a one-entry file map under "file" with no text fields.
     * doUploadBase64H5 then treats it like a file value: it goes through ImgHelper.uploadString,
     * and the ".jpg" check chooses its media type.
     */
    public void doUploadH5FormatForRegisterWebShow(Context context, String URL_POST,
                                                   String htmlPageContent, OnUpLoadResult onS) {
        Map<String, String> map = new HashMap<>();
        map.put("file", htmlPageContent);
        doUploadBase64H5(context, URL_POST, null, map, onS);
    }

    /**
     * Turns path strings into Files, dropping empty paths and paths with no existing file.
     * Example: {a:"", b:"/x.png" that exists} keeps only b. A null mapFile is passed on as null.
     */
    public void doUploadFormat(Context context, String URL_POST, Map<String, String> map, Map<String, String> mapFile, OnUpLoadResult onS) {

        Map<String, File> mapFiles = null;
        if (mapFile != null) {
            mapFiles = new HashMap<>();
            for (Map.Entry<String, String> s : mapFile.entrySet()) {
                if (!TextUtils.isEmpty(s.getValue())) {
                    if (new File(s.getValue()).exists()) {
                        mapFiles.put(s.getKey(), new File(s.getValue()));
                    }
                }
            }
        }
        doUploadInput(context, URL_POST, map, mapFiles, onS);
    }

    /**
     * A null URL_POST is logged and returns with no callback. Otherwise a worker thread sends text
     * fields and file parts as a multipart form to URL_POST. url_t is built only for the log line,
     * and the request URL is never changed.
     */
    public void doUploadInput(Context context, final String URL_POST, final Map<String, String> map, final Map<String, File> mapFile, final OnUpLoadResult onS) {
        if (URL_POST == null) {
            L.e("url error");
            return;
        }
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                Looper.prepare();
                OkHttpClient client = new OkHttpClient();
                try {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    //设置类型
                    builder.setType(MultipartBody.FORM);
                    // 拼接key-value参数
                    StringBuffer url_t = new StringBuffer(URL_POST);
                    if (map != null) {
                        url_t.append('?');
                        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            String k = entry.getKey();
                            String v = entry.getValue();
                            // Empty or null values are left out of the form, but they still appear
                            // in the logged url_t.
                            if (!TextUtils.isEmpty(v)) {
                                builder.addFormDataPart(k, v);
                            }
                            // Adds '&' except straight after '?'. Example: {a=1, b=2} logs
                            // "URL?a=1&b=2".
                            if (url_t.charAt(url_t.length() - 1) != '?') {
                                url_t.append('&');
                            }
                            url_t.append(k).append('=').append(v);
                        }
                    }
                    final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png; charset=utf-8");
                    MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg; charset=utf-8");
                    MediaType type;
                    if (mapFile != null) {
                        for (Map.Entry<String, File> s : mapFile.entrySet()) {
                            L.i("文件路径111：" + s.getKey() + " " + s.getValue());

                            if (s.getValue() != null && s.getValue().exists()) {
                                String path = s.getValue().getPath();
                                type = MEDIA_TYPE_PNG;
                                // Checks the whole path, so "/x.jpg.png" is typed jpg and
                                // "/x.jpeg" stays png.
                                if (path.contains(".jpg")) {
                                    type = MEDIA_TYPE_JPG;
                                }
                                // The part carries the file's own name as its filename; missing
                                // files were skipped by the exists check above.
                                builder.addFormDataPart(s.getKey(), s.getValue().getName(), RequestBody.create(type, s.getValue()));
                                url_t.append("&").append(s.getKey()).append("=").append(s.getValue());
                            }
                        }
                    }
                    L.i("请求参数：" + url_t.toString());
                    //创建RequestBody
                    RequestBody body = builder.build();
                    final Request request = new Request.Builder()
                            .url(URL_POST)
                            .post(body)
                            .build();
                    //创建/Call
                    Call call = client.newCall(request);
                    //加入队列 异步操作
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            onS.onSuccess(response.body().string());
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            onS.onFail(e.getLocalizedMessage());
                        }
                    });
                } catch (Exception e) {
                    onS.onFail(e.getLocalizedMessage());
                }
            }
        };
        thread.start();
    }

    /**
     * Same flow as doUploadInput, but each file value is a string run through
     * ImgHelper.uploadString and sent as a part. The client has 20-second connect and read
     * timeouts and a 200-second write timeout.
     */
    public void doUploadBase64H5(Context context, final String URL_POST,
                                 final Map<String, String> map, final Map<String, String> mapFile, final OnUpLoadResult onS) {
        if (URL_POST == null) {
            L.e("url error");
            return;
        }
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                Looper.prepare();
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(200, TimeUnit.SECONDS).build();
                try {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    //设置类型
                    builder.setType(MultipartBody.FORM);
                    // 拼接key-value参数
                    StringBuffer url_t = new StringBuffer(URL_POST);
                    if (map != null) {
                        url_t.append('?');
                        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            String k = entry.getKey();
                            String v = entry.getValue();
                            if (!TextUtils.isEmpty(v)) {
                                builder.addFormDataPart(k, v);
                            }
                            if (url_t.charAt(url_t.length() - 1) != '?') {
                                url_t.append('&');
                            }
                            url_t.append(k).append('=').append(v);
                        }
                    }
                    final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png; charset=utf-8");
                    MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg; charset=utf-8");
                    MediaType type;
                    if (mapFile != null) {
                        for (Map.Entry<String, String> s : mapFile.entrySet()) {
                            // Null or empty values are skipped, so nothing is sent for them.
                            if (!TextUtils.isEmpty(s.getValue())) {

                                String path = s.getValue();
                                type = MEDIA_TYPE_PNG;
                                if (path.contains(".jpg")) {
                                    type = MEDIA_TYPE_JPG;
                                }
                                String fileBaseData = ImgHelper.uploadString(s.getValue());
                                // With a null filename the part's Content-Disposition has only the
                                // name, so the server sees a plain form field rather than a file.
                                builder.addFormDataPart(s.getKey(), null, RequestBody.create(type, fileBaseData));
                                url_t.append("&").append(s.getKey()).append("=").append(s.getValue());
                            }
                        }
                    }
                    L.i("请求参数：" + url_t.toString());
                    //创建RequestBody
                    RequestBody body = builder.build();
                    final Request request = new Request.Builder()
                            .url(URL_POST)
                            .post(body)
                            .build();
                    //创建/Call
                    Call call = client.newCall(request);
                    //加入队列 异步操作
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            onS.onSuccess(response.body().string());
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            onS.onFail(e.getLocalizedMessage());
                        }
                    });
                } catch (Exception e) {
                    onS.onFail(e.getLocalizedMessage());
                }
            }
        };
        thread.start();
    }

    /**
     * A null bitmap gives "" with no prefix. Otherwise the bitmap is compressed as JPEG at quality
     * 100, encoded as one-line base64, and URL-encoded, and the "data:image/png;base64," prefix is
     * added to the result.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = "";
        if (bitmap == null) {
            return result;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] bitmapBytes = baos.toByteArray();
        // Trace: "a+b" becomes "a%2bb", then URLEncoder turns '%' into "%25", giving "a%252bb";
        // '=' padding becomes "%3D".
        String encoded = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP).replaceAll("[+]", "%2b").replaceAll("\\\\", "");
        try {
            result = URLEncoder.encode(encoded, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        System.out.println("转base64成功:字符串长度：" + result.length() + " " + "data:image/png;base64," + result);
        return "data:image/png;base64," + result;
    }

    /**
     * PNG-compresses the decoded file and returns base64 with the DEFAULT flag, which breaks lines
     * every 76 characters and ends with a newline. decodeFile gives null for an unreadable file,
     * and the width log then throws NullPointerException.
     */
    private String encode(String drawable_path) {
        Bitmap bitmap = BitmapFactory.decodeFile(drawable_path);
        L.i("bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        byte[] encode = Base64.encode(byteArray, Base64.DEFAULT);
        String data = new String(encode);
        return data;
    }

    /**
     * Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray returns null
     * when the bytes are not an image; the result is only logged.
     */
    public void onDecodeClicked(String encodedStr) {
        byte[] encode = Base64.decode(encodedStr, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(encode, 0, encode.length);
        L.i("bitmap=" + bitmap);
    }

    private void saveBitmap(Bitmap bitmap) {
        try {
            // newPathFolder already ends in a separator, so the path has two in a row, which the
            // file system treats as one. Each call overwrites the same file.
            String jpegName = newPathFolder + "/decodeImage.jpg";

            L.i("path is " + jpegName);

            // If the "h1" folder does not exist, this throws, and the error is only logged.
            OutputStream outputStream = new FileOutputStream(jpegName);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);

            outputStream.close();
            L.i("jpg okay!");
        } catch (IOException e) {
            e.printStackTrace();

            L.i("failed: " + e.getMessage());
        }
    }

    /**
     * 转化图片成base64
     */
    private static String bitmaptoString(Bitmap bitmap) {
        // A null bitmap gives "" at once.
        if (bitmap == null) {
            return "";
        }
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        // DEFAULT adds line breaks, and then each '+' becomes "%2B". The returned string has no
        // prefix, though the log line shows one.
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        string = string.replaceAll("\\+", "%2B");
        System.out.println("转base64成功:字符串长度：" + string.length() + " " + "data:image/png;base64," + string);
        return string;
    }


    /**
     * 获取bitMap
     */
    private static Bitmap getBitMBitmap(String path) {
        // A null or empty path returns null without touching the file system; decodeFile also
        // returns null for files it cannot decode.
        if (TextUtils.isEmpty(path)) return null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap;
    }

    /**
     * In this class callbacks come from worker or OkHttp threads, never the main thread, so UI
     * work must be posted back. During a download, onProgress fires for each chunk before
     * onSuccess.
     */
    public interface OnUpLoadResult {
        void onSuccess(String body);

        void onFail(String msg);

        void onProgress(long totalBytes, long currentBytes, boolean done);
    }

    /**
     * Set once in the constructor and shared by the blocking calls.
     */
    private OkHttpClient httpClient;

    /**
     * Blocks the calling thread, and Android throws NetworkOnMainThreadException if it runs on the
     * main thread. A null map gives an empty form with no signing fields. A non-2xx status closes
     * the response and throws IOException with its text.
     */
    public String postRequest(final Context context, String url, HashMap<String, Object> map) throws Exception {
        HashMap<String, String> params = map2Rp(context, map);
        FormBody.Builder builder = new FormBody.Builder();
        //添加参数
        for (String key : params.keySet()) {
            builder.add(key, params.get(key));
        }
        FormBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Response response = httpClient.newCall(request).execute();
        if (response.isSuccessful()) {
            // string() reads the whole body into memory and closes it.
            String endResult = response.body().string();
            return endResult;
        } else {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
    }

    /**
     * An empty or null url returns null with no request. The raw Map goes to map2Rp unchecked, and
     * the signed parameters are added to the URL as a query string.
     */
    public String getRequest(final Context context, String url, Map map) throws Exception {
        if (TextUtils.isEmpty(url)) return null;
        HashMap<String, String> params = map2Rp(context, map);
        StringBuilder builder = new StringBuilder(url);
        // Values are URL-encoded and keys are appended as given; if the URL already has a
        // query, every pair starts with '&'.
        if (url.contains("?")) {
            for (String key : params.keySet()) {
                builder.append("&");
                builder.append(key);
                builder.append("=");
                builder.append(URLEncoder.encode(params.get(key), "utf-8"));
            }
        } else {
            // i marks the first pair so it gets '?'. Pair order follows HashMap iteration and is
            // unspecified.
            int i = 0;
            for (String key : params.keySet()) {
                if (i == 0) {
                    builder.append("?");
                } else {
                    builder.append("&");
                }
                i++;
                builder.append(key);
                builder.append("=");
                builder.append(URLEncoder.encode(params.get(key), "utf-8"));
            }
        }
        Request request = new Request.Builder().url(builder.toString()).build();
        Response response = httpClient.newCall(request).execute();
        if (response.isSuccessful()) {
            String endResult = response.body().string();
            return endResult;

        } else {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
    }

    /**
     * A null map returns an empty map with no extra fields. Otherwise token and api_version are
     * written into the caller's map, and getSignString later writes os_type, os_version, format
     * and network_type there too. The string copy turns null values into "" and adds the same
     * device fields, nonce and timestamp that are signed.
     */
    private HashMap<String, String> map2Rp(Context context,
                                           Map<String, Object> map) {
        HashMap<String, String> endMap = new HashMap<>();
        if (map == null)
            return endMap;
        // This always replaces any token the caller passed with the stored "user_token"
        // preference.
        map.put("token", PreferenceUtils.getString(context, "user_token"));
        map.put("api_version", "3.50");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            endMap.put(entry.getKey(), entry.getValue() != null ? entry.getValue().toString() : "");
        }
        String fcno = getFCNO();
        String fcts = getFCTS();
        endMap.put("os_type", "android");
        endMap.put("__fcno", fcno);
        endMap.put("__fcts", fcts);
        endMap.put("os_version", Build.VERSION.RELEASE);
        endMap.put("network_type", "WIFI");
        endMap.put("format", "json");
        // The signature covers the caller map after the additions, plus __fcno and __fcts. Since
        // both sides turn values into strings the same way, the sent pairs match the signed ones,
        // with __fccy itself left out.
        endMap.put("__fccy", getSignString(map, fcno, fcts, context));
        if (!map.containsKey("token")) {
            endMap.put("token", "");
        }
        return endMap;
    }

    /**
     * Adds the four fixed device fields to params, sorts the keys together with __fcno and __fcts,
     * joins them as key=value pairs with '&', appends a fixed secretkey pair, and returns the MD5
     * hash.
     */
    public static String getSignString(Map<String, Object> params, String FCNO, String fcts, Context context) {
        params.put("os_type", "android");
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("format", "json");
        params.put("network_type", "WIFI");
        String signString = "";
        //将参数加入__fcno  __fcts  secretkey   一块加密
        Map<String, String> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Object> m : params.entrySet()) {
            // A null value is signed as "", the same as map2Rp sends it.
            map.put(m.getKey(), m.getValue() != null ? m.getValue().toString() : "");
            list.add(m.getKey());
        }

        Log.i("jiami", list.toString());
        // A caller key already named __fcno or __fcts would appear twice in the source string,
        // both times with the value set here.
        list.add("__fcno");
        list.add("__fcts");
        map.put("__fcno", FCNO);
        map.put("__fcts", fcts);

        //参数排序
        Collections.sort(list);
        //得到拼好的签名源串
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0)
                b.append("&");
            b.append(list.get(i)).append("=").append(map.get(list.get(i)));
        }
        b.append("&secretkey=YOUR_SECRET_KEY");
        signString = b.toString();
        return getMD5String(signString);
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 uppercase hex
     * characters, or null if MD5 is unavailable.
     */
    public static String getMD5String(String string) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bt = md5.digest(string.getBytes());
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < bt.length; i++) {
                // OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps two digits
                // with their leading zero. Example: byte 0x0A gives 0x10A, "10a", then "0a"; byte
                // -1 gives 0x1FF, then "ff".
                String str = Integer.toHexString(0xFF & bt[i] | 0x100)
                        .substring(1, 3);
                buffer.append(str);
            }
            return buffer.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

    }

    /**
     * Current Unix time in whole seconds, as a decimal string.
     */
    public static String getFCTS() {
        Long currentTime = System.currentTimeMillis() / 1000;
        String timestamp = currentTime.toString();
        return timestamp;
    }

    /**
     * Joins the millisecond clock with a random number, e.g. "1234567890123" and "54321" give
     * "123456789012354321". The random part has five digits, or six when it rounds to 100000.
     */
    public static String getFCNO() {
        Long currentTime = System.currentTimeMillis();
        Long timeRand = randRange(10000, 100000);
        String fcno = currentTime.toString() + timeRand.toString();
        return fcno;
    }

    /**
     * Math.random is in [0,1), so the scaled value lies in [min, max) and rounding makes the range
     * [min, max] inclusive. Example: 0.999999 × 90000 + 10000 rounds to 100000. Each endpoint gets
     * half the weight of the values between.
     */
    public static long randRange(int minVal, int maxVal) {
        return Math.round(Math.random() * (maxVal - minVal) + minVal);
    }
}
