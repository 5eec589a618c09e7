// Stand-in for the app's PHP backend: the business profile paths (company details, branches' info, terms, contacts, media).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** The business profile: company details, branches and what each branch shows, terms, contact persons, links and media. */
final class ProfileHandlers {
    static final int PICTURE = 1, VIDEO = 2;
    private static final String FEATURE = "businessinfo";
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    private static final String[] CONTACT_TYPES = {"Email", "Mobile", "WhatsApp", "Facebook chat"};

    static final class Timing {
        int day, isActive;
        String openTime, closeTime;
    }

    static final class MenuFile {
        int organisationFileID, organisationID, branchID, isActive = 1;
        String fileURL, createdOn;
    }

    static final class Address {
        String name, address = "", googleAddress = "", latitude = "", longitude = "";
    }

    static final class Contact {
        int organisationContactID, organisationID, branchID, organisationContactType;
        String countryID, organisationContactTypeName, organisationContactValue;
    }

    static final class Media {
        int organisationPictureVideoID, organisationID, branchID, fileType, isActive = 1;
        String fileURL, createdOn;
    }

    static final class BranchInfo {
        List<Timing> timing = new ArrayList<>();
        MenuFile menu;
        Address address;
        final List<Contact> contacts = new ArrayList<>();
        final List<Media> media = new ArrayList<>();
    }

    static final class Social {
        int organisationID;
        String facebook = "", youtube = "", linkedIn = "", twitter = "", pinterest = "", instagram = "", website = "";
    }

    static final class BuyNow {
        String title = "", link = "";
        int external;
    }

    static final class ContactPerson {
        int iD;
        String name, email, mobile, phoneNumber, phoneNumberExtension, designation;
    }

    static final class Example {
        int iD;
        String title, text;

        Example(int id, String title, String text) {
            iD = id;
            this.title = title;
            this.text = text;
        }
    }

    static final class Download {
        int downloadID, downloadFileType, isActive = 1;
        String title, description, downloadFile, marketingMaterial, image, createdOn;
    }

    private final StubServer s;
    private final Store store;
    private final Map<Integer, BranchInfo> branchInfo = new HashMap<>();
    private final Map<Integer, Social> social = new HashMap<>();
    private final Map<Integer, BuyNow> buyNow = new HashMap<>();
    private final Map<Integer, List<ContactPerson>> contactPersons = new HashMap<>();
    private final List<Example> examples = Arrays.asList(
            new Example(1, "Stamps", "One stamp is given for each qualifying purchase. Stamps have no cash value."),
            new Example(2, "Rewards", "A reward is given when the card is full and must be used within the expiry period."),
            new Example(3, "Fair use", "We may change or end this scheme at any time. One card per customer."));
    private final List<Download> downloads = new ArrayList<>();

    ProfileHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("user_get_organisation_details.php", this::details);
        s.on("user_update_organisation_details.php", this::updateDetails);
        s.on("get_organisation_branch.php", this::branches);
        s.on("delete_branch.php", this::deleteBranch);
        s.on("get_terms_and_condition_text_by_organisationid.php", r -> s.put(ok(""), "TermsAndConditionsText", org(r).pointTnc));
        s.on("save_terms_and_conditions_for_organisation.php", this::saveTerms);
        s.on("get_all_example_terms_and_conditions.php", r -> {
            s.auth(r);
            return s.put(ok(""), "getallexample", examples);
        });
        s.on("get_branch_timing.php", r -> s.put(ok(""), "BranchTiming", branch(r, false).timing));
        s.on("save_branch_timing.php", this::saveTiming);
        s.on("get_product_menu.php", r -> s.put(ok(""), "ProductMenu", branch(r, false).menu));
        s.on("save_product_menu.php", this::saveMenu);
        s.on("delete_product_menu.php", this::deleteMenu);
        s.on("get_organisation_address.php", this::address);
        s.on("save_organisation_address.php", this::saveAddress);
        s.on("get_organisation_contact.php", this::contacts);
        s.on("insert_organisation_contact.php", r -> saveContact(r, false));
        s.on("update_organisation_contact.php", r -> saveContact(r, true));
        s.on("delete_organisation_contact.php", this::deleteContact);
        s.on("get_pictures_videos.php", r -> media(branch(r, false), ok("")));
        s.on("save_pictures_videos.php", this::saveMedia);
        s.on("delete_pictures_videos.php", this::deleteMedia);
        s.on("get_organisation_social_media.php", r -> s.put(ok(""), "OrganisationSocialMediaLinks", socialOf(checked(r, false))));
        s.on("save_organisation_social_media.php", this::saveSocial);
        s.on("get_branding_details.php", this::branding);
        s.on("save_branding_details.php", this::saveBranding);
        s.on("get_buy_now_link.php", this::buyNow);
        s.on("save_buy_now_link.php", this::saveBuyNow);
        s.on("delete_buy_now_button.php", this::deleteBuyNow);
        s.on("getallcontactperson.php", r -> s.put(ok(""), "getallcontactperson", personsOf(org(r))));
        s.on("add_contactperson.php", r -> savePerson(r, false));
        s.on("update_contactperson.php", r -> savePerson(r, true));
        s.on("delete_contactperson.php", this::deletePerson);
        s.on("get_download_marketing_link.php", r -> {
            s.auth(r);
            return s.put(ok(""), "DownloadMarketingLink", downloads());
        });
    }

    private Store.Org org(Req r) {
        return store.orgs.get(s.auth(r).orgId);
    }

    private Store.Org adminOrg(Req r) {
        Store.User u = s.auth(r);
        if (!u.admin) throw refuse("Only the administrator can change the business profile.");
        return store.orgs.get(u.orgId);
    }

    /** The organisation, after the session (and for changes, the admin) and the package's business-info feature. */
    private Store.Org checked(Req r, boolean change) {
        Store.Org org = change ? adminOrg(r) : org(r);
        s.checkPackage(org, FEATURE);
        return org;
    }

    private BranchInfo branch(Req r, boolean change) {
        Store.Org org = checked(r, change);
        Store.Branch b = branchOf(org, r.num("BranchID", 0));
        return branchInfo.computeIfAbsent(b.branchID, id -> new BranchInfo());
    }

    private static Store.Branch branchOf(Store.Org org, int id) {
        for (Store.Branch b : org.branches) {
            if (b.branchID == id) return b;
        }
        throw refuse("No branch has this ID.");
    }

    // Company details

    private JsonObject details(Req r) {
        Store.Org org = org(r);
        Store.User admin = store.admin(org);
        String logo = org.logoUrl == null ? "" : org.logoUrl;
        return s.put(ok(""), "OrganisationLogoImageUrl", logo, "OrganisationLogoImageName", logo.isEmpty() ? "" : logo.substring(logo.lastIndexOf('/') + 1),
                "OrganisationName", org.name, "OrganisationNumber", org.number, "OrganisationDisplayName", org.displayName,
                "BusinessTypeID", org.businessTypeId, "BusinessType", org.businessType, "Address", org.address, "City", org.city,
                "ContactNumber", org.contactNumber, "PostCode", org.postcode, "CountryID", org.countryId,
                "Email", admin == null ? "" : admin.email, "AllBusinessType", store.businessTypes);
    }

    private JsonObject updateDetails(Req r) {
        Store.Org org = adminOrg(r);
        if (!r.has("OrganisationName")) throw refuse("Please enter the company name.");
        Store.Country country = store.country(r.num("CountryID", org.countryId));
        if (country == null) throw refuse("Please choose a country.");
        if (!r.get("ContactNumber").matches(country.numberRegularExpression)) throw refuse("Please enter a valid contact number for " + country.countryName + ".");
        Store.BusinessType type = store.businessType(r.num("BusinessTypeID", org.businessTypeId));
        if (type == null) throw refuse("Please choose a business type.");
        org.name = r.get("OrganisationName");
        org.displayName = r.get("DisplayName", org.displayName);
        org.businessTypeId = type.businessTypeID;
        org.businessType = "Other".equals(type.businessType) && r.has("BusinessType") ? r.get("BusinessType") : type.businessType;
        org.contactNumber = r.get("ContactNumber");
        org.countryId = country.countryID;
        org.address = r.get("Address");
        org.city = r.get("City");
        org.postcode = r.get("Postcode");
        return ok("The company details of " + org.name + " are saved.");
    }

    // Branches (adding and changing them belongs to the users and branches area)

    private JsonObject branches(Req r) {
        Store.Org org = org(r);
        JsonArray list = new JsonArray();
        for (Store.Branch b : org.branches) {
            JsonArray users = new JsonArray();
            for (Store.User u : store.users.values()) {
                if (u.orgId == org.id && u.branchIds.contains(b.branchID)) users.add(s.put(new JsonObject(), "UserID", u.id, "Name", u.name));
            }
            BranchInfo info = branchInfo.get(b.branchID);
            String address = info == null || info.address == null || info.address.address.isEmpty() ? b.address : info.address.address;
            list.add(s.put(new JsonObject(), "BranchID", b.branchID, "Name", b.branchName, "Address", address, "user", users));
        }
        return s.put(ok(""), "branch", list, "no_of_location_created", org.branches.size());
    }

    private JsonObject deleteBranch(Req r) {
        Store.Org org = adminOrg(r);
        Store.Branch b = branchOf(org, r.num("BranchID", 0));
        if (org.branches.size() == 1) throw refuse("The last branch cannot be deleted.");
        org.branches.remove(b);
        for (Store.User u : store.users.values()) u.branchIds.remove(b.branchID);
        branchInfo.remove(b.branchID);
        return ok("The branch " + b.branchName + " is deleted.");
    }

    // Terms and conditions of the card

    private JsonObject saveTerms(Req r) {
        Store.Org org = adminOrg(r);
        if (!r.has("TermsAndConditionsText")) throw refuse("Please enter the terms and conditions.");
        org.pointTnc = r.get("TermsAndConditionsText");
        return s.put(ok("Your terms and conditions are saved."), "TermsAndConditionsText", org.pointTnc);
    }

    // Opening hours

    private JsonObject saveTiming(Req r) {
        BranchInfo info = branch(r, true);
        List<Timing> days = new ArrayList<>();
        try {
            JsonArray array = s.gson.fromJson(r.get("Days"), JsonArray.class);
            for (JsonElement e : array == null ? new JsonArray() : array) {
                Timing t = s.gson.fromJson(e, Timing.class);
                if (t.day < 1 || t.day > 7) throw refuse("Each day must be 1 (Monday) to 7 (Sunday).");
                if (t.isActive == 1) {
                    LocalTime open = LocalTime.parse(t.openTime.trim().toUpperCase(Locale.ENGLISH), CLOCK);
                    LocalTime close = LocalTime.parse(t.closeTime.trim().toUpperCase(Locale.ENGLISH), CLOCK);
                    if (!close.isAfter(open)) throw refuse("On an open day the closing time must be after the opening time.");
                }
                days.add(t);
            }
        } catch (JsonParseException | IllegalStateException | NullPointerException | DateTimeParseException e) {
            throw refuse("Please set an opening and a closing time for each open day.");
        }
        if (days.size() != 7) throw refuse("Please send the hours of all seven days.");
        info.timing = days;
        return s.put(ok("The opening hours are saved."), "BranchTiming", days);
    }

    // Product menu

    private JsonObject saveMenu(Req r) {
        BranchInfo info = branch(r, true);
        Store.Upload file = r.file("ImagePDF");
        if (file == null) throw refuse("Please choose an image or a PDF of the menu.");
        if (!file.contentType.startsWith("image/") && !file.contentType.equals("application/pdf") && !file.fileName.toLowerCase(Locale.ENGLISH).endsWith(".pdf")) {
            throw refuse("The menu must be an image or a PDF.");
        }
        MenuFile menu = new MenuFile();
        menu.organisationFileID = store.nextId();
        menu.organisationID = s.auth(r).orgId;
        menu.branchID = r.num("BranchID", 0);
        menu.fileURL = s.keep(file);
        menu.createdOn = Store.now();
        info.menu = menu;
        return s.put(ok("The product menu is saved."), "ProductMenu", menu);
    }

    private JsonObject deleteMenu(Req r) {
        BranchInfo info = branch(r, true);
        if (info.menu == null || info.menu.organisationFileID != r.num("OrganisationFileID", 0)) throw refuse("This menu is already deleted.");
        info.menu = null;
        return ok("The product menu is deleted.");
    }

    // Location and address

    private Address addressOf(Req r, BranchInfo info) {
        if (info.address == null) {
            info.address = new Address();
            info.address.name = branchOf(store.orgs.get(s.auth(r).orgId), r.num("BranchID", 0)).branchName;
        }
        return info.address;
    }

    private JsonObject address(Req r) {
        return s.put(ok(""), "OrganisationAddress", addressOf(r, branch(r, false)));
    }

    private JsonObject saveAddress(Req r) {
        Address a = addressOf(r, branch(r, true));
        if (!r.has("Address")) throw refuse("Please enter the address.");
        double lat, lng;
        try {
            lat = Double.parseDouble(r.get("Latitude", "0"));
            lng = Double.parseDouble(r.get("Longitude", "0"));
        } catch (NumberFormatException e) {
            throw refuse("The map position could not be read.");
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw refuse("The map position is out of range.");
        a.address = r.get("Address");
        a.latitude = r.get("Latitude");
        a.longitude = r.get("Longitude");
        a.googleAddress = r.get("GoogleAddress", a.googleAddress);
        return s.put(ok("The address is saved."), "OrganisationAddress", a);
    }

    // Branch contacts

    private JsonObject contacts(Req r) {
        JsonArray types = new JsonArray();
        for (int i = 0; i < CONTACT_TYPES.length; i++) types.add(s.put(new JsonObject(), "OrganisationContactMasterID", i + 1, "ContactType", CONTACT_TYPES[i]));
        return s.put(ok(""), "OrganisationContacts", branch(r, false).contacts, "OrganisationContactTypes", types);
    }

    private Contact contactOf(BranchInfo info, Req r) {
        for (Contact c : info.contacts) {
            if (c.organisationContactID == r.num("OrganisationContactID", 0)) return c;
        }
        throw refuse("No contact has this ID.");
    }

    private JsonObject saveContact(Req r, boolean update) {
        BranchInfo info = branch(r, true);
        Contact c = update ? contactOf(info, r) : new Contact();
        int type = r.num("OrganisationContactType", 0);
        String value = r.get("OrganisationContactValue");
        if (type < 1 || type > CONTACT_TYPES.length) throw refuse("Please choose a contact type.");
        if (value.isEmpty()) throw refuse("Please enter the " + CONTACT_TYPES[type - 1].toLowerCase(Locale.ENGLISH) + " contact.");
        if (type == 1 && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw refuse("Please enter a valid e-mail address.");
        if ((type == 2 || type == 3) && !value.matches("\\+?[0-9]{6,16}")) throw refuse("Please enter a valid number.");
        if (type == 4 && !value.matches("(?i)https?://\\S+")) throw refuse("Please enter a valid link.");
        if (!update) {
            c.organisationContactID = store.nextId();
            c.organisationID = s.auth(r).orgId;
            c.branchID = r.num("BranchID", 0);
            info.contacts.add(c);
        }
        c.organisationContactType = type;
        c.organisationContactTypeName = CONTACT_TYPES[type - 1];
        c.organisationContactValue = value;
        c.countryID = type == 2 || type == 3 ? r.get("CountryID") : "";
        return ok("The " + c.organisationContactTypeName.toLowerCase(Locale.ENGLISH) + " contact is " + (update ? "updated." : "added."));
    }

    private JsonObject deleteContact(Req r) {
        BranchInfo info = branch(r, true);
        Contact c = contactOf(info, r);
        info.contacts.remove(c);
        return s.put(ok("The " + c.organisationContactTypeName.toLowerCase(Locale.ENGLISH) + " contact is deleted."), "OrganisationContacts", info.contacts);
    }

    // Photos and videos

    private JsonObject media(BranchInfo info, JsonObject answer) {
        return s.put(answer, "PicturesVideos", info.media);
    }

    private JsonObject saveMedia(Req r) {
        BranchInfo info = branch(r, true);
        List<Media> added = new ArrayList<>();
        for (Map.Entry<String, Store.Upload> e : r.files.entrySet()) {
            Store.Upload f = e.getValue();
            int type = e.getKey().startsWith("image_") ? PICTURE : e.getKey().startsWith("video_") ? VIDEO : 0;
            if (type == 0 || f.bytes.length == 0) continue;
            if (type == PICTURE ? !f.contentType.startsWith("image/") : !f.contentType.startsWith("video/")) {
                throw refuse("The file " + f.fileName + " is not " + (type == PICTURE ? "an image." : "a video."));
            }
            Media m = new Media();
            m.organisationPictureVideoID = store.nextId();
            m.organisationID = s.auth(r).orgId;
            m.branchID = r.num("BranchID", 0);
            m.fileType = type;
            m.fileURL = s.keep(f);
            m.createdOn = Store.now();
            added.add(m);
        }
        if (added.isEmpty()) throw refuse("Please choose at least one photo or video.");
        info.media.addAll(added);
        return media(info, ok(added.size() == 1 ? "1 file is added." : added.size() + " files are added."));
    }

    private JsonObject deleteMedia(Req r) {
        BranchInfo info = branch(r, true);
        List<String> ids = Arrays.asList(r.get("OrganisationPictureVideoIDs").split("\\s*,\\s*"));
        int before = info.media.size();
        info.media.removeIf(m -> ids.contains(String.valueOf(m.organisationPictureVideoID)));
        int n = before - info.media.size();
        if (n == 0) throw refuse("Please select the photos or videos to delete.");
        return media(info, ok(n == 1 ? "1 file is deleted." : n + " files are deleted."));
    }

    // Social links

    private Social socialOf(Store.Org org) {
        return social.computeIfAbsent(org.id, id -> {
            Social x = new Social();
            x.organisationID = id;
            return x;
        });
    }

    private JsonObject saveSocial(Req r) {
        Social x = socialOf(checked(r, true));
        String[] keys = {"Facebook", "Youtube", "LinkedIn", "Twitter", "Pinterest", "Instagram", "Website"};
        boolean any = false;
        for (String k : keys) {
            if (r.has(k) && !r.get(k).matches("(?i)(https?://)?[^\\s/]+\\.[^\\s]+")) throw refuse("The " + k + " link is not a valid address.");
            any |= r.has(k);
        }
        if (!any) throw refuse("Please add at least one link.");
        x.facebook = r.get("Facebook");
        x.youtube = r.get("Youtube");
        x.linkedIn = r.get("LinkedIn");
        x.twitter = r.get("Twitter");
        x.pinterest = r.get("Pinterest");
        x.instagram = r.get("Instagram");
        x.website = r.get("Website");
        return s.put(ok("Your links are saved."), "OrganisationSocialMediaLinks", x);
    }

    // Branding

    private JsonObject branding(Req r) {
        Store.Org org = org(r);
        return s.put(ok(""), "BrandDetails", s.put(new JsonObject(), "OrganisationID", org.id, "DisplayName", org.brandName,
                "LogoImage", org.logoUrl == null ? "" : org.logoUrl));
    }

    private JsonObject saveBranding(Req r) {
        Store.Org org = adminOrg(r);
        if (!r.has("BrandName")) throw refuse("Please enter the brand name.");
        org.brandName = r.get("BrandName");
        Store.Upload logo = r.file("LogoImage");
        if (logo != null) {
            if (!logo.contentType.startsWith("image/")) throw refuse("The logo must be an image.");
            org.logoUrl = s.keep(logo);
        }
        return s.put(ok("Your branding is saved."), "BrandName", org.brandName, "LogoImage", org.logoUrl);
    }

    // Buy-now button

    private JsonObject buyNow(Req r) {
        BuyNow b = buyNow.get(org(r).id);
        if (b == null) return ok("");
        return s.put(ok(""), "BuyNowButtonTitle", b.title, "BuyNowButtonLink", b.link, "BuyNowButtonInExternalBrowse", b.external);
    }

    private JsonObject saveBuyNow(Req r) {
        Store.Org org = adminOrg(r);
        if (!r.has("BuyNowButtonTitle")) throw refuse("Please enter the button title.");
        if (!r.get("BuyNowButtonLink").matches("(?i)(https?://)?[^\\s/]+\\.[^\\s]+")) throw refuse("Please enter a valid link.");
        BuyNow b = new BuyNow();
        b.title = r.get("BuyNowButtonTitle");
        b.link = r.get("BuyNowButtonLink");
        b.external = r.num("BuyNowButtonInExternalBrowse", 0) == 1 ? 1 : 0;
        buyNow.put(org.id, b);
        return s.put(ok("Your buy-now button \"" + b.title + "\" is saved."), "BuyNowButtonTitle", b.title, "BuyNowButtonLink", b.link,
                "BuyNowButtonInExternalBrowse", b.external);
    }

    private JsonObject deleteBuyNow(Req r) {
        if (buyNow.remove(adminOrg(r).id) == null) throw refuse("There is no buy-now button to delete.");
        return ok("Your buy-now button is deleted.");
    }

    // Contact persons

    private List<ContactPerson> personsOf(Store.Org org) {
        return contactPersons.computeIfAbsent(org.id, id -> new ArrayList<>());
    }

    private ContactPerson person(List<ContactPerson> list, Req r) {
        for (ContactPerson p : list) {
            if (p.iD == r.num("ID", 0)) return p;
        }
        throw refuse("No contact person has this ID.");
    }

    private JsonObject savePerson(Req r, boolean update) {
        List<ContactPerson> list = personsOf(adminOrg(r));
        ContactPerson p = update ? person(list, r) : new ContactPerson();
        for (String k : new String[]{"Name", "Email", "Mobile", "PhoneNumber", "PhoneNumberExtension", "Designation"}) {
            if (!r.has(k)) throw refuse("Please enter the " + k.replaceAll("([a-z])([A-Z])", "$1 $2").toLowerCase(Locale.ENGLISH) + ".");
        }
        if (!r.get("Email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw refuse("Please enter a valid e-mail address.");
        p.name = r.get("Name");
        p.email = r.get("Email");
        p.mobile = r.get("Mobile");
        p.phoneNumber = r.get("PhoneNumber");
        p.phoneNumberExtension = r.get("PhoneNumberExtension");
        p.designation = r.get("Designation");
        if (!update) {
            p.iD = store.nextId();
            list.add(p);
        }
        return ok(p.name + " is " + (update ? "updated." : "added as a contact person."));
    }

    private JsonObject deletePerson(Req r) {
        List<ContactPerson> list = personsOf(adminOrg(r));
        ContactPerson p = person(list, r);
        list.remove(p);
        return ok(p.name + " is deleted.");
    }

    // Marketing downloads: the service's own materials, kept as files on this server

    private List<Download> downloads() {
        if (downloads.isEmpty()) {
            downloads.add(download("Counter poster", "An A4 poster that invites customers to join.", 2, "poster.png", "image/png", png()));
            downloads.add(download("Table card", "A printable card with the joining steps.", 1, "table-card.pdf", "application/pdf",
                    pdf("Join our loyalty scheme: ask for your digital card at the counter.")));
        }
        return downloads;
    }

    private Download download(String title, String description, int type, String name, String contentType, byte[] bytes) {
        Download d = new Download();
        d.downloadID = store.nextId();
        d.title = title;
        d.description = description;
        d.downloadFileType = type;
        d.marketingMaterial = s.keep(new Store.Upload(name, contentType, bytes));
        d.downloadFile = d.marketingMaterial;
        d.image = type == 2 ? d.marketingMaterial : s.keep(new Store.Upload("preview.png", "image/png", png()));
        d.createdOn = Store.now();
        return d;
    }

    private static byte[] png() {
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) for (int y = 0; y < 160; y++) image.setRGB(x, y, 0x2E7D32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF holding one line of text. */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 14 Tf 40 760 Td (" + text.replace("(", "\\(").replace(")", "\\)") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        Map<Integer, Integer> offsets = new LinkedHashMap<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.put(i + 1, pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets.values()) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
