/*
 * Drives the offer and loyalty-settings screens end to end. Each test creates a business with a
 * new email and sets up by server call what the screens would take long to build: the loyalty
 * system type, a stamp card, a paid plan or a whole registration. It then logs in and creates,
 * reopens, edits and deletes through the screens, asserting dialog texts and list contents. The
 * static helpers open home tiles, set dates through the date picker, choose spinner entries by
 * their label and fill the redeem form. choose is shared with the My App tests, and pickColour
 * comes from them.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.FacebookActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

/** The offer and loyalty-settings jobs from the app's start, through the screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OfferJobsTest {

    /** A finished business on the stamp system (type 2) or the point system (type 1), logged in. */
    static JSONObject loggedIn(int loyaltySystem) throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        // The loyalty system is set through the server with the owner's token before logIn, so the
        // app already has it at login.
        call("update_loyalty_system_details.php", owner.getString("access_token"), "LoyaltySystemType", String.valueOf(loyaltySystem));
        logIn(owner.getString("Email"), PASSWORD);
        return owner;
    }

    /** Taps a tile of the home tab, then a row of the dialog it opens, a second apart as a user taps (quicker taps are ignored). */
    static void open(String tile, String row) throws Exception {
        click(tile);
        click(row);
    }

    /** Sets a date field through its date picker dialog. */
    static void pickDate(String field, LocalDate date) throws Exception {
        // DatePicker months are zero-based, so a month value of 3 is passed as 2, while the year
        // and day go as they are.
        click(field);
        ((android.widget.DatePicker) find("config_date_picker")).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click("OK");
    }

    /** Chooses the entry at that position of a drop-down list: opens it, unless the screen did, and taps the entry. */
    static void choose(String spinner, int position) throws Exception {
        // The spinner is found by its resource name in the current activity, so that id must exist
        // on the screen on top.
        Spinner list = current.findViewById(current.getResources().getIdentifier(spinner, "id", current.getPackageName()));
        // Some screens open the list themselves, as in the referral test, which taps a hint layout
        // first. The spinner is tapped only when no popup is showing.
        if (!isPopup(screen())) click(spinner);
        // The adapter builds the drop-down view for that position, and the first TextView in it
        // supplies the label that is clicked. An entry is therefore found by its text, and an
        // entry with no TextView leads to no tap at all.
        for (View v : views(list.getAdapter().getDropDownView(position, null, list), new ArrayList<>())) {
            if (v instanceof TextView) {
                click(((TextView) v).getText().toString());
                return;
            }
        }
    }

    @Test
    public void stampCardCreatePreviewEditDelete() throws Exception {
        loggedIn(2);
        // For a stamp business, login shows a dialog, and its OK opens the stamp system setup.
        assertEquals(StampBasedSystemActivity.class, click("OK").getClass());
        allow();
        type("edt_cardTitle", "Coffee card");
        click("lin_singleStamp_l");
        type("edt_OfferTitle", "Free coffee");
        type("edt_OfferStamp", "8");
        type("edt_termsnCondition", "One a day.");
        assertEquals(StampIconConfigureActivity.class, click("txt_CustomizeCard").getClass());
        click("img_CardBackgroundColor");
        // This is the same grid cell as in the My App test, and the preview check below expects
        // Color.RED as the card background.
        MyAppJobsTest.pickColour(4, 0);
        click("OK");
        assertEquals(DefaultIconActivity.class, click("img_StampImage").getClass());
        DefaultIconActivity icons = (DefaultIconActivity) current;
        View second = icons.rvDefautlStampIcon.getChildAt(1); // its image shares the preview's id
        // The row is tapped at the centre of its view, by position, rather than by id.
        tap(second, second.getWidth() / 2f, second.getHeight() / 2f);
        // Index 1 of the default icons matches child 1 of the list, so the preview must now hold
        // exactly that bitmap.
        assertTrue(((BitmapDrawable) icons.imgStampImage.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(icons.getResources(), icons.drawableStampDefaultIcon[1])));
        click("txt_chooseFromGallery");
        // The gallery result is a path into the project's own drawables.
        pick("src/main/res/drawable/ic_coffe.png");
        assertEquals(StampIconConfigureActivity.class, click("btn_saveIcon").getClass());
        assertEquals(StampBasedSystemActivity.class, click("btn_saveStampIconConfigData").getClass());
        click("btn_next");
        assertTrue(texts().contains("Your stamp card Coffee card is created."));
        assertEquals(MainActivityNew.class, click("OK").getClass());
        open("ll_offers", "Stamp Card Offers");
        // The list row shows the card title and its stamp count, 8, as typed.
        assertTrue(texts().containsAll(Arrays.asList("Coffee card", "Total Stamp: 8")));
        click("rel_menuStamp");
        assertEquals(StampCardOfferInfoPreview.class, click("Preview").getClass());
        assertTrue(texts().contains("Coffee card"));
        assertEquals(Color.RED, ((ColorDrawable) find("rel_CardBackgroundColor").getBackground()).getColor());
        pressBack();
        click("rel_menuStamp");
        assertEquals(StampBasedSystemActivity.class, click("Edit").getClass());
        type("edt_cardTitle", "Tea card");
        click("btn_next");
        // After an edit, OK returns to the stamp offer list rather than to home, and the new title
        // must show there.
        assertEquals(StampOfferListActivity.class, click("OK").getClass());
        assertTrue(texts().contains("Tea card"));
        click("rel_menuStamp");
        click("Delete");
        click("Yes");
        assertFalse(texts().contains("Tea card"));
    }

    @Test
    public void redeemOfferCreatedThenEdited() throws Exception {
        // The default zone is kept so it can be restored once the edit screen has shown the start
        // date.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York")); // west of UTC
        loggedIn(1);
        open("ll_offers", "Redeem Offers");
        assertEquals(AddNormalOffersActivity.class, click("fab_addOffers").getClass());
        saveRedeemOffer(LocalDate.now(), LocalDate.now().plusDays(30));
        assertTrue(texts().contains("Your offer Free cake is created."));
        assertEquals(RedeemOffersListActivity.class, click("OK").getClass());
        click("img_menuStamp");
        assertEquals(AddNormalOffersActivity.class, click("Edit").getClass());
        // With the default zone set to New York, the start date must read back as today's ISO
        // date.
        assertEquals(LocalDate.now().toString(), ((android.widget.TextView) find("edt_StartDate")).getText().toString()); // the day picked
        java.util.TimeZone.setDefault(zone);
        type("edt_OfferTitle", "Free pie");
        click("btn_save");
        assertTrue(texts().contains("Your offer Free pie is updated."));
        click("OK");
        assertTrue(texts().contains("Free pie"));
        assertFalse(texts().contains("Free cake"));
    }

    /** Fills the redeem offer form and saves it; dates are picked in the order given (start, end, start...). */
    static void saveRedeemOffer(LocalDate... startEndStart) throws Exception {
        type("edt_OfferTitle", "Free cake");
        type("edt_OfferPoint", "50");
        // Dates go to start and end by index parity. For example, three dates (day 10, day 10, day
        // 20) set the start to 10, the end to 10, then move the start to 20, leaving the end
        // before the start. If no dates are given, none is picked.
        for (int i = 0; i < startEndStart.length; i++) pickDate(i % 2 == 0 ? "edt_StartDate" : "edt_EndDate", startEndStart[i]);
        type("edt_termsnCondition", "While stocks last.");
        click("btn_save");
    }

    @Test
    public void promotionalOfferPublishedSharedDeleted() throws Exception {
        loggedIn(1);
        open("ll_offers", "Promotional Offers");
        assertEquals(AddDisplayOffersActivity.class, click("fab_addOffers").getClass());
        click("rel_img");
        allow();
        click("Gallery");
        pick("src/main/res/drawable/defaultstamp.png");
        type("edt_OfferTitle", "Summer sale");
        pickDate("edt_StartDate", LocalDate.now());
        pickDate("edt_EndDate", LocalDate.now().plusDays(7));
        type("edt_termsnCondition", "In store only.");
        click("rd_my_customers");
        click("btn_save");
        // The publish message names the offer title typed above.
        assertTrue(texts().contains("Your promotional offer Summer sale is published."));
        assertEquals(DisplayOffersListActivity.class, click("OK").getClass());
        assertTrue(texts().contains("Summer sale"));
        click("img_menuStamp");
        click("Share");
        click("iv_whatsapp");
        // The share request is caught in outsideRequest, and its target package and the offer
        // title in its text are checked.
        assertEquals("com.whatsapp", outsideRequest.getPackage());
        assertTrue(outsideRequest.getStringExtra(Intent.EXTRA_TEXT).contains("Summer sale"));
        click("img_menuStamp");
        click("Share");
        click("iv_instagram");
        assertEquals("com.instagram.android", outsideRequest.getPackage());
        // The image goes to the second target as a content URI.
        assertEquals("content", ((Uri) outsideRequest.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        click("img_menuStamp");
        click("Share");
        // The third target opens the Facebook SDK's activity, and back returns to the offer list.
        assertEquals(FacebookActivity.class, click("iv_facebook").getClass());
        assertEquals(DisplayOffersListActivity.class, pressBack().getClass());
        click("img_menuStamp");
        click("Delete");
        click("Yes");
        assertFalse(texts().contains("Summer sale"));
    }

    @Test
    public void signUpOfferPointsSavedThenShown() throws Exception {
        loggedIn(1);
        open("ll_offers", "Sign Up Offer");
        type("txt_signupOfferPoint", "25");
        click("btnSave");
        assertTrue(texts().contains("New customers now get 25 points when they sign up."));
        click("OK");
        open("ll_offers", "Sign Up Offer");
        assertTrue(texts().contains("25"));
        pressBack();
        click("Customers");
        // Issuing a card to a new customer must credit the sign-up points, shown with a leading
        // space as " 25 Point".
        CustomerJobsTest.issueByEmail("Nia New", "nia@example.com");
        assertTrue(texts().contains(" 25 Point"));
    }

    @Test
    public void stampSignUpOfferSavedThenDeleted() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        String token = owner.getString("access_token");
        call("update_loyalty_system_details.php", token, "LoyaltySystemType", "2");
        // The stamp card is made by server call, and its Offers field is a JSON array of offer
        // names with stamp counts.
        call("stamp_card.php", token, "action", "createstampcard", "OfferCardName", "Coffee card", "NumberOfStamps", "8",
                "Offers", "[{\"OfferName\":\"Free coffee\",\"Stamps\":8}]");
        logIn(owner.getString("Email"), PASSWORD);
        open("ll_offers", "Sign Up Offer");
        click("Coffee card");
        type("txt_signupOfferPoint", "2");
        click("btnSave");
        assertTrue(texts().contains("New customers now get 2 stamps on Coffee card when they sign up."));
        click("OK");
        open("ll_offers", "Sign Up Offer");
        // The saved sign-up offer comes back as the card's box checked and 2 in the amount field.
        assertTrue(((CheckBox) find("Coffee card")).isChecked());
        assertEquals("2", ((EditText) find("txt_signupOfferPoint")).getText().toString());
        click("Edit");
        click("txt_delete_offer");
        click("Yes");
        assertTrue(texts().contains("The sign-up offer is deleted."));
    }

    @Test
    public void pointsExpiryInMonths() throws Exception {
        loggedIn(1);
        click("Settings");
        click("Reward System Settings");
        assertEquals(PointBasedExpiryActivity.class, click("Point Expiry").getClass());
        click("Edit");
        // The expiry type is chosen by position 2, and its amount of 6 must show when the screen
        // is reopened.
        choose("spinner_ExpirationType", 2);
        type("edt_NumberOfDays", "6");
        click("btn_next");
        assertTrue(texts().contains("Updated successfully."));
        click("OK");
        click("Point Expiry");
        assertTrue(texts().contains("6"));
    }

    @Test
    public void pointsToCouponSavedThenShown() throws Exception {
        loggedIn(1);
        open("ll_Coupon", "Points to Coupon");
        type("edt_points", "100");
        type("edt_amount", "5");
        type("edt_term_condition", "One coupon a visit.");
        click("btn_save");
        assertTrue(texts().contains("Customers can now turn 100 points into a coupon of £5."));
        click("OK");
        open("ll_Coupon", "Points to Coupon");
        assertTrue(texts().containsAll(Arrays.asList("100", "5")));
    }

    @Test
    public void referralOfferSaved() throws Exception {
        loggedIn(1);
        open("ll_offers", "Referral Offer");
        type("edt_offer_title", "Bring a friend");
        click("layout_hint_offer_spinner");
        // The hint layout tap has already opened the list, so choose sees a popup and only taps
        // the entry.
        choose("spinner_offer_type", 0);
        type("edt_point_stamp", "30");
        click("btnSave");
        assertTrue(texts().contains("Your referral offer Bring a friend is saved."));
        assertEquals(MainActivityNew.class, click("OK").getClass());
        open("ll_offers", "Referral Offer");
        assertEquals("Bring a friend", ((EditText) find("edt_offer_title")).getText().toString());
        assertEquals("30", ((EditText) find("edt_point_stamp")).getText().toString());
    }

    @Test
    public void recurringReferralPercentageSavedThenDeleted() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        // A 30-day paid plan is set before login; loggedIn, used by the other offer tests, sets
        // none.
        paidPlan(owner, LocalDate.now().plusDays(30));
        logIn(owner.getString("Email"), PASSWORD);
        open("ll_offers", "Enhanced Referral Offer");
        type("edt_point", "10");
        click("btn_save");
        assertTrue(texts().contains("Referrers now earn 10% of the points their friends earn."));
        click("OK");
        open("ll_offers", "Enhanced Referral Offer");
        assertTrue(texts().contains("10"));
        click("Edit");
        click("tv_delete_offer");
        // Deleting the offer lands back on the home screen.
        assertEquals(MainActivityNew.class, click("Yes").getClass());
    }

    @Test
    public void pointsPerAmountAskedOnHomeAfterASkippedSetUp() throws Exception {
        launch();
        String email = newEmail();
        // Registration is done step by step through server calls. The code is taken from the
        // mailed message by the pattern's first group, and the setup screens are skipped, so login
        // opens the point system setup first.
        String id = call("check_email_registration.php", null, "Email", email).getString("OrganisationID");
        call("verify_otp.php", null, "OrganisationID", id, "Otp", mail(email, "code is (\\d+)"));
        String token = call("organization_register.php", null, "Email", email, "Password", PASSWORD, "DisplayName", "Ann",
                "CountryID", "1", "ContactNumber", "07700900123").getString("access_token");
        call("create_brand_registration.php", token, "BrandName", "Ann's Cafe", "BusinessTypeID", "1");
        call("update_loyalty_system_details.php", token, "LoyaltySystemType", "1", "IsCalledFromRegistration", "1");
        call("update_registrationstatuscode.php", token, "IsCalledFromRegistration", "true");
        call("update_registration_status.php", token, "RegistrationStatusCode", "8");
        assertEquals(PointBasedSystemActivity.class, logIn(email, PASSWORD).getClass());
        type("edt_amountPoint", "10");
        type("edt_termsnCondition", "Points on full-price items.");
        click("btn_pointSelect");
        assertTrue(texts().contains("Your point system is saved."));
        assertEquals(MainActivityNew.class, click("OK").getClass());
        click("Settings");
        click("Reward System Settings");
        assertEquals(PointSystemCofigActivity.class, click("Point for Spending").getClass());
        // The amount of 10 saved above shows as "Per 10 GBP", with 1 point for it.
        assertTrue(texts().containsAll(Arrays.asList("1", "Per 10 GBP")));
        // menu is ProfileJobsTest's helper, which clicks an options item through the Robolectric
        // shadow.
        ProfileJobsTest.menu(R.id.action_edit);
        type("edt_point", "2");
        click("nextBtn");
        assertTrue(texts().contains("Customers now earn 2 points per 10.")); // the amount stays
    }

    @Test
    public void offerFormsRefuseAMissingFieldAndAnEndBeforeTheStart() throws Exception {
        loggedIn(1);
        open("ll_offers", "Promotional Offers");
        assertEquals(AddDisplayOffersActivity.class, click("fab_addOffers").getClass());
        type("edt_OfferTitle", "Summer sale");
        // Only the title is filled, and the refusal must ask for the offer image.
        click("btn_save");
        assertTrue(texts().contains(current.getString(R.string.please_upload_offer_image)));
        click("OK");
        // Two backs leave the form and then its list before the next tile is opened.
        pressBack();
        pressBack();
        open("ll_offers", "Redeem Offers");
        click("fab_addOffers");
        click("btn_save");
        assertTrue(texts().contains(current.getString(R.string.please_enter_offer_title)));
        click("OK");
        // The end and the start are both set to day 10, then the start moves to day 20, ten days
        // after the end.
        saveRedeemOffer(LocalDate.now().plusDays(10), LocalDate.now().plusDays(10), LocalDate.now().plusDays(20));
        assertTrue(texts().contains("The end date can't be before the start date."));
    }

    @Test
    public void aStampCardHoldsOneTo999Stamps() throws Exception {
        loggedIn(2);
        click("OK");
        allow();
        click("lin_singleStamp_l");
        type("edt_OfferStamp", "1000");
        // 1000 is refused as soon as it is typed, without pressing next.
        assertTrue(texts().contains(current.getString(R.string.offer_stamps_should_be_between_limit)));
        click("OK");
        type("edt_cardTitle", "Coffee card");
        type("edt_OfferTitle", "Free coffee");
        type("edt_OfferStamp", "0");
        type("edt_termsnCondition", "One a day.");
        click("btn_next");
        // 0 passes while typing and is only refused at btn_next.
        assertTrue(texts().contains("Stamp must be greater than 0"));
    }
}
