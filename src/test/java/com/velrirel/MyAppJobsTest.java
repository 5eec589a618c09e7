package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.os.Looper;

import com.flask.colorpicker.ColorPickerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** The My App jobs from the app's start, through the screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyAppJobsTest {

    @Test
    public void whatMyAppShowsIsSavedAndComesBackInThePreview() throws Exception {
        openMyApp();
        click("switch_business_info");
        assertEquals(MainActivityNew.class, leave().getClass());
        tap("ll_my_app");
        tap("Configure");
        assertTrue(((Switch) find("switch_business_info")).isChecked());
        assertFalse(((Switch) find("switch_social_media")).isChecked());
        assertEquals(MyAppPreviewActivity.class, tap("Preview").getClass());
        assertEquals(View.VISIBLE, find("layout_business_info").getVisibility());
        assertEquals(View.GONE, find("layout_social_media").getVisibility());
    }

    @Test
    public void themeColourIsSavedAndShowsInThePreview() throws Exception {
        openMyApp();
        assertEquals(MyAppThemeActivity.class, tap("Theme font color").getClass());
        click("iv_theme_first_color");
        pickColour(4, 0);
        click("ok");
        click("Save");
        assertTrue(texts().contains("Your My App theme is saved."));
        assertEquals(MyAppActivity.class, click("OK").getClass());
        tap("Theme font color");
        assertEquals(Color.RED, colour(find("iv_theme_first_color")));
        leave();
        tap("Preview");
        assertEquals(Color.RED, colour(find("tv_header")));
    }

    @Test
    public void privacyPolicyAndTermsAreSavedAndComeBack() throws Exception {
        openMyApp();
        tap("Privacy policy");
        type("termsNConditionsEt", "We keep your card number only.");
        click("Submit");
        assertTrue(texts().contains("Your privacy policy is saved."));
        click("OK");
        tap("Terms and conditions");
        type("termsNConditionsEt", "Rewards have no cash value.");
        click("Submit");
        assertTrue(texts().contains("Your terms and conditions are saved."));
        click("OK");
        tap("Privacy policy");
        assertTrue(texts().contains("We keep your card number only."));
        leave();
        tap("Terms and conditions");
        assertTrue(texts().contains("Rewards have no cash value."));
    }

    @Test
    public void eachScreenSaysWhatIsMissingBeforeSaving() throws Exception {
        openMyApp();
        tap("Play store configuration");
        click("Submit");
        assertTrue(texts().contains(current.getString(R.string.please_enter_app_name)));
        click("OK");
        type("edt_app_name", "Ann's Cafe");
        click("Submit");
        assertTrue(texts().contains(current.getString(R.string.please_enter_app_description)));
        click("OK");
        leave();
        tap("Privacy policy");
        click("Submit");
        assertTrue(texts().contains(current.getString(R.string.please_enter_privacy_policy)));
        click("OK");
        leave();
        tap("App logo");
        click("Save");
        assertTrue(texts().contains(current.getString(R.string.please_upload_logo)));
        click("OK");
        leave();
        tap("Authorisation");
        click("Save");
        assertTrue(texts().contains(current.getString(R.string.msg_please_enter_authorisation_detail)));
        click("OK");
        type("edt_info", "I allow the release of Ann's Cafe.");
        tap("Save");
        assertTrue(texts().contains(current.getString(R.string.msg_please_select_image_or_file)));
        click("OK");
        leave();
        tap("Request for release");
        click("Submit");
        assertTrue(texts().contains(current.getString(R.string.please_enter_request_for_release_note)));
        click("OK");
        type("edt_description", "Please release it this week.");
        click("Submit");
        assertTrue(texts().contains("Before the release, please complete the store configuration, the privacy policy, "
                + "the terms and conditions, the authorisation."));
    }

    /** Logs in as the admin of a new business on the Premium package and opens My App from its home tile. */
    static Activity openMyApp() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        premium(owner.getInt("OrganisationID"));
        logIn(owner.getString("Email"), PASSWORD);
        click("ll_my_app");
        return tap("Configure");
    }

    /** Leaves the screen shown with the back key. */
    static Activity leave() throws Exception {
        current.onBackPressed();
        return settle();
    }

    /** Taps the colour in that row and column of the colour picker that is open. */
    static void pickColour(int row, int column) {
        View picker = picker(screen());
        float cell = picker.getWidth() / 12f, x = (column + 0.5f) * cell, y = (row + 0.5f) * cell;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View picker(View v) {
        if (v instanceof ColorPickerView) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = picker(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static int colour(View v) {
        Drawable d = v.getBackground();
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : ((GradientDrawable) d).getColor().getDefaultColor();
    }

    /** Clicks after a second, as a user would: the screens drop a tap that comes within 700 ms of the last. */
    static Activity tap(String textOrId) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return click(textOrId);
    }

    /** Gives the organisation the paid Premium package, as its subscription would. */
    static void premium(int orgId) throws Exception {
        Object store = field(server, "store");
        Object org = ((Map<?, ?>) field(store, "orgs")).get(orgId);
        Field packageId = org.getClass().getDeclaredField("packageId");
        packageId.setAccessible(true);
        packageId.setInt(org, 3);
        Field freeTrial = org.getClass().getDeclaredField("freeTrial");
        freeTrial.setAccessible(true);
        freeTrial.setBoolean(org, false);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
