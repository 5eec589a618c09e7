/*
 * Shows a paged list of messages split into a Notification tab and an EMail tab, loaded from the
 * customerNotificationList API. The initial setup, a tab change, a return from a send screen and
 * scrolling to the bottom all lead to getNotificationList, which appends each page's results to
 * the detailsModels list shown by the adapter. CurrentPage, PageSize, MessageTye and loading hold
 * the paging state. A tab change or reload empties the list and resets CurrentPage to 1, and
 * scrolling advances CurrentPage only while it is below the server's page count. For admins
 * (IsAdmin "1") a floating button opens a dialog of send options, and coming back from any of them
 * reloads the current tab.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterHomeMessageDetails;
import com.velrirel.Model.CardPreferenceDetailsModel;
import com.velrirel.Model.NotificationListModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeMessagesDetailsActivity extends BaseActivity
{

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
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
    LinearLayoutManager mLayoutManager;
    ProgressDialog pd;
    AdapterHomeMessageDetails adapterMessageDetails;
    /**
     * notificationType holds the Type extra of the last send option chosen in the dialog; TAG
     * labels the log lines written by this screen.
     */
    String notificationType = "", TAG = "HomeMessagesDetailsActivity", cardPreference, cardStr;
    /**
     * The one list behind the adapter: tab changes and reloads clear it, and every non-empty page
     * response appends to it.
     */
    ArrayList<NotificationListModel> detailsModels = new ArrayList<>();
    CardPreferenceDetailsModel preferenceDetailsModel;
    String strEmail = "", strMobileNumber = "", strRCProfileID = "";
    /**
     * Stays -1 until onCreate reads the selected tab; onActivityResult reloads only when it is 0
     * or 1.
     */
    int tabPosition = -1;
    /**
     * PageSize is the total page count from the last non-empty response, and it is 0 until then,
     * so LoadData cannot move past page 1 before the first page arrives. The other three are
     * scratch values filled on each downward scroll.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems, PageSize = 0;
    /**
     * One-based page number sent to the API; reset to 1 whenever the list is rebuilt.
     */
    int CurrentPage = 1;
    /**
     * Set true when a scroll reaches the end of the list, and cleared only when a response brings
     * a non-empty page, so further scroll triggers are ignored in between.
     */
    private boolean loading = false;
    /**
     * API type of the active tab: "1" for Notification and "2" for EMail. LoadData reuses it so
     * that later pages come from the same tab.
     */
    String MessageTye = "1";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText(getString(R.string.messages));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);

        //get card preference model from shared preference
        if (Config.getSharedPreferences(this, "CardPreferenceModel") != null)
        {
            // Read only when the preference exists; otherwise preferenceDetailsModel stays null.
            cardPreference = Config.getSharedPreferences(this, "CardPreferenceModel");
            preferenceDetailsModel = new Gson().fromJson(cardPreference, CardPreferenceDetailsModel.class);
        }
        // Only the exact value "1" shows the send button; any other stored value hides it.
        if (Config.getSharedPreferences(HomeMessagesDetailsActivity.this, "IsAdmin").equals("1"))
        {
            fabMessageDialog.setVisibility(View.VISIBLE);
        }
        else
        {
            fabMessageDialog.setVisibility(View.GONE);
        }
        //setup tablayout
        setuptablayoutIcon();
        // Kept in a field because the scroll listener reads its child count, item count and first
        // visible position.
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter is given detailsModels, the same list that later pages are appended to, so
        // notifyDataSetChanged is enough to show new rows.
        adapterMessageDetails = new AdapterHomeMessageDetails(this, detailsModels);
        recyclerView.setAdapter(adapterMessageDetails);
        //on click get the clk tab position
        tabPosition = tabs.getSelectedTabPosition();
        // Registered after setuptablayoutIcon, so the initial selection made there does not reach
        // this listener. Each later selection stops any fling, empties the list and requests page
        // 1: position 0 uses type "1" and position 1 uses type "2".
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                //stop recyclerView scrolling
                recyclerView.stopScroll();
                //get click tab position
                tabPosition = tab.getPosition();
                //clear all index
                detailsModels.clear();
                CurrentPage = 1;

                Log.e(TAG, "isScrollContainer: " + recyclerView.getScrollState());
                //if Notification tab clk then set msgType 1
                if (tab.getPosition() == 0)
                {
                    MessageTye = "1";
                    getNotificationList("1", CurrentPage);
                }
                //if Email tab clk then set msgType 2
                else if (tab.getPosition() == 1)
                {
                    MessageTye = "2";
                    getNotificationList("2", CurrentPage);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });
        // Starts the next page when the user scrolls down and the last visible row reaches the
        // end. For example, with 20 rows loaded, 6 on screen and the first visible at index 14, 6
        // + 14 >= 20 sets loading and calls LoadData.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count, so scrolling back up never starts a load.
                if (dy > 0)
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (!loading)
                    {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            loading = true;
                            LoadData();
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the next page of the current type while CurrentPage is below PageSize. With
     * PageSize 3, successive scroll ends request pages 2 and 3. At page 3 the else branch sets
     * CurrentPage back to 1 without a request, and loading stays true.
     */
    private void LoadData()
    {
        if (CurrentPage < PageSize)
        {
            Log.e("CurrentPage", "CurrentPage= " + CurrentPage + "  PageSize = " + PageSize);
            CurrentPage++;
            getNotificationList(MessageTye, CurrentPage);
        }
        else
        {
            CurrentPage = 1;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Adds both tabs with Notification selected and loads its first page directly. Because the tab
     * listener is not attached yet, this call is the only initial load.
     */
    private void setuptablayoutIcon()
    {
        //add Notification tab
        tabs.addTab(tabs.newTab().setText("Notification"), true);
        //add EMail tab
        tabs.addTab(tabs.newTab().setText("EMail"));

        //set tab text color
        tabs.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        //if selected tab is Notification Show data in recycler view
        if (tabs.getSelectedTabPosition() == 0)
        {
            MessageTye = "1";
            detailsModels.clear();
            CurrentPage = 1;
            //call api for customer Notification list
            getNotificationList("1", CurrentPage);
        }
    }

    //<editor-fold desc="click on fab message dialog">
    private void MessageDialog()
    {
        //create dialog
        Dialog dialog = new Dialog(this);
        // Reuses the new_customer_dialog layout and relabels its option rows. The mobile-number
        // row (text SMS) is set to GONE, so its click listener below has no visible target.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //set view on dialog
        dialog.setContentView(R.layout.new_customer_dialog);
        //set dialog background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //bind dialog text reference
        ImageView imgDialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        imgDialogIcon.setImageResource(R.drawable.ic_option);
        TextView txtDialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        txtDialogTitle.setText(R.string.options);
        TextView txtOpt1 = dialog.findViewById(R.id.txt_option_1);
        txtOpt1.setText(R.string.reward_cards_notification);
        TextView txtOpt2 = dialog.findViewById(R.id.txt_option_2);
        txtOpt2.setText(R.string.text_sms);
        TextView txtOpt3 = dialog.findViewById(R.id.txt_option_3);
        txtOpt3.setText(R.string.new_email);

        //bind dialog relative layout reference
        RelativeLayout opt1Layout = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout opt2Layout = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout opt3Layout = dialog.findViewById(R.id.rel_uniqueNumber);
        //set visible gone forn mobile number
        opt2Layout.setVisibility(View.GONE);
        // A free-text notification to all customers (MessageActivity); the list reloads on return.
        TextView txtOpt4 = dialog.findViewById(R.id.txt_option_4);
        txtOpt4.setText(R.string.send_free_text_notification);
        RelativeLayout opt4Layout = dialog.findViewById(R.id.rel_signupOffer);
        opt4Layout.setVisibility(View.VISIBLE);
        // Every option dismisses the dialog first and then starts its screen with request code 9.
        opt4Layout.setOnClickListener(view -> {
            dialog.dismiss();
            startActivityForResult(new Intent(this, MessageActivity.class), 9);
        });
        //set on click listener for option 1
        opt1Layout.setOnClickListener(view -> {
            dialog.dismiss();
            //setup type
            notificationType = "1";
            //open sendNotification screen
            Intent sendNotification = new Intent(this, SendNotificationActivity.class);
            // Type is "1" for reward card notifications, "3" for text SMS and "2" for new email.
            // Title carries the text of the row that was tapped.
            sendNotification.putExtra("Type", notificationType);
            sendNotification.putExtra("Title", txtOpt1.getText().toString());
            startActivityForResult(sendNotification, 9);
        });
        //set on click listener for option 2
        opt2Layout.setOnClickListener(view -> {
            dialog.dismiss();
            //setup type
            notificationType = "3";
            //open sendNotification screen
            Intent sendNotification = new Intent(this, SendNotificationActivity.class);
            sendNotification.putExtra("Type", notificationType);
            sendNotification.putExtra("Title", txtOpt2.getText().toString());
            startActivityForResult(sendNotification, 9);
        });
        //set on click listener for option 3
        opt3Layout.setOnClickListener(view -> {
            dialog.dismiss();
            //setup type
            notificationType = "2";
            //open sendNotification screen
            Intent sendNotification = new Intent(this, SendNotificationActivity.class);
            sendNotification.putExtra("Type", notificationType);
            sendNotification.putExtra("Title", txtOpt3.getText().toString());
            startActivityForResult(sendNotification, 9);
        });
        //check if activity end/killed then dialog can not show otherwise dialog show
        if (!isFinishing())
        {
            dialog.show();
        }
    }
    //</editor-fold>

    @OnClick(R.id.fab_messageDialog)
    public void onViewClicked()
    {
        // The admin check is repeated on click, so the dialog opens only when the stored flag is
        // "1" at that moment.
        if (Config.getSharedPreferences(HomeMessagesDetailsActivity.this, "IsAdmin").equals("1"))
        {
            MessageDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Runs for any request code and result code, including a cancelled one. Returning from any
        // started screen therefore clears the list and reloads page 1 of the tab recorded in
        // tabPosition.
        super.onActivityResult(requestCode, resultCode, data);
        //reload list after returning from sendNotification screen
        detailsModels.clear();
        CurrentPage = 1;
        if (tabPosition == 0)
        {
            MessageTye = "1";
            getNotificationList("1", CurrentPage);
        }
        else if (tabPosition == 1)
        {
            MessageTye = "2";
            getNotificationList("2", CurrentPage);
        }
    }

    //<editor-fold desc="handle back pressed">
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }
    //</editor-fold>

    //<editor-fold desc="handle back pressed">
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen; other menu items go to the superclass.
        if (id == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //</editor-fold>

    //<editor-fold desc="Api call getNotificationList">
    private void getNotificationList(String Type, int page)
    {
        // Dismissed first so each request starts from a hidden dialog; when offline it stays
        // hidden and only the internet alert shows.
        pd.dismiss();
        Log.e(TAG, "OrganisationID: " + Config.getSharedPreferences(this, "OrganisationID") + " " +
                "Type: " + Type + " " +
                "UserId: " + Config.getSharedPreferences(this, "UserId"));

        if (Config.isConnectedToInternet(this))
        {
            pd.show();
            RetroApiInterface retroApiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Sends the access token, organisation and user from shared preferences, together with
            // the message type and the one-based page number.
            Call<Common> getProfiles = retroApiInterface.customerNotificationList(
                    Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Type,
                    Config.getSharedPreferences(this, "UserId"),
                    page
            );
            //call api
            getProfiles.enqueue(new Callback<Common>()
            {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response)
                {
                    pd.dismiss();
                    Common notificationListModel = response.body();
                    Log.e(TAG, "customerNotificationList: " + new Gson().toJson(notificationListModel));
                    //check if response not null
                    if (notificationListModel != null)
                    {
                        //check if api status is 100
                        if (notificationListModel.getCode() == 100)
                        {
                            //update my list
                            adapterMessageDetails.notifyDataSetChanged();
                            //update recycler view
                            if (notificationListModel.getNotification_list().size() > 0)
                            {
                                // Only a non-empty page updates PageSize, clears loading and
                                // appends rows. totalPage arrives as a string and is parsed to an
                                // int. An empty page leaves the list, the flag and the views
                                // unchanged.
                                PageSize = Integer.parseInt(notificationListModel.getTotalPage());
                                loading = false;
                                detailsModels.addAll(notificationListModel.getNotification_list());
                                // Drops cached row views before the refresh, so rows are rebuilt
                                // from the new list contents.
                                recyclerView.getRecycledViewPool().clear();
                                adapterMessageDetails.notifyDataSetChanged();
                                Log.e(TAG, "list size: " + detailsModels.size());
                                updateUI();
                            }
                        }
                        else
                            //check if session expired redirect on login screen
                            if (notificationListModel.getCode() == 105)
                            {
                                // Code 105 means the session has expired, and the user is logged
                                // out with that message.
                                Config.LogOut(HomeMessagesDetailsActivity.this, getString(R.string.session_expired_please_login_again));
                            }
                            else
                                //if code == 201 then maintance mode is on
                                //open maintance screen
                                if (notificationListModel.getCode() == 201)
                                {
                                    // Code 201 closes this screen and opens the maintenance screen
                                    // with the server's message.
                                    finish();
                                    Intent gotoMaintanace = new Intent(HomeMessagesDetailsActivity.this, MaintananceActivity.class);
                                    gotoMaintanace.putExtra("message", notificationListModel.getMaintainance_message());
                                    gotoMaintanace.putExtra("from", "maintainance");
                                    startActivity(gotoMaintanace);
                                }
                                else
                                {
                                    //open dialog
                                    Config.showDialog(getString(R.string.title_failed), HomeMessagesDetailsActivity.this, notificationListModel.getMessage());
                                }
                    }
                    else
                    {
                        // A response with no body gets the same generic failure dialog as a
                        // network failure.
                        Config.showDialog(getString(R.string.title_failed), HomeMessagesDetailsActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t)
                {
                    pd.dismiss();
                    // loading is not cleared on failure, so scroll-triggered loads stay blocked
                    // until a later request succeeds with rows.
                    Config.showDialog(getString(R.string.title_failed), HomeMessagesDetailsActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        }
        else
        {
            pd.dismiss();
            showAlertForInternet();
        }
    }
    //</editor-fold>

    @Override
    protected void internetAvailable()
    {

    }


    private void updateUI()
    {
        // Shows the list when it has rows, and the no-data text otherwise.
        if (detailsModels.size() > 0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
        }
        else
        {
            recyclerView.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }
}
