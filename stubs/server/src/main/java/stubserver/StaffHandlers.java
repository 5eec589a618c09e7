// Stand-in for the app's PHP backend: the staff paths (users, branches and branch access, e-commerce access keys, my profile).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** Staff users, branches and who may work in them, the e-commerce access keys and the signed-in user's profile. */
final class StaffHandlers {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern SHOP_URL = Pattern.compile("^(https?://)?[A-Za-z0-9.-]+\\.[A-Za-z]{2,}(/\\S*)?$");
    private static final int MIN_PASSWORD = 6;

    /** An e-commerce access key: lets a shop reach one user's branch. */
    private static final class AccessKey {
        int orgId, userId, branchId;
        String shopUrl, key;
    }

    private final StubServer s;
    private final Store store;
    private final List<AccessKey> keys = new ArrayList<>();

    StaffHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("get_organisation_user.php", this::users);
        s.on("add_user.php", this::addUser);
        s.on("update_user.php", this::updateUser);
        s.on("delete_user.php", this::deleteUser);
        s.on("organisation_user_report.php", this::userReport);
        s.on("add_branch.php", this::addBranch);
        s.on("update_branch.php", this::updateBranch);
        s.on("get_allowed_users_by_branch.php", r -> branchUsers(r, true));
        s.on("get_not_allowed_users_by_branch.php", r -> branchUsers(r, false));
        s.on("allow_remove_user_access.php", this::allowOrRemove);
        s.on("get_user_branch_access.php", this::userBranchAccess);
        s.on("save_user_accesskey.php", this::saveAccessKey);
        s.on("get_shopify_user_list.php", this::accessKeys);
        s.on("delete_userecommerce.php", this::deleteAccessKey);
        s.on("get_myprofile.php", this::myProfile);
    }

    private Store.User admin(Req r) {
        Store.User u = s.auth(r);
        if (!u.admin) throw refuse("Only the administrator can manage users and branches.");
        return u;
    }

    private Store.Org orgOf(Store.User u) {
        return store.orgs.get(u.orgId);
    }

    /** A staff user of the admin's organisation, named by UserID. */
    private Store.User staff(Store.User admin, Req r) {
        Store.User u = store.users.get(r.num("UserID", 0));
        if (u == null || u.orgId != admin.orgId) throw refuse("No user of your organisation has this ID.");
        if (u.admin) throw refuse("The administrator's account can't be changed here.");
        return u;
    }

    private Store.Branch branch(Store.Org org, Req r) {
        Store.Branch b = store.branch(org, r.num("BranchID", 0));
        if (b == null) throw refuse("No branch of your organisation has this ID.");
        return b;
    }

    private JsonObject user(Store.User u) {
        return s.put(new JsonObject(), "UserID", u.id, "Username", u.name, "UserEmail", u.email, "LastActive", u.lastActive,
                "NumberOfAllowedBranches", store.branchesOf(u).size());
    }

    private JsonObject userList(List<Store.User> users) {
        JsonArray list = new JsonArray();
        for (Store.User u : users) list.add(user(u));
        return s.put(ok(""), "user", list);
    }

    private JsonObject users(Req r) {
        Store.User me = s.auth(r);
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.usersOf(orgOf(me))) {
            if (!u.admin || "yes".equals(r.get("dataWithAdmin"))) list.add(u);
        }
        return userList(list);
    }

    private void checkPassword(String password) {
        if (password.length() < MIN_PASSWORD) throw refuse("The password must have at least " + MIN_PASSWORD + " characters.");
    }

    private JsonObject addUser(Req r) {
        Store.Org org = orgOf(admin(r));
        s.checkPackage(org, "user");
        String email = r.get("Email").toLowerCase();
        if (!r.has("Username")) throw refuse("Please enter the user's name.");
        if (!EMAIL.matcher(email).matches()) throw refuse("Please enter a valid e-mail address.");
        if (store.userByEmail(email) != null) throw refuse("The e-mail " + email + " already belongs to a user.");
        checkPassword(r.get("Password"));
        Store.User u = store.newUser(org, r.get("Username"), email, r.get("Password"));
        u.branchIds.add(org.branches.get(0).branchID);
        return ok("The user " + u.name + " is added to " + org.branches.get(0).branchName + ".");
    }

    private JsonObject updateUser(Req r) {
        Store.User u = staff(admin(r), r);
        if (!r.has("Username")) throw refuse("Please enter the user's name.");
        String email = r.get("Email").toLowerCase();
        if (!email.equals(u.email)) {
            if (!EMAIL.matcher(email).matches()) throw refuse("Please enter a valid e-mail address.");
            if (store.userByEmail(email) != null) throw refuse("The e-mail " + email + " already belongs to a user.");
            u.email = email;
        }
        u.name = r.get("Username");
        if (r.get("Password").isEmpty()) return ok("The details of " + u.name + " are saved.");
        checkPassword(r.get("Password"));
        u.passwordHash = Store.hash(r.get("Password"));
        store.endSessions(u, "");
        return ok("The password of " + u.name + " is changed.");
    }

    private JsonObject deleteUser(Req r) {
        Store.User u = staff(admin(r), r);
        store.deleteUser(u);
        keys.removeIf(k -> k.userId == u.id);
        return ok("The user " + u.name + " is deleted.");
    }

    /** One staff user's figures a day, newest first: the stamps or points they rewarded and redeemed (report type 1),
     *  or the cash coupons they issued (type 2) or redeemed (type 3) and their amount. */
    private JsonObject userReport(Req r) {
        Store.User admin = admin(r);
        Store.User u = store.users.get(r.num("UserID", 0));
        if (u == null || u.orgId != admin.orgId) throw refuse("No user of your organisation has this ID.");
        int type = r.num("ReportType", 0);
        if (type < 1 || type > 3) throw refuse("Please choose a report type.");
        try {
            if (r.has("FromDate") && r.has("ToDate") && LocalDate.parse(r.get("FromDate")).isAfter(LocalDate.parse(r.get("ToDate")))) {
                throw refuse("The from date must not be after the to date.");
            }
        } catch (DateTimeParseException e) {
            throw refuse("Please choose the dates again.");
        }
        Map<String, BigDecimal[]> days = new TreeMap<>(Comparator.reverseOrder());
        if (type == 1) {
            for (Store.Entry e : store.ledger) {
                if (e.userID == u.id) add(days, e.date, r, e.newOrRedeem == 1 ? 0 : 1, BigDecimal.valueOf(e.stamps + e.points));
            }
        } else { // the cash coupons the user issued (2) or redeemed (3) a day, and their total amount
            for (Store.CashCoupon c : store.cashCoupons) {
                String date = type == 2 ? c.createdOn : c.redeemDate;
                if ((type == 2 ? c.issuedBy : c.redeemedBy) == u.id && !date.isEmpty() && add(days, date, r, 0, BigDecimal.ONE)) {
                    add(days, date, r, 1, new BigDecimal(c.amount));
                }
            }
        }
        String[] keys = type == 1 ? new String[]{"Reward", "Redeem"} : new String[]{type == 2 ? "TotalCouponsGenerated" : "TotalCouponsRedeemed", "TotalAmount"};
        JsonArray list = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> d : days.entrySet()) {
            list.add(s.put(new JsonObject(), "Date", d.getKey(), keys[0], d.getValue()[0].toPlainString(), keys[1], d.getValue()[1].toPlainString()));
        }
        return s.put(ok(""), "systemUserReports", list);
    }

    /** Adds to the figure of the day of that date when the day is within the report's dates. */
    private static boolean add(Map<String, BigDecimal[]> days, String date, Req r, int column, BigDecimal value) {
        String day = date.substring(0, 10);
        if ((r.has("FromDate") && day.compareTo(r.get("FromDate")) < 0) || (r.has("ToDate") && day.compareTo(r.get("ToDate")) > 0)) return false;
        BigDecimal[] figures = days.computeIfAbsent(day, d -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
        figures[column] = figures[column].add(value);
        return true;
    }

    /** Checks and saves a branch's name and address; a null branch is added. */
    private Store.Branch saveBranch(Store.Branch b, Store.Org org, Req r) {
        if (!r.has("Name")) throw refuse("Please enter the branch name.");
        if (!r.has("Address")) throw refuse("Please enter the branch address.");
        for (Store.Branch other : org.branches) {
            if (other != b && other.branchName.equalsIgnoreCase(r.get("Name"))) throw refuse("A branch named " + r.get("Name") + " already exists.");
        }
        if (b == null) b = store.newBranch(org, r.get("Name"));
        b.branchName = r.get("Name");
        b.address = r.get("Address");
        b.commissionRate = r.get("CommissionRate");
        return b;
    }

    private JsonObject addBranch(Req r) {
        Store.Branch b = saveBranch(null, orgOf(admin(r)), r);
        return s.put(ok("The branch " + b.branchName + " is added."), "BranchID", b.branchID);
    }

    private JsonObject updateBranch(Req r) {
        Store.Org org = orgOf(admin(r));
        return ok("The branch " + saveBranch(branch(org, r), org, r).branchName + " is saved.");
    }

    private JsonObject branchUsers(Req r, boolean allowed) {
        Store.User me = s.auth(r);
        Store.Branch b = branch(orgOf(me), r);
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.usersOf(orgOf(me))) {
            if (!u.admin && u.branchIds.contains(b.branchID) == allowed) list.add(u);
        }
        return userList(list);
    }

    private JsonObject allowOrRemove(Req r) {
        Store.User admin = admin(r);
        Store.User u = staff(admin, r);
        Store.Branch b = branch(orgOf(admin), r);
        if ("1".equals(r.get("IsAllowed"))) {
            u.branchIds.add(b.branchID);
            return ok(u.name + " can now work in " + b.branchName + ".");
        }
        u.branchIds.remove(b.branchID);
        keys.removeIf(k -> k.userId == u.id && k.branchId == b.branchID);
        return ok(u.name + " can no longer work in " + b.branchName + ".");
    }

    private JsonArray branchList(Store.User u, boolean withAddress) {
        JsonArray list = new JsonArray();
        for (Store.Branch b : store.branchesOf(u)) {
            list.add(s.put(new JsonObject(), "BranchID", b.branchID, "Name", b.branchName, "Address", withAddress ? b.address : null));
        }
        return list;
    }

    private JsonObject userBranchAccess(Req r) {
        Store.User me = s.auth(r);
        JsonArray list = new JsonArray();
        for (Store.User u : store.usersOf(orgOf(me))) {
            list.add(s.put(new JsonObject(), "UserID", u.id, "Username", u.name, "Branches", branchList(u, false)));
        }
        return s.put(ok(""), "UserBranch", list);
    }

    private JsonObject saveAccessKey(Req r) {
        Store.User admin = admin(r);
        Store.Org org = orgOf(admin);
        s.checkPackage(org, "ecommerce");
        if (!SHOP_URL.matcher(r.get("ShopUrl")).matches()) throw refuse("Please enter a valid shop URL.");
        Store.User u = store.users.get(r.num("UserID", 0));
        if (u == null || u.orgId != org.id) throw refuse("No user of your organisation has this ID.");
        Store.Branch b = branch(org, r);
        if (!store.branchesOf(u).contains(b)) throw refuse(u.name + " has no access to " + b.branchName + ".");
        AccessKey k = new AccessKey();
        k.orgId = org.id;
        k.userId = u.id;
        k.branchId = b.branchID;
        k.shopUrl = r.get("ShopUrl");
        k.key = store.code(8) + "-" + store.code(8);
        keys.add(k);
        return s.put(ok("The access key for " + k.shopUrl + " is " + k.key + "."), "AccessKey", k.key);
    }

    private JsonObject accessKeys(Req r) {
        Store.Org org = orgOf(s.auth(r));
        JsonArray list = new JsonArray();
        for (AccessKey k : keys) {
            Store.User u = store.users.get(k.userId);
            Store.Branch b = store.branch(org, k.branchId);
            if (k.orgId != org.id || u == null || b == null) continue;
            list.add(s.put(new JsonObject(), "UserID", u.id, "Username", u.name, "Email", u.email, "ShopUrl", k.shopUrl,
                    "BranchName", b.branchName, "AccessKey", k.key));
        }
        return s.put(ok(""), "ShopifyUserList", list);
    }

    private JsonObject deleteAccessKey(Req r) {
        Store.User admin = admin(r);
        int userId = r.num("UserID", 0);
        if (!keys.removeIf(k -> k.orgId == admin.orgId && k.userId == userId && k.key.equals(r.get("AccessKey")))) {
            throw refuse("No access key of your organisation matches.");
        }
        return ok("The access key is deleted.");
    }

    private JsonObject myProfile(Req r) {
        Store.User u = s.auth(r);
        return s.put(ok(""), "UserID", u.id, "Username", u.name, "UserEmail", u.email, "branches", branchList(u, true));
    }
}
