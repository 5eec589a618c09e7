package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The reward and redeem jobs from the app's start: points and stamps given and taken on a customer's card, and the offer lists. */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest {

    /** A finished business on the point system, or on the stamp system with an 8-stamp card, logged in with one customer whose card has that code. */
    static JSONObject withCustomer(boolean stamps, String code, String name) throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        String token = owner.getString("access_token");
        if (stamps) {
            call("update_loyalty_system_details.php", token, "LoyaltySystemType", "2");
            call("stamp_card.php", token, "action", "createstampcard", "OfferCardName", "Coffee card", "NumberOfStamps", "8",
                    "Offers", "[{\"OfferName\":\"Free coffee\",\"Stamps\":8}]");
        }
        logIn(owner.getString("Email"), PASSWORD);
        click("Customers");
        click("fabBtn");
        click("Scan Customer QR Code");
        allow();
        scan(code);
        type("edt_CustomerName", name);
        click("btn_create");
        pressBack();
        click("Home");
        return owner;
    }

    /** From the home tab's Reward or Redeem tile, scans the customer's card. */
    static Activity scanFrom(String tile, String code) throws Exception {
        click(tile);
        click(tile.equals("ll_reward") ? "Scan & Reward Card" : "Scan & Redeem Card");
        return scan(code);
    }

    @Test
    public void rewardPointsByScanWithInvoiceAttachment() throws Exception {
        withCustomer(false, "SHOP-CARD-0101", "Ivy Ink");
        assertEquals(SendReward.class, scanFrom("ll_reward", "SHOP-CARD-0101").getClass());
        click("tv_show");
        type("invoicenumberEt", "INV-7");
        type("invoiceamountEt", "25");
        click("layout_attachment");
        click("Image");
        click("Gallery");
        pick("src/main/res/drawable/defaultstamp.png");
        click("sendBtn");
        assertTrue(texts().contains("25 points are given to Ivy Ink. Balance: 25 points."));
        assertEquals(CardDetail.class, click("OK").getClass());
        assertTrue(texts().toString().contains("25"));
    }
}
