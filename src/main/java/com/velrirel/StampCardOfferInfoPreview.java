/*
 * Shows a read-only preview of a stamp card passed in as JSON: its title, validity period,
 * background color, a grid of stamps and a list of offers. onCreate sets up the toolbar, parses
 * the "stamp_data" extra into model and calls LoadData, which fills the screen through setData
 * only when Config's permission check passes. When the check does not pass,
 * onRequestPermissionsResult and onActivityResult are the ways back: they either call setData
 * directly or rerun LoadData after the user returns from the app's settings page. setData reads
 * the shared model, so model must be parsed before LoadData runs.
 */
package com.velrirel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velrirel.Adapter.CustomizeStampsPreviewAdapter;
import com.velrirel.Adapter.StampCardOffersPreviewAdapter;
import com.velrirel.Model.StampCardListModel;
import com.velrirel.Model.StampOfferModel;

import java.io.File;
import java.util.ArrayList;

public class StampCardOfferInfoPreview extends BaseActivity {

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
    @BindView(R.id.txt_offertitle)
    TextView txtOffertitle;
    @BindView(R.id.txt_nodata)
    TextView txtNodata;
    @BindView(R.id.recycler_viewStamp)
    RecyclerView recyclerViewStamp;
    @BindView(R.id.txt_offer_heading)
    TextView txtOfferHeading;
    @BindView(R.id.coupon_list)
    RecyclerView couponList;
    @BindView(R.id.lin_stamp_offer)
    LinearLayout linStampOffer;
    @BindView(R.id.ll_gesture)
    LinearLayout llGesture;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.txt_ExpiryDate)
    TextView txtExpiryDate;
    @BindView(R.id.txt_Expirydays)
    TextView txtExpirydays;
    @BindView(R.id.rel_CardBackgroundColor)
    RelativeLayout relCardBackgroundColor;
    @BindView(R.id.txt_invoice_attachment)
    TextView txtInvoiceAttachment;
    /**
     * Parsed once in onCreate from the "stamp_data" extra; setData reads it on every call.
     */
    StampCardListModel model;
    int PERMISSION_ALL = 1;
    /**
     * Permissions that LoadData passes to Config.checkAndroidDevicePermission; setData runs only
     * when that check returns true.
     */
    private String[] appPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamp_offer_info);
        ButterKnife.bind(this);

        // After binding, the toolbar is looked up again by the same id, and the title view goes
        // into a local that shadows the bound toolbarTitle field.
        toolbar = findViewById(R.id.toolbar);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText("Stamp Card");
        // The action bar's own title is hidden so only the custom toolbar_title text shows; the up
        // arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String jsonData = getIntent().getStringExtra("stamp_data");
        model = new Gson().fromJson(jsonData, StampCardListModel.class);
        Log.e("CUSTOMIZE_STAMP", "onCreate: " + new Gson().toJson(model));
        // Hidden before any data is shown; setData never changes it.
        txtInvoiceAttachment.setVisibility(View.GONE);
        LoadData();

    }

    /**
     * Rebuilds every view from model each time it runs, so repeated calls replace the adapters
     * rather than add to them.
     */
    private void setData() {
        txtOffertitle.setText("" + model.getOfferCardName());

        // Expiry type 0 hides the validity line, 1 reads the duration as days, and any other value
        // reads it as months. For example, type 2 with duration 3 shows "Valid upto: 3 Month(s)".
        if (model.getExpiryDurationType() == 0) {
            txtExpirydays.setVisibility(View.GONE);
        } else if (model.getExpiryDurationType() == 1) {
            txtExpirydays.setVisibility(View.VISIBLE);
            txtExpirydays.setText("Valid upto: " + model.getExpiryDuration() + " Day(s)");
        } else {
            txtExpirydays.setVisibility(View.VISIBLE);
            txtExpirydays.setText("Valid upto: " + model.getExpiryDuration() + " Month(s)");
        }
        ArrayList<String> DrawableList1 = new ArrayList<>();
        int count = model.getNumberOfStamps();
        String emptyColor = model.getEmptyStampBackgroundColor();
        String fillColor = model.getFilledStampBackgroundColor();
        String backColor = model.getBackgroundColor();
        String stampImage = model.getStampImage();
        // column and rowCount stay 0 and end equals the stamp count. All three go to the adapter
        // unchanged, so with 10 stamps it receives 0, 0 and 10.
        int column = 0;
        int end = 0 + count;
        int rowCount = 0;
        // Null colors and a null image become empty strings, so the equals checks below treat null
        // and blank the same way.
        if (emptyColor == null) {
            emptyColor = "";
        }
        if (fillColor == null) {
            fillColor = "";
        }
        if (backColor == null) {
            backColor = "";
        }
        if (stampImage == null) {
            stampImage = "";
        }

        // A blank background falls back to the white color resource. Any other value goes to
        // Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
        if (backColor.equals("")) {
            relCardBackgroundColor.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            relCardBackgroundColor.setBackgroundColor(Color.parseColor(backColor));
        }

        // If any one of image, empty color or fill color is blank, the default stamp is used. So a
        // card with an image but no fill color still shows the default icon with the fixed colors
        // below.
        if (stampImage.equals("") || emptyColor.equals("") || fillColor.equals("")) {
            // No customized stamp: use the bundled default stamp icon and colors
            File file1 = Config.SaveIconFromDrawable(this, R.drawable.defaultstamp, new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp"), "def_stamp_icon.png");
            DrawableList1.clear();
            for (int i = 0; i < count; i++) {
                // If the saved file does not exist, the loop stops at once and the list stays
                // empty, so the adapter gets no stamp paths while end still equals count.
                if (!file1.exists() || file1.getAbsolutePath() == null) {
                    break;
                } else {
                    DrawableList1.add(file1.getAbsolutePath());
                }
            }
            // In the default branch, these fixed values replace whatever colors the model had.
            emptyColor = "#DCDCDC";
            fillColor = "#3384FA";
        } else {
            DrawableList1.clear();
            // In the custom branch the same image string is repeated count times; for example, 5
            // stamps give five identical entries.
            for (int i = 0; i < count; i++) {
                DrawableList1.add(model.getStampImage());
            }
        }

        CustomizeStampsPreviewAdapter customizeStampsPreviewAdapter = new CustomizeStampsPreviewAdapter(this, DrawableList1, emptyColor, fillColor, column, rowCount, end);
        recyclerViewStamp.setHasFixedSize(true);
        // Four columns per row, so 10 stamps fill rows of 4, 4 and 2.
        recyclerViewStamp.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewStamp.setVisibility(View.VISIBLE);
        recyclerViewStamp.setAdapter(customizeStampsPreviewAdapter);

        // The model's offer list goes as it is to an adapter on a vertical list.
        ArrayList<StampOfferModel> stampOfferModel = model.getOffers();
        couponList.setHasFixedSize(true);
        couponList.setLayoutManager(new LinearLayoutManager(StampCardOfferInfoPreview.this));
        couponList.setVisibility(View.VISIBLE);
        StampCardOffersPreviewAdapter couponsAdapter = new StampCardOffersPreviewAdapter(StampCardOfferInfoPreview.this, stampOfferModel);
        couponList.setAdapter(couponsAdapter);

    }

    /**
     * Required by BaseActivity; this screen does nothing when connectivity returns.
     */
    @Override
    protected void internetAvailable() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar's up arrow goes the same way as the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // When the screen was launched with "from" set to "home", the back press is swallowed and
        // the activity stays open; any other value goes back and finishes.
        if (!getIntent().getStringExtra("from").equals("home")) {
            super.onBackPressed();
            finish();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission in the result is checked in turn. One the system still allows explaining
        // is only logged. One denied without that option opens a dialog that leads to the app's
        // settings page and stops the loop. A granted one calls setData, so setData can run once
        // for each granted permission.
        if (requestCode == CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST) {
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(StampCardOfferInfoPreview.this, permission)) {
                    Log.e("Permission", "Deny");
                } else if (ActivityCompat.checkSelfPermission(StampCardOfferInfoPreview.this, permission) != PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Never ask again");
                    Config.showConfirmationDialog(getResources().getString(R.string.require_permission_message), getResources().getString(R.string.permission_title)
                            , StampCardOfferInfoPreview.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    Log.e("Permission", "goto setting permission");
                                    Intent intent = new Intent();
                                    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    // Settings is started with ANDROID_DEVICE_PERMISSION_REQUEST,
                                    // so onActivityResult reruns LoadData on return.
                                    startActivityForResult(intent, CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST);
                                }
                            });
                    return;
                } else {
                    Log.e("Permission", "Allowed");
                    setData();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Permission", "back from setting permission");
        // Both settings request codes rerun the full permission check rather than calling setData
        // directly; any other request code is only logged.
        if (requestCode == CommonConstant.ANDROID_11_PERMISSION_REQUEST) {
            Log.e("Permission", "back from setting android11 ");
            LoadData();
        } else if (requestCode == CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST) {
            Log.e("Permission", "back from setting android");
            LoadData();
        }
    }

    /**
     * Fills the screen when called from onCreate and after returning from settings; nothing is
     * shown until the permission check returns true.
     */
    public void LoadData() {
        if (Config.checkAndroidDevicePermission(appPermissions, StampCardOfferInfoPreview.this)) {

            setData();
        }
    }
}
