package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.CustomerJobsTest.asOwner;
import static com.velrirel.CustomerJobsTest.customersTab;
import static com.velrirel.CustomerJobsTest.issueByEmail;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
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
        click("ll_Coupon");
        assertEquals(CashCouponActivity.class, click("Cash Coupon").getClass());
    }

    /** Fills in the open add screen and saves; the server's message shows. */
    static void issue(String name, String amount) throws Exception {
        type("edt_coupon_name", name);
        type("edt_cash", amount);
        click("edt_expiry_date");
        click("OK");
        click("btn_save");
    }

    @Test
    public void issueToOneCustomerFoundBySearchThenRedeemIt() throws Exception {
        withCustomers("Bea Brown");
        cashCoupons();
        assertTrue(texts().contains("No data found"));
        click("fab_btn_add");
        assertEquals(SearchCustomerActivity.class, click("Search Customer").getClass());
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
}
