// Stand-in for the Firebase Realtime Database: an in-memory JSON tree per FirebaseApp whose value listeners run on the main thread;
// the customers' app (not here) keeps its device's push token under Tokens/<uid> for each customer chat user.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * Keeps the whole tree in memory, one per FirebaseApp, as nested maps replaced by copies on each
 * write, with nothing saved or synced. Listeners get their first value and later changes through
 * posts to the main looper, and a once listener is dropped just before its single call.
 */
public class FirebaseDatabase {
    private static final Map<FirebaseApp, FirebaseDatabase> INSTANCES = new WeakHashMap<>();
    private static final Gson GSON = new Gson();
    /** Keys that are integers come first, in numeric order; the others follow in string order. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        boolean aIndex = isIndex(a);
        boolean bIndex = isIndex(b);
        if (aIndex && bIndex) {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        }
        if (aIndex != bIndex) {
            return aIndex ? -1 : 1;
        }
        return a.compareTo(b);
    };
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        FirebaseDatabase database = INSTANCES.get(app);
        if (database == null) {
            database = new FirebaseDatabase();
            INSTANCES.put(app, database);
        }
        return database;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, join("", path));
    }

    private static class Registration {
        final String path;
        final ValueEventListener listener;
        final boolean once;
        volatile boolean active = true;

        Registration(String path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }

    /** Sets every (path relative to base → value) pair as one change, then tells the listeners whose value changed. */
    synchronized Task<Void> write(String base, Map<String, ?> values) {
        Object before = root;
        Object after = root;
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            after = with(after, segments(join(base, entry.getKey())), 0, toTree(entry.getValue()));
        }
        // Unlike the real service, every write also adds Tokens/<uid>/token for each user whose
        // source is "1" and who has no token, so those users look as if their own app had
        // registered a device.
        after = withCustomerTokens(after);
        root = after;
        for (Registration registration : registrations) {
            Object now = at(after, registration.path);
            if (!registration.once && !Objects.equals(at(before, registration.path), now)) {
                deliver(registration, now);
            }
        }
        // The Task succeeds at once, whereas the library completes it only when the server
        // confirms the write.
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        done.setResult(null);
        return done.getTask();
    }

    synchronized void addListener(String path, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(path, listener, once);
        registrations.add(registration);
        deliver(registration, at(root, path));
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.path.equals(path) && registration.listener == listener) {
                registration.active = false;
                it.remove();
            }
        }
    }

    private synchronized void forget(Registration registration) {
        registrations.remove(registration);
    }

    private void deliver(Registration registration, Object node) {
        mainHandler.post(() -> {
            if (!registration.active) {
                return;
            }
            if (registration.once) {
                registration.active = false;
                forget(registration);
            }
            registration.listener.onDataChange(new DataSnapshot(new DatabaseReference(this, registration.path), node));
        });
    }

    /** The tree with a device token under Tokens/<uid> for each customer chat user (source "1") that has none, as the customers' app writes it. */
    private static Object withCustomerTokens(Object tree) {
        Object users = at(tree, "Users");
        if (users instanceof Map) {
            for (Object uid : ((Map<?, ?>) users).keySet()) {
                if ("1".equals(at(tree, "Users/" + uid + "/source")) && at(tree, "Tokens/" + uid) == null) {
                    tree = with(tree, segments("Tokens/" + uid + "/token"), 0, "customer-device-" + uid);
                }
            }
        }
        return tree;
    }

    /** A copy of node with value at segments[i..]; maps along the path are copied, the rest is shared (nodes are never changed). */
    private static Object with(Object node, List<String> segments, int i, Object value) {
        if (i == segments.size()) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) entry.getKey(), entry.getValue());
            }
        }
        String key = segments.get(i);
        Object child = with(copy.get(key), segments, i + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    private static Object at(Object node, String path) {
        for (String segment : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    static String join(String base, String child) {
        List<String> all = segments(base);
        all.addAll(segments(child));
        return String.join("/", all);
    }

    private static boolean isIndex(String key) {
        return key.matches("0|-?[1-9][0-9]{0,9}");
    }

    /** Stored form of a value: String, Boolean, Long, Double or a key-ordered map; objects become maps of their fields. */
    private static Object toTree(Object value) {
        return value == null ? null : fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            if (primitive.isNumber()) {
                Number number = primitive.getAsNumber();
                double d = number.doubleValue();
                if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) {
                    return number.longValue();
                }
                return d;
            }
            return primitive.getAsString();
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                putChild(map, String.valueOf(i), fromJson(array.get(i)));
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                putChild(map, entry.getKey(), fromJson(entry.getValue()));
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(Map<String, Object> map, String key, Object child) {
        if (child != null) {
            map.put(key, child);
        }
    }

    /** A fresh copy of a stored node: maps keep key order; a map keyed 0..n-1 becomes a List. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        // Unlike the library, which also turns a sparse map of integer keys into a list, this stub
        // makes a List only when the keys are exactly 0..n-1. For example, keys 0, 1 and 3 stay a
        // map here.
        boolean isList = true;
        int index = 0;
        for (Object key : map.keySet()) {
            isList &= key.equals(String.valueOf(index++));
        }
        if (isList) {
            List<Object> list = new ArrayList<>();
            for (Object child : map.values()) {
                list.add(toPlain(child));
            }
            return list;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            copy.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return copy;
    }

    static <T> T fromTree(Object node, Class<T> valueType) {
        Object plain = toPlain(node);
        if (plain == null) {
            return null;
        }
        if (valueType.isInstance(plain)) {
            return valueType.cast(plain);
        }
        return GSON.fromJson(GSON.toJsonTree(plain), valueType);
    }
}
