// The start: runs the stub server, then the app under Robolectric (its host here) from the
// manifest's launcher activity, driven by commands typed on standard input.
package com.fenvilin.hld.driver;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    static final String HELP = "commands: tap ID|TEXT, type ID TEXT, back, show, wait, shot FILE.png, quit";

    public static void main(String[] args) {
        StubServer server = StubServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.setProperty("hld.server", "http://127.0.0.1:" + server.port());
        boolean ok = new JUnitCore().run(RunApp.class).wasSuccessful();
        server.stop();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Driver driver = new Driver().launch();
        driver.waitNetwork();
        System.out.println(driver.show() + HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tap": driver.tap(line.trim().substring(4).trim()); break;
                    case "type": driver.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "back": driver.back(); break;
                    case "wait": driver.waitNetwork(); break;
                    case "shot": driver.screenshot(w[1]); System.out.println("saved " + w[1]); break;
                    case "show": break;
                    case "quit": return;
                    case "": continue;
                    default: System.out.println(HELP); continue;
                }
                if (!w[0].equals("show")) driver.waitNetwork();
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            for (String t : driver.toasts) System.out.println("toast: " + t);
            driver.toasts.clear();
            System.out.println(driver.show());
        }
    }
}
