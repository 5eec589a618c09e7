package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The home screen, the settings tab, notifications, push messages, the passcode and the info screens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        launch();
        logIn(business(newEmail(), true).getString("Email"), PASSWORD);
        assertTrue(texts().containsAll(java.util.Arrays.asList("Ann's Cafe", "New customer", "Reward", "Redeem", "Offers", "Contact us")));
        tap("ll_new_customer");
        assertEquals(NewCardMobile.class, tap("Using Mobile Number").getClass());
        back();
        tap("ll_offers");
        assertEquals(DisplayOffersListActivity.class, tap("Promotional Offers").getClass());
        back();
        tap("ll_business_info");
        assertEquals(OrganisationTiming.class, tap("Opening Time").getClass());
        back();
        tap("ll_reward");
        assertEquals(SubmitReward.class, tap("Scan & Reward Card").getClass());
        back();
        tap("ll_help");
        assertEquals(WebViewActivity.class, tap("Video Tutorials").getClass());
        assertTrue(texts().contains("Video Tutorials"));
        back();
        tap("ll_redeem");
        assertEquals(ScanCashCouponActivity.class, tap("Scan & Redeem Cash Coupon").getClass());
        back();
        tap("ll_share");
        assertTrue(texts().contains("Share the customer card app"));
    }

    @Test
    public void aFeatureOutsideThePackageOpensTheRestrictionScreen() throws Exception {
        launch();
        logIn(business(newEmail(), true).getString("Email"), PASSWORD);
        tap("ll_automation");
        tap("Customer Segments");
        assertTrue(texts().contains(current.getString(R.string.config_upgrade_message)));
        assertEquals(Subscription.class, tap(current.getString(R.string.config_upgrade)).getClass());
        back();
        tap("ll_automation");
        assertEquals(UpcomingBirthdayList.class, tap("Upcoming Birthdays").getClass());
    }

    @Test
    public void settingsRowsOpenTheirScreensAndANewVersionShowsItsBadge() throws Exception {
        launch();
        logIn(business(newEmail(), true).getString("Email"), PASSWORD);
        click("Settings");
        click("Reward Stamp Settings");
        assertEquals(AboutUsActivity.class, row("About Us").getClass());
        back();
        assertEquals(VideoTutorialActivity.class, row("Video Tutorials").getClass());
        assertTrue(texts().contains("Reward a customer"));
        back();
        assertEquals(WebViewActivity.class, row("Privacy Policy").getClass());
        back();
        assertFalse(updateBadge().isShown());
        server.releaseApp("1.1", "Faster rewards.");
        try {
            click("Home");
            click("Remind Me Later");
            click("Settings");
            assertTrue(updateBadge().isShown());
            assertEquals(AppUpdateHistoryActivity.class, row(current.getString(R.string.txt_reward_stamp_update)).getClass());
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
        int unread = badge();
        server.releaseApp("1.1", "Faster rewards.");
        try {
            click("Settings");
            click("Home");
            click("Remind Me Later");
            assertEquals(unread + 1, badge());
            assertEquals(Notification.class, click("rel_notification").getClass());
            assertTrue(texts().contains("Version 1.1 of the app is out: Faster rewards."));
            back();
            assertEquals(0, badge());
            click("Settings");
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
            assertEquals(AppUpdateHistoryActivity.class, push().getClass());
            assertTrue(texts().contains("Coupons by e-mail."));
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
        type("pinEt", "1234");
        click("submitBtn");
        type("pinEt", "1234");
        assertEquals(AppSecurityActivity.class, click("submitBtn").getClass());
        assertEquals(PasscodeActivity.class, away().getClass());
        type("pinEt", "9999");
        click("submitBtn");
        assertTrue(texts().contains(current.getString(R.string.msg_wrong_passcode)));
        click("OK");
        type("pinEt", "1234");
        assertEquals(AppSecurityActivity.class, click("submitBtn").getClass());
        assertEquals(PasscodeActivity.class, away().getClass());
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
        assertEquals(PasscodeActivity.class, away().getClass());
        type("pinEt", "5678");
        assertEquals(MainActivityNew.class, click("submitBtn").getClass());
    }

    @Test
    public void theIntroVideoFullScreenAndTheEndedSubscriptionBlock() throws Exception {
        launch();
        assertEquals(FullscreenVideoActivity.class, click("Full screen").getClass());
        back();
        String email = business(newEmail(), true).getString("Email");
        server.endSubscription(email);
        assertEquals(MaintananceActivity.class, logIn(email, PASSWORD).getClass());
        assertTrue(texts().contains(current.getString(R.string.subscription_ended)));
        assertEquals(SubscriptionConfig.class, click("btn_purchaseNow").getClass());
    }

    /** The unread count on the home screen's bell; 0 when it is hidden. */
    private static int badge() {
        android.widget.TextView badge = (android.widget.TextView) find("txt_bedge");
        return badge.isShown() ? Integer.parseInt(badge.getText().toString()) : 0;
    }

    /** Clicks a row of the settings list, scrolled into view. */
    private static Activity row(String text) throws Exception {
        scrollTo(text);
        return click(text);
    }

    private static View scrollTo(String text) {
        android.widget.ExpandableListView list = (android.widget.ExpandableListView) find("expandable_list");
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item != null && item.toString().trim().equals(text)) list.setSelection(i);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return find(text);
    }

    private static View updateBadge() {
        return ((View) scrollTo(current.getString(R.string.txt_reward_stamp_update)).getParent()).findViewById(R.id.img_blink);
    }

    /** A tap on the home screen, a moment after the last one (its tiles and dialogs drop taps closer than 0.7 s). */
    static Activity tap(String textOrId) throws Exception {
        wait1();
        return click(textOrId);
    }

    static void wait1() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Back to the screen below; a message the screen still shows is closed first. */
    static Activity back() throws Exception {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        current.onBackPressed();
        return settle();
    }
}
