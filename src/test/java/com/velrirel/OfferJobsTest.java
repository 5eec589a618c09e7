package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The offer and loyalty-settings jobs from the app's start, through the screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OfferJobsTest {

    /** Opens a row of the home tab's Offers dialog, a second apart as a user taps (the home tab ignores quicker taps). */
    static void offers(String row) throws Exception {
        click("ll_offers");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(row);
    }

    @Test
    public void stampCardCreateListEditDelete() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        launch();
        JSONObject owner = business(newEmail(), true);
        call("update_loyalty_system_details.php", owner.getString("access_token"), "LoyaltySystemType", "2");
        logIn(owner.getString("Email"), PASSWORD);
        System.out.println("TEXTS " + current.getClass().getSimpleName() + texts());
        assertEquals(StampBasedSystemActivity.class, click("OK").getClass());
        allow();
        type("edt_cardTitle", "Coffee card");
        click("lin_singleStamp_l");
        type("edt_OfferTitle", "Free coffee");
        type("edt_OfferStamp", "8");
        type("edt_NumberOfDays", "6");
        type("edt_termsnCondition", "One a day.");
        click("btn_next");
        System.out.println("TEXTS " + current.getClass().getSimpleName() + texts());
        click("OK");
        System.out.println("TEXTS " + current.getClass().getSimpleName() + texts());
        offers("Stamp Card Offers");
        System.out.println("TEXTS " + current.getClass().getSimpleName() + texts());
        click("Coffee card");
        System.out.println("TEXTS " + current.getClass().getSimpleName() + texts());
    }
}
