// Stand-in for the phone's screen and touch: keeps the started activities of the app under
// Robolectric as a stack, and lets a caller tap, type, go back, wait for the network and look.
package com.fenvilin.hld.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

public class Driver {
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode = -1;
    }

    /** The system's permission prompt, started by Activity.requestPermissions. */
    private static final String PERMISSION_PROMPT = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    private final List<Entry> stack = new ArrayList<>();
    private int toastsSeen;
    private IntentForResult picker;
    private Activity pickerOwner;
    private IntentForResult prompt;
    private Activity promptOwner;
    private long clock = System.currentTimeMillis();
    public final List<String> toasts = new ArrayList<>();
    /** Intents for outside apps (no component of this app, no result asked), e.g. the package installer. */
    public final List<Intent> outside = new ArrayList<>();
    private static Driver last;

    /** Closes the activities a former test left open: they would go on receiving the app's events. */
    public Driver() {
        if (last != null) {
            // the replies still under way reach the screens that asked, before they close
            try {
                last.waitNetwork();
            } catch (RuntimeException ignored) { }
            for (int i = last.stack.size() - 1; i >= 0; i--) {
                Activity a = last.stack.get(i).controller.get();
                try {
                    last.stack.get(i).controller.pause().stop().destroy();
                } catch (RuntimeException ignored) { }
                // an onDestroy that threw has left its window on the screen
                try {
                    a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
                } catch (RuntimeException ignored) { }
                closeDialogs(a);
            }
        }
        last = this;
        // the toasts of a former run in this process were seen there
        toastsSeen = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
    }

    /** Starts the manifest's launcher activity. */
    public Driver launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(intent, -1);
        settle();
        return this;
    }

    /** Starts an activity of the app by an explicit intent. */
    public Driver open(Intent intent) {
        start(intent, -1);
        settle();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            int flags = intent.getFlags();
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (Entry e : stack) e.controller.get().finish();
            } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).controller.get().getClass() == cls && !stack.get(i).controller.get().isFinishing()) {
                        for (int j = i + 1; j < stack.size(); j++) stack.get(j).controller.get().finish();
                        popFinished();
                        stack.get(i).controller.pause().newIntent(intent).resume();
                        return;
                    }
                }
            }
            if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
            Entry e = new Entry();
            e.intent = intent;
            e.requestCode = requestCode;
            e.controller = Robolectric.buildActivity(cls, intent).create();
            // as on a phone, an activity that finishes in onCreate is never started nor resumed
            if (!e.controller.get().isFinishing()) e.controller.start().postCreate(null).resume().visible().topActivityResumed(true);
            stack.add(e);
        } catch (ClassNotFoundException ex) {
            throw new RuntimeException(ex);
        }
    }

    private void popFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.controller.get().isFinishing()) continue;
            stack.remove(i);
            Activity done = e.controller.get();
            e.controller.pause().stop().destroy();
            // as a phone does, a destroyed screen leaves the window manager
            if (done.getWindow().getDecorView().isAttachedToWindow()) {
                done.getWindowManager().removeViewImmediate(done.getWindow().getDecorView());
            }
            closeDialogs(done);
            if (i > 0 && i == stack.size()) {
                Entry below = stack.get(i - 1);
                if (e.requestCode >= 0) {
                    shadowOf(below.controller.get()).receiveResult(e.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                below.controller.restart().resume();
            }
        }
    }

    /** Runs the main looper, follows started and finished activities, and collects toasts. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            if (!stack.isEmpty()) {
                IntentForResult r = shadowOf(top()).getNextStartedActivityForResult();
                // Robolectric logs each start in both lists: drop the twin so it starts once
                if (r != null) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (r != null && r.intent.getComponent() != null) {
                    start(r.intent, r.requestCode);
                    changed = true;
                } else if (r != null && PERMISSION_PROMPT.equals(r.intent.getAction())) {
                    prompt = r;
                    promptOwner = top();
                } else if (r != null && r.requestCode >= 0) {
                    picker = r;
                    pickerOwner = top();
                } else if (r != null) {
                    outside.add(r.intent);
                }
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next, -1);
                changed = true;
            } else if (next != null) {
                outside.add(next);
            }
            int before = stack.size();
            popFinished();
            if (!changed && before == stack.size()) break;
        }
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            toasts.add(org.robolectric.util.ReflectionHelpers.<String>getField(shadowOf(shown.get(toastsSeen)), "text"));
        }
    }

    /** Waits until no request of the app is running and the replies have been handled. */
    public void waitNetwork() {
        long limit = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < limit) {
            settle();
            okhttp3.Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
            if (d.runningCallsCount() + d.queuedCallsCount() == 0) quiet++; else quiet = 0;
            try { Thread.sleep(60); } catch (InterruptedException ignored) { }
        }
        settle();
    }

    /** Lets the screen's clock follow real time: runs the delayed work that fell due since the last call. */
    public void keepTime() {
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - clock)));
        clock = now;
        if (!stack.isEmpty()) draw(top().getWindow().getDecorView());
        settle();
    }

    /** Lets this many seconds pass, with the clock and the network going on, as a phone left alone. */
    public void pass(int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            try { Thread.sleep(100); } catch (InterruptedException ignored) { }
            keepTime();
        }
        waitNetwork();
    }

    /** The permissions the top screen's open prompt asks for, or null. */
    public String[] permissionPrompt() {
        return prompt != null && promptOwner == top() ? prompt.intent.getStringArrayExtra(PERMISSION_NAMES) : null;
    }

    /** Answers the open permission prompt as a person does: grants (or not), and the screen gets the result. */
    public void answerPermission(boolean allow) {
        String[] names = permissionPrompt();
        if (names == null) throw new IllegalStateException("no permission prompt");
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        shadowOf(promptOwner).receiveResult(prompt.intent, Activity.RESULT_OK,
                new Intent().putExtra(PERMISSION_NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        prompt = null;
        settle();
    }

    public Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).getOwnerActivity() != null
                    ? shown.get(i).getOwnerActivity() == top() : shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** As on a phone, the dialogs made on a destroyed screen leave with it. */
    private static void closeDialogs(Activity done) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c == done && d.isShowing()) d.dismiss();
        }
    }

    /** The window a person sees: the open dialog, else the top activity. */
    public View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** Finds a shown view by id name, or by its text. */
    public View find(String idOrText) {
        View v = find(root(), idOrText);
        if (v == null && dialog() != null) v = find(top().getWindow().getDecorView(), idOrText);
        if (v == null) throw new IllegalArgumentException("no view " + idOrText + " on " + top().getClass().getSimpleName());
        return v;
    }

    private static View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() != View.NO_ID) {
            try {
                if (key.equals(v.getResources().getResourceEntryName(v.getId()))) return v;
            } catch (Exception ignored) { }
        }
        if (v instanceof TextView && key.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    public void tap(String idOrText) {
        View v = find(idOrText);
        Rect r = new Rect();
        // as a finger on its middle: a shown clickable child under that point (e.g. a banner's page) takes the tap
        View under = v.getGlobalVisibleRect(r) ? under(v, r.centerX(), r.centerY()) : null;
        if (under != null) v = under;
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView && !v.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        settle();
    }

    /** The clickable view a finger at (x, y) on screen reaches inside v: v itself, or its topmost shown child there. */
    private static View under(View v, int x, int y) {
        if (v.isClickable()) return v;
        if (!(v instanceof ViewGroup)) return null;
        ViewGroup g = (ViewGroup) v;
        Rect r = new Rect();
        for (int i = g.getChildCount() - 1; i >= 0; i--) {
            View c = g.getChildAt(i);
            View f = c.getVisibility() == View.VISIBLE && c.getGlobalVisibleRect(r) && r.contains(x, y) ? under(c, x, y) : null;
            if (f != null) return f;
        }
        return null;
    }

    /** Answers the open system picker (a request without a component, e.g. for an image) with this file. */
    public void pick(String file) {
        if (picker == null) throw new IllegalStateException("no picker open");
        shadowOf(pickerOwner).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(new java.io.File(file))));
        picker = null;
        settle();
    }

    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
        settle();
    }

    /** The view with this id in the nearest group around the given text, e.g. the + of one item's row. */
    public View in(String text, String id) {
        View v = find(text), f = null;
        while (f == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
            f = find(v, id);
        }
        if (f == null) throw new IllegalArgumentException("no view " + id + " around " + text);
        return f;
    }

    public void tapIn(String text, String id) {
        in(text, id).performClick();
        settle();
    }

    public void back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else {
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    public String text(String id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** The shown screen as indented text: view classes, ids and texts. */
    public String show() {
        if (stack.isEmpty()) return "== no screen: the app has closed\n";
        String[] p = permissionPrompt();
        StringBuilder sb = new StringBuilder("== " + top().getClass().getSimpleName() + (dialog() != null ? " + " + dialog().getClass().getSimpleName() : "")
                + (p != null ? " + permission " + String.join(", ", p).replace("android.permission.", "") : "")
                + (picker != null && pickerOwner == top() ? " + picker" : "") + "\n");
        dump(root(), 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!(v instanceof ViewGroup) || !id.isEmpty() || !text.isEmpty()) {
            for (int i = 0; i < depth; i++) sb.append("  ");
            sb.append(v.getClass().getSimpleName()).append(id).append(text).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }

    /** Draws a window as the phone's screen does each frame (a scrolling view, e.g. a pager, moves on as it draws). */
    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    public void screenshot(String file) throws Exception {
        Bitmap b = draw(root());
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
