// Stand-in for the app's PHP backend: the customer paths (cards issued, customer list and search, card details and edits).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** Customers and their cards: issuing a card in each way, listing, searching, details, edits and deleting. */
final class CustomerHandlers {
    static final int PAGE_SIZE = 10;
    static final String[] CREATE_OPTIONS = {"ShowOptionUsingProfileNumber", "ShowOptionUsingMobileNumber", "ShowOptionUsingEmail",
            "ShowOptionUsingUniqueNumber", "ShowOptionUsingQRCode"};
    private static final String EMAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    private final StubServer s;
    private final Store store;
    /** Organisation ID -> which ways of issuing a card the New Customer dialog offers (1 shown, 0 not). */
    private final Map<Integer, Map<String, Integer>> createOptions = new HashMap<>();

    CustomerHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("createcard.php", this::byProfile);
        s.on("createcardusingmobilenumber.php", this::byMobile);
        s.on("createcardusingemail.php", this::byEmail);
        s.on("createcardusinguniquenumber.php", this::byUniqueNumber);
        s.on("createcardusingscannumber.php", this::byScan);
        s.on("card_details_pagination.php", this::cards);
        s.on("card_details_pagination_search.php", this::search);
        s.on("get_create_customer_options.php", this::options);
        s.on("update_create_customer_options.php", this::updateOptions);
        s.on("card_details.php", this::deleteCard);
        s.on("update_unique_card_information.php", this::update);
        s.on("card_preference.php", this::preferences);
        s.on("notification_list.php", this::messages);
        s.on("referral_report.php", this::referrals);
    }

    /** The card as the app's CardModel reads it, with the balance that the ledger gives. */
    static JsonObject cardJson(StubServer s, Store.Card card) {
        Store store = s.store;
        JsonObject o = s.gson.toJsonTree(card).getAsJsonObject();
        Store.Org org = store.orgs.get(card.organisationID);
        int stampCards = 0, stamps = 0;
        for (Store.StampCard sc : org.stampCards) {
            int n = store.stamps(card, sc.offerCardID);
            stamps += n;
            if (n > 0) stampCards++;
        }
        boolean pointSystem = org.loyaltySystemType != LoyaltySetupHandlers.STAMPS;
        Store.Country country = store.country(card.countryID);
        return s.put(o, "Balance", pointSystem ? store.balance(card) : stamps, "LifeTime", String.valueOf(store.lifetime(card)),
                "TotalActiveCard", String.valueOf(stampCards), "CustomerSince", card.createdOn.substring(0, 10),
                "CountryName", country == null ? "" : country.countryName);
    }

    // ---- issuing a card ----

    private JsonObject issued(Store.Card card, String how) {
        return s.put(ok("A card is issued to " + (card.customerName.isEmpty() ? "the customer" : card.customerName) + " " + how + "."),
                "cardDetails", cardJson(s, card));
    }

    private int branch(Req r, Store.User u) {
        int id = r.num("BranchID", 0);
        for (Store.Branch b : store.branchesOf(u)) {
            if (b.branchID == id) return id;
        }
        throw refuse("You cannot issue cards at this branch.");
    }

    private Store.Customer customer(Predicate<Store.Customer> same, String name, String email, String mobile) {
        for (Store.Customer c : store.customers.values()) {
            if (same.test(c)) return c;
        }
        return store.newCustomer(name, email, mobile);
    }

    private void unused(Store.User u, Predicate<Store.Card> taken, String message) {
        for (Store.Card c : store.cardsOf(store.admin(store.orgs.get(u.orgId)))) {
            if (taken.test(c)) throw refuse(message);
        }
    }

    private JsonObject byProfile(Req r) {
        Store.User u = s.auth(r);
        int branchID = branch(r, u);
        String profile = r.get("UserProfileID");
        Store.Customer who = store.customerByProfile(profile);
        if (who == null) throw refuse("No Reward Cards customer has the profile number " + profile + ".");
        unused(u, c -> c.userID == who.userID, who.customerName + " already has a card of your business.");
        return issued(store.newCard(u, branchID, who, null), "from the profile number " + profile);
    }

    private JsonObject byMobile(Req r) {
        Store.User u = s.auth(r);
        int branchID = branch(r, u);
        String mobile = r.get("ContactNumber").replaceAll("[\\s-]", ""), name = r.get("Name");
        Store.Country country = store.country(r.num("CountryID", 0));
        if (country == null) throw refuse("Please choose the country of the mobile number.");
        if (!mobile.matches(country.numberRegularExpression)) throw refuse("Please enter a valid mobile number for " + country.countryName + ".");
        unused(u, c -> c.contactNumber.equals(mobile) && c.countryID == country.countryID,
                "A customer with the mobile number " + country.callingCode + " " + mobile + " already has a card.");
        Store.Customer who = customer(c -> c.contactNumber.equals(mobile), name, "", mobile);
        Store.Card card = store.newCard(u, branchID, who, null);
        card.customerName = name;
        card.countryID = country.countryID;
        card.countryCode = country.callingCode;
        return issued(card, "with the mobile number " + country.callingCode + " " + mobile);
    }

    private JsonObject byEmail(Req r) {
        Store.User u = s.auth(r);
        int branchID = branch(r, u);
        String email = r.get("Email").toLowerCase(Locale.ROOT), name = r.get("Name");
        if (!email.matches(EMAIL)) throw refuse("Please enter a valid e-mail address.");
        unused(u, c -> c.email.equalsIgnoreCase(email), "A customer with the e-mail address " + email + " already has a card.");
        Store.Customer who = customer(c -> c.email.equalsIgnoreCase(email), name, email, "");
        Store.Card card = store.newCard(u, branchID, who, null);
        card.customerName = name;
        return issued(card, "with the e-mail address " + email);
    }

    private JsonObject byUniqueNumber(Req r) {
        Store.User u = s.auth(r);
        int branchID = branch(r, u);
        String unique = r.get("UniqueNumber");
        if (unique.isEmpty()) throw refuse("Please enter the unique number or ID.");
        unused(u, c -> c.uniqueNumber.equalsIgnoreCase(unique), "A customer with the unique number " + unique + " already has a card.");
        Store.Card card = store.newCard(u, branchID, store.newCustomer(r.get("Name"), "", ""), null);
        card.uniqueNumber = unique;
        return issued(card, "with the unique number " + unique);
    }

    private JsonObject byScan(Req r) {
        Store.User u = s.auth(r);
        int branchID = branch(r, u);
        String code = r.get("CardNumber");
        if (code.isEmpty()) throw refuse("Please scan the customer's QR code.");
        unused(u, c -> c.cardNumber.equalsIgnoreCase(code), "The code " + code + " is already the number of a card.");
        return issued(store.newCard(u, branchID, store.newCustomer(r.get("Name"), "", ""), code), "with the code " + code);
    }

    // ---- the customer list, its search and one card ----

    private JsonObject cards(Req r) {
        Store.User u = s.auth(r);
        switch (r.get("action")) {
            case "getallcardusers":
                return page(r, store.cardsOf(u));
            case "getcarddetails":
                return details(r, u);
            case "getupcomingweekbirthdayusers":
                return birthdays(r, u);
            default:
                throw refuse("Unknown action " + r.get("action") + ".");
        }
    }

    private JsonObject page(Req r, List<Store.Card> all) {
        int pages = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.max(1, r.num("CurrentPage", 1));
        JsonArray list = new JsonArray();
        for (Store.Card c : all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE))) {
            list.add(cardJson(s, c));
        }
        return s.put(ok(""), "cards", list, "CurrentPage", String.valueOf(page), "TotalPage", String.valueOf(pages),
                "TotalCustomer", all.size());
    }

    private JsonObject search(Req r) {
        Store.User u = s.auth(r);
        String text = r.get("SearchText").toLowerCase(Locale.ROOT);
        List<Store.Card> found = new ArrayList<>();
        for (Store.Card c : store.cardsOf(u)) {
            String all = String.join("\n", c.customerName, c.cardNumber, c.profileNumber, c.uniqueNumber, c.contactNumber,
                    c.countryCode + c.contactNumber, c.email).toLowerCase(Locale.ROOT);
            if (all.contains(text)) found.add(c);
        }
        return page(r, found);
    }

    private Store.Card card(Req r, Store.User u) {
        Store.Card card = store.card(u.orgId, r.num("CardID", 0));
        if (card == null || !store.cardsOf(u).contains(card)) throw refuse("This customer's card is no longer there.");
        return card;
    }

    private JsonObject details(Req r, Store.User u) {
        Store.Card card = card(r, u);
        Store.Org org = store.orgs.get(u.orgId);
        List<Store.Entry> points = new ArrayList<>();
        for (Store.Entry e : store.entries(card)) {
            if (e.offerCardID == 0) points.add(e);
        }
        int pages = Math.max(1, (points.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.max(1, r.num("CurrentPage", 1));
        JsonArray history = new JsonArray();
        for (Store.Entry e : points.subList(Math.min(points.size(), (page - 1) * PAGE_SIZE), Math.min(points.size(), page * PAGE_SIZE))) {
            JsonObject o = s.gson.toJsonTree(e).getAsJsonObject();
            Store.User by = store.users.get(e.userID);
            s.put(o, "Stamps", e.points, "StampedOn", e.date, "InvoiceAmount", e.amount, "Username", by == null ? "" : by.name);
            history.add(o);
        }
        return s.put(ok(""), "cardDetails", cardJson(s, card), "cardPreferenceDetails", card.preferences, "pointbasecardstamp", history,
                "stampcard", stampCards(org, card), "CurrentPage", String.valueOf(page), "TotalPage", String.valueOf(pages),
                "IsMessageCreditAvailable", "1");
    }

    /** The organisation's stamp cards with this card's stamps and the invoices of its rewards. */
    private JsonArray stampCards(Store.Org org, Store.Card card) {
        JsonArray list = new JsonArray();
        for (Store.StampCard sc : org.stampCards) list.add(RewardHandlers.stampCard(s, card, sc));
        return list;
    }

    private JsonObject birthdays(Req r, Store.User u) {
        int days = r.num("NDays", 7);
        if (days < 1 || days > 365) throw refuse("Please enter a number of days from 1 to 365.");
        if (!r.has("CurrentPage")) return ok("Birthdays in the next " + days + " days are listed.");
        LocalDate today = Store.today();
        List<Store.Card> found = new ArrayList<>();
        for (Store.Card c : store.cardsOf(u)) {
            MonthDay birthday = birthday(c.dateOfBirth);
            if (birthday == null) continue;
            LocalDate next = birthday.atYear(today.getYear());
            if (next.isBefore(today)) next = birthday.atYear(today.getYear() + 1);
            if (!next.isAfter(today.plusDays(days))) found.add(c);
        }
        JsonObject page = page(r, found);
        page.add("UserHaveBdayNextNDays", page.remove("cards"));
        return page;
    }

    private static MonthDay birthday(String date) {
        for (String pattern : new String[]{"yyyy-MM-dd", "dd-MM-yyyy"}) {
            try {
                return MonthDay.from(LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date, DateTimeFormatter.ofPattern(pattern)));
            } catch (DateTimeParseException e) {
                // the next pattern
            }
        }
        return null;
    }

    // ---- changing and deleting a card, its preferences, messages and referrals ----

    private JsonObject deleteCard(Req r) {
        Store.User u = s.auth(r);
        if ("getallcardusers".equals(r.get("action"))) {
            JsonArray all = new JsonArray();
            for (Store.Card c : store.cardsOf(u)) all.add(cardJson(s, c));
            return s.put(ok(""), "cards", all);
        }
        if (!"deletecard".equals(r.get("action"))) throw refuse("Unknown action " + r.get("action") + ".");
        Store.Card card = card(r, u);
        store.deleteCard(card);
        return ok("The customer " + card.customerName + " is deleted.");
    }

    /** The card whose code was scanned (or whose number was given), before a reward, redeem or cash coupon. */
    private JsonObject update(Req r) {
        Store.User u = s.auth(r);
        Store.Card card = card(r, u);
        String name = r.get("Name"), email = r.get("Email").toLowerCase(Locale.ROOT), mobile = r.get("ContactNumber").replaceAll("[\\s-]", "");
        String unique = r.get("UniqueNumber");
        Store.Country country = store.country(r.num("CountryID", card.countryID));
        if (name.isEmpty()) throw refuse("Please enter the customer's name.");
        if (!email.isEmpty() && !email.matches(EMAIL)) throw refuse("Please enter a valid e-mail address.");
        if (!mobile.isEmpty() && (country == null || !mobile.matches(country.numberRegularExpression))) {
            throw refuse("Please enter a valid mobile number" + (country == null ? "." : " for " + country.countryName + "."));
        }
        unused(u, c -> c != card && !email.isEmpty() && c.email.equalsIgnoreCase(email), "A customer with the e-mail address " + email + " already has a card.");
        unused(u, c -> c != card && !mobile.isEmpty() && c.contactNumber.equals(mobile) && country != null && c.countryID == country.countryID,
                "A customer with the mobile number " + (country == null ? "" : country.callingCode + " ") + mobile + " already has a card.");
        unused(u, c -> c != card && !unique.isEmpty() && c.uniqueNumber.equalsIgnoreCase(unique), "A customer with the unique number " + unique + " already has a card.");
        card.customerName = name;
        card.email = email;
        card.contactNumber = mobile;
        card.uniqueNumber = unique;
        if (!mobile.isEmpty()) {
            card.countryID = country.countryID;
            card.countryCode = country.callingCode;
        }
        card.gender = r.get("Gender");
        card.dateOfBirth = r.get("DateOfBirth");
        card.maritalStatus = r.get("MaritalStatus");
        card.marriageAnniversaryDate = r.get("MarriageAnniversaryDate");
        card.profession = r.get("Profession");
        card.address = r.get("Address");
        card.postcode = r.get("Postcode");
        return ok("The details of " + name + " are saved.");
    }

    private JsonObject preferences(Req r) {
        Store.User u = s.auth(r);
        if (!"update_card_preference_detail".equals(r.get("action"))) throw refuse("Unknown action " + r.get("action") + ".");
        Store.Card card = card(r, u);
        JsonObject chosen;
        try {
            chosen = s.gson.fromJson(r.get("CardPreferenceObject"), JsonObject.class);
        } catch (JsonParseException e) {
            chosen = null;
        }
        if (chosen == null) throw refuse("The preferences could not be read.");
        for (String key : Store.PREFERENCES) {
            if (chosen.has(key)) card.preferences.put(key, "1".equals(chosen.get(key).getAsString()) ? 1 : 0);
        }
        return ok("The communication preferences of " + card.customerName + " are saved.");
    }

    private JsonObject messages(Req r) {
        Store.Card card = card(r, s.auth(r));
        List<Store.CardMessage> list = new ArrayList<>();
        for (Store.CardMessage m : store.cardMessages) {
            if (m.cardID == card.cardID && m.type.equals(r.get("type"))) list.add(0, m);
        }
        JsonArray out = new JsonArray();
        for (Store.CardMessage m : list) {
            out.add(s.put(s.gson.toJsonTree(m).getAsJsonObject(), "CardNumber", card.cardNumber, "CustomerName", card.customerName));
        }
        return s.put(ok(""), "notification_list", out);
    }

    private JsonObject referrals(Req r) {
        Store.User u = s.auth(r);
        Store.Card card = card(r, u);
        List<Store.Referral> list = new ArrayList<>();
        for (Store.Referral x : store.referrals) {
            if (x.cardID == card.cardID) list.add(x);
        }
        return s.put(ok(""), "reports", list);
    }

    /** A card's holder (by e-mail or mobile) brings a friend, as the customer app would: the friend joins the holder's
     *  business with the holder's referral and gets a card, and the holder's card earns the referral offer. */
    void refer(String holder, String name, String email) {
        Store.Card by = null;
        for (Store.Card c : store.cards.values()) {
            if (by == null && (c.email.equalsIgnoreCase(holder) || c.contactNumber.equals(holder))) by = c;
        }
        if (by == null) throw new IllegalArgumentException("No card has the e-mail address or mobile number " + holder + ".");
        Store.Org org = store.orgs.get(by.organisationID);
        Store.ReferralOffer offer = store.offersOf(org.id).referralOffer;
        if (offer == null) throw new IllegalArgumentException(org.brandName + " has no referral offer.");
        for (Store.Card c : store.cards.values()) {
            if (c.organisationID == org.id && c.email.equalsIgnoreCase(email)) throw new IllegalArgumentException(email + " already has a card.");
        }
        Store.Card card = store.newCard(store.admin(org), by.branchID, customer(c -> c.email.equalsIgnoreCase(email), name, email, ""), null);
        card.customerName = name;
        Store.Referral x = new Store.Referral();
        x.cardID = by.cardID;
        x.referralOfferID = offer.referralOfferID;
        x.referralOfferCardID = store.nextId();
        x.referUserCustomerName = name;
        x.referUserProfileNumber = card.profileNumber;
        x.referByCustomerName = by.customerName;
        x.referByProfileNumber = by.profileNumber;
        x.createdOn = Store.now();
        store.referrals.add(x);
    }

    // ---- which ways of issuing a card the New Customer dialog offers ----

    private Map<String, Integer> optionsOf(int orgId) {
        return createOptions.computeIfAbsent(orgId, id -> {
            Map<String, Integer> m = new LinkedHashMap<>();
            for (String key : CREATE_OPTIONS) m.put(key, 1);
            return m;
        });
    }

    private JsonObject options(Req r) {
        Store.User u = s.auth(r);
        JsonObject o = s.gson.toJsonTree(optionsOf(u.orgId)).getAsJsonObject();
        o.addProperty("OrganisationID", u.orgId);
        return s.put(ok(""), "CreateNewCustomerOptions", o);
    }

    private JsonObject updateOptions(Req r) {
        Store.User u = s.auth(r);
        if (!u.admin) throw refuse("Only the administrator can change the new-customer options.");
        Map<String, Integer> chosen = new LinkedHashMap<>();
        for (String key : CREATE_OPTIONS) chosen.put(key, r.num(key, 0) == 1 ? 1 : 0);
        if (!chosen.containsValue(1)) throw refuse("Please keep at least one way to add a new customer.");
        optionsOf(u.orgId).putAll(chosen);
        return ok("The new-customer options are saved.");
    }
}
