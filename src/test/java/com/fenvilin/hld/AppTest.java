package com.fenvilin.hld;

import com.fenvilin.hld.driver.Driver;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Starts the stub server once and points the app at it; signs in through the login screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    protected Driver app;

    @BeforeClass
    public static void startServer() {
        if (server == null) server = StubServer.start(0);
        System.setProperty("hld.server", "http://127.0.0.1:" + server.port());
    }

    /** Asks the stub server directly, as another device or the backend's own side would. */
    protected static String get(String pathAndQuery) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + pathAndQuery).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    protected Driver login(String phone) {
        app = new Driver().launch();
        app.type("et_phone", phone);
        app.tap("tv_getMsgCode");
        app.waitNetwork();
        app.type("et_code", server.codeFor(phone));
        app.tap("tv_login");
        app.waitNetwork();
        return app;
    }

    /** Taps with the server out of reach, as on a lost connection. */
    protected void offline(String view) {
        System.setProperty("hld.server", "http://127.0.0.1:1");
        try {
            app.tap(view);
            app.waitNetwork();
        } finally {
            System.setProperty("hld.server", "http://127.0.0.1:" + server.port());
        }
    }
}
