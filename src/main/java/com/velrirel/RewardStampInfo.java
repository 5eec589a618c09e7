/*
 * Shows an information menu screen with a titled toolbar and six text items. One opens the about
 * screen directly, and the other five open WebViewActivity with a fixed heading and web address
 * passed as extras. onCreate looks the views up with findViewById after setting the layout, and
 * any toolbar menu selection goes back.
 */
package com.velrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class RewardStampInfo extends BaseActivity  {
    /**
     * Looked up by id in onCreate and used only to attach click handlers.
     */
    TextView aboutTv,helpTv,contactUsTv,termsTv,privacyTv,blogTv;
    private Toolbar toolbar;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_stamp_info);

        Config.showGradientStatusBar(this);

        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The title is literal text, not a string resource. It goes into the toolbar's own
        // TextView because the built-in title is switched off.
        mTitle.setText("Reward Stamp Information");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        aboutTv = findViewById(R.id.aboutTv);
        helpTv = findViewById(R.id.helpTv);
        contactUsTv = findViewById(R.id.contactUsTv);
        termsTv = findViewById(R.id.termsTv);
        privacyTv = findViewById(R.id.privacyTv);
        blogTv = findViewById(R.id.blogTv);

        aboutTv.setOnClickListener(v -> {
            // The about screen is opened with no extras.
            startActivity(new Intent(RewardStampInfo.this,AboutUsActivity.class));
        });
        helpTv.setOnClickListener(v -> {
            // Each web item passes its heading under the key title and its address under the key
            // url. The five items differ only in these two values.
            Intent intent = new Intent(RewardStampInfo.this, WebViewActivity.class);
            intent.putExtra("title", "Help");
            intent.putExtra("url", "https://loyaltyapp.example/faqs/");
            startActivity(intent);
        });
        contactUsTv.setOnClickListener(v -> {
            Intent intent = new Intent(RewardStampInfo.this, WebViewActivity.class);
            intent.putExtra("title", "Contact Us");
            intent.putExtra("url", "https://loyaltyapp.example/contact-us/");
            startActivity(intent);
        });
        termsTv.setOnClickListener(v -> {
            Intent intent = new Intent(RewardStampInfo.this, WebViewActivity.class);
            intent.putExtra("title", "Terms Of Services");
            intent.putExtra("url", "https://loyaltyapp.example/terms-of-services/");
            startActivity(intent);
        });
        privacyTv.setOnClickListener(v -> {
            Intent intent = new Intent(RewardStampInfo.this, WebViewActivity.class);
            intent.putExtra("title", "Privacy Policy");
            intent.putExtra("url", "https://loyaltyapp.example/privacy-policy/");
            startActivity(intent);
        });
        blogTv.setOnClickListener(v -> {
            Intent intent = new Intent(RewardStampInfo.this, WebViewActivity.class);
            intent.putExtra("title", "Blog");
            intent.putExtra("url", "https://loyaltyapp.example/blog/");
            startActivity(intent);
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, not only the home arrow, is treated as back.
        onBackPressed();
        return true;
    }

    /**
     * Overrides BaseActivity's hook with an empty body; this screen makes no network request to
     * repeat.
     */
    @Override
    protected void internetAvailable() {

    }

}
