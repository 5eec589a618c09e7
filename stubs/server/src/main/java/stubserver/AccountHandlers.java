// Stand-in for the app's PHP backend: the account paths (start-up, registration, join, log-in/out, passwords, package check).
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.regex.Pattern;

import stubserver.StubServer.Req;
import stubserver.StubServer.Reply;

import static stubserver.StubServer.answer;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** Start-up, registration, joining, log-in/out, passwords and the package check. */
final class AccountHandlers {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final int MIN_PASSWORD = 6;

    private final StubServer s;
    private final Store store;

    AccountHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("splash.php", this::splash);
        s.on("logdevice_token_before_login.php", this::logDeviceToken);
        s.on("check_email_registration.php", this::checkEmail);
        s.on("resend_email.php", this::resendEmail);
        s.on("verify_otp.php", this::verifyOtp);
        s.on("check_registration_status.php", this::registrationStatus);
        s.on("organization_register.php", this::register);
        s.on("get_all_business_type.php", r -> s.put(ok(""), "getAllBusinessTypes", store.businessTypes));
        s.on("get_all_countries.php", this::countries);
        s.on("create_brand_registration.php", this::brand);
        s.on("update_registration_status.php", this::updateRegistrationStatus);
        s.on("join_organization.php", this::join);
        s.on("login.php", this::login);
        s.on("logout.php", this::logout);
        s.on("forget_password.php", this::forgotPassword);
        s.on("user_change_password.php", this::changePassword);
        s.on("check_package_restriction.php", this::packageRestriction);
        s.on("todaystamps.php", this::home);
    }

    private JsonObject splash(Req r) {
        JsonObject a = ok("");
        Store.Org org = store.orgs.get(r.num("OrganisationID", 0));
        if (org != null) {
            if (org.status < Store.REGISTERED) a = answer(StubServer.REFUSED, "Your organisation is waiting for approval.");
            s.put(a, "OrganisationID", org.id, "RegistrationStatusCode", org.status);
        }
        boolean upToDate = !r.has("VersionNumber") || compareVersions(r.get("VersionNumber"), store.latestVersion()) >= 0;
        return s.put(a, "isMaintainance", 0, "isSubscriptionHiddenAndroid", 0, "SubscriptionHiddenForTargetAppVersionAndroid", "",
                "videoIdIntroduction", "intro-video", "videoIntroductionTitle", "Watch how it works",
                "videoIdLoyaltySystem", "loyalty-video", "videoIdPointSystem", "points-video",
                "LatestAppVersion", store.latestVersion(), "IsUptoDate", upToDate ? 1 : 0, "is_update", upToDate ? "0" : "1",
                "update_message", upToDate ? "" : "Version " + store.latestVersion() + " is available.");
    }

    private JsonObject logDeviceToken(Req r) {
        if (!r.has("DeviceToken")) throw refuse("No device token was sent.");
        store.device(r.get("DeviceToken"), r.get("DeviceID"), r.get("DeviceType"), 0, 0);
        return s.put(ok(""), "UnreadNotificationCount", store.unreadNotices(r.get("DeviceToken"), r.get("NotificationOpenedDate")));
    }

    private JsonObject checkEmail(Req r) {
        String email = r.get("Email").toLowerCase();
        if (!EMAIL.matcher(email).matches()) throw refuse("Please enter a valid e-mail address.");
        Store.User u = store.userByEmail(email);
        String message;
        if (u == null) {
            Store.Org org = store.newOrganisation(email, r.get("PartnerCode"));
            u = store.admin(org);
            sendConfirmation(org, u);
            message = "We have sent a confirmation code to " + email + ".";
        } else if (!u.admin) {
            return s.put(ok("This e-mail belongs to a user of " + store.orgs.get(u.orgId).brandName + ". Please log in."), "RegistrationStatusCode", 0);
        } else {
            message = store.orgs.get(u.orgId).status == Store.REGISTERED ? "This e-mail is registered. Please log in." : "Please go on with your registration.";
        }
        Store.Org org = store.orgs.get(u.orgId);
        store.device(r.get("DeviceToken"), r.get("DeviceID"), r.get("DeviceType"), org.id, u.id);
        JsonObject a = registrationAnswer(ok(message), org, u);
        Store.BusinessType type = store.businessType(org.businessTypeId);
        return s.put(a, "Email", u.email, "BrandName", org.brandName, "BusinessType", org.businessType,
                "LoyaltySystemType", org.loyaltySystemType, "RecommendedLoyaltySystem", type == null ? null : type.recommendedLoyaltySystem);
    }

    private JsonObject registrationAnswer(JsonObject a, Store.Org org, Store.User u) {
        s.put(a, "OrganisationID", org.id, "UserID", u.id, "OrganisationNumber", org.number, "OrganisationCode", org.number,
                "RegistrationStatusCode", org.status, "CountryID", org.countryId > 0 ? org.countryId : null);
        if (org.status >= Store.BASIC_INFO && org.status < Store.REGISTERED) s.put(a, "access_token", store.newSession(u));
        return a;
    }

    private void sendConfirmation(Store.Org org, Store.User admin) {
        org.otp = store.code(6);
        s.send("email", admin.email, "Confirm your e-mail", "Your confirmation code is " + org.otp + ". Or open "
                + s.baseUrl() + "verify_otp.php?OrganisationID=" + org.id + "&Otp=" + org.otp);
    }

    private JsonObject resendEmail(Req r) {
        Store.Org org = s.org(r);
        Store.User admin = store.admin(org);
        if (r.has("Email") && !admin.email.equalsIgnoreCase(r.get("Email"))) throw refuse("This e-mail does not belong to this registration.");
        if (org.status > Store.EMAIL_UNCONFIRMED) throw refuse("Your e-mail is already confirmed.");
        sendConfirmation(org, admin);
        return ok("We have sent the confirmation e-mail again to " + admin.email + ".");
    }

    private JsonObject verifyOtp(Req r) {
        Store.Org org = s.org(r);
        if (org.status == Store.EMAIL_UNCONFIRMED) {
            if (org.otp == null || !org.otp.equals(r.get("Otp"))) throw refuse("The confirmation code is not correct.");
            org.otp = null;
            org.status = store.admin(org).passwordHash == null ? Store.BASIC_INFO : Store.BRAND;
        }
        return s.put(ok("Your e-mail is confirmed."), "RegistrationStatusCode", org.status, "isAdminEmailVerfied", 1);
    }

    private JsonObject registrationStatus(Req r) {
        Store.Org org = s.org(r);
        return s.put(ok(""), "RegistrationStatusCode", org.status, "isAdminEmailVerfied", org.status > Store.EMAIL_UNCONFIRMED ? 1 : 0);
    }

    private JsonObject register(Req r) {
        String email = r.get("Email").toLowerCase();
        if (!EMAIL.matcher(email).matches()) throw refuse("Please enter a valid e-mail address.");
        if (r.get("Password").length() < MIN_PASSWORD) throw refuse("The password must have at least " + MIN_PASSWORD + " characters.");
        Store.Country country = store.country(r.num("CountryID", 0));
        if (r.has("CountryID") && country == null) throw refuse("Please choose a country.");
        if (country != null && r.has("ContactNumber") && !r.get("ContactNumber").matches(country.numberRegularExpression)) {
            throw refuse("Please enter a valid contact number for " + country.countryName + ".");
        }
        Store.User u = store.userByEmail(email);
        if (u != null && (!u.admin || store.orgs.get(u.orgId).status > Store.BASIC_INFO)) throw refuse("This e-mail is already registered. Please log in.");
        Store.Org org;
        if (u == null) {
            org = store.newOrganisation(email, "");
            u = store.admin(org);
            sendConfirmation(org, u);
        } else {
            org = store.orgs.get(u.orgId);
        }
        org.name = r.get("OrganisationName", org.name);
        org.displayName = r.get("DisplayName", org.displayName);
        org.businessType = r.get("BusinessType", org.businessType);
        org.contactNumber = r.get("ContactNumber", org.contactNumber);
        org.address = r.get("Address", org.address);
        org.city = r.get("City", org.city);
        org.postcode = r.get("Postcode", org.postcode);
        if (country != null) org.countryId = country.countryID;
        if (!org.displayName.isEmpty() || !org.name.isEmpty()) u.name = org.displayName.isEmpty() ? org.name : org.displayName;
        u.passwordHash = Store.hash(r.get("Password"));
        Store.Upload logo = r.file("BrandLogo");
        if (logo != null) org.logoUrl = s.keep(logo);
        store.device(r.get("DeviceToken"), r.get("DeviceID"), r.get("DeviceType"), org.id, u.id);
        org.advance(Store.BASIC_INFO, Store.BRAND);
        String message = org.status == Store.EMAIL_UNCONFIRMED ? "Your details are saved. Please confirm your e-mail with the code we sent to " + email + "."
                : "Your details are saved.";
        return s.put(registrationAnswer(ok(message), org, u), "Email", u.email, "LogoImage", org.logoUrl);
    }

    private JsonObject countries(Req r) {
        Store.Org org = store.orgs.get(r.num("OrganisationID", 0));
        int defaultId = org != null && org.countryId > 0 ? org.countryId : 1;
        return s.put(ok(""), "DefaultID", String.valueOf(defaultId), "countries", store.countries);
    }

    private JsonObject brand(Req r) {
        Store.User u = s.auth(r);
        Store.Org org = store.orgs.get(u.orgId);
        if (!u.admin) throw refuse("Only the administrator can set the brand.");
        if (!r.has("BrandName")) throw refuse("Please enter your brand name.");
        Store.BusinessType type = store.businessType(r.num("BusinessTypeID", 0));
        if (type == null) throw refuse("Please choose a business type.");
        org.brandName = r.get("BrandName");
        org.businessTypeId = type.businessTypeID;
        org.businessType = r.has("BusinessType") ? r.get("BusinessType") : type.businessType;
        Store.Upload logo = r.file("LogoImage");
        if (logo != null) org.logoUrl = s.keep(logo);
        store.device(r.get("DeviceToken"), r.get("DeviceID"), r.get("DeviceType"), org.id, u.id);
        org.advance(Store.BRAND, Store.LOYALTY_CHOICE);
        return s.put(ok("Your brand is saved."), "BrandName", org.brandName, "BusinessType", org.businessType, "LogoImage", org.logoUrl,
                "RecommendedLoyaltySystem", type.recommendedLoyaltySystem, "RegistrationStatusCode", org.status);
    }

    private JsonObject updateRegistrationStatus(Req r) {
        Store.User u = s.auth(r);
        Store.Org org = store.orgs.get(u.orgId);
        int to = r.num("RegistrationStatusCode", 0);
        if (to != org.status && (org.status < Store.INTRODUCE || to < org.status || to > Store.REGISTERED)) {
            throw refuse("The registration can only be finished after the loyalty system is set up.");
        }
        org.status = to;
        return s.put(ok(""), "RegistrationStatusCode", org.status);
    }

    private JsonObject join(Req r) {
        Store.Org org = store.orgByNumber(r.get("OrganisationCode"));
        if (org == null) throw refuse("No organisation has the code " + r.get("OrganisationCode") + ".");
        store.device(r.get("DeviceToken"), r.get("DeviceID"), r.get("DeviceType"), org.id, 0);
        String message = org.status < Store.REGISTERED ? "You have joined. The organisation is waiting for approval." : "You have joined " + org.brandName + ". Please log in.";
        return s.put(ok(message), "OrganisationID", org.id, "OrganisationCode", org.number);
    }

    private JsonObject login(Req r) {
        Store.User u = store.userByEmail(r.get("Email"));
        if (u == null || u.passwordHash == null || !u.passwordHash.equals(Store.hash(r.get("Password")))) {
            throw refuse("The e-mail or password is not correct.");
        }
        Store.Org org = store.orgs.get(u.orgId);
        if (org.status < Store.REGISTERED) {
            throw new Reply(s.put(answer(StubServer.REFUSED, "Your registration is not finished. Please go on with it from Register."),
                    "RegistrationStatusCode", org.status));
        }
        if (store.branchesOf(u).isEmpty()) throw refuse("You have no access to any branch. Please ask your administrator.");
        store.device(r.get("DeviceToken"), r.get("DeviceID"), r.get("DeviceType"), org.id, u.id);
        u.lastActive = Store.now();
        return loginAnswer(u, org, store.newSession(u));
    }

    JsonObject loginAnswer(Store.User u, Store.Org org, String accessToken) {
        List<Store.Branch> branches = store.branchesOf(u);
        Store.Branch first = branches.isEmpty() ? null : branches.get(0);
        Store.Package pack = store.packages.get(org.packageId);
        return s.put(ok("Welcome " + u.name + "."),
                "access_token", accessToken,
                "UserID", u.id,
                "Username", u.name,
                "Email", u.email,
                "IsAdmin", u.admin ? 1 : 0,
                "OrganisationID", org.id,
                "OrganisationName", org.name,
                "BrandName", org.brandName,
                "OrganisationNumber", org.number,
                "OrganisationCode", org.number,
                "BusinessType", org.businessType,
                "CountryID", org.countryId,
                "LoyaltySystemType", org.loyaltySystemType,
                "RegistrationStatusCode", org.status,
                "IsMultiBranch", org.branches.size() > 1 ? "1" : "0",
                "IsMultiTenant", "0",
                "BranchID", first == null ? null : first.branchID,
                "BranchName", first == null ? null : first.branchName,
                "Branches", branches,
                "OrganizationPackageName", pack.name,
                "IsFreeTrial", org.freeTrial ? 1 : 0,
                "isTrialEnded", org.freeTrial && Store.today().isAfter(org.packageEnd) ? 1 : 0,
                "isSubscriptionEnded", !org.freeTrial && Store.today().isAfter(org.packageEnd) ? 1 : 0);
    }

    /** The dashboard's start: the organisation's settings and state for the signed-in user. */
    private JsonObject home(Req r) {
        Store.User u = s.auth(r);
        Store.Org org = store.orgs.get(u.orgId);
        Store.Package pack = store.packages.get(org.packageId);
        boolean ended = Store.today().isAfter(org.packageEnd);
        boolean configured = org.loyaltySystemType == LoyaltySetupHandlers.STAMPS ? !org.stampCards.isEmpty() : !org.loyaltyPoints.isEmpty();
        int unread = 0;
        for (Store.Device d : store.devices.values()) {
            if (d.userId == u.id) unread += store.unreadNotices(d.token, r.get("NotificationOpenedDate"));
        }
        boolean upToDate = !r.has("VersionNumber") || compareVersions(r.get("VersionNumber"), store.latestVersion()) >= 0;
        return s.put(ok(""), "OrganisationID", org.id, "OrganisationNumber", org.number, "BrandName", org.brandName, "Email", u.email,
                "LogoImage", org.logoUrl, "CardProviderID", String.valueOf(org.id), "CountryID", org.countryId, "SubscriptionID", org.packageId,
                "IsMultiBranch", org.branches.size() > 1 ? "1" : "0", "IsMultiTenant", "0", "OrganizationPackageName", pack.name,
                "IsFreeTrial", org.freeTrial ? 1 : 0, "isTrialEnded", org.freeTrial && ended ? 1 : 0,
                "TrialEndedMessage", "Your free trial ended on " + org.packageEnd + ". Please subscribe to go on.",
                "isSubscriptionEnded", !org.freeTrial && ended ? 2 : 0,
                "SubscriptionEndedMessage", "Your subscription ended on " + org.packageEnd + ". Please renew it to go on.",
                "LoyaltySystemType", org.loyaltySystemType, "isLoyaltySystemCompleted", configured ? 1 : 0,
                "UnreadNotificationCount", unread, "IsUptoDate", upToDate ? 1 : 0, "LatestAppVersion", store.latestVersion(),
                "PointsExpiryDuration", String.valueOf(store.offersOf(org.id).pointsExpiryDuration),
                "PointsExpiryDurationType", store.offersOf(org.id).pointsExpiryDurationType,
                "homeScreenBannerForSMS", MessageHandlers.smsBanner(store, org), "videoUrlLoyaltySystem", s.baseUrl() + HomeHandlers.DEMO_VIDEO);
    }

    private JsonObject logout(Req r) {
        Store.User u = s.auth(r);
        if ("1".equals(r.get("IsLogoutAllDevices"))) store.endSessions(u, "");
        store.sessions.remove(r.token);
        Store.Device d = store.devices.get(r.get("DeviceToken"));
        if (d != null && d.userId == u.id) d.userId = 0;
        return ok("You have been logged out.");
    }

    private JsonObject forgotPassword(Req r) {
        Store.User u = store.userByEmail(r.get("Email"));
        if (u == null) throw refuse("No account has the e-mail " + r.get("Email") + ".");
        String password = store.newPassword();
        u.passwordHash = Store.hash(password);
        store.endSessions(u, "");
        s.send("email", u.email, "Your new password", "Your new password is " + password + " . Please change it after you log in.");
        return ok("We have sent a new password to " + u.email + ".");
    }

    private JsonObject changePassword(Req r) {
        Store.User u = s.auth(r);
        if (r.has("UserId") && r.num("UserId", 0) != u.id) throw refuse("You can only change your own password.");
        if (!Store.hash(r.get("OldPassword")).equals(u.passwordHash)) throw refuse("Your current password is not correct.");
        if (r.get("NewPassword").length() < MIN_PASSWORD) throw refuse("The new password must have at least " + MIN_PASSWORD + " characters.");
        u.passwordHash = Store.hash(r.get("NewPassword"));
        store.endSessions(u, r.token);
        return ok("Your password has been changed.");
    }

    private JsonObject packageRestriction(Req r) {
        Store.User u = s.auth(r);
        Store.Org org = store.orgs.get(u.orgId);
        s.checkPackage(org, r.get("FeatureKey"));
        return s.put(ok(""), "OrganizationPackageName", store.packages.get(org.packageId).name);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
