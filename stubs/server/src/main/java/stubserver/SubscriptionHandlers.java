// Stand-in for the app's PHP backend: the subscription paths (plan, prices, payment links, in-app purchases, invoices, trial).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/**
 * The organisation's plan, the packages and their prices, and paying for them. Billing can't be had
 * here: a payment link leads to a page that takes no payment and an in-app purchase can't be verified,
 * so the plan stays as it is; each attempt leaves an unpaid invoice.
 */
final class SubscriptionHandlers {
    static final String CURRENCY = "£", MONTHLY = "Monthly", ANNUALLY = "Annually";
    static final int CARD = 1, IN_APP = 4;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    static final class Invoice {
        int invoiceID, invoiceStatus;
        String invoiceDate;
        int invoiceAmount;
    }

    /** What the organisation chose beyond Store's package and dates. */
    static final class Plan {
        int locations = 1;
        String paymentPlan = MONTHLY;
        boolean cancelled;
    }

    private final StubServer s;
    private final Store store;
    /** Monthly price of one location, by package; a package without one isn't sold. */
    private final Map<Integer, Integer> monthlyPrice = new LinkedHashMap<>();
    /** Discount codes and their percentage; the code's ID is its position from 1. */
    private final Map<String, Integer> discountCodes = new LinkedHashMap<>();
    private final Map<Integer, Plan> plans = new HashMap<>();
    private final Map<Integer, List<Invoice>> invoices = new HashMap<>();

    SubscriptionHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        monthlyPrice.put(2, 15);
        monthlyPrice.put(3, 30);
        discountCodes.put("WELCOME10", 10);
        discountCodes.put("PARTNER25", 25);
        s.on("get_subscription_details.php", this::details);
        s.on("subscription.php", this::subscription);
        s.on("reactivate_subscription.php", this::reactivate);
        s.on("get_all_subscription_packages.php", this::packages);
        s.on("get_subscription_package_discounted_price.php", this::price);
        s.on("get_current_subscription_package.php", this::current);
        s.on("getpaymentlink.php", this::paymentLink);
        s.on("pay_invoice.php", this::payInvoice);
        s.on("insert_payment_details_in_app_purchase.php", this::inAppPurchase);
        s.on("get_all_invoices.php", this::invoices);
        s.on("get_free_trial_details.php", this::trialDetails);
        s.on("free_trial_plan.php", this::trialPlan);
        s.on("update_trial_payment_plan.php", this::trialPlan);
    }

    private Store.Org orgOf(Req r) {
        return store.orgs.get(s.auth(r).orgId);
    }

    private Store.Org adminOrg(Req r) {
        Store.User u = s.auth(r);
        if (!u.admin) throw refuse("Only the administrator can change the subscription.");
        return store.orgs.get(u.orgId);
    }

    private Plan plan(Store.Org org) {
        return plans.computeIfAbsent(org.id, id -> new Plan());
    }

    private boolean ended(Store.Org org) {
        return Store.today().isAfter(org.packageEnd);
    }

    private String terms(Store.Package pack) {
        return "The " + pack.name + " package holds:\\n" + String.join("\\n", pack.features);
    }

    /** A package that is sold; any other ID (the app sends 5 for "the top one") means the one with the most features. */
    private Store.Package sold(int packageId) {
        if (monthlyPrice.containsKey(packageId)) return store.packages.get(packageId);
        Store.Package top = null;
        for (int id : monthlyPrice.keySet()) {
            Store.Package p = store.packages.get(id);
            if (top == null || p.features.size() > top.features.size()) top = p;
        }
        return top;
    }

    private int unitPrice(int packageId, String paymentPlan) {
        int monthly = monthlyPrice.get(packageId);
        return ANNUALLY.equals(paymentPlan) ? monthly * 10 : monthly;
    }

    private int codeId(String code) {
        int id = 0;
        for (String c : discountCodes.keySet()) {
            id++;
            if (c.equalsIgnoreCase(code.trim())) return id;
        }
        return 0;
    }

    private JsonArray packageList() {
        JsonArray list = new JsonArray();
        for (int id : monthlyPrice.keySet()) {
            Store.Package p = store.packages.get(id);
            list.add(s.put(new JsonObject(), "PackageId", String.valueOf(id), "PackageName", p.name, "PackageIsFree", "0",
                    "PackageSalePrice", String.valueOf(unitPrice(id, MONTHLY)), "PackageRegularPrice", String.valueOf(unitPrice(id, MONTHLY)),
                    "PackageRegularPriceforMonth", String.valueOf(unitPrice(id, MONTHLY)),
                    "PackageRegularPriceforAnnual", String.valueOf(unitPrice(id, ANNUALLY)),
                    "PackageAnnualPriceForOneLocation", String.valueOf(unitPrice(id, ANNUALLY)), "PackageYourSavePercentage", "0",
                    "PackageTerms", terms(p), "RewardMonth", "Unlimited", "CurrencySign", CURRENCY, "ISOCode", "GBP"));
        }
        return list;
    }

    private JsonObject details(Req r) {
        Store.Org org = orgOf(r);
        Store.Package pack = store.packages.get(org.packageId);
        Plan plan = plan(org);
        boolean sold = !org.freeTrial && monthlyPrice.containsKey(org.packageId);
        int paid = sold ? unitPrice(org.packageId, plan.paymentPlan) * plan.locations : 0;
        return s.put(ok(""), "package_id", org.packageId, "package_name", pack.name, "location", plan.locations,
                "payment_plan", plan.paymentPlan, "rewards_month", "Unlimited", "rewards_cards", "Unlimited",
                "price_you_pay", String.valueOf(paid), "CurrencySign", CURRENCY, "RenewalDate", org.packageEnd + " 00:00:00",
                "PackageTermsNCondition", terms(pack), "IsCancellationRequested", plan.cancelled ? 1 : 0,
                "PaymentType", org.freeTrial ? 0 : CARD, "PaymentMethodName", org.freeTrial ? "Free trial" : "Card",
                "IsActiveInAppPurchaseSubscription", 0, "AffiliateCode", "", "AffiliateCodeID", 0,
                "FreeTrialValidity", org.freeTrial && !ended(org) ? ChronoUnit.DAYS.between(Store.today(), org.packageEnd) : 0);
    }

    /** action=cancel: the subscription runs to its end date and isn't renewed. */
    private JsonObject subscription(Req r) {
        Store.Org org = adminOrg(r);
        if (!"cancel".equals(r.get("action"))) throw refuse("Unknown action: " + r.get("action"));
        if (org.freeTrial) throw refuse("A free trial has nothing to cancel. It ends on " + org.packageEnd.format(DAY) + ".");
        Plan plan = plan(org);
        if (plan.cancelled) throw refuse("Your subscription is already cancelled.");
        if (ended(org)) throw refuse("Your subscription ended on " + org.packageEnd.format(DAY) + ".");
        plan.cancelled = true;
        return ok("Your subscription is cancelled. It stays active until " + org.packageEnd.format(DAY) + ".");
    }

    private JsonObject reactivate(Req r) {
        Store.Org org = adminOrg(r);
        Plan plan = plan(org);
        if (org.freeTrial || !plan.cancelled) throw refuse("There is no cancelled subscription to reactivate.");
        if (ended(org)) throw refuse("Your subscription has ended. No payment can be taken here, so it stays ended.");
        plan.cancelled = false;
        return ok("Your subscription is active again and renews on " + org.packageEnd.format(DAY) + ".");
    }

    /** Also read during registration (the app sends no session then), so it needs none. */
    private JsonObject packages(Req r) {
        String code = r.get("AffiliateCode");
        boolean incorrect = !code.isEmpty() && !"0".equals(code) && codeId(code) == 0;
        return s.put(ok(""), "IsAffiliateCodeIncorrect", incorrect ? "1" : "0", "all_subscription_packages", packageList());
    }

    private JsonObject price(Req r) {
        orgOf(r);
        Store.Package pack = sold(r.num("PackageID", 0));
        int locations = r.num("NumberOfLocations", 0);
        if (locations < 1) throw refuse("Please choose at least one location.");
        String paymentPlan = ANNUALLY.equals(r.get("PaymentPlan")) ? ANNUALLY : MONTHLY;
        int codeId = codeId(r.get("AffiliateCode"));
        int percent = codeId == 0 ? 0 : new ArrayList<>(discountCodes.values()).get(codeId - 1);
        int total = unitPrice(pack.id, paymentPlan) * locations;
        int savings = total * percent / 100;
        return s.put(ok(""), "PackageID", pack.id, "TotalPrice", total, "RegularPrice", total, "PriceYouPay", total - savings,
                "YourSavings", savings, "YourSavingsPerc", percent, "DiscountCodeID", codeId, "CurrencySign", CURRENCY,
                "ISOCode", "GBP", "all_subscription_packages", packageList());
    }

    /** The plan to renew from the subscription-ended screen. */
    private JsonObject current(Req r) {
        Store.Org org = orgOf(r);
        Plan plan = plan(org);
        Store.Package pack = sold(org.packageId);
        int total = unitPrice(pack.id, plan.paymentPlan) * plan.locations;
        return s.put(ok(""), "SubscriptionPackage", s.put(new JsonObject(), "PackageID", pack.id, "Locations", plan.locations,
                "PaymentPlan", plan.paymentPlan, "RewardsMonth", "Unlimited", "AffiliateCode", "", "AffiliateCodeID", 0,
                "Amount", total, "TotalPrice", total, "PriceYouPay", total, "YourDiscount", 0, "YourSavings", 0));
    }

    private Invoice invoice(Store.Org org, int amount) {
        Invoice inv = new Invoice();
        inv.invoiceID = store.nextId();
        inv.invoiceDate = Store.now();
        inv.invoiceAmount = amount;
        invoices.computeIfAbsent(org.id, id -> new ArrayList<>()).add(0, inv);
        return inv;
    }

    /** The amount is the server's own price for the choice, whatever the app sent. */
    private int priceOf(Req r) {
        Store.Package pack = sold(r.num("PackageID", 0));
        String paymentPlan = ANNUALLY.equals(r.get("PaymentPlan")) ? ANNUALLY : MONTHLY;
        int total = unitPrice(pack.id, paymentPlan) * Math.max(1, r.num("Locations", 1));
        int codeId = r.num("AffiliateCodeID", 0);
        int percent = codeId > 0 && codeId <= discountCodes.size() ? new ArrayList<>(discountCodes.values()).get(codeId - 1) : 0;
        return total - total * percent / 100;
    }

    /** Issues an invoice and the link to its card-payment page. */
    private JsonObject paymentLink(Req r) {
        Store.Org org = adminOrg(r);
        Invoice inv = invoice(org, priceOf(r));
        return s.put(ok(""), "link", s.baseUrl() + "pay_invoice.php?InvoiceID=" + inv.invoiceID, "is_link_for_external_browser", 0);
    }

    /** The card-payment page: no card processor can be reached here, so nothing is paid. */
    private JsonObject payInvoice(Req r) {
        for (Map.Entry<Integer, List<Invoice>> e : invoices.entrySet()) {
            for (Invoice inv : e.getValue()) {
                if (inv.invoiceID == r.num("InvoiceID", 0)) {
                    Store.Org org = store.orgs.get(e.getKey());
                    throw refuse("Payment failure: invoice " + inv.invoiceID + " of " + CURRENCY + inv.invoiceAmount
                            + " is unpaid, as no card payment can be taken here. Your plan stays " + store.packages.get(org.packageId).name + ".");
                }
            }
        }
        throw refuse("No invoice has this ID.");
    }

    /** Google Play can't be asked to verify the purchase here, so it counts as unpaid. */
    private JsonObject inAppPurchase(Req r) {
        Store.Org org = adminOrg(r);
        invoice(org, priceOf(r));
        throw refuse("Google Play did not confirm this purchase, so nothing was charged. Your plan stays "
                + store.packages.get(org.packageId).name + ".");
    }

    private JsonObject invoices(Req r) {
        Store.Org org = orgOf(r);
        JsonArray list = new JsonArray();
        for (Invoice inv : invoices.getOrDefault(org.id, new ArrayList<>())) {
            list.add(s.put(new JsonObject(), "InvoiceID", inv.invoiceID, "InvoiceDate", inv.invoiceDate,
                    "InvoiceAmount", inv.invoiceAmount, "InvoiceStatus", inv.invoiceStatus));
        }
        return s.put(ok(""), "invoices", list);
    }

    private JsonObject trialDetails(Req r) {
        Store.Org org = orgOf(r);
        boolean running = org.freeTrial && !ended(org);
        return s.put(ok(""), "IsFreeTrial", org.freeTrial ? 1 : 0, "FreeTrialValidity", running ? ChronoUnit.DAYS.between(Store.today(), org.packageEnd) : 0,
                "FreeTrialFeatures", String.join(", ", store.packages.get(1).features));
    }

    /** Staying on the free trial keeps its end date; once it has ended or a plan is paid, it can't be had again. */
    private JsonObject trialPlan(Req r) {
        Store.Org org = adminOrg(r);
        if (!org.freeTrial) throw refuse("Your organisation has a paid plan; the free trial is over.");
        if (ended(org)) throw refuse("Your free trial ended on " + org.packageEnd.format(DAY) + ". Please subscribe to go on.");
        return ok("Your free trial runs until " + org.packageEnd.format(DAY) + ".");
    }
}
