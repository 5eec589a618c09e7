/*
 * Asks for a 4-digit passcode and acts on the "from" extra. "turnon" takes the code twice and
 * saves it as "pin" with "setpin" = "yes". "turnoff" checks it, then sets "setpin" to "no" and
 * removes "pin". Any other value, or none, only checks it. With the "from_forgot" extra, success
 * opens MainActivityNew in a new cleared task; otherwise the caller gets RESULT_OK. Back leaves
 * the whole app except during a turnon or turnoff that did not come from the forgot flow.
 */
package com.velrirel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/** The app's 4-digit passcode: "from" = "turnon" sets it, "turnoff" removes it, anything else locks the app. */
public class PasscodeActivity extends BaseActivity {

    private static final int PIN_LENGTH = 4;
    private EditText pinEt;
    private TextView titleTv;
    private String from;
    /**
     * This holds the first entry while turning the passcode on. Null means the next submit is the
     * first entry, and a mismatch resets it to null so the user starts over.
     */
    private String firstPin;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PasscodeActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        Config.showGradientStatusBar(this);

        from = getIntent().getStringExtra("from");
        // A missing extra is treated as a plain lock check, so the equals calls below never see
        // null.
        if (from == null)
            from = "checkpin";
        boolean isLock = !from.equals("turnon") && !from.equals("turnoff");

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.txt_passcode);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Up is shown only where onBackPressed lets the user go back normally: not on the lock
        // screen, and not when "from_forgot" is set.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!isLock && getIntent().getStringExtra("from_forgot") == null);

        titleTv = findViewById(R.id.titleTv);
        pinEt = findViewById(R.id.pinEt);
        Button submitBtn = findViewById(R.id.submitBtn);
        TextView forgotTv = findViewById(R.id.forgotTv);
        titleTv.setText(from.equals("turnon") ? R.string.txt_enter_new_passcode : R.string.txt_enter_passcode);
        forgotTv.setVisibility(from.equals("turnon") ? View.GONE : View.VISIBLE);
        forgotTv.setOnClickListener(v -> startActivity(new Intent(this, PasscodeForgotPassword.class)));
        submitBtn.setOnClickListener(v -> submit());
    }

    private void submit() {
        String pin = pinEt.getText().toString().trim();
        // The length is checked after trimming, so " 1234 " counts as four characters.
        if (pin.length() != PIN_LENGTH) {
            Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_enter_4_digit_passcode));
            return;
        }
        // The field is cleared on every submit of the right length, including a wrong passcode, so
        // each attempt starts empty.
        pinEt.setText("");
        if (from.equals("turnon")) {
            if (firstPin == null) {
                firstPin = pin;
                titleTv.setText(R.string.txt_confirm_passcode);
            } else if (!firstPin.equals(pin)) {
                firstPin = null;
                titleTv.setText(R.string.txt_enter_new_passcode);
                Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_passcode_not_match));
            } else {
                Config.saveSharedPreferences(this, "pin", pin);
                Config.saveSharedPreferences(this, "setpin", "yes");
                done();
            }
        } else if (!pin.equals(Config.getSharedPreferences(this, "pin"))) {
            Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_wrong_passcode));
        } else {
            if (from.equals("turnoff")) {
                Config.saveSharedPreferences(this, "setpin", "no");
                Config.removeSharedPreferences(this, "pin");
            }
            done();
        }
    }

    private void done() {
        // With "from_forgot" set, success makes MainActivityNew the root of a new task and clears
        // any activities in the current one, instead of returning a result.
        if (getIntent().getStringExtra("from_forgot") != null) {
            Intent intent = new Intent(this, MainActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (from.equals("turnon") || from.equals("turnoff")) {
            if (getIntent().getStringExtra("from_forgot") == null) {
                super.onBackPressed();
                return;
            }
        }
        // The lock screen (and a passcode reset) cannot be left without a passcode: leave the app.
        finishAffinity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void internetAvailable() {
    }
}
