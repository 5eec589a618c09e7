/*
 * Lets a user view and, when the stored IsAdmin preference is "1", change the saved location of
 * one branch. onCreate reads the title and branch id from the launching intent. It sets up the
 * admin-only controls and the hint watchers, then loads the current address from the server with
 * getOrganisationAddress. Clicking the view bound as view checks the location permissions and
 * opens ActivityPickLocationMap. Either that picker's result or the server load fills
 * GoogleAddress, GoogleLatitude and GoogleLongitude, which save checks and then sends with both
 * text fields through setOrganisationTiming. Both network calls share the pd progress dialog and
 * the same handling of response codes.
 */
package com.velrirel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Model.OrganisationAddressModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.response.Common;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrganisationMapActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.txt_branch_name)
    TextView txtBranchName;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.txt_no_record_found)
    TextView txtNoRecordFound;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.edt_organisation_custom_location)
    EditText edtOrganisationCustomLocation;
    @BindView(R.id.til_location)
    TextInputLayout tilLocation;
    @BindView(R.id.edt_organisation_location)
    EditText edtOrganisationLocation;
    @BindView(R.id.til_custom_location)
    TextInputLayout tilCustomLocation;
    @BindView(R.id.view)
    View view;
    /**
     * Time of the last accepted click, taken from SystemClock.elapsedRealtime and shared by both
     * click cases for a 700 ms debounce. Starting at 0 lets the first click through, since time
     * since boot is far above 700 ms by then.
     */
    private long lastClickTime = 0;

    /**
     * Both location permissions are checked and requested together, and the picker opens only once
     * every entry here is granted.
     */
    private String[] appPermissions = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    String title;
    ProgressDialog pd;
    /**
     * Last address model loaded from the server, passed to the picker as an extra; it stays null
     * if the load fails or returns no model.
     */
    OrganisationAddressModel organisationAddressModel = null;
    String GoogleAddress = "";
    /**
     * Address and coordinates are kept as strings, filled either by the server load or by the
     * picker result; save is refused while latitude or longitude is empty.
     */
    String GoogleLongitude = "";
    String GoogleLatitude = "";
    /**
     * Branch id from the launching intent, 0 when the extra is absent; it is sent as a string with
     * both the load and the save request.
     */
    int BranchID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orgnisation_map);
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        TextView tvToolbar = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Focusing the location field does not raise the soft keyboard; its text is filled by the
        // picker result or by the server load.
        edtOrganisationLocation.setShowSoftInputOnFocus(false);

        // The toolbar title is replaced only when the extra is present and non-empty; otherwise
        // the layout's own text stays.
        if (getIntent().getStringExtra("extra_business_update_info_title") != null && !TextUtils.isEmpty(getIntent().getStringExtra("extra_business_update_info_title"))) {
            tvToolbar.setText(getIntent().getStringExtra("extra_business_update_info_title"));
        }
        BranchID = getIntent().getIntExtra("extra_branch_id", 0);

        // Non-admins get a read-only screen: save and the map icon are hidden, the custom address
        // is disabled, and the click target view is disabled, so a click on it does not reach
        // onClick and the picker cannot open.
        if (Config.getSharedPreferences(OrganisationMapActivity.this, "IsAdmin").equals("1")) {
            btnSave.setVisibility(View.VISIBLE);
            imgMap.setVisibility(View.VISIBLE);
            edtOrganisationCustomLocation.setEnabled(true);
        } else {
            btnSave.setVisibility(View.GONE);
            imgMap.setVisibility(View.GONE);
            edtOrganisationCustomLocation.setEnabled(false);
            tilLocation.setEnabled(false);
            view.setEnabled(false);
        }

        // Hints start on the EditTexts, not on the TextInputLayouts. The watchers below move the
        // hint to the layout once text exists and back when the text is cleared. For example,
        // typing "A" gives tilLocation the pick-your-location hint, and deleting it clears the
        // layout hint and restores the field hint.
        tilLocation.setHint("");
        edtOrganisationLocation.setHint(R.string.txt_pick_your_location);

        tilCustomLocation.setHint("");
        edtOrganisationCustomLocation.setHint(R.string.txt_enter_address);

        edtOrganisationLocation.addTextChangedListener(new GenericTextWatcher(edtOrganisationLocation, (view, text) -> {
            if (text.length() > 0) {
                tilLocation.setHint(getString(R.string.txt_pick_your_location));
            } else {
                tilLocation.setHint("");
                edtOrganisationLocation.setHint(R.string.txt_pick_your_location);
            }
        }));

        // The custom field shows a different label when filled (txt_address) than its empty hint
        // (txt_enter_address).
        edtOrganisationCustomLocation.addTextChangedListener(new GenericTextWatcher(edtOrganisationCustomLocation, (view, text) -> {
            if (text.length() > 0) {
                tilCustomLocation.setHint(getString(R.string.txt_address));
            } else {
                tilCustomLocation.setHint("");
                edtOrganisationCustomLocation.setHint(R.string.txt_enter_address);
            }
        }));

        // Runs after the watchers are attached, so loaded text also switches the hints to their
        // filled state.
        getOrganisationAddress();
    }

    /**
     * Any menu item, including the toolbar up arrow, goes through onBackPressed and so also
     * returns RESULT_OK.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.onBackPressed();
        return true;
    }

    /**
     * Left empty, so regaining a connection does not retry the address load.
     */
    @Override
    protected void internetAvailable() {

    }

    /**
     * Both click targets share one 700 ms debounce through lastClickTime. A click at 10,000 ms is
     * accepted, one at 10,500 ms is dropped without updating the time, and one at 10,800 ms is
     * accepted again.
     */
    @OnClick({R.id.btn_save, R.id.view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Save needs a non-blank picked location plus both coordinates. Only the server
                // load or the picker result fill these; otherwise focus returns to the location
                // field and a validation dialog is shown.
                if (!TextUtils.isEmpty(edtOrganisationLocation.getText().toString().trim()) && !TextUtils.isEmpty(GoogleLatitude) && !TextUtils.isEmpty(GoogleLongitude)) {
                    setOrganisationTiming();
                } else {
                    edtOrganisationLocation.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), OrganisationMapActivity.this
                            , getString(R.string.txt_please_pick_your_location));
                }

                break;
            case R.id.view:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // When a permission is missing this returns false after requesting it, and
                // onRequestPermissionsResult opens the picker instead.
                if (checkAndRequestPermission()) {
                    Intent iLocation = new Intent(OrganisationMapActivity.this, ActivityPickLocationMap.class);
                    iLocation.putExtra("extra_organisation_address", organisationAddressModel);
                    startActivityForResult(iLocation, CommonConstant.REQUEST_FOR_LOCATION);
                }
                break;
        }
    }

    /**
     * Only a RESULT_OK for the location request changes state; a cancelled picker leaves the
     * previous address and coordinates in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommonConstant.REQUEST_FOR_LOCATION && resultCode == Activity.RESULT_OK) {
            // A non-empty picked address replaces the text of both fields, so any custom address
            // typed earlier is overwritten.
            if (data.getStringExtra("extra_google_address") != null && !TextUtils.isEmpty(data.getStringExtra("extra_google_address"))) {
                GoogleAddress = data.getStringExtra("extra_google_address");
                edtOrganisationLocation.setText(GoogleAddress);
                edtOrganisationCustomLocation.setText(GoogleAddress);
            }
            if (data.getStringExtra("extra_latitude") != null && !TextUtils.isEmpty(data.getStringExtra("extra_google_address"))) {
                GoogleLatitude = data.getStringExtra("extra_latitude");
            }

            if (data.getStringExtra("extra_longitude") != null && !TextUtils.isEmpty(data.getStringExtra("extra_google_address"))) {
                GoogleLongitude = data.getStringExtra("extra_longitude");

            }
            Log.e("Address", GoogleAddress + " " + GoogleLatitude + " " + GoogleLongitude);

        }
    }

    /**
     * Collects each permission not yet granted and returns true only when none is missing. With
     * any missing it requests them on API 23 and above and returns false, so the picker waits for
     * onRequestPermissionsResult.
     */
    public boolean checkAndRequestPermission() {

        List<String> lisPermissionsNeeded = new ArrayList<>();
        for (String perm : appPermissions) {

            if (ContextCompat.checkSelfPermission(OrganisationMapActivity.this, perm) != PackageManager.PERMISSION_GRANTED) {
                lisPermissionsNeeded.add(perm);
            }

        }

        if (!lisPermissionsNeeded.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(lisPermissionsNeeded.toArray(new String[lisPermissionsNeeded.size()]), CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST) {

            Boolean showRationale = false;

            // For each permission, the system reporting that no rationale should be shown while
            // the permission is still denied (as after a permanent denial) leads to a dialog
            // offering the app's settings screen. The method then returns before the picker is
            // considered.
            for (String perm : permissions) {

                showRationale = ActivityCompat.shouldShowRequestPermissionRationale(OrganisationMapActivity.this, perm);

                if (showRationale) {
                    showRationale = true;
                } else {
                    if (ActivityCompat.checkSelfPermission(OrganisationMapActivity.this, perm) != PackageManager.PERMISSION_GRANTED) {
                        Config.showConfirmationDialog(getResources().getString(R.string.permission_message), getResources()
                                .getString(R.string.permission_title), OrganisationMapActivity.this, new Config.OkButtonClicklistner() {
                            @Override
                            public void OkButtonClick() {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
                        return;
                    }
                }
            }
            // Starting from length > 0 makes an empty result, as from an interrupted request,
            // count as not granted. With results {GRANTED, DENIED} the loop ends false, so the
            // picker opens only when every entry is granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted = granted && result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                Intent iLocation = new Intent(OrganisationMapActivity.this, ActivityPickLocationMap.class);
                iLocation.putExtra("extra_organisation_address", organisationAddressModel);
                startActivityForResult(iLocation, CommonConstant.REQUEST_FOR_LOCATION);
            }
        }
    }

    /**
     * Loads the branch's saved address using the access token, organisation id and user id from
     * shared preferences, plus BranchID. On success the model is stored, and each non-empty field
     * is copied into a view or a coordinate field; empty fields leave the current value. Without a
     * connection showAlertForInternet is called and nothing loads.
     */
    private void getOrganisationAddress() {
        if (Config.isConnectedToInternet(OrganisationMapActivity.this)) {
            pd = new ProgressDialog(OrganisationMapActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class)
                    .getOrganisationAddress(Config.getSharedPreferences(OrganisationMapActivity.this, "accessToken"),
                            Config.getSharedPreferences(OrganisationMapActivity.this, "OrganisationID"),
                            Config.getSharedPreferences(OrganisationMapActivity.this, "UserId"),
                            String.valueOf(BranchID));

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // Both callbacks dismiss the dialog first, so it does not stay up behind a
                    // result or error dialog.
                    pd.dismiss();
                    Common commonResponse = response.body();
                    Log.e(TAG, "organisationAddress: " + new Gson().toJson(response.body()));
                    if (commonResponse != null) {
                        // 100 is the only success path. 801 and 105 both log out, 801 with the
                        // server message and 105 with a fixed session-expired text; 301 goes to
                        // the package restriction screen, and any other code shows the server
                        // message. A null body, as Retrofit gives for a non-2xx status, shows a
                        // generic failure.
                        if (commonResponse.getCode() == 100) {
                            if (commonResponse.getOrganisationAddressModel() != null) {
                                organisationAddressModel = commonResponse.getOrganisationAddressModel();
                                if ((commonResponse.getOrganisationAddressModel().getGoogleAddress() != null) &&
                                        !TextUtils.isEmpty(commonResponse.getOrganisationAddressModel().getGoogleAddress())) {
                                    edtOrganisationLocation.setText(commonResponse.getOrganisationAddressModel().getGoogleAddress());

                                }

                                if ((commonResponse.getOrganisationAddressModel().getAddress() != null) &&
                                        !TextUtils.isEmpty(commonResponse.getOrganisationAddressModel().getAddress())) {
                                    edtOrganisationCustomLocation.setText(commonResponse.getOrganisationAddressModel().getAddress());
                                }
                                if ((commonResponse.getOrganisationAddressModel().getName() != null) &&
                                        !TextUtils.isEmpty(commonResponse.getOrganisationAddressModel().getName())) {
                                    txtBranchName.setText(" " + commonResponse.getOrganisationAddressModel().getName());
                                }
                                if ((commonResponse.getOrganisationAddressModel().getLongitude() != null) &&
                                        !TextUtils.isEmpty(commonResponse.getOrganisationAddressModel().getLongitude())) {
                                    GoogleLongitude = commonResponse.getOrganisationAddressModel().getLongitude();
                                }
                                if ((commonResponse.getOrganisationAddressModel().getLatitude() != null) &&
                                        !TextUtils.isEmpty(commonResponse.getOrganisationAddressModel().getLatitude())) {
                                    GoogleLatitude = commonResponse.getOrganisationAddressModel().getLatitude();

                                }
                                // layoutMain visibility changes only when no picked address
                                // exists: it is shown for admins and hidden for others, whose
                                // picker and save are disabled.
                                if ((commonResponse.getOrganisationAddressModel().getGoogleAddress() == null) ||
                                        TextUtils.isEmpty(commonResponse.getOrganisationAddressModel().getGoogleAddress())) {
                                    if (Config.getSharedPreferences(OrganisationMapActivity.this, "IsAdmin").equals("1")) {
                                        layoutMain.setVisibility(View.VISIBLE);
                                    } else {
                                        layoutMain.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else if (commonResponse.getCode() == 801) {
                            Config.LogOut(OrganisationMapActivity.this, commonResponse.getMessage());
                        } else if (commonResponse.getCode() == 301) {
                            Config.intentToPackageRestriction(OrganisationMapActivity.this);
                        } else if (commonResponse.getCode() == 105) {
                            Config.LogOut(OrganisationMapActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), OrganisationMapActivity.this, commonResponse.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), OrganisationMapActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), OrganisationMapActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Saves the address by sending longitude, then latitude, the trimmed custom address and the
     * trimmed picked location, with the same credentials and BranchID as the load.
     */
    private void setOrganisationTiming() {
        if (Config.isConnectedToInternet(OrganisationMapActivity.this)) {
            pd = new ProgressDialog(OrganisationMapActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class)
                    .saveOrganisationAddress(Config.getSharedPreferences(OrganisationMapActivity.this, "accessToken"),
                            Config.getSharedPreferences(OrganisationMapActivity.this, "OrganisationID"),
                            Config.getSharedPreferences(OrganisationMapActivity.this, "UserId"),
                            String.valueOf(BranchID),
                            GoogleLongitude, GoogleLatitude, edtOrganisationCustomLocation.getText().toString().trim(), edtOrganisationLocation.getText().toString().trim());
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common commonResponse = response.body();
                    Log.e(TAG, "organisationUpdateAddress: " + new Gson().toJson(response.body()));
                    if (commonResponse != null) {
                        // On success the server message is shown, and confirming it runs
                        // onBackPressed, closing the screen with RESULT_OK; other codes are
                        // handled as in the load.
                        if (commonResponse.getCode() == 100) {
                            Config.showValidationDialog(commonResponse.getMessage(), getString(R.string.success),
                                    OrganisationMapActivity.this, () -> onBackPressed());
                        } else if (commonResponse.getCode() == 801) {
                            Config.LogOut(OrganisationMapActivity.this, commonResponse.getMessage());
                        } else if (commonResponse.getCode() == 301) {
                            Config.intentToPackageRestriction(OrganisationMapActivity.this);
                        } else if (commonResponse.getCode() == 105) {
                            Config.LogOut(OrganisationMapActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), OrganisationMapActivity.this, commonResponse.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), OrganisationMapActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), OrganisationMapActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Reports RESULT_OK with an empty intent whether or not anything was saved, then finishes; the
     * toolbar home item and a successful save also end here.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
