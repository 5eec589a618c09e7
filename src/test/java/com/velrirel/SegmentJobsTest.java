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
        paidPlan(owner, LocalDate.now().plusDays(30));
        customer(owner, "Ada Ames", "ada@example.com", "Female");
        customer(owner, "Ben Bell", "ben@example.com", "Male");
        customer(owner, "Cleo Cox", "cleo@example.com", "Female");
        logIn(owner.getString("Email"), PASSWORD);
        return owner;
    }

    static String customer(JSONObject owner, String name, String email, String gender) throws Exception {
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
        premiumWithCustomers();
        open("ll_automation", "Customer Segments");
        assertEquals(SaveSegmentActivity.class, current.getClass());
        buildGenderSegment(1, "Women");
        assertTrue(texts().contains("The segment Women is saved."));
        assertEquals(FilterCustomerList.class, click("OK").getClass());
        assertTrue(texts().contains("2"));
        find("Ada Ames");
        find("Cleo Cox");
        assertEquals(SendRewardSegmentation.class, click("btn_reward").getClass());
        click("img_add_no");
        click("img_add_no");
        click("sendBtn");
        assertTrue(texts().contains("2 customers are rewarded with 2 points."));
        assertEquals(SaveSegmentActivity.class, click("OK").getClass());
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
        assertTrue(texts().contains("No card"));
    }
}
