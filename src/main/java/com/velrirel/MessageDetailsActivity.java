/*
 * Shows one card's message history in two tabs and lets admins open a dialog to send a push
 * notification, SMS or email. onCreate parses the card JSON from the "cardinfo" extra into email,
 * mobile number, profile id and card id. Adding the tabs selects the first one and fetches list
 * type "1"; later tab selections fetch "1" or "2" through getNotificationList. On code 100 that
 * request replaces detailsModels and the adapter; other codes log out, open the maintenance screen
 * or show a failure dialog. Sending goes through SendNotificationActivity with request code 9, and
 * a RESULT_OK return reloads whichever tab tabPosition records.
 */
package com.velrirel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterMessageDetails;
import com.velrirel.Model.CardModel;
import com.velrirel.Model.CardPreferenceDetailsModel;
import com.velrirel.Model.NotificationListModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageDetailsActivity extends BaseActivity {

    /**
     * List backing the adapter; each successful load replaces it with the server's list rather
     * than appending to it.
     */
    ArrayList<NotificationListModel> detailsModels;
    AdapterMessageDetails adapterMessageDetails;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fab_messageDialog)
    FloatingActionButton fabMessageDialog;
    @BindView(R.id.txt_noData)
    TextView txtNoData;

    /**
     * Channel code sent to SendNotificationActivity: "1" for push notification, "3" for SMS and
     * "2" for email, set by the dialog option picked.
     */
    String notificationType = "";
    String TAG = "MessageDetailsActivity";

    /**
     * cardStr is the raw card JSON from the intent, saved under "cardInfo" in shared preferences
     * before the send screen opens; cardId is the card id as text for the list request.
     */
    String cardStr, cardId = "";
    String strEmail = "";
    String strMobileNumber = "";
    String strRCProfileID = "";
    String cardPreference;
    /**
     * Index of the selected tab, -1 until onCreate reads it; onActivityResult uses it to choose
     * which list type to reload.
     */
    int tabPosition = -1;
    ProgressDialog pd;
    /**
     * Per-card channel settings parsed from the "CardPreferenceModel" preference; stays null when
     * that preference is absent, and a dialog option sends only when its flag equals 1.
     */
    CardPreferenceDetailsModel preferenceDetailsModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        TextView txtToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The title goes on the toolbar's own TextView and the default action bar title is hidden
        // on the next line, so "Messages" shows once.
        txtToolbarTitle.setText("Messages");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The preference is read once to test for null and again to parse it.
        if (Config.getSharedPreferences(MessageDetailsActivity.this, "CardPreferenceModel") != null) {
            cardPreference = Config.getSharedPreferences(MessageDetailsActivity.this, "CardPreferenceModel");
            preferenceDetailsModel = new Gson().fromJson(cardPreference, CardPreferenceDetailsModel.class);
        }

        // Only an "IsAdmin" value of "1" shows the compose button; onViewClicked checks the same
        // value again before opening the dialog.
        if (Config.getSharedPreferences(MessageDetailsActivity.this, "IsAdmin").equals("1")) {
            fabMessageDialog.setVisibility(View.VISIBLE);
        } else {
            fabMessageDialog.setVisibility(View.GONE);
        }

        cardStr = getIntent().getStringExtra("cardinfo");

        Log.e("In CardDeatil", "Card Str : " + cardStr);
        Gson gson = new Gson();
        CardModel cardModel = gson.fromJson(cardStr, CardModel.class);

        strEmail = cardModel.getEmail();
        strMobileNumber = cardModel.getMobileNumber();
        strRCProfileID = cardModel.getProfileNumber();
        // String.valueOf turns the numeric card id into text, so an id of 42 is sent as "42".
        cardId = String.valueOf(cardModel.getCardID());
        // Adding the tabs here also issues the first request; its callback runs after onCreate
        // returns, so detailsModels, created on the next line, exists by then.
        setUpTabLayoutIcon();
        detailsModels = new ArrayList<>();


        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The listener is attached only after the tabs exist, so the initial selection does not
        // reach it; the position (0) is read here instead.
        tabPosition = tabs.getSelectedTabPosition();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                // Tab 0 maps to list type "1" and tab 1 to type "2"; reselecting a tab does not
                // reload.
                if (tab.getPosition() == 0) {
                    getNotificationList("1");
                } else if (tab.getPosition() == 1) {
                    getNotificationList("2");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * "Notification" is added selected and "EMail" unselected; because no listener is attached
     * yet, the type "1" list is fetched directly. Selected and unselected text are both white.
     */
    private void setUpTabLayoutIcon() {
        tabs.addTab(tabs.newTab().setText("Notification"), true);
        tabs.addTab(tabs.newTab().setText("EMail"));
        tabs.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        if (tabs.getSelectedTabPosition() == 0) {
            getNotificationList("1");
        }
    }

    /**
     * Builds the options dialog. Each option dismisses the dialog, then either stores the card
     * JSON and starts SendNotificationActivity with request code 9, or shows why it cannot send.
     * The mobile-number row is hidden, so only the push and email options are reachable.
     */
    private void MessageDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imgIcon = dialog.findViewById(R.id.img_dialogIcon);
        imgIcon.setImageResource(R.drawable.ic_option);

        TextView txtTitle = dialog.findViewById(R.id.txt_dialogTitle);
        txtTitle.setText(R.string.options);

        final TextView txtOption1 = dialog.findViewById(R.id.txt_option_1);
        txtOption1.setText(R.string.reward_cards_notification);
        final TextView txtOption2 = dialog.findViewById(R.id.txt_option_2);
        txtOption2.setText(R.string.text_sms);
        final TextView txtOption3 = dialog.findViewById(R.id.txt_option_3);
        txtOption3.setText(R.string.new_email);
        RelativeLayout relProfiles = dialog.findViewById(R.id.rel_profiles);
        final RelativeLayout relMobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        relMobileNumber.setVisibility(View.GONE);
        final RelativeLayout relUniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);

        relProfiles.setOnClickListener(v -> {
            dialog.dismiss();

            // Push needs a non-empty profile id and a general notification flag of 1.
            if (!strRCProfileID.equals("") && preferenceDetailsModel != null && preferenceDetailsModel.getGeneralNotification() == 1) {
                notificationType = "1";
                Config.saveSharedPreferences(this, "cardInfo", cardStr);

                Intent intent = new Intent(MessageDetailsActivity.this, SendNotificationActivity.class);
                // The caller's "from" extra is forwarded only when present.
                if (getIntent().hasExtra("from"))
                    intent.putExtra("from", getIntent().getStringExtra("from"));

                intent.putExtra("Type", notificationType);
                // The option label shown in the dialog becomes the send screen's title.
                intent.putExtra("Title", txtOption1.getText().toString());
                startActivityForResult(intent, 9);
            } else {
                Config.showDialog(getResources().getString(R.string.title_cannot_push_notification), MessageDetailsActivity.this,
                        getString(R.string.no_customer_connected_with_reward_cards));
            }
        });

        relMobileNumber.setOnClickListener(v -> {
            dialog.dismiss();

            if (!strMobileNumber.equals("") && preferenceDetailsModel.getGeneralSMS() == 1) {
                notificationType = "3";
                Config.saveSharedPreferences(MessageDetailsActivity.this, "cardInfo", cardStr);
                Intent intent = new Intent(MessageDetailsActivity.this, SendNotificationActivity.class);

                if (getIntent().hasExtra("from"))
                    intent.putExtra("from", getIntent().getStringExtra("from"));

                intent.putExtra("Type", notificationType);
                intent.putExtra("Title", txtOption2.getText().toString());
                startActivityForResult(intent, 9);
            } else {
                Config.showDialog(getResources().getString(R.string.title_cannot_sms), MessageDetailsActivity.this,
                        getString(R.string.no_customer_connected_with_mobile_number));
            }
        });

        relUniqueNumber.setOnClickListener(v -> {
            dialog.dismiss();

            // Email needs a non-empty address and a general email flag of 1.
            if (!strEmail.equals("") && preferenceDetailsModel != null && preferenceDetailsModel.getGeneralEmail() == 1) {
                notificationType = "2";
                Config.saveSharedPreferences(MessageDetailsActivity.this, "cardInfo", cardStr);
                Intent intent = new Intent(MessageDetailsActivity.this, SendNotificationActivity.class);

                if (getIntent().hasExtra("from"))
                    intent.putExtra("from", getIntent().getStringExtra("from"));

                intent.putExtra("Type", notificationType);
                intent.putExtra("Title", txtOption3.getText().toString());
                startActivityForResult(intent, 9);
            } else {
                Config.showDialog(getResources().getString(R.string.title_cannot_email), MessageDetailsActivity.this,
                        getString(R.string.no_customer_connected_with_email));
            }
        });

        // The dialog is not shown once the activity is finishing, since its window may already be
        // going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @OnClick(R.id.fab_messageDialog)
    public void onViewClicked() {
        if (Config.getSharedPreferences(MessageDetailsActivity.this, "IsAdmin").equals("1")) {
            MessageDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the list of the selected tab once a message has been sent
        if (requestCode == 9 && resultCode == RESULT_OK) {
            if (tabPosition == 0) {
                getNotificationList("1");
            } else if (tabPosition == 1) {
                getNotificationList("2");
            }
        }
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fetches the list of the given type for cardId, passing the access token, organisation, user,
     * branch and user email from preferences. Without connectivity it shows the internet alert and
     * sends nothing.
     */
    private void getNotificationList(String type) {
        if (Config.isConnectedToInternet(MessageDetailsActivity.this)) {

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.notificationList(Config.getSharedPreferences(MessageDetailsActivity.this, "accessToken"),
                    Config.getSharedPreferences(MessageDetailsActivity.this, "OrganisationID")
                    , type, Config.getSharedPreferences(MessageDetailsActivity.this, "UserId"), cardId,
                    Config.getSharedPreferences(MessageDetailsActivity.this, "branchId"), Config.getUserEmailAddress(this));
            Log.e(TAG, "N/S/T: " + Config.getSharedPreferences(MessageDetailsActivity.this, "OrganisationID")
                    + "TYPE : " + type + "total Count: " + Config.getSharedPreferences(MessageDetailsActivity.this, "UserId"));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    Common common = response.body();
                    // The body is turned back into JSON only for logging; a null body logs as
                    // "null".
                    String data = new Gson().toJson(common);

                    Log.e(TAG, "notificationList: " + data);
                    if (common != null) {
                        if (common.getCode() == 100) {
                            // Clearing empties the list the current adapter holds, so an empty
                            // result leaves no stale rows behind the hidden recycler.
                            detailsModels.clear();

                            if (common.getNotification_list().size() > 0) {

                                // The reference is swapped and a new adapter attached on every
                                // load instead of notifying the old adapter.
                                detailsModels = common.getNotification_list();
                                recyclerView.setVisibility(View.VISIBLE);
                                txtNoData.setVisibility(View.GONE);
                                adapterMessageDetails = new AdapterMessageDetails(MessageDetailsActivity.this, detailsModels);
                                recyclerView.setAdapter(adapterMessageDetails);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                txtNoData.setVisibility(View.VISIBLE);
                            }

                        } else if (common.getCode() == 801) {
                            // Code 801 logs out with the server's message, and code 105 logs out
                            // with the session-expired text.
                            Config.LogOut(MessageDetailsActivity.this, common.getMessage());
                        } else if (common.getCode() == 105) {
                            Config.LogOut(MessageDetailsActivity.this,
                                    getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 201) {
                            // Code 201 closes this screen and opens the maintenance screen with
                            // the server's maintenance message.
                            finish();
                            Intent intent = new Intent(MessageDetailsActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", common.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivityForResult(intent, 9);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed),
                                    MessageDetailsActivity.this, common.getMessage());

                        }
                    } else {
                        // Retrofit leaves the body null for non-success HTTP statuses, and that
                        // case gets the generic failure dialog.
                        Config.showDialog(getResources().getString(R.string.title_failed)
                                , MessageDetailsActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {

                    // Network errors and response conversion errors both land here with the same
                    // generic message.
                    Config.showDialog(getResources().getString(R.string.title_failed)
                            , MessageDetailsActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });


        } else {
            showAlertForInternet();
        }
    }
}
