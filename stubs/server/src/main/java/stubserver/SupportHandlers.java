// Stand-in for the app's PHP backend: support tickets, the chat check and the chat push (FCM's legacy fcm/send).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** Support tickets with the desk's replies, whether a customer may be chatted with, and chat pushes to the outbox. */
final class SupportHandlers {
    static final String SUPPORT_DESK = "support@loyalty-app.example";

    static final class Ticket {
        int ticketID;
        String status = "Open", message, createdOn, attachment = "";
        @SerializedName("ticketresponse")
        List<Response> ticketresponse = new ArrayList<>();
        transient int orgId;
    }

    static final class Response {
        int ticketID;
        String responseMessage, createdOn, attachment = "";
    }

    private final StubServer s;
    private final Store store;
    private final List<Ticket> tickets = new ArrayList<>();
    private int pushes;

    SupportHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("support_ticket.php", this::supportTicket);
        s.on("check_chat_enable_rcrs.php", this::chatEnabled);
        s.on("send", this::push);
    }

    private JsonObject supportTicket(Req r) {
        Store.User u = s.auth(r);
        Store.Org org = store.orgs.get(u.orgId);
        switch (r.get("action")) {
            case "getlist":
                List<Ticket> list = new ArrayList<>();
                for (Ticket t : tickets) {
                    if (t.orgId == org.id) list.add(0, t);
                }
                return s.put(ok(""), "supporttickets", list);
            case "add":
                if (!r.has("Message")) throw refuse("Please enter the subject of your ticket.");
                Ticket t = new Ticket();
                t.ticketID = store.nextId();
                t.orgId = org.id;
                t.message = r.get("Message");
                t.createdOn = Store.now();
                Store.Upload file = r.file("Attachment");
                if (file != null) t.attachment = s.keep(file);
                String replyTo = r.get("Email", u.email);
                Response ack = new Response();
                ack.ticketID = t.ticketID;
                ack.createdOn = t.createdOn;
                ack.responseMessage = "We have received ticket No. " + t.ticketID + " and will answer you at " + replyTo + ".";
                t.ticketresponse.add(ack);
                tickets.add(t);
                s.send("email", SUPPORT_DESK, "Ticket No. " + t.ticketID + " from " + org.brandName,
                        t.message + (t.attachment.isEmpty() ? "" : " Attachment: " + t.attachment));
                return ok("Your ticket No. " + t.ticketID + " is raised. We will answer you soon.");
            default:
                throw refuse("Unknown action " + r.get("action") + ".");
        }
    }

    private JsonObject chatEnabled(Req r) {
        Store.User u = s.auth(r);
        if (!u.admin) throw refuse("Only the administrator can chat with customers.");
        return s.put(ok(""), "IsChatAllowed", chatAllowed(u.orgId, r.get("ProfileNumber")) ? 1 : 0);
    }

    /** A customer may be chatted with when they hold one of the organisation's cards and allow chat on it. */
    private boolean chatAllowed(int orgId, String profileNumber) {
        for (Store.Card c : store.cards.values()) {
            if (c.organisationID == orgId && c.profileNumber.equals(profileNumber)) return c.preferences.getOrDefault("GeneralChat", 0) == 1;
        }
        return false;
    }

    /** FCM's legacy send: a JSON body {to, notification {title, body}, data}; the message goes to the outbox. */
    private JsonObject push(Req r) {
        JsonObject answer = new JsonObject();
        JsonObject result = new JsonObject();
        JsonObject notification = r.has("notification") ? s.gson.fromJson(r.get("notification"), JsonObject.class) : new JsonObject();
        // Only "to" names a target here, so a body that lists its devices under registration_ids
        // is answered with MissingRegistration, whereas FCM's legacy send accepts registration_ids
        // in place of "to" and sends to each of them.
        if (!r.has("to")) {
            result.addProperty("error", "MissingRegistration");
        } else {
            result.addProperty("message_id", "0:" + (++pushes));
            s.send("push", r.get("to"), text(notification, "title"), text(notification, "body") + " " + r.get("data"));
        }
        // The answer holds only success, failure and a single result, whereas FCM's legacy send
        // also returns multicast_id and canonical_ids.
        answer.addProperty("success", result.has("error") ? 0 : 1);
        answer.addProperty("failure", result.has("error") ? 1 : 0);
        JsonArray results = new JsonArray();
        results.add(result);
        answer.add("results", results);
        return answer;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
