// Stand-in for the app's PHP backend: the offer paths (reward/redeem, promotional, sign-up, referral, points to coupon) and points expiry.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.DateTimeException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** The organisation's offers and the settings of its points; kept in Store.Offers for the reward and redeem paths. */
final class OfferHandlers {
    static final int REFERRAL_POINTS = 1, REFERRAL_STAMPS = 2, REFERRAL_DISCOUNT = 3, REFERRAL_GIFT = 4;
    static final String[] REFERRAL_TYPES = {"", "Points", "Stamps", "Discount", "Gift"};
    /** Currency of each country of Store.countries, by its id: sign and ISO code. */
    private static final String[][] CURRENCIES = {{}, {"£", "GBP"}, {"€", "EUR"}, {"$", "USD"}, {"$", "CAD"}, {"$", "AUD"},
            {"₹", "INR"}, {"€", "EUR"}, {"€", "EUR"}, {"€", "EUR"}, {"د.إ", "AED"}, {"R", "ZAR"}};

    private final StubServer s;
    private final Store store;

    OfferHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("normal_offer.php", this::normalOffer);
        s.on("promotional_offer.php", this::promotionalOffer);
        s.on("signup_offer.php", this::signupPoints);
        s.on("get_offer_card_list.php", this::signupCards);
        s.on("save_signup_offers.php", this::saveSignupStamps);
        s.on("delete_signup_offer.php", this::deleteSignup);
        s.on("get_referral_offer.php", this::referralOffer);
        s.on("save_referral_offer.php", this::saveReferralOffer);
        s.on("delete_referral_offer.php", this::deleteReferralOffer);
        s.on("get_referral_points_config.php", this::referralPoints);
        s.on("save_referral_points_config.php", this::saveReferralPoints);
        s.on("delete_referral_points_config.php", this::deleteReferralPoints);
        s.on("update_organisation_expirydays.php", this::pointsExpiry);
        s.on("currency_list.php", this::currencies);
        s.on("get_points_to_coupon.php", this::pointsToCoupon);
        s.on("save_points_to_coupon.php", this::savePointsToCoupon);
        s.on("delete_points_to_coupon.php", this::deletePointsToCoupon);
    }

    /** The organisation of the session, after the package check of the feature. */
    private Store.Org org(Req r, String featureKey) {
        Store.Org org = store.orgs.get(s.auth(r).orgId);
        s.checkPackage(org, featureKey);
        return org;
    }

    /** As org(), for changes: only the administrator may make them. */
    private Store.Org adminOrg(Req r, String featureKey) {
        if (!s.auth(r).admin) throw refuse("Only the administrator can change the offers.");
        return org(r, featureKey);
    }

    private static LocalDate date(Req r, String key, String missing) {
        String[] ymd = r.get(key).split("[ T]")[0].split("-");
        try {
            if (ymd.length == 3) return LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        } catch (NumberFormatException | DateTimeException e) {
            // refused below
        }
        throw refuse(missing);
    }

    /** Start and end as stored ("yyyy-MM-dd HH:mm:ss"); the end may not come before the start. */
    private static String[] period(Req r) {
        LocalDate start = date(r, "StartDate", "Please choose the start date.");
        LocalDate end = date(r, "EndDate", "Please choose the end date.");
        if (end.isBefore(start)) throw refuse("The end date can't be before the start date.");
        return new String[]{start + " 00:00:00", end + " 23:59:59"};
    }

    private static long whole(Req r, String key, String message) {
        try {
            long n = Long.parseLong(r.get(key));
            if (n >= 1) return n;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw refuse(message);
    }

    private static <T> T byId(List<T> list, java.util.function.ToIntFunction<T> id, String wanted, String missing) {
        for (T t : list) {
            if (String.valueOf(id.applyAsInt(t)).equals(wanted)) return t;
        }
        throw refuse(missing);
    }

    // ---- reward and redeem (normal) offers

    private JsonObject normalOffer(Req r) {
        Store.Org org = adminOrg(r, "offers");
        List<Store.NormalOffer> list = store.offersOf(org.id).normalOffers;
        String action = r.get("action");
        Store.NormalOffer offer = "createnormaloffer".equals(action) ? new Store.NormalOffer()
                : byId(list, o -> o.offerID, r.get("OfferID"), "No offer has this ID.");
        switch (action) {
            case "deletenormaloffer":
                list.remove(offer);
                return ok("The offer " + offer.offerName + " is deleted.");
            case "createnormaloffer":
            case "updatenormaloffer":
                if (!r.has("OfferName")) throw refuse("Please enter the offer title.");
                int type = r.num("Type", -1);
                if (type != 0 && type != 1) throw refuse("Please say whether this is a reward or a redeem offer.");
                long stamps = type == 0 ? whole(r, "Stamps", "Please enter the points or stamps the offer costs, 1 or more.") : 0;
                String[] period = period(r);
                if (!r.has("Tnc")) throw refuse("Please enter the terms and conditions.");
                offer.offerName = r.get("OfferName");
                offer.type = type;
                offer.stamps = (int) Math.min(stamps, Integer.MAX_VALUE);
                offer.startDate = period[0];
                offer.endDate = period[1];
                offer.tnc = r.get("Tnc");
                if (offer.offerID == 0) {
                    offer.offerID = store.nextId();
                    offer.createdOn = Store.now();
                    list.add(offer);
                    return s.put(ok("Your offer " + offer.offerName + " is created."), "OfferID", offer.offerID);
                }
                return s.put(ok("Your offer " + offer.offerName + " is updated."), "OfferID", offer.offerID);
            default:
                throw refuse("Unknown action " + action + ".");
        }
    }

    // ---- promotional (display) offers

    private JsonObject promotionalOffer(Req r) {
        String action = r.get("action");
        if ("getlist".equals(action)) return s.put(ok(""), "promotionaloffers", store.offersOf(org(r, "promotionaloffers").id).promotionalOffers);
        Store.Org org = adminOrg(r, "promotionaloffers");
        List<Store.PromotionalOffer> list = store.offersOf(org.id).promotionalOffers;
        Store.PromotionalOffer offer = "add".equals(action) ? new Store.PromotionalOffer()
                : byId(list, o -> o.promotionalOfferID, r.get("PromotionalOfferID"), "No promotional offer has this ID.");
        switch (action) {
            case "delete":
                list.remove(offer);
                return ok("The promotional offer " + offer.title + " is deleted.");
            case "add":
            case "edit":
                Store.Upload image = r.file("Image");
                if (image == null && offer.image == null) throw refuse("Please upload the offer image.");
                if (!r.has("Title")) throw refuse("Please enter the offer title.");
                String[] period = period(r);
                if (!r.has("Tnc")) throw refuse("Please enter the terms and conditions.");
                int toAll = r.num("PublishToAll", 0);
                if (toAll != 0 && !r.has("CountryIDs")) throw refuse("Please choose at least one country.");
                for (String id : r.get("CountryIDs").split(",")) {
                    if (!id.isEmpty() && (!id.matches("\\d{1,9}") || store.country(Integer.parseInt(id)) == null)) throw refuse("No country has the ID " + id + ".");
                }
                offer.title = r.get("Title");
                offer.startDate = period[0];
                offer.endDate = period[1];
                offer.tnc = r.get("Tnc");
                offer.redirectURL = r.get("RedirectURL");
                offer.publishToAll = toAll == 0 ? 0 : 1;
                offer.countryIDs = toAll == 0 ? "" : r.get("CountryIDs");
                if (image != null) offer.image = s.keep(image);
                if (offer.promotionalOfferID == 0) {
                    offer.promotionalOfferID = store.nextId();
                    offer.createdOn = Store.now();
                    list.add(0, offer);
                    return ok("Your promotional offer " + offer.title + " is published.");
                }
                return ok("Your promotional offer " + offer.title + " is updated.");
            default:
                throw refuse("Unknown action " + action + ".");
        }
    }

    // ---- sign-up offer: points (point system) or stamps on a stamp card (stamp system)

    private JsonObject signupPoints(Req r) {
        String action = r.get("action");
        if ("getSignupOfferPoint".equals(action)) {
            return s.put(ok(""), "SignupOfferPoint", store.offersOf(org(r, "offers").id).signupOfferPoint);
        }
        if (!"updateSignupOffer".equals(action)) throw refuse("Unknown action " + action + ".");
        Store.Offers offers = store.offersOf(adminOrg(r, "offers").id);
        offers.signupOfferPoint = whole(r, "SignupOfferPoint", "Please enter the sign-up points, 1 or more.");
        return ok("New customers now get " + offers.signupOfferPoint + " points when they sign up.");
    }

    private JsonObject signupCards(Req r) {
        Store.Org org = org(r, "offers");
        Store.Offers offers = store.offersOf(org.id);
        return s.put(ok(""), "OfferCards", cards(org), "SignupOfferCardID", offers.signupOfferCardID, "SignupOfferStamps", offers.signupOfferStamps);
    }

    private JsonArray cards(Store.Org org) {
        JsonArray cards = new JsonArray();
        for (Store.StampCard c : org.stampCards) cards.add(s.put(new JsonObject(), "OfferCardID", c.offerCardID, "OfferCardName", c.offerCardName));
        return cards;
    }

    private Store.StampCard card(Store.Org org, String id) {
        return byId(org.stampCards, c -> c.offerCardID, id, "Please choose one of your stamp cards.");
    }

    private JsonObject saveSignupStamps(Req r) {
        Store.Org org = adminOrg(r, "offers");
        Store.StampCard card = card(org, r.get("OfferCardID"));
        long stamps = whole(r, "Stamps", "Please enter the sign-up stamps, 1 or more.");
        if (stamps > card.numberOfStamps) throw refuse("The card " + card.offerCardName + " has only " + card.numberOfStamps + " stamps.");
        Store.Offers offers = store.offersOf(org.id);
        offers.signupOfferCardID = card.offerCardID;
        offers.signupOfferStamps = (int) stamps;
        return ok("New customers now get " + stamps + " stamps on " + card.offerCardName + " when they sign up.");
    }

    private JsonObject deleteSignup(Req r) {
        Store.Offers offers = store.offersOf(adminOrg(r, "offers").id);
        offers.signupOfferPoint = 0;
        offers.signupOfferCardID = 0;
        offers.signupOfferStamps = 0;
        return ok("The sign-up offer is deleted.");
    }

    // ---- one-off referral offer

    private JsonObject referralOffer(Req r) {
        Store.Org org = org(r, "oneoffreferraloffer");
        JsonArray types = new JsonArray();
        for (int id = REFERRAL_POINTS; id <= REFERRAL_GIFT; id++) {
            int system = id == REFERRAL_POINTS ? LoyaltySetupHandlers.POINTS : id == REFERRAL_STAMPS ? LoyaltySetupHandlers.STAMPS : 0;
            if (system != 0 && system != org.loyaltySystemType) continue;
            types.add(s.put(new JsonObject(), "ReferralOfferTypeMasterID", id, "ReferralOfferTypeName", REFERRAL_TYPES[id], "IsActive", 1,
                    "LoyaltySystemType", system));
        }
        Store.ReferralOffer offer = store.offersOf(org.id).referralOffer;
        return s.put(ok(""), "ReferralOfferTypeMaster", types, "ReferralOffers", offer == null ? new ArrayList<>() : Arrays.asList(offer),
                "OfferCards", cards(org), "OfferCardID", offer == null ? 0 : offer.offerCardID);
    }

    private JsonObject saveReferralOffer(Req r) {
        Store.Org org = adminOrg(r, "oneoffreferraloffer");
        if (!r.has("ReferralOfferName")) throw refuse("Please enter the offer title.");
        int type = r.num("ReferralOfferTypeID", 0);
        if (type < REFERRAL_POINTS || type > REFERRAL_GIFT) throw refuse("Please choose the offer type.");
        if (type == REFERRAL_GIFT) {
            if (!r.has("ReferralOfferValue")) throw refuse("Please enter the gift.");
        } else {
            whole(r, "ReferralOfferValue", "Please enter the " + REFERRAL_TYPES[type].toLowerCase() + " as a whole number, 1 or more.");
        }
        int cardId = 0;
        if (type == REFERRAL_STAMPS) cardId = card(org, r.get("OfferCardID")).offerCardID;
        Store.Offers offers = store.offersOf(org.id);
        Store.ReferralOffer offer = offers.referralOffer;
        if (offer == null) {
            offer = new Store.ReferralOffer();
            offer.referralOfferID = store.nextId();
            offer.organisationID = org.id;
            offer.createdOn = Store.now();
        }
        offer.referralOfferName = r.get("ReferralOfferName");
        offer.referralOfferTypeID = type;
        offer.referralOfferValue = r.get("ReferralOfferValue");
        offer.offerCardID = cardId;
        offer.updatedOn = Store.now();
        boolean created = offers.referralOffer == null;
        offers.referralOffer = offer;
        return ok("Your referral offer " + offer.referralOfferName + " is " + (created ? "saved." : "updated."));
    }

    private JsonObject deleteReferralOffer(Req r) {
        Store.Offers offers = store.offersOf(adminOrg(r, "oneoffreferraloffer").id);
        if (offers.referralOffer == null || offers.referralOffer.referralOfferID != r.num("ReferralOfferID", 0)) {
            throw refuse("No referral offer has this ID.");
        }
        offers.referralOffer = null;
        return ok("The referral offer is deleted.");
    }

    // ---- recurring referral offer: a percentage of the referred customer's points

    private JsonObject referralPoints(Req r) {
        Store.Org org = org(r, "recurringreferraloffer");
        JsonObject config = s.put(new JsonObject(), "OrganisationID", org.id, "OrganisationConfigKey", "ReferralPointsPercentage",
                "OrganisationConfigValue", String.valueOf(store.offersOf(org.id).referralPointsPercent));
        JsonArray list = new JsonArray();
        list.add(config);
        return s.put(ok(""), "organisationconfig", list);
    }

    private JsonObject saveReferralPoints(Req r) {
        Store.Offers offers = store.offersOf(adminOrg(r, "recurringreferraloffer").id);
        long percent = whole(r, "RPC_Points", "Please enter a valid offer percentage.");
        if (percent > 100) throw refuse("The offer percentage can be at most 100.");
        offers.referralPointsPercent = percent;
        return ok("Referrers now earn " + percent + "% of the points their friends earn.");
    }

    private JsonObject deleteReferralPoints(Req r) {
        store.offersOf(adminOrg(r, "recurringreferraloffer").id).referralPointsPercent = 0;
        return ok("The recurring referral offer is deleted.");
    }

    // ---- points expiry

    private JsonObject pointsExpiry(Req r) {
        if (!s.auth(r).admin) throw refuse("Only the administrator can change when points expire.");
        Store.Offers offers = store.offersOf(s.auth(r).orgId);
        int type = r.num("PointsExpiryDurationType", -1), duration = r.num("PointsExpiryDuration", -1);
        if (type < 0 || type > 2) throw refuse("Please choose when points expire.");
        if (type > 0 && duration < 1) throw refuse(type == 1 ? "Please enter valid days." : "Please enter valid months.");
        int days = type == 1 ? duration : duration * 30, before = offers.pointsExpiryDurationType == 1 ? offers.pointsExpiryDuration
                : offers.pointsExpiryDuration * 30;
        if (type > 0 && offers.pointsExpiryDurationType > 0 && days < before) {
            throw refuse("Points can't expire sooner than before (" + before + " days).");
        }
        offers.pointsExpiryDurationType = type;
        offers.pointsExpiryDuration = type == 0 ? 0 : duration;
        return s.put(ok("Updated successfully."), "PointsExpiryDuration", String.valueOf(offers.pointsExpiryDuration),
                "PointsExpiryDurationType", type);
    }

    // ---- points to coupon

    private JsonObject currencies(Req r) {
        Store.Org org = store.orgs.get(s.auth(r).orgId);
        JsonArray list = new JsonArray();
        for (Store.Country c : store.countries) {
            list.add(s.put(new JsonObject(), "CountryID", c.countryID, "Name", c.countryName, "ShortCode", c.shortCode, "CallingCode", c.callingCode,
                    "CurrencySign", CURRENCIES[c.countryID][0], "ISOCode", CURRENCIES[c.countryID][1]));
        }
        return s.put(ok(""), "currency_list", list, "OrganisationCountryID", String.valueOf(org.countryId));
    }

    private JsonObject pointsToCoupon(Req r) {
        return s.put(ok(""), "PointsToCoupon", store.offersOf(org(r, "cashcouponoffer").id).pointsToCoupon);
    }

    private JsonObject savePointsToCoupon(Req r) {
        Store.Org org = adminOrg(r, "cashcouponoffer");
        Store.Country country = store.country(r.num("CountryID", 0));
        if (country == null) throw refuse("Please choose the currency.");
        long points = whole(r, "Points", "Please enter the points, 1 or more.");
        double amount;
        try {
            amount = Double.parseDouble(r.get("Amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) throw refuse("Please enter the coupon amount above 0.");
        int type = r.num("ExpiryDurationType", -1);
        if (type < 0 || type > 2) throw refuse("Please choose when the coupon expires.");
        long duration = type == 0 ? 0 : whole(r, "ExpiryDuration", type == 1 ? "Please enter the days." : "Please enter the months.");
        Store.PointsToCoupon p = new Store.PointsToCoupon();
        p.organisationID = org.id;
        p.userID = s.auth(r).id;
        p.points = String.valueOf(points);
        p.amount = r.get("Amount");
        p.countryID = String.valueOf(country.countryID);
        p.currencySign = CURRENCIES[country.countryID][0];
        p.currencyISOCode = CURRENCIES[country.countryID][1];
        p.expiryDurationType = String.valueOf(type);
        p.expiryDuration = String.valueOf(duration);
        p.tnc = r.get("TnC");
        store.offersOf(org.id).pointsToCoupon = p;
        return ok("Customers can now turn " + points + " points into a coupon of " + p.currencySign + p.amount + ".");
    }

    private JsonObject deletePointsToCoupon(Req r) {
        Store.Offers offers = store.offersOf(adminOrg(r, "cashcouponoffer").id);
        if (offers.pointsToCoupon == null) throw refuse("There is no points-to-coupon offer to delete.");
        offers.pointsToCoupon = null;
        return ok("The points-to-coupon offer is deleted.");
    }
}
