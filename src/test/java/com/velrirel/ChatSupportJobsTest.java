/*
 * Covers customer chat and support tickets end to end. Screens are driven through StartApp's
 * helpers, while chat state is read straight from the Firebase Realtime Database of the app's chat
 * Firebase app, and the outgoing push and the support desk's mail are read from the stub server's
 * outbox. The customer's side of the chat is played through step, and read waits on the main
 * looper until a single-value read has delivered its value.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Chat with customers and support tickets, from the app's start through the screens and the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ChatSupportJobsTest {

    @Test
    public void chatWithACustomerReachesTheirListAndTheirReplyComesIn() throws Exception {
        CustomerJobsTest.customersTab();
        CustomerJobsTest.issueByEmail("Bob Card", "bob@example.com");
        pressBack();
        click("Home");
        // The same Firebase app the chat screens use, so reads here see what they wrote; the
        // signed-in user's uid is the business's side of the chat.
        FirebaseDatabase chat = FirebaseDatabase.getInstance(Config.getFirebaseChatApp(RuntimeEnvironment.getApplication()));
        String me = FirebaseAuth.getInstance(Config.getFirebaseChatApp(RuntimeEnvironment.getApplication())).getCurrentUser().getUid();
        assertEquals(ChatHistoryListActivity.class, click("ll_chat").getClass());
        assertEquals(CustomerContactListActivity.class, click("action_reward_redeem").getClass());
        assertEquals(ChatMessageActivity.class, click("Bob Card").getClass());
        // The chat screen's intent carries the customer's user id, which keys their Chatlist and
        // Tokens entries below.
        String bob = current.getIntent().getStringExtra("userid");
        type("edt_message", "Your coffee is ready");
        click("btn_send");
        assertTrue(texts().contains("Your coffee is ready"));
        // Sending must put this business on the customer's chat list and push to the device token
        // stored for the customer; the push is the newest message in the outbox.
        assertTrue(read(chat, "Chatlist/" + bob).contains(me));
        StubServer.Message push = server.outbox().get(server.outbox().size() - 1);
        assertEquals(read(chat, "Tokens/" + bob + "/token"), push.to);
        assertTrue(push.body.contains("Your coffee is ready"));

        // The customer's answer arrives through step, and the history list then shows it as the
        // latest message for that customer.
        step("chat:bob@example.com=On my way");
        assertTrue(texts().contains("On my way"));
        pressBack();
        assertEquals(ChatHistoryListActivity.class, pressBack().getClass());
        assertTrue(texts().contains("Bob Card"));
        assertTrue(texts().contains("On my way"));
    }

    @Test
    public void raiseATicketThenSeeItWithTheDeskReply() throws Exception {
        assertEquals(RaiseTicketsActivity.class, ticketForm().getClass());
        type("edt_message", "The printer does not print cards");
        // Picks a small temporary file with a .png name from the gallery, after which the form
        // counts one image.
        click("btn_chooseFile");
        click("Gallery");
        File image = File.createTempFile("receipt", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        pick(image.getPath());
        assertTrue(texts().toString(), texts().contains("1 image selected"));
        click("btn_AddTicket");
        assertTrue(texts().toString(), texts().stream().anyMatch(t -> t.matches("Your ticket No. \\d+ is raised. We will answer you soon.")));
        assertEquals(RaiseTicketListActivity.class, click("OK").getClass());
        assertTrue(texts().contains("The printer does not print cards"));
        assertTrue(texts().toString(), texts().toString().contains("We have received ticket No."));
        assertTrue(texts().contains("Attachment"));
        // The desk's mail carries the attachment as a link, which must point into the server's
        // files area.
        assertTrue(mail("support@loyalty-app.example", "Attachment: (\\S+)").startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void aTicketWithoutASubjectIsRefused() throws Exception {
        ticketForm();
        click("btn_AddTicket");
        assertTrue(texts().contains("Please enter message."));
        click("OK");
        // Spaces only, unlike an empty field, get a different refusal asking for the subject.
        type("edt_message", "   ");
        click("btn_AddTicket");
        assertTrue(texts().contains("Please enter the subject of your ticket."));
    }

    /** A new business's ticket form, reached through the settings tab and the ticket list. */
    private static Activity ticketForm() throws Exception {
        launch();
        logIn(business(newEmail(), true).getString("Email"), PASSWORD);
        click("Settings");
        click("Reward Stamp Settings");
        assertEquals(RaiseTicketListActivity.class, click("Support Tickets").getClass());
        return click("fab_addTicket");
    }

    /**
     * Registers a one-shot listener, then idles the main looper so Robolectric delivers the
     * callback before returning. The value is appended through toString, so a missing path gives
     * the text null, while a cancelled or undelivered read leaves an empty string.
     */
    private static String read(FirebaseDatabase chat, String path) {
        StringBuilder out = new StringBuilder();
        chat.getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out.append(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out.toString();
    }
}
