/*
 * Tests the flows that give and take points or stamps on a customer's card, plus the offer lists.
 * withCustomer sets up a finished business by server calls, optionally switching it to stamps with
 * a 3-stamp card, then logs in and issues one card through the scan screen. Each test then rewards
 * or redeems from the home tiles and checks the result messages and the card detail screen. give()
 * changes a card's balance through the server while a screen is open, as another till would, so
 * the test can check how a redeem is refused and then accepted. ReportJobsTest also uses scanFrom.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;

/** The reward and redeem jobs from the app's start: points and stamps given and taken on a customer's card, and the offer lists. */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest {

    /** A finished business on the point system, or on the stamp system with an 3-stamp card, logged in with one customer whose card has that code. */
    static JSONObject withCustomer(boolean stamps, String code, String name) throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        String token = owner.getString("access_token");
        if (stamps) {
            // The loyalty type is changed before the stamp card is made, so the card belongs to
            // the stamp system.
            call("update_loyalty_system_details.php", token, "LoyaltySystemType", "2");
            // One offer that needs all 3 stamps, so only a full card can redeem it.
            call("stamp_card.php", token, "action", "createstampcard", "OfferCardName", "Coffee card", "NumberOfStamps", "3",
                    "Offers", "[{\"OfferName\":\"Free coffee\",\"Stamps\":3}]");
        }
        logIn(owner.getString("Email"), PASSWORD);
        click("Customers");
        click("fabBtn");
        click("Scan Customer QR Code");
        // This is the first scan of the run, so it grants the camera.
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
        // Any tile other than ll_reward gets the redeem menu item.
        click(tile.equals("ll_reward") ? "Scan & Reward Card" : "Scan & Redeem Card");
        // Returns the activity left in front by the scan, so callers can assert which screen
        // opened.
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
        // The image is taken from the app's own drawable resources.
        pick("src/main/res/drawable/defaultstamp.png");
        click("sendBtn");
        // An invoice of 25 gives 25 points, and the new card started empty.
        assertTrue(texts().contains("25 points are given to Ivy Ink. Balance: 25 points."));
        assertEquals(CardDetail.class, click("OK").getClass());
        assertTrue(texts().toString().contains("25"));
    }

    @Test
    public void stampsRewardedFromSearchThenFullCardRedeemsAndStartsAgain() throws Exception {
        withCustomer(true, "SHOP-CARD-0202", "Jo Jay");
        click("ll_reward");
        assertEquals(SearchCustomerActivity.class, click("Search Customer").getClass());
        // A partial name is enough to list Jo Jay.
        type("edt_Search", "Jo J");
        assertEquals(SendReward.class, click("Jo Jay").getClass());
        assertTrue(texts().contains("Coffee card"));
        // Three taps add three stamps, filling the 3-stamp card.
        for (int i = 0; i < 3; i++) click("img_add_no");
        click("sendBtn");
        assertTrue(texts().contains("3 stamps are given to Jo Jay. Coffee card now has 3 of 3 stamps."));
        assertEquals(CardDetail.class, click("OK").getClass());
        while (!(current instanceof MainActivityNew)) pressBack();
        assertEquals(SendRedeem.class, scanFrom("ll_redeem", "SHOP-CARD-0202").getClass());
        assertTrue(texts().contains("Free coffee"));
        turn(); // the redeem pages are made again from their saved state
        assertTrue(texts().contains("Free coffee"));
        assertEquals(StampOfferInformationActivity.class, click("img_info").getClass());
        assertTrue(texts().containsAll(Arrays.asList("Coffee card", "Free coffee")));
        pressBack();
        click("sendBtn");
        assertTrue(texts().contains("Free coffee redeemed for Jo Jay. Coffee card now has 0 of 3 stamps."));
        assertEquals(CardDetail.class, click("OK").getClass());
        // The redeem empties the card, and it counts from 0 again.
        assertTrue(texts().contains("0/3 stamps done."));
    }

    @Test
    public void tooFewPointsRefusedAndARedeemedOfferIsGone() throws Exception {
        JSONObject owner = withCustomer(false, "SHOP-CARD-0303", "Kim Kay");
        String token = owner.getString("access_token");
        // The scan endpoint gives the CardID that give() needs.
        String cardId = call("scan_reward_card.php", token, "CardNumber", "SHOP-CARD-0303").getString("CardID");
        give(token, cardId, "1", "60");
        // The offer costs 50 of the 60 points just given.
        call("normal_offer.php", token, "action", "createnormaloffer", "OfferName", "Free cake", "Type", "0", "Stamps", "50",
                "StartDate", LocalDate.now().toString(), "EndDate", LocalDate.now().plusDays(30).toString(), "Tnc", "While stocks last.");
        call("create_cash_coupon.php", token, "CustomerIDs", cardId, "CurrencySign", "£", "Amount", "5", "CouponName", "Lunch", "ExpiryDate", "");
        assertEquals(SendRedeem.class, scanFrom("ll_redeem", "SHOP-CARD-0303").getClass());
        click("Cash Coupon");
        click("sendBtn"); // the only coupon is chosen already
        assertTrue(texts().contains("The cash coupon Lunch of £5 is redeemed for Kim Kay."));
        click("OK");
        pressBack();
        assertEquals(SendRedeem.class, scanFrom("ll_redeem", "SHOP-CARD-0303").getClass());
        click("Cash Coupon");
        // The only coupon is used, so the list is empty.
        assertTrue(texts().contains("No data"));
        click("Referral Offers");
        assertTrue(texts().contains("No data"));
        click("Redeem Offers");
        give(token, cardId, "2", "20"); // another till takes 20 points meanwhile
        click("Free cake");
        click("sendBtn");
        // 60 − 20 = 40, below the offer's 50.
        assertTrue(texts().contains("Kim Kay has only 40 points; Free cake needs 50."));
        click("OK");
        // Back to 60 while the same screen stays open, so a second send succeeds: 60 − 50 = 10.
        give(token, cardId, "1", "20");
        click("sendBtn");
        assertTrue(texts().contains("Free cake redeemed for Kim Kay. Balance: 10 points."));
        click("OK");
        pressBack();
        assertEquals(SendRedeem.class, scanFrom("ll_redeem", "SHOP-CARD-0303").getClass());
        // Once a customer has redeemed this offer it is no longer listed for them.
        assertFalse(texts().contains("Free cake"));
    }

    /** Gives (1) or takes (2) points on the card as another till would. */
    static void give(String token, String cardId, String newOrRedeem, String points) throws Exception {
        // cardOfferFlag is 0, as in every other use of this endpoint in these tests.
        call("redeem_reward_stamp.php", token, "CardID", cardId, "NewOrRedeem", newOrRedeem, "Stamps", points, "cardOfferFlag", "0");
    }

    @Test
    public void rewardAndRedeemOfferLists() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        logIn(owner.getString("Email"), PASSWORD);
        OfferJobsTest.open("ll_reward", "Search Customer");
        // A new business has no customers, so the search shows its empty view.
        assertEquals(View.VISIBLE, find("tv_no_data_found").getVisibility()); // no customers yet
        pressBack();
        OfferJobsTest.open("ll_offers", "Reward Offers");
        assertEquals(RedeemOffersListActivity.class, current.getClass());
        assertEquals(AddNormalOffersActivity.class, click("fab_addOffers").getClass());
        type("edt_OfferTitle", "Double points Monday");
        OfferJobsTest.pickDate("edt_StartDate", LocalDate.now());
        OfferJobsTest.pickDate("edt_EndDate", LocalDate.now().plusDays(7));
        type("edt_termsnCondition", "Mondays only.");
        click("btn_save");
        assertEquals(RedeemOffersListActivity.class, click("OK").getClass());
        assertTrue(texts().contains("Double points Monday"));
        pressBack();
        OfferJobsTest.open("ll_offers", "Redeem Offers");
        // An offer saved from the Reward Offers list is not shown in the Redeem Offers list.
        assertFalse(texts().contains("Double points Monday"));
    }
}
