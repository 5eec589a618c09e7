package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer jobs from the app's start: issuing cards, the customer list, a card and its screens. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /** Logs in to a new business and opens the Customers tab. */
    static JSONObject customersTab() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        logIn(owner.getString("Email"), PASSWORD);
        click("Customers");
        return owner;
    }

    @Test
    public void issueByMobileThenFindInTheList() throws Exception {
        customersTab();
        System.out.println("TEXTS " + texts());
        click("fabBtn");
        assertEquals(NewCardMobile.class, click("Using Mobile Number").getClass());
        type("nameEt", "Bea Brown");
        type("numberEt", "07700900456");
        assertEquals(CardDetail.class, click("sendBtn").getClass());
        assertTrue(texts().contains(" Bea Brown"));
        assertTrue(texts().contains(" +44 07700900456"));
    }
}
