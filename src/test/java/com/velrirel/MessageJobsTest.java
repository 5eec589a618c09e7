/*
 * Sends messages to card holders through the app's screens and checks both what the screens show
 * and what the stub server recorded in its outbox. Most tests begin on the Customers tab through
 * customersTab() and issue cards through issueByEmail, so the recipients exist before anything is
 * sent. messages() goes from that tab to a row of the home Messages dialog, and sent() picks a
 * delivered message by channel and address. Message credits, an unpaid SMS credit purchase and a
 * saved SMS template are checked as well.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.CustomerJobsTest.customersTab;
import static com.velrirel.CustomerJobsTest.issueByEmail;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

/** Messages to customers from the app's start: push and e-mail, templates, message credits. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /** The newest message that the server sent on the channel to that address. */
    private static StubServer.Message sent(String channel, String to) {
        // The last match in outbox() order is kept; if nothing matches, the test fails with the
        // channel and address in the message.
        StubServer.Message found = null;
        for (StubServer.Message m : server.outbox()) {
            if (m.channel.equals(channel) && m.to.equals(to)) found = m;
        }
        if (found == null) throw new AssertionError("nothing sent by " + channel + " to " + to);
        return found;
    }

    /** From the Customers tab: the home screen's Messages dialog, then a row of it. */
    private static void messages(String row) throws Exception {
        // Callers must be on the Customers tab, from which Home is clicked by its caption.
        click("Home");
        click("ll_messages");
        click(row);
    }

    @Test
    public void notificationAndEmailToAllCustomersThenTheSentMessages() throws Exception {
        customersTab();
        issueByEmail("Cara Cole", "cara@example.com");
        // pressBack after each card returns to the list so the next card can be issued; the two
        // cards give the 2 of 2 count below.
        pressBack();
        issueByEmail("Dan Dale", "dan@example.com");
        pressBack();
        messages("rel_mobileNumber");
        assertEquals(SendNotificationActivity.class, current.getClass());
        assertTrue(texts().contains("Sending notification to 2 of 2 customers"));
        assertEquals(CustomerListActivity.class, click("tv_view_detail").getClass());
        assertTrue(texts().containsAll(Arrays.asList("Cara Cole", "Dan Dale")));
        pressBack();
        type("edt_msgBody", "Happy hour from five");
        click("btn_send");
        assertTrue(texts().contains("Your notification is sent to 2 customers."));
        click("OK");
        // One push per recipient is expected, so exactly 2 outbox entries on the push channel
        // carry this body.
        assertEquals(2, server.outbox().stream().filter(m -> m.channel.equals("push") && m.body.equals("Happy hour from five")).count());

        // The sent list now shows the push, and its detail screen leads to the e-mail composer; OK
        // on the result returns to that detail screen.
        click("ll_messages");
        assertEquals(HomeMessagesDetailsActivity.class, click("rel_profiles").getClass());
        assertTrue(texts().containsAll(Arrays.asList("Customer Name : Cara Cole", "Message: Happy hour from five")));
        click("fab_messageDialog");
        assertEquals(SendNotificationActivity.class, click("Email").getClass());
        type("edt_msgTitle", "New menu");
        type("edt_msgBody", "Try our new cakes.");
        click("btn_send");
        assertTrue(texts().contains("Your e-mail is sent to 2 customers."));
        assertEquals(HomeMessagesDetailsActivity.class, click("OK").getClass());
        assertEquals("Try our new cakes.", sent("email", "dan@example.com").body);
        click("EMail");
        assertTrue(texts().contains("Message Title : New menu"));
    }

    @Test
    public void emailToOneCardHolderTakesACreditShownInTheSettings() throws Exception {
        customersTab();
        issueByEmail("Bea Brown", "bea@example.com");
        // action_reward_redeem reaches the holder's message history, where the e-mail composer is
        // prefilled with that one address.
        click("action_reward_redeem");
        assertEquals(MessageDetailsActivity.class, click("rel_messageHistory").getClass());
        click("fab_messageDialog");
        assertEquals(SendNotificationActivity.class, click("Email").getClass());
        assertTrue(texts().contains("bea@example.com"));
        type("edt_msgTitle", "Your order");
        type("edt_msgBody", "Your table is ready");
        click("btn_send");
        assertTrue(texts().contains("Your e-mail is sent to 1 customer."));
        assertEquals(MessageDetailsActivity.class, click("OK").getClass());
        assertEquals("Your table is ready", sent("email", "bea@example.com").body);
        click("EMail");
        assertTrue(texts().contains("Your table is ready"));
        pressBack();
        pressBack();
        click("Settings");
        click("Business Settings");
        assertEquals(MessageCreditActivityNew.class, click("Message Credits").getClass());
        assertEquals(DisplayCreditsActivity.class, click("rel_email_credit").getClass());
        // The figures 50, 1 and 49 must appear: the one e-mail just sent is the 1, and 50 minus 1
        // leaves 49.
        assertTrue(texts().containsAll(Arrays.asList("50", "1", "49")));
    }

    @Test
    public void anEmptyMessageIsRefusedOnScreenThenAFreeTextNotificationIsSent() throws Exception {
        customersTab();
        issueByEmail("Cara Cole", "cara@example.com");
        pressBack();
        messages("rel_profiles");
        click("fab_messageDialog");
        assertEquals(SendNotificationActivity.class, click("Card App Notification").getClass());
        // Sending with no text is refused with please_enter_message. The second composer, reached
        // by Send Notification, refuses it with its own text, and only a typed message goes out to
        // the single holder.
        click("btn_send");
        assertTrue(texts().contains(current.getString(R.string.please_enter_message)));
        click("OK");
        pressBack();
        click("fab_messageDialog");
        assertEquals(MessageActivity.class, click("Send Notification").getClass());
        click("sentBtn");
        assertTrue(texts().contains("Please Enter Message"));
        click("OK");
        type("edt_message", "Closed on Monday");
        click("sentBtn");
        assertTrue(texts().contains("Your notification is sent to 1 customer."));
        assertEquals(HomeMessagesDetailsActivity.class, click("OK").getClass());
        assertTrue(texts().contains("Message: Closed on Monday"));
    }

    @Test
    public void buyingSmsCreditsFromTheHomeBannerEndsUnpaid() throws Exception {
        customersTab();
        click("Home");
        // The home banner shows a starting balance of 5 SMS credits, which the failed payment must
        // leave unchanged.
        assertTrue(texts().contains("You have 5 SMS credits left."));
        assertEquals(MessageCreditActivity.class, click("Buy credits").getClass());
        assertEquals(MessageCreditDetailActivity.class, click("txt_sms_credit").getClass());
        // Pressing pay before any number is entered asks for the number of credits; once 10 is
        // typed, 200 must appear on screen.
        click("btn_AmountToPay");
        assertTrue(texts().contains(current.getString(R.string.enter_number_of_credits)));
        click("OK");
        type("edt_NumberOfCredit", "10");
        assertTrue(texts().contains("200"));
        assertEquals(MessageCreditPaymentActivity.class, click("btn_AmountToPay").getClass());
        // No card payment can be taken, so the payment is reported as unpaid. The two back presses
        // then return to the credit screen, which must still show 5.
        click("save_payment");
        assertTrue(texts().contains("Your payment of £ 10 for 200 credits is unpaid, as no card payment can be taken here. No credits were added."));
        click("OK");
        pressBack();
        pressBack();
        assertEquals(MessageCreditActivity.class, current.getClass());
        assertTrue(texts().contains("5"));
    }

    @Test
    public void anSmsTemplateIsSavedAndShownAgain() throws Exception {
        customersTab();
        // rel_suppoer_ticket under Messages opens the template list. The Birthday template first
        // shows its default text with placeholders.
        messages("rel_suppoer_ticket");
        assertEquals(MessageConfigurationListActivity.class, current.getClass());
        assertEquals(MessageConfigTemplateActivity.class, click("Birthday").getClass());
        assertTrue(texts().contains("Happy birthday [CustomerName]! Visit [BusinessName] for a treat."));
        type("edt_info", "Happy birthday! A free coffee waits for you.");
        // After saving, reopening Birthday must show the saved text, so the template outlives its
        // screen.
        click("btn_save");
        assertTrue(texts().contains("The Birthday message is saved."));
        click("OK");
        click("Birthday");
        assertTrue(texts().contains("Happy birthday! A free coffee waits for you."));
    }
}
