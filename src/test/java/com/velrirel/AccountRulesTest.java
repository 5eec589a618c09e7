/*
 * Checks the rules the account jobs rest on, with the same screen helpers and the server seeding
 * from AccountJobsTest: a wrong confirmation code, an address that is already registered, a
 * session ended on the server, and a feature outside the business's package.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.*;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the account jobs rest on, as the screens show them. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void aWrongConfirmationCodeLeavesTheEmailUnconfirmed() throws Exception {
        String email = newEmail();
        launch();
        click("Register");
        type("emailidEt", email);
        click("nextBtn");
        String code = mail(email, "code is (\\d+)");
        // Changes only the first digit, 0 to 1 and any other digit to 0, e.g. 4821 gives 0821, so
        // the result can never equal the real code.
        String wrong = (code.charAt(0) == '0' ? "1" : "0") + code.substring(1);
        // The mailed link with the real code swapped for the wrong one, followed outside the app
        // so the server's answer is checked directly.
        String link = mail(email, "(http\\S+)").replace("Otp=" + code, "Otp=" + wrong);
        assertEquals("The confirmation code is not correct.", follow(link).getString("message"));
        click("startBtn");
        assertTrue(texts().contains("Please verify your Email."));
        assertEquals(ConfirmEmailActivity.class, click("OK").getClass());
    }

    @Test
    public void aRegisteredEmailGoesToLogInInsteadOfANewRegistration() throws Exception {
        launch();
        String email = business(newEmail(), true).getString("Email");
        // The outbox size before trying, so the last assert proves that no confirmation mail was
        // sent.
        int mails = server.outbox().size();
        click("Register");
        type("emailidEt", email);
        assertEquals(LoginActivity.class, click("nextBtn").getClass());
        assertTrue(texts().contains(email));
        assertEquals(mails, server.outbox().size());
    }

    @Test
    public void anEndedSessionLogsOutToTheIntroduction() throws Exception {
        launch();
        String email = business(newEmail(), true).getString("Email");
        logIn(email, PASSWORD);
        // The test relies on a password reset on the server ending the logged-in session, so the
        // relaunch finds it expired.
        call("forget_password.php", null, "Email", email);
        launch();
        // The text is the app's own session_expired string, looked up through the current
        // activity's resources.
        assertTrue(texts().contains(current.getString(R.string.session_expired_please_login_again)));
        assertEquals(IntroductionActivity.class, click("OK").getClass());
    }

    @Test
    public void aFeatureOutsideThePackageOffersTheUpgradeInstead() throws Exception {
        launch();
        logIn(business(newEmail(), true).getString("Email"), PASSWORD);
        click("ll_reports");
        // Reports lie outside a new business's package, so the upgrade offer shows, and cancel
        // leaves the main screen in place.
        assertTrue(texts().contains(current.getString(R.string.config_upgrade_message)));
        assertEquals(MainActivityNew.class, click(current.getString(R.string.txt_cancel)).getClass());
    }
}
