/*
 * Static helpers built around one private preferences file that holds the session, organisation
 * and device values the other helpers read. Every dialog helper goes through alert, which shows a
 * non-cancelable dialog on a live Activity and otherwise falls back to a toast that runs no
 * callback. The network helpers create the Retrofit interface on each call and send the access
 * token, organisation id and user id read from preferences. They wrap the call in a progress
 * dialog that showProgress may return as null and dismiss accepts. Every logout path ends with
 * clearSession and then openIntroduction, and the file helpers share writePng, which returns null
 * on failure.
 */
package com.velrirel;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.velrirel.components.DetectKeyboardState;
import com.velrirel.response.Common;
import com.velrirel.response.GetAllCountryCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * App-wide helpers: the session preferences, the standard dialogs, logout, the package
 * (subscription) check, connectivity, keyboard, files and small formatting helpers.
 */
public class Config {

    private static final String TAG = "Config";
    /**
     * Every getter and saver below uses this one file, so keys written by different screens share
     * a single namespace and can overwrite each other.
     */
    private static final String PREF_FILE = "velrirel_prefs";
    /**
     * Name of the secondary FirebaseApp. getFirebaseChatApp first looks it up among the existing
     * apps so that a later call reuses the instance instead of initializing the same name twice,
     * which Firebase rejects.
     */
    private static final String CHAT_APP_NAME = "chat";
    /** Keys of the signed-in session, removed on logout. Organisation and device keys stay. */
    private static final String[] SESSION_KEYS = {"IsLogedIn", "accessToken", "UserId", "IsAdmin", "branchId", "branchName"};

    /** Running stamp total shared between rows of StampCardOffersPreviewAdapter. */
    public static int TEMPSTAMPCOUNT = 0;
    /** True while ConfirmEmailActivity exists. */
    public static boolean isConfirmEmailActivityOpen = false;

    public interface OkButtonClicklistner {
        void OkButtonClick();
    }

    /**
     * For Yes/No questions where both answers need handling. Only showConfirmationDialogWithCancel
     * wires CancelButtonClick.
     */
    public interface OkButtonWithCancelDialogClicklistner {
        void OkButtonClick();

        void CancelButtonClick();
    }

    public interface fbButtonClicklistner {
        void FbButtonClick(LoginButton fbButton);
    }

    public interface onGetAllCountryResponse {
        void OnAllCountryResponse(GetAllCountryCode countries);

        void OnAllCountryFailure(Throwable t);
    }

    /**
     * onResponse receives response.body() unchecked, so an unsuccessful HTTP status arrives as
     * null, and the callee must test for it.
     */
    public interface checkPackageRestrictionCall {
        void onResponse(Common common);

        void onFailure(Throwable t);
    }

