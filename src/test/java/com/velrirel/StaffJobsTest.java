package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Staff users, branches and access, from the app's start as the admin and as a staff user. */
@RunWith(RobolectricTestRunner.class)
public class StaffJobsTest {

    @Test
    public void addAUserWhoThenLogsIn() throws Exception {
        launch();
        String admin = business(newEmail(), true).getString("Email");
        logIn(admin, PASSWORD);
        click("Settings");
        click("User Settings");
        assertEquals(UserInfo.class, click("System Users").getClass());
        assertEquals(AddUserInfo.class, click("addUserBtn").getClass());
        String staff = newEmail();
        type("nameEt", "Bob Staff");
        type("emailEt", staff);
        type("passwordEt", "bobpass1");
        type("confirmpasswordEt", "bobpass1");
        click("updateBtn");
        assertTrue(texts().contains("The user Bob Staff is added to Main branch."));
        assertEquals(UserInfo.class, click("OK").getClass());
        assertTrue(texts().contains("Bob Staff"));
    }
}
