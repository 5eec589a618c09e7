// Stand-in for the app's PHP backend: the My App paths (the merchant's own branded customer app).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** What My App shows, its logo, theme, store listing, policies, release authorisation and release request. */
final class MyAppHandlers {
    static final String FEATURE = "myapp";
    static final int MAX_NAME = 30, LOGO_SIDE = 1024;
    private static final Pattern COLOUR = Pattern.compile("#[0-9A-Fa-f]{6}");

    /** One organisation's My App. */
    static final class MyApp {
        int id, isDisplayBusinessInfo, isDisplaySocialMedia, isDisplayOrganisationLogo;
        String logoUrl = "";
        boolean themed;
        String themeColor1 = "", themeColor2 = "", backgroundColor1 = "", backgroundColor2 = "", fontColor = "", backgroundImageUrl = "";
        int themeColorGradientDirection = 1, backgroundColorGradientDirection = 1, isMultiThemeColor, isMultiBackgroundColor;
        boolean listed;
        String appName = "", subtitle = "", appDescription = "", appLogoUrl = "";
        int businessCategoryId, ageCategoryId;
        String privacyPolicy = "", tnc = "";
        int isDisplayOrganisationTnc;
        String authorisationText = "", authorisationUrl = "";
        int releaseRequestId;
        String releaseNote = "";
    }

    static final class Category {
        final int id;
        final String name;

        Category(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final List<Category> BUSINESS_CATEGORIES = Arrays.asList(new Category(1, "Food & Drink"), new Category(2, "Lifestyle"),
            new Category(3, "Shopping"), new Category(4, "Health & Fitness"), new Category(5, "Business"));
    static final List<Category> AGE_CATEGORIES = Arrays.asList(new Category(1, "4+"), new Category(2, "9+"), new Category(3, "12+"),
            new Category(4, "17+"));

    private final StubServer s;
    private final Store store;
    private final Map<Integer, MyApp> apps = new HashMap<>();

    MyAppHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("get_myapp.php", r -> s.put(ok(""), "MyAppDetails", details(app(r, true))));
        s.on("save_myapp.php", this::save);
        s.on("get_myapp_logo.php", r -> s.put(ok(""), "MyAppDetails", details(app(r, true))));
        s.on("save_myapp_logo.php", this::saveLogo);
        s.on("get_myapp_theme.php", this::theme);
        s.on("save_myapp_theme.php", this::saveTheme);
        s.on("get_myapp_preview.php", this::preview);
        s.on("get_myapp_appconfig_data.php", this::storeListing);
        s.on("save_myapp_appconfig_data.php", this::saveStoreListing);
        s.on("get_all_myapp_description_example.php", this::descriptionExamples);
        s.on("get_privacy_policy_for_myapp.php", r -> s.put(ok(""), "PrivacyPolicyText", app(r, false).privacyPolicy));
        s.on("save_privacy_policy_for_myapp.php", this::savePrivacyPolicy);
        s.on("get_terms_and_condition_for_myapp.php", this::terms);
        s.on("save_terms_and_condition_for_myapp.php", this::saveTerms);
        s.on("get_myapp_release_authorization.php", r -> s.put(ok(""), "MyAppDetails", details(app(r, true))));
        s.on("save_myapp_release_authorization.php", this::saveAuthorisation);
        s.on("get_myapp_release_request.php", this::releaseRequest);
        s.on("save_myapp_release_request.php", this::saveReleaseRequest);
    }

    /** The signed-in user's organisation's My App; the paths whose screens handle 301 check the package. */
    private MyApp app(Req r, boolean checkPackage) {
        Store.Org org = store.orgs.get(s.auth(r).orgId);
        if (checkPackage) s.checkPackage(org, FEATURE);
        return apps.computeIfAbsent(org.id, id -> {
            MyApp a = new MyApp();
            a.id = store.nextId();
            return a;
        });
    }

    private MyApp adminApp(Req r, boolean checkPackage) {
        if (!s.auth(r).admin) throw refuse("Only the administrator can change My App.");
        return app(r, checkPackage);
    }

    private Store.Org org(Req r) {
        return store.orgs.get(s.auth(r).orgId);
    }

