/*
 * Tests the cash-coupon jobs end to end. Businesses and customers are set up through
 * CustomerJobsTest's helpers; coupons are issued on the add screen to a saved segment, to one
 * customer found by search or to several ticked ones, or seeded on the server through asOwner, and
 * are then listed, redeemed, cancelled or scanned. Results are read as messages and statuses on
 * screen, and the refusal rules are also checked against the server's redeem call directly.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.CustomerJobsTest.asOwner;
import static com.velrirel.CustomerJobsTest.customersTab;
import static com.velrirel.CustomerJobsTest.issueByEmail;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The cash-coupon jobs from the app's start: issuing to one or several customers, the list, redeeming, cancelling, scanning. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    /** Logs in to a new business, issues cards to the customers by e-mail and goes back to the home tab. */
    static JSONObject withCustomers(String... names) throws Exception {
        // Each name becomes an address by lower-casing it and turning spaces into dots, e.g. Bea
        // Brown gives bea.brown before the domain; pressBack after each card leaves its detail
        // screen before the next is issued.
        JSONObject owner = customersTab();
        for (String name : names) {
            issueByEmail(name, name.toLowerCase().replace(' ', '.') + "@example.com");
            pressBack();
        }
        click("Home");
        return owner;
    }

    /** From the home tab to the issued cash coupons. */
    static void cashCoupons() throws Exception {
        // Opens the coupon menu from the home tab and picks the list of cash coupons.
        click("ll_Coupon");
        assertEquals(CashCouponActivity.class, click("Cash Coupon").getClass());
    }

    /** Fills in the open add screen and saves; the server's message shows. */
    static void issue(String name, String amount) throws Exception {
        type("edt_coupon_name", name);
        type("edt_cash", amount);
        // Opens the expiry picker and accepts the date it offers with OK.
        click("edt_expiry_date");
        click("OK");
        click("btn_save");
    }

    @Test
    public void issueToTheCustomersOfASavedSegment() throws Exception {
        // Sets up the business and customers SegmentJobsTest uses, then saves a gender segment
        // named Women from the automation menu.
        SegmentJobsTest.premiumWithCustomers();
        OfferJobsTest.open("ll_automation", "Customer Segments");
        SegmentJobsTest.buildGenderSegment(1, "Women");
        click("OK");
        launch();
        cashCoupons();
        click("fab_btn_add");
        // Choosing segments as the audience opens the saved ones; picking Women leads to the add
        // form, and the coupon goes to everyone in that segment, two customers here.
        assertEquals(SaveSegmentActivity.class, click(current.getString(R.string.txt_customer_segments)).getClass());
        assertEquals(AddCashCouponActivity.class, click(": Women").getClass());
        issue("Treat", "5");
        assertTrue(texts().contains("A cash coupon of £5 is issued to 2 customers."));
    }

    @Test
    public void issueToOneCustomerFoundBySearchThenRedeemIt() throws Exception {
        withCustomers("Bea Brown");
        cashCoupons();
        // A new business starts with no coupons.
        assertTrue(texts().contains("No data found"));
        click("fab_btn_add");
        assertEquals(SearchCustomerActivity.class, click("Search Customer").getClass());
        // Part of a name filters the search list down to the customer then tapped.
        type("edt_Search", "Bea");
        assertEquals(AddCashCouponActivity.class, click("Bea Brown").getClass());
        issue("Lunch", "10");
        assertTrue(texts().contains("A cash coupon of £10 is issued to Bea Brown."));
        assertEquals(CashCouponActivity.class, click("OK").getClass());
        assertTrue(texts().contains("Active"));
        assertEquals(CashCouponDetailActivity.class, click("Lunch").getClass());
        click("btn_redeem");
        click("Yes");
        assertTrue(texts().contains("The cash coupon Lunch of £10 is redeemed for Bea Brown."));
        assertEquals(CashCouponActivity.class, click("OK").getClass());
        assertTrue(texts().contains("Redeemed"));
    }

    @Test
    public void issueToSeveralPickedCustomersThenCancelOne() throws Exception {
        withCustomers("Cara Cole", "Dan Dale");
        cashCoupons();
        click("fab_btn_add");
        assertEquals(SelectCustomerCashCouponActivity.class, click("Select customers").getClass());
        // Both customers are ticked, and Back carries the picks to the add form.
        click(": Cara Cole");
        click(": Dan Dale");
        assertEquals(AddCashCouponActivity.class, pressBack().getClass());
        issue("Gift", "5");
        assertTrue(texts().contains("A cash coupon of £5 is issued to 2 customers."));
        assertEquals(CashCouponActivity.class, click("OK").getClass());
        // One row for each customer, labelled with that customer's name.
        assertTrue(texts().contains(": Cara Cole"));
        assertEquals(CashCouponDetailActivity.class, click(": Dan Dale").getClass());
        // Cancelling needs a reason, typed on the form the detail screen's delete button opens.
        assertEquals(DeleteCashCouponActivity.class, click("btn_delete_cash_coupon").getClass());
        type("edt_cancellation_reason", "Given by mistake");
        click("btn_cancel_cash_coupon");
        click("Yes");
        assertTrue(texts().contains("The cash coupon Gift of £5 is cancelled."));
        assertEquals(CashCouponActivity.class, click("OK").getClass());
        // Only the cancelled coupon shows as Deleted; the other customer's is still Active.
        assertTrue(texts().contains("Deleted"));
        assertTrue(texts().contains("Active"));
    }

    /** A coupon given to the business's newest card, as the owner's other device would; returns it as the server lists it. */
    static JSONObject seed(JSONObject owner, String name, String amount, LocalDate expiry) throws Exception {
        // Takes index 0 of the business's card list, so it relies on the server listing the newest
        // card first, and issues that card the coupon through the same call as the add screen.
        int cardID = asOwner(owner, "card_details.php", "action", "getallcardusers").getJSONArray("cards").getJSONObject(0).getInt("CardID");
        // The expiry goes as the date followed by a midnight time.
        asOwner(owner, "create_cash_coupon.php", "CustomerIDs", String.valueOf(cardID), "CurrencySign", "£", "Amount", amount,
                "CouponName", name, "ExpiryDate", expiry + " 00:00:00", "IsFromCustomerSegmentation", "0", "TnC", "");
        // Index 0 again, so the server must list the newest issued coupon first; callers read its
        // CouponCode and CashCouponID.
        return asOwner(owner, "get_issued_cash_coupon.php").getJSONArray("CashCouponCustomers").getJSONObject(0);
    }

    /** From the home tab, scans a coupon's code; its detail opens. */
    static void scanCoupon(String code) throws Exception {
        click("ll_redeem");
        assertEquals(ScanCashCouponActivity.class, click("Scan & Redeem Cash Coupon").getClass());
        // Scanning from the redeem menu opens the coupon's detail.
        assertEquals(CashCouponDetailActivity.class, scan(code).getClass());
    }

    @Test
    public void redeemByScanningTheCouponsCode() throws Exception {
        JSONObject owner = withCustomers("Eve Eden");
        // Expires a week from now, so it is still redeemable when scanned.
        String code = seed(owner, "Tea", "3", LocalDate.now().plusDays(7)).getString("CouponCode");
        scanCoupon(code);
        assertTrue(texts().contains(code));
        click("btn_redeem1");
        click("Yes");
        assertTrue(texts().contains("The cash coupon Tea of £3 is redeemed for Eve Eden."));
        // A redemption started by a scan returns to the main screen, not to the coupon list.
        assertEquals(MainActivityNew.class, click("OK").getClass());
    }

    @Test
    public void aRedeemedCancelledOrExpiredCouponIsNotRedeemed() throws Exception {
        JSONObject owner = withCustomers("Fay Ford");
        // Three refused cases: one expired yesterday, one valid today but cancelled on the server,
        // and one valid today but redeemed through the screens below.
        JSONObject expired = seed(owner, "Old", "2", LocalDate.now().minusDays(1));
        JSONObject cancelled = seed(owner, "Void", "4", LocalDate.now());
        asOwner(owner, "create_cancel_cashcoupon.php", "CashCouponID", cancelled.getString("CashCouponID"), "CancellationReason", "Lost");
        JSONObject used = seed(owner, "Used", "6", LocalDate.now());
        scanCoupon(used.getString("CouponCode"));
        click("btn_redeem1");
        click("Yes");
        click("OK");
        scanCoupon(used.getString("CouponCode"));
        assertTrue(texts().contains("Redeemed on"));
        assertFalse(find("btn_redeem1").isEnabled());
        pressBack();
        scanCoupon(expired.getString("CouponCode"));
        assertTrue(texts().contains("Expired on"));
        assertFalse(find("btn_redeem1").isEnabled());
        // The server must refuse each with code 102 and the date of the earlier event, e.g. the
        // expired one names yesterday, even though the screen already disabled Redeem for two of
        // them.
        String[][] refused = {{used.getString("CashCouponID"), "This cash coupon was already redeemed on " + LocalDate.now() + "."},
                {cancelled.getString("CashCouponID"), "This cash coupon was cancelled on " + LocalDate.now() + "."},
                {expired.getString("CashCouponID"), "This cash coupon expired on " + LocalDate.now().minusDays(1) + "."}};
        for (String[] c : refused) {
            JSONObject answer = asOwner(owner, "redeem_cash_coupon.php", "CashCouponID", c[0], "RequireGetAllCoupon", "1");
            assertEquals(102, answer.getInt("code"));
            assertEquals(c[1], answer.getString("message"));
        }
    }
}
