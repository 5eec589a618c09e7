/*
 * Drives the app under Robolectric through its subscription screens against a stub server,
 * checking the texts shown and which activity each click or back press lands on. Each test
 * launches the app, creates a fresh business owner, optionally gives it a plan through paidPlan or
 * plan(...).set, logs in and then clicks through. Screen strings come from the statically imported
 * current activity, and the stub server's results are read as JSON codes. The last test moves the
 * server's day count forward with step and resets the private static Store.daysPassed by
 * reflection, because the other tests work out expected dates from the real clock.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import stubserver.StubServer;

/** The subscription jobs from the app's start: the plan, paying for one (which billing leaves unpaid), invoices, the ended block. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest {

    @Test
    public void payingForAPlanByCardLeavesItUnpaidWithAnUnpaidInvoice() throws Exception {
        launch();
        logIn(business(newEmail(), true).getString("Email"), PASSWORD);
        assertEquals(Subscription.class, businessSetting("Subscription").getClass());
        // A new owner is on a 30-day trial, so the expiry shown is today plus 30 days in
        // LocalDate's ISO form.
        assertTrue(texts().containsAll(Arrays.asList("Free Trial", "Expires on", LocalDate.now().plusDays(30).toString())));
        assertEquals(SubscriptionConfig.class, click("btn_changePlan").getClass());
        assertTrue(texts().containsAll(Arrays.asList("Premium", "£ 30 per Month")));
        type("edt_refferalCode", "welcome10");
        click("lin_ApplyCode");
        // The code welcome10 takes the £30 monthly price down to £27, a 10% cut. That 27 is the
        // amount later expected on the unpaid invoice.
        assertTrue(texts().containsAll(Arrays.asList("£ 27 per Month", "Remove")));
        assertEquals(SubscriptionPayment.class, click("btn_fatchprice").getClass());
        // The page the payment WebView loaded is read from its Robolectric shadow and requested
        // through follow, whose JSON message says the invoice stays unpaid and the plan remains
        // Free Trial.
        String page = shadowOf((WebView) find("webView")).getLastLoadedUrl();
        assertTrue(follow(page).getString("message").contains("is unpaid, as no card payment can be taken here. Your plan stays Free Trial."));
        // Three back presses leave the payment, plan-config and subscription screens in turn,
        // ending on MainActivityNew.
        pressBack();
        pressBack();
        assertEquals(MainActivityNew.class, pressBack().getClass());
        // The activity returned is not checked here; only the plan name it shows matters.
        businessSetting("Subscription");
        assertTrue(texts().contains("Free Trial"));
        pressBack();
        assertEquals(OrganisationInfo.class, businessSetting("Organisation Information").getClass());
        assertEquals(Invoices.class, click("Invoices").getClass());
        assertTrue(texts().containsAll(Arrays.asList("27", "Unpaid")));
        pressBack();
        // Back from Invoices returns to OrganisationInfo, where the Payment row is opened.
        assertEquals(Payment.class, click("Payment").getClass());
    }

    @Test
    public void cancelAPaidPlanKeepsItToItsEndDate() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        // The paid plan ends 12 days ahead, so it is still active and can be cancelled.
        LocalDate end = LocalDate.now().plusDays(12);
        paidPlan(owner, end);
        logIn(owner.getString("Email"), PASSWORD);
        businessSetting("Subscription");
        // The subscription screen shows the end date in ISO form, while the cancel message expects
        // dd/MM/yyyy, so the same date is formatted twice.
        assertTrue(texts().containsAll(Arrays.asList("Premium", "£ 30", "Card", end.toString())));
        click("btnCancel");
        click("Yes");
        String until = end.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertTrue(texts().contains("Your subscription is cancelled. It stays active until " + until + "."));
        click("OK");
        assertTrue(texts().contains(current.getString(R.string.msg_subscription_already_cancel) + " " + until));
        // Once the plan is cancelled, the screen shows the already-cancelled note with the date
        // and hides the cancel button.
        assertFalse(find("btnCancel").isShown());
        // Reactivation goes straight to the server with the owner's token, and 100 is the success
        // code. Reopening the screen then shows the cancel button again, which proves the screen
        // reads the plan state anew.
        assertEquals(100, call("reactivate_subscription.php", owner.getString("access_token"), "OrganisationID",
                owner.getString("OrganisationID")).getInt("code"));
        pressBack();
        businessSetting("Subscription");
        assertTrue(find("btnCancel").isShown());
    }

    @Test
    public void anEndedSubscriptionBlocksTheAppUntilRenewed() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        // A paid plan that ended yesterday sends the login to MaintananceActivity instead of the
        // main screen.
        paidPlan(owner, LocalDate.now().minusDays(1));
        assertEquals(MaintananceActivity.class, logIn(owner.getString("Email"), PASSWORD).getClass());
        assertTrue(texts().containsAll(Arrays.asList(current.getString(R.string.subscription_ended),
                "Your subscription ended on " + LocalDate.now().minusDays(1) + ". Please renew it to go on.")));
        assertEquals(SubscriptionConfig.class, click("btn_purchaseNow").getClass());
        assertTrue(texts().containsAll(Arrays.asList("Premium", "£ 30 per Month")));
    }

    @Test
    public void anEndedTrialIsRestrictedAndAnUnpaidPurchaseChangesNothing() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        // Setting packageEnd to yesterday on the trial plan ends the trial without adding a paid
        // plan.
        plan(owner).set("packageEnd", LocalDate.now().minusDays(1));
        logIn(owner.getString("Email"), PASSWORD);
        assertTrue(texts().contains("Your free trial ended on " + LocalDate.now().minusDays(1) + ". Please subscribe to go on."));
        click("OK");
        // The coupon row is restricted after the trial, so an upgrade prompt is shown instead.
        click("ll_Coupon");
        assertTrue(texts().contains(current.getString(R.string.config_upgrade_message)));
        assertEquals(Subscription.class, click(current.getString(R.string.config_upgrade)).getClass());
        assertTrue(texts().contains("Free Trial"));

        click("btn_changePlan");
        click("btn_fatchprice");
        assertEquals(SubscriptionConfig.class, click(current.getString(R.string.txt_pay_via_in_app_purchase)).getClass());
        // The in-app purchase is posted directly with a made-up token. The server refuses it, and
        // the cashcouponoffer feature still reports NOT_IN_PACKAGE, so the plan is unchanged.
        JSONObject purchase = call("insert_payment_details_in_app_purchase.php", owner.getString("access_token"),
                "OrganisationID", owner.getString("OrganisationID"), "PackageID", "3", "PaymentPlan", "Monthly", "Locations", "1",
                "TransactionID", "made-up-token", "OrderID", "GPA.0000");
        assertEquals(StubServer.REFUSED, purchase.getInt("code"));
        assertEquals(StubServer.NOT_IN_PACKAGE, call("check_package_restriction.php", owner.getString("access_token"),
                "FeatureKey", "cashcouponoffer").getInt("code"));
        pressBack();
        pressBack();
        businessSetting("Organisation Information");
        click("Invoices");
        // No referral code was applied in this test, so the unpaid invoice carries the full 30.
        assertTrue(texts().containsAll(Arrays.asList("30", "Unpaid")));
    }

    @Test
    public void daysPassingEndATrialThenAPaidPlan() throws Exception {
        launch();
        // Both owners are created before any login, so the second login needs no new setup.
        JSONObject trial = business(newEmail(), true), paid = business(newEmail(), true);
        paidPlan(paid, LocalDate.now().plusDays(40));
        try {
            logIn(trial.getString("Email"), PASSWORD);
            // Advancing the server 31 days passes the 30-day trial, yet the expected end date is
            // still the real today plus 30.
            step("days:31");
            away();
            assertTrue(texts().contains("Your free trial ended on " + LocalDate.now().plusDays(30) + ". Please subscribe to go on."));
            click("OK");
            logOut();
            assertEquals(MainActivityNew.class, logIn(paid.getString("Email"), PASSWORD).getClass());
            // Ten more days make 41 in total, one past the paid plan's 40-day end, so leaving and
            // coming back lands on MaintananceActivity.
            step("days:10");
            assertEquals(MaintananceActivity.class, away().getClass());
            assertTrue(texts().contains("Your subscription ended on " + LocalDate.now().plusDays(40) + ". Please renew it to go on."));
        } finally { // test code only: the server's clock goes back for the tests that follow, which date by the real one
            // daysPassed is a private static field, so it is opened with setAccessible and set
            // with a null target.
            Field days = Class.forName("stubserver.Store").getDeclaredField("daysPassed");
            days.setAccessible(true);
            days.set(null, 0);
        }
    }

    /** Opens a row of the settings tab's Business Settings group. */
    private static Activity businessSetting(String row) throws Exception {
        // Switches to the Settings tab first; ProfileJobsTest.setting then opens the named row and
        // returns the resulting activity.
        click("Settings");
        return ProfileJobsTest.setting(row);
    }
}
