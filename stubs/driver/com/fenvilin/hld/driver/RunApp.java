// The start: runs the stub server, then the app under Robolectric (its host here) from the
// manifest's launcher activity, driven by commands typed on standard input.
package com.fenvilin.hld.driver;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    static final String HELP = "commands: tap ID|TEXT, tap TEXT ID, type ID TEXT, allow, deny, pick FILE, open CLASS, back, show, wait [N], restart, shot FILE.png, quit";

    public static void main(String[] args) {
        StubServer server = StubServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.setProperty("hld.server", "http://127.0.0.1:" + server.port());
        boolean ok = new JUnitCore().run(RunApp.class).wasSuccessful();
        server.stop();
        System.exit(ok ? 0 : 1);
    }

    /** The app's activity of that simple or full name, by an explicit intent. */
    static Intent activity(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) return new Intent().setClassName(app, a.name);
        }
        throw new IllegalArgumentException("no activity " + name);
    }

    @Test
    public void run() throws Exception {
        Driver driver = new Driver().launch();
        driver.waitNetwork();
        System.out.println(driver.show() + HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(w[0].length()).trim();
            try {
                // the work that fell due while the person read and typed runs first
                driver.keepTime();
                switch (w[0]) {
                    case "tap": tap(driver, rest); break;
                    case "type": driver.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "allow": driver.answerPermission(true); break;
                    case "deny": driver.answerPermission(false); break;
                    case "pick": driver.pick(rest); break;
                    case "open": driver.open(activity(rest)); break;
                    case "back": driver.back(); break;
                    case "wait": if (!rest.isEmpty()) driver.pass(Integer.parseInt(rest)); break;
                    case "restart": driver = new Driver().launch(); break;
                    case "shot": driver.screenshot(rest); System.out.println("saved " + rest); break;
                    case "show": break;
                    case "quit": return;
                    case "": continue;
                    default: System.out.println(HELP); continue;
                }
                if (!w[0].equals("show")) driver.waitNetwork();
                driver.keepTime();
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            for (String t : driver.toasts) System.out.println("toast: " + t);
            driver.toasts.clear();
            for (Intent i : driver.outside) System.out.println("started: " + i.getAction() + " " + i.getDataString() + " " + i.getType());
            driver.outside.clear();
            System.out.println(driver.show());
        }
    }

    /** "tap ID|TEXT", else "tap TEXT ID": the view with that id in the row around that text. */
    private static void tap(Driver driver, String what) {
        try {
            driver.tap(what);
        } catch (IllegalArgumentException e) {
            int space = what.lastIndexOf(' ');
            if (space < 0) throw e;
            driver.tapIn(what.substring(0, space), what.substring(space + 1));
        }
    }
}
