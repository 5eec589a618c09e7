package com.velrirel;

import static com.velrirel.AccountJobsTest.PASSWORD;
import static com.velrirel.AccountJobsTest.business;
import static com.velrirel.AccountJobsTest.logIn;
import static com.velrirel.AccountJobsTest.newEmail;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The business-profile jobs from the app's start, through the screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Test
    public void companyDetailsBranchesAndCardTerms() throws Exception {
        admin();
        click("Settings");
        assertEquals(OrganisationDetails.class, setting("Company Details").getClass());
        menu(R.id.action_edit);
        type("orgNameEt", "Ann's Coffee Ltd");
        type("cityEt", "Leeds");
        type("postCodeEt", "LS1 4AP");
        click("updateBtn");
        assertTrue(texts().contains("The company details of Ann's Coffee Ltd are saved."));
        assertEquals(OrganisationDetails.class, click("OK").getClass());
        assertTrue(texts().containsAll(java.util.Arrays.asList("Ann's Coffee Ltd", "Leeds", "LS1 4AP")));
        current.finish();
        settle();

        assertEquals(BranchInfo.class, setting("Branches").getClass());
        click("Main branch");
        item("Delete");
        click("Yes");
        assertTrue(texts().contains("The last branch cannot be deleted."));
        click("OK");
        current.finish();
        settle();

        assertEquals(TermsAndConditionsActivity.class, setting("Terms and Conditions of Card").getClass());
        Activity terms = current;
        Activity examples = click("examplesBtn");
        assertEquals(TermsAndConditionExample.class, examples.getClass());
        click("Stamps");
        click("relpaceBtn");
        returnResult(terms, examples);
        click("saveBtn");
        assertTrue(texts().contains("Your terms and conditions are saved."));
        click("OK");
        assertEquals(TermsAndConditionsActivity.class, setting("Terms and Conditions of Card").getClass());
        assertTrue(texts().contains("One stamp is given for each qualifying purchase. Stamps have no cash value."));
    }

    @Test
    public void branchMapAddressAndSocialLinks() throws Exception {
        admin();
        tap("ll_business_info");
        assertEquals(OrganisationMapActivity.class, tap("Map").getClass());
        Activity map = current;
        tap("view");
        allow();
        Intent picked = new Intent().putExtra("extra_latitude", "53.7997").putExtra("extra_longitude", "-1.5492")
                .putExtra("extra_google_address", "1 Park Row, Leeds LS1 5AB");
        while (current instanceof ActivityPickLocationMap) { // the map can't run here: the point is picked as the picker returns it
            current.finish();
            Dialog left = ShadowDialog.getLatestDialog(); // a finished screen's windows go with it
            if (left != null && left.getOwnerActivity() != map) left.dismiss();
            settle();
        }
        ((OrganisationMapActivity) map).onActivityResult(224, Activity.RESULT_OK, picked);
        settle();
        type("edt_organisation_custom_location", "Next to the station");
        tap("btn_save");
        assertTrue(texts().contains("The address is saved."));
        click("OK");

        assertEquals(OrganisationSocialMediaActivity.class, tap("ll_social_media").getClass());
        tap("btn_save");
        assertTrue(texts().contains("Please add at least one social media link."));
        click("OK");
        type("edt_website", "https://anns.example");
        tap("btn_save");
        assertTrue(texts().contains("Your links are saved."));
        click("OK");
    }

    /** A registered business whose admin is logged in, on the home screen. */
    static void admin() throws Exception {
        launch();
        logIn(business(newEmail(), true).getString("Email"), PASSWORD);
    }

    /** Opens an item of the settings tab's "Business Settings" group. */
    static Activity setting(String item) throws Exception {
        ExpandableListView list = current.findViewById(R.id.expandable_list);
        list.expandGroup(2);
        for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(2); i++) {
            if (item.equals(list.getExpandableListAdapter().getChild(2, i))) list.setSelectedChild(2, i, true);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return click(item);
    }

    /** Clicks after a pause, as a user would, past the screens' 700 ms guard against double taps. */
    static Activity tap(String textOrId) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return click(textOrId);
    }

    static Activity menu(int id) throws Exception {
        shadowOf(current).clickMenuItem(id);
        return settle();
    }

    /** Taps the row of a list (ListView, dialog list) that shows this text. */
    static Activity item(String text) throws Exception {
        View v = find(text);
        while (!(v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        AbsListView list = (AbsListView) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        return settle();
    }

    /** Hands the result of a screen that finished to the screen that started it for a result. */
    static Activity returnResult(Activity caller, Activity finished) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        ShadowActivity done = shadowOf(finished);
        shadowOf(caller).receiveResult(request == null ? finished.getIntent() : request.intent, done.getResultCode(), done.getResultIntent());
        return settle();
    }
}
