/*
 * Shows and edits an organisation's brand name and logo. On creation it fetches the current
 * branding using the stored access token, organisation id and user id, fills the form, and locks
 * or unlocks it depending on whether a name already exists and whether the user is an admin.
 * Picking a logo goes through a permission check, the Croperino chooser and onActivityResult,
 * which decodes the temp image, may shrink it, and hands it to setImageBitmap to be recompressed
 * into a fixed file. Saving validates the name and posts it, adding that file as a multipart part
 * only once a logo has been accepted, which the isImageUploded marker records.
 */
package com.velrirel;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mikelau.croperino.Croperino;
import com.mikelau.croperino.CroperinoFileUtil;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.response.BrandDetailModel;
import com.velrirel.response.Common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessBrandingActivity extends BaseActivity {

    String TAG = "BusinessBrandingActivity";
    /**
     * Name of the save call last issued, used only to label the response log.
     */
    String strCall = "";
    MenuItem editOption;
    Toolbar toolbar;
    RelativeLayout relImage, relCamera;
    /**
     * Last accepted logo file written by setImageBitmap; updateDetail uploads it only while
     * isImageUploded is 1.
     */
    File Contentfile = null;
    RoundedImageView ivLogo;
    ImageView ivHelp;
    TextInputLayout tilName;
    EditText edtName;
    Button btnUpdate;
    /**
     * Whether the form fields are enabled; setUiEnabled reads this field rather than its argument
     * for enabling, so it has to be set before that call.
     */
    Boolean isEnabled = false;
    /**
     * Checked together by LoadData before the chooser opens.
     */
    private String[] appPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_branding);
        init();
    }

    /**
     * Wires the toolbar, views and listeners, and starts the branding fetch last, so every view
     * and listener already exists when its response fills them.
     */
    private void init() {
        toolbar = findViewById(R.id.toolbar);
        TextView tv_toolbar = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        tv_toolbar.setText(R.string.business_branding);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        relImage = findViewById(R.id.rel_img);
        relCamera = findViewById(R.id.rel_inner);
        ivLogo = findViewById(R.id.iv_logo);
        ivHelp = findViewById(R.id.iv_help);
        tilName = findViewById(R.id.til_org_name);
        edtName = findViewById(R.id.edt_org_name);
        btnUpdate = findViewById(R.id.updateBtn);

        btnUpdate.setOnClickListener(view -> {
            checkValidationAndUpdateDetail();
        });

        // With text, the layout carries the label; when the field is empty, the layout hint is
        // cleared and the hint moves into the field itself.
        edtName.addTextChangedListener(new GenericTextWatcher(edtName, (view, text) -> {
            if (text.length() > 0) {
                tilName.setHint("Brand/Business Name");
            } else {
                tilName.setHint("");
                edtName.setHint("Enter Brand/Business Name");
            }
        }));

        ivHelp.setOnClickListener(view -> {
            Config.showDialog(getString(R.string.information), this, getString(R.string.txt_org_logo_detail));
        });

        // Tapping the logo area starts the permission check and chooser; setUiEnabled disables
        // this area while the form is locked.
        relImage.setOnClickListener(v -> {
            LoadData();
        });
        getBrandingDetails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_option, menu);
        // Kept so that the edit action and the branding response can show or hide it.
        editOption = menu.findItem(R.id.action_edit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Unlocks the form: isEnabled must be set first because setUiEnabled enables fields
            // from that field and uses its argument only for text colour and the update button.
            case R.id.action_edit:
                isEnabled = true;
                editOption.setVisible(false);
                setUiEnabled(true);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * isText picks the text colour and whether the update button shows; the enabled state of the
     * name field, logo area and help icon comes from the isEnabled field instead.
     */
    private void setUiEnabled(boolean isText) {
        edtName.setEnabled(isEnabled);
        relImage.setEnabled(isEnabled);
        ivHelp.setEnabled(isEnabled);

        if (isText) {
            edtName.setTextColor(getResources().getColor(R.color.textColor));
        } else {
            edtName.setTextColor(getResources().getColor(R.color.lighterGrey));
        }
        if(isText){
            btnUpdate.setVisibility(View.VISIBLE);
        }else{
            btnUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the IsPickImage shared preference to "1" before opening the Croperino chooser.
     */
    private void prepareChooser() {
        Config.saveSharedPreferences(this,"IsPickImage","1");
        Croperino.prepareChooser(this, "Capture photo...", ContextCompat.getColor(this, android.R.color.background_dark));
    }

    private void checkValidationAndUpdateDetail() {
        // Only an empty name is rejected; whitespace-only text passes, since TextUtils.isEmpty
        // checks length alone.
        if (TextUtils.isEmpty(edtName.getText().toString())) {
            Config.showDialog(getString(R.string.title_validation), this, getString(R.string.please_enter_brand_business_name));
        } else {
            updateDetail();
        }
    }

    /**
     * Set to 1 by setImageBitmap after a logo file is written; while it is 0, its default, saving
     * sends the name without a logo.
     */
    int isImageUploded;

    private void updateDetail() {
        // Without a connection nothing is sent, and the inherited internet alert is shown instead.
        if (Config.isConnectedToInternet(this)) {
            ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            // Not cancelable, so the dialog blocks input until onResponse or onFailure dismisses
            // it.
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call;
            // With an accepted logo, the file goes as a multipart part named LogoImage alongside
            // the same token, organisation id, user id and name that the plain call sends.
            if (isImageUploded == 1) {
                Log.e(TAG, "file: " + Contentfile.getPath());
                MultipartBody.Part finalfile = prepareFilePart("LogoImage", Contentfile);
                call = apiInterface.saveBrandingDetailWithMultipart(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), edtName.getText().toString(), finalfile);
                strCall = "saveBrandingDetailWithMultipart";
            } else {
                call = apiInterface.saveBrandingDetail(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), edtName.getText().toString());
                strCall = "saveBrandingDetail";
            }
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common mResponse = response.body();
                    Log.e(TAG, strCall + ": " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        // Code 100 saves the new name to shared preferences under organisationName
                        // and finishes the screen once the success dialog is closed. Code 105 logs
                        // the user out with a session-expired message, and 201 closes this screen
                        // and opens MaintananceActivity with the server's maintenance message. Any
                        // other code shows the server message as a failure.
                        if (mResponse.getCode() == 100) {
                            Config.saveSharedPreferences(BusinessBrandingActivity.this, "organisationName", edtName.getText().toString());
                            Config.showValidationDialog(mResponse.getMessage(), getString(R.string.title_success), BusinessBrandingActivity.this, () -> {
                                finish();
                            });
                        }else if (mResponse.getCode() == 105) {
                            Config.LogOut(BusinessBrandingActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (mResponse.getCode() == 201) {
                            finish();
                            Intent in = new Intent(BusinessBrandingActivity.this, MaintananceActivity.class);
                            in.putExtra("message", mResponse.getMaintainance_message());
                            in.putExtra("from", "maintainance");
                            startActivity(in);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), BusinessBrandingActivity.this, mResponse.getMessage());
                        }
                    } else {
                        // A null body, as Retrofit gives for an unsuccessful HTTP status, gets a
                        // generic failure message.
                        Config.showDialog(getString(R.string.title_failed), BusinessBrandingActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Network or conversion failure; the dialog is dismissed so the user can tap
                    // update again.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), BusinessBrandingActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Fetches the current branding once, from init; the response decides whether the form starts
     * locked or editable and which logo view shows.
     */
    private void getBrandingDetails() {
        if (Config.isConnectedToInternet(this)) {
            ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            apiInterface.getBrandingDetail(Config.getSharedPreferences(BusinessBrandingActivity.this, "accessToken"), Config.getSharedPreferences(BusinessBrandingActivity.this, "OrganisationID"), Config.getSharedPreferences(BusinessBrandingActivity.this, "UserId")).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common mResponse = response.body();
                    Log.e(TAG, "userGetOrganisationDetails: " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        if (mResponse.getCode() == 100) {
                            BrandDetailModel brandDetails = mResponse.getBrandDetails();

                            // A saved name opens the form locked, since isEnabled is still false
                            // here, with the edit action shown only when the IsAdmin preference is
                            // "1"; with no name the form opens editable and the edit action stays
                            // hidden.
                            if (!TextUtils.isEmpty(brandDetails.getDisplayName())) {
                                edtName.setText(brandDetails.getDisplayName());
                                setUiEnabled(false);
                                if (Config.getSharedPreferences(BusinessBrandingActivity.this, "IsAdmin").equals("1")) {
                                    editOption.setVisible(true);
                                } else {
                                    editOption.setVisible(false);
                                }

                            } else {
                                isEnabled = true;
                                setUiEnabled(true);
                                editOption.setVisible(false);
                            }
                            // A non-empty logo URL replaces the camera placeholder with the image
                            // loaded through Config.loadImageUsingGlide; an empty one keeps the
                            // camera placeholder visible.
                            if (!brandDetails.getLogoImage().equals("")) {
                                relCamera.setVisibility(View.GONE);
                                ivLogo.setVisibility(View.VISIBLE);
                                Config.loadImageUsingGlide(BusinessBrandingActivity.this, brandDetails.getLogoImage(), ivLogo, R.mipmap.rewardstamplogo);
                            } else {
                                relCamera.setVisibility(View.VISIBLE);
                                ivLogo.setVisibility(View.GONE);
                            }

                        } else if (mResponse.getCode() == 105) {
                            Config.LogOut(BusinessBrandingActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (mResponse.getCode() == 201) {
                            finish();
                            Intent in = new Intent(BusinessBrandingActivity.this, MaintananceActivity.class);
                            in.putExtra("message", mResponse.getMaintainance_message());
                            in.putExtra("from", "maintainance");
                            startActivity(in);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), BusinessBrandingActivity.this, mResponse.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), BusinessBrandingActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), BusinessBrandingActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Decodes the cropper's temp file first to test that it holds an image; a null
                    // decode shows File not found, and no size check or scaling runs.
                    Bitmap bmOptions = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    if (bmOptions != null) {
                        File file = new File(CroperinoFileUtil.getmFileTemp().getPath());
                        Log.e(TAG, "filepath: " + file.getPath());
                        // Integer division floors to whole MiB: 10,485,759 bytes gives 9 and
                        // 11,000,000 gives 10, so only files of 11,534,336 bytes (11 MiB) or more
                        // take the scaling branch below.
                        long imageSizeInMb = file.length() / (1024 * 1024);
                        Log.e(TAG, "image size in mb: " + imageSizeInMb);
                        Bitmap realImage = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                        int w = realImage.getWidth();
                        int h = realImage.getHeight();
                        if (imageSizeInMb > 10L) {
                            // Portrait images become 150 pixels tall with the width scaled by w/h:
                            // 3000x4000 gives 150/(4000/3000.0) = 112, so 112x150. Landscape or
                            // square images become 200 wide: 4000x3000 gives 3000/4000.0*200 =
                            // 150, so 200x150.
                            if (h > w) {
                                int scaleHeight = Math.round(h);
                                int nh = (int) (150 / ((scaleHeight / (double) w)));
                                realImage = Bitmap.createScaledBitmap(realImage, nh, 150, true);
                            } else {
                                int scaleHeight = Math.round(h);
                                int nh = (int) ((scaleHeight / (double) w) * 200);
                                realImage = Bitmap.createScaledBitmap(realImage, 200, nh, true);
                            }

                        }
                        setImageBitmap(realImage, imageSizeInMb, file);
                    } else {
                        Config.showDialog("Failure", this, "File not found.");
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // CroperinoFileUtil.newGalleryFile is called with the returned data before the
                    // temp file is read, so this case reads the same temp file path as the case
                    // above.
                    CroperinoFileUtil.newGalleryFile(data, this);

                    File file = new File(CroperinoFileUtil.getmFileTemp().getPath());
                    long imageSizeInMb = file.length() / (1024 * 1024);
                    Log.e(TAG, "image size in mb: " + imageSizeInMb);
                    Log.e(TAG, "image path: " + file.getAbsolutePath());
                    Bitmap realImage = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    // Only one decode happens here, and a null result stops before width and
                    // height are read.
                    if (realImage == null) {
                        Config.showDialog("Failure", this, "File not found.");
                        break;
                    }
                    int w = realImage.getWidth();
                    int h = realImage.getHeight();
                    // Same whole-MiB size test and scaling as in the case above.
                    if (imageSizeInMb > 10L) {
                        if (h > w) {
                            int scaleHeight = Math.round(h);
                            int nh = (int) (150 / ((scaleHeight / (double) w)));
                            realImage = Bitmap.createScaledBitmap(realImage, nh, 150, true);
                        } else {
                            int scaleHeight = Math.round(h);
                            int nh = (int) ((scaleHeight / (double) w) * 200);
                            realImage = Bitmap.createScaledBitmap(realImage, 200, nh, true);
                        }

                    }

                    setImageBitmap(realImage, imageSizeInMb, file);
                }
                break;

            // After the app settings screen opened on a permanent denial, LoadData checks the
            // permissions again before opening the chooser.
            case CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST:
                Log.e("Permission", "back from setting android");
                LoadData();
                break;

            // Same re-check through LoadData on return for this request code.
            case CommonConstant.ANDROID_11_PERMISSION_REQUEST:
                Log.e("Permission", "back from setting android11 ");
                LoadData();
                break;
        }
    }

    /**
     * Recompresses the chosen bitmap into a fixed-name file under the app's external Downloads
     * directory. If the original was under 10 MiB, it then makes that file the logo to upload and
     * shows the bitmap as the preview. Any exception is only logged.
     */
    private void setImageBitmap(Bitmap realImage, long imageSizeInMb, File file) {
        if (realImage != null) {
            try {
                File folder = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                String extension = "";

                File contentFile = null;

                // The output format follows the source file type from Config.getMimeTypeFromPath.
                // JPEG quality drops to 40 from 1 MiB upward: a 3,500,000-byte file floors to 3
                // and is saved at 40, while a 900,000-byte file floors to 0 and keeps 100.
                switch (Config.getMimeTypeFromPath(file.getPath())) {
                    // jpg and jpeg are both saved as blogo.jpeg
                    case "jpg":
                    case "jpeg":
                        extension = ".jpeg";
                        if (imageSizeInMb >= 1) {
                            realImage.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                        } else {
                            realImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        }
                        contentFile = new File(folder.getPath(), "blogo" + extension);
                        break;
                    case "png":
                        extension = ".png";
                        // PNG output is lossless, so Bitmap.compress ignores the quality value
                        // here.
                        realImage.compress(Bitmap.CompressFormat.PNG, 80, bytes);
                        contentFile = new File(folder.getPath(), "blogo" + extension);
                        break;
                }

                byte[] byteArray = bytes.toByteArray();
                // Acceptance is checked against the original file size, not the compressed output.
                // A file of 10 MiB or more is not written, so an earlier accepted logo (still in
                // the preview) stays the one that is uploaded.
                if (imageSizeInMb < 10L) {
                    // The fixed name means each accepted pick replaces the previous file on disk;
                    // the old file is deleted and recreated before the bytes are written.
                    if (contentFile.exists()) {
                        contentFile.delete();
                    }
                    contentFile.createNewFile();
                    try (FileOutputStream fos = new FileOutputStream(contentFile)) {
                        fos.write(byteArray);
                        fos.flush();
                    }
                    // Only after the write succeeds do the upload file, the isImageUploded marker
                    // and the preview change, all together.
                    Contentfile = contentFile;
                    Log.e(TAG, "pick file: " + contentFile.getPath());
                    isImageUploded = 1;
                    relCamera.setVisibility(View.GONE);
                    ivLogo.setVisibility(View.VISIBLE);
                    ivLogo.setImageBitmap(realImage);
                } else {
                    // The popup's callback does nothing, so the user just picks another image.
                    Config.showValidationPopup(getString(R.string.file_size_error), this, () -> {

                    });
                }

            } catch (Exception e) {
                Log.e(TAG, "setImageBitmap: " + e);
            }
        }
    }

    private MultipartBody.Part prepareFilePart(String partName, File file) {
        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
        } else {
            return MultipartBody.Part.createFormData(partName, "", RequestBody.create(MediaType.parse("image/*"), ""));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST: {
                // Each permission is classified by asking the system rather than by reading
                // grantResults. If a rationale can be shown, it counts as plainly denied; if it is
                // not granted and no rationale applies, it counts as denied with never ask again;
                // otherwise it counts as granted.
                boolean anyAllowed = false;
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        Log.e("Permission", "Deny");
                    } else if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        Log.e("Permission", "Never ask again");
                        // The first permission denied with never ask again offers this app's
                        // settings page and returns at once, so later permissions are not examined
                        // and LoadData is not called.
                        Config.showConfirmationDialog(getResources().getString(R.string.require_permission_message), getResources().getString(R.string.permission_title), this, new Config.OkButtonClicklistner() {
                            @Override
                            public void OkButtonClick() {
                                Log.e("Permission", "goto setting permission");
                                //Open Permission setting screen
                                Intent myAppSettings = new Intent();
                                myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(myAppSettings, CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST);

                            }
                        });
                        return;

                    } else {
                        Log.e("Permission", "Allowed");
                        // LoadData runs once after the loop if any permission was granted.
                        anyAllowed = true;

                    }

                }
                // LoadData asks Config.checkAndroidDevicePermission again, and the chooser opens
                // only if that check returns true.
                if (anyAllowed) {
                    LoadData();
                }
                break;
            }
        }
    }

    /**
     * Entry point for picking a logo, also re-run after permission results and after returning
     * from settings; it opens the chooser only when Config.checkAndroidDevicePermission returns
     * true for appPermissions.
     */
    public void LoadData() {
        boolean check;
        check = Config.checkAndroidDevicePermission(appPermissions, this);
        if (check) {
            prepareChooser();
        }
    }
}
