/*
 * Shows the organisation's promotional offers in a list fetched from the server, and lets an admin
 * add, edit, share or delete them. onCreate and every return from a started activity call
 * getAllPromotionalList, which posts the stored access token, organisation and user IDs and
 * rebuilds the adapter from the response; tapping a row opens optionDialog for that position.
 * Sharing goes through the fileDownlaod task, which caches the offer image on disk, stores it in
 * Contentfile and then opens showSharingOptionDialog, whose buttons call shareOnFacebook or
 * shareVia with the text held in shareContent and the link in imageUrl. The list offerModels, the
 * progress dialog field pd and the click stamp mLastClickTime are shared by all these paths.
 */
package com.velrirel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterDisplayOffersItem;
import com.velrirel.FileDownloader.FileDownloader;
import com.velrirel.Model.PromotionalOffersModel;
import com.velrirel.response.Common;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Server result codes are handled the same way in each call: 100 is success, 105 logs the user
 * out, 301 opens the package-restriction screen, the delete path also sends 201 to the maintenance
 * screen, and any other code shows the server's message.
 */
public class DisplayOffersListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.recycler_OffersList)
    RecyclerView recyclerOffersList;
    @BindView(R.id.fab_addOffers)
    FloatingActionButton fabAddOffers;
    /**
     * One progress dialog field, replaced by each list load and each delete; the callbacks dismiss
     * whatever instance the field holds at the moment they run.
     */
    ProgressDialog pd;
    @BindView(R.id.txt_noData)
    TextView txtNoData;
    String TAG = "DisplayOffersListActivity";
    /**
     * Reloaded from preferences at the start of each list load, so a changed token is picked up on
     * the next reload.
     */
    String accessToken = "";
    String title = "";
    String orgID = "";
    /**
     * Created anew on each successful non-empty load and null before that; the delete callback
     * uses it, and delete can only be reached from a row that a filled adapter displayed.
     */
    AdapterDisplayOffersItem adapterNormalOffersItem;
    /**
     * Replaced by the server list on each non-empty successful load; the option dialog reads it by
     * the tapped position, and a successful delete removes the entry at that position.
     */
    private ArrayList<PromotionalOffersModel> offerModels = new ArrayList<>();
    /**
     * Shared debounce stamp for the option-dialog and share-sheet buttons: a tap less than 700 ms
     * after the last accepted tap is ignored, so taps at 10,000 and 10,500 ms of elapsed time act
     * only once.
     */
    private long mLastClickTime = 0;
    /**
     * imageUrl and shareContent are filled by the share option before the download starts and read
     * later by shareOnFacebook and shareVia; Contentfile is set by the download task and points at
     * the cached image.
     */
    String imageUrl="";
    String shareContent = "";
    File Contentfile = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_list_layout);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        title = getIntent().getStringExtra("title");
        // Concatenating with an empty string means a missing title extra shows the text null
        // instead of throwing.
        mTitle.setText("" + title);
        // Hides the built-in title so only the custom TextView shows it, and enables the up arrow
        // that onOptionsItemSelected maps to back.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        orgID = Config.getSharedPreferences(this, "OrganisationID");

        recyclerOffersList.setLayoutManager(new LinearLayoutManager(this));

        // The add button shows only when the stored admin flag equals "1"; any other value hides
        // it.
        if (Config.getSharedPreferences(this, "IsAdmin").equals("1")) {
            fabAddOffers.setVisibility(View.VISIBLE);
        } else {
            fabAddOffers.setVisibility(View.GONE);
        }
        // First load; every later reload comes from onActivityResult.
        getAllPromotionalList();
    }

    @OnClick(R.id.fab_addOffers)
    public void onViewClicked() {
        //add offer
        if (Config.getSharedPreferences(this, "IsAdmin").equals("1")) {
            Config.checkPackageRestriction(this, "promotionaloffers",new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if(common!=null) {
                        // Code 100 opens the add form with offer_action set to add, forwarding
                        // this screen's title and from extras; its return lands in
                        // onActivityResult, which reloads the list.
                        if (common.getCode()==100) {
                            Intent mIntent = new Intent(DisplayOffersListActivity.this, AddDisplayOffersActivity.class);
                            mIntent.putExtra("title", getIntent().getStringExtra("title"));
                            mIntent.putExtra("from", getIntent().getStringExtra("from"));
                            mIntent.putExtra("offer_action", "add");
                            startActivityForResult(mIntent, CommonConstant.REQUEST_FOR_ADD_PROMOTIONAL_OFFER);
                        }
                        else if (common.getCode()== 105) {
                            Config.LogOut(DisplayOffersListActivity.this, "Your session has been expired. Please Login again to continue");
                        }
                        else if(common.getCode()==301) {
                            Config.intentToPackageRestriction(DisplayOffersListActivity.this);
                        }
                        else  {
                            // A null response or a network failure shows a generic error instead
                            // of a server message.
                            Config.showDialog(getResources().getString(R.string.title_failed), DisplayOffersListActivity.this, common.getMessage());
                        }
                    }
                    else {
                        Config.showDialog(getResources().getString(R.string.title_failed), DisplayOffersListActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }
                @Override
                public void onFailure(Throwable t) {
                    Config.showDialog(getResources().getString(R.string.title_failed), DisplayOffersListActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void internetAvailable() {

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("RewardOfferUpdate1", "do");
        getAllPromotionalList();
    }

    /**
     * Loads the offer list when a connection exists, otherwise shows the no-internet alert. It
     * shows a non-cancelable progress dialog, sends the request, and on code 100 either installs a
     * new adapter or, for an empty list, swaps to the no-data text.
     */
    private void getAllPromotionalList() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(DisplayOffersListActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            accessToken=Config.getSharedPreferences(this, "accessToken");
            // An absent or empty stored token is replaced by a fixed fallback string before the
            // request is built.
            if(accessToken==null || TextUtils.isEmpty(accessToken)) {
                accessToken="YOUR_DEFAULT_ACCESS_TOKEN";
            }
            // Arguments go in the order token, organisation ID, user ID and the action string
            // getlist.
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).promotionalOfferList(accessToken,
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId"),"getlist");
            Log.e("InCardUser:","parameter: ORgID: "+Config.getSharedPreferences(this, "OrganisationID")+"UserId : "+Config.getSharedPreferences(this, "UserId"));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // Dismissed first so the dialog closes on every response path, including error
                    // codes and a null body.
                    pd.dismiss();
                    Common model = response.body();
                    Log.e(TAG, "promotionalOfferList: " + new Gson().toJson(response.body()));

                    if (model != null) {
                        if (model.getCode()==100) {
                            // A list of size 0 hides the RecyclerView and shows the no-data text,
                            // while offerModels and the adapter keep their previous contents.
                            if (model.getPromotionaloffers().size() > 0) {
                                txtNoData.setVisibility(View.GONE);
                                recyclerOffersList.setVisibility(View.VISIBLE);
                                offerModels = model.getPromotionaloffers();

                                // A fresh layout manager and adapter are set on every load; the
                                // row callback hands the tapped position to optionDialog.
                                recyclerOffersList.setLayoutManager(new LinearLayoutManager(DisplayOffersListActivity.this));
                                //create offer adapter and display data
                                adapterNormalOffersItem = new AdapterDisplayOffersItem(title, DisplayOffersListActivity.this, offerModels,position -> {
                                    optionDialog(position);
                                });
                                recyclerOffersList.setAdapter(adapterNormalOffersItem);
                            } else {
                                recyclerOffersList.setVisibility(View.GONE);
                                txtNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            if(model.getCode()==301) {
                                Config.intentToPackageRestriction(DisplayOffersListActivity.this);
                            }
                            else if(model.getCode()== 105) {
                                Config.LogOut(DisplayOffersListActivity.this,getString(R.string.session_expired_please_login_again));
                            }
                            else {
                                Config.showDialog(getResources().getString(R.string.title_failed), DisplayOffersListActivity.this, model.getMessage());
                            }
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), DisplayOffersListActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    // A network failure also dismisses the dialog but uses the validation title
                    // rather than the failed title.
                    Config.showDialog(getResources().getString(R.string.title_validation), DisplayOffersListActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Builds the options popup for the offer at position by reusing rows of a shared dialog
     * layout: the mobile-number row acts as Edit, the unique-number row as Share and the
     * signup-offer row as Delete, while the preview option and the profiles row are hidden.
     */
    private void optionDialog(final int position) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        // Clears the default dialog window background so only the layout's own content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imgDialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        TextView txtDialogTitle = dialog.findViewById(R.id.txt_dialogTitle);

        TextView txtOption_1 = dialog.findViewById(R.id.txt_option_1);
        txtOption_1.setText(R.string.preview);
        txtOption_1.setVisibility(View.GONE);

        TextView txtOption_2 = dialog.findViewById(R.id.txt_option_2);
        txtOption_2.setText(R.string.edit);

        TextView txtOption_3 = dialog.findViewById(R.id.txt_option_3);
        txtOption_3.setText(R.string.share);

        TextView txtOption_4 = dialog.findViewById(R.id.txt_option_4);
        txtOption_4.setText(R.string.delete);
        txtOption_4.setTextColor(getResources().getColor(R.color.red));

        final RelativeLayout main_updatePref = dialog.findViewById(R.id.rel_profiles);
        main_updatePref.setVisibility(View.GONE);

        final RelativeLayout main_MobileNo_normalOffer = dialog.findViewById(R.id.rel_mobileNumber);
        final RelativeLayout main_UniqueNo_NormalOffers = dialog.findViewById(R.id.rel_uniqueNumber);

        final RelativeLayout main_DeleteOffer = dialog.findViewById(R.id.rel_signupOffer);
        main_DeleteOffer.setVisibility(View.VISIBLE);

        imgDialogIcon.setImageResource(R.drawable.ic_option);
        txtDialogTitle.setText(R.string.options);

        main_updatePref.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
        });

        // Edit: the chosen offer is serialised to JSON and saved in preferences under offerdata,
        // then the form opens with from and offer_action both set to update.
        main_MobileNo_normalOffer.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Config.saveSharedPreferences(this, "offerdata", new Gson().toJson(offerModels.get(position)));
            Intent mIntent = new Intent(this, AddDisplayOffersActivity.class);
            mIntent.putExtra("title", getIntent().getStringExtra("title"));
            mIntent.putExtra("from", "update");
            mIntent.putExtra("offer_action", "update");
            startActivityForResult(mIntent, CommonConstant.REQUEST_FOR_UDATE_PROMOTIONAL_OFFER);
        });

        // Share: builds three lines from the offer title and its start and end dates, keeping only
        // the date part of each yyyy-MM-dd HH:mm:ss value, stores them with the image URL in
        // fields, and starts the download whose completion opens the share sheet.
        main_UniqueNo_NormalOffers.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();

            PromotionalOffersModel data = offerModels.get(position);

            // This local title shadows the field, so the screen title already given to the adapter
            // is not changed.
            String title = getString(R.string.promotional_offer) + ": " + data.getTitle();
            String StartDate = getString(R.string.start_date) + ": " + Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", data.getStartDate());
            String EndDate = getString(R.string.txt_expires_on) + ": " + Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", data.getEndDate());
            imageUrl = data.getImage();
            shareContent = title + "\n" + StartDate + "\n" + EndDate;
            Log.e(TAG, "content: " + shareContent);

            new DisplayOffersListActivity.fileDownlaod().execute(imageUrl);

        });

        // Delete: closes the options popup and asks for confirmation; only a confirmed tap with a
        // connection sends the request carrying the offer's ID and the action delete.
        main_DeleteOffer.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            dialog.dismiss();
            Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_delete_offer), getString(R.string.txt_confirmation), DisplayOffersListActivity.this, () -> {
                    if (Config.isConnectedToInternet(DisplayOffersListActivity.this)) {
                        pd = new ProgressDialog(DisplayOffersListActivity.this);
                        pd.setMessage(getResources().getString(R.string.txt_loading));
                        pd.setCancelable(false);
                        pd.show();

                        // Unlike the list load, this call reads the access token straight from
                        // preferences with no fallback.
                        Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).promotionalOfferDelete(
                                Config.getSharedPreferences(DisplayOffersListActivity.this, "accessToken"),
                                Config.getSharedPreferences(DisplayOffersListActivity.this, "OrganisationID"),
                                Config.getSharedPreferences(DisplayOffersListActivity.this, "UserId"),
                                String.valueOf(offerModels.get(position).getPromotionalOfferID()),
                                "delete");
                        call.enqueue(new Callback<Common>() {
                            @Override
                            public void onResponse(Call<Common> call, Response<Common> response) {
                                Common model = response.body();
                                pd.dismiss();
                                Log.e(TAG, "promotionalOfferDelete: " + new Gson().toJson(model));

                                if (model != null) {
                                    if (model.getCode()==100) {
                                        // On success the entry at the tapped position is removed
                                        // locally instead of reloading, and the remaining count
                                        // picks the view, so deleting the only offer leaves 0
                                        // entries and shows the no-data text.
                                        offerModels.remove(position);
                                        adapterNormalOffersItem.notifyItemRemoved(position);
                                        adapterNormalOffersItem.notifyDataSetChanged();

                                        if (offerModels.size() > 0) {
                                            recyclerOffersList.setVisibility(View.VISIBLE);
                                            txtNoData.setVisibility(View.GONE);
                                        } else {
                                            recyclerOffersList.setVisibility(View.GONE);
                                            txtNoData.setVisibility(View.VISIBLE);
                                        }

                                    }
                                    else {
                                        if(model.getCode()==301) {
                                            Config.intentToPackageRestriction(DisplayOffersListActivity.this);
                                        }

                                        else if(model.getCode()== 105) {
                                            Config.LogOut(DisplayOffersListActivity.this,getString(R.string.session_expired_please_login_again));
                                        }
                                        else if(model.getCode()==201) {
                                            // Code 201 closes this screen and opens the
                                            // maintenance screen with the server's maintenance
                                            // message and from set to maintainance.
                                            DisplayOffersListActivity.this.finish();
                                            Intent i = new Intent(DisplayOffersListActivity.this, MaintananceActivity.class);
                                            i.putExtra("message", model.getMaintainance_message());
                                            i.putExtra("from", "maintainance");
                                            startActivity(i);
                                        }
                                        else {
                                            Config.showDialog(getResources().getString(R.string.title_failed), DisplayOffersListActivity.this, model.getMessage());
                                        }
                                    }
                                } else {
                                    Config.showDialog(getResources().getString(R.string.title_failed), DisplayOffersListActivity.this, "Oops!! Something went wrong, please try again...");
                                }
                            }

                            @Override
                            public void onFailure(Call<Common> call, Throwable t) {
                                pd.dismiss();
                                Config.showDialog(getResources().getString(R.string.title_failed), DisplayOffersListActivity.this, "Oops!! Something went wrong, please try again...");
                            }
                        });
                    } else {
                        showAlertForInternet();
                    }
            });
        });

        // Skips showing the popup when the activity is already finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }


    /**
     * Opens a bottom sheet of share targets for the image file at sharePath; each target button is
     * debounced with the shared click stamp and closes the sheet before sharing, while the back
     * button only closes it.
     */
    public void showSharingOptionDialog(String sharePath) {
        View bottomSheetView = getLayoutInflater().inflate(R.layout.media_share_bottom_sheet, null);
        BottomSheetDialog dialog =
                new BottomSheetDialog(DisplayOffersListActivity.this);
        dialog.setContentView(bottomSheetView);

        ImageView imgBack = dialog.findViewById(R.id.img_back);
        ImageView imgFb = dialog.findViewById(R.id.iv_facebook);
        ImageView imgInstagram = dialog.findViewById(R.id.iv_instagram);
        ImageView imgWhatsapp = dialog.findViewById(R.id.iv_whatsapp);
        ImageView imgTwitter = dialog.findViewById(R.id.iv_twitter);

        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Peek height is set to the full screen height and the state to expanded, so the sheet
        // opens fully rather than partly.
        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        imgBack.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // This target shares the image URL as a link instead of the downloaded file.
        imgFb.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            shareOnFacebook();
        });
        // The remaining targets send the local file through shareVia with the given package name.
        imgWhatsapp.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            shareVia("com.whatsapp", sharePath);
        });
        imgInstagram.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            shareVia("com.instagram.android", sharePath);
        });
        imgTwitter.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            shareVia("com.twitter.android", sharePath);
        });
        dialog.show();
    }

    /**
     * Builds a link share from imageUrl with shareContent as its hashtag and shows the Facebook
     * ShareDialog; any exception while building or showing is only logged, and the user sees no
     * message.
     */
    private void shareOnFacebook() {
        try {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(imageUrl))
                    .setShareHashtag(new ShareHashtag.Builder().setHashtag(shareContent).build()).build();
            ShareDialog.show(DisplayOffersListActivity.this, linkContent);
        } catch (Exception e) {
            Log.e(TAG, "sharePromotionalOffer: " + e);
        }
    }

    /**
     * Sends one ACTION_SEND intent limited to packageName, so no chooser appears. A package name
     * containing instagram gets the text as EXTRA_TITLE and the file from Contentfile; every other
     * package gets it as EXTRA_TEXT and the file at sharePath.
     */
    void shareVia(String packageName, String sharePath) {
        Log.e(TAG, "packageName: " + packageName);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.setPackage(packageName);
        i.setType("text/plain");
        i.setType("image/*");

        // Every package gets a FileProvider content URI with the authority
        // "<applicationId>.provider", and the read-grant flag above lets it open that URI.
        if (packageName.contains("instagram")) {
            // Contentfile and sharePath name the same file here, because the download task passes
            // Contentfile's absolute path into the share sheet.
            i.putExtra(Intent.EXTRA_TITLE, shareContent);

            Uri contentUri = FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".provider", Contentfile);
            i.putExtra(Intent.EXTRA_STREAM, contentUri);

        } else {
            i.putExtra(Intent.EXTRA_TEXT, shareContent);
            i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                    getApplicationContext().getPackageName() + ".provider", new File(sharePath)));
        }

        // When the package is not installed, startActivity throws ActivityNotFoundException, which
        // is caught and shown as a dialog.
        try {
            startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Config.showDialog(getString(R.string.title_failed), DisplayOffersListActivity.this, "Requested application not found");
        }
    }

    /**
     * Background task that caches the image at params[0] in the app's external Downloads folder
     * and opens the share sheet once the file exists. It writes the file location into its own
     * field and into the activity's Contentfile, which onPostExecute and shareVia then read.
     */
    class fileDownlaod extends AsyncTask<String, String, String> {
        ProgressDialog pdd;
        String stampPath = "";
        java.io.File file = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable progress, shown on the UI thread before the background work starts.
            pdd = new ProgressDialog(DisplayOffersListActivity.this);
            pdd.setMessage(getResources().getString(R.string.txt_loading));
            pdd.setCancelable(false);
            if (!pdd.isShowing())
                pdd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            java.io.File root = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // A hidden .RewardStamp folder inside the app-specific Downloads directory; mkdir
            // creates only this last level, and getExternalFilesDir creates the root itself.
            java.io.File dir = new java.io.File(root, "/.RewardStamp");

            if (!dir.exists()) {
                dir.mkdir();
            }
            // The URL is wrapped in a File only to get a path string for the type lookup.
            java.io.File fullStampUrl = new java.io.File(params[0]);
            Log.e(TAG, "ImageUrl = " + fullStampUrl.getAbsolutePath());
            MimeTypeMap.getSingleton();
            String fileCheck = Config.getMimeTypeFromPath(fullStampUrl.getPath());

            // Each image URL gets its own target file name, with the detected type as the
            // extension.
            String name = "pan_" + Integer.toHexString(params[0].hashCode());
            // The type string picks the extension, so a URL whose hash is 255 gets the name pan_ff
            // and a png result gives pan_ff.png; a switch on a String throws on null, so the
            // lookup has to return a non-null value.
            switch (fileCheck) {
                case "png":
                    file = new java.io.File(dir, name + ".png");
                    break;
                case "jpeg":
                    file = new java.io.File(dir, name + ".jpeg");
                    break;
                default:
                    file = new java.io.File(dir, name + "." + fileCheck);
                    break;
            }

            // The switch sets file on every branch, so the path and Contentfile are always updated
            // before the download check.
            if (file != null) {
                stampPath = file.getAbsolutePath();
                Contentfile = file;
            }

            Log.e(TAG, "ImageFilePath = " + Contentfile.getAbsolutePath());

            // The download runs only when the target file is absent. An existing file for the
            // same URL is reused as is.
            if (!file.exists()) {
                FileDownloader.downloadFile(params[0], file);
            }
            // The return value is not used; onPostExecute checks the file on disk instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress dialog closes first; the share sheet opens only if the file exists, so
            // a download that produced no file ends with no message.
            if (pdd.isShowing()) {
                pdd.dismiss();
            }
            if (Contentfile.exists()) {
                // Logs the extension, the text from the last dot of the path onward, for example
                // .png.
                Log.e("pathExtention", Contentfile.getAbsolutePath().substring(Contentfile.getAbsolutePath().lastIndexOf(".")));
                showSharingOptionDialog(Contentfile.getAbsolutePath());
            }
        }
    }
}
