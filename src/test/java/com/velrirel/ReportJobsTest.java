/*
 * Drives the app under Robolectric to check its report screens against a shop with known activity.
 * shop() and shopFrom() set up that shop. They create a 20-point redeem offer through a server
 * call, then log in and use the UI to issue two cards, reward invoices of 40, 20 and 30 and redeem
 * the offer once. The tests then unlock reports with paidPlan and compare the texts on screen, or
 * the JSON behind a WebView's last loaded URL, with those figures. The staff test adds a second
 * branch and a user before calling shopFrom, so the login asks for a branch and the reports can be
 * filtered by branch.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.RewardJobsTest.scanFrom;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

/** The report jobs from the app's start: summaries with their filter, loyalty figures, regular customers, a staff user's report. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * Computed once when the class loads, in ISO yyyy-MM-dd form; report rows are matched against
     * it, and month keys against its first seven characters.
     */
    static final String TODAY = LocalDate.now().toString();

    /**
     * A business with a Free cake redeem offer (20 points) whose owner, at the Main branch, rewards Ann 40 and 20 points and Ben 30
     * (invoices of those amounts) and redeems Free cake for Ann; logged in, on the home tab.
     */
    static JSONObject shop() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        // The offer starts today and runs 30 days, so it is open when shopFrom redeems it;
        // shopFrom relies on it existing.
        call("normal_offer.php", owner.getString("access_token"), "action", "createnormaloffer", "OfferName", "Free cake", "Type", "0",
                "Stamps", "20", "StartDate", TODAY, "EndDate", LocalDate.now().plusDays(30).toString(), "Tnc", "While stocks last.");
        // false because this business has a single branch, so the login asks for none.
        return shopFrom(owner, false);
    }

    /** The rewards and redeem of shop() for the owner who logs in, at the Main branch when asked which. */
    private static JSONObject shopFrom(JSONObject owner, boolean branches) throws Exception {
        logIn(owner.getString("Email"), PASSWORD);
        // With more than one branch the login asks which to use; choosing Main branch puts every
        // reward below at that branch.
        if (branches) {
            click("layout_hint_spinner");
            click("Main branch");
            click("btnNext");
        }
        // Ann's scan is the first of the run, so only it passes true and grants the camera.
        newCustomer("CARD-ANN", "Ann Able", true);
        newCustomer("CARD-BEN", "Ben Bold", false);
        // 40 + 20 for Ann and 30 for Ben make 90 points over 3 invoices from 2 customers.
        reward("CARD-ANN", "40");
        reward("CARD-ANN", "20");
        reward("CARD-BEN", "30");
        scanFrom("ll_redeem", "CARD-ANN");
        click("Free cake");
        click("sendBtn");
        // Ann's 60 points less the offer's 20 leaves the 40 in the message.
        assertTrue(texts().contains("Free cake redeemed for Ann Able. Balance: 40 points."));
        home();
        return owner;
    }

    /** Issues a card by scanning its code; the first scan asks for the camera. */
    private static void newCustomer(String code, String name, boolean firstScan) throws Exception {
        click("Customers");
        click("fabBtn");
        click("Scan Customer QR Code");
        if (firstScan) allow();
        scan(code);
        type("edt_CustomerName", name);
        click("btn_create");
        pressBack();
        click("Home");
    }

    /** Rewards the points of an invoice of that amount (one point a pound) on the scanned card. */
    private static void reward(String code, String amount) throws Exception {
        scanFrom("ll_reward", code);
        click("tv_show");
        type("invoiceamountEt", amount);
        click("sendBtn");
        home();
    }

    private static void home() throws Exception {
        // OK closes the result dialog, then the loop backs out until MainActivityNew is in front,
        // however deep the flow went.
        click("OK");
        while (!(current instanceof MainActivityNew)) pressBack();
    }

    /** The filter screen's choices: Data or Graph (0, 1), a branch by its place in the list (0 = all; -1 with one branch), a date range. */
    private static void filter(int dataOrGraph, int branch, LocalDate from, LocalDate to) throws Exception {
        // click returns the activity now in front, so comparing its class checks which screen
        // opened.
        assertEquals(FilterActivity.class, click("action_filter").getClass());
        OfferJobsTest.choose("reportTypeSpinner", dataOrGraph);
        // A negative branch leaves the spinner untouched, for a business whose filter has a single
        // branch.
        if (branch >= 0) OfferJobsTest.choose("branchSpinner", branch);
        pickDate("fromLayout", from);
        pickDate("toLayout", to);
        assertEquals(SummaryDayReport.class, click("filterBtn").getClass());
    }

    private static void pickDate(String field, LocalDate date) throws Exception {
        click(field);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click("OK");
    }

    @Test
    public void loyaltyFiguresAndRegularCustomers() throws Exception {
        JSONObject owner = shop();
        click("ll_reports");
        // Without a paid plan the Reports tile only shows this refusal; Cancel closes it before
        // the plan is bought.
        assertTrue(texts().contains("This feature is not part of your subscription package. Upgrade your package to use it."));
        click("Cancel");
        paidPlan(owner, LocalDate.now().plusDays(30));
        assertEquals(ReportActivity.class, click("ll_reports").getClass());
        assertEquals(ReporttViewActivity.class, click("Loyalty metrics lifetime").getClass());
        // 20 of 90 points redeemed; Ann of Ann and Ben came back; 90 pounds from 2 customers, 3 invoices
        assertTrue(texts().containsAll(Arrays.asList("22.22 %", "50 %", "45", "30")));
        pressBack();
        click("Top regular customer");
        // Ann has two reward visits and Ben one, so she is listed first; the surrounding .* lets
        // other texts appear around them.
        assertTrue(texts().toString().matches(".*Ann Able, CARD-ANN, 2, Ben Bold, CARD-BEN, 1.*"));
        pressBack();
        assertEquals(WebViewActivity.class, click("Average order value").getClass());
        // The chart is drawn from a page; follow() fetches the WebView's last loaded URL and its
        // JSON holds the graph rows.
        JSONArray graph = follow(shadowOf((WebView) find("webView")).getLastLoadedUrl()).getJSONArray("graph");
        // The month key is TODAY cut to yyyy-MM; the value 30 is 90 pounds over 3 invoices.
        assertEquals(TODAY.substring(0, 7), graph.getJSONObject(0).getString("Month"));
        assertEquals("30", graph.getJSONObject(0).getString("Value"));
    }

    @Test
    public void weekSummaryWithItsFilter() throws Exception {
        paidPlan(shop(), LocalDate.now().plusDays(30));
        click("ll_reports");
        assertEquals(SummaryDayReport.class, click("Summary week report").getClass());
        JSONObject page = follow(shadowOf((WebView) find("webView1")).getLastLoadedUrl());
        // One row for today, with 90 points given and 20 redeemed.
        assertEquals("[{\"value\":\"" + TODAY + "\",\"new_stamps\":\"90\",\"redeem\":\"20\"}]", page.getJSONArray("graph").toString());
        // -1 because this shop has one branch; the range ends today, so the same row is shown as
        // data.
        filter(0, -1, LocalDate.now().minusDays(7), LocalDate.now());
        assertTrue(texts().containsAll(Arrays.asList(TODAY, "90", "20")));
    }

    @Test
    public void staffReportBranchAndDateFiltersAndDetailCounts() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        String token = owner.getString("access_token");
        paidPlan(owner, LocalDate.now().plusDays(30));
        call("normal_offer.php", token, "action", "createnormaloffer", "OfferName", "Free cake", "Type", "0",
                "Stamps", "20", "StartDate", TODAY, "EndDate", LocalDate.now().plusDays(30).toString(), "Tnc", "While stocks last.");
        // A second branch, so the owner's login asks for a branch and the filter lists more than
        // one.
        String harbour = call("add_branch.php", token, "Name", "Harbour", "Address", "1 Quay St").getString("BranchID");
        String bob = newEmail();
        call("add_user.php", token, "Username", "Bob", "Email", bob, "Password", "bobpass1");
        // Bob's login gives his current branch, and the users allowed at that branch give his
        // UserID.
        String bobId = call("get_allowed_users_by_branch.php", token, "BranchID", call("login.php", null, "Email", bob, "Password",
                "bobpass1").getString("BranchID")).getJSONArray("user").getJSONObject(0).getString("UserID");
        String main = call("login.php", null, "Email", bob, "Password", "bobpass1").getString("BranchID");
        // Bob is allowed at Harbour and removed from his first branch, so the card he rewards
        // below is credited to Harbour.
        call("allow_remove_user_access.php", token, "UserID", bobId, "BranchID", harbour, "IsAllowed", "1");
        call("allow_remove_user_access.php", token, "UserID", bobId, "BranchID", main, "IsAllowed", "0");
        // true because the business now has two branches.
        shopFrom(owner, true);
        logOut();
        logIn(bob, "bobpass1");
        newCustomer("CARD-CAL", "Cal Cole", false);
        // Cal's 15 points are the only activity at Harbour.
        reward("CARD-CAL", "15");
        logOut();
        logIn(owner.getString("Email"), PASSWORD);
        click("layout_hint_spinner");
        click("Main branch");
        click("btnNext");
        click("Settings");
        click("User Settings");
        click("System Users");
        assertEquals(SystemUserReportActivity.class, click("Report").getClass()); // the owner's, first in the list
        // The owner's own rewards and redeem from shopFrom: 90 points given and 20 taken today.
        assertTrue(texts().containsAll(Arrays.asList("Reward", "Redeem", TODAY, "90", "20")));
        String card = call("card_details.php", token, "action", "getallcardusers").getJSONArray("cards").getJSONObject(0).getString("CardID");
        // A coupon of 12.50 for the first card, with an empty expiry; it is added after the report
        // opened, so the cash-coupon view shows it when chosen.
        call("create_cash_coupon.php", token, "CustomerIDs", card, "CurrencySign", "£", "Amount", "12.50", "CouponName", "Lunch", "ExpiryDate", "");
        OfferJobsTest.choose("type_spinner", 1); // cash coupons
        // The texts are the assertion message, so a failure prints what the screen showed.
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList(current.getString(R.string.total_cash_coupons), TODAY, "1", "12.50")));
        // Three backs leave the report, System Users and User Settings before Home.
        pressBack();
        pressBack();
        pressBack();
        click("Home");
        click("ll_reports");
        click("Summary week report");
        filter(0, 2, LocalDate.now().minusDays(7), LocalDate.now()); // Harbour
        // Harbour has Cal's 15 points and no redeem, hence 0.
        assertTrue(texts().containsAll(Arrays.asList("Branch : Harbour", TODAY, "15", "0")));
        // The range ends yesterday, so all of today's activity falls outside it.
        filter(0, 0, LocalDate.now().minusDays(7), LocalDate.now().minusDays(1));
        assertTrue(texts().contains("No data"));
        pressBack();
        click("Detail week report");
        filter(0, 0, LocalDate.now().minusDays(7), LocalDate.now()); // 4 rewards and 1 redeem, at both branches
        assertTrue(texts().containsAll(Arrays.asList(TODAY, "4", "1")));
    }
}
