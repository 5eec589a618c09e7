// Stand-in for the app's PHP backend: messages to customers (push, e-mail, SMS), message templates and message credits.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** Sending messages to all reachable customers or one card holder, the sent messages, templates and credits. */
final class MessageHandlers {
    static final int PAGE_SIZE = 10, TEMPLATE_MAX = 160, LOW_SMS_CREDITS = 10, PAYMENT_FAILED = 101;
    private static final String[] CHANNELS = {"", "push", "email", "sms"};
    /** The automatic messages whose text a merchant can set: id, name, default text. */
    private static final String[][] TYPES = {
            {"1", "Welcome", "Welcome to [BusinessName], [CustomerName]! Your loyalty card is ready."},
            {"2", "Reward", "Thanks [CustomerName]! You got [Reward] at [BusinessName]."},
            {"3", "Redeem", "[CustomerName], you redeemed [Reward] at [BusinessName]. Enjoy!"},
            {"4", "Birthday", "Happy birthday [CustomerName]! Visit [BusinessName] for a treat."}};
    private static final String[] TAGS = {"[CustomerName]", "[BusinessName]", "[Reward]"};

    private final StubServer s;
    private final Store store;
    /** Templates by organisation, then type ID; a missing one uses the default text. */
    private final Map<Integer, Map<Integer, String>> templates = new HashMap<>();

    MessageHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("get_total_count_of_notification.php", this::reach);
        s.on("send_notification.php", this::send);
        s.on("customers_notification_list_pagination.php", this::sent);
        s.on("get_message_configuration_type.php", this::types);
        s.on("get_message_configuration.php", this::template);
        s.on("save_message_configuration.php", this::saveTemplate);
        s.on("get_message_credits.php", this::credits);
        s.on("credit_purchase.php", this::creditPurchase);
        s.on("inapp_credit_purchase.php", this::inAppPurchase);
    }

    // ---- sending ----

    /** Whether the card's holder can get a message on the channel: "Marketing" ones to all, "General" ones to them alone. */
    private static boolean reachable(Store.Card c, int channel, String kind) {
        if (channel == Store.EMAIL) return !c.email.isEmpty() && c.preferences.get(kind + "Email") == 1;
        if (channel == Store.SMS) return !c.contactNumber.isEmpty() && c.preferences.get(kind + "SMS") == 1;
        return c.preferences.get(kind.equals("General") ? "GeneralNotification" : "MarketingMobileNotification") == 1;
    }

    private static int channel(Req r) {
        int type = r.num("type", Store.NOTIFICATION);
        if (type < Store.NOTIFICATION || type > Store.SMS) throw refuse("Please choose a notification, an e-mail or an SMS.");
        return type;
    }

    private List<Store.Card> recipients(Store.User u, int channel) {
        List<Store.Card> list = new ArrayList<>();
        for (Store.Card c : store.cardsOf(u)) {
            if (reachable(c, channel, "Marketing")) list.add(c);
        }
        return list;
    }

    private JsonObject reach(Req r) {
        Store.User u = s.auth(r);
        int channel = channel(r);
        List<Store.Card> to = recipients(u, channel);
        JsonArray customers = new JsonArray(), numbers = new JsonArray();
        for (Store.Card c : to) {
            customers.add(CustomerHandlers.cardJson(s, c));
            if (channel != Store.SMS) continue;
            Store.Country country = store.country(c.countryID);
            numbers.add(s.put(new JsonObject(), "ContactNumber", c.countryCode + c.contactNumber, "CustomerName", c.customerName,
                    "NumberRegularExpression", country == null ? "" : country.numberRegularExpression));
        }
        return s.put(ok(""), "total_users", store.cardsOf(u).size(), "count_of_total_notification_to_be_send", to.size(),
                "ContactNumbers", numbers, "CustomerList", customers);
    }

    private JsonObject send(Req r) {
        Store.User u = s.auth(r);
        int channel = channel(r);
        String subject = r.get("EmailSubject"), text = r.get("Message");
        if (text.isEmpty()) throw refuse("Please enter a message.");
        if (channel == Store.EMAIL && subject.isEmpty()) throw refuse("Please enter a subject.");
        List<Store.Card> to;
        if (r.has("CardID")) {
            Store.Card card = store.card(u.orgId, r.num("CardID", 0));
            if (card == null || !store.cardsOf(u).contains(card)) throw refuse("This customer's card is no longer there.");
            if (!reachable(card, channel, "General")) throw refuse(card.customerName + " cannot get this message: no address for it, or they asked for none.");
            to = new ArrayList<>();
            to.add(card);
        } else {
            to = recipients(u, channel);
            if (to.isEmpty()) throw refuse("None of your customers can get this message yet.");
        }
        store.takeCredits(u.orgId, channel, to.size());
        Store.Org org = store.orgs.get(u.orgId);
        String title = channel == Store.EMAIL ? subject : org.brandName;
        for (Store.Card c : to) {
            String address = channel == Store.EMAIL ? c.email : channel == Store.SMS ? c.countryCode + c.contactNumber : c.profileNumber;
            s.send(CHANNELS[channel], address, title, text);
            store.message(c, String.valueOf(channel), title, text, u.name);
        }
        String what = channel == Store.EMAIL ? "e-mail" : channel == Store.SMS ? "SMS" : "notification";
        return ok("Your " + what + " is sent to " + to.size() + (to.size() == 1 ? " customer." : " customers."));
    }

    private JsonObject sent(Req r) {
        Store.User u = s.auth(r);
        List<Store.Card> cards = store.cardsOf(u);
        List<Store.CardMessage> list = new ArrayList<>();
        for (Store.CardMessage m : store.cardMessages) {
            if (m.type.equals(r.get("type")) && cards.contains(store.cards.get(m.cardID))) list.add(0, m);
        }
        int pages = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.max(1, r.num("CurrentPage", 1));
        JsonArray out = new JsonArray();
        for (Store.CardMessage m : list.subList(Math.min(list.size(), (page - 1) * PAGE_SIZE), Math.min(list.size(), page * PAGE_SIZE))) {
            Store.Card c = store.cards.get(m.cardID);
            out.add(s.put(s.gson.toJsonTree(m).getAsJsonObject(), "CardNumber", c.cardNumber, "CustomerName", c.customerName));
        }
        return s.put(ok(""), "notification_list", out, "TotalPage", String.valueOf(pages));
    }

    // ---- templates of the automatic messages ----

    private static String[] type(Req r) {
        for (String[] t : TYPES) {
            if (t[0].equals(r.get("TypeID"))) return t;
        }
        throw refuse("There is no such message type.");
    }

    private JsonObject types(Req r) {
        s.auth(r);
        JsonArray list = new JsonArray();
        for (String[] t : TYPES) list.add(s.put(new JsonObject(), "TypeID", Integer.parseInt(t[0]), "TypeName", t[1]));
        return s.put(ok(""), "message_types", list);
    }

    private JsonObject template(Req r) {
        Store.User u = s.auth(r);
        String[] t = type(r);
        JsonArray tags = new JsonArray(), values = new JsonArray();
        for (String tag : TAGS) tags.add(s.put(new JsonObject(), "TagName", tag));
        String value = templates.computeIfAbsent(u.orgId, id -> new HashMap<>()).get(Integer.parseInt(t[0]));
        if (value != null) values.add(s.put(new JsonObject(), "Value", value, "IsUseDefault", 0));
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("TypeID", Integer.parseInt(t[0]));
        type.put("TypeName", t[1]);
        type.put("DefaultMessage", t[2]);
        type.put("LoyaltySystemType", store.orgs.get(u.orgId).loyaltySystemType);
        return s.put(ok(""), "message_tags", tags, "message_list", values, "MessageConfigurationType", type);
    }

    private JsonObject saveTemplate(Req r) {
        Store.User u = s.auth(r);
        if (!u.admin) throw refuse("Only the administrator can change the messages.");
        String[] t = type(r);
        Map<Integer, String> mine = templates.computeIfAbsent(u.orgId, id -> new HashMap<>());
        if (r.num("IsUseDefault", 0) == 1) {
            mine.remove(Integer.parseInt(t[0]));
            return ok("The " + t[1] + " message is back to its default text.");
        }
        String value = r.get("Value");
        if (value.isEmpty()) throw refuse("Please enter the message text.");
        if (value.length() > TEMPLATE_MAX) throw refuse("The message may have at most " + TEMPLATE_MAX + " characters.");
        mine.put(Integer.parseInt(t[0]), value);
        return ok("The " + t[1] + " message is saved.");
    }

    // ---- credits (billing answers unpaid: nothing bought is ever added) ----

    private JsonObject credits(Req r) {
        Store.User u = s.auth(r);
        int channel = r.num("type", 0);
        if (channel < Store.NOTIFICATION || channel > Store.SMS) throw refuse("Please choose notification, e-mail or SMS credits.");
        Store.Credits c = store.creditsOf(u.orgId);
        return s.put(ok(""), "TotalMessageCredit", c.total(channel), "UsedMessageCredit", c.used[channel],
                "PendingMessageCredit", c.remaining(channel));
    }

    private static String currency(Store.Country country) {
        String code = country == null ? "GB" : country.shortCode;
        switch (code) {
            case "IE": case "DE": case "FR": case "ES": return "€";
            case "US": case "CA": case "AU": return "$";
            case "IN": return "₹";
            case "AE": return "AED";
            case "ZA": return "R";
            default: return "£";
        }
    }

    private JsonObject creditPurchase(Req r) {
        Store.User u = s.auth(r);
        Store.Org org = store.orgs.get(u.orgId);
        Store.Credits c = store.creditsOf(org.id);
        if ("insert_purchase_credit".equals(r.get("action"))) {
            int channel = r.num("Type", 0), credits = r.num("PurchaseCredit", 0);
            if (channel < Store.NOTIFICATION || channel > Store.SMS || credits <= 0) {
                return answer(PAYMENT_FAILED, "Please enter the amount of credits to buy.");
            }
            return answer(PAYMENT_FAILED, "Your payment of " + currency(store.country(org.countryId)) + " " + r.get("Amount") + " for "
                    + credits + " credits is unpaid, as no card payment can be taken here. No credits were added.");
        }
        if (!"getcredit".equals(r.get("action"))) throw refuse("Unknown action.");
        Map<String, Object> prices = new LinkedHashMap<>();
        prices.put("DefaultCountyID", 1);
        prices.put("CountryID", String.valueOf(org.countryId));
        prices.put("CurrencySign", currency(store.country(org.countryId)));
        prices.put("PerSMSAmount", "0.05");
        prices.put("PerEmailAmount", "0.01");
        prices.put("PerMobileNotificationAmount", "0.01");
        prices.put("totalRemainPaidSMSCredit", String.valueOf(c.remaining(Store.SMS) - c.freeRemaining(Store.SMS)));
        prices.put("totalRemainPaidEmailCredit", String.valueOf(c.remaining(Store.EMAIL) - c.freeRemaining(Store.EMAIL)));
        prices.put("totalRemainPaidMobileNotificationCredit", String.valueOf(c.remaining(Store.NOTIFICATION) - c.freeRemaining(Store.NOTIFICATION)));
        prices.put("MinSMSAmount", "5");
        prices.put("MinEmailAmount", "5");
        prices.put("MinMobileNotificationAmont", "5");
        return s.put(ok(""), "RemainMessageCredit", c.remaining(Store.SMS), "FreeRemainCredit", c.freeRemaining(Store.SMS),
                "PaidRemainCredit", c.remaining(Store.SMS) - c.freeRemaining(Store.SMS), "RemainEmailCredit", c.remaining(Store.EMAIL),
                "RemainNotificationCredit", c.remaining(Store.NOTIFICATION), "countryCreditDetails", prices);
    }

    private JsonObject inAppPurchase(Req r) {
        s.auth(r);
        throw refuse("The purchase of " + r.num("purchaseMessageCount", 0) + " SMS credits (order " + r.get("TransactionID")
                + ") could not be confirmed with Google Play, so it is unpaid and no credits were added.");
    }

    /** The home screen's banner while few SMS credits are left: its button opens the message credits (action 903). */
    static Map<String, Object> smsBanner(Store store, Store.Org org) {
        int left = store.creditsOf(org.id).remaining(Store.SMS);
        if (left >= LOW_SMS_CREDITS) return null;
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("showBanner", 1);
        banner.put("bannerMessage", "You have " + left + " SMS credits left.");
        banner.put("buttonTitle", "Buy credits");
        banner.put("actionType", 903);
        return banner;
    }
}
