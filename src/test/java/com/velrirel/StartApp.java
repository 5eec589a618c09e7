package com.velrirel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.notbytes.barcode_reader.BarcodeReaderFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

/**
 * Starts the stand-in server and the app from the manifest's launcher, as Android would, then runs the
 * steps given on the command line, else read from standard input one a line (type:ID=TEXT, key:ID, click:TEXT-OR-ID,
 * click:@X,Y, allow, back, away, push, open:URL, pick:FILE, scan:TEXT, release:VERSION=NOTES, refer:HOLDER=NAME,EMAIL,
 * maintenance:MESSAGE, maintenance:off, days:N, chat:CUSTOMER=TEXT), and shows the screen after each: a PNG of the
 * window in target/screens/ and the visible texts (with the toasts and a web view's page) on standard output. Tests
 * drive the app with the same methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    static final String DEVICE_TOKEN = "fcm-device-token-1";
    static StubServer server;
    static Activity current;
    private static final Deque<ActivityController<? extends Activity>> tasks = new ArrayDeque<>();
    private static final Map<Activity, Integer> startedForResult = new HashMap<>();
    private static Activity outsideFrom;
    static Intent outsideRequest;
    private static final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private static int toastsShown;
    private static final Map<WebView, String> pageShown = new WeakHashMap<>();

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // a spinner tells its listener after layout, as on Android
        System.setProperty("start.steps", String.join("\n", args));
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        launch();
        show(0);
        String given = System.getProperty("start.steps", "");
        BufferedReader in = new BufferedReader(given.isEmpty() ? new InputStreamReader(System.in, "UTF-8") : new StringReader(given));
        int n = 0;
        for (String step; (step = in.readLine()) != null; ) {
            if (step.trim().isEmpty()) continue;
            try {
                step(step.trim());
            } catch (AssertionError | Exception e) {
                if (!given.isEmpty()) throw e;
                System.out.println("!! " + e.getMessage());
            }
            show(++n);
        }
    }

    /** One step: type:ID=TEXT, key:ID, click:TEXT-OR-ID, click:@X,Y, allow, back, away, push, open:URL, pick:FILE, scan:TEXT,
     *  release:VERSION=NOTES, refer:HOLDER=NAME,EMAIL, maintenance:MESSAGE, maintenance:off, days:N or chat:CUSTOMER=TEXT. */
    static Activity step(String step) throws Exception {
        String arg = step.substring(step.indexOf(':') + 1);
        if (step.startsWith("type:")) {
            String[] idText = arg.split("=", 2);
            return type(idText[0], idText[1]);
        }
        if (step.startsWith("key:")) return key(arg);
        if (step.startsWith("click:")) return click(arg);
        if (step.startsWith("open:")) return openLink(arg);
        if (step.startsWith("pick:")) return pick(arg);
        if (step.startsWith("scan:")) return scan(arg);
        if (step.startsWith("release:")) { // the app's maker publishes a new version with its notes
            String[] versionNotes = arg.split("=", 2);
            server.releaseApp(versionNotes[0], versionNotes[1]);
            return current;
        }
        if (step.startsWith("refer:")) { // a card's holder brings a friend (NAME,EMAIL), who joins with the holder's referral
            String[] holderFriend = arg.split("[=,]", 3);
            server.refer(holderFriend[0], holderFriend[1], holderFriend[2]);
            return current;
        }
        if (step.startsWith("maintenance:")) { // the backend's operator starts or ends a maintenance
            server.setMaintenance(arg.equals("off") ? null : arg);
            return current;
        }
        if (step.startsWith("chat:")) { // a customer, by the e-mail of their card, writes to the merchant
            String[] customerText = arg.split("=", 2);
            return chat(customerText[0], customerText[1]);
        }
        if (step.startsWith("days:")) { // that many days pass for the stand-in server
            server.passDays(Integer.parseInt(arg));
            return current;
        }
        if (step.equals("allow")) return allow();
        if (step.equals("back")) return pressBack();
        if (step.equals("away")) return away();
        if (step.equals("push")) return push();
        throw new IllegalArgumentException("unknown step: " + step);
    }

    /** Starts the stand-in server (once) and the launcher activity of the manifest. */
    static Activity launch() throws Exception {
        if (server == null) server = StubServer.start(0);
        System.setProperty("velrirel.api.url", server.baseUrl());
        System.setProperty("velrirel.fcm.url", server.pushUrl());
        registerForPush();
        tasks.clear();
        outsideRequest = null;
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    /** Stores the device's push token where FirebaseMessaging.getToken() finds it, as on a device that
     *  Play services registered (here nothing can register it). */
    private static void registerForPush() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String versionCode = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        String token = new JSONObject().put("token", DEVICE_TOKEN).put("appVersion", versionCode)
                .put("timestamp", System.currentTimeMillis()).toString();
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + app.getString(R.string.gcm_defaultSenderId) + "|*", token).commit();
    }

    /** Creates and resumes the activity an intent names (over the one shown, which stops), and follows
     *  whatever it starts. */
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        List<ActivityController<? extends Activity>> below = new ArrayList<>();
        if (!tasks.isEmpty()) below.add(tasks.peek().pause());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            below.addAll(tasks);
            tasks.clear();
        }
        // Android draws the first frame (options menu included) before a network answer comes back.
        server.holdAnswers(() -> tasks.push(Robolectric.buildActivity(type, intent).setup()));
        for (ActivityController<? extends Activity> c : below) c.stop(); // as on Android: the new screen starts before those below stop
        current = tasks.peek().get();
        return settle();
    }

    /** After the shown activity finished: shows again the one below it, with the result that the
     *  finished one set when it was started for a result. */
    private static Activity back() throws Exception {
        ActivityController<? extends Activity> closing = tasks.pop().pause();
        Activity finished = closing.get();
        while (!tasks.isEmpty() && tasks.peek().get().isFinishing()) tasks.pop();
        if (tasks.isEmpty()) return current;
        current = tasks.peek().restart().get();
        Integer requestCode = startedForResult.remove(finished);
        if (requestCode != null) { // by its own request code: Robolectric keeps one code for all intents to one screen
            shadowOf(current).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        tasks.peek().resume();
        closing.stop(); // after the one below started again, as on Android
        return settle();
    }

    /** Runs the main looper until the server's answers have arrived (no call of the app or service that it
     *  started is running) and no new screen is started; what falls due within five seconds (splash delays) runs
     *  too, at once, however often a timer repeats (a cursor's blink). A request to another app (gallery, camera,
     *  file picker, browser) is kept for pick() and for tests that check it (a share). */
    static Activity settle() throws Exception {
        boolean advanced = false;
        for (int quiet = 0; quiet < 6; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null // one of the app's own, started as Android would
                    && service.getComponent().getPackageName().equals(current.getPackageName())) {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                services.add(Robolectric.buildService(type, service).create().startCommand(0, services.size() + 1));
            }
            ShadowActivity.IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
            shadowOf(current).getNextStartedActivity();
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(current.getPackageName())) {
                Activity from = current;
                open(next.intent);
                if (next.requestCode >= 0 && current != from) startedForResult.put(current, next.requestCode);
                return current;
            }
            if (next != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                outsideFrom = current;
                outsideRequest = next.intent;
            }
            if (current.isFinishing() && tasks.size() > 1) return back();
            Thread.sleep(50);
            boolean waiting = ((OkHttpClient) RetroApiClient.getClient().callFactory()).dispatcher().runningCallsCount() > 0;
            for (ServiceController<? extends Service> running : new ArrayList<>(services)) {
                if (shadowOf(running.get()).isStoppedBySelf()) services.remove(running.destroy());
                else waiting = true;
            }
            quiet = shadowOf(Looper.getMainLooper()).isIdle() && !waiting ? quiet + 1 : 0;
            Duration due = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            if (quiet == 6 && !advanced && due.toMillis() > 0 && due.toMillis() - SystemClock.uptimeMillis() <= 5000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                advanced = true;
                quiet = 0;
            }
        }
        return current;
    }

    /** The back key: it closes the dialog on top, else goes back from the screen. */
    static Activity pressBack() throws Exception {
        Dialog dialog = dialog();
        if (dialog != null) dialog.onBackPressed();
        else current.onBackPressed();
        return settle();
    }

    /** The device turns: Android destroys the shown activity and makes it again from its saved state. */
    static Activity turn() throws Exception {
        current = tasks.peek().recreate().get();
        return settle();
    }

    /** Opens a link as the phone would: a screen of the app whose intent filter takes it, else the
     *  browser fetches it (its page is printed) and the app's screen stays. */
    static Activity openLink(String url) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        view.setPackage(current.getPackageName());
        ResolveInfo screen = current.getPackageManager().resolveActivity(view, 0);
        if (screen != null) {
            return open(view.setClassName(current.getPackageName(), screen.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        browse("browser", url);
        return settle();
    }

    /** Fetches a page as a browser would and prints it. */
    private static void browse(String by, String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            System.out.println("== " + by + ": " + url + " -> " + c.getResponseCode() + "\n   "
                    + new String(in == null ? new byte[0] : in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Answers the newest request that the app made to another app for a picture or a file (gallery,
     *  camera, document picker) with that file, as a user choosing it would. */
    static Activity pick(String path) throws Exception {
        if (outsideRequest == null) throw new AssertionError("the app asked no other app for a picture or a file");
        Intent request = outsideRequest;
        Intent asked = Intent.ACTION_CHOOSER.equals(request.getAction()) ? request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        Intent data = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (OutputStream out = current.getContentResolver().openOutputStream(output)) {
                    out.write(bytes);
                }
            } else {
                data = new Intent().putExtra("data", BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
        } else {
            File copy = new File(current.getCacheDir(), "picked-" + new File(path).getName());
            Files.write(copy.toPath(), bytes);
            data = new Intent().setData(Uri.fromFile(copy));
            if (asked.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) { // pickers answer a multiple choice in ClipData
                data.setClipData(android.content.ClipData.newRawUri("", data.getData()));
            }
        }
        outsideRequest = null;
        shadowOf(outsideFrom).receiveResult(request, Activity.RESULT_OK, data);
        return settle();
    }

    /** Holds a QR code of the text in front of the camera of the scanner screen that is open, until it is decoded. */
    static Activity scan(String text) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap frame = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        BarcodeReaderFragment scanner = scanner(((FragmentActivity) current).getSupportFragmentManager());
        if (scanner == null) throw new AssertionError("no scanner on " + current.getClass().getSimpleName());
        scanner.scanFrame(frame).get(); // the decoder has posted the code to the main thread, where settle() delivers it
        return settle();
    }

    private static BarcodeReaderFragment scanner(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            BarcodeReaderFragment found = f instanceof BarcodeReaderFragment ? (BarcodeReaderFragment) f : scanner(f.getChildFragmentManager());
            if (found != null) return found;
        }
        return null;
    }

    /** The window on top: a popup (a drop-down's list, a menu) that the latest dialog that is showing, else the
     *  current activity, opened; else that dialog's or activity's. */
    static View screen() {
        Dialog dialog = dialog();
        View window = dialog != null ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i > windows.indexOf(window); i--) {
            if (windows.get(i).isShown() && isPopup(windows.get(i))) return windows.get(i);
        }
        return window;
    }

    static boolean isPopup(View window) {
        return window.getClass().getName().startsWith(PopupWindow.class.getName());
    }

    /** The latest dialog that is showing over the current activity (one of a screen below stays under it). */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (shown.get(i).isShowing() && owner == current) return shown.get(i);
        }
        return null;
    }

    static View find(String textOrId) throws Exception {
        View root = screen();
        int id = root.getResources().getIdentifier(textOrId, "id", current.getPackageName());
        View byId = id == 0 ? null : root.findViewById(id);
        if (byId != null) return byId;
        View shown = shownText(root, textOrId);
        if (shown != null) return shown;
        for (View v : views(root, new ArrayList<>())) { // scrolls each list through its rows
            int rows = !v.isShown() ? 0 : v instanceof AbsListView ? ((AbsListView) v).getCount() : v instanceof RecyclerView ? 1 : 0;
            if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(0);
            for (int row = 0; row < rows; row++) {
                if (v instanceof AbsListView) ((AbsListView) v).setSelection(row);
                v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
                v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                shown = shownText(v, textOrId);
                if (shown != null) return shown;
                if (v instanceof RecyclerView && (v.canScrollVertically(1) || v.canScrollHorizontally(1))) {
                    v.scrollBy(v.getWidth(), v.getHeight()); // as a finger does: a list that loads more on scrolling loads it
                    settle();
                    rows++;
                }
            }
        }
        throw new AssertionError("no view '" + textOrId + "' on " + current.getClass().getSimpleName() + ": " + texts());
    }

    private static View shownText(View root, String text) {
        for (View v : views(root, new ArrayList<>())) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) return v;
        }
        return null;
    }

    /** Clicks at a person's pace: a second after what came before (screens ignore double taps). "@X,Y" taps
     *  the window on top at that point (in dp from its top left, half the pixels of its PNG): a cell of a grid,
     *  a row whose views share their ids with others. A greyed-out view takes no click. */
    static Activity click(String textOrId) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (textOrId.matches("@[0-9.]+,[0-9.]+")) {
            String[] xy = textOrId.substring(1).split(",");
            float density = current.getResources().getDisplayMetrics().density;
            float x = Float.parseFloat(xy[0]) * density, y = Float.parseFloat(xy[1]) * density;
            View window = screen();
            long down = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            return settle();
        }
        View v = find(textOrId);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AbsListView) { // a row of a list (a spinner shows its choice in its own view)
                AbsListView list = (AbsListView) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return settle();
            }
            v = (View) v.getParent();
        }
        if (!v.isEnabled()) return settle();
        v.setPressed(true); // a finger is on it while it clicks (some listeners ask isPressed())
        v.performClick();
        v.setPressed(false);
        return settle();
    }

    /** click:@X,Y on a view of the window on top, X and Y pixels from its top left. */
    static Activity tap(View v, float x, float y) throws Exception {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float density = v.getResources().getDisplayMetrics().density;
        return click("@" + (at[0] + x) / density + "," + (at[1] + y) / density);
    }

    /** Types as the field's keyboard would: what its key listener or filters refuse (a '.' in a number) is not typed. */
    static Activity type(String id, String text) throws Exception {
        EditText field = (EditText) find(id);
        field.getText().replace(0, field.length(), text);
        return settle();
    }

    /** The keyboard's action key (search, done, next, ...) on the field: the field's action goes to its listener. */
    static Activity key(String id) throws Exception {
        EditorInfo keyboard = new EditorInfo();
        find(id).onCreateInputConnection(keyboard).performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        return settle();
    }

    /** Answers the latest permission request as a user who allows it. */
    static Activity allow() throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        return settle();
    }

    /** The user leaves the app (home key) and comes back to it. */
    static Activity away() throws Exception {
        tasks.peek().pause().stop();
        current = tasks.peek().restart().resume().get();
        return settle();
    }

    /** Hands the newest push message that the server sent to this device to the app's messaging service, as FCM
     *  would, and taps the notification that the app shows for it. */
    static Activity push() throws Exception {
        StubServer.Message sent = null;
        for (StubServer.Message m : server.outbox()) {
            if (m.channel.equals("push") && m.to.equals(DEVICE_TOKEN)) sent = m;
        }
        if (sent == null) throw new AssertionError("no push message to this device");
        return push(sent.body);
    }

    /** Hands this push message to the app's messaging service, as FCM would, and taps its notification. */
    static Activity push(String message) throws Exception {
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder(DEVICE_TOKEN).addData("Message", message).build());
        List<Notification> shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        if (shown.isEmpty()) throw new AssertionError("the app showed no notification for " + message);
        Notification n = shown.get(shown.size() - 1);
        System.out.println("== notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
        if ((shadowOf(n.contentIntent).getFlags() & PendingIntent.FLAG_ONE_SHOT) != 0) n.contentIntent.cancel(); // used up by the tap
        return open(tapped);
    }

    /** A customer writes to the merchant signed in to chat, where the customers' app writes: the message under
     *  Chats and its key under both sides' Chatlist (as ChatMessageActivity writes the merchant's). */
    static Activity chat(String email, String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // at a person's pace, after what came before
        FirebaseApp app = Config.getFirebaseChatApp(RuntimeEnvironment.getApplication());
        FirebaseDatabase database = FirebaseDatabase.getInstance(app);
        String merchant = FirebaseAuth.getInstance(app).getCurrentUser().getUid();
        List<String> customer = new ArrayList<>();
        database.getReference("Users").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot users) {
                for (DataSnapshot user : users.getChildren()) {
                    if (email.equalsIgnoreCase(String.valueOf(user.child("email").getValue()))) customer.add(user.getKey());
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        if (customer.isEmpty()) throw new AssertionError("no chat user " + email);
        String time = String.valueOf(System.currentTimeMillis()), key = time + "_" + customer.get(0);
        Map<String, Object> message = new HashMap<>();
        message.put("sender", customer.get(0));
        message.put("receiver", merchant);
        message.put("message", text);
        message.put("time", time);
        message.put("isseen", false);
        Map<String, Object> write = new HashMap<>();
        write.put("Chats/" + key, message);
        write.put("Chatlist/" + merchant + "/" + customer.get(0) + "/" + key + "/id", key);
        write.put("Chatlist/" + customer.get(0) + "/" + merchant + "/" + key + "/id", key);
        database.getReference("").updateChildren(write);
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

    static List<View> views(View v, List<View> out) {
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
        for (String t : texts()) System.out.println("   " + t.replace("\n", "\n   "));
        if (ShadowToast.shownToastCount() > toastsShown) System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        toastsShown = ShadowToast.shownToastCount();
        for (View v : views(root, new ArrayList<>())) { // a web view draws nothing here: the page that it loaded is printed
            String url = v instanceof WebView && v.isShown() ? shadowOf((WebView) v).getLastLoadedUrl() : null;
            if (url != null && !url.equals(pageShown.get(v)) && !url.startsWith("javascript:")) {
                pageShown.put((WebView) v, url);
                if (url.startsWith(server.baseUrl())) browse("web page", url);
                else System.out.println("== web page: " + url);
            }
        }
    }
}
