// Stand-in for the app's PHP backend: customer segments, segment messages and rewards, automatic events and scheduled alerts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** Segments computed from the stored cards and ledger; events and alerts that the server keeps and sends. */
final class SegmentHandlers {
    /** Segment types by ID (1..14); "n" stands for the days, "X" for the other input, as the app fills them in. */
    static final String[] SEGMENT_TYPES = {"", "Customers who have not visited for \"n\" days",
            "Customers who visited at least \"X\" times in the last \"n\" days", "New customers of the last \"n\" days",
            "Customers who spent at least \"X\" in the last \"n\" days", "Customers who redeemed in the last \"n\" days",
            "Customers whose birthday is in \"X\"", "Customers who visited in the last \"n\" days",
            "Customers whose marriage anniversary is in \"X\"", "Customers by gender", "Customers by profession",
            "Customers rewarded at least \"X\" in the last \"n\" days", "Customers who redeemed at least \"X\" in the last \"n\" days",
            "Customers who have not redeemed for \"n\" days", "Customers who redeemed the offer \"X\""};
    /** Automatic event types by ID (1..12): 1-8 take days, 9 points and days, 10 stamps and days, 11-12 an offer. */
    static final String[] EVENT_TYPES = {"", "Birthday, days before", "Marriage anniversary, days before", "No visit for days",
            "Welcome, days after joining", "No redeem for days", "Thank you, days after a visit", "Card anniversary, days before",
            "Birthday month, days before its start", "Points balance reached, reminder after days", "Stamps reached, reminder after days",
            "Redeem offer about to end", "New redeem offer"};
    private static final String[] CHANNELS = {"", "MobileNotification", "Email", "SMS"};

    static final class Segment {
        int organisationSegmentID, customerSegmentID, organisationID;
        String saveSegmentName, customerSegmentInputData, createdOn, updatedOn;
    }

    /** A saved automatic event or scheduled alert with its messages by channel (1 push, 2 e-mail, 3 SMS). */
    static final class Automation {
        int id, eventID, orgId, userId, isEnable = 1;
        String name, inputData = "{}", title = "", description = "", dateTime = "", createdOn, updatedOn;
        final Map<Integer, String[]> messages = new LinkedHashMap<>();
    }

    private final StubServer s;
    private final Store store;
    private final List<Segment> segments = new ArrayList<>();
    private final List<Automation> events = new ArrayList<>();
    private final List<Automation> alerts = new ArrayList<>();

    SegmentHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("get_customer_segmentation_list.php", this::segmentTypes);
        s.on("customer_segmentation.php", this::filter);
        s.on("save_customer_segmentation.php", r -> saveSegment(r, null));
        s.on("update_saved_customer_segmentation.php", r -> saveSegment(r, segment(r)));
        s.on("list_customer_segmentation.php", this::listSegments);
        s.on("save_customer_segementation_list.php", r -> members(r, 0));
        s.on("save_customer_segementation_list_by_notify_type.php", r -> members(r, r.num("NotificationType", 0)));
        s.on("update_customer_segmentation.php", this::renameSegment);
        s.on("delete_customer_segmentation.php", this::deleteSegment);
        s.on("customer_segmentation_notify.php", this::notifySegment);
        s.on("get_reward_offers_list.php", this::rewardOffers);
        s.on("customer_segmentation_reward.php", this::rewardSegment);
        s.on("get_all_event_list.php", this::eventTypes);
        s.on("save_automatic_event.php", r -> saveEvent(r, null));
        s.on("update_automatic_event.php", this::updateEvent);
        s.on("get_all_saved_automatic_event_list.php", this::listEvents);
        s.on("get_automatic_event_by_id.php", this::event);
        s.on("delete_automatic_event.php", r -> ok("The event " + remove(events, r, "AutomaticEventSaveID", "automaticevents").name + " is deleted."));
        s.on("get_schedule_alert.php", this::listAlerts);
        s.on("get_schedule_alert_by_id.php", this::alert);
        s.on("save_schedule_alert.php", this::saveAlert);
        s.on("delete_schedule_alert.php", r -> ok("The alert " + remove(alerts, r, "ScheduleID", "schedulealert").title + " is deleted."));
    }

    private Store.User user(Req r, String feature) {
        Store.User u = s.auth(r);
        s.checkPackage(store.orgs.get(u.orgId), feature);
        return u;
    }

    // ---- segments: the filters ----

    private static LocalDateTime time(String stamp) {
        return LocalDateTime.parse(stamp, Store.STAMP);
    }

    private static int number(String text, String what) {
        try {
            int n = Integer.parseInt(text.trim());
            if (n >= 1) return n;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw refuse("Please enter the " + what + " as a whole number above 0.");
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int month(String date) {
        try {
            String d = date.length() > 10 ? date.substring(0, 10) : date;
            return LocalDate.parse(d.matches("\\d{2}-\\d{2}-\\d{4}") ? d.substring(6) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2) : d).getMonthValue();
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            return 0;
        }
    }

    /** The filter of a segment type, from the inputs as customer_segmentation.php takes them (or as the saved input data holds them). */
    private Predicate<Store.Card> rule(int type, Map<String, String> in) {
        LocalDateTime now = Store.time();
        int days = type == 6 || type == 8 || type == 9 || type == 10 || type == 14 ? 0 : number(in.getOrDefault("Days", ""), "number of days");
        LocalDateTime since = now.minusDays(days);
        switch (type) {
            case 1:
                return c -> last(c, true).isBefore(since);
            case 2:
                int times = number(in.getOrDefault("Times", ""), "number of times");
                return c -> entries(c, since, 1).size() >= times;
            case 3:
                return c -> !time(c.createdOn).isBefore(since);
            case 4:
                double spent = number(in.getOrDefault("Amount", ""), "amount");
                return c -> entries(c, since, 1).stream().mapToDouble(e -> amount(e.amount)).sum() >= spent;
            case 5:
                return c -> !entries(c, since, 0).isEmpty();
            case 6:
            case 8:
                int m = number(in.getOrDefault(type == 6 ? "BirthDayByMonth" : "AnniversaryMonth", ""), "month");
                return c -> month(type == 6 ? c.dateOfBirth : c.marriageAnniversaryDate) == m;
            case 7:
                return c -> !entries(c, since, 1).isEmpty();
            case 9:
            case 10:
                String value = in.getOrDefault(type == 9 ? "Gender" : "Profession", "");
                if (value.isEmpty()) throw refuse("Please select the " + (type == 9 ? "gender." : "profession."));
                return c -> value.equalsIgnoreCase(type == 9 ? c.gender : c.profession);
            case 11:
            case 12:
                int least = number(in.getOrDefault("Points", ""), "number of points or stamps");
                return c -> entries(c, since, type == 11 ? 1 : 0).stream().mapToInt(e -> e.points + e.stamps).sum() >= least;
            case 13:
                return c -> last(c, false).isBefore(since);
            case 14:
                int offer = number(in.getOrDefault("RedeemOfferID", ""), "offer");
                return c -> entries(c, LocalDateTime.MIN, 0).stream().anyMatch(e -> e.offerID == offer);
            default:
                throw refuse("Please select a customer segment.");
        }
    }

    /** The card's ledger entries since then, rewards (1) or redeems (0). */
    private List<Store.Entry> entries(Store.Card c, LocalDateTime since, int newOrRedeem) {
        List<Store.Entry> list = new ArrayList<>();
        for (Store.Entry e : store.entries(c)) {
            if (e.newOrRedeem == newOrRedeem && !time(e.date).isBefore(since)) list.add(e);
        }
        return list;
    }

    /** When the card last had a reward (visits) or a redeem; the card's issue if never. */
    private LocalDateTime last(Store.Card c, boolean visit) {
        List<Store.Entry> list = entries(c, LocalDateTime.MIN, visit ? 1 : 0);
        return time(list.isEmpty() ? c.createdOn : list.get(0).date);
    }

    private List<Store.Card> matching(Store.User u, int type, Map<String, String> in) {
        Predicate<Store.Card> rule = rule(type, in);
        List<Store.Card> list = new ArrayList<>();
        for (Store.Card c : store.cardsOf(u)) {
            if (rule.test(c)) list.add(c);
        }
        return list;
    }

    private static Map<String, String> inputs(String json) {
        Map<String, String> in = new LinkedHashMap<>();
        try {
            JsonObject o = new com.google.gson.Gson().fromJson(json, JsonObject.class);
            if (o != null) o.entrySet().forEach(e -> in.put(e.getKey(), e.getValue().getAsString()));
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            throw refuse("The segment's inputs could not be read.");
        }
        if (in.containsKey("RedeeemOfferID")) in.put("RedeemOfferID", in.get("RedeeemOfferID"));
        if (in.containsKey("RewardedRedeemed")) in.put("Points", in.get("RewardedRedeemed"));
        return in;
    }

    /** Who can get a message by that channel (1 push, 2 e-mail, 3 SMS): they have the address and allow marketing by it. */
    private static boolean reachable(Store.Card c, int channel) {
        switch (channel) {
            case 1:
                return c.preferences.getOrDefault("MarketingMobileNotification", 0) == 1;
            case 2:
                return !c.email.isEmpty() && c.preferences.getOrDefault("MarketingEmail", 0) == 1;
            case 3:
                return !c.contactNumber.isEmpty() && c.preferences.getOrDefault("MarketingSMS", 0) == 1;
            default:
                return true;
        }
    }

    private JsonObject withMembers(JsonObject o, String listKey, List<Store.Card> cards, int channel) {
        JsonArray list = new JsonArray();
        int[] counts = new int[4];
        for (Store.Card c : cards) {
            for (int ch = 1; ch <= 3; ch++) counts[ch] += reachable(c, ch) ? 1 : 0;
            if (reachable(c, channel)) list.add(CustomerHandlers.cardJson(s, c));
        }
        return s.put(o, listKey, list, "TotalCustomerList", cards.size(), "count_of_total_mobile_notification_to_be_send", counts[1],
                "count_of_total_email_notification_to_be_send", counts[2], "count_of_total_sms_notification_to_be_send", counts[3],
                "IsMessageCreditAvailable", "1");
    }

    // ---- segments: the paths ----

    private JsonArray redeemOffers(int orgId) {
        JsonArray list = new JsonArray();
        String today = Store.today().toString();
        for (Store.StampCard sc : store.orgs.get(orgId).stampCards) {
            for (Store.StampOffer o : sc.offers) {
                list.add(s.put(new JsonObject(), "OfferID", o.offerID, "OfferName", o.offerName, "OfferCardID", sc.offerCardID, "OfferCardName", sc.offerCardName));
            }
        }
        for (Store.NormalOffer o : store.offersOf(orgId).normalOffers) {
            if (o.type == 0 && o.startDate.compareTo(today) <= 0 && o.endDate.compareTo(today) >= 0) {
                list.add(s.put(new JsonObject(), "OfferID", o.offerID, "OfferName", o.offerName, "StartDate", o.startDate, "EndDate", o.endDate));
            }
        }
        return list;
    }

    private JsonArray types(String[] names, String idKey, String nameKey) {
        JsonArray list = new JsonArray();
        for (int i = 1; i < names.length; i++) list.add(s.put(new JsonObject(), idKey, i, nameKey, names[i]));
        return list;
    }

    private JsonObject segmentTypes(Req r) {
        Store.User u = user(r, "customersegments");
        return s.put(ok(""), "CustomerSegment", types(SEGMENT_TYPES, "CustomerSegmentID", "CustomerSegmentName"), "RedeemOffersList", redeemOffers(u.orgId));
    }

    private JsonObject filter(Req r) {
        Store.User u = user(r, "customersegments");
        List<Store.Card> found = matching(u, r.num("SegmentationTypeID", 0), r.params);
        if (found.isEmpty()) return ok("No customer matches this segment.");
        return withMembers(ok(found.size() + " customers match this segment."), "CustomerList", found, 0);
    }

    private Segment segment(Req r) {
        return segment(user(r, "customersegments"), r.num("OrganisationSegmentID", 0));
    }

    private Segment segment(Store.User u, int organisationSegmentID) {
        for (Segment x : segments) {
            if (x.organisationSegmentID == organisationSegmentID && x.organisationID == u.orgId) return x;
        }
        throw refuse("This segment is no longer there.");
    }

    /** The customers that a saved segment holds now (the cash-coupon area issues to them). */
    List<Store.Card> membersOf(Store.User u, int organisationSegmentID) {
        Segment x = segment(u, organisationSegmentID);
        return matching(u, x.customerSegmentID, inputs(x.customerSegmentInputData));
    }

    private JsonObject saveSegment(Req r, Segment existing) {
        Store.User u = user(r, "customersegments");
        String name = r.get("SaveSegmentName");
        if (name.isEmpty()) throw refuse("Please enter the segment name.");
        int type = r.num("SegmentationTypeID", 0);
        matching(u, type, inputs(r.get("CustomerSegmentInputData")));
        Segment x = existing == null ? new Segment() : existing;
        if (existing == null) {
            x.organisationSegmentID = store.nextId();
            x.organisationID = u.orgId;
            x.createdOn = Store.now();
            segments.add(x);
        }
        x.customerSegmentID = type;
        x.saveSegmentName = name;
        x.customerSegmentInputData = r.get("CustomerSegmentInputData");
        x.updatedOn = Store.now();
        return s.put(ok("The segment " + name + " is " + (existing == null ? "saved." : "updated.")),
                "OrganisationSegmentID", String.valueOf(x.organisationSegmentID), "IsMessageCreditAvailable", "1");
    }

    /** The segment type's name with the inputs filled in. */
    private static String described(Segment x) {
        Map<String, String> in = inputs(x.customerSegmentInputData);
        String name = SEGMENT_TYPES[x.customerSegmentID].replace("\"n\"", in.getOrDefault("Days", ""));
        String other = in.getOrDefault("Times", in.getOrDefault("Amount", in.getOrDefault("BirthDayMonthName",
                in.getOrDefault("AnniversaryMonthName", in.getOrDefault("RewardedRedeemed", in.getOrDefault("OfferName", ""))))));
        if (x.customerSegmentID == 9 || x.customerSegmentID == 10) return name + " " + in.getOrDefault(x.customerSegmentID == 9 ? "Gender" : "Profession", "");
        return name.replace("\"X\"", other);
    }

    private JsonObject listSegments(Req r) {
        Store.User u = user(r, "customersegments");
        JsonArray list = new JsonArray();
        for (Segment x : segments) {
            if (x.organisationID != u.orgId) continue;
            JsonObject o = s.gson.toJsonTree(x).getAsJsonObject();
            list.add(s.put(o, "CustomerSegmentName", SEGMENT_TYPES[x.customerSegmentID], "CustomerSegmentNameWithInput", described(x),
                    "TotalCustomers", matching(u, x.customerSegmentID, inputs(x.customerSegmentInputData)).size()));
        }
        return s.put(ok(""), "SaveSegmentationList", list);
    }

    private JsonObject members(Req r, int channel) {
        Segment x = segment(r);
        Store.User u = s.auth(r);
        JsonObject o = withMembers(ok(""), "SavedSegmentCustomerList", matching(u, x.customerSegmentID, inputs(x.customerSegmentInputData)), channel);
        return s.put(o, "OrganisationSegmentData", s.gson.toJsonTree(x));
    }

    private JsonObject renameSegment(Req r) {
        Segment x = segment(r);
        if (!r.has("SaveSegmentName")) throw refuse("Please enter the segment name.");
        x.saveSegmentName = r.get("SaveSegmentName");
        x.updatedOn = Store.now();
        return ok("The segment is renamed " + x.saveSegmentName + ".");
    }

    private JsonObject deleteSegment(Req r) {
        Segment x = segment(r);
        segments.remove(x);
        return ok("The segment " + x.saveSegmentName + " is deleted.");
    }

    /** The organisation's cards among the IDs the app sends ("4, 7"). */
    private List<Store.Card> cards(Store.User u, String ids) {
        List<Store.Card> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            Store.Card c = id.trim().matches("\\d+") ? store.card(u.orgId, Integer.parseInt(id.trim())) : null;
            if (c != null && store.cardsOf(u).contains(c)) list.add(c);
        }
        if (list.isEmpty()) throw refuse("This segment has no customers.");
        return list;
    }

    private JsonObject notifySegment(Req r) {
        Store.User u = user(r, "customersegments");
        int channel = r.num("NotificationType", 0);
        if (channel < 1 || channel > 3) throw refuse("Please choose how to send the message.");
        String title = r.get("Title"), text = r.get("Message");
        if (text.isEmpty() || channel == 2 && title.isEmpty()) throw refuse("Please enter the " + (text.isEmpty() ? "message." : "subject."));
        Store.Org org = store.orgs.get(u.orgId);
        int sent = 0;
        for (Store.Card c : cards(u, r.get("CardIDs"))) {
            if (!reachable(c, channel)) continue;
            deliver(org, c, channel, title, text);
            sent++;
        }
        if (sent == 0) throw refuse("None of these customers can get this kind of message.");
        return ok("Your message is sent to " + sent + (sent == 1 ? " customer." : " customers."));
    }

    /** Sends one message to a card's holder and keeps it in the card's history (pushes and e-mails). */
    private void deliver(Store.Org org, Store.Card c, int channel, String title, String text) {
        String sender = org.displayName.isEmpty() ? org.name : org.displayName;
        if (channel == 1) s.send("push", c.profileNumber, title.isEmpty() ? sender : title, text);
        else if (channel == 2) s.send("email", c.email, title, text);
        else s.send("sms", c.countryCode + c.contactNumber, "", text);
        if (channel < 3) store.message(c, String.valueOf(channel), title, text, sender);
    }

    private JsonObject rewardOffers(Req r) {
        Store.User u = user(r, "customersegments");
        JsonArray list = new JsonArray();
        String today = Store.today().toString();
        for (Store.StampCard sc : store.orgs.get(u.orgId).stampCards) {
            list.add(s.put(new JsonObject(), "OfferID", 0, "OfferName", sc.offerCardName, "OfferCardID", sc.offerCardID, "OfferCardName", sc.offerCardName));
        }
        for (Store.NormalOffer o : store.offersOf(u.orgId).normalOffers) {
            if (o.type == 1 && o.startDate.compareTo(today) <= 0 && o.endDate.compareTo(today) >= 0) {
                list.add(s.put(new JsonObject(), "OfferID", o.offerID, "OfferName", o.offerName, "OfferCardID", 0, "StartDate", o.startDate, "EndDate", o.endDate));
            }
        }
        return s.put(ok(""), "RewardOffersList", list);
    }

    private JsonObject rewardSegment(Req r) {
        Store.User u = user(r, "customersegments");
        boolean stamps = "1".equals(r.get("cardOfferFlag"));
        int n = r.num("Stamps", 0);
        if (n < 1) throw refuse("Please enter the " + (stamps ? "stamps" : "points") + " to reward as a whole number above 0.");
        Store.StampCard card = null;
        for (Store.StampCard sc : store.orgs.get(u.orgId).stampCards) {
            if (sc.offerCardID == r.num("OfferCardID", 0)) card = sc;
        }
        if (stamps && card == null) throw refuse("Please select the stamp card to reward.");
        int branch = r.num("BranchID", 0);
        JsonArray rewarded = new JsonArray();
        for (Store.Card c : cards(u, r.get("CardIDs"))) {
            Store.Entry e = store.record(c, u, branch > 0 ? branch : c.branchID, false);
            e.offerID = r.num("OfferID", 0);
            if (stamps) {
                e.offerCardID = card.offerCardID;
                e.offerName = card.offerCardName;
                e.stamps = n;
            } else {
                e.points = n;
            }
            rewarded.add(CustomerHandlers.cardJson(s, c));
        }
        return s.put(ok(rewarded.size() + " customers are rewarded with " + n + (stamps ? " stamps on " + card.offerCardName + "." : " points.")),
                "CustomerList", rewarded);
    }

    // ---- automatic events and scheduled alerts ----

    /** Reads the texts by channel from the app's {"SMS":{"Message":..},"Email":{"Subject":..,"Message":..},...}; one at least. */
    private static Map<Integer, String[]> readMessages(Req r, String key) {
        JsonObject config;
        try {
            config = new com.google.gson.Gson().fromJson(r.get(key), JsonObject.class);
        } catch (JsonParseException e) {
            config = null;
        }
        Map<Integer, String[]> messages = new LinkedHashMap<>();
        for (int ch = 1; ch <= 3; ch++) {
            JsonObject m = config != null && config.has(CHANNELS[ch]) ? config.getAsJsonObject(CHANNELS[ch]) : null;
            if (!"1".equals(r.get(CHANNELS[ch]))) continue;
            String text = m != null && m.has("Message") ? m.get("Message").getAsString().trim() : "";
            String subject = m != null && m.has("Subject") ? m.get("Subject").getAsString().trim() : "";
            if (text.isEmpty() || ch == 2 && subject.isEmpty()) throw refuse("Please enter the " + (text.isEmpty() ? "message" : "subject") + " of each channel.");
            messages.put(ch, new String[]{subject, text});
        }
        if (messages.isEmpty()) throw refuse("Please select at least one of SMS, e-mail or notification.");
        return messages;
    }

    private JsonArray configs(Automation a, String idKey, String configKey) {
        JsonArray list = new JsonArray();
        int i = 0;
        for (Map.Entry<Integer, String[]> m : a.messages.entrySet()) {
            list.add(s.put(new JsonObject(), configKey, a.id * 10 + ++i, idKey, a.id, "NotificationType", m.getKey(),
                    "Subject", m.getValue()[0], "Message", m.getValue()[1], "IsActive", 1));
        }
        return list;
    }

    private Automation find(List<Automation> list, Req r, String key, String feature) {
        Store.User u = user(r, feature);
        for (Automation a : list) {
            if (a.orgId == u.orgId && a.id == r.num(key, 0)) return a;
        }
        throw refuse("This " + (list == events ? "event" : "alert") + " is no longer there.");
    }

    private Automation remove(List<Automation> list, Req r, String key, String feature) {
        Automation a = find(list, r, key, feature);
        list.remove(a);
        return a;
    }

    private JsonObject eventTypes(Req r) {
        Store.User u = user(r, "automaticevents");
        return s.put(ok(""), "AutomaticEvents", types(EVENT_TYPES, "AutomaticEventID", "AutomaticEventName"), "RedeemOffersList", redeemOffers(u.orgId));
    }

    private JsonObject saveEvent(Req r, Automation existing) {
        Store.User u = user(r, "automaticevents");
        int type = existing == null ? r.num("AutomaticEventID", 0) : existing.eventID;
        if (type < 1 || type >= EVENT_TYPES.length) throw refuse("Please select an automatic event.");
        Map<String, String> in = inputs(r.get("AutomaticEventInputData"));
        if (type <= 10) number(in.getOrDefault("Days", ""), "number of days");
        if (type == 9 || type == 10) number(in.getOrDefault("PointsStamps", ""), type == 9 ? "points" : "stamps");
        if (type > 10) number(in.getOrDefault("RedeemOfferID", ""), "offer");
        String name = r.get("AutomaticEventSaveName");
        if (name.isEmpty()) throw refuse("Please enter the event name.");
        Map<Integer, String[]> messages = readMessages(r, "AutomaticEventConfigArray");
        Automation a = existing == null ? new Automation() : existing;
        if (existing == null) {
            a.id = store.nextId();
            a.orgId = u.orgId;
            a.userId = u.id;
            a.eventID = type;
            a.createdOn = Store.now();
            events.add(a);
        }
        a.messages.clear();
        a.messages.putAll(messages);
        a.name = name;
        a.inputData = r.get("AutomaticEventInputData");
        a.updatedOn = Store.now();
        return ok("The automatic event " + name + " is " + (existing == null ? "saved." : "updated."));
    }

    private JsonObject updateEvent(Req r) {
        Automation a = find(events, r, "AutomaticEventSaveID", "automaticevents");
        switch (r.get("Action")) {
            case "1":
            case "2":
                a.isEnable = "1".equals(r.get("Action")) ? 1 : 0;
                a.updatedOn = Store.now();
                return ok("The event " + a.name + " is switched " + (a.isEnable == 1 ? "on." : "off."));
            case "3":
                if (!r.has("AutomaticEventSaveName")) throw refuse("Please enter the event name.");
                a.name = r.get("AutomaticEventSaveName");
                return ok("The event is renamed " + a.name + ".");
            case "4":
                return saveEvent(r, a);
            default:
                throw refuse("Unknown action " + r.get("Action") + ".");
        }
    }

    private JsonObject eventJson(Automation a) {
        return s.put(new JsonObject(), "AutomaticEventSaveID", a.id, "AutomaticEventID", a.eventID, "OrganisationID", a.orgId, "UserID", a.userId,
                "AutomaticEventSaveName", a.name, "AutomaticEventInputData", a.inputData, "AutomaticEventType", EVENT_TYPES[a.eventID],
                "IsMobileNotification", a.messages.containsKey(1) ? 1 : 0, "IsEmail", a.messages.containsKey(2) ? 1 : 0,
                "IsSMS", a.messages.containsKey(3) ? 1 : 0, "IsActive", 1, "IsEnable", a.isEnable, "CreatedOn", a.createdOn, "UpdatedOn", a.updatedOn);
    }

    private JsonObject listEvents(Req r) {
        Store.User u = user(r, "automaticevents");
        JsonArray list = new JsonArray();
        for (Automation a : events) {
            if (a.orgId == u.orgId) list.add(eventJson(a));
        }
        return s.put(ok(""), "AutomaticEventsSavedList", list);
    }

    private JsonObject event(Req r) {
        Automation a = find(events, r, "AutomaticEventSaveID", "automaticevents");
        if (a.isEnable != 1) throw refuse("The event " + a.name + " is switched off. Switch it on to open it.");
        return s.put(ok(""), "SavedAutomaticEventDetails", eventJson(a),
                "SavedAutomaticEventConfigDetails", configs(a, "AutomaticEventSaveID", "AutomaticEventConfigID"));
    }

    private JsonObject alertJson(Automation a) {
        boolean due = !LocalDate.parse(a.dateTime.substring(0, 10)).isBefore(Store.today());
        return s.put(new JsonObject(), "ScheduleID", a.id, "Title", a.title, "Description", a.description, "DateTime", a.dateTime,
                "CreatedOn", a.createdOn, "IsActive", due ? 1 : 0);
    }

    private JsonObject listAlerts(Req r) {
        Store.User u = user(r, "schedulealert");
        JsonArray list = new JsonArray();
        for (Automation a : alerts) {
            if (a.orgId == u.orgId) list.add(alertJson(a));
        }
        return s.put(ok(""), "schedule_data", list);
    }

    private JsonObject alert(Req r) {
        Automation a = find(alerts, r, "ScheduleID", "schedulealert");
        return s.put(ok(""), "SavedScheduleAlertDetails", alertJson(a), "SavedScheduleAlertConfigDetails", configs(a, "ScheduleID", "ScheduleAlertConfigID"));
    }

    private JsonObject saveAlert(Req r) {
        Store.User u = user(r, "schedulealert");
        Automation a = r.has("ScheduleID") ? find(alerts, r, "ScheduleID", "schedulealert") : new Automation();
        if (!r.has("Title") || !r.has("Description")) throw refuse("Please enter the " + (r.has("Title") ? "description." : "title."));
        LocalDate day;
        try {
            day = LocalDate.parse(r.get("DateTime").length() > 10 ? r.get("DateTime").substring(0, 10) : r.get("DateTime"));
        } catch (DateTimeParseException e) {
            throw refuse("Please select the date.");
        }
        if (day.isBefore(Store.today())) throw refuse("Please select today or a later date.");
        Map<Integer, String[]> messages = readMessages(r, "ScheduleAlertConfigArray");
        if (a.id == 0) {
            a.id = store.nextId();
            a.orgId = u.orgId;
            a.userId = u.id;
            a.createdOn = Store.now();
            alerts.add(a);
        }
        a.messages.clear();
        a.messages.putAll(messages);
        a.title = r.get("Title");
        a.description = r.get("Description");
        a.dateTime = day + " 00:00:00";
        a.updatedOn = Store.now();
        return ok("The alert " + a.title + " is scheduled for " + day + ".");
    }
}
