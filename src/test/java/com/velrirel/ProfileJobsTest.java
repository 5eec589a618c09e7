/*
 * Drives the business-profile and settings screens end to end. Each test calls admin(), which
 * creates a business, keeps its JSON in the static owner field and logs its admin in; the test
 * then opens settings or business-info items, saves, and checks each result by reopening. The
 * static helpers open a Business Settings item, click an options-menu item through Robolectric's
 * activity shadow, set a time picker and write a one-page PDF, and the offer tests use menu too.
 * Some steps close a screen with finish() and settle() instead of back. One test hands the
 * location result straight to the map screen.
 */
package com.velrirel;

import static com.velrirel.AccountJobsTest.PASSWORD;
import static com.velrirel.AccountJobsTest.business;
import static com.velrirel.AccountJobsTest.call;
import static com.velrirel.AccountJobsTest.logIn;
import static com.velrirel.AccountJobsTest.newEmail;
import static com.velrirel.StartApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** The business-profile jobs from the app's start, through the screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Each admin() call sets this field, and the same test later reads it for the access token and
     * for paidPlan. Being static, it always holds the business from the last admin() call.
     */
    static org.json.JSONObject owner;

    @Test
    public void companyDetailsBranchesAndCardTerms() throws Exception {
        admin();
        click("Settings");
        assertEquals(OrganisationDetails.class, setting("Company Details").getClass());
        // Edit is an options-menu item, so it is clicked through menu rather than tapped.
        menu(R.id.action_edit);
        type("orgNameEt", "Ann's Coffee Ltd");
        type("cityEt", "Leeds");
        type("postCodeEt", "LS1 4AP");
        click("updateBtn");
        assertTrue(texts().contains("The company details of Ann's Coffee Ltd are saved."));
        assertEquals(OrganisationDetails.class, click("OK").getClass());
        assertTrue(texts().containsAll(java.util.Arrays.asList("Ann's Coffee Ltd", "Leeds", "LS1 4AP")));
        // finish() and settle() close this screen so that setting() can open the next item from
        // the settings tab.
        current.finish();
        settle();

        assertEquals(BranchInfo.class, setting("Branches").getClass());
        click("Main branch");
        click("Delete");
        click("Yes");
        // With only one branch, the delete is refused.
        assertTrue(texts().contains("The last branch cannot be deleted."));
        click("OK");
        current.finish();
        settle();

        assertEquals(TermsAndConditionsActivity.class, setting("Terms and Conditions of Card").getClass());
        assertEquals(TermsAndConditionExample.class, click("examplesBtn").getClass());
        click("Stamps");
        // Replace puts the Stamps example into the terms field, and its text is checked after
        // reopening.
        assertEquals(TermsAndConditionsActivity.class, click("relpaceBtn").getClass());
        click("saveBtn");
        assertTrue(texts().contains("Your terms and conditions are saved."));
        click("OK");
        assertEquals(TermsAndConditionsActivity.class, setting("Terms and Conditions of Card").getClass());
        assertTrue(texts().contains("One stamp is given for each qualifying purchase. Stamps have no cash value."));
    }

    @Test
    public void branchMapAddressAndSocialLinks() throws Exception {
        admin();
        click("ll_business_info");
        assertEquals(OrganisationMapActivity.class, click("Map").getClass());
        Activity map = current;
        click("view");
        allow();
        // The result carries the latitude, longitude and address as string extras. Once the picker
        // screens are closed, it is passed to the map screen's onActivityResult with RESULT_OK.
        Intent picked = new Intent().putExtra("extra_latitude", "53.7997").putExtra("extra_longitude", "-1.5492")
                .putExtra("extra_google_address", "1 Park Row, Leeds LS1 5AB");
        while (current instanceof ActivityPickLocationMap) { // the map can't run here: the point is picked as the picker returns it
            current.finish();
            Dialog left = ShadowDialog.getLatestDialog(); // a finished screen's windows go with it
            // Only dialogs not owned by the map screen are dismissed, so the map screen's own
            // windows stay.
            if (left != null && left.getOwnerActivity() != map) left.dismiss();
            settle();
        }
        ((OrganisationMapActivity) map).onActivityResult(224, Activity.RESULT_OK, picked);
        settle();
        type("edt_organisation_custom_location", "Next to the station");
        click("btn_save");
        assertTrue(texts().contains("The address is saved."));
        click("OK");

        assertEquals(OrganisationSocialMediaActivity.class, click("ll_social_media").getClass());
        click("btn_save");
        assertTrue(texts().contains("Please add at least one social media link."));
        click("OK");
        type("edt_website", "https://anns.example");
        click("btn_save");
        assertTrue(texts().contains("Your links are saved."));
        click("OK");
    }

    @Test
    public void openingHoursAndProductMenu() throws Exception {
        admin();
        click("ll_business_info");
        assertEquals(OrganisationTiming.class, click("Opening Time").getClass());
        click("status_switch"); // Monday opens
        click("btn_save");
        assertTrue(texts().contains("Please set a time before saving."));
        click("OK");
        // Hours are given on the 24-hour clock, and the screen shows them on the 12-hour clock, so
        // 17:30 reads 05:30 PM.
        pickTime("layout_open_time", 9, 0);
        pickTime("layout_close_time", 17, 30);
        click("btn_save");
        assertTrue(texts().contains("The opening hours are saved."));
        click("OK");
        click("ll_business_info");
        click("Opening Time");
        assertTrue(texts().containsAll(java.util.Arrays.asList("09:00 AM", "05:30 PM")));
        pickTime("layout_close_time", 12, 30); // noon, not just after midnight
        click("btn_save");
        assertTrue(texts().contains("The opening hours are saved."));
        click("OK");
        click("ll_business_info");
        click("Opening Time");
        assertTrue(texts().contains("12:30 PM"));
        pressBack();

        click("ll_business_info");
        assertEquals(OrganisationProductMenu.class, click("Product / Menu List").getClass());
        // Two permission prompts come in turn: one on opening the screen and one at the first
        // pick. After the second, upload and Image are tapped again.
        allow();
        click("btn_upload");
        click("Image");
        allow(); // storage, asked for at the first pick
        click("btn_upload");
        click("Image");
        click("Gallery");
        pick("src/main/res/drawable/defaultstamp.png");
        // Yes confirms the upload before the saved message shows.
        click("Yes");
        assertTrue(texts().contains("The product menu is saved."));
        click("OK");
        click("ll_business_info");
        click("Product / Menu List");
        assertEquals(FullImageActivity.class, click("img_product").getClass());
        pressBack();
        click("btn_upload");
        click("PDF");
        // pdf() writes the file to the temp directory, and its path is picked like an image.
        pick(pdf().getPath());
        click("Yes");
        assertTrue(texts().contains("The product menu is saved."));
        click("OK");
        click("ll_business_info");
        click("Product / Menu List");
        assertEquals(FullPdfActivity.class, click("img_pdf").getClass());
        assertFalse(texts().contains("Cannot open this PDF"));
        // pdf() declares one page (/Count 1), so exactly one child is expected two levels below
        // the PDF view.
        assertEquals(1, ((android.view.ViewGroup) ((android.view.ViewGroup) ((FullPdfActivity) current).pdfView.getChildAt(0)).getChildAt(0)).getChildCount()); // its page
        pressBack();
        click("btn_delete");
        click("Yes");
        assertTrue(texts().contains("The product menu is deleted."));
    }

    @Test
    public void branchContactsAndPhotos() throws Exception {
        admin();
        click("ll_business_info");
        assertEquals(OrganisationContactActivity.class, click("Contact").getClass());
        assertEquals(AddOrganisationContactActivity.class, click("fabBtn").getClass());
        click("layout_hint_contact_spinner");
        click("Email"); // from the list that opened
        type("edt_contact", "hello@anns.example");
        click("btn_save");
        assertTrue(texts().contains("The email contact is added."));
        assertEquals(OrganisationContactActivity.class, click("OK").getClass());
        click("hello@anns.example");
        click("Delete");
        click("Yes");
        assertTrue(texts().contains("The email contact is deleted."));
        click("OK");
        assertFalse(texts().contains("hello@anns.example"));
        pressBack();

        click("ll_business_info");
        assertEquals(OrganisationPhotoVideoActivity.class, click("Photos and Videos").getClass());
        click("btn_add_photo_video");
        click("Photos");
        pick("src/main/res/drawable/defaultstamp.png");
        click("Yes");
        assertTrue(texts().contains("1 file is added."));
        click("OK");
        assertEquals(PhotoVideoPreviewActivity.class, click("rel_main").getClass());
        pressBack();
        // Once select mode is on and the file is tapped, the add button and Yes must leave the
        // list showing its no-data text.
        menu(R.id.action_select);
        click("rel_main");
        click("btn_add_photo_video");
        click("Yes");
        assertTrue(texts().contains(current.getString(R.string.lbl_no_data_found)));
    }

    @Test
    public void qrCodeBrandingAndBuyNowButton() throws Exception {
        admin();
        click("ll_business_info");
        assertEquals(OrganisationCodeDisplayActivity.class, click("Business QR Code").getClass());
        // The code is read from the app's shared preferences and must be non-empty and shown on
        // screen.
        String code = Config.getSharedPreferences(current, "OrganisationCode");
        assertTrue(!code.isEmpty() && texts().contains(code));
        click("iv_download");
        allow();
        assertTrue(texts().contains("QR code downloaded successfully."));
        click("OK");
        pressBack();

        click("ll_business_info");
        assertEquals(BusinessBrandingActivity.class, click("Business Branding").getClass());
        menu(R.id.action_edit);
        click("rel_img"); // the camera permission was allowed for the QR code
        click("Gallery");
        pick("src/main/res/drawable/defaultstamp.png");
        type("edt_org_name", "Ann's Bakery");
        click("updateBtn");
        assertTrue(texts().contains("Your branding is saved."));
        click("OK");
        click("ll_business_info");
        click("Business Branding");
        assertTrue(texts().contains("Ann's Bakery"));
        pressBack();

        click("ll_business_info");
        assertEquals(ConfigureBuyNowActivity.class, click("Buy Now").getClass());
        type("edt_title", "Order online");
        type("edt_link", "https://anns.example/order");
        click("rd_browser");
        click("btn_save");
        assertTrue(texts().contains("Your buy-now button \"Order online\" is saved."));
        click("OK");
        click("ll_business_info");
        click("Buy Now");
        assertTrue(texts().contains("https://anns.example/order"));
        menu(R.id.action_edit);
        click("txt_delete");
        click("Yes");
        assertTrue(texts().contains("Your buy-now button is deleted."));
        click("OK");
        click("ll_business_info");
        click("Buy Now");
        assertFalse(texts().contains("https://anns.example/order"));
    }

    @Test
    public void contactPersonsCustomerDataAndMarketing() throws Exception {
        admin();
        click("Settings");
        assertEquals(OrganisationInfo.class, setting("Organisation Information").getClass());
        assertEquals(ContactPerson.class, click("Contact Person").getClass());
        // The filter menu item leads here to the form whose fields are filled below.
        menu(R.id.action_filter);
        type("NameEt", "Ann Smith");
        type("emailEt", "ann@anns.example");
        type("mobileEt", "07700900456");
        type("phoneEt", "01131234567");
        type("extensionEt", "12");
        type("designationEt", "Owner");
        click("addBtn");
        assertTrue(texts().contains("Contact person added successfully."));
        assertEquals(ContactPerson.class, click("okBtn").getClass());
        assertEquals(AddContactPerson.class, click("Ann Smith").getClass());
        click("deleteBtn");
        click("Yes");
        assertFalse(texts().contains("Ann Smith"));
        while (!(current instanceof MainActivityNew)) pressBack();

        assertEquals(CustomerImportExport.class, setting("Customer Data").getClass());
        click("txt_import_customer");
        // Before paidPlan, import shows the upgrade message.
        assertTrue(texts().contains(current.getString(R.string.config_upgrade_message)));
        click("Cancel");
        // The plan changes on the server mid-session, and export is tried at once without logging
        // in again.
        AccountJobsTest.paidPlan(owner, java.time.LocalDate.now().plusMonths(1));
        assertEquals(ImportExportActivity.class, click("txt_export_customer").getClass());
        assertTrue(texts().contains("Export Customer Data"));
        pressBack();
        pressBack();

        click("Home");
        assertEquals(DownloadActivity.class, click("ll_marketing").getClass());
        assertEquals(DownloadListDetailActivity.class, click("Table card").getClass());
        assertTrue(texts().contains("Table card"));
    }

    @Test
    public void checksBeforeSavingAndDeletedItemsGone() throws Exception {
        admin();
        // The second branch is added by server call before the branch list is opened, so the list
        // loads it with its address.
        call("add_branch.php", owner.getString("access_token"), "Name", "Harbour", "Address", "1 Quay St");
        click("Settings");
        assertEquals(BranchInfo.class, setting("Branches").getClass());
        assertTrue(texts().contains("1 Quay St"));
        click("Harbour");
        click("Delete");
        click("Yes");
        assertFalse(texts().contains("Harbour"));
        current.finish();
        settle();
        click("Home");

        click("ll_business_info");
        click("Buy Now");
        type("edt_title", "Order online");
        type("edt_link", "not a link");
        click("btn_save");
        // The link is refused when it is not in link form.
        assertTrue(texts().contains("Please enter a correct button link."));
        click("OK");
        pressBack();

        click("ll_business_info");
        click("Contact");
        click("fabBtn");
        // Saving with no contact type chosen is refused before the address is checked.
        click("btn_save");
        assertTrue(texts().contains("Please select a contact type."));
        click("OK");
        click("layout_hint_contact_spinner");
        click("Email");
        type("edt_contact", "not an address");
        click("btn_save");
        assertTrue(texts().contains("Please enter valid email address."));
    }

    /** A registered business whose admin is logged in, on the home screen. */
    static void admin() throws Exception {
        launch();
        owner = business(newEmail(), true);
        logIn(owner.getString("Email"), PASSWORD);
    }

    /** Opens an item of the settings tab's "Business Settings" group. */
    static Activity setting(String item) throws Exception {
        // Group 2 is tapped only when it is collapsed, because tapping an expanded group's header
        // would close it again.
        if (!((ExpandableListView) find("expandable_list")).isGroupExpanded(2)) click("Business Settings");
        return click(item);
    }

    /**
     * Clicks the options item with that id through Robolectric's activity shadow, then settles and
     * returns the activity on top.
     */
    static Activity menu(int id) throws Exception {
        shadowOf(current).clickMenuItem(id);
        return settle();
    }

    /** Taps a time field and sets the clock of the time picker that opens. */
    static Activity pickTime(String field, int hour, int minute) throws Exception {
        // The picker is taken as the latest dialog shown, cast to TimePickerDialog, and hour is on
        // the 24-hour clock.
        click(field);
        ((android.app.TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, minute);
        return click("OK");
    }

    /** A one-page PDF file, as a document a user would pick. */
    static java.io.File pdf() throws Exception {
        // Writes a minimal PDF as text: a catalog, a page tree with /Count 1, and one page with a
        // 612 by 792 point media box, US Letter at 72 points per inch. Each call makes a new temp
        // file.
        java.io.File f = java.io.File.createTempFile("menu", ".pdf");
        java.nio.file.Files.write(f.toPath(), ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n").getBytes());
        return f;
    }
}
