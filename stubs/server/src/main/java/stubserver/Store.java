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

    /** Days that have passed for the server (the start command's days:N step): every date that it reads or works out moves on. */
    static volatile int daysPassed;

    static LocalDateTime time() {
        return LocalDateTime.now().plusDays(daysPassed);
    }

    static LocalDate today() {
        return time().toLocalDate();
    }

    static String now() {
        return time().format(STAMP);
    }

    Org newOrganisation(String adminEmail, String partnerCode) {
        Org org = new Org();
        org.id = nextId();
        org.number = "ORG" + (1000 + org.id);
        org.partnerCode = partnerCode;
        org.packageId = 1;
        org.packageEnd = today().plusDays(TRIAL_DAYS);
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
        first.releaseDate = today().minusMonths(1).toString();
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

    // ---- Offers and loyalty settings of an organisation (OfferHandlers writes them; the reward and redeem paths read them).
    // Field names serialize to the keys the app's models read (NormalOfferModel, PromotionalOffersModel, ReferralOffersModel,
    // PointsToCouponModel). Stamp cards stay in Org.stampCards.

    /** A reward (type 1: given with a reward) or redeem (type 0: costs Stamps points or stamps) offer. */
    static final class NormalOffer {
        int offerID, stamps, type;
        String offerName, startDate, endDate, tnc, createdOn;
    }

    static final class PromotionalOffer {
        int promotionalOfferID, publishToAll;
        String title, image, tnc, startDate, endDate, redirectURL, countryIDs, createdOn;
    }

    /** The one-off refer-a-friend offer: type 1 points, 2 stamps on OfferCardID, 3 discount, 4 gift. */
    static final class ReferralOffer {
        int referralOfferID, referralOfferTypeID, organisationID, offerCardID, isActive = 1;
        String referralOfferName, referralOfferValue, createdOn, updatedOn;
    }

    static final class PointsToCoupon {
        @SerializedName("TnC")
        String tnc;
        String currencyISOCode, points, amount, expiryDuration, expiryDurationType, countryID, currencySign;
        int organisationID, userID;
    }

    static final class Offers {
        final List<NormalOffer> normalOffers = new ArrayList<>();
        final List<PromotionalOffer> promotionalOffers = new ArrayList<>();
        ReferralOffer referralOffer;
        /** Recurring referral: the percentage of a referred customer's points that the referrer earns; 0 = none. */
        long referralPointsPercent;
        /** Sign-up offer: points (point system) or stamps on a stamp card (stamp system); 0 = none. */
        long signupOfferPoint;
        int signupOfferCardID, signupOfferStamps;
        PointsToCoupon pointsToCoupon;
        /** Points expiry: type 0 never, 1 days, 2 months; duration in those units. */
        int pointsExpiryDuration, pointsExpiryDurationType;
    }

    final Map<Integer, Offers> offers = new HashMap<>();

    Offers offersOf(int orgId) {
        return offers.computeIfAbsent(orgId, id -> new Offers());
    }

    // ---- Customers, their cards and the stamp/points ledger (shared by the customer, reward/redeem, coupon,
    // segment and report areas). Serialized with the server's UPPER_CAMEL_CASE policy: cardID -> "CardID".

    /** A Reward Cards user: one person, known to every organisation by the 14-digit profile number. */
    static final class Customer {
        int userID;
        String profileNumber, customerName = "", email = "", contactNumber = "";
    }

    /** The card that one organisation gave one customer, at a branch; holds what the organisation knows of them. */
    static final class Card {
        int cardID, userID, organisationID, branchID, countryID;
        String cardNumber, uniqueNumber = "", customerName = "", email = "", contactNumber = "", countryCode = "",
                profileNumber = "", gender = "", dateOfBirth = "", maritalStatus = "", marriageAnniversaryDate = "",
                profession = "", address = "", postcode = "", createdOn;
        /** General and marketing contact flags, by the app's keys (GeneralEmail, MarketingSMS, ...); 1 = allowed. */
        transient final Map<String, Integer> preferences = new LinkedHashMap<>();
    }

    /** One reward (newOrRedeem 1) or redeem (0) on a card: stamps of a stamp card's offer, or points. */
    static final class Entry {
        int entryID, cardID, branchID, userID, offerID, offerCardID, stamps, points, newOrRedeem;
        String offerName = "", amount = "", invoiceNumber = "", invoiceAttachment = "", date, expiredOn = "";
    }

    static final String[] PREFERENCES = {"GeneralEmail", "GeneralNotification", "GeneralPhoneCall", "GeneralSMS", "GeneralChat",
            "MarketingEmail", "MarketingMobileNotification", "MarketingPhoneCall", "MarketingSMS", "MarketingChat"};

    /** A message sent to one card; type "1" a push notification, "2" an e-mail (MessageDetailsActivity's tabs). */
    static final class CardMessage {
        int notificationID, cardID;
        String type, title, message, createdOn, sendername;
    }

    /** A new customer whom a card's holder referred, under a referral offer. */
    static final class Referral {
        int cardID, referralOfferID, referralOfferCardID, status, isActive = 1;
        String referUserCustomerName, referUserProfileNumber, referByCustomerName, referByProfileNumber, createdOn;
    }

    final Map<Integer, Customer> customers = new LinkedHashMap<>();
    final List<CardMessage> cardMessages = new ArrayList<>();
    final List<Referral> referrals = new ArrayList<>();
    final Map<Integer, Card> cards = new LinkedHashMap<>();
    final List<Entry> ledger = new ArrayList<>();

    /** Registers a new Reward Cards user with a fresh profile number. */
    Customer newCustomer(String name, String email, String contactNumber) {
        Customer c = new Customer();
        c.userID = nextId();
        do c.profileNumber = code(14); while (customerByProfile(c.profileNumber) != null);
        c.customerName = name;
        c.email = email;
        c.contactNumber = contactNumber;
        customers.put(c.userID, c);
        return c;
    }

    Customer customerByProfile(String profileNumber) {
        for (Customer c : customers.values()) {
            if (c.profileNumber.equals(profileNumber)) return c;
        }
        return null;
    }

    /** Gives the customer a card of the user's organisation at that branch, with the sign-up offer; a 16-digit number unless given. */
    Card newCard(User by, int branchID, Customer who, String cardNumber) {
        Card card = new Card();
        card.cardID = nextId();
        card.userID = who.userID;
        card.organisationID = by.orgId;
        card.branchID = branchID;
        card.profileNumber = who.profileNumber;
        card.customerName = who.customerName;
        card.email = who.email;
        card.contactNumber = who.contactNumber;
        if (cardNumber == null) {
            do cardNumber = code(16); while (cardByNumber(by.orgId, cardNumber) != null);
        }
        card.cardNumber = cardNumber;
        card.createdOn = now();
        for (String key : PREFERENCES) card.preferences.put(key, 1);
        cards.put(card.cardID, card);
        Offers offers = offersOf(by.orgId);
        boolean stamps = orgs.get(by.orgId).loyaltySystemType == LoyaltySetupHandlers.STAMPS;
        if (stamps ? offers.signupOfferStamps > 0 : offers.signupOfferPoint > 0) {
            Entry e = record(card, by, branchID, false);
            e.offerName = "Sign-up offer";
            e.offerCardID = stamps ? offers.signupOfferCardID : 0;
            e.stamps = stamps ? offers.signupOfferStamps : 0;
            e.points = stamps ? 0 : (int) offers.signupOfferPoint;
        }
        return card;
    }

    /** The organisation's card with that ID, or null. */
    Card card(int orgId, int cardID) {
        Card c = cards.get(cardID);
        return c != null && c.organisationID == orgId ? c : null;
    }

    /** The organisation's card found by its card number, profile number, unique number or mobile, or null. */
    Card cardByNumber(int orgId, String number) {
        for (Card c : cards.values()) {
            if (c.organisationID == orgId && !number.isEmpty() && (number.equalsIgnoreCase(c.cardNumber)
                    || number.equals(c.profileNumber) || number.equalsIgnoreCase(c.uniqueNumber) || number.equals(c.contactNumber))) return c;
        }
        return null;
    }

    /** The organisation's cards that the user may see (an admin all, a branch user those of their branches), newest first. */
    List<Card> cardsOf(User u) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards.values()) {
            if (c.organisationID == u.orgId && (u.admin || u.branchIds.contains(c.branchID))) list.add(0, c);
        }
        return list;
    }

    /** The card's ledger entries, newest first. */
    List<Entry> entries(Card card) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : ledger) {
            if (e.cardID == card.cardID) list.add(0, e);
        }
        return list;
    }

    /** Records a reward (redeem false) or redeem on the card. */
    Entry record(Card card, User by, int branchID, boolean redeem) {
        Entry e = new Entry();
        e.entryID = nextId();
        e.cardID = card.cardID;
        e.branchID = branchID;
        e.userID = by.id;
        e.newOrRedeem = redeem ? 0 : 1;
        e.date = now();
        ledger.add(e);
        return e;
    }

    /** Points earned minus points redeemed. */
    int balance(Card card) {
        int n = 0;
        for (Entry e : entries(card)) n += e.newOrRedeem == 1 ? e.points : -e.points;
        return n;
    }

    /** Points ever earned. */
    int lifetime(Card card) {
        int n = 0;
        for (Entry e : entries(card)) n += e.newOrRedeem == 1 ? e.points : 0;
        return n;
    }

    /** Stamps on the card for one stamp card (offerCardID), earned minus redeemed. */
    int stamps(Card card, int offerCardID) {
        int n = 0;
        for (Entry e : entries(card)) {
            if (e.offerCardID == offerCardID) n += e.newOrRedeem == 1 ? e.stamps : -e.stamps;
        }
        return n;
    }

    /** Records a message sent to the card (type "1" notification, "2" e-mail). */
    CardMessage message(Card card, String type, String title, String text, String sender) {
        CardMessage m = new CardMessage();
        m.notificationID = nextId();
        m.cardID = card.cardID;
        m.type = type;
        m.title = title;
        m.message = text;
        m.sendername = sender;
        m.createdOn = now();
        cardMessages.add(m);
        return m;
    }

    /** Removes the card, its ledger, its messages and its cash coupons. */
    void deleteCard(Card card) {
        cards.remove(card.cardID);
        ledger.removeIf(e -> e.cardID == card.cardID);
        cardMessages.removeIf(m -> m.cardID == card.cardID);
        cashCoupons.removeIf(c -> c.cardID == card.cardID);
    }

    // ---- Cash coupons issued to cards (CouponHandlers writes them; the redeem screen, segments and reports read them).
    // Serialized with the server's UPPER_CAMEL_CASE policy to the keys of the app's CashCouponCustomerModel.

    static final int COUPON_ACTIVE = 0, COUPON_REDEEMED = 1, COUPON_EXPIRED = 2, COUPON_CANCELLED = 3;

    /** A cash coupon given to one card; its state is active, redeemed or cancelled, and it counts as expired after its expiry day. */
    static final class CashCoupon {
        int cashCouponID, cardID, organisationID, issuedBy, redeemedBy, cancelledBy;
        transient int state = COUPON_ACTIVE;
        String couponCode, couponName, amount, currencySign, currencyISOCode, expiryDate = "", tnC = "", createdOn, redeemDate = "",
                cancelDate = "", cancellationReason = "";

        /** COUPON_ACTIVE, _REDEEMED, _CANCELLED, or COUPON_EXPIRED for an active one whose expiry day has passed. */
        int status() {
            return state == COUPON_ACTIVE && !expiryDate.isEmpty() && LocalDate.parse(expiryDate.substring(0, 10)).isBefore(today())
                    ? COUPON_EXPIRED : state;
        }
    }

    final List<CashCoupon> cashCoupons = new ArrayList<>();

    /** Gives the card a new active cash coupon with a fresh 10-digit code. */
    CashCoupon newCoupon(Card card, User by) {
        CashCoupon c = new CashCoupon();
        c.cashCouponID = nextId();
        c.cardID = card.cardID;
        c.organisationID = card.organisationID;
        c.issuedBy = by.id;
        do c.couponCode = code(10); while (couponByCode(card.organisationID, c.couponCode) != null);
        c.createdOn = now();
        cashCoupons.add(c);
        return c;
    }

    /** The organisation's coupon with that code, or null. */
    CashCoupon couponByCode(int orgId, String code) {
        for (CashCoupon c : cashCoupons) {
            if (c.organisationID == orgId && c.couponCode.equals(code)) return c;
        }
        return null;
    }

    /** The card's coupons, newest first. */
    List<CashCoupon> couponsOf(Card card) {
        List<CashCoupon> list = new ArrayList<>();
        for (CashCoupon c : cashCoupons) {
            if (c.cardID == card.cardID) list.add(0, c);
        }
        return list;
    }

    // ---- Message credits of an organisation (shared by the message and segment areas). Channels as the app numbers
    // them: 1 push notification, 2 e-mail, 3 SMS. Sending takes SMS and e-mail credits; push notifications are free.

    static final int NOTIFICATION = 1, EMAIL = 2, SMS = 3;
    /** Credits that every organisation gets, by channel (index 1..3). */
    static final int[] FREE_CREDITS = {0, 1000, 50, 5};

    static final class Credits {
        /** Free and bought credits and those used, by channel (index 1..3); nothing is bought while billing answers unpaid. */
        final int[] free = FREE_CREDITS.clone(), paid = new int[4], used = new int[4];

        int total(int channel) {
            return free[channel] + paid[channel];
        }

        int remaining(int channel) {
            return Math.max(0, total(channel) - used[channel]);
        }

        /** Free credits left: they are used before bought ones. */
        int freeRemaining(int channel) {
            return Math.max(0, free[channel] - used[channel]);
        }
    }

    final Map<Integer, Credits> credits = new HashMap<>();

    Credits creditsOf(int orgId) {
        return credits.computeIfAbsent(orgId, id -> new Credits());
    }

    /** Takes n credits of the channel (e-mail or SMS), or refuses with how many are left; push notifications only count. */
    void takeCredits(int orgId, int channel, int n) {
        Credits c = creditsOf(orgId);
        if (channel != NOTIFICATION && c.remaining(channel) < n) {
            String name = channel == SMS ? "SMS" : "e-mail";
            throw StubServer.refuse("This message needs " + n + " " + name + " credits and you have " + c.remaining(channel)
                    + " left. Please buy " + name + " credits to send it.");
        }
        c.used[channel] += n;
    }

    // ---- Rewards and redeems on a card (RewardHandlers writes them to the ledger; reports may read them).

    /** Redeems made on one stamp card (offerCardID) of the card. */
    int redemptions(Card card, int offerCardID) {
        int n = 0;
        for (Entry e : entries(card)) {
            if (e.offerCardID == offerCardID && e.newOrRedeem == 0) n++;
        }
        return n;
    }

    /** The stamp card's offers in their order; a card redeems them in turn, then starts again. */
    static List<StampOffer> inTurn(StampCard sc) {
        List<StampOffer> list = new ArrayList<>(sc.offers);
        list.sort((a, b) -> Integer.compare(a.sortOrder, b.sortOrder));
        return list;
    }

    /** The offer of the stamp card that the card redeems next, or null when the stamp card has none. */
    StampOffer nextOffer(Card card, StampCard sc) {
        List<StampOffer> list = inTurn(sc);
        return list.isEmpty() ? null : list.get(redemptions(card, sc.offerCardID) % list.size());
    }

    /** The card's place on a stamp card: the ID of its first entry there, 0 before its first stamp. */
    int offerCardUserID(Card card, int offerCardID) {
        Entry first = firstEntry(card, offerCardID);
        return first == null ? 0 : first.entryID;
    }

    /** The card's first entry on a stamp card, or null before its first stamp. */
    Entry firstEntry(Card card, int offerCardID) {
        for (Entry e : ledger) {
            if (e.cardID == card.cardID && e.offerCardID == offerCardID) return e;
        }
        return null;
    }

    /** Whether the card has redeemed that redeem offer (each customer redeems one once). */
    boolean redeemed(Card card, int offerID) {
        for (Entry e : entries(card)) {
            if (e.newOrRedeem == 0 && e.offerCardID == 0 && e.offerID == offerID) return true;
        }
        return false;
    }
}
