/*
 * Texts one message body to a list of numbers, all read from shared preferences: contactNumberList
 * and validationList as JSON string arrays, and smsBody as plain text. Without the SEND_SMS
 * permission it reports and stops at once. Otherwise a worker thread sends to each usable number
 * through SmsManager, split into parts, then posts a sent-of-total toast to the main thread and
 * stops this start. Validation entries pair with numbers by index.
 */
package com.velrirel.Service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.velrirel.Config;
import com.velrirel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Sends the bulk SMS that SMSDetailActivity left in the preferences, one number after another. */
public class SendSMSService extends Service {

    private static final String TAG = "SendSMSService";
    /**
     * The toast and stopSelf are posted here because the sending loop runs off the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads all inputs up front and ignores the intent itself; START_NOT_STICKY keeps a killed
     * service from being restarted.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final List<String> numbers = readList("contactNumberList");
        final List<String> validation = readList("validationList");
        final String body = Config.getSharedPreferences(this, "smsBody");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            report(getString(R.string.config_sms_not_allowed), startId);
            return START_NOT_STICKY;
        }
        Toast.makeText(this, R.string.config_sms_sending, Toast.LENGTH_SHORT).show();
        new Thread(() -> {
            int sent = 0;
            SmsManager smsManager = SmsManager.getDefault();
            for (int i = 0; i < numbers.size(); i++) {
                String number = clean(numbers.get(i));
                // A recipient whose validation entry is "false" or "0" has no usable number.
                String valid = i < validation.size() ? clean(validation.get(i)) : "";
                // A number without a validation entry counts as valid; an empty body skips every
                // number.
                if (TextUtils.isEmpty(number) || TextUtils.isEmpty(body)
                        || "false".equalsIgnoreCase(valid) || "0".equals(valid)) continue;
                // A send error for one number is logged and the loop moves on; that number is not
                // counted as sent.
                try {
                    smsManager.sendMultipartTextMessage(number, null, smsManager.divideMessage(body), null, null);
                    sent++;
                } catch (RuntimeException e) {
                    Log.e(TAG, "send to " + number + ": " + e.getMessage());
                }
            }
            // The total is numbers.size(), so skipped and failed numbers count toward it, e.g. 3
            // sent of 5.
            report(getString(R.string.config_sms_result, sent, numbers.size()), startId);
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * A missing, empty or unparseable value yields an empty list, so a bad key leaves nothing to
     * send.
     */
    private List<String> readList(String key) {
        String json = Config.getSharedPreferences(this, key);
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        try {
            String[] items = new Gson().fromJson(json, String[].class);
            return items == null ? new ArrayList<>() : Arrays.asList(items);
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** Entries come from a list's toString, e.g. "[123" or " 456]". */
    private static String clean(String value) {
        // Removes every bracket anywhere in the text, not just at the ends, then trims; null
        // becomes empty, which the loop skips.
        return value == null ? "" : value.replace("[", "").replace("]", "").trim();
    }

    /**
     * stopSelf(startId) stops the service only when this was its latest start.
     */
    private void report(String message, int startId) {
        mainHandler.post(() -> {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            stopSelf(startId);
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
