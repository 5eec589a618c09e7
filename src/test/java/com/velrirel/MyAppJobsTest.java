/*
 * Runs the My App configuration screens end to end under Robolectric with native graphics. Most
 * tests start in openMyApp, which creates a business with a new email, gives it a year of paid
 * plan, logs its admin in and opens the configure screen. Each test then drives the screens with
 * the shared click, type, pick and pressBack helpers, and proves every save by reopening the
 * screen or its preview. Each step expects the screen that the step before left on top, so the
 * order of calls matters. The helpers at the end build PNG files for gallery picks, tap a cell of
 * an open colour picker and read a view's background colour.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.flask.colorpicker.ColorPickerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The My App jobs from the app's start, through the screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyAppJobsTest {

    @Test
    public void whatMyAppShowsIsSavedAndComesBackInThePreview() throws Exception {
        openMyApp();
        // Turning this switch on and leaving must save it: after reopening, this switch is
        // expected on and the social switch still off.
        click("switch_business_info");
        // pressBack and click both return the activity on top afterwards, and the assertions
        // compare it by class.
        assertEquals(MainActivityNew.class, pressBack().getClass());
        click("ll_my_app");
        click("Configure");
        assertTrue(((Switch) find("switch_business_info")).isChecked());
        assertFalse(((Switch) find("switch_social_media")).isChecked());
        assertEquals(MyAppPreviewActivity.class, click("Preview").getClass());
        assertEquals(View.VISIBLE, find("layout_business_info").getVisibility());
        // The heading is read from the app's own string resource, so the check follows its
        // wording; with the social switch off, it must be absent from the preview.
        assertFalse(texts().contains(current.getString(R.string.lbl_we_are_social)));
        pressBack();
        find("ll_social_media").performClick(); // the row, and at once (inside 700 ms) its switch
        find("switch_social_media").performClick();
        // settle runs before leaving, so the two taps have taken effect by the time the screen
        // closes and the reopen below sees the switch on.
        settle();
        pressBack();
        click("ll_my_app");
        click("Configure");
        assertTrue(((Switch) find("switch_social_media")).isChecked());
    }

    @Test
    public void themeColourIsSavedAndShowsInThePreview() throws Exception {
        openMyApp();
        assertEquals(MyAppThemeActivity.class, click("Theme font color").getClass());
        click("iv_theme_first_color");
        // Taps row 4, column 0 of the grid; the assertions below expect that choice back as
        // Color.RED on the theme swatch and on the preview header.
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
    public void logoIsPickedFromTheGalleryAndUploaded() throws Exception {
        openMyApp();
        click("App logo");
        allow();
        click("img_avtar");
        click("Gallery");
        pick(image("logo.png", 300, 200));
        assertEquals(View.VISIBLE, find("img_product").getVisibility());
        click("Save");
        // Save first asks for confirmation, and the saved message only appears after Yes.
        click("Yes");
        assertTrue(texts().contains("Your My App logo is saved."));
        assertEquals(MyAppActivity.class, click("OK").getClass());
        click("App logo");
        assertEquals(View.VISIBLE, find("img_product").getVisibility());
    }

    @Test
    public void storeReleaseIsPreparedThenRequested() throws Exception {
        openMyApp();
        click("Play store configuration");
        // choose takes drop-down position 2, and the checks at the end expect its label to read
        // Shopping.
        type("edt_app_name", "Ann's Cafe");
        type("edt_app_subtitle", "Coffee and rewards");
        OfferJobsTest.choose("spinner_category", 2);
        click("Card app description");
        click("Examples");
        click("Loyalty card");
        // Replace copies the chosen example into the description screen, and that screen's Save
        // returns to the configuration screen.
        assertEquals(AppDescriptionActivity.class, click("Replace").getClass());
        assertEquals(MyAppStoreConfigurationActivity.class, click("Save").getClass());
        click("Card bg image");
        click("img_avtar");
        allow();
        click("Gallery");
        pick(image("store-logo.png", 1024, 1024));
        assertEquals(MyAppStoreConfigurationActivity.class, pressBack().getClass());
        click("Submit");
        assertTrue(texts().contains("Your store listing for Ann's Cafe is saved."));
        click("OK");
        click("Privacy policy");
        // The privacy policy screen and the terms screen both use the field id termsNConditionsEt,
        // so the same type call fills each.
        type("termsNConditionsEt", "We keep your card number only.");
        click("Submit");
        click("OK");
        click("Terms and conditions");
        type("termsNConditionsEt", "Rewards have no cash value.");
        click("Submit");
        click("OK");
        click("Authorisation");
        type("edt_info", "I allow the release of Ann's Cafe.");
        // The authorisation needs both text and an attachment, so an image is uploaded before
        // Save.
        click("Upload");
        click("Image");
        click("Gallery");
        pick(image("signed.png", 400, 300));
        click("Save");
        assertTrue(texts().contains("Your release authorisation is saved."));
        click("OK");
        click("Request for release");
        type("edt_description", "Please release it this week.");
        click("Submit");
        assertTrue(texts().contains("Your request to release Ann's Cafe is sent."));
        click("OK");
        click("Request for release");
        // Once a request is sent, reopening the screen shows its detail block.
        assertEquals(View.VISIBLE, find("ll_detail").getVisibility());
        pressBack();
        click("Play store configuration");
        assertTrue(texts().containsAll(Arrays.asList("Ann's Cafe", "Coffee and rewards", "Shopping")));
        pressBack();
        click("Privacy policy");
        assertTrue(texts().contains("We keep your card number only."));
    }

    @Test
    public void onTheFreeTrialMyAppOffersTheUpgrade() throws Exception {
        launch();
        logIn(business(newEmail(), true).getString("Email"), PASSWORD);
        click("ll_my_app");
        click("Configure");
        // Without paidPlan, Configure must show the app's upgrade message.
        assertTrue(texts().contains(current.getString(R.string.config_upgrade_message)));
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
        // Nothing was saved in this test, so the refusal names all four unfinished screens in one
        // message.
        assertTrue(texts().contains("Before the release, please complete the store configuration, the privacy policy, "
                + "the terms and conditions, the authorisation."));
    }

    /** Logs in as the admin of a new business on the Premium package and opens My App from its home tile. */
    static Activity openMyApp() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        // The paid plan, ending a year from today, is set before login so that the session starts
        // on it.
        paidPlan(owner, LocalDate.now().plusYears(1));
        logIn(owner.getString("Email"), PASSWORD);
        click("ll_my_app");
        // Every caller continues from the screen that Configure opens.
        return click("Configure");
    }

    /** A PNG picture of that size, as a file on the phone. */
    static String image(String name, int width, int height) throws Exception {
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // TYPE_INT_RGB starts all black. One row at height / 2 is painted 0x3366CC from edge to
        // edge, so a 300 by 200 picture gets its line on row 100.
        for (int x = 0; x < width; x++) picture.setRGB(x, height / 2, 0x3366CC);
        // The file goes in the application's cache directory under the given name, and the tests
        // pass the returned path to pick().
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(picture, "png", file);
        return file.getPath();
    }

    /** Taps the colour in that row and column of the colour picker that is open. */
    static void pickColour(int row, int column) throws Exception {
        View picker = picker(screen());
        // Twelve equal columns span the picker's width, and rows use the same cell size. For
        // example, on a 600-pixel picker the cell is 50, so row 4, column 0 is tapped at its
        // centre, (25, 225).
        float cell = picker.getWidth() / 12f;
        tap(picker, (column + 0.5f) * cell, (row + 0.5f) * cell);
    }

    /**
     * Searches the tree depth first and returns the first ColorPickerView it finds, or null when
     * there is none; a view that is not a group ends the loop at once.
     */
    private static View picker(View v) {
        if (v instanceof ColorPickerView) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = picker(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A ColorDrawable gives its colour directly. Any other background is cast to GradientDrawable
     * and the default colour of its colour state list is read, so any other drawable type fails
     * the cast.
     */
    private static int colour(View v) {
        Drawable d = v.getBackground();
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : ((GradientDrawable) d).getColor().getDefaultColor();
    }

}
