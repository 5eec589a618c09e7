// Stand-in for the app's PHP backend: the loyalty set-up paths (points or stamp cards).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** Choosing and setting up the loyalty system: points per amount or stamp cards. */
final class LoyaltySetupHandlers {
    static final int POINTS = 1, STAMPS = 2, MAX_STAMPS = 999;

    private final StubServer s;
    private final Store store;

    LoyaltySetupHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("update_loyalty_system_details.php", this::loyaltySystem);
        s.on("get_loyalty_points_amount.php", this::pointsAmount);
        s.on("point_loyalty_system_settings.php", this::setPointsAmount);
        s.on("update_registrationstatuscode.php", this::skipConfig);
        s.on("stamp_card.php", this::stampCard);
    }

    private Store.Org adminOrg(Req r) {
        Store.User u = s.auth(r);
        if (!u.admin) throw refuse("Only the administrator can change the loyalty system.");
        return store.orgs.get(u.orgId);
    }

    private JsonObject loyaltySystem(Req r) {
        Store.Org org = adminOrg(r);
        if (!r.has("LoyaltySystemType")) {
            int amount = r.num("PointLoyaltySystemAmount", 0);
            if (amount <= 0) throw refuse("Please enter the amount as a whole number above 0.");
            org.pointLoyaltySystemAmount = amount;
            org.pointTnc = r.get("Tnc");
            org.loyaltyPoints = "1"; // one point per this amount spent, as point_loyalty_system_settings.php keeps it
            org.loyaltyAmount = amount;
            return s.put(ok("Your point system is saved."), "PointLoyaltySystemAmount", amount, "TermsAndConditionsText", org.pointTnc);
        }
        int type = r.num("LoyaltySystemType", 0);
        if (type != POINTS && type != STAMPS) throw refuse("Please choose stamp cards or points.");
        org.loyaltySystemType = type;
        if (r.num("IsCalledFromRegistration", 0) == 1) org.advance(Store.LOYALTY_CHOICE, Store.LOYALTY_CONFIG);
        return s.put(ok("Your loyalty system is saved."), "LoyaltySystemType", type, "RegistrationStatusCode", org.status);
    }

    private JsonObject pointsAmount(Req r) {
        Store.Org org = store.orgs.get(s.auth(r).orgId);
        Store.Country country = store.country(org.countryId);
        return s.put(ok(""), "LoyaltyPoints", org.loyaltyPoints, "LoyaltyAmount", org.loyaltyAmount,
                "ShortCode", country == null ? null : country.shortCode);
    }

    private JsonObject setPointsAmount(Req r) {
        Store.Org org = adminOrg(r);
        if (!"setLoyeltyPointsAndAmount".equals(r.get("action"))) throw refuse("Unknown action " + r.get("action") + ".");
        double points;
        try {
            points = Double.parseDouble(r.get("LoyaltyPoints"));
        } catch (NumberFormatException e) {
            points = 0;
        }
        if (points <= 0) throw refuse("Please enter the points as a number above 0.");
        int amount = r.num("LoyaltyAmount", org.loyaltyAmount);
        if (amount <= 0) throw refuse("Please enter the amount as a whole number above 0.");
        org.loyaltyPoints = r.get("LoyaltyPoints");
        org.loyaltyAmount = amount;
        if (r.num("IsCalledFromRegistration", 0) == 1) org.advance(Store.LOYALTY_CONFIG, Store.INTRODUCE);
        return s.put(ok("Customers now earn " + org.loyaltyPoints + " points per " + amount + "."), "LoyaltyPoints", org.loyaltyPoints,
                "LoyaltyAmount", amount, "RegistrationStatusCode", org.status);
    }

    private JsonObject skipConfig(Req r) {
        Store.Org org = adminOrg(r);
        if ("true".equals(r.get("IsCalledFromRegistration"))) org.advance(Store.LOYALTY_CONFIG, Store.INTRODUCE);
        return s.put(ok(""), "RegistrationStatusCode", org.status);
    }

    private JsonObject stampCard(Req r) {
        String action = r.get("action");
        if ("getallstampcardbyorganisation".equals(action)) return s.put(ok(""), "stampCardList", store.orgs.get(s.auth(r).orgId).stampCards);
        Store.Org org = adminOrg(r);
        Store.StampCard card = null;
        if (!"createstampcard".equals(action)) {
            for (Store.StampCard c : org.stampCards) {
                if (String.valueOf(c.offerCardID).equals(r.get("OfferCardID"))) card = c;
            }
            if (card == null) throw refuse("No stamp card has this ID.");
        }
        switch (action) {
            case "deletestampcard":
                org.stampCards.remove(card);
                Store.Offers offers = store.offersOf(org.id);
                if (offers.signupOfferCardID == card.offerCardID) offers.signupOfferCardID = offers.signupOfferStamps = 0;
                return ok("The stamp card " + card.offerCardName + " is deleted.");
            case "createstampcard":
                boolean fromRegistration = r.num("IsCalledFromRegistration", 0) == 1;
                if (!fromRegistration) s.checkPackage(org, "stampoffer");
                card = new Store.StampCard();
                card.offerCardID = store.nextId();
                card.createdOn = Store.now();
                fillStampCard(card, r);
                org.stampCards.add(card);
                if (fromRegistration) org.advance(Store.LOYALTY_CONFIG, Store.INTRODUCE);
                return s.put(ok("Your stamp card " + card.offerCardName + " is created."), "OfferCardID", card.offerCardID,
                        "OfferCardName", card.offerCardName, "RegistrationStatusCode", org.status);
            case "updatestampcard":
                fillStampCard(card, r);
                return s.put(ok("Your stamp card " + card.offerCardName + " is updated."), "OfferCardID", card.offerCardID,
                        "OfferCardName", card.offerCardName);
            default:
                throw refuse("Unknown action " + action + ".");
        }
    }

    private JsonArray offersOf(Req r) {
        JsonArray offers = s.gson.fromJson(r.get("Offers"), JsonArray.class);
        return offers == null ? new JsonArray() : offers;
    }

    private void fillStampCard(Store.StampCard card, Req r) {
        if (!r.has("OfferCardName")) throw refuse("Please enter the stamp card title.");
        List<Store.StampOffer> offers = new ArrayList<>();
        int total = 0;
        try {
            for (JsonElement e : offersOf(r)) {
                JsonObject o = e.getAsJsonObject();
                Store.StampOffer offer = new Store.StampOffer();
                offer.offerID = o.has("OfferID") ? o.get("OfferID").getAsInt() : 0;
                if (offer.offerID <= 0) offer.offerID = store.nextId();
                offer.offerName = o.has("OfferName") ? o.get("OfferName").getAsString().trim() : "";
                offer.stamps = o.has("Stamps") ? o.get("Stamps").getAsInt() : 0;
                offer.sortOrder = o.has("SortOrder") ? o.get("SortOrder").getAsInt() : offers.size() + 1;
                offer.createdOn = o.has("CreatedOn") ? o.get("CreatedOn").getAsString() : Store.now();
                if (offer.offerName.isEmpty() || offer.stamps <= 0) throw refuse("Each offer needs a name and a number of stamps above 0.");
                total += offer.stamps;
                offers.add(offer);
            }
        } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            throw refuse("The offers could not be read.");
        }
        if (offers.isEmpty()) throw refuse("Please add at least one offer.");
        if (total > MAX_STAMPS) throw refuse("A stamp card can have at most " + MAX_STAMPS + " stamps.");
        if (r.num("NumberOfStamps", total) != total) throw refuse("The number of stamps does not match the offers.");
        card.offerCardName = r.get("OfferCardName");
        card.numberOfStamps = total;
        card.offers = offers;
        card.tnc = r.get("Tnc");
        card.expiryDuration = r.get("ExpiryDuration");
        card.expiryDurationType = r.num("ExpiryDurationType", 0);
        card.backgroundColor = r.get("BackgroundColor", card.backgroundColor);
        card.emptyStampBackgroundColor = r.get("EmptyStampBackgroundColor", card.emptyStampBackgroundColor);
        card.filledStampBackgroundColor = r.get("FilledStampBackgroundColor", card.filledStampBackgroundColor);
        Store.Upload image = r.file("StampImage");
        if (image != null) card.stampImage = s.keep(image);
    }
}
