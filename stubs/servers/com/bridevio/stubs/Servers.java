package com.bridevio.stubs;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.stubs.backend.SellerBackend;
import com.bridevio.stubs.im.IMServer;

/**
 * Starts the replacements of the seller backend and the IM server once per JVM, on free ports of 127.0.0.1,
 * and points the app's one server setting (system property iboss.server) at them: the backend answers the
 * app's requests and hands the IM route request on to the IM server.
 */
public final class Servers {
    public static SellerBackend backend;
    public static IMServer im;

    public static synchronized String start() throws Exception {
        if (backend == null) {
            im = new IMServer();
            im.start(0);
            backend = new SellerBackend();
            backend.start(0);
            backend.imRoute = request -> im.route(request).toString();
            System.setProperty(Constants.SERVER_PROPERTY, backend.getBaseUrl());
        }
        return backend.getBaseUrl();
    }
}
