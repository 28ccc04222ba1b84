package com.bridevio.stubs;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.stubs.backend.SellerBackend;
import com.bridevio.stubs.im.IMServer;

import java.net.BindException;
import java.net.URI;

/**
 * Starts the replacements of the seller backend and the IM server on 127.0.0.1, once per Robolectric sandbox, at
 * the address of the app's one server setting (system property iboss.server; a free port when it is unset or
 * taken by another sandbox) and points the setting at them. The backend answers the app's requests and hands the IM route request on to the IM server.
 */
public final class Servers {
    public static SellerBackend backend;
    public static IMServer im;

    public static synchronized String start() throws Exception {
        String server = System.getProperty(Constants.SERVER_PROPERTY);
        if (backend == null) {
            backend = new SellerBackend();
            try {
                backend.start(server == null ? 0 : URI.create(server).getPort());
            } catch (BindException e) {
                // another Robolectric sandbox of this JVM serves the setting's address: this one gets its own
                backend.start(0);
            }
            im = new IMServer();
            im.start(0);
            backend.imRoute = request -> im.route(request).toString();
            server = backend.getBaseUrl();
            System.setProperty(Constants.SERVER_PROPERTY, server);
            Constants.setServer(server);
        }
        return server;
    }
}