    private JsonObject details(MyApp a) {
        return s.put(new JsonObject(), "MyAppID", a.id, "IsDisplayBusinessInfo", a.isDisplayBusinessInfo, "IsDisplaySocialMedia", a.isDisplaySocialMedia,
                "MyAppLogoURL", a.logoUrl, "IsDisplayOrganisationLogo", a.isDisplayOrganisationLogo,
                "MyAppAuthorizationText", a.authorisationText, "MyAppReleaseAuthorizationURL", a.authorisationUrl);
    }

    private static int flag(Req r, String key) {
        int v = r.num(key, -1);
        if (v != 0 && v != 1) throw refuse(key + " must be 0 or 1.");
        return v;
    }

    private JsonObject save(Req r) {
        MyApp a = adminApp(r, true);
        a.isDisplaySocialMedia = flag(r, "IsDisplaySocialMedia");
        a.isDisplayBusinessInfo = flag(r, "IsDisplayBusinessInfo");
        return ok("Your My App settings are saved.");
    }

    private JsonObject saveLogo(Req r) {
        MyApp a = adminApp(r, true);
        int useOrganisationLogo = flag(r, "IsDisplayOrganisationLogo");
        if (useOrganisationLogo == 1) {
            if (org(r).logoUrl.isEmpty()) throw refuse("Your business has no logo yet. Please upload one for My App.");
        } else {
            a.logoUrl = keepImage(r.file("MyAppLogo"), "Please upload a logo for My App.");
        }
        a.isDisplayOrganisationLogo = useOrganisationLogo;
        return ok("Your My App logo is saved.");
    }

    private String keepImage(Store.Upload upload, String missing) {
        if (upload == null) throw refuse(missing);
        if (image(upload) == null) throw refuse("The file " + upload.fileName + " is not a PNG or JPEG image.");
        return s.keep(upload);
    }

    private static BufferedImage image(Store.Upload upload) {
        String name = upload.fileName.toLowerCase();
        if (!name.endsWith(".png") && !name.endsWith(".jpg") && !name.endsWith(".jpeg")) return null;
        try {
            return ImageIO.read(new ByteArrayInputStream(upload.bytes));
        } catch (IOException e) {
            return null;
        }
    }

    private JsonObject theme(Req r) {
        MyApp a = app(r, false);
        return a.themed ? s.put(ok(""), "MyAppThemeDetails", themeDetails(a)) : ok("");
    }

    private JsonObject themeDetails(MyApp a) {
        return s.put(new JsonObject(), "ThemeColor1", a.themeColor1, "ThemeColor2", a.themeColor2,
                "ThemeColorGradientDirection", a.themeColorGradientDirection, "BackgroundColor1", a.backgroundColor1,
                "BackgroundColor2", a.backgroundColor2, "BackgroundColorGradientDirection", a.backgroundColorGradientDirection,
                "FontColor", a.fontColor, "BackgroundImageURL", a.backgroundImageUrl, "IsMultiThemeColor", a.isMultiThemeColor,
                "IsMultiBackgroundColor", a.isMultiBackgroundColor);
    }

    private static String colour(Req r, String key) {
        if (!COLOUR.matcher(r.get(key)).matches()) throw refuse(key + " must be a colour like #1A2B3C.");
        return r.get(key).toUpperCase();
    }

    private static int direction(Req r, String key) {
        int d = r.num(key, 0);
        if (d < 1 || d > 4) throw refuse(key + " must be 1 to 4.");
        return d;
    }

    private JsonObject saveTheme(Req r) {
        MyApp a = adminApp(r, false);
        int multiTheme = flag(r, "IsMultiThemeColor"), multiBackground = flag(r, "IsMultiBackgroundColor");
        String theme1 = colour(r, "ThemeColor1"), theme2 = colour(r, "ThemeColor2"), background1 = colour(r, "BackgroundColor1"),
                background2 = colour(r, "BackgroundColor2"), font = colour(r, "FontColor");
        int themeDirection = direction(r, "ThemeColorGradientDirection"), backgroundDirection = direction(r, "BackgroundColorGradientDirection");
        Store.Upload image = r.file("BackgroundImage");
        a.backgroundImageUrl = image == null ? "" : keepImage(image, "");
        a.themeColor1 = theme1;
        a.themeColor2 = theme2;
        a.backgroundColor1 = background1;
        a.backgroundColor2 = background2;
        a.fontColor = font;
        a.themeColorGradientDirection = themeDirection;
        a.backgroundColorGradientDirection = backgroundDirection;
        a.isMultiThemeColor = multiTheme;
        a.isMultiBackgroundColor = multiBackground;
        a.themed = true;
        return ok("Your My App theme is saved.");
    }

