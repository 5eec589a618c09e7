// Stand-in for the app's PHP backend: the report paths (rewards and redeems over a period, loyalty metrics, top customers, their graph pages, report filters).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** Reports computed from the ledger: per hour/day/week/month, for a branch, a user and an offer; loyalty metrics and regular customers. */
final class ReportHandlers {
    static final String[] METRICS = {"RedemptionRate", "RepeatPurchaseRate", "RevenuePerCustomer", "AverageOrderValue"};
    private static final int TOP_CUSTOMERS = 10;

    private final StubServer s;
    private final Store store;

    ReportHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("user_get_reports.php", this::reports);
        s.on("graph.php", this::graph);
        s.on("stamp_card_report.php", this::stampCardReport);
        s.on("loyalty_metrics_graph.php", this::metricsGraph);
        s.on("get_branches.php", this::branches);
        s.on("get_all_offers.php", this::offers);
    }

    // ---- the ledger as the reports see it

    /** The organisation's entries at branches the viewer works in (every branch for a null viewer). */
    private List<Store.Entry> entries(Store.Org org, Store.User viewer) {
        List<Store.Entry> list = new ArrayList<>();
        for (Store.Entry e : store.ledger) {
            Store.Card card = store.cards.get(e.cardID);
            if (card != null && card.organisationID == org.id && (viewer == null || viewer.admin || viewer.branchIds.contains(e.branchID))) {
                list.add(e);
            }
        }
        return list;
    }

    private static LocalDate date(Req r, String key) {
        if (!r.has(key)) return null;
        try {
            return LocalDate.parse(r.get(key));
        } catch (DateTimeParseException e) {
            throw refuse("Please choose the dates again.");
        }
    }

    /** A report's period of an entry: the hour (types 1, 5), the week's Monday (10), the month (4, 8, 11), else the day. */
    private static String period(int type, String date) {
        switch (type) {
            case 1:
            case 5:
                return date.substring(0, 13) + ":00";
            case 10:
                return LocalDate.parse(date.substring(0, 10)).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString();
            case 4:
            case 8:
            case 11:
                return date.substring(0, 7);
            default:
                return date.substring(0, 10);
        }
    }

    /**
     * The report's rows, one a period with any entry, oldest first. Summary reports (types 1-4) add up the stamps or points
     * rewarded and redeemed, detail reports (5-8) count the rewards and redeems, offer reports (9-11) count those made with
     * an offer (the OfferID one, or any).
     */
    private JsonArray rows(Store.Org org, Store.User viewer, Req r) {
        int type = r.num("Type", 0);
        if (type < 1 || type > 11) throw refuse("Please choose a report.");
        LocalDate from = date(r, "FromDate"), to = date(r, "ToDate");
        if (from != null && to != null && from.isAfter(to)) throw refuse("The from date must not be after the to date.");
        int branchId = r.num("BranchID", 0), userId = r.num("UserID", 0), offerId = r.num("OfferID", 0);
        Map<String, int[]> periods = new TreeMap<>();
        for (Store.Entry e : entries(org, viewer)) {
            String day = e.date.substring(0, 10);
            if ((from != null && day.compareTo(from.toString()) < 0) || (to != null && day.compareTo(to.toString()) > 0)) continue;
            if ((branchId > 0 && e.branchID != branchId) || (userId > 0 && e.userID != userId)) continue;
            if (type >= 9 && (e.offerID == 0 || (offerId > 0 && e.offerID != offerId))) continue;
            int[] sums = periods.computeIfAbsent(period(type, e.date), p -> new int[2]);
            sums[e.newOrRedeem == 1 ? 0 : 1] += type <= 4 ? e.stamps + e.points : 1;
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, int[]> p : periods.entrySet()) {
            rows.add(s.put(new JsonObject(), "value", p.getKey(), "new_stamps", String.valueOf(p.getValue()[0]),
                    "redeem", String.valueOf(p.getValue()[1])));
        }
        return rows;
    }

    private JsonObject reports(Req r) {
        Store.User u = s.auth(r);
        Store.Org org = store.orgs.get(u.orgId);
        s.checkPackage(org, "accesstoreports");
        return s.put(ok(""), "reports", rows(org, u, r));
    }

    /** The graph page of a report (opened in a web view, so with no session): the rows of the DisplayType (Both, Stamp or Redeem). */
    private JsonObject graph(Req r) {
        Store.Org org = s.org(r);
        s.checkPackage(org, "accesstoreports");
        String display = r.get("DisplayType", "Both");
        JsonArray rows = rows(org, null, r);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if ("Stamp".equals(display)) row.remove("redeem");
            if ("Redeem".equals(display)) row.remove("new_stamps");
        }
        return s.put(ok("Rewards and redeems from " + r.get("FromDate") + " to " + r.get("ToDate") + "."), "DisplayType", display, "graph", rows);
    }

    // ---- loyalty metrics and regular customers

    private static String number(double x) {
        return BigDecimal.valueOf(x).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static double amount(Store.Entry e) {
        try {
            return e.amount.isEmpty() ? 0 : Double.parseDouble(e.amount);
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    /**
     * Redemption rate: stamps and points redeemed per hundred rewarded; repeat purchase rate: customers rewarded more than once
     * per hundred rewarded at all; revenue per customer and average order value: the invoice amounts of the rewards, per
     * customer rewarded and per reward with an amount.
     */
    private Map<String, String> metrics(List<Store.Entry> entries) {
        int earned = 0, redeemed = 0, orders = 0;
        double revenue = 0;
        Map<Integer, Integer> visits = new LinkedHashMap<>();
        for (Store.Entry e : entries) {
            if (e.newOrRedeem == 0) {
                redeemed += e.stamps + e.points;
                continue;
            }
            earned += e.stamps + e.points;
            visits.merge(e.cardID, 1, Integer::sum);
            if (amount(e) > 0) {
                orders++;
                revenue += amount(e);
            }
        }
        long repeat = visits.values().stream().filter(n -> n > 1).count();
        Map<String, String> m = new LinkedHashMap<>();
        m.put("RedemptionRate", number(earned == 0 ? 0 : redeemed * 100.0 / earned));
        m.put("RepeatPurchaseRate", number(visits.isEmpty() ? 0 : repeat * 100.0 / visits.size()));
        m.put("RevenuePerCustomer", number(visits.isEmpty() ? 0 : revenue / visits.size()));
        m.put("AverageOrderValue", number(orders == 0 ? 0 : revenue / orders));
        return m;
    }

    private JsonObject stampCardReport(Req r) {
        Store.User u = s.auth(r);
        Store.Org org = store.orgs.get(u.orgId);
        s.checkPackage(org, "accesstoreports");
        List<Store.Entry> entries = entries(org, u);
        switch (r.get("action")) {
            case "getLoyaltyMetricsLifetime":
                return s.put(ok(""), "loyaltyMetrics", new Object[]{metrics(entries)});
            case "getLoyaltyMetricsProgressMonthly":
                String month = r.get("Month");
                if (!month.matches("\\d{6}")) throw refuse("Please choose a month.");
                entries.removeIf(e -> !e.date.startsWith(month.substring(0, 4) + "-" + month.substring(4)));
                return s.put(ok(""), "loyaltyMetrics", new Object[]{metrics(entries)});
            case "getMostRegularCustomers":
                return s.put(ok(""), "customerDetails", regulars(entries));
            default:
                throw refuse("Unknown action " + r.get("action") + ".");
        }
    }

    /** The customers rewarded most often, most visits first. */
    private JsonArray regulars(List<Store.Entry> entries) {
        Map<Integer, Integer> visits = new LinkedHashMap<>();
        for (Store.Entry e : entries) {
            if (e.newOrRedeem == 1) visits.merge(e.cardID, 1, Integer::sum);
        }
        List<Map.Entry<Integer, Integer>> ranked = new ArrayList<>(visits.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> v : ranked.subList(0, Math.min(TOP_CUSTOMERS, ranked.size()))) {
            Store.Card card = store.cards.get(v.getKey());
            list.add(s.put(new JsonObject(), "CustomerName", card.customerName, "CardNumber", card.cardNumber, "Visits", v.getValue()));
        }
        return list;
    }

    /** A loyalty metric's graph page (opened in a web view, so with no session): its value for each month with entries. */
    private JsonObject metricsGraph(Req r) {
        Store.Org org = s.org(r);
        s.checkPackage(org, "accesstoreports");
        String type = r.get("Type");
        if (!Arrays.asList(METRICS).contains(type)) throw refuse("Unknown metric " + type + ".");
        Map<String, List<Store.Entry>> months = new TreeMap<>();
        for (Store.Entry e : entries(org, null)) months.computeIfAbsent(e.date.substring(0, 7), m -> new ArrayList<>()).add(e);
        JsonArray points = new JsonArray();
        for (Map.Entry<String, List<Store.Entry>> m : months.entrySet()) {
            points.add(s.put(new JsonObject(), "Month", m.getKey(), "Value", metrics(m.getValue()).get(type)));
        }
        return s.put(ok(""), "Type", type, "graph", points);
    }

    // ---- what the report filter offers

    /** The user's branches, each with the users who work there (the administrator in all). */
    private JsonObject branches(Req r) {
        Store.User u = s.auth(r);
        Store.Org org = store.orgs.get(u.orgId);
        JsonArray list = new JsonArray();
        for (Store.Branch b : store.branchesOf(u)) {
            JsonArray users = new JsonArray();
            for (Store.User x : store.usersOf(org)) {
                if (x.admin || x.branchIds.contains(b.branchID)) users.add(s.put(new JsonObject(), "UserID", x.id, "Username", x.name));
            }
            list.add(s.put(new JsonObject(), "BranchID", b.branchID, "Name", b.branchName, "Address", b.address, "Users", users));
        }
        return s.put(ok(""), "IsMultiBranch", org.branches.size() > 1 ? 1 : 0, "branches", list);
    }

    /** The reward offers and the redeem offers (the organisation's own, then its stamp cards' offers). */
    private JsonObject offers(Req r) {
        Store.User u = s.auth(r);
        Store.Org org = store.orgs.get(u.orgId);
        JsonArray reward = new JsonArray(), redeem = new JsonArray();
        for (Store.NormalOffer o : store.offersOf(org.id).normalOffers) {
            (o.type == 1 ? reward : redeem).add(s.put(new JsonObject(), "OfferID", o.offerID, "OfferName", o.offerName));
        }
        for (Store.StampCard sc : org.stampCards) {
            for (Store.StampOffer o : sc.offers) redeem.add(s.put(new JsonObject(), "OfferID", o.offerID, "OfferName", o.offerName));
        }
        return s.put(ok(""), "RewardOffers", reward, "RedeemOffers", redeem);
    }
}
