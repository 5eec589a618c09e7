/*
 * Acts as a menu for personal information: the profile entry opens MyProfile and the
 * change-password entry opens ChangePasswordActivity, each pushed on top so that back returns
 * here. The toolbar's up arrow only finishes this activity.
 */
package com.velrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class PersonalInfo extends BaseActivity {

    Toolbar toolbar;
    TextView myProfileTv, changePasswordTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);

        Config.showGradientStatusBar(PersonalInfo.this);
        toolbar = findViewById(R.id.toolbar);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        tv.setText("Personal Information");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        myProfileTv = findViewById(R.id.myProfileTv);
        changePasswordTv = findViewById(R.id.changePasswordTv);

        // Both entries start their screen with a plain intent that carries no extras or flags.
        myProfileTv.setOnClickListener(v -> {
            Intent intent = new Intent(PersonalInfo.this, MyProfile.class);
            startActivity(intent);
        });

        changePasswordTv.setOnClickListener(v -> {
            Intent intent = new Intent(PersonalInfo.this, ChangePasswordActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Empty, so connectivity changes reported through this BaseActivity hook cause no action on
     * this screen.
     */
    @Override
    protected void internetAvailable() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
