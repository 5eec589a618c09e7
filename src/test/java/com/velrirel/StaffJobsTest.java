/*
 * Tests for staff users, branches and branch access, each run from the app's launcher. Each test
 * drives the screens through StartApp's static helpers: launch, click, type, open, texts. Around
 * that, `call()` sends requests straight to the server's PHP endpoints, either to set up state
 * (branches, staff users, access) before the UI gets there or to check the result afterwards.
 * Every test first calls `launch()`, which clears the activity stack and opens the launcher. Each
 * test makes its own business from a fresh e-mail, because the server is started only once and
 * keeps its data from one test to the next.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.time.LocalDate;

/** Staff users, branches and access, from the app's start as the admin and as a staff user. */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {

    @Test
    public void addAUserWhoThenLogsInAndSeesOnlyHisBranch() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        logIn(owner.getString("Email"), PASSWORD);
        call("add_branch.php", owner.getString("access_token"), "Name", "Harbour", "Address", "1 Quay St");
        openUsers();
        assertEquals(AddUserInfo.class, click("addUserBtn").getClass());
        String staff = newEmail();
        type("nameEt", "Bob Staff");
        type("emailEt", staff);
        type("passwordEt", "bobpass1");
        type("confirmpasswordEt", "bobpass1");
        click("updateBtn");
        // Although Harbour exists, the confirmation names Main branch as the branch the new user
        // is put in.
        assertTrue(texts().contains("The user Bob Staff is added to Main branch."));
        assertEquals(UserInfo.class, click("OK").getClass());
        assertTrue(texts().contains("Bob Staff"));
        // Relaunching starts a new stack at the launcher. The owner is still signed in, so
        // `logOut()` has to run before Bob can log in.
        launch();
        assertEquals(IntroductionActivity.class, logOut().getClass());
        // Bob has only Main branch and lands on MainActivityNew. Contrast
        // `chooseTheBranchToWorkIn`, where an owner with two branches gets
        // BranchSelectionActivity.
        assertEquals(MainActivityNew.class, logIn(staff, "bobpass1").getClass());
        click("Settings");
        click("User Settings");
        // A staff user's User Settings has no System Users entry.
        assertFalse(texts().contains("System Users"));
        assertEquals(MyProfile.class, click("My Profile").getClass());
        // `texts()` gives whole TextView strings and `contains` matches exactly, so the leading "
        // : " of the profile's branch label is part of the expected text.
        assertTrue(texts().containsAll(Arrays.asList("Bob Staff", " : Main branch")));
        assertFalse(texts().contains(" : Harbour"));
    }

    @Test
    public void renameAUserAndSetHisPassword() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        // The staff user is created through `add_user.php` before the owner logs in, so Bob is
        // already in the list when it opens.
        String staff = addStaff(owner, "Bob");
        logIn(owner.getString("Email"), PASSWORD);
        openUsers();
        assertEquals(UpdateUserInfo.class, click("Bob").getClass());
        type("nameEt", "Bobby");
        click("updateBtn");
        assertTrue(texts().contains("The details of Bobby are saved."));
        assertEquals(UserInfo.class, click("OK").getClass());
        click("Bobby");
        assertEquals(UserChangePasswordActivity.class, click("changePasswordBtn").getClass());
        type("passwordEt", "newpass2");
        type("confirmpasswordEt", "newpass2");
        click("btn_change_password");
        assertTrue(texts().contains("The password of Bobby is changed."));
        // After a password change, OK goes back to the user's detail screen, not to the user list.
        assertEquals(UpdateUserInfo.class, click("OK").getClass());
        // This checks through `login.php` directly, without the UI, that the new password gives
        // code 100.
        assertEquals(100, call("login.php", null, "Email", staff, "Password", "newpass2").getInt("code"));
    }

    @Test
    public void aDeletedUserCanNotLogIn() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        String staff = addStaff(owner, "Bob");
        logIn(owner.getString("Email"), PASSWORD);
        openUsers();
        click("Bob");
        click("deleteBtn");
        // "Yes" is found in the confirmation dialog, because `screen()` searches the newest dialog
        // over the current activity.
        click("Yes");
        assertTrue(texts().contains("The user Bob is deleted."));
        assertEquals(UserInfo.class, click("OK").getClass());
        // The match is exact, so after the deletion no shown text is just "Bob".
        assertFalse(texts().contains("Bob"));
        launch();
        assertEquals(IntroductionActivity.class, logOut().getClass());
        logIn(staff, "bobpass1");
        // The refusal is read from the screen that `logIn` leaves, not from a response object.
        assertTrue(texts().contains("The e-mail or password is not correct."));
    }

    @Test
    public void aUsersReport() throws Exception {
        launch();
        logIn(business(newEmail(), true).getString("Email"), PASSWORD);
        openUsers();
        assertEquals(SystemUserReportActivity.class, click("Report").getClass());
        // A new business with no staff still gets a report showing these texts.
        assertTrue(texts().containsAll(Arrays.asList("Reward and Redeem", "No card")));
    }

    @Test
    public void chooseTheBranchToWorkIn() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        call("add_branch.php", owner.getString("access_token"), "Name", "Harbour", "Address", "1 Quay St");
        // The owner now has two branches, so logging in stops at branch selection instead of the
        // main screen.
        assertEquals(BranchSelectionActivity.class, logIn(owner.getString("Email"), PASSWORD).getClass());
        click("layout_hint_spinner");
        OfferJobsTest.choose("spinner_branch", 1);
        assertEquals(MainActivityNew.class, click("btnNext").getClass());
        assertTrue(texts().contains("Harbour"));
    }

    @Test
    public void generateAndDeleteAnAccessKey() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        // The business is given a plan that ends 30 days from today, before the e-commerce screens
        // are opened.
        paidPlan(owner, LocalDate.now().plusDays(30));
        logIn(owner.getString("Email"), PASSWORD);
        click("ll_ecommerce");
        assertEquals(EcommerceUserListActivity.class, click("Shopify").getClass());
        assertEquals(GenerateAccessKey.class, click("fabBtn").getClass());
        click("ll_hint_spinner_user");
        OfferJobsTest.choose("spinner_user", 0);
        type("edt_shopify_url", "shop.example.com");
        click("btn_save");
        // The key is whatever the dialog reports. For example, "The access key for
        // shop.example.com is K1." gives "K1", because `\S+` backs off to leave the final dot for
        // `\.`.
        String key = mailLike(texts(), "The access key for shop.example.com is (\\S+)\\.");
        assertEquals(EcommerceUserListActivity.class, click("OK").getClass());
        assertTrue(texts().containsAll(Arrays.asList("shop.example.com", key, "Main branch")));
        click("btn_delete");
        click("Yes");
        assertTrue(texts().contains("The access key is deleted."));
        click("OK");
        assertFalse(texts().contains(key));
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        launch();
        String staff = addStaff(business(newEmail(), true), "Bob");
        // Bob logs in straight after being created through the API; the owner never opens the app
        // in this test.
        logIn(staff, "bobpass1");
        click("Settings");
        click("User Settings");
        click("Change Password");
        type("edt_oldpasword", "wrongpass");
        type("edt_new_password", "newpass2");
        type("edt_ReenterPassword", "newpass2");
        click("submitBtn");
        assertTrue(texts().contains("Your current password is not correct."));
    }

    @Test
    public void aUserWithoutAccessToABranchCanNotWorkInIt() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        String token = owner.getString("access_token");
        String harbour = call("add_branch.php", token, "Name", "Harbour", "Address", "1 Quay St").getString("BranchID");
        String staff = addStaff(owner, "Bob");
        // Bob is the only user added, so the first user not yet allowed into Harbour is taken to
        // be him.
        String bob = call("get_not_allowed_users_by_branch.php", token, "BranchID", harbour).getJSONArray("user").getJSONObject(0).getString("UserID");
        // `IsAllowed` "1` grants Bob access to Harbour. With two branches his login then stops at
        // branch selection.
        call("allow_remove_user_access.php", token, "UserID", bob, "BranchID", harbour, "IsAllowed", "1");
        assertEquals(BranchSelectionActivity.class, logIn(staff, "bobpass1").getClass());
        click("layout_hint_spinner");
        OfferJobsTest.choose("spinner_branch", 1);
        click("btnNext");
        // Access is taken away through the API while Bob is working in Harbour. The app only finds
        // out when the next screen (My Profile) asks the server.
        call("allow_remove_user_access.php", token, "UserID", bob, "BranchID", harbour, "IsAllowed", "0");
        click("Settings");
        click("User Settings");
        click("My Profile");
        assertTrue(texts().contains("You have no access to this branch. Please ask your administrator."));
        JSONObject login = call("login.php", null, "Email", staff, "Password", "bobpass1");
        // With Harbour taken away, the login response lists one branch, and its `BranchID` is the
        // one revoked next.
        assertEquals(1, login.getJSONArray("Branches").length());
        call("allow_remove_user_access.php", token, "UserID", bob, "BranchID", login.getString("BranchID"), "IsAllowed", "0");
        // With no branch left, the refusal comes in the server's own login message.
        assertEquals("You have no access to any branch. Please ask your administrator.",
                call("login.php", null, "Email", staff, "Password", "bobpass1").getString("message"));
    }

    /** Opened as BranchInfo's add and edit options open it (BranchInfo's list is the business-profile area's). */
    @Test
    public void addAndEditABranch() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        logIn(owner.getString("Email"), PASSWORD);
        // The screen is opened by intent from the activity shown after login. `from="add"` selects
        // the add mode of the form.
        open(new Intent(current, AddBranch.class).putExtra("from", "add"));
        type("NameEt", "Harbour");
        type("AddressEt", "1 Quay St");
        click("addBtn");
        assertTrue(texts().contains("The branch Harbour is added."));
        assertEquals(MainActivityNew.class, click("OK").getClass());
        // Index 1 is taken to be Harbour, the branch added after the main one.
        String harbour = call("get_myprofile.php", owner.getString("access_token")).getJSONArray("branches").getJSONObject(1).getString("BranchID");
        open(new Intent(current, AddBranch.class).putExtra("from", "update").putExtra("strBranchId", harbour)
                .putExtra("strName", "Harbour").putExtra("strAddress", "1 Quay St"));
        click("Edit");
        type("AddressEt", "2 Quay St");
        click("addBtn");
        assertTrue(texts().contains("The branch Harbour is saved."));
        click("OK");
        click("Settings");
        click("User Settings");
        click("My Profile");
        // The new address must appear on the profile's branch line.
        assertTrue(texts().containsAll(Arrays.asList(" : Harbour", " : 2 Quay St")));
    }

    /** Opened as BranchInfo's "Users" option opens it. */
    @Test
    public void giveEditAndTakeAUsersAccessToABranch() throws Exception {
        launch();
        JSONObject owner = business(newEmail(), true);
        String harbour = call("add_branch.php", owner.getString("access_token"), "Name", "Harbour", "Address", "1 Quay St").getString("BranchID");
        addStaff(owner, "Bob");
        logIn(owner.getString("Email"), PASSWORD);
        // Bob exists but has no access to Harbour yet, so he is missing from the branch's user
        // list.
        open(new Intent(current, UpdateBranchUser.class).putExtra("strBranchId", harbour).putExtra("strBranchName", "Harbour"));
        assertFalse(texts().contains("Bob"));
        assertEquals(AddUser.class, click("addUserBtn").getClass());
        click("addBtn");
        assertTrue(texts().contains("Bob can now work in Harbour."));
        assertEquals(UpdateBranchUser.class, click("OK").getClass());
        assertEquals(UpdateUserDetail.class, click("Bob").getClass());
        // An empty name is refused with a dialog. OK closes it and leaves the form open for the
        // retry.
        type("nameEt", "");
        click("updateBtn");
        assertTrue(texts().contains("Please enter Name"));
        click("OK");
        type("nameEt", "Bobby");
        type("emailEt", "bobby@harbour.example");
        click("updateBtn");
        assertTrue(texts().contains("The details of Bobby are saved."));
        assertEquals(UpdateBranchUser.class, click("okBtn").getClass());
        assertEquals(UpdateUserDetail.class, click("Bobby").getClass());
        // Reopening the user proves the e-mail was saved, by reading the field itself rather than
        // the list.
        assertEquals("bobby@harbour.example", ((EditText) find("emailEt")).getText().toString());
        // Saving again without changes still goes back to the branch's list through `okBtn`.
        click("updateBtn");
        assertEquals(UpdateBranchUser.class, click("okBtn").getClass());
        click("img_close");
        click("Yes");
        assertFalse(texts().contains("Bobby"));
        // The empty-list text is read from the app's own resources, so this check follows the
        // app's wording.
        assertTrue(texts().contains(current.getString(R.string.txt_no_users)));
    }

    /**
     * The `UserInfo` check makes a test fail at the navigation step if System Users opens anything
     * else.
     */
    private static void openUsers() throws Exception {
        click("Settings");
        click("User Settings");
        assertEquals(UserInfo.class, click("System Users").getClass());
    }

    /** A staff user that the owner added on another device; returns the e-mail. */
    private static String addStaff(JSONObject owner, String name) throws Exception {
        // Every staff user gets the password bobpass1, which the tests then log in with. The
        // owner's token decides which business the user joins.
        String email = newEmail();
        call("add_user.php", owner.getString("access_token"), "Username", name, "Email", email, "Password", "bobpass1");
        return email;
    }

    /**
     * Returns group 1 of the first shown text that the regex matches, so the pattern needs one
     * capturing group. If no text matches, it throws an AssertionError that lists every text.
     */
    private static String mailLike(java.util.List<String> texts, String regex) {
        for (String t : texts) {
            // The pattern is compiled again for each text. `find()` lets the match start anywhere
            // in the text, not only at its beginning.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(regex).matcher(t);
            if (m.find()) return m.group(1);
        }
        throw new AssertionError("no text like " + regex + " in " + texts);
    }
}
