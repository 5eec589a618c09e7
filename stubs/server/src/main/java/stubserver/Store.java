// Stand-in for the app's PHP backend: the in-memory state (organisations, users, sessions, packages, cards).
package stubserver;

import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** In-memory state of the stand-in backend. Entity fields serialize to the app's keys (UpperCamelCase). */
final class Store {
    static final int EMAIL_UNCONFIRMED = 1, BASIC_INFO = 2, BRAND = 3, LOYALTY_CHOICE = 4, LOYALTY_CONFIG = 5, INTRODUCE = 6, REGISTERED = 8;
    static final int TRIAL_DAYS = 30;
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Org {
        int id, countryId, businessTypeId, loyaltySystemType, loyaltyAmount = 1, pointLoyaltySystemAmount, packageId;
        int status = EMAIL_UNCONFIRMED;
        String number, name = "", displayName = "", brandName = "", businessType = "", contactNumber = "", address = "", city = "",
                postcode = "", otp, loyaltyPoints = "", pointTnc = "", logoUrl = "", partnerCode = "";
        boolean freeTrial = true;
        LocalDate packageEnd;
        final List<Branch> branches = new ArrayList<>();
        final List<StampCard> stampCards = new ArrayList<>();

        void advance(int from, int to) {
            if (status == from) status = to;
        }
    }

    static final class User {
        int id, orgId;
        String name = "", email, passwordHash, lastActive;
        boolean admin;
        final Set<Integer> branchIds = new LinkedHashSet<>();
    }

    static final class Branch {
        int branchID;
        String branchName, address = "", commissionRate = "", createdOn;
    }

    static final class Device {
        String token, deviceId, type;
        int userId, orgId;
    }

    static final class Notice {
        String deviceToken, date;
        int id;
        String text, code;
    }

    static final class Upload {
        final String fileName, contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Country {
        int countryID, isSelect;
        String countryName, callingCode, numberRegularExpression, shortCode;

        Country(int id, String name, String callingCode, String shortCode, String regex) {
            countryID = id;
            countryName = name;
            this.callingCode = callingCode;
            this.shortCode = shortCode;
            numberRegularExpression = regex;
        }
    }

    static final class BusinessType {
        int businessTypeID;
        String businessType;
        int recommendedLoyaltySystem;

        BusinessType(int id, String name, int recommended) {
            businessTypeID = id;
            businessType = name;
            recommendedLoyaltySystem = recommended;
        }
    }

    static final class Package {
        final int id;
        final String name;
        final Set<String> features;

        Package(int id, String name, String... features) {
            this.id = id;
            this.name = name;
            this.features = new LinkedHashSet<>(Arrays.asList(features));
        }
    }

    static final class StampCard {
        int offerCardID;
        String offerCardName, tnc, createdOn, expiryDuration, stampImage, backgroundColor, emptyStampBackgroundColor, filledStampBackgroundColor;
        int numberOfStamps, expiryDurationType;
        @SerializedName("offers")
        List<StampOffer> offers = new ArrayList<>();
    }

    static final class StampOffer {
        int offerID;
        String offerName, createdOn;
        int stamps, sortOrder;
    }

    static final String[] BASIC_FEATURES = {"offers", "stampoffer", "stampcardcustomize", "promotionaloffers", "businessinfo",
            "user", "cashcouponoffer", "oneoffreferraloffer", "messageconfiguration"};
    static final String[] PREMIUM_FEATURES = {"customersegments", "automaticevents", "schedulealert", "recurringreferraloffer",
            "accesstoreports", "customerdataimport", "customerdataexport", "myapp", "ecommerce"};

    final Map<Integer, Org> orgs = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Device> devices = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<Integer, Package> packages = new LinkedHashMap<>();
    final List<Country> countries = Arrays.asList(
            new Country(1, "United Kingdom", "+44", "GB", "^[0-9]{10,11}$"),
            new Country(2, "Ireland", "+353", "IE", "^[0-9]{9,10}$"),
            new Country(3, "United States", "+1", "US", "^[0-9]{10}$"),
            new Country(4, "Canada", "+1", "CA", "^[0-9]{10}$"),
            new Country(5, "Australia", "+61", "AU", "^[0-9]{9,10}$"),
            new Country(6, "India", "+91", "IN", "^[0-9]{10}$"),
            new Country(7, "Germany", "+49", "DE", "^[0-9]{10,11}$"),
            new Country(8, "France", "+33", "FR", "^[0-9]{9,10}$"),
            new Country(9, "Spain", "+34", "ES", "^[0-9]{9}$"),
            new Country(10, "United Arab Emirates", "+971", "AE", "^[0-9]{9}$"),
            new Country(11, "South Africa", "+27", "ZA", "^[0-9]{9,10}$"));
    final List<BusinessType> businessTypes = Arrays.asList(
            new BusinessType(1, "Cafe", 2), new BusinessType(2, "Restaurant", 1), new BusinessType(3, "Bakery", 2),
            new BusinessType(4, "Hair and beauty salon", 2), new BusinessType(5, "Retail shop", 1), new BusinessType(6, "Grocery", 1),
            new BusinessType(7, "Fitness and gym", 2), new BusinessType(8, "Car wash", 2), new BusinessType(9, "Pharmacy", 1),
            new BusinessType(10, "Other", 1));
    private final SecureRandom random = new SecureRandom();
    private int lastId;