    private JsonObject preview(Req r) {
        MyApp a = app(r, true);
        Store.Org org = org(r);
        JsonObject p = s.put(themeDetails(a), "MyAppID", a.id, "OrganisationID", org.id, "RSLogoURL", org.logoUrl, "MyAppLogoURL", a.logoUrl,
                "IsDisplayOrganisationLogo", a.isDisplayOrganisationLogo, "IsDisplayBusinessInfo", a.isDisplayBusinessInfo,
                "IsDisplaySocialMedia", a.isDisplaySocialMedia, "TermsAndConditionsText", a.isDisplayOrganisationTnc == 1 ? org.pointTnc : a.tnc,
                "PrivacyPolicyText", a.privacyPolicy);
        return s.put(ok(""), "MyAppDetailsPreview", p);
    }

    private JsonObject storeListing(Req r) {
        MyApp a = app(r, false);
        JsonObject o = s.put(ok(""), "BusinessCategories", categories(BUSINESS_CATEGORIES, "BusinessCategory"),
                "AgeCategories", categories(AGE_CATEGORIES, "AgeCategory"));
        if (!a.listed) return o;
        return s.put(o, "MyAppAppStoreDetails", s.put(new JsonObject(), "AppName", a.appName, "Subtitle", a.subtitle,
                "BusinessCategoryID", a.businessCategoryId, "AgeCategoryID", a.ageCategoryId, "AppDescription", a.appDescription,
                "AppLogoImageURL", a.appLogoUrl));
    }

    private JsonArray categories(List<Category> list, String key) {
        JsonArray out = new JsonArray();
        for (Category c : list) out.add(s.put(new JsonObject(), key + "ID", c.id, key, c.name));
        return out;
    }

    private static Category category(List<Category> list, int id, String missing) {
        for (Category c : list) {
            if (c.id == id) return c;
        }
        throw refuse(missing);
    }

    private JsonObject saveStoreListing(Req r) {
        MyApp a = adminApp(r, false);
        String name = r.get("AppName"), subtitle = r.get("Subtitle"), description = r.get("AppDescription");
        if (name.isEmpty()) throw refuse("Please enter the app name.");
        if (name.length() > MAX_NAME || subtitle.length() > MAX_NAME) throw refuse("The app name and subtitle can have at most " + MAX_NAME + " characters.");
        category(BUSINESS_CATEGORIES, r.num("BusinessCategoryID", 0), "Please choose the app's category.");
        category(AGE_CATEGORIES, r.num("AgeCategoryID", 0), "Please choose the age rating.");
        if (description.isEmpty()) throw refuse("Please enter the app description.");
        Store.Upload logo = r.file("AppLogoImage");
        if (logo == null && a.appLogoUrl.isEmpty()) throw refuse("Please upload the app logo.");
        if (logo != null) {
            BufferedImage image = image(logo);
            if (image == null || image.getWidth() != LOGO_SIDE || image.getHeight() != LOGO_SIDE) {
                throw refuse("The app logo must be a PNG or JPEG image of " + LOGO_SIDE + " x " + LOGO_SIDE + " pixels.");
            }
            a.appLogoUrl = s.keep(logo);
        }
        a.appName = name;
        a.subtitle = subtitle;
        a.appDescription = description;
        a.businessCategoryId = r.num("BusinessCategoryID", 0);
        a.ageCategoryId = r.num("AgeCategoryID", 0);
        a.listed = true;
        return ok("Your store listing for " + name + " is saved.");
    }

