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

    /** Issues a card by e-mail from the Customers tab; CardDetail opens. */
    static void issueByEmail(String name, String email) throws Exception {
        click("fabBtn");
        click("Using Email");
        type("nameEt", name);
        type("emailEt", email);
        click("sendBtn");
    }

    @Test
    public void editCardThenPreferencesMessagesReferralsAndDelete() throws Exception {
        customersTab();
        issueByEmail("Cara Cole", "cara@example.com");
        click("action_reward_redeem");
        assertEquals(CustomerDetailsActivity.class, click("rel_editCust").getClass());
        type("edt_custName", "Cara Smith");
        assertEquals(AdditionalInformationActivity.class, click("btn_additional").getClass());
        click("edtBirthDate");
        click("OK");
        click("btn_save");
        click("btn_save");
        assertTrue(texts().contains("The details of Cara Smith are saved."));
        assertEquals(CardDetail.class, click("OK").getClass());
        assertTrue(texts().contains(" Cara Smith"));
        click("action_reward_redeem");
        assertEquals(CommunicationPrefActivity.class, click("rel_preference").getClass());
        click("action_edit");
        click("check_boxSmsM");
        click("btn_savePreference");
        assertTrue(texts().contains("The communication preferences of Cara Smith are saved."));
        click("OK");
        assertEquals(CardDetail.class, back().getClass());
        click("action_reward_redeem");
        assertEquals(MessageDetailsActivity.class, click("rel_messageHistory").getClass());
        assertTrue(texts().contains("No data"));
        back();
        click("action_reward_redeem");
        assertEquals(ReferralReportActivity.class, click("rel_referral_offer").getClass());
        back();
        click("action_reward_redeem");
        click("rel_delete");
        click("Yes");
        assertTrue(texts().contains("The customer Cara Smith is deleted."));
        assertEquals(MainActivityNew.class, click("OK").getClass());
        assertFalse(texts().contains("Cara Smith"));
    }

    /** The back key. */
    static android.app.Activity back() throws Exception {
        current.onBackPressed();
        return settle();
    }
}
