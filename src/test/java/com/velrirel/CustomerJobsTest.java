/*
 * Tests the customer jobs end to end: cards issued by mobile, e-mail, unique number, another
 * business's profile number and a scanned code, then found, edited, deleted and followed into
 * their preference, message, referral, share, birthday and invoice screens. customersTab logs in
 * to a new business and opens the Customers tab, and asOwner seeds data on the server by logging
 * in again to get the branch and token; other test classes use both. connection drives network
 * loss and return through Robolectric's ConnectivityManager shadow, so the list's reload when the
 * connection comes back can be checked.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

/** The customer jobs from the app's start: issuing cards, the customer list, a card and its screens. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /** Logs in to a new business and opens the Customers tab. */
    static JSONObject customersTab() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        // The business is finished, so this log-in reaches the main screen with its tabs.
        logIn(owner.getString("Email"), PASSWORD);
        click("Customers");
        return owner;
    }

    @Test
    public void issueByMobileThenFindInTheList() throws Exception {
        JSONObject owner = customersTab();
        // Eleven cards seeded on the server plus the one issued on screen make twelve rows, so
        // Cust 1, the oldest, is only reached once the list loads more.
        for (int i = 1; i <= 11; i++) asOwner(owner, "createcardusingemail.php", "Email", "c" + i + "@example.com", "Name", "Cust " + i);
        click("fabBtn");
        assertEquals(NewCardMobile.class, click("Using Mobile Number").getClass());
        type("nameEt", "Bea Brown");
        type("numberEt", "07700900456");
        assertEquals(CardDetail.class, click("sendBtn").getClass());
        // Card detail labels carry a leading space, and the mobile shows with the +44 prefix
        // before the number as typed.
        assertTrue(texts().contains(" Bea Brown"));
        assertTrue(texts().contains(" +44 07700900456"));
        pressBack();
        assertEquals(CardDetail.class, click("Cust 1").getClass()); // the 12th, on the list's second page that scrolling loads
        assertTrue(texts().contains(" Cust 1"));
        pressBack();
        type("edt_Search", "cust");
        key("edt_Search");
        find("Cust 1"); // the search's second page, which scrolling loads
        // All eleven cust matches must be loaded, with Bea Brown left out of the search.
        assertEquals(11, rows());
    }

    @Test
    public void listStartsAgainWhenTheConnectionComesBack() throws Exception {
        JSONObject owner = customersTab();
        // Twenty-five cards give the list three pages, newest first, so Cust 25 heads page one and
        // Cust 10 sits on page two.
        for (int i = 1; i <= 25; i++) asOwner(owner, "createcardusingemail.php", "Email", "c" + i + "@example.com", "Name", "Cust " + i);
        connection(false);
        connection(true);
        find("Cust 10"); // on the second of three pages, which scrolling loads
        connection(false);
        connection(true);
        assertEquals(CardDetail.class, click("Cust 25").getClass()); // the first page again, not the second
        // Renames a customer so that the list has an edit to load again.
        click("action_reward_redeem");
        click("rel_editCust");
        type("edt_custName", "Cust Top");
        click("btn_save");
        click("OK");
        connection(false);
        pressBack(); // the edited list loads again, and finds no connection
        // OK closes the no-connection message; the list under it must still hold no rows after a
        // scroll, so no page was fetched while offline.
        click("OK");
        RecyclerView list = (RecyclerView) find("recyclerview");
        list.scrollBy(0, 2000);
        assertEquals(0, list.getChildCount());
    }

    /**
     * The network saved at a drop so the next connection(true) restores the same one; calling
     * connection(true) before any drop restores null, which reports no connection.
     */
    private static NetworkInfo network;

    /** The phone's connection drops (false) or comes back (true), as Android tells the app. */
    static void connection(boolean on) throws Exception {
        // Uses the current activity's ConnectivityManager: on a drop the active network becomes
        // null and each registered callback gets onLost, on return onAvailable, each with a new
        // shadow Network.
        ConnectivityManager manager = current.getSystemService(ConnectivityManager.class);
        if (!on) network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(on ? network : null);
        // Loops over a copy, so callbacks that unregister themselves while called do not change
        // the list being walked.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
            if (on) callback.onAvailable(ShadowNetwork.newInstance(1));
            else callback.onLost(ShadowNetwork.newInstance(1));
        }
        // settle follows the callbacks so their effects show before the test's next step.
        settle();
    }

    /** Issues a card by e-mail from the Customers tab; CardDetail opens. */
    static void issueByEmail(String name, String email) throws Exception {
        // The same path for every e-mail card; on an address that already has a card the refusal
        // dialog shows instead of CardDetail, which duplicateMobileOrEmail relies on.
        click("fabBtn");
        click("Using Email");
        type("nameEt", name);
        type("emailEt", email);
        click("sendBtn");
    }

    @Test
    public void editCardThenPreferencesMessagesReferralsAndShare() throws Exception {
        customersTab();
        issueByEmail("Cara Cole", "cara@example.com");
        // action_reward_redeem opens the card's options, from which each later screen here is
        // reached.
        click("action_reward_redeem");
        assertEquals(CustomerDetailsActivity.class, click("rel_editCust").getClass());
        type("edt_custName", "Cara Smith");
        click("btn_save");
        assertTrue(texts().contains("The details of Cara Smith are saved."));
        assertEquals(CardDetail.class, click("OK").getClass());
        assertTrue(texts().contains(" Cara Smith"));
        click("action_reward_redeem");
        assertEquals(CommunicationPrefActivity.class, click("rel_preference").getClass());
        click("action_edit");
        // Edit mode first, then the SMS box is toggled and the preferences saved.
        click("check_boxSmsM");
        click("btn_savePreference");
        assertTrue(texts().contains("The communication preferences of Cara Smith are saved."));
        click("OK");
        assertEquals(CardDetail.class, pressBack().getClass());
        click("action_reward_redeem");
        assertEquals(MessageDetailsActivity.class, click("rel_messageHistory").getClass());
        // A new card has no messages yet.
        assertTrue(texts().contains("No data"));
        pressBack();
        click("action_reward_redeem");
        assertEquals(ReferralReportActivity.class, click("rel_referral_offer").getClass());
        pressBack();
        ComponentName messenger = new ComponentName("org.example.messenger", "org.example.messenger.Send"); // an app on the phone that shares text
        // Registers that app with the package manager under an ACTION_SEND text/plain filter, so
        // sharing finds a target and goes out as a chooser whose wrapped intent can be read back.
        shadowOf(current.getPackageManager()).addActivityIfNotPresent(messenger);
        shadowOf(current.getPackageManager()).addIntentFilterForActivity(messenger, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        click("action_reward_redeem");
        click("rel_share");
        Intent shared = outsideRequest.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must carry the card's id as the ci query value, followed by a space.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("?ci=" + current.getIntent().getStringExtra("cardid") + " "));
    }

    @Test
    public void referredFriendListedThenReferralRedeemedOnce() throws Exception {
        JSONObject owner = customersTab();
        // The business's referral offer is saved on the server before the card is issued.
        call("save_referral_offer.php", owner.getString("access_token"), "ReferralOfferName", "Bring a friend", "ReferralOfferTypeID", "1",
                "ReferralOfferValue", "30");
        issueByEmail("Dan Dee", "dan@example.com");
        // step makes the customer refer a friend, Eve Ray, from their own side.
        step("refer:dan@example.com=Eve Ray,eve@example.com");
        click("action_reward_redeem");
        assertEquals(ReferralReportActivity.class, click("rel_referral_offer").getClass());
        assertTrue(texts().contains("Eve Ray"));
        pressBack();
        click("action_reward_redeem");
        assertEquals(SendRedeem.class, click("Redeem").getClass());
        click("Referral Offers");
        assertTrue(texts().containsAll(Arrays.asList(" : Bring a friend", " : Eve Ray")));
        click("sendBtn");
        assertTrue(texts().contains("The referral reward for bringing Eve Ray is redeemed for Dan Dee."));
        assertEquals(CardDetail.class, click("OK").getClass());
        click("action_reward_redeem");
        click("Redeem");
        // After one redemption the offer is gone from Redeem, so it is redeemed once only.
        assertFalse(texts().contains(" : Bring a friend"));
    }

    /** A seeding call as the business's owner, with the organisation and its first branch. */
    static JSONObject asOwner(JSONObject owner, String path, String... params) throws Exception {
        // Logs in again on each call for a fresh token and the BranchID, then appends
        // OrganisationID and BranchID to the caller's pairs, e.g. Email, x becomes Email, x,
        // OrganisationID, the id, BranchID, the branch. The owner's password must still be
        // PASSWORD.
        JSONObject login = call("login.php", null, "Email", owner.getString("Email"), "Password", PASSWORD);
        // copyOf pads with four nulls that the next lines fill, keeping the pairs even as call
        // needs.
        String[] all = Arrays.copyOf(params, params.length + 4);
        all[params.length] = "OrganisationID";
        all[params.length + 1] = owner.getString("OrganisationID");
        all[params.length + 2] = "BranchID";
        all[params.length + 3] = login.getString("BranchID");
        return call(path, login.getString("access_token"), all);
    }


    @Test
    public void issueByUniqueNumberAndByProfileNumber() throws Exception {
        launch();
        // A second business owns Finn's card; its ProfileNumber lets the business made next issue
        // a card to the same profile.
        JSONObject other = business(newEmail(), true);
        String profile = asOwner(other, "createcardusingemail.php", "Email", "finn@example.com", "Name", "Finn Fox")
                .getJSONObject("cardDetails").getString("ProfileNumber");
        customersTab();
        click("fabBtn");
        assertEquals(NewCardUniqueId.class, click("Using Unique Number / ID").getClass());
        type("edt_custName", "Gil Gray");
        type("edt_uniqueID", "MEMBER-7");
        assertEquals(CardDetail.class, click("sendBtn").getClass());
        assertTrue(texts().contains(" MEMBER-7"));
        pressBack();
        click("fabBtn");
        assertEquals(NewCard.class, click("Using Card App Profile").getClass());
        type("numberEt", profile);
        assertEquals(CardDetail.class, click("btn_create").getClass());
        assertTrue(texts().containsAll(Arrays.asList(" Finn Fox", profile)));
    }

    @Test
    public void issueByScanningTheCustomersCode() throws Exception {
        customersTab();
        click("fabBtn");
        assertEquals(NewScanCustomerCode.class, click("Scan Customer QR Code").getClass());
        allow();
        // The scanned text becomes the card's number, shown on CardDetail with the leading space.
        scan("SHOP-CARD-0042");
        type("edt_CustomerName", "Ivy Ink");
        assertEquals(CardDetail.class, click("btn_create").getClass());
        assertTrue(texts().containsAll(Arrays.asList(" Ivy Ink", " SHOP-CARD-0042")));
    }

    @Test
    public void duplicateMobileOrEmailRefusedSearchMatchesAndADeletedCustomerIsGone() throws Exception {
        customersTab();
        click("fabBtn");
        click("Using Mobile Number");
        type("nameEt", "Dan Dee");
        type("numberEt", "07700900111");
        click("sendBtn");
        pressBack();
        issueByEmail("Eve Ash", "eve@example.com");
        pressBack();
        click("fabBtn");
        click("Using Mobile Number");
        type("nameEt", "Other Dan");
        type("numberEt", "07700900111");
        click("sendBtn");
        // The same number is refused under another name, and the message shows it with the +44
        // prefix.
        assertTrue(texts().contains("A customer with the mobile number +44 07700900111 already has a card."));
        click("OK");
        pressBack();
        // Addresses compare without case: the upper-case one is refused, and the message names the
        // address as first stored.
        issueByEmail("Other Eve", "EVE@example.com");
        assertTrue(texts().contains("A customer with the e-mail address eve@example.com already has a card."));
        click("OK");
        pressBack();
        // Only the two first cards exist; the refused ones added no rows.
        assertEquals(2, rows());
        type("edt_Search", "dee");
        key("edt_Search");
        // dee matches Dan Dee alone; iv_close clears the search and both rows come back.
        assertEquals(1, rows());
        assertTrue(texts().contains("Dan Dee"));
        click("iv_close");
        assertEquals(2, rows());
        assertEquals(CardDetail.class, click("Eve Ash").getClass());
        click("action_reward_redeem");
        click("rel_delete");
        click("Yes");
        // The deletion returns to the main screen, where the list and its Showing 1 to 1 of 1
        // count hold only the customer left.
        assertTrue(texts().contains("The customer Eve Ash is deleted."));
        assertEquals(MainActivityNew.class, click("OK").getClass());
        assertEquals(1, rows());
        assertTrue(texts().containsAll(Arrays.asList("Showing 1 to 1 of 1 customers", "Dan Dee")));
        assertFalse(texts().contains("Eve Ash"));
    }

    /** The rows of the customer list. */
    static int rows() throws Exception {
        // Counts the adapter's items, not the views laid out, so rows loaded beyond the screen
        // count too.
        return ((RecyclerView) find("recyclerview")).getAdapter().getItemCount();
    }

    @Test
    public void switchedOffOptionLeavesTheNewCustomerDialog() throws Exception {
        customersTab();
        click("Settings");
        assertEquals(ShowCustomerCreateOption.class, click("New Customer Options").getClass());
        click("action_edit");
        // In edit mode the e-mail option is unticked and saved, which takes it out of the
        // new-customer dialog.
        click("chUsingEmail");
        click("btnSave");
        assertTrue(texts().contains("The new-customer options are saved."));
        click("OK");
        click("Customers");
        click("fabBtn");
        assertTrue(texts().contains("Using Mobile Number"));
        assertFalse(texts().contains("Using Email"));
    }

    @Test
    public void birthdayPickedOnTheCardListsTheCustomerInUpcomingBirthdays() throws Exception {
        customersTab();
        issueByEmail("Hal Hill", "hal@example.com");
        click("action_reward_redeem");
        click("rel_editCust");
        click("btn_additional");
        // A birthday three days ahead, thirty years back, so it shows under the current window but
        // not once the window is two days.
        OfferJobsTest.pickDate("edtBirthDate", LocalDate.now().plusDays(3).minusYears(30));
        click("btn_save");
        click("btn_save");
        click("OK");
        pressBack();
        click("Home");
        click("ll_automation");
        assertEquals(UpcomingBirthdayList.class, click("Upcoming Birthdays").getClass());
        assertTrue(texts().contains("Hal Hill"));
        assertEquals(UpcomingBirthdayConfig.class, click("configureBtn").getClass());
        type("edt_number_of_days", "2");
        assertEquals(UpcomingBirthdayList.class, click("btn_save").getClass());
        assertFalse(texts().contains("Hal Hill"));
    }

    @Test
    public void invoiceAttachmentOfAStampRewardOpens() throws Exception {
        RewardJobsTest.withCustomer(true, "SHOP-CARD-1212", "Lou Lee");
        RewardJobsTest.scanFrom("ll_reward", "SHOP-CARD-1212");
        for (int i = 0; i < 3; i++) click("img_add_no"); // a full card, which Redeem lists too
        click("tv_show");
        type("invoicenumberEt", "INV-12");
        type("invoiceamountEt", "9");
        // Attaches an image file from the project's drawables as the invoice picture through the
        // gallery picker.
        click("layout_attachment");
        click("Image");
        click("Gallery");
        pick("src/main/res/drawable/defaultstamp.png");
        click("sendBtn");
        assertEquals(CardDetail.class, click("OK").getClass());
        assertEquals(StampOfferInformationActivity.class, click("img_info").getClass());
        assertEquals(InvoiceAttachmentList.class, click("txt_invoice_attachment").getClass());
        assertTrue(texts().contains(" :   INV-12"));
        assertEquals(ViewAttachmentActivity.class, click("layout_view").getClass());
        assertNotNull(((ImageView) find("img_attachment")).getDrawable()); // the picture the server keeps
        while (!(current instanceof MainActivityNew)) pressBack();
        RewardJobsTest.scanFrom("ll_redeem", "SHOP-CARD-1212");
        assertEquals(StampOfferInformationActivity.class, click("img_info").getClass()); // the card as Redeem shows it
        assertEquals(InvoiceAttachmentList.class, click("txt_invoice_attachment").getClass());
        // The same invoice is listed when the card is reached through Redeem's scan.
        assertTrue(texts().contains(" :   INV-12"));
    }
}
