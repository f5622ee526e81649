/*
 * Looks up the last Google sign-in account stored in the sign-in SharedPreferences file. A lazily
 * created, process-wide instance wraps the preferences. getDefaultAccount reads the default
 * account id, then reads the account JSON under a key built from that id and parses it. Each read
 * goes through readValue under a per-instance lock.
 */
package auth.signin.cache;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

/**
 * Reads the stored Google sign-in account from SharedPreferences.
 */
public class GoogleSignInCache {
    /**
     * Guards lazy creation of the shared instance so that first calls which race still build only
     * one.
     */
    private static final Lock instanceLock = new ReentrantLock();
    private final Lock lock = new ReentrantLock();
    private final SharedPreferences preferences;

    private static GoogleSignInCache instance;

    /**
     * Stores the application context rather than the caller's, so the shared instance does not
     * keep an activity alive; a null context fails the precondition check.
     */
    public static GoogleSignInCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                instance = new GoogleSignInCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    /**
     * Mode 0 opens the file as private to the app.
     */
    GoogleSignInCache(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Returns null when no default id is stored, when no JSON exists for that id, or when parsing
     * throws.
     */
    public GoogleSignInAccount getDefaultAccount() {
        final String accountId = readValue("defaultGoogleSignInAccount");

        GoogleSignInAccount accountInfo = null;

        // If a user has previously signed in, restore their account details.
        if (!TextUtils.isEmpty(accountId)) {
            final String googleSignInAccountKey = buildKey("googleSignInAccount", accountId);
            final String profileJSONString = readValue(googleSignInAccountKey);

            if (profileJSONString != null) {
                try {
                    accountInfo = GoogleSignInAccount.zab(profileJSONString);
                } catch (JSONException e) {
                    // Malformed JSON yields no account.
                    accountInfo = null;
                }
            }
        }
        return accountInfo;
    }

    /**
     * Holds the instance lock around each read, so reads through one instance never overlap.
     */
    protected final String readValue(String valueKey) {
        lock.lock();
        try {
            return preferences.getString(valueKey, null);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Joins the prefix and id with a colon, so the id abc gives googleSignInAccount:abc.
     */
    private static final String buildKey(String key, String accountId) {
        return key + ":" + accountId;
    }
}