    Store() {
        packages.put(1, new Package(1, "Free Trial", BASIC_FEATURES));
        packages.put(2, new Package(2, "Basic", BASIC_FEATURES));
        String[] all = Arrays.copyOf(BASIC_FEATURES, BASIC_FEATURES.length + PREMIUM_FEATURES.length);
        System.arraycopy(PREMIUM_FEATURES, 0, all, BASIC_FEATURES.length, PREMIUM_FEATURES.length);
        packages.put(3, new Package(3, "Premium", all));
    }

    int nextId() {
        return ++lastId;
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    Org newOrganisation(String adminEmail, String partnerCode) {
        Org org = new Org();
        org.id = nextId();
        org.number = "ORG" + (1000 + org.id);
        org.partnerCode = partnerCode;
        org.packageId = 1;
        org.packageEnd = LocalDate.now().plusDays(TRIAL_DAYS);
        Branch main = new Branch();
        main.branchID = nextId();
        main.branchName = "Main branch";
        org.branches.add(main);
        orgs.put(org.id, org);
        User admin = new User();
        admin.id = nextId();
        admin.orgId = org.id;
        admin.email = adminEmail;
        admin.name = adminEmail.substring(0, adminEmail.indexOf('@'));
        admin.admin = true;
        users.put(admin.id, admin);
        return org;
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    User admin(Org org) {
        for (User u : users.values()) {
            if (u.orgId == org.id && u.admin) return u;
        }
        return null;
    }

    Org orgByNumber(String number) {
        for (Org o : orgs.values()) {
            if (o.number.equalsIgnoreCase(number)) return o;
        }
        return null;
    }

    Country country(int id) {
        for (Country c : countries) {
            if (c.countryID == id) return c;
        }
        return null;
    }

    BusinessType businessType(int id) {
        for (BusinessType t : businessTypes) {
            if (t.businessTypeID == id) return t;
        }
        return null;
    }

    List<Branch> branchesOf(User u) {
        List<Branch> list = new ArrayList<>();
        for (Branch b : orgs.get(u.orgId).branches) {
            if (u.admin || u.branchIds.contains(b.branchID)) list.add(b);
        }
        return list;
    }

    String newSession(User u) {
        String token = String.format("%016x%016x", random.nextLong(), random.nextLong());
        sessions.put(token, u.id);
        return token;
    }

    void endSessions(User u, String keep) {
        sessions.entrySet().removeIf(e -> e.getValue() == u.id && !e.getKey().equals(keep));
    }

    String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String newPassword() {
        String letters = "abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) sb.append(letters.charAt(random.nextInt(letters.length())));
        return sb.toString();
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void device(String token, String deviceId, String type, int orgId, int userId) {
        if (token.isEmpty()) return;
        Device d = devices.get(token);
        if (d == null) {
            d = new Device();
            d.token = token;
            devices.put(token, d);
        }
        d.deviceId = deviceId;
        d.type = type;
        if (orgId > 0) d.orgId = orgId;
        d.userId = userId;
    }

    int unreadNotices(String deviceToken, String openedDate) {
        int n = 0;
        for (Notice x : notices) {
            if (x.deviceToken.equals(deviceToken) && (openedDate.isEmpty() || x.date.compareTo(openedDate) > 0)) n++;
        }
        return n;
    }

    // Staff users and branches: shared by the account paths (log-in) and the staff/branch paths.

    User newUser(Org org, String name, String email, String password) {
        User u = new User();
        u.id = nextId();
        u.orgId = org.id;
        u.name = name;
        u.email = email;
        u.passwordHash = hash(password);
        users.put(u.id, u);
        return u;
    }

    Branch newBranch(Org org, String name) {
        Branch b = new Branch();
        b.branchID = nextId();
        b.branchName = name;
        b.createdOn = now();
        org.branches.add(b);
        return b;
    }

    List<User> usersOf(Org org) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.orgId == org.id) list.add(u);
        }
        return list;
    }

    Branch branch(Org org, int branchId) {
        for (Branch b : org.branches) {
            if (b.branchID == branchId) return b;
        }
        return null;
    }

    void deleteUser(User u) {
        users.remove(u.id);
        endSessions(u, "");
    }

    // ---- app releases and notices to devices (home, splash, notifications) ----

    static final class Release {
        String versionNumber, description, releaseDate, deviceType = "0";
    }

    /** The app's releases, newest first. */
    final List<Release> releases = new ArrayList<>();

    {
        Release first = new Release();
        first.versionNumber = "1.0";
        first.description = "First release.";
        first.releaseDate = LocalDate.now().minusMonths(1).toString();
        releases.add(first);
    }

    String latestVersion() {
        return releases.get(0).versionNumber;
    }

    /** Puts a notice in a device's inbox; one id for the notices of one event. */
    Notice notice(int id, String deviceToken, String text, String code) {
        Notice n = new Notice();
        n.id = id;
        n.deviceToken = deviceToken;
        n.text = text;
        n.code = code;
        n.date = now();
        notices.add(n);
        return n;
    }
}
