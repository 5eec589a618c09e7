/*
 * Tests the Premium automation screens: customer segments, automatic events and scheduled alerts.
 * premiumWithCustomers buys a paid plan and adds three customers with genders through server
 * calls, then logs in. That gives two Female and one Male customer to filter on. Segments are
 * built either on screen or saved directly through the server. The tests then check member counts,
 * bulk rewards and email, and the create, edit, switch and delete steps of events and alerts.
 * asOwner, choose and open are shared helpers from other test classes.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.CustomerJobsTest.asOwner;
import static com.velrirel.OfferJobsTest.choose;
import static com.velrirel.OfferJobsTest.open;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Customer segments, automatic events and scheduled alerts from the app's start (Premium features). */
@RunWith(RobolectricTestRunner.class)
public class SegmentJobsTest {

    /** A finished business on the Premium package, with three customers: Ada and Cleo female, Ben male. */
    static JSONObject premiumWithCustomers() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        // The plan is bought before login, so the Premium screens open without an upgrade prompt.
        paidPlan(owner, LocalDate.now().plusDays(30));
        customer(owner, "Ada Ames", "ada@example.com", "Female");
        customer(owner, "Ben Bell", "ben@example.com", "Male");
        customer(owner, "Cleo Cox", "cleo@example.com", "Female");
        logIn(owner.getString("Email"), PASSWORD);
        return owner;
    }

    static String customer(JSONObject owner, String name, String email, String gender) throws Exception {
        // The card is created by email first, and the gender the segments filter on is set in a
        // second call.
        String id = asOwner(owner, "createcardusingemail.php", "Email", email, "Name", name).getJSONObject("cardDetails").getString("CardID");
        asOwner(owner, "update_unique_card_information.php", "CardID", id, "Name", name, "Email", email, "Gender", gender);
        return id;
    }

    /** Builds a segment of one gender on the segment screen and saves it under that name. */
    static void buildGenderSegment(int gender, String name) throws Exception {
        assertEquals(CustomerSegmentation.class, click("fab_btn_add").getClass());
        click("layoutHintSegmentationSpinner");
        choose("spinnerSegmentation", 8);
        click("layoutHintSpinnerGender");
        choose("spinnerGender", gender);
        click("btnNext");
        type("edtSegmentName", name);
        click("btnOk");
    }

    @Test
    public void buildSegmentRewardItRenameAndDelete() throws Exception {
        JSONObject owner = premiumWithCustomers();
        open("ll_automation", "Customer Segments");
        assertEquals(SaveSegmentActivity.class, current.getClass());
        // Position 1 gives the Female segment named below, so Ada and Cleo are its members.
        buildGenderSegment(1, "Women");
        assertTrue(texts().contains("The segment Women is saved."));
        assertEquals(FilterCustomerList.class, click("OK").getClass());
        assertTrue(texts().contains("2"));
        find("Ada Ames");
        find("Cleo Cox");
        assertEquals(SendRewardSegmentation.class, click("btn_reward").getClass());
        // Two taps set 2 points for each member.
        click("img_add_no");
        click("img_add_no");
        click("sendBtn");
        assertTrue(texts().contains("2 customers are rewarded with 2 points."));
        assertEquals(SaveSegmentActivity.class, click("OK").getClass());
        // The saved segment's row shows its filter and member count.
        assertTrue(texts().contains(": Customers by gender Female"));
        assertTrue(texts().contains(": 2"));
        click(": Women");
        click("Rename Segment");
        type("edtSegmentName", "Ladies");
        click("btnOk");
        assertTrue(texts().contains("The segment is renamed Ladies."));
        click("OK");
        click(": Ladies");
        click("Delete");
        click("Yes");
        assertTrue(texts().contains("The segment Ladies is deleted."));
        click("OK");
        // With its only segment deleted, the list shows its empty text.
        assertTrue(texts().contains("No card"));
        // The offer started yesterday, so it is open now; Ada earns 50 points and spends them on
        // it, which makes her a redeemer of that offer.
        String offer = asOwner(owner, "normal_offer.php", "action", "createnormaloffer", "OfferName", "Get $5 off", "Type", "0", "Stamps", "50",
                "StartDate", LocalDate.now().minusDays(1).toString(), "EndDate", LocalDate.now().plusDays(30).toString(), "Tnc", "One a visit.").getString("OfferID");
        String ada = asOwner(owner, "card_details_pagination_search.php", "SearchText", "Ada").getJSONArray("cards").getJSONObject(0).getString("CardID");
        asOwner(owner, "redeem_reward_stamp.php", "CardID", ada, "NewOrRedeem", "1", "Stamps", "50", "cardOfferFlag", "0");
        asOwner(owner, "redeem_reward_stamp.php", "CardID", ada, "NewOrRedeem", "2", "Stamps", "50", "cardOfferFlag", "0", "OfferID", offer);
        click("fab_btn_add");
        click("layoutHintSegmentationSpinner");
        choose("spinnerSegmentation", 13); // customers who redeemed an offer
        click("layoutHintSpinnerOffer");
        // The only offer, the one Ada redeemed.
        choose("spinnerOffer", 0);
        click("btnNext");
        type("edtSegmentName", "Offer users");
        click("btnOk"); // the offer's name goes into the segment's
        assertTrue(texts().contains("The segment Offer users is saved."));
    }

    @Test
    public void messageSavedSegmentByEmail() throws Exception {
        JSONObject owner = premiumWithCustomers();
        // Saved directly with gender input Female, so it holds Ada and Cleo, who both have email
        // addresses.
        asOwner(owner, "save_customer_segmentation.php", "SegmentationTypeID", "9", "SaveSegmentName", "Women",
                "CustomerSegmentInputData", "{\"Gender\":\"Female\"}");
        open("ll_automation", "Customer Segments");
        click(": Women");
        assertEquals(FilterCustomerList.class, click("View Details").getClass());
        assertEquals(SendEmailNotificationSegmentation.class, click("btn_send_email").getClass());
        assertTrue(texts().contains("Sending email to 2 of 2 customers"));
        type("edt_msgTitle", "Spring sale");
        type("edt_msgBody", "Half price on Friday.");
        click("btn_send");
        assertTrue(texts().contains("Your message is sent to 2 customers."));
        assertEquals(FilterCustomerList.class, click("OK").getClass());
        // mail() finds Cleo's message and returns the text matched by the group, the body that was
        // sent.
        assertEquals("Half price on Friday.", mail("cleo@example.com", "(Half.*)"));
    }

    /** The segment filters rest on the cards' details and ledger: a points filter counts only the rewarded customers. */
    @Test
    public void segmentFiltersFollowTheLedger() throws Exception {
        JSONObject owner = premiumWithCustomers();
        String ada = asOwner(owner, "card_details_pagination_search.php", "SearchText", "Ada").getJSONArray("cards").getJSONObject(0).getString("CardID");
        // Only Ada is rewarded, with 4 points.
        asOwner(owner, "customer_segmentation_reward.php", "CardIDs", ada, "Stamps", "4", "cardOfferFlag", "0");
        // A threshold of 3 over 30 days matches Ada's 4, which gives the count of 1 below.
        asOwner(owner, "save_customer_segmentation.php", "SegmentationTypeID", "11", "SaveSegmentName", "Big earners",
                "CustomerSegmentInputData", "{\"Days\":\"30\",\"RewardedRedeemed\":\"3\"}");
        // Nobody has redeemed anything, so this segment has no members.
        asOwner(owner, "save_customer_segmentation.php", "SegmentationTypeID", "12", "SaveSegmentName", "Redeemers",
                "CustomerSegmentInputData", "{\"Days\":\"30\",\"RewardedRedeemed\":\"1\"}");
        open("ll_automation", "Customer Segments");
        assertTrue(texts().contains(": Customers rewarded at least 3 in the last 30 days"));
        assertTrue(texts().contains(": 1"));
        click(": Redeemers");
        click("View Details");
        assertTrue(texts().contains("0"));
        // With no members, the email button is disabled.
        assertFalse(find("btn_send_email").isEnabled());
    }

    @Test
    public void automaticEventAddSwitchOffOpenEditDelete() throws Exception {
        premiumWithCustomers();
        open("ll_automation", "Automatic Events");
        assertEquals(AddAutomaticEvents.class, click("fabBtn").getClass());
        click("layoutHintAutoEventSpinner");
        choose("spinnerAutomaticEvent", 3);
        type("edtDayNumber", "1");
        click("btnNext");
        // Email is the channel, so the configure screen asks for a subject and content.
        click("ch_email");
        assertEquals(AutomaticEventConfigure.class, click("btnOk").getClass());
        type("edtEmailSubject", "Welcome");
        type("edtEmailContent", "Thanks for joining us.");
        click("btnSave");
        type("edtEventName", "Welcome mail");
        click("btnEventSave");
        assertTrue(texts().contains("The automatic event Welcome mail is saved."));
        assertEquals(SaveAutomaticEventsListActivity.class, click("OK").getClass());
        assertTrue(texts().contains(": Welcome mail"));
        // The switch turns the event off; reopening the list checks that the off state was saved.
        click("layout_switch");
        pressBack();
        open("ll_automation", "Automatic Events");
        assertFalse(((android.widget.CompoundButton) find("statusSwitch")).isChecked());
        // While the event is off, tapping its row does not open the detail screen.
        click(": Welcome mail");
        assertEquals(SaveAutomaticEventsListActivity.class, current.getClass());
        // Switched back on, the row opens the detail screen.
        click("layout_switch");
        assertEquals(EventDetailActivity.class, click(": Welcome mail").getClass());
        assertTrue(texts().contains("Welcome mail"));
        assertEquals(AddAutomaticEvents.class, click("editBtn").getClass());
        // The edit keeps every setting and only renames the event.
        click("btnNext");
        assertEquals(AutomaticEventConfigure.class, click("btnOk").getClass());
        click("btnSave");
        type("edtEventName", "Hello mail");
        click("btnEventSave");
        assertTrue(texts().contains("The automatic event Hello mail is updated."));
        assertEquals(SaveAutomaticEventsListActivity.class, click("OK").getClass());
        click(": Hello mail");
        click("deleteBtn");
        click("Yes");
        assertTrue(texts().contains("The event Hello mail is deleted."));
        assertEquals(SaveAutomaticEventsListActivity.class, click("OK").getClass());
        assertTrue(texts().contains("No card"));
    }

    @Test
    public void scheduledAlertCreateOpenEditDelete() throws Exception {
        premiumWithCustomers();
        open("ll_automation", "Scheduled Alerts");
        assertEquals(ScheduleAlertDetail.class, click("fabBtn").getClass());
        type("edt_title", "Sale");
        type("edt_description", "Summer sale");
        click("edt_date");
        // OK accepts the picker's default date, today, which the scheduled message checks.
        click("OK");
        click("btn_save");
        // The notification channel is chosen after saving the alert's details.
        click("ch_noitification");
        assertEquals(ScheduleEventConfigure.class, click("btnOk").getClass());
        type("edtNotificationContent", "Our sale starts today.");
        click("btnSave");
        assertTrue(texts().contains("The alert Sale is scheduled for " + LocalDate.now() + "."));
        assertEquals(SaveScheduleListActivity.class, click("OK").getClass());
        assertEquals(ScheduleAlertReadDetail.class, click(": Sale").getClass());
        assertTrue(texts().toString().contains("Our sale starts today."));
        assertEquals(ScheduleAlertDetail.class, click("editBtn").getClass());
        type("edt_title", "Big sale");
        // Only the title changes, and the channel settings are saved again unchanged.
        click("btn_save");
        assertEquals(ScheduleEventConfigure.class, click("btnOk").getClass());
        click("btnSave");
        assertEquals(SaveScheduleListActivity.class, click("OK").getClass());
        click(": Big sale");
        click("deleteBtn");
        click("Yes");
        assertTrue(texts().contains("The alert Big sale is deleted."));
        assertEquals(SaveScheduleListActivity.class, click("OK").getClass());
        assertTrue(texts().contains("No card"));
    }
}
