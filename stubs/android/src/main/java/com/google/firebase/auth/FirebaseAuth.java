// Stand-in for Firebase Authentication (e-mail/password): local accounts and the signed-in user, in memory per FirebaseApp.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Accounts, passwords and the signed-in user live only in this object's maps, one per FirebaseApp,
 * so nothing survives a restart. Each returned Task is already complete, unlike the library's
 * network calls. Failures are plain FirebaseException with the library's messages, not its
 * FirebaseAuthException subclasses.
 */
public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new WeakHashMap<>();
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app);
        if (auth == null) {
            auth = new FirebaseAuth();
            INSTANCES.put(app, auth);
        }
        return auth;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Creates the account and signs it in; fails for a malformed e-mail, a password under 6 characters or an e-mail in use. */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String key = email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
        if (!key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return failed("The email address is badly formatted.");
        }
        if (password == null || password.length() < 6) {
            return failed("The given password is invalid. Password should be at least 6 characters");
        }
        if (users.containsKey(key)) {
            return failed("The email address is already in use by another account.");
        }
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(RANDOM.nextInt(UID_CHARS.length())));
        }
        FirebaseUser user = new FirebaseUser(uid.toString(), email.trim());
        users.put(key, user);
        passwords.put(key, password);
        return signedIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String key = email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
        FirebaseUser user = users.get(key);
        if (user == null) {
            return failed("There is no user record corresponding to this identifier. The user may have been deleted.");
        }
        if (!passwords.get(key).equals(password)) {
            return failed("The password is invalid or the user does not have a password.");
        }
        return signedIn(user);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        source.setResult(() -> user);
        return source.getTask();
    }

    private static Task<AuthResult> failed(String message) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        source.setException(new FirebaseException(message));
        return source.getTask();
    }
}
