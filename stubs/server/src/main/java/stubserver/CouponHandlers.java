// Stand-in for the app's PHP backend: the cash-coupon paths (issue, list, look up by code, redeem, cancel).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** Cash coupons given to customers' cards: issuing to one or several cards, the issued list, redeeming and cancelling. */
final class CouponHandlers {
    private final StubServer s;
    private final Store store;

    CouponHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("create_cash_coupon.php", this::create);
        s.on("get_issued_cash_coupon.php", this::issued);
        s.on("get_cash_coupon_detail.php", this::byCode);
        s.on("redeem_cash_coupon.php", this::redeem);
        s.on("create_cancel_cashcoupon.php", this::cancel);
    }

    /** The coupon as CashCouponCustomerModel reads it: its own fields, its status and its card holder's. */
    private JsonObject json(Store.CashCoupon c) {
        Store.Card card = store.cards.get(c.cardID);
        return s.put(s.gson.toJsonTree(c).getAsJsonObject(), "CouponStatus", c.status(), "IsActive", c.status() == Store.COUPON_ACTIVE ? 1 : 0,
                "CardNumber", card.cardNumber, "CustomerName", card.customerName, "Email", card.email, "ContactNumber", card.contactNumber,
                "UniqueNumber", card.uniqueNumber, "ProfileNumber", card.profileNumber);
    }

    private JsonArray list(List<Store.CashCoupon> coupons) {
        JsonArray out = new JsonArray();
        for (Store.CashCoupon c : coupons) out.add(json(c));
        return out;
    }

    /** The coupons of the cards that the user sees, newest first. */
    private List<Store.CashCoupon> couponsOf(Store.User u) {
        List<Store.Card> cards = store.cardsOf(u);
        List<Store.CashCoupon> list = new ArrayList<>();
        for (Store.CashCoupon c : store.cashCoupons) {
            if (cards.contains(store.cards.get(c.cardID))) list.add(0, c);
        }
        return list;
    }

    private Store.Card card(Store.User u, int cardID) {
        Store.Card card = store.card(u.orgId, cardID);
        if (card == null || !store.cardsOf(u).contains(card)) throw refuse("This customer's card is no longer there.");
        return card;
    }

    private Store.CashCoupon coupon(Req r, Store.User u) {
        for (Store.CashCoupon c : couponsOf(u)) {
            if (c.cashCouponID == r.num("CashCouponID", 0)) return c;
        }
        throw refuse("This cash coupon is no longer there.");
    }

    private static String amount(Store.CashCoupon c) {
        return c.currencySign + c.amount;
    }

    // ---- issuing ----

    private JsonObject create(Req r) {
        Store.User u = s.auth(r);
        Store.Org org = store.orgs.get(u.orgId);
        s.checkPackage(org, "cashcouponoffer");
        String name = r.get("CouponName"), amount = r.get("Amount"), sign = r.get("CurrencySign"), expiry = r.get("ExpiryDate");
        if (name.isEmpty()) throw refuse("Please enter the coupon's name.");
        BigDecimal value;
        try {
            value = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        if (value.signum() <= 0) throw refuse("Please enter an amount above zero.");
        String iso = iso(org, sign);
        if (iso == null) throw refuse("Please choose the coupon's currency.");
        try {
            if (!expiry.isEmpty()) LocalDate.parse(expiry.substring(0, Math.min(10, expiry.length())));
        } catch (DateTimeParseException e) {
            throw refuse("Please choose a valid expiry date.");
        }
        List<Store.Card> to = new ArrayList<>();
        if ("1".equals(r.get("IsFromCustomerSegmentation"))) { // CustomerIDs holds the saved segment's ID
            s.checkPackage(org, "customersegments");
            to.addAll(s.segments.membersOf(u, parse(r.get("CustomerIDs"))));
            if (to.isEmpty()) throw refuse("This segment has no customers.");
        } else {
            for (String id : r.get("CustomerIDs").split(",")) {
                Store.Card card = card(u, parse(id.trim()));
                if (!to.contains(card)) to.add(card);
            }
        }
        for (Store.Card card : to) {
            Store.CashCoupon c = store.newCoupon(card, u);
            c.couponName = name;
            c.amount = amount;
            c.currencySign = sign;
            c.currencyISOCode = iso;
            c.expiryDate = expiry.length() == 10 ? expiry + " 00:00:00" : expiry;
            c.tnC = r.get("TnC");
        }
        String who = to.size() == 1 ? (to.get(0).customerName.isEmpty() ? "the customer" : to.get(0).customerName) : to.size() + " customers";
        return ok("A cash coupon of " + sign + amount + " is issued to " + who + ".");
    }

    private static int parse(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The ISO code of the currency with that sign: the organisation's own if the sign is its country's, else the first country's. */
    private String iso(Store.Org org, String sign) {
        if (org.countryId > 0 && org.countryId < OfferHandlers.CURRENCIES.length && OfferHandlers.CURRENCIES[org.countryId][0].equals(sign)) {
            return OfferHandlers.CURRENCIES[org.countryId][1];
        }
        for (int i = 1; i < OfferHandlers.CURRENCIES.length; i++) {
            if (OfferHandlers.CURRENCIES[i][0].equals(sign)) return OfferHandlers.CURRENCIES[i][1];
        }
        return null;
    }

    // ---- the issued list and one coupon by its code ----

    private JsonObject issued(Req r) {
        Store.User u = s.auth(r);
        List<Store.CashCoupon> coupons = r.has("CardID") ? store.couponsOf(card(u, r.num("CardID", 0))) : couponsOf(u);
        return s.put(ok(""), "CashCouponCustomers", list(coupons));
    }

    private JsonObject byCode(Req r) {
        Store.User u = s.auth(r);
        String code = r.get("CouponCode");
        Store.CashCoupon c = store.couponByCode(u.orgId, code);
        List<Store.CashCoupon> found = new ArrayList<>();
        if (c != null && couponsOf(u).contains(c)) found.add(c);
        return s.put(ok(found.isEmpty() ? "No cash coupon of your business has the code " + code + "." : ""), "CashCouponDetail", list(found));
    }

    // ---- redeeming and cancelling ----

    /** Refuses a coupon that is no longer active, saying when it was redeemed, cancelled or expired. */
    private static void active(Store.CashCoupon c) {
        switch (c.status()) {
            case Store.COUPON_REDEEMED:
                throw refuse("This cash coupon was already redeemed on " + c.redeemDate.substring(0, 10) + ".");
            case Store.COUPON_CANCELLED:
                throw refuse("This cash coupon was cancelled on " + c.cancelDate.substring(0, 10) + ".");
            case Store.COUPON_EXPIRED:
                throw refuse("This cash coupon expired on " + c.expiryDate.substring(0, 10) + ".");
            default:
        }
    }

    private JsonObject redeem(Req r) {
        Store.User u = s.auth(r);
        Store.CashCoupon c = coupon(r, u);
        if (r.num("CardID", c.cardID) != c.cardID) throw refuse("This cash coupon belongs to another customer.");
        active(c);
        c.state = Store.COUPON_REDEEMED;
        c.redeemDate = Store.now();
        c.redeemedBy = u.id;
        Store.Card card = store.cards.get(c.cardID);
        List<Store.CashCoupon> coupons = r.num("RequireGetAllCoupon", 0) == 1 ? couponsOf(u) : store.couponsOf(card);
        return s.put(ok("The cash coupon " + c.couponName + " of " + amount(c) + " is redeemed for "
                + (card.customerName.isEmpty() ? "the customer" : card.customerName) + "."), "CashCouponCustomers", list(coupons));
    }

    private JsonObject cancel(Req r) {
        Store.User u = s.auth(r);
        Store.CashCoupon c = coupon(r, u);
        String reason = r.get("CancellationReason");
        if (reason.isEmpty()) throw refuse("Please enter the reason for cancelling.");
        if (c.state != Store.COUPON_ACTIVE) active(c);
        c.state = Store.COUPON_CANCELLED;
        c.cancelDate = Store.now();
        c.cancelledBy = u.id;
        c.cancellationReason = reason;
        return ok("The cash coupon " + c.couponName + " of " + amount(c) + " is cancelled.");
    }
}
