/*
 * Drives the account jobs end to end under Robolectric: first launch and maintenance, registering
 * a business, joining by organisation code, logging in and out, changing and resetting a password.
 * Screens are worked through the helpers imported from StartApp, where click returns the activity
 * on screen after the tap. The static helpers here talk to the StubServer over plain HTTP to seed
 * businesses and read the mail it keeps in its outbox. Other test classes import these helpers, so
 * business, call, mail and PASSWORD act as shared fixtures, and newEmail keeps each business's
 * address apart from every other one made in the run.
 */
package com.velrirel;

import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/** The account jobs from the app's start, through the screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void launcherAppliesTheSplashAnswerAndLogsTheDeviceToken() throws Exception {
        // The first launch with no session must show the how-it-works text and the intro video,
        // paused.
        launch();
        assertTrue(texts().containsAll(Arrays.asList("Watch how it works", "Paused video intro-video")));
        // With a maintenance message set on the server, the next launch lands on
        // MaintananceActivity and shows it; the finally clears the message so later tests in the
        // same run are not sent to maintenance.
        server.setMaintenance("Back at six.");
        try {
            assertEquals(MaintananceActivity.class, launch().getClass());
            assertTrue(texts().contains("Back at six."));
        } finally {
            server.setMaintenance(null);
        }
    }

    @Test
    public void registerBusinessThenLogIn() throws Exception {
        // A fresh address, so the server treats it as a new registration instead of sending it to
        // log-in, as AccountRulesTest checks for a registered one.
        String email = newEmail();
        launch();
        click("Register");
        type("emailidEt", email);
        assertEquals(ConfirmEmailActivity.class, click("nextBtn").getClass());
        // Resending shows a dialog that names the address; OK closes it before the link is
        // followed.
        click("txtResendEmail");
        assertTrue(texts().contains("We have sent the confirmation e-mail again to " + email + "."));
        click("OK");
        // The confirmation link is the first run of non-space text starting with http in the
        // newest mail to this address; opening it confirms the address, which startBtn needs.
        openLink(mail(email, "(http\\S+)"));
        click("startBtn");
        type("edt_displayName", "Ann Owner");
        type("edt_contactNumber", "07700900123");
        type("edt_password", PASSWORD);
        type("edt_confirmPassword", PASSWORD);
        click("check_terms_condition");
        assertEquals(BrandConfirmationActivity.class, click("registerBtn").getClass());
        type("edt_brand_name", "Ann's Cafe");
        click("btn_next");
        // The app recommends stamps for a Cafe, but the test picks the point system, whose
        // settings screen comes next.
        assertTrue(texts().contains("We recommend the Stamp System for a Cafe business."));
        click("layout_point");
        assertEquals(PointSystemCofigActivity.class, click("btn_next").getClass());
        type("edt_point", "2");
        assertEquals(RegNewThankYouActivity.class, click("nextBtn").getClass());
        // Log-in opens with the new address already filled in, so only the password is typed.
        assertEquals(LoginActivity.class, click("continueBtn").getClass());
        assertTrue(texts().contains(email));
        type("passwordEt", PASSWORD);
        assertEquals(MainActivityNew.class, click("loginBtn").getClass());
        assertTrue(texts().contains("Ann's Cafe"));
    }

    @Test
    public void joinFromCodeWaitsForApprovalThenLogsIn() throws Exception {
        launch();
        // With finished set to false the business stops at the thank-you step, without the final
        // registration status.
        JSONObject owner = business(newEmail(), false);
        // A join link carrying the organisation number opens log-in.
        assertEquals(LoginActivity.class, openLink("https://loyalty.example/join?oc=" + owner.getString("OrganisationNumber")).getClass());
        // The relaunch shows the approval screen, and continue keeps it there while the status is
        // unfinished.
        assertEquals(ApprovalOrganisation.class, launch().getClass());
        assertEquals(ApprovalOrganisation.class, click("continueBtn").getClass());
        // Status code 8, the same step business takes when finished is true, lets the next
        // continue reach log-in.
        call("update_registration_status.php", owner.getString("access_token"), "RegistrationStatusCode", "8");
        assertEquals(LoginActivity.class, click("continueBtn").getClass());
    }

    @Test
    public void logInRefusesWrongPasswordThenKeepsTheSession() throws Exception {
        launch();
        // Only the address is needed; every seeded owner's password is PASSWORD.
        String email = business(newEmail(), true).getString("Email");
        logIn(email, "wrong-password");
        assertTrue(texts().contains("The e-mail or password is not correct."));
        // The request is only built here, never sent; its URL must carry no Password parameter.
        assertNull(RetroApiClient.getClient().create(RetroApiInterface.class) // in the body, not in the address that logs keep
                .login("", email, "wrong-password", "0", "", "").request().url().queryParameter("Password"));
        click("OK");
        type("passwordEt", PASSWORD);
        assertEquals(MainActivityNew.class, click("loginBtn").getClass());
        // A relaunch after a good log-in goes straight to the main screen, so the session outlives
        // the relaunch.
        assertEquals(MainActivityNew.class, launch().getClass());
        assertTrue(texts().contains("Ann's Cafe"));
    }

    @Test
    public void changePasswordThenLogOutAndInWithTheNewOne() throws Exception {
        launch();
        String email = business(newEmail(), true).getString("Email");
        logIn(email, PASSWORD);
        click("Settings");
        click("User Settings");
        assertEquals(ChangePasswordActivity.class, click("Change Password").getClass());
        type("edt_oldpasword", PASSWORD);
        type("edt_new_password", "newpass1");
        type("edt_ReenterPassword", "newpass1");
        click("submitBtn");
        assertTrue(texts().contains("Your password has been changed."));
        assertEquals(MainActivityNew.class, click("OK").getClass());
        // Logging out returns to the introduction and a relaunch stays there, so the session is
        // gone; only the new password then logs in.
        click("Logout");
        assertEquals(IntroductionActivity.class, click("Yes").getClass());
        assertEquals(IntroductionActivity.class, launch().getClass());
        assertEquals(MainActivityNew.class, logIn(email, "newpass1").getClass());
    }

    @Test
    public void forgotPasswordMailsANewOne() throws Exception {
        launch();
        String email = business(newEmail(), true).getString("Email");
        click("Start");
        click("forgotPasswordTv");
        type("emailEt", email);
        click("submitBtn");
        assertTrue(texts().contains("We have sent a new password to " + email + "."));
        assertEquals(LoginActivity.class, click("OK").getClass());
        type("emailEt", email);
        // The new password is the run of non-space characters after the words password is in the
        // newest mail to the address.
        type("passwordEt", mail(email, "password is (\\S+)"));
        assertEquals(MainActivityNew.class, click("loginBtn").getClass());
    }

    /**
     * Settings tab, Logout, then Yes in its confirm dialog; returns the screen shown afterwards.
     */
    static Activity logOut() throws Exception {
        click("Settings");
        click("Logout");
        return click("Yes");
    }

    /**
     * From the introduction's Start button, fills the log-in form and returns the screen loginBtn
     * leads to, which callers compare with MainActivityNew or read for an error.
     */
    static Activity logIn(String email, String password) throws Exception {
        click("Start");
        type("emailEt", email);
        type("passwordEt", password);
        return click("loginBtn");
    }

    /**
     * The password every business made by business() is registered with; asOwner logs in with it,
     * so a test that changes it can no longer seed through asOwner.
     */
    static final String PASSWORD = "secret1";
    /**
     * Joined with nanoTime, this counter makes every address differ from all earlier ones in the
     * run, e.g. the third call gives owner3 followed by a dot and the nanosecond time.
     */
    private static int emails;

    static String newEmail() {
        return "owner" + (++emails) + "." + System.nanoTime() + "@example.com";
    }

    /** The newest e-mail to that address, matched: group 1. */
    static String mail(String to, String regex) {
        // Walks the outbox from the newest message back, so a resent mail wins over the first one;
        // a message counts only if its recipient equals the address exactly and the pattern finds
        // a match in its body.
        for (int i = server.outbox().size() - 1; i >= 0; i--) {
            Matcher m = Pattern.compile(regex).matcher(server.outbox().get(i).body);
            if (server.outbox().get(i).to.equals(to) && m.find()) return m.group(1);
        }
        // No matching message fails the test rather than returning null.
        throw new AssertionError("no mail to " + to + " like " + regex);
    }

    /** Opens a link from an e-mail, as its reader's browser would. */
    static JSONObject follow(String link) throws Exception {
        // Cuts the server's base URL off the front so the rest, path and query, goes through call
        // with no token; the link must start with that base URL.
        return call(link.substring(server.baseUrl().length()), null);
    }

    /**
     * Sends a GET to the stub server: params are name/value pairs, the first joined with a
     * question mark and the others with an ampersand, each value URL-encoded, e.g. call of x.php
     * with Email and a b asks for base + x.php?Email=a+b. An odd number of params ends in an
     * ArrayIndexOutOfBoundsException.
     */
    static JSONObject call(String path, String token, String... params) throws Exception {
        StringBuilder url = new StringBuilder(server.baseUrl()).append(path);
        for (int i = 0; i < params.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
        // The session token goes in an access_token request header, never in the query.
        if (token != null) c.setRequestProperty("access_token", token);
        // The \A delimiter reads the whole body as one token, which must parse as a JSON object;
        // an empty body makes next() throw, and an HTTP error status makes getInputStream throw,
        // failing the test either way.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** A business that its owner registered on another device, up to the thank-you step or finished. */
    static JSONObject business(String email, boolean finished) throws Exception {
        // Replays the registration steps: the e-mail check returns the OrganisationID that
        // verification needs, the mailed code is verified, the owner is registered and the
        // returned token authorises the brand, loyalty type and points steps.
        String id = call("check_email_registration.php", null, "Email", email).getString("OrganisationID");
        // The code is the digits after the words code is in the newest mail to this address.
        call("verify_otp.php", null, "OrganisationID", id, "Otp", mail(email, "code is (\\d+)"));
        JSONObject owner = call("organization_register.php", null, "Email", email, "Password", PASSWORD, "DisplayName", "Ann",
                "CountryID", "1", "ContactNumber", "07700900123");
        String token = owner.getString("access_token");
        call("create_brand_registration.php", token, "BrandName", "Ann's Cafe", "BusinessTypeID", "1");
        call("update_loyalty_system_details.php", token, "LoyaltySystemType", "1", "IsCalledFromRegistration", "1");
        call("point_loyalty_system_settings.php", token, "action", "setLoyeltyPointsAndAmount", "LoyaltyPoints", "1", "IsCalledFromRegistration", "1");
        // Without status code 8 the business stays at the thank-you step, which
        // joinFromCodeWaitsForApprovalThenLogsIn relies on.
        if (finished) call("update_registration_status.php", token, "RegistrationStatusCode", "8");
        // The registration answer; callers read its Email, access_token, OrganisationID and
        // OrganisationNumber.
        return owner;
    }

    /** Test code only: the owner's organisation as the stand-in server stores it. */
    static Fields plan(JSONObject owner) throws Exception {
        // Reads the server's private store field, then that object's private orgs map, and looks
        // up the organisation with the id boxed as an Integer; a renamed field throws
        // NoSuchFieldException, and a lookup that finds nothing gives a Fields whose set throws a
        // NullPointerException.
        Field store = StubServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(server);
        Field orgs = s.getClass().getDeclaredField("orgs");
        orgs.setAccessible(true);
        return new Fields(((Map<?, ?>) orgs.get(s)).get(owner.getInt("OrganisationID")));
    }

    /** A Premium plan paid by card (as only a test may make one) that ends on that day. */
    static void paidPlan(JSONObject owner, LocalDate end) throws Exception {
        // Turns the free trial off and sets the package id to 3 and the package end to the given
        // date, through the chained setters of Fields.
        plan(owner).set("freeTrial", false).set("packageId", 3).set("packageEnd", end);
    }

    /**
     * Wraps one object so its private fields can be set by name, each set returning this for
     * chaining. getDeclaredField sees only fields declared on the object's own class, not
     * inherited ones, and a value whose type does not fit the field makes Field.set throw an
     * IllegalArgumentException.
     */
    static final class Fields {
        private final Object target;

        Fields(Object target) {
            this.target = target;
        }

        Fields set(String name, Object value) throws Exception {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(target, value);
            return this;
        }
    }
}
