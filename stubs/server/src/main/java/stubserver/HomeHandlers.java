// Stand-in for the app's PHP backend: the home screen's paths (features, app versions, notices, passcode reset, tutorials, current package).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.Req;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.refuse;

/** The home dashboard, the settings tab's update history, the notification inbox, the passcode reset and the info screens. */
final class HomeHandlers {
    /** Push code that opens the app's update history. */
    static final String CODE_APP_UPDATE = "505";
    /** The demo video of the loyalty systems (Help's Watch Demo Video), under the server's base URL. */
    static final String DEMO_VIDEO = "files/loyalty-system-demo.mp4";

    static final class Tutorial {
        final String title, thumbnailUrl, url;

        Tutorial(String title, String videoId) {
            this.title = title;
            this.thumbnailUrl = "https://img.youtube.com/vi/" + videoId + "/0.jpg";
            this.url = "https://www.youtube.com/watch?v=" + videoId;
        }
    }

    private final StubServer s;
    private final Store store;
    /** Features an organisation has switched on (e.g. "share": its card is offered in the customers' app). */
    private final Map<Integer, Set<String>> features = new HashMap<>();
    private final List<Tutorial> tutorials = Arrays.asList(
            new Tutorial("Reward a customer", "reward-a-customer"),
            new Tutorial("Redeem an offer", "redeem-an-offer"),
            new Tutorial("Set up a stamp card", "set-up-a-stamp-card"),
            new Tutorial("Message your customers", "message-your-customers"));

    HomeHandlers(StubServer s) {
        this.s = s;
        this.store = s.store;
        s.on("organisation_feature.php", this::feature);
        s.on("get_app_version.php", this::appVersions);
        s.on("user_get_all_notifications.php", this::userNotices);
        s.on("user_get_all_notifications_by_device_token.php", this::deviceNotices);
        s.on("forget_passcode.php", this::forgotPasscode);
        s.on("video_tutorial_list.php", r -> s.put(ok(""), "video_tutorial_list", tutorials));
    }

    private JsonObject feature(Req r) {
        Store.User u = s.auth(r);
        if (!"insert_organisation_feature".equals(r.get("action"))) throw refuse("Unknown action " + r.get("action") + ".");
        if (!r.has("FeatureKey")) throw refuse("No feature was named.");
        features.computeIfAbsent(u.orgId, k -> new LinkedHashSet<>()).add(r.get("FeatureKey"));
        return s.put(ok("The feature " + r.get("FeatureKey") + " is on."), "Features", features.get(u.orgId));
    }

    private JsonObject appVersions(Req r) {
        s.auth(r);
        boolean upToDate = !r.has("VersionNumber") || AccountHandlers.compareVersions(r.get("VersionNumber"), store.latestVersion()) >= 0;
        List<Store.Release> list = new ArrayList<>();
        for (Store.Release x : store.releases) {
            if (x.deviceType.equals(r.get("DeviceType", "0"))) list.add(x);
        }
        return s.put(ok(""), "AppVersions", list, "IsUptoDate", upToDate ? 1 : 0, "LatestAppVersion", store.latestVersion());
    }

    /** A new version of the app is out: it heads the history, and every known device gets a notice and a push. */
    void release(String version, String whatsNew) {
        Store.Release x = new Store.Release();
        x.versionNumber = version;
        x.description = whatsNew;
        x.releaseDate = Store.today().toString();
        store.releases.add(0, x);
        String text = "Version " + version + " of the app is out: " + whatsNew;
        int id = store.nextId();
        for (Store.Device d : store.devices.values()) {
            store.notice(id, d.token, text, CODE_APP_UPDATE);
            JsonObject push = new JsonObject();
            push.addProperty("notification_title", "App update");
            push.addProperty("notification_message", text);
            push.addProperty("code", CODE_APP_UPDATE);
            s.send("push", d.token, "App update", push.toString());
        }
    }

    private static Map<String, Object> row(Store.Notice n) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("NotificationId", String.valueOf(n.id));
        o.put("NotificationTime", n.date);
        o.put("NotificationText", n.text);
        return o;
    }

    /** The notices of the devices given, newest first, one a notice id. */
    private JsonObject notices(Set<String> deviceTokens) {
        Map<Integer, Map<String, Object>> rows = new LinkedHashMap<>();
        for (int i = store.notices.size() - 1; i >= 0; i--) {
            Store.Notice n = store.notices.get(i);
            if (deviceTokens.contains(n.deviceToken)) rows.putIfAbsent(n.id, row(n));
        }
        return s.put(ok(""), "AllNotifications", rows.values());
    }

    private JsonObject userNotices(Req r) {
        Store.User u = s.auth(r);
        Set<String> tokens = new LinkedHashSet<>();
        for (Store.Device d : store.devices.values()) {
            if (d.userId == u.id) tokens.add(d.token);
        }
        return notices(tokens);
    }

    private JsonObject deviceNotices(Req r) {
        if (!r.has("DeviceToken")) throw refuse("No device token was sent.");
        return notices(new LinkedHashSet<>(Arrays.asList(r.get("DeviceToken"))));
    }

    /** The passcode is forgotten: the account's e-mail and password let the app set a new one. */
    private JsonObject forgotPasscode(Req r) {
        Store.User u = s.auth(r);
        if (!u.email.equalsIgnoreCase(r.get("Email")) || !Store.hash(r.get("Password")).equals(u.passwordHash)) {
            return s.put(ok("The e-mail or password is not correct."), "status", 0);
        }
        return s.put(ok("Please set a new passcode."), "status", 1);
    }
}
