// Stand-in for the app's PHP backend: the reward and redeem paths (card scan, a card's offers, stamps and points given and taken).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** Rewarding a customer with points or stamps and redeeming them, on the ledger in Store; offers come from Store.Offers. */
final class RewardHandlers {
    private static final int REDEEM_OFFER = 0, REWARD_OFFER = 1;

    private final StubServer s;
    private final Store store;

    RewardHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("scan_reward_card.php", this::scan);
        s.on("get_all_user_reward_offers.php", this::rewardOffers);
        s.on("get_all_user_redeem_offers.php", this::redeemOffers);
        s.on("redeem_reward_stamp.php", this::rewardOrRedeem);
        s.on("redeem_referral_offer.php", this::redeemReferral);
    }

    /** One stamp card of the organisation as the customer's card holds it, in the keys of StampCardsReward / StampCardsRedeem. */
    static JsonObject stampCard(StubServer s, Store.Card card, Store.StampCard sc) {
        Store store = s.store;
        int have = store.stamps(card, sc.offerCardID), redeemed = 0;
        JsonArray invoices = new JsonArray();
        for (Store.Entry e : store.entries(card)) {
            if (e.offerCardID != sc.offerCardID) continue;
            if (e.newOrRedeem == 0) redeemed += e.stamps;
            else if (!e.invoiceAttachment.isEmpty()) {
                invoices.add(s.put(new JsonObject(), "InvoiceNumber", e.invoiceNumber, "InvoiceAmount", e.amount,
                        "InvoiceAttachment", e.invoiceAttachment, "StampedOn", e.date, "Stamps", e.stamps));
            }
        }
        List<Store.StampOffer> turn = Store.inTurn(sc);
        int next = turn.isEmpty() ? 0 : store.redemptions(card, sc.offerCardID) % turn.size(), need = 0;
        JsonArray offers = new JsonArray();
        for (int i = 0; i < turn.size(); i++) {
            Store.StampOffer o = turn.get(i);
            if (i >= next) need += o.stamps;
            offers.add(s.put(new JsonObject(), "OfferID", o.offerID, "OfferCardID", sc.offerCardID, "OfferName", o.offerName, "Stamps", o.stamps,
                    "SortOrder", o.sortOrder, "IsRedeemed", i < next ? "1" : "0", "IsCompleted", i >= next && have >= need ? "1" : "0",
                    "StampRequiredToRedeem", String.valueOf(i < next ? 0 : Math.max(0, need - have))));
        }
        String expiry = expiry(store, card, sc);
        return s.put(new JsonObject(), "OfferCardUserID", store.offerCardUserID(card, sc.offerCardID), "OfferCardID", sc.offerCardID,
                "OfferCardName", sc.offerCardName, "TotalNumberOfStampsRequired", sc.numberOfStamps, "NumberOfStamps", have,
                "RewardStamps", String.valueOf(have), "RedeemedStamps", String.valueOf(redeemed),
                "IsExpired", !expiry.isEmpty() && expiry.compareTo(Store.now()) < 0 ? 1 : 0, "ExpiryDate", expiry,
                "ExpiryDuration", sc.expiryDuration, "ExpiryDurationType", sc.expiryDurationType, "cardoffers", offers, "Invoices", invoices,
                "StampImage", sc.stampImage, "BackgroundColor", sc.backgroundColor, "EmptyStampBackgroundColor", sc.emptyStampBackgroundColor,
                "FilledStampBackgroundColor", sc.filledStampBackgroundColor);
    }

    /** When the card's stamp card expires: the stamp card's expiry duration after the card's first stamp on it; "" for none. */
    private static String expiry(Store store, Store.Card card, Store.StampCard sc) {
        Store.Entry first = store.firstEntry(card, sc.offerCardID);
        int n = sc.expiryDuration != null && sc.expiryDuration.matches("\\d{1,5}") ? Integer.parseInt(sc.expiryDuration) : 0;
        if (first == null || n < 1 || sc.expiryDurationType < 1) return "";
        LocalDateTime start = LocalDateTime.parse(first.date, Store.STAMP);
        return (sc.expiryDurationType == 1 ? start.plusDays(n) : start.plusMonths(n)).format(Store.STAMP);
    }

    /** The count with its unit, in the singular for one ("1 stamp", "2 points"). */
    private static String count(int n, String unit) {
        return n + " " + (n == 1 ? unit.substring(0, unit.length() - 1) : unit);
    }

    private Store.Card card(Store.User u, String id) {
        Store.Card card = store.card(u.orgId, id.matches("\\d{1,9}") ? Integer.parseInt(id) : 0);
        if (card == null || !store.cardsOf(u).contains(card)) throw refuse("This customer's card is no longer there.");
        return card;
    }

    /** The customer's card, when the request names one (the offer lists of the Offers tile name none). */
    private Store.Card cardOrNull(Store.User u, Req r) {
        return r.has("CardID") ? card(u, r.get("CardID")) : null;
    }

    private static String name(Store.Card card) {
        return card.customerName.isEmpty() ? "The customer" : card.customerName;
    }

    private Store.StampCard stampCard(Store.Org org, Req r) {
        for (Store.StampCard sc : org.stampCards) {
            if (String.valueOf(sc.offerCardID).equals(r.get("OfferCardID"))) return sc;
        }
        throw refuse("Please choose one of your stamp cards.");
    }

    private Store.NormalOffer normalOffer(Store.Org org, int type, int id) {
        for (Store.NormalOffer o : store.offersOf(org.id).normalOffers) {
            if (o.type == type && o.offerID == id) return o;
        }
        throw refuse("This offer is no longer there.");
    }

    /** The organisation's reward or redeem offers; for a card, those running today that it may still take. */
    private List<Store.NormalOffer> normalOffers(Store.Org org, int type, Store.Card card) {
        String now = Store.now();
        List<Store.NormalOffer> list = new ArrayList<>();
        for (Store.NormalOffer o : store.offersOf(org.id).normalOffers) {
            if (o.type != type) continue;
            if (card == null || (o.startDate.compareTo(now) <= 0 && o.endDate.compareTo(now) >= 0 && !(type == REDEEM_OFFER && store.redeemed(card, o.offerID)))) {
                list.add(o);
            }
        }
        return list;
    }

    // ---- finding the customer's card

    private JsonObject scan(Req r) {
        Store.User u = s.auth(r);
        String number = r.get("CardNumber").isEmpty() ? r.get("ContactNumber") : r.get("CardNumber");
        Store.Card card = store.cardByNumber(u.orgId, number);
        if (card == null || !store.cardsOf(u).contains(card)) throw refuse("No customer of yours has the card or number " + number + ".");
        Store.Org org = store.orgs.get(u.orgId);
        JsonObject detail = s.put(CustomerHandlers.cardJson(s, card), "IsMessageCreditAvailable", "1");
        return s.put(ok(""), "CardID", card.cardID, "Balance", org.loyaltySystemType == LoyaltySetupHandlers.STAMPS ? 0 : store.balance(card),
                "CustomerCardDetails", detail);
    }

    // ---- the offers a card may take

    private JsonObject offers(Req r, int type) {
        Store.User u = s.auth(r);
        Store.Org org = store.orgs.get(u.orgId);
        s.checkPackage(org, "offers");
        Store.Card card = cardOrNull(u, r);
        JsonObject o = s.put(ok(""), type == REWARD_OFFER ? "pointbaserewardOffers" : "pointbaseredeemOffers", normalOffers(org, type, card));
        if (type == REWARD_OFFER) {
            double points;
            try {
                points = Double.parseDouble(org.loyaltyPoints);
            } catch (NumberFormatException e) {
                points = 0;
            }
            s.put(o, "LoyaltyPoints", points, "LoyaltyAmount", org.loyaltyAmount);
        }
        JsonArray stampCards = new JsonArray();
        for (Store.StampCard sc : card == null ? new ArrayList<Store.StampCard>() : org.stampCards) {
            JsonObject one = stampCard(s, card, sc);
            Store.StampOffer next = store.nextOffer(card, sc);
            JsonArray current = new JsonArray();
            if (next != null && store.stamps(card, sc.offerCardID) >= next.stamps) {
                current.add(s.put(new JsonObject(), "OfferID", next.offerID, "OfferName", next.offerName, "Stamps", String.valueOf(next.stamps),
                        "OfferCardID", sc.offerCardID));
            }
            if (type == REDEEM_OFFER) s.put(one, "currentRedeemableOffer", current, "CurrentRedemableSubOfferTitle", next == null ? "" : next.offerName);
            stampCards.add(one);
        }
        if (type == REWARD_OFFER) return s.put(o, "stampcardsrewardoffers", stampCards);
        JsonArray coupons = new JsonArray();
        for (Store.CashCoupon c : card == null ? new ArrayList<Store.CashCoupon>() : store.couponsOf(card)) {
            if (c.status() == Store.COUPON_ACTIVE) coupons.add(s.gson.toJsonTree(c));
        }
        return s.put(o, "stampcardsredeemoffers", stampCards, "cashcoupon", coupons, "Referral", referrals(org, card));
    }

    private JsonObject rewardOffers(Req r) {
        return offers(r, REWARD_OFFER);
    }

    private JsonObject redeemOffers(Req r) {
        return offers(r, REDEEM_OFFER);
    }

    // ---- giving and taking points or stamps

    private JsonObject rewardOrRedeem(Req r) {
        Store.User u = s.auth(r);
        Store.Org org = store.orgs.get(u.orgId);
        s.checkPackage(org, "offers");
        Store.Card card = card(u, r.get("CardID"));
        boolean stamps = "1".equals(r.get("cardOfferFlag")), redeem = "2".equals(r.get("NewOrRedeem"));
        String unit = stamps ? "stamps" : "points";
        int n = r.num("Stamps", 0);
        Store.StampCard sc = stamps ? stampCard(org, r) : null;
        Store.NormalOffer offer = !stamps && r.num("OfferID", 0) > 0 ? normalOffer(org, redeem ? REDEEM_OFFER : REWARD_OFFER, r.num("OfferID", 0)) : null;
        Store.StampOffer next = redeem && stamps ? store.nextOffer(card, sc) : null;
        if (offer != null && redeem) n = offer.stamps;
        if (next != null) n = next.stamps;
        if (n < 1) throw refuse("Please enter the " + unit + ", 1 or more.");
        int have = stamps ? store.stamps(card, sc.offerCardID) : store.balance(card);
        if (!redeem && stamps && have + n > sc.numberOfStamps) {
            throw refuse("Only " + (sc.numberOfStamps - have) + " more stamps fit on " + name(card) + "'s " + sc.offerCardName + ".");
        }
        if (redeem && offer != null && store.redeemed(card, offer.offerID)) throw refuse(name(card) + " has already redeemed " + offer.offerName + ".");
        if (redeem && n > have) {
            throw refuse(name(card) + " has only " + have + " " + unit + (sc == null ? "" : " on " + sc.offerCardName) + "; "
                    + (next != null ? next.offerName : offer != null ? offer.offerName : "this redeem") + " needs " + n + ".");
        }
        Store.Entry e = store.record(card, u, r.num("BranchID", card.branchID), redeem);
        if (stamps) {
            e.stamps = n;
            e.offerCardID = sc.offerCardID;
        } else {
            e.points = n;
        }
        if (next != null || offer != null) {
            e.offerID = next != null ? next.offerID : offer.offerID;
            e.offerName = next != null ? next.offerName : offer.offerName;
        }
        e.invoiceNumber = r.get("InvoiceNumber");
        e.amount = r.get("InvoiceAmount");
        Store.Upload attachment = r.file("InvoiceAttachment");
        if (attachment != null) e.invoiceAttachment = s.keep(attachment);
        int now = stamps ? store.stamps(card, sc.offerCardID) : store.balance(card);
        String balance = stamps ? " " + sc.offerCardName + " now has " + now + " of " + sc.numberOfStamps + " stamps." : " Balance: " + count(now, unit) + ".";
        if (!redeem) return ok(count(n, unit) + (n == 1 ? " is" : " are") + " given to " + name(card) + "." + balance);
        return ok((e.offerName.isEmpty() ? count(n, unit) : e.offerName) + " redeemed for " + name(card) + "." + balance);
    }

    // ---- referral rewards that a card's holder earned by bringing a friend

    private JsonArray referrals(Store.Org org, Store.Card card) {
        JsonArray list = new JsonArray();
        Store.ReferralOffer offer = store.offersOf(org.id).referralOffer;
        for (Store.Referral x : store.referrals) {
            if (card == null || x.cardID != card.cardID || x.status != 0) continue;
            boolean same = offer != null && offer.referralOfferID == x.referralOfferID;
            list.add(s.put(new JsonObject(), "CardID", x.cardID, "ReferralOfferCardID", x.referralOfferCardID, "ReferralOfferID", x.referralOfferID,
                    "ReferralOfferTypeID", same ? offer.referralOfferTypeID : 0, "ReferralOfferName", same ? offer.referralOfferName : "",
                    "ReferralOfferValue", same ? offer.referralOfferValue : "", "OfferCardID", same ? offer.offerCardID : 0,
                    "ReferralOfferTypeName", same ? OfferHandlers.REFERRAL_TYPES[offer.referralOfferTypeID] : "",
                    "ReferralOfferDetails", x.referUserCustomerName));
        }
        return list;
    }

    private JsonObject redeemReferral(Req r) {
        Store.User u = s.auth(r);
        Store.Card card = card(u, r.get("CardID"));
        for (Store.Referral x : store.referrals) {
            if (x.cardID == card.cardID && x.referralOfferCardID == r.num("ReferralOfferCardID", 0) && x.status == 0) {
                x.status = 1;
                return ok("The referral reward for bringing " + x.referUserCustomerName + " is redeemed for " + name(card) + ".");
            }
        }
        throw refuse("This referral reward is no longer there.");
    }
}
