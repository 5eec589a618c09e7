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
        assertEquals(MainActivityNew.class, pressBack().getClass());
        click("ll_my_app");
        click("Configure");
        assertTrue(((Switch) find("switch_business_info")).isChecked());
        assertFalse(((Switch) find("switch_social_media")).isChecked());
        assertEquals(MyAppPreviewActivity.class, click("Preview").getClass());
        assertEquals(View.VISIBLE, find("layout_business_info").getVisibility());
        assertEquals(View.GONE, find("layout_social_media").getVisibility());
    }

    @Test
    public void themeColourIsSavedAndShowsInThePreview() throws Exception {
        openMyApp();
        assertEquals(MyAppThemeActivity.class, click("Theme font color").getClass());
        click("iv_theme_first_color");
        pickColour(4, 0);
        click("ok");
        click("Save");
        assertTrue(texts().contains("Your My App theme is saved."));
        assertEquals(MyAppActivity.class, click("OK").getClass());
        click("Theme font color");
        assertEquals(Color.RED, colour(find("iv_theme_first_color")));
        pressBack();
        click("Preview");
        assertEquals(Color.RED, colour(find("tv_header")));
    }

    @Test
    public void privacyPolicyAndTermsAreSavedAndComeBack() throws Exception {
        openMyApp();
        click("Privacy policy");
        type("termsNConditionsEt", "We keep your card number only.");
        click("Submit");
        assertTrue(texts().contains("Your privacy policy is saved."));
        click("OK");
        click("Terms and conditions");
        type("termsNConditionsEt", "Rewards have no cash value.");
        click("Submit");
        assertTrue(texts().contains("Your terms and conditions are saved."));
        click("OK");
        click("Privacy policy");
        assertTrue(texts().contains("We keep your card number only."));
        pressBack();
        click("Terms and conditions");
        assertTrue(texts().contains("Rewards have no cash value."));
    }

    @Test
    public void eachScreenSaysWhatIsMissingBeforeSaving() throws Exception {
        openMyApp();
        click("Play store configuration");
        click("Submit");
        assertTrue(texts().contains(current.getString(R.string.please_enter_app_name)));
        click("OK");
        type("edt_app_name", "Ann's Cafe");
        click("Submit");
        assertTrue(texts().contains(current.getString(R.string.please_enter_app_description)));
        click("OK");
        pressBack();
        click("Privacy policy");
        click("Submit");
        assertTrue(texts().contains(current.getString(R.string.please_enter_privacy_policy)));
        click("OK");
        pressBack();
        click("App logo");
        click("Save");
        assertTrue(texts().contains(current.getString(R.string.please_upload_logo)));
        click("OK");
        pressBack();
        click("Authorisation");
        click("Save");
        assertTrue(texts().contains(current.getString(R.string.msg_please_enter_authorisation_detail)));
        click("OK");
        type("edt_info", "I allow the release of Ann's Cafe.");
        click("Save");
        assertTrue(texts().contains(current.getString(R.string.msg_please_select_image_or_file)));
        click("OK");
        pressBack();
        click("Request for release");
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
        paidPlan(owner, LocalDate.now().plusYears(1));
        logIn(owner.getString("Email"), PASSWORD);
        click("ll_my_app");
        return click("Configure");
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

}
