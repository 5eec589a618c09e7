/*
 * Shows whether the passcode lock is on and sends the user to PasscodeActivity to turn it on, turn
 * it off or change it. The on state is read from the "setpin" and "pin" preferences each time it
 * is needed. The switch is redrawn from them whenever the passcode screen returns, whatever its
 * result.
 */
package com.velrirel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

/**
 * App security settings: turns the passcode lock on (set a passcode) or off, and changes it.
 */
public class AppSecurityActivity extends BaseActivity {

    private static final int REQUEST_PASSCODE = 250;
    private SwitchCompat switchPasscode;
    private TextView changePasscodeTv;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, AppSecurityActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_security);
        Config.showGradientStatusBar(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.txt_security);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        switchPasscode = findViewById(R.id.switchPasscode);
        changePasscodeTv = findViewById(R.id.changePasscodeTv);
        showState();
        // The mode comes from the stored state, not from the switch, which has already toggled
        // itself when the click arrives: on means "turnoff", off means "turnon".
        switchPasscode.setOnClickListener(v -> openPasscode(isPasscodeOn() ? "turnoff" : "turnon"));
        // Changing the passcode reuses the "turnon" flow.
        changePasscodeTv.setOnClickListener(v -> openPasscode("turnon"));
    }

    private boolean isPasscodeOn() {
        // On only when "setpin" is "yes" in any letter case and a "pin" value is stored.
        return "yes".equalsIgnoreCase(Config.getSharedPreferences(this, "setpin"))
                && Config.getSharedPreferences(this, "pin") != null;
    }

    private void showState() {
        switchPasscode.setChecked(isPasscodeOn());
        changePasscodeTv.setVisibility(isPasscodeOn() ? View.VISIBLE : View.GONE);
    }

    private void openPasscode(String from) {
        Intent intent = PasscodeActivity.getStartIntent(this);
        intent.putExtra("from", from);
        startActivityForResult(intent, REQUEST_PASSCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redrawing on any result puts back a switch the user toggled but then backed out of on
        // the passcode screen.
        if (requestCode == REQUEST_PASSCODE)
            showState();
    }

    @Override
    protected void internetAvailable() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