    // ---- preferences ----

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /** The stored text, or null when the key was never saved (or was saved as null). */
    public static String getSharedPreferences(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * apply() writes to disk in the background, but the new value is visible to the next get
     * straight away.
     */
    public static void saveSharedPreferences(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void removeSharedPreferences(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * Returns false both for a missing key and for a stored false, so callers cannot tell the two
     * apart.
     */
    public static boolean getBooleanSharedPreferences(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void saveBooleanSharedPreferences(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getUserEmailAddress(Context context) {
        return getSharedPreferences(context, "Email");
    }

    // ---- dialogs ----

    private static boolean canShow(Context context) {
        // A dialog needs an Activity window. An application or service context, or an activity
        // that is finishing, cannot host one.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    private static void alert(Context context, String title, String message, String okText, Runnable onOk,
                              String cancelText, Runnable onCancel) {
        // In the fallback only the message is shown. The title is dropped and neither onOk nor
        // onCancel ever runs, so any work tied to a button is skipped.
        if (!canShow(context)) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            return;
        }
        // Not cancelable, so back or an outside tap cannot close the dialog without choosing a
        // button, and each close goes through a callback.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okText, (dialog, which) -> {
                    // Dismissing before the callback lets the callback open another screen or
                    // dialog without this one still on top.
                    dialog.dismiss();
                    if (onOk != null) onOk.run();
                });
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        // A null cancelText means a single-button dialog. Every caller that only informs the user
        // passes null here.
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                dialog.dismiss();
                if (onCancel != null) onCancel.run();
            });
        }
        builder.show();
    }

    public static void showDialog(String title, Context context, String message) {
        alert(context, title, message, context.getString(android.R.string.ok), null, null, null);
    }

    /**
     * The listener must be non-null: the method reference listener::OkButtonClick is bound right
     * here and throws NullPointerException on null, before any dialog appears. The same holds for
     * the other listener-taking helpers.
     */
    public static void showValidationDialog(String message, String title, Context context, OkButtonClicklistner listener) {
        alert(context, title, message, context.getString(android.R.string.ok), listener::OkButtonClick, null, null);
    }

    public static void showValidationPopup(String message, Context context, OkButtonClicklistner listener) {
        alert(context, null, message, context.getString(android.R.string.ok), listener::OkButtonClick, null, null);
    }

    public static void showSubscriptionSuccessDialog(String title, Context context, String message, OkButtonClicklistner listener) {
        alert(context, title, message, context.getString(android.R.string.ok), listener::OkButtonClick, null, null);
    }

    /**
     * The No button only closes the dialog, because its callback is null.
     */
    public static void showConfirmationDialog(String message, String title, Context context, OkButtonClicklistner listener) {
        alert(context, title, message, context.getString(R.string.yes), listener::OkButtonClick,
                context.getString(R.string.no), null);
    }

    public static void showConfirmationDialogWithCancel(String message, String title, Context context,
                                                        OkButtonWithCancelDialogClicklistner listener) {
        alert(context, title, message, context.getString(R.string.yes), listener::OkButtonClick,
                context.getString(R.string.no), listener::CancelButtonClick);
    }

    public static void showAlertForInternet(Context context) {
        alert(context, context.getString(R.string.config_no_internet_title),
                context.getString(R.string.config_no_internet_message), context.getString(android.R.string.ok), null, null, null);
    }

    /** Offers the store page of the newer version; "Remind me later" stores RemindDate so it is not offered again. */
    public static void showAppUpdateDialog(Context context, String latestVersion) {
        String message = context.getString(R.string.txt_new_versoin_is_available)
                + (TextUtils.isEmpty(latestVersion) ? "" : " (" + latestVersion + ")");
        // The positive button opens the store, and the negative button is the remind-later path
        // that records the current time as RemindDate.
        alert(context, context.getString(R.string.title_reward_stamp_app_update), message, context.getString(R.string.update), () -> {
            // The link saved under AndroidAppLink is used when present. The literal text "null"
            // counts as absent, like an empty value, and falls back to a market URI built from
            // this package name.
            String link = getSharedPreferences(context, "AndroidAppLink");
            if (TextUtils.isEmpty(link) || "null".equals(link)) {
                link = "market://details?id=" + context.getPackageName();
            }
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "showAppUpdateDialog: " + e.getMessage());
            }
        }, context.getString(R.string.config_remind_later), () -> saveSharedPreferences(context, "RemindDate", getCurrentDate()));
    }

    /** A dialog holding the Facebook login button; its tap goes to the listener instead of the button's own login. */
    public static void facebookLoginDialog(Activity activity, fbButtonClicklistner listener) {
        if (!canShow(activity)) return;
        // A one-element array lets the anonymous button reach the dialog that is created after it.
        // It stays null until show() returns, and performClick checks for that.
        final AlertDialog[] dialog = new AlertDialog[1];
        // Overriding performClick replaces the LoginButton's own login flow, so the listener
        // receives the button and decides what to do with it.
        LoginButton button = new LoginButton(activity) {
            @Override
            public boolean performClick() {
                if (dialog[0] != null) dialog[0].dismiss();
                listener.FbButtonClick(this);
                // Returning true reports the click as handled.
                return true;
            }
        };
        LinearLayout holder = new LinearLayout(activity);
        // 24dp of padding, converted with the screen density, around the button.
        int pad = (int) convertDpToPixel(24, activity);
        holder.setPadding(pad, pad, pad, pad);
        holder.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog[0] = new AlertDialog.Builder(activity)
                .setTitle(R.string.txt_facebook)
                .setView(holder)
                .setNegativeButton(R.string.txt_cancel, (d, w) -> d.dismiss())
                .show();
    }

    // ---- session ----

    private static void clearSession(Context context) {
        // Only the SESSION_KEYS are removed, in one editor, so a single apply writes all the
        // removals together.
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : SESSION_KEYS) editor.remove(key);
        editor.apply();
    }

    private static void openIntroduction(Context context) {
        Intent intent = new Intent(context, IntroductionActivity.class);
        // CLEAR_TASK with NEW_TASK wipes the back stack, so back cannot return to signed-in
        // screens. NEW_TASK also lets a non-activity context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // The calling activity is finished as well, in case it belongs to a different task.
        if (context instanceof Activity) ((Activity) context).finish();
    }

    /** The session is over (expired or stopped by the server): shows why, then clears it and opens the introduction screen. */
    public static void LogOut(Context context, String message) {
        // Without a live activity the message is skipped and the session ends at once.
        if (!canShow(context)) {
            clearSession(context);
            openIntroduction(context);
            return;
        }
        // The session is cleared only when OK is pressed. The dialog cannot be cancelled, so the
        // user cannot dismiss it and stay signed in.
        alert(context, context.getString(R.string.alert), message, context.getString(android.R.string.ok), () -> {
            clearSession(context);
            openIntroduction(context);
        }, null, null);
    }

    /** Signs this device out on the server (logout.php), then clears the session whatever the answer. */
    public static void CommonLogout(Context context) {
        // Offline, only the local session is cleared, and the server is not told about the
        // sign-out.
        if (!isConnectedToInternet(context)) {
            clearSession(context);
            openIntroduction(context);
            return;
        }
        ProgressDialog pd = showProgress(context);
        String deviceToken = getSharedPreferences(context, "token");
        // The "token" key is preferred, with "DeviceToken" as the fallback. Both may be null, and
        // null is then sent as is.
        if (deviceToken == null) deviceToken = getSharedPreferences(context, "DeviceToken");
        RetroApiClient.getClient().create(RetroApiInterface.class).logout(getSharedPreferences(context, "accessToken"),
                getSharedPreferences(context, "OrganisationID"), getSharedPreferences(context, "UserId"),
                deviceToken, "0", getSharedPreferences(context, "deviceID"), "0").enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                // Success, any HTTP status, and a network failure all end the same way, so the
                // local sign-out never depends on the server.
                dismiss(pd);
                clearSession(context);
                openIntroduction(context);
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                Log.e(TAG, "logout: " + t.getMessage());
                dismiss(pd);
                clearSession(context);
                openIntroduction(context);
            }
        });
    }

    /** Asks before signing out from the maintenance screen (to log in with another account). */
    public static void LogOutMaintainance(Context context, String message, String title) {
        // Yes runs the full CommonLogout. On a context that cannot host a dialog, alert only
        // toasts and no logout happens.
        alert(context, title, message, context.getString(R.string.yes), () -> CommonLogout(context),
                context.getString(R.string.no), null);
    }

    /** Asks for the app PIN when one is set and a session is open; the PIN screens and the launcher are left alone. */
    public static void checkPinStatus(Activity activity) {
        String pin = getSharedPreferences(activity, "pin");
        // Returns early unless a PIN is stored, setpin is not "no" (case-insensitive), and
        // IsLogedIn is exactly "Yes".
        if (TextUtils.isEmpty(pin) || "no".equalsIgnoreCase(getSharedPreferences(activity, "setpin"))
                || !"Yes".equals(getSharedPreferences(activity, "IsLogedIn"))) {
            return;
        }
        // Without this check, opening the PIN screen would ask for the PIN again from the PIN
        // screens themselves.
        if (activity instanceof PasscodeActivity || activity instanceof PasscodeForgotPassword) return;
        // getIntent() can be null, so it is checked before reading the action and category.
        Intent launch = activity.getIntent();
        if (launch != null && Intent.ACTION_MAIN.equals(launch.getAction()) && launch.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            return;
        }
        Intent intent = PasscodeActivity.getStartIntent(activity);
        intent.putExtra("from", "checkpin");
        activity.startActivity(intent);
    }

    // ---- package restriction ----

    /** Asks check_package_restriction.php whether the organisation's package holds the feature key, and hands the answer on. */
    public static void checkPackageRestriction(Context context, String featureKey, checkPackageRestrictionCall callback) {
        // Offline, only the internet alert is shown and the callback is never called, so callers
        // must not wait on it to re-enable their UI.
        if (!isConnectedToInternet(context)) {
            showAlertForInternet(context);
            return;
        }
        ProgressDialog pd = showProgress(context);
        RetroApiClient.getClient().create(RetroApiInterface.class).checkPackageRestriction(getSharedPreferences(context, "accessToken"),
                getSharedPreferences(context, "OrganisationID"), getSharedPreferences(context, "UserId"), featureKey)
                .enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        dismiss(pd);
                        // The progress dialog is closed before the callback, so the callback can
                        // show its own dialog.
                        callback.onResponse(response.body());
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        dismiss(pd);
                        callback.onFailure(t);
                    }
                });
    }

    /** The feature is outside the organisation's package: offers the subscription screen to upgrade. */
    public static void intentToPackageRestriction(Context context) {
        Runnable open = () -> {
            Intent intent = new Intent(context, Subscription.class);
            intent.putExtra("from", CommonConstant.EXTRA_UPGRADE);
            // NEW_TASK is needed to start an activity from a non-activity context.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        };
        // With no window to ask in, the subscription screen opens without confirmation.
        if (!canShow(context)) {
            open.run();
            return;
        }
        alert(context, context.getString(R.string.config_upgrade_title), context.getString(R.string.config_upgrade_message),
                context.getString(R.string.config_upgrade), open, context.getString(R.string.txt_cancel), null);
    }

    /**
     * No connectivity check and no progress dialog are used here, and the listener may receive a
     * null body on an unsuccessful status.
     */
    public static void getAllCountry(Context context, onGetAllCountryResponse listener) {
        RetroApiClient.getClient().create(RetroApiInterface.class).getAllCountries(getSharedPreferences(context, "accessToken"),
                getSharedPreferences(context, "OrganisationID")).enqueue(new Callback<GetAllCountryCode>() {
            @Override
            public void onResponse(Call<GetAllCountryCode> call, Response<GetAllCountryCode> response) {
                listener.OnAllCountryResponse(response.body());
            }

            @Override
            public void onFailure(Call<GetAllCountryCode> call, Throwable t) {
                listener.OnAllCountryFailure(t);
            }
        });
    }

    private static ProgressDialog showProgress(Context context) {
        // Returns null when no dialog can be shown. Callers pass the result to dismiss, which
        // accepts null.
        if (!canShow(context)) return null;
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(context.getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        return pd;
    }

    private static void dismiss(ProgressDialog pd) {
        if (pd != null && pd.isShowing()) {
            try {
                pd.dismiss();
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "dismiss: " + e.getMessage());
            }
        }
    }

    // ---- device ----

    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // With no active network this is null, so the device counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Requests the missing permissions (request code 15) and answers whether all were already held. */
    public static boolean checkAndroidDevicePermission(String[] permissions, Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Scoped storage: these two are no longer granted on newer systems, and app files need neither.
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 29) continue;
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 33) continue;
            // Any other permission that is not granted is collected and requested in one batch
            // below.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Skipped storage permissions count as held. For example, with CAMERA and
        // WRITE_EXTERNAL_STORAGE on SDK 30 and the camera already granted, the list stays empty
        // and the method returns true.
        if (missing.isEmpty()) return true;
        // The grant result arrives later in the activity's onRequestPermissionsResult. A false
        // return means "not yet", not "denied".
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST);
        return false;
    }

    /** Upper-case ISO country of the SIM or network, else of the device locale. */
    public static String countryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = null;
        if (tm != null) {
            // The SIM country comes first, then the network's, and both come back as lowercase ISO
            // codes.
            code = tm.getSimCountryIso();
            if (TextUtils.isEmpty(code)) code = tm.getNetworkCountryIso();
        }
        // The locale's country can itself be an empty string, in which case the result is "".
        if (TextUtils.isEmpty(code)) code = Locale.getDefault().getCountry();
        return code.toUpperCase(Locale.ROOT);
    }

    public static void showGradientStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the window to paint the status bar
        // colour set on the next line.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }

    public static FirebaseApp getFirebaseChatApp(Context context) {
        for (FirebaseApp app : FirebaseApp.getApps(context)) {
            if (CHAT_APP_NAME.equals(app.getName())) return app;
        }
        // Options are read from the app's resources. When they are missing, the default
        // FirebaseApp is returned instead of a named one.
        FirebaseOptions options = FirebaseOptions.fromResource(context);
        if (options == null) return FirebaseApp.getInstance();
        // The application context is passed so the app instance does not hold on to the activity.
        return FirebaseApp.initializeApp(context.getApplicationContext(), options, CHAT_APP_NAME);
    }

    /** One text-share intent per installed sharing app, leaving out the discontinued Google+ app. */
    public static List<Intent> sharingWithoutGplus(Activity activity, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        List<Intent> intents = new ArrayList<>();
        // The query uses a bare text share only to find the target activities. The result may be
        // empty when nothing handles text.
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(share, 0)) {
            String packageName = info.activityInfo.packageName;
            if ("com.google.android.apps.plus".equals(packageName)) continue;
            Intent target = new Intent(Intent.ACTION_SEND);
            target.setType("text/plain");
            target.putExtra(Intent.EXTRA_TEXT, text);
            // An explicit class for each intent makes it open exactly that app's share activity,
            // for example in a chooser's initial intents.
            target.setClassName(packageName, info.activityInfo.name);
            intents.add(target);
        }
        return intents;
    }

    // ---- keyboard ----

    private static void hideInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still identifies the window whose
        // keyboard should be hidden.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * hideKeyboard, hideSoftKeyboard and closeKeyboard do the same thing; only hideSoftKeyboard
     * accepts a null activity.
     */
    public static void hideKeyboard(Activity activity) {
        hideInput(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) hideInput(activity);
    }

    public static void closeKeyboard(Activity activity) {
        hideInput(activity);
    }

    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // With no focused view, toggleSoftInput flips the current state, so a keyboard that is
            // already shown would be hidden.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /** Reports soft-keyboard changes, judged by how much of the window the visible frame lost. */
    public static void setKeyboardVisibilityListener(Activity activity, DetectKeyboardState listener) {
        // The content view's root is measured against the frame the window actually shows.
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            // visible starts false, so the first layout reports only when the keyboard is already
            // open.
            private boolean visible;
            private final Rect frame = new Rect();

            @Override
            public void onGlobalLayout() {
                root.getWindowVisibleDisplayFrame(frame);
                int screenHeight = root.getRootView().getHeight();
                // The height the frame lost is compared with 150dp. For example, with a root of
                // 2000px, a frame of 1200px and a density of 2.75, the loss is 800px and the
                // threshold is 412.5px, so the keyboard counts as visible.
                boolean nowVisible = screenHeight - frame.height() > convertDpToPixel(150, activity);
                // The listener is called only on a change, not on every layout pass.
                if (nowVisible != visible) {
                    visible = nowVisible;
                    listener.onVisibilityChanged(visible);
                }
            }
        });
    }

    /** Shows or masks the password and dims the eye icon while masked. */
    public static void setShowoIcon(EditText editText, boolean show) {
        // A null transformation method shows the text as typed.
        editText.setTransformationMethod(show ? null : new PasswordTransformationMethod());
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the eye icon sits. It
        // is null when none is set.
        Drawable icon = editText.getCompoundDrawables()[2];
        // mutate() gives this view its own drawable state, so the alpha change does not dim the
        // same icon in other fields. 128 is about half opacity.
        if (icon != null) icon.mutate().setAlpha(show ? 255 : 128);
    }

    // ---- validation and formatting ----

    public static boolean emailValidator(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Checks the number against the country's pattern from the server, or a general phone pattern when there is none. */
    public static boolean mobilenNumberValidator(String number, String regex) {
        if (TextUtils.isEmpty(number)) return false;
        if (TextUtils.isEmpty(regex)) return Patterns.PHONE.matcher(number).matches();
        try {
            // String.matches needs the whole number to match, not just a part of it.
            return number.matches(regex);
        } catch (java.util.regex.PatternSyntaxException e) {
            return Patterns.PHONE.matcher(number).matches();
        }
    }

    public static boolean isValidWebUrl(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    /** A list search's match: the field, lowercased, holds the (lowercased) query; a null field never matches. */
    public static boolean fieldContains(String field, String query) {
        // The field is lowercased in the default locale, but the query is not, so callers must
        // lowercase it themselves. A null query throws.
        return field != null && field.toLowerCase().contains(query);
    }

    /** "1234567890123456" becomes "1234 5678 9012 3456". */
    public static String formatCard(String cardNumber) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < cardNumber.length(); i++) {
            // A space goes before every fourth character after the first. 17 digits give four
            // groups and a lone last digit, and a null input throws.
            if (i > 0 && i % 4 == 0) out.append(' ');
            out.append(cardNumber.charAt(i));
        }
        return out.toString();
    }

    /** Re-formats a date; text that does not parse is returned as it came. */
    public static String ConvertDateFormat(String inputFormat, String outputFormat, String date) {
        // A null date gives "". Null format strings are not handled and throw.
        if (date == null) return "";
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing, and text after a parsed prefix is ignored.
            Date parsed = new SimpleDateFormat(inputFormat, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(outputFormat, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String getCurrentDate() {
        // The pattern comes from CommonConstant, and the result is what showAppUpdateDialog stores
        // as RemindDate.
        return new SimpleDateFormat(CommonConstant.yyyyMMddHHmmss, Locale.getDefault()).format(new Date());
    }

    public static String ColorConvertIntToHex(int color) {
        // The mask drops the alpha byte, so 0xFF3366CC becomes "#3366CC". %06X pads to six digits,
        // so 0xFF is "#0000FF".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Multiplies dp by the screen density; at a density of 2.0, 24dp gives 48px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // ---- files and images ----

    /** The MIME subtype of the file ("jpeg", "png", "pdf"): what the callers compare it with. */
    public static String getMimeTypeFromPath(String path) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        // When the library finds no extension, the text after the last dot is used instead.
        if (TextUtils.isEmpty(extension) && path != null && path.lastIndexOf('.') >= 0) {
            extension = path.substring(path.lastIndexOf('.') + 1);
        }
        if (!TextUtils.isEmpty(extension)) {
            // Lowercasing makes "photo.JPG" map like "photo.jpg", to image/jpeg, which yields
            // "jpeg".
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        }
        // URLConnection's name-based guess is the last resort.
        if (type == null && path != null) type = URLConnection.guessContentTypeFromName(path.toLowerCase(Locale.ROOT));
        // Only the part after the slash is returned. An unknown type gives "octet-stream".
        return type != null ? type.substring(type.indexOf('/') + 1) : "octet-stream";
    }

    /** Length of the video in whole seconds, "0" when it cannot be read. */
    public static String getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Milliseconds are truncated to whole seconds, so 125900 becomes "125". A missing
            // duration gives "0".
            return ms == null ? "0" : String.valueOf(Long.parseLong(ms) / 1000);
        } catch (RuntimeException e) {
            Log.e(TAG, "getVideoDuration: " + e.getMessage());
            return "0";
        } finally {
            try {
                // release() runs on every path, and any failure it reports is dropped.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing held
            }
        }
    }

    public static void loadImageUsingGlide(Context context, String url, ImageView imageView, int placeholder) {
        // Glide refuses a destroyed activity, so the load is skipped. The placeholder also shows
        // for a failed or null URL.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    private static File writePng(Bitmap bitmap, File folder, String fileName) {
        // A folder that cannot be created is only logged; opening the file then fails and null is
        // returned.
        if (!folder.exists() && !folder.mkdirs()) Log.e(TAG, "cannot create " + folder);
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false result from compress is turned into an IOException so that it takes the same
            // cleanup path. PNG is lossless, so the quality of 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("compress failed");
        } catch (IOException e) {
            Log.e(TAG, "writePng: " + e.getMessage());
            // A partly written file is deleted so that callers never find a truncated PNG under
            // that name.
            if (file.exists() && !file.delete()) Log.e(TAG, "cannot delete " + file);
            return null;
        }
        return file;
    }

    /** Writes a drawable resource as a PNG into folder/fileName and returns the file, which does not exist when it could not be written. */
    public static File SaveIconFromDrawable(Context context, int drawableId, File folder, String fileName) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Drawables without an intrinsic size, which report -1, and a null drawable get 256px. A
        // null drawable leaves a blank transparent bitmap.
        int w = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 256;
        int h = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 256;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            // Bounds must be set before drawing; otherwise the drawable draws into an empty
            // rectangle and the bitmap stays blank.
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
        }
        File file = writePng(bitmap, folder, fileName);
        // The callers use the returned path at once, so a failed write still gives the (absent) file.
        return file != null ? file : new File(folder, fileName);
    }

    /** Saves the bitmap as a PNG in the app's picture folder and returns its path, or null when it could not be written. */
    public static String saveBitmap(Bitmap bitmap, Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // External storage can be unavailable, in which case the folder is null and the internal
        // files folder is used.
        if (folder == null) folder = context.getFilesDir();
        // The millisecond timestamp keeps successive saves distinct; two saves within the same
        // millisecond write the same name.
        File file = writePng(bitmap, folder, "stamp_icon_" + System.currentTimeMillis() + ".png");
        return file == null ? null : file.getAbsolutePath();
    }

    /** Draws the text as a QR code (type 1) or a Code 128 barcode (any other type). */
    public static Bitmap createCode(String text, int type, int width, int height) {
        try {
            BarcodeFormat format = type == 1 ? BarcodeFormat.QR_CODE : BarcodeFormat.CODE_128;
            return new BarcodeEncoder().createBitmap(new MultiFormatWriter().encode(text, format, width, height));
        } catch (WriterException | IllegalArgumentException e) {
            Log.e(TAG, "createCode: " + e.getMessage());
            return null;
        }
    }
}
