/*
 * Drives the launched app under Robolectric and checks where the home tiles, settings rows,
 * notifications, push messages, the passcode lock and the intro video lead. Most tests log in as a
 * business owner registered under a fresh address from newEmail(); one logs in as a staff user.
 * They then walk the UI with the shared helpers click, type, texts and pressBack. A test passes
 * when the activity class returned by a click or back press is the expected one. Tests that call
 * server.releaseApp pair it with withdrawApp in a finally block, so the stub server's release
 * state does not outlive the test. The private helper opens must be called from the home screen,
 * while badge and updateBadge read views on the current screen.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;


/** The home screen, the settings tab, notifications, push messages, the passcode and the info screens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        launch();
        logIn(business(newEmail(), true).getString("Email"), PASSWORD);
        // The home screen must show the business name and every tile caption before any tile is
        // clicked; containsAll passes whatever the order and whatever other texts are on screen.
        assertTrue(texts().containsAll(java.util.Arrays.asList("Ann's Cafe", "New customer", "Reward", "Redeem", "Offers", "Contact us")));
        // Each tile opens a chooser whose entry is clicked next; the class of what that click
        // returns names the screen, and pressBack returns home for the next tile.
        click("ll_new_customer");
        assertEquals(NewCardMobile.class, click("Using Mobile Number").getClass());
        pressBack();
        click("ll_offers");
        assertEquals(DisplayOffersListActivity.class, click("Promotional Offers").getClass());
        pressBack();
        click("ll_business_info");
        assertEquals(OrganisationTiming.class, click("Opening Time").getClass());
        pressBack();
        click("ll_reward");
        assertEquals(SubmitReward.class, click("Scan & Reward Card").getClass());
        pressBack();
        click("ll_help");
        assertEquals(WebViewActivity.class, click("Video Tutorials").getClass());
        assertTrue(texts().contains("Video Tutorials"));
        pressBack();
        click("ll_help");
        click("Watch Demo Video");
        // The demo video does not open inside the app: the test reads the request left in
        // outsideRequest and only checks that its data URI ends in the video's server path, so no
        // host is fixed.
        assertTrue(outsideRequest.getDataString().endsWith("/apiv9/files/loyalty-system-demo.mp4"));
        click("ll_redeem");
        assertEquals(ScanCashCouponActivity.class, click("Scan & Redeem Cash Coupon").getClass());
        pressBack();
        click("ll_share");
        assertTrue(texts().contains("Share the customer card app"));
    }

    @Test
    public void aFeatureOutsideThePackageOpensTheRestrictionScreen() throws Exception {
        launch();
        logIn(business(newEmail(), true).getString("Email"), PASSWORD);
        // Customer Segments lies outside the new account's package, so it shows the upgrade
        // message, whose button leads to Subscription. Upcoming Birthdays on the same tile opens
        // without an upgrade.
        click("ll_automation");
        click("Customer Segments");
        assertTrue(texts().contains(current.getString(R.string.config_upgrade_message)));
        assertEquals(Subscription.class, click(current.getString(R.string.config_upgrade)).getClass());
        pressBack();
        click("ll_automation");
        assertEquals(UpcomingBirthdayList.class, click("Upcoming Birthdays").getClass());
    }

    @Test
    public void theOtherTilesOpenTheirScreensOrOfferTheUpgradeUntilThePlanHasTheFeature() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        logIn(owner.getString("Email"), PASSWORD);
        // Row ids are reused across tiles, so ll_Coupon then rel_profiles opens
        // CashCouponActivity, while the same row under ll_data needs a paid plan.
        opens(CashCouponActivity.class, "ll_Coupon", "rel_profiles");
        opens(PointToCouponActivity.class, "ll_Coupon", "rel_mobileNumber");
        opens(MessageConfigurationListActivity.class, "ll_messages", "rel_suppoer_ticket");
        opens(OrganisationSocialMediaActivity.class, "ll_social_media");
        opens(DownloadActivity.class, "ll_marketing");
        opens(ChatHistoryListActivity.class, "ll_chat");
        opens(WebViewActivity.class, "ll_contact_us", "rel_book_demo");
        // Before any paid plan, each of these click paths (a tile and, where given, a row) must
        // end on the upgrade message; Cancel dismisses it, so the next path starts from home
        // again.
        for (String[] tile : new String[][] {{"ll_data", "rel_profiles"}, {"ll_data", "rel_mobileNumber"}, {"ll_data", "rel_uniqueNumber"},
                {"ll_automation", "rel_mobileNumber"}, {"ll_automation", "rel_uniqueNumber"}, {"ll_messages", "rel_book_demo"}, {"ll_ecommerce"}}) {
            for (String step : tile) click(step);
            assertTrue(texts().contains(current.getString(R.string.config_upgrade_message)));
            click(current.getString(R.string.txt_cancel));
        }
        // paidPlan gives the owner a plan ending 30 days from today; after it, the paths that
        // showed the upgrade message open their screens instead, and ll_reports is only checked
        // from here on.
        paidPlan(owner, LocalDate.now().plusDays(30));
        opens(ImportExportActivity.class, "ll_data", "rel_profiles");
        opens(ImportExportActivity.class, "ll_data", "rel_mobileNumber");
        opens(ImportExportActivity.class, "ll_data", "rel_uniqueNumber");
        opens(ReportActivity.class, "ll_reports");
        opens(SaveAutomaticEventsListActivity.class, "ll_automation", "rel_mobileNumber");
        opens(SaveScheduleListActivity.class, "ll_automation", "rel_uniqueNumber");
        opens(SaveSegmentActivity.class, "ll_messages", "rel_book_demo");
        // On the paid plan, ll_contact_us with rel_profiles is the one path here that opens no
        // screen; the test expects the not-found text instead.
        click("ll_contact_us");
        click("rel_profiles");
        assertTrue(texts().contains("Requested application not found"));
    }

    @Test
    public void aStaffUserOnTheStampSystemGetsHisTilesAndSettings() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        // The owner's access_token is used for direct server calls that set up the loyalty system,
        // a stamp card and a staff user, all before the staff user logs in through the UI.
        String token = owner.getString("access_token"), staff = newEmail();
        call("update_loyalty_system_details.php", token, "LoyaltySystemType", "2");
        // The card's OfferCardID is kept for the later save_signup_offers call.
        String card = call("stamp_card.php", token, "action", "createstampcard", "OfferCardName", "Coffee card", "NumberOfStamps", "3",
                "Offers", "[{\"OfferName\":\"Free coffee\",\"Stamps\":3}]").getString("OfferCardID");
        call("add_user.php", token, "Username", "Bob", "Email", staff, "Password", "bobpass1");
        logIn(staff, "bobpass1");
        // A staff user is refused each of these tiles with the same not-authorised message, closed
        // with OK before the next tile is tried.
        for (String tile : new String[] {"ll_automation", "ll_messages", "ll_reports", "ll_social_media", "ll_my_app", "ll_chat"}) {
            click(tile);
            assertTrue(texts().contains(current.getString(R.string.msg_you_are_not_autorized_to_use_this_feature)));
            click("OK");
        }
        click("ll_ecommerce");
        assertTrue(texts().contains(current.getString(R.string.this_feature_is_not_available_for_stamp_system)));
        click("OK");
        // Until a sign-up offer is saved on the server, the sign-up offer row only shows the
        // txt_back_to_msg message. After save_signup_offers with the card ID, it opens
        // SignupOfferActivity without a fresh log in.
        click("ll_offers");
        click(current.getString(R.string.sign_up_offer));
        assertTrue(texts().contains(current.getString(R.string.txt_back_to_msg)));
        click("OK");
        call("save_signup_offers.php", token, "OfferCardID", card, "Stamps", "2");
        click("ll_offers");
        assertEquals(SignupOfferActivity.class, click(current.getString(R.string.sign_up_offer)).getClass());
        pressBack();
        // For the staff user, Business Settings hides Company Details but still lists the Business
        // QR Code.
        click("Settings");
        click("Business Settings");
        assertFalse(texts().contains("Company Details"));
        assertEquals(OrganisationCodeDisplayActivity.class, click("Business QR Code").getClass());
    }

    @Test
    public void settingsRowsOpenTheirScreensAndANewVersionShowsItsBadge() throws Exception {
        launch();
        logIn(business(newEmail(), true).getString("Email"), PASSWORD);
        click("Settings");
        // All four groups are expanded first, so that each row caption below can be found.
        for (String group : new String[] {"User Settings", "Business Settings", "Reward System Settings", "Reward Stamp Settings"}) click(group);
        // Each pair is a row caption and the activity it must open. opens() backs out to
        // MainActivityNew after each row, and the next row is then clicked from there.
        Object[][] rows = {{"My Profile", MyProfile.class}, {"Change Password", ChangePasswordActivity.class}, {"System Users", UserInfo.class},
                {"Company Details", OrganisationDetails.class}, {"Business QR Code", OrganisationCodeDisplayActivity.class},
                {"Branches", BranchInfo.class}, {"Subscription", Subscription.class}, {"Organisation Information", OrganisationInfo.class},
                {"Message Credits", MessageCreditActivityNew.class}, {"Terms and Conditions of Card", TermsAndConditionsActivity.class},
                {"Customer Data", CustomerImportExport.class}, {"Point for Spending", PointSystemCofigActivity.class},
                {"Point Expiry", PointBasedExpiryActivity.class}, {current.getString(R.string.txt_new_customer_option), ShowCustomerCreateOption.class},
                {"About Us", AboutUsActivity.class}, {"Help", WebViewActivity.class}, {"Contact Us", WebViewActivity.class},
                {"Terms of services", WebViewActivity.class}, {"Privacy Policy", WebViewActivity.class}, {"Blog", WebViewActivity.class},
                {"Support Tickets", RaiseTicketListActivity.class}};
        for (Object[] row : rows) opens((Class<?>) row[1], (String) row[0]);
        assertEquals(VideoTutorialActivity.class, click("Video Tutorials").getClass());
        assertTrue(texts().contains("Reward a customer"));
        pressBack();
        click("Delete Account");
        assertTrue(texts().contains(current.getString(R.string.msg_delete_account_unavailable)));
        click("OK");
        // Before a new version is released, the blinking image in the update row must be hidden.
        assertFalse(updateBadge().isShown());
        // The finally block withdraws version 1.1 even when an assertion fails, so the release
        // does not reach the tests that follow.
        server.releaseApp("1.1", "Faster rewards.");
        try {
            // Home brings up the update prompt, which Remind Me Later dismisses; back on Settings,
            // the update row's badge must show and must open the history with the release note.
            click("Home");
            click("Remind Me Later");
            click("Settings");
            assertTrue(updateBadge().isShown());
            assertEquals(AppUpdateHistoryActivity.class, click(current.getString(R.string.txt_reward_stamp_update)).getClass());
            assertTrue(texts().containsAll(java.util.Arrays.asList("Faster rewards.", current.getString(R.string.txt_new_versoin_is_available))));
        } finally {
            server.withdrawApp("1.1");
        }
    }

    @Test
    public void notificationsBeforeAndAfterLogInAndTheirBadge() throws Exception {
        launch();
        String email = business(newEmail(), true).getString("Email");
        logIn(email, PASSWORD);
        // The unread count is read before the release, which must add exactly one: for example 2
        // before gives 3 after. Opening the notification list clears it to 0.
        int unread = badge();
        server.releaseApp("1.1", "Faster rewards.");
        try {
            // The Settings then Home round trip comes before the bell is read, and the update
            // prompt shown on Home must be dismissed first.
            click("Settings");
            click("Home");
            click("Remind Me Later");
            assertEquals(unread + 1, badge());
            assertEquals(Notification.class, click("rel_notification").getClass());
            assertTrue(texts().contains("Version 1.1 of the app is out: Faster rewards."));
            pressBack();
            assertEquals(0, badge());
            click("Settings");
            // After logout, the introduction screen offers the same notification list, which still
            // carries the release message.
            click("Logout");
            assertEquals(IntroductionActivity.class, click("Yes").getClass());
            assertEquals(Notification.class, click("rel_notification").getClass());
            assertTrue(texts().contains("Version 1.1 of the app is out: Faster rewards."));
        } finally {
            server.withdrawApp("1.1");
        }
    }

    @Test
    public void aPushMessageOpensTheScreenItNames() throws Exception {
        launch();
        logIn(business(newEmail(), true).getString("Email"), PASSWORD);
        server.releaseApp("1.2", "Coupons by e-mail.");
        try {
            // push() with no argument must open the update history showing the released version's
            // note.
            assertEquals(AppUpdateHistoryActivity.class, push().getClass());
            assertTrue(texts().contains("Coupons by e-mail."));
            assertEquals(MainActivityNew.class, pressBack().getClass()); // the push's screen opens once
            while (texts().contains("Remind Me Later")) click("Remind Me Later");
            click("Customers");
            assertEquals(MainActivityNew.class, click("Home").getClass());
            // A payload carrying code 503 must open the maintenance screen.
            assertEquals(MaintananceActivity.class, push("{\"notification_title\":\"Maintenance\","
                    + "\"notification_message\":\"Back soon\",\"code\":\"503\"}").getClass());
        } finally {
            server.withdrawApp("1.2");
        }
    }

    @Test
    public void aPasscodeLocksTheAppWhenItComesBack() throws Exception {
        launch();
        String email = business(newEmail(), true).getString("Email");
        logIn(email, PASSWORD);
        click("Settings");
        assertEquals(AppSecurityActivity.class, click("Security").getClass());
        click("switchPasscode");
        // The PIN is typed twice, once to choose it and once to confirm it; confirming returns to
        // the security screen.
        type("pinEt", "1234");
        click("submitBtn");
        type("pinEt", "1234");
        assertEquals(AppSecurityActivity.class, click("submitBtn").getClass());
        // away() must bring up the passcode screen. A wrong PIN shows msg_wrong_passcode and keeps
        // the lock, and only 1234 gets back to the security screen.
        assertEquals(PasscodeActivity.class, away().getClass());
        type("pinEt", "9999");
        click("submitBtn");
        assertTrue(texts().contains(current.getString(R.string.msg_wrong_passcode)));
        click("OK");
        type("pinEt", "1234");
        assertEquals(AppSecurityActivity.class, click("submitBtn").getClass());
        assertEquals(PasscodeActivity.class, away().getClass());
        // Forgot passcode asks for the account's e-mail and password. A wrong password is refused;
        // the right one leads to choosing a new PIN, typed twice, and then to home.
        assertEquals(PasscodeForgotPassword.class, click("forgotTv").getClass());
        type("edt_email", email);
        type("edt_password", "wrong-password");
        click("btn_submit");
        assertTrue(texts().contains("The e-mail or password is not correct."));
        click("OK");
        type("edt_password", PASSWORD);
        assertEquals(PasscodeActivity.class, click("btn_submit").getClass());
        type("pinEt", "5678");
        click("submitBtn");
        type("pinEt", "5678");
        assertEquals(MainActivityNew.class, click("submitBtn").getClass());
        // The next lock must accept the new PIN 5678.
        assertEquals(PasscodeActivity.class, away().getClass());
        type("pinEt", "5678");
        assertEquals(MainActivityNew.class, click("submitBtn").getClass());
    }

    @Test
    public void theIntroVideoGoesFullScreen() throws Exception {
        launch();
        // The intro video's full-screen button works before any log in, and back returns to the
        // introduction.
        assertEquals(FullscreenVideoActivity.class, click("Full screen").getClass());
        assertEquals(IntroductionActivity.class, pressBack().getClass());
    }

    /** Clicks the steps from the home screen, checks the screen that the last one opens, and goes back home. */
    private static void opens(Class<?> screen, String... steps) throws Exception {
        // Steps are clicked in order from the current screen. The final check needs one back press
        // to land on MainActivityNew, so the last screen opened must sit directly above home.
        for (String step : steps) click(step);
        assertEquals(screen, current.getClass());
        assertEquals(MainActivityNew.class, pressBack().getClass());
    }

    /** The unread count on the home screen's bell; 0 when it is hidden. */
    private static int badge() throws Exception {
        android.widget.TextView badge = (android.widget.TextView) find("txt_bedge");
        // Only a shown badge is parsed, so a hidden badge reads as 0 whatever its text; a shown
        // "3" gives 3.
        return badge.isShown() ? Integer.parseInt(badge.getText().toString()) : 0;
    }

    private static View updateBadge() throws Exception {
        // The update row is found by its caption, and img_blink is looked up inside that row's
        // parent, so this row's image is returned rather than another row's.
        return ((View) find(current.getString(R.string.txt_reward_stamp_update)).getParent()).findViewById(R.id.img_blink);
    }
}
