package com.velrirel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the stand-in server and the app from the manifest's launcher, as Android would, then runs the
 * steps given (type:ID=TEXT, click:TEXT-OR-ID, allow) and shows the screen after each: a PNG of the window in
 * target/screens/ and the visible texts on standard output. Tests drive the app with the same methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    static StubServer server;
    static Activity current;
    private static final Deque<ActivityController<? extends Activity>> tasks = new ArrayDeque<>();

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("start.steps", String.join("\n", args));
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        launch();
        show(0);
        int n = 0;
        for (String step : System.getProperty("start.steps", "").split("\n")) {
            if (step.isEmpty()) continue;
            if (step.startsWith("type:")) {
                String[] idText = step.substring(5).split("=", 2);
                type(idText[0], idText[1]);
            } else if (step.startsWith("click:")) {
                click(step.substring(6));
            } else if (step.equals("allow")) {
                allow();
            } else {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            show(++n);
        }
    }

    /** Starts the stand-in server (once) and the launcher activity of the manifest. */
    static Activity launch() throws Exception {
        if (server == null) server = StubServer.start(0);
        System.setProperty("velrirel.api.url", server.baseUrl());
        System.setProperty("velrirel.fcm.url", server.pushUrl());
        registerForPush();
        tasks.clear();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    /** Stores the device's push token where FirebaseMessaging.getToken() finds it, as on a device that
     *  Play services registered (here nothing can register it). */
    private static void registerForPush() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String versionCode = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        String token = new JSONObject().put("token", "fcm-device-token-1").put("appVersion", versionCode)
                .put("timestamp", System.currentTimeMillis()).toString();
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*", token).commit();
    }

    /** Creates and resumes the activity an intent names (over the one shown, which stops), and follows
     *  whatever it starts. */
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) tasks.clear();
        if (!tasks.isEmpty() && !current.isFinishing()) tasks.peek().pause().stop();
        tasks.push(Robolectric.buildActivity(type, intent).setup());
        current = tasks.peek().get();
        return settle();
    }

    /** After the shown activity finished: shows again the one below it. */
    private static Activity back() throws Exception {
        tasks.pop();
        while (!tasks.isEmpty() && tasks.peek().get().isFinishing()) tasks.pop();
        if (tasks.isEmpty()) return current;
        current = tasks.peek().restart().resume().get();
        return settle();
    }

    /** Runs the main looper until the server's answers have arrived and no new screen is started;
     *  timers due within five seconds (splash delays) run too. */
    static Activity settle() throws Exception {
        long advanced = 0;
        for (int quiet = 0; quiet < 6; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(current.getPackageName())) {
                return open(next);
            }
            if (current.isFinishing() && tasks.size() > 1) return back();
            Thread.sleep(50);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            Duration due = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            if (quiet == 6 && due.toMillis() > 0 && advanced < 5000) {
                long wait = Math.max(1, due.toMillis() - SystemClock.uptimeMillis());
                if (wait <= 5000) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
                    advanced += wait;
                    quiet = 0;
                }
            }
        }
        return current;
    }

    /** The window on top: the latest dialog that is showing, else the current activity's. */
    static View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return current.getWindow().getDecorView();
    }

    static View find(String textOrId) {
        View root = screen();
        int id = root.getResources().getIdentifier(textOrId, "id", current.getPackageName());
        View byId = id == 0 ? null : root.findViewById(id);
        if (byId != null) return byId;
        for (View v : views(root, new ArrayList<>())) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().equalsIgnoreCase(textOrId)) {
                return v;
            }
        }
        for (View v : views(root, new ArrayList<>())) {
            AbsListView list = v instanceof AbsListView && v.isShown() ? (AbsListView) v : null;
            if (list != null && list.getLastVisiblePosition() < list.getCount() - 1) { // scrolls down to the last rows
                list.setSelection(list.getCount() - 1);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                if (list.getLastVisiblePosition() == list.getCount() - 1) return find(textOrId);
            }
        }
        throw new AssertionError("no view '" + textOrId + "' on " + current.getClass().getSimpleName() + ": " + texts());
    }

    static Activity click(String textOrId) throws Exception {
        View v = find(textOrId);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return settle();
    }

    static Activity type(String id, String text) throws Exception {
        ((EditText) find(id)).setText(text);
        return settle();
    }

    /** Answers the latest permission request as a user who allows it. */
    static Activity allow() throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        return settle();
    }

    static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View v : views(screen(), new ArrayList<>())) {
            if (v instanceof TextView && v.isShown()) {
                CharSequence t = ((TextView) v).getText();
                if (t.length() == 0) t = ((TextView) v).getHint();
                if (t != null && t.length() > 0) out.add(t.toString());
            }
        }
        return out;
    }

    private static List<View> views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    static void show(int step) throws Exception {
        View root = screen();
        File png = new File("target/screens", step + "-" + current.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("== " + current.getClass().getSimpleName() + " (" + png + ")");
        for (String t : texts()) System.out.println("   " + t);
    }
}