    private JsonObject descriptionExamples(Req r) {
        Store.Org org = org(r);
        String brand = org.brandName.isEmpty() ? "our shop" : org.brandName;
        JsonArray list = new JsonArray();
        String[][] examples = {
                {"Loyalty card", "Collect rewards every time you visit " + brand + ". Show your digital card at the counter and watch your rewards grow."},
                {"Offers", "Be the first to hear about offers from " + brand + ". Turn on notifications and never miss a treat."},
                {"Find us", "See our opening hours, menu and how to find " + brand + ", all in one place."}};
        for (int i = 0; i < examples.length; i++) {
            list.add(s.put(new JsonObject(), "MyAppDescriptionExampleID", i + 1, "Title", examples[i][0], "Text", examples[i][1]));
        }
        return s.put(ok(""), "myappdescriptionexample", list);
    }

    private JsonObject savePrivacyPolicy(Req r) {
        MyApp a = adminApp(r, false);
        if (!r.has("PrivacyPolicyText")) throw refuse("Please enter the privacy policy.");
        a.privacyPolicy = r.get("PrivacyPolicyText");
        return ok("Your privacy policy is saved.");
    }

    private JsonObject terms(Req r) {
        MyApp a = app(r, false);
        return s.put(ok(""), "TermsAndConditionsText", a.tnc, "IsDisplayOrganisationTnC", a.isDisplayOrganisationTnc,
                "OrganisationTnC", org(r).pointTnc);
    }

    private JsonObject saveTerms(Req r) {
        MyApp a = adminApp(r, false);
        int useOrganisation = flag(r, "IsDisplayOrganisationTnC");
        if (useOrganisation == 1 && org(r).pointTnc.isEmpty()) throw refuse("Your business has no terms and conditions yet. Please enter your own.");
        if (useOrganisation == 0) {
            if (!r.has("TermsAndConditionsText")) throw refuse("Please enter the terms and conditions.");
            a.tnc = r.get("TermsAndConditionsText");
        }
        a.isDisplayOrganisationTnc = useOrganisation;
        return ok("Your terms and conditions are saved.");
    }

    private JsonObject saveAuthorisation(Req r) {
        MyApp a = adminApp(r, true);
        if (!r.has("MyAppAuthorizationText")) throw refuse("Please enter the authorisation details.");
        Store.Upload form = r.file("MyAppReleaseAuthorization");
        if (form == null) throw refuse("Please attach the signed authorisation as an image or a PDF.");
        boolean pdf = form.fileName.toLowerCase().endsWith(".pdf") && new String(form.bytes, 0, Math.min(5, form.bytes.length)).equals("%PDF-");
        a.authorisationUrl = pdf ? s.keep(form) : keepImage(form, "");
        a.authorisationText = r.get("MyAppAuthorizationText");
        return ok("Your release authorisation is saved.");
    }

    private JsonObject releaseRequest(Req r) {
        MyApp a = app(r, true);
        return s.put(ok(""), "IsActive", a.releaseRequestId > 0 ? 1 : 0, "MyAppReleaseRequestID", a.releaseRequestId, "Note", a.releaseNote);
    }

    private JsonObject saveReleaseRequest(Req r) {
        MyApp a = adminApp(r, true);
        if (a.releaseRequestId > 0) throw refuse("Your release request is already with us.");
        if (!r.has("Note")) throw refuse("Please enter a note for the release request.");
        StringBuilder missing = new StringBuilder();
        if (!a.listed) missing.append(", the store configuration");
        if (a.privacyPolicy.isEmpty()) missing.append(", the privacy policy");
        if (a.tnc.isEmpty() && a.isDisplayOrganisationTnc == 0) missing.append(", the terms and conditions");
        if (a.authorisationUrl.isEmpty()) missing.append(", the authorisation");
        if (missing.length() > 0) throw refuse("Before the release, please complete" + missing.substring(1) + ".");
        a.releaseRequestId = store.nextId();
        a.releaseNote = r.get("Note");
        Store.User admin = s.auth(r);
        s.send("email", admin.email, "My App release request", "We have your request to release " + a.appName + ". We will tell you when it is in the stores.");
        return ok("Your request to release " + a.appName + " is sent.");
    }
}
