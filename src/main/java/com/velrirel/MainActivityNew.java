/*
 * Runs the main three-tab screen: a toolbar with a title and a notification area, and a bottom
 * navigation bar whose selection swaps one of three fragments into the container. onCreate builds
 * the toolbar, loads the home fragment directly, then wires the bottom bar. When launched with the
 * notification flag and a code, it selects a tab in code, and that selection goes through the same
 * listener and loadFragment path as a tap. loadFragment swaps the fragment and also resets the tab
 * icons so only the chosen tab shows its selected drawable. Several views and the navigation bar
 * are held in static fields that each onCreate overwrites.
 */
package com.velrirel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrirel.fragments.FragmentCardUser;
import com.velrirel.fragments.FragmentHome;
import com.velrirel.fragments.FragmentSettings;

import java.lang.reflect.Field;

public class MainActivityNew extends BaseActivity {

    /**
     * Static, so these hold the views of the most recently created instance rather than one per
     * activity.
     */
    public static TextView mTitle, txt_bedge;
    public static FrameLayout rel_notification;
    public ImageView img_notification;
    Toolbar toolbar;
    TextView brachName;
    /**
     * Reset on every onCreate from the launch intent, with false when the extra is absent.
     */
    public static boolean IsComeFromNotification = false;
    /**
     * Only assigned when the notification extra carries a code, so otherwise it keeps the value
     * from an earlier launch.
     */
    public static String NotificationCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        Config.showGradientStatusBar(MainActivityNew.this);
        //Initializing the custom toolbar
        toolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.toolbar_title);
        brachName = findViewById(R.id.txtBranchName);
        txt_bedge = findViewById(R.id.txt_bedge);
        rel_notification = findViewById(R.id.rel_notification);
        // Visible for the home tab; loadFragment hides it again for the customer and settings
        // tabs.
        rel_notification.setVisibility(View.VISIBLE);
        img_notification = findViewById(R.id.img_notification);
        // Opens the notification screen and finishes this activity, so leaving that screen does
        // not return to this instance.
        rel_notification.setOnClickListener((v) -> {
            Intent intent = new Intent(this, Notification.class);
            intent.putExtra("isFrom", "loggdinuser");
            startActivity(intent);
            finish();
        });
        // setSupportActionBar must run before the getSupportActionBar calls below, or they have no
        // action bar to configure.
        setSupportActionBar(toolbar);
        mTitle.setText(Config.getSharedPreferences(this, "organisationName"));
        // The built-in title is hidden because the custom mTitle view shows the organisation name
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // An empty type falls to loadFragment's last branch, which only creates FragmentHome and
        // never touches the null item or navigationView; navigationView is not assigned until the
        // next line.
        loadFragment("", null);
        setupBottomNavigation();
        String isHelp = Config.getSharedPreferences(this, "helpDialogFirstTime");
        IsComeFromNotification = getIntent().getBooleanExtra("extra_is_come_from_notification",false);
        Log.e("Notification","IsComeFromNotification: "+IsComeFromNotification);
        // Must come after setupBottomNavigation, because setSelectedItemId fires its listener.
        // Example: code "501" selects action_customer, the listener calls loadFragment("2", item),
        // and FragmentCardUser replaces home with the customer title and the notification area
        // hidden. Any other code reselects home. If the flag is set without a code, nothing
        // changes.
        if (IsComeFromNotification ) {
            if (getIntent().hasExtra("notification_code")){
              NotificationCode =getIntent().getStringExtra("notification_code");
                Log.e("Notification","NotificationCode in Main: "+NotificationCode);
                if(NotificationCode.equals("501")){
                    navigationView.setSelectedItemId(R.id.action_customer);
                }else {
                    navigationView.setSelectedItemId(R.id.action_home);
                }
            }
        }
    }

    //Initializing the bottomnavigationview
    public static BottomNavigationView navigationView;

    @Override
    protected void internetAvailable() {
    }

    /**
     * Returns true without inflating anything, so the toolbar shows no options items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void helpDialog() {
        Config.saveSharedPreferences(this, "helpDialogFirstTime", "Yes");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_help_layout);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt_giveStamp = dialog.findViewById(R.id.txt_giveStamp);
        txt_giveStamp.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "Help");
            intent.putExtra("url", "https://loyalty-help.example/help/how-to-reward-stamps/");
            startActivity(intent);
        });

        TextView txt_redeemStamp = dialog.findViewById(R.id.txt_redeemStamp);
        txt_redeemStamp.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "Help");
            intent.putExtra("url", "https://loyalty-help.example/help/how-to-redeem-stamps-points/");
            startActivity(intent);
        });

        TextView txtNewCustomer = dialog.findViewById(R.id.txt_newCustomer);
        txtNewCustomer.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "Help");
            intent.putExtra("url", "https://loyalty-help.example/help/how-to-create-new-customer/");
            startActivity(intent);
        });

        TextView txt_issueNewCard = dialog.findViewById(R.id.txt_issueNewCard);
        txt_issueNewCard.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "Help");
            intent.putExtra("url", "https://loyalty-help.example/help/how-to-issue-new-card/");
            startActivity(intent);
        });

        TextView txtdownLoadLink = dialog.findViewById(R.id.txt_downloadLink);
        txtdownLoadLink.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "Help");
            intent.putExtra("url", "https://loyalty-help.example/help/how-to-send-download-link-to-customer/");
            startActivity(intent);
        });

        TextView txt_myEmployee = dialog.findViewById(R.id.txt_myEmployee);
        txt_myEmployee.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "Help");
            intent.putExtra("url", "https://loyalty-help.example/help/how-to-allow-access-to-my-employee/");
            startActivity(intent);
        });

        TextView txt_msgTocustomer = dialog.findViewById(R.id.txt_msgToCustomer);
        txt_msgTocustomer.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "Help");
            intent.putExtra("url", "https://loyalty-help.example/help/how-to-send-message-to-customer/");
            startActivity(intent);
        });

        TextView txt_createOffer = dialog.findViewById(R.id.txt_createOffer);
        txt_createOffer.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "Help");
            intent.putExtra("url", "https://loyalty-help.example/help/how-to-create-offer/");
            startActivity(intent);
        });

        TextView txt_checkReport = dialog.findViewById(R.id.txt_checkReport);
        txt_checkReport.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "Help");
            intent.putExtra("url", "https://loyalty-help.example/help/how-to-check-reports/");
            startActivity(intent);
        });

        ImageView imgclose = dialog.findViewById(R.id.imgClose);
        LinearLayout linHelp = dialog.findViewById(R.id.linHelp);
        imgclose.setOnClickListener(v -> dialog.dismiss());

        if (!isFinishing())
            dialog.show();
    }

    /**
     * Marks the home icon as selected by hand, because the first loadFragment call in onCreate
     * takes the branch that sets no icons.
     */
    private void setupBottomNavigation() {
        navigationView = findViewById(R.id.navigationView);
        BottomNavigationViewHelper helper = new BottomNavigationViewHelper();
        helper.disableShiftMode(navigationView);
        navigationView.getMenu().findItem(R.id.action_home).setIcon(getResources().getDrawable(R.drawable.ic_homeselected));
        // Returning true lets the bar show the tapped item as selected. Returning false for any
        // other id leaves the current selection unchanged.
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_home:
                        loadFragment("1", item);
                        return true;
                    case R.id.action_customer:
                        loadFragment("2", item);
                        return true;
                    case R.id.action_settings:
                        loadFragment("3", item);
                        return true;
                }
                return false;
            }
        });
    }


    /**
     * Types "1", "2" and "3" map to home, customer and settings. Each of these branches needs a
     * non-null item, gives it the selected icon, and gives the other two tabs their plain icons.
     * Any other string, including "", only creates FragmentHome and leaves icons, title and the
     * notification area as they are.
     */
    public void loadFragment(String type, MenuItem item) {
        BaseFragment fragment;
        if (type.equals("1")) {
            // Only the home tab shows the notification area.
            rel_notification.setVisibility(View.VISIBLE);
            item.setIcon(getResources().getDrawable(R.drawable.ic_homeselected));
            navigationView.getMenu().findItem(R.id.action_customer).setIcon(getResources().getDrawable(R.drawable.ic_customer));
            navigationView.getMenu().findItem(R.id.action_settings).setIcon(getResources().getDrawable(R.drawable.ic_settings));
            // The home title is read again from preferences on each switch, so a changed
            // organisation name shows up here.
            mTitle.setText(Config.getSharedPreferences(this, "organisationName"));
            fragment = new FragmentHome();
        } else if (type.equals("2")) {
            rel_notification.setVisibility(View.GONE);
            item.setIcon(getResources().getDrawable(R.drawable.ic_customerselected));
            navigationView.getMenu().findItem(R.id.action_home).setIcon(getResources().getDrawable(R.drawable.ic_home));
            navigationView.getMenu().findItem(R.id.action_settings).setIcon(getResources().getDrawable(R.drawable.ic_settings));
            mTitle.setText(getResources().getString(R.string.txt_customer));
            fragment = new FragmentCardUser();
        } else if (type.equals("3")) {
            rel_notification.setVisibility(View.GONE);
            item.setIcon(getResources().getDrawable(R.drawable.ic_settingsselected));
            navigationView.getMenu().findItem(R.id.action_customer).setIcon(getResources().getDrawable(R.drawable.ic_customer));
            navigationView.getMenu().findItem(R.id.action_home).setIcon(getResources().getDrawable(R.drawable.ic_home));
            mTitle.setText(getResources().getString(R.string.txt_settings));
            fragment = new FragmentSettings();
        } else {
            fragment = new FragmentHome();
        }
        // replace removes whatever fragment is in the container. The transaction is not added to
        // the back stack, so Back does not step through earlier tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Non-static inner class, so each instance holds a reference to the enclosing activity.
     */
    public class BottomNavigationViewHelper {
        @SuppressLint("RestrictedApi")
        public void disableShiftMode(BottomNavigationView view) {
            // Assumes the bar's first child is its menu view; any other child type fails the cast.
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
            try {
                // Reads and writes a private field by reflection. If the field is missing, the
                // NoSuchFieldException is logged and the per-item loop below is skipped, because
                // it sits in the same try.
                Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
                shiftingMode.setAccessible(true);
                shiftingMode.setBoolean(menuView, false);
                // Puts the field's accessibility flag back after the write.
                shiftingMode.setAccessible(false);
                for (int i = 0; i < menuView.getChildCount(); i++) {
                    BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                    item.setShifting(false);
                    // Reapplies each item's current checked state so it redraws after
                    // setShifting(false).
                    item.setChecked(item.getItemData().isChecked());
                }
            } catch (NoSuchFieldException e) {
                Log.e("BNVHelper", "Unable to get shift mode field", e);
            } catch (IllegalAccessException e) {
                Log.e("BNVHelper", "Unable to change value of shift mode", e);
            }
        }
    }
}
