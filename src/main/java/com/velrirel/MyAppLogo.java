/*
 * Lets the user set an app logo image, either by capturing or picking a picture, or by downloading
 * a logo URL that the server returns, and then uploads it. On start, LoadData calls getMyAppLogo
 * once the permission check passes; the server reply decides which URL fileDownlaod fetches into
 * the app's external Downloads folder. Picked images arrive in onActivityResult, are scaled when
 * large and are written by setImageBitmap. Every path that produces an image stores it in
 * Contentfile, sets isImagePick and calls displayContent to swap the placeholder for the preview.
 * Save runs uploadContent, which asks for confirmation and then runs uploadMyAppLogo to post
 * Contentfile together with the IsDisplayOrganisationLogo flag.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mikelau.croperino.Croperino;
import com.mikelau.croperino.CroperinoFileUtil;
import com.velrirel.FileDownloader.FileDownloader;
import com.velrirel.Model.MyAppDetailsModel;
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
import retrofit2.Retrofit;

/**
 * Screen state lives in shared fields that the network callbacks, the background download and the
 * click handlers all read and overwrite, so the last step to finish decides what gets uploaded.
 */
public class MyAppLogo extends BaseActivity {
    @BindView(R.id.img_avtar)
    ImageView imgAvtar;
    @BindView(R.id.label_click_here)
    TextView labelClickHere;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.chk_existing_logo)
    CheckBox chkExistingLogo;
    @BindView(R.id.layout_notes)
    LinearLayout layoutNotes;

    String TAG = "MyAppLogo";
    /**
     * pd is the progress dialog for the API calls and pdd is the one for downloads, so a download
     * started from a server reply does not replace the dialog the reply is about to dismiss; pd
     * staying null also means getMyAppLogo has not run yet.
     */
    ProgressDialog pd,pdd;
    private final String[] appPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA

    };
    /**
     * True when a preview image is shown; displayContent reads it to choose between the preview
     * views and the placeholder views.
     */
    boolean isImagePick=false;
    /**
     * Shared by the avatar, close and preview handlers, so a tap on any of them within 700 ms of a
     * tap on another is ignored.
     */
    private long lastClickTime = 0;
    /**
     * Filled from the server reply in getMyAppLogo; an empty value means no URL was given and
     * nothing is downloaded.
     */
    String myLogoUrl = "",RSLogoUrl = "";
    /**
     * Base file name (no extension) used by both fileDownlaod and setImageBitmap; when empty,
     * setImageBitmap falls back to myAppLogo.
     */
    String DownloadImageName = "";
    /**
     * The image file that will be uploaded; null means nothing is ready, and btn_save then shows a
     * validation dialog instead of uploading.
     */
    File Contentfile = null;
    /**
     * 0 or 1, sent to the server as is; it is set from the server reply and overwritten whenever
     * the checkbox changes.
     */
    int IsDisplayOrganisationLogo=0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myapp_logo_upload);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        title.setText(getString(R.string.add_logo));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Fetches the current logo settings, but only once the permission check passes; otherwise
        // the permission callbacks call LoadData again later.
        LoadData();
        String udata=getResources().getString(R.string.use_logo_from_settings);
        // The label comes from a string resource and is wrapped in <u> tags so that Html.fromHtml
        // renders it underlined.
        chkExistingLogo.setText(Html.fromHtml("<u>"+udata+"</u>"));
        // The flag follows the checkbox in both directions, but a download only starts when the
        // box is checked, the permissions pass and RSLogoUrl is not empty. Unchecking only returns
        // the view to the placeholder and leaves Contentfile as it was.
        chkExistingLogo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                IsDisplayOrganisationLogo = 1;
            else
                IsDisplayOrganisationLogo = 0;
            Log.e(TAG,"Contentfile: "+(Contentfile==null));
            if(isChecked && Config.checkAndroidDevicePermission(appPermissions, MyAppLogo.this)) {
                if (RSLogoUrl != null && !TextUtils.isEmpty(RSLogoUrl)) {
                    // Sets the name before the task starts, because doInBackground reads
                    // DownloadImageName to build the target file name.
                    DownloadImageName = "rsLogo";
                    new fileDownlaod().execute(RSLogoUrl);
                }
            }else if(isChecked && Config.checkAndroidDevicePermission(appPermissions, MyAppLogo.this)) {
                if (RSLogoUrl != null && !TextUtils.isEmpty(RSLogoUrl)) {
                    DownloadImageName = "rsLogo";
                    new fileDownlaod().execute(RSLogoUrl);
                }
            }else {
                // Reached when the box is unchecked or the permission check fails; the preview is
                // hidden but nothing is deleted.
                isImagePick=false;
                displayContent();
            }
        });
    }
    /**
     * Every toolbar item, including the home/up arrow, is treated as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
    int check=0;
    @OnClick({R.id.btn_save, R.id.img_avtar,R.id.img_close,R.id.img_product})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Contentfile is only set after an image was written or a download target was
                // chosen, so null here means the user never supplied a logo.
                if(Contentfile!=null){
                    uploadContent();
                }else
                    Config.showValidationDialog(getString(R.string.please_upload_logo),getString(R.string.title_validation),this, () -> {

                    });
                break;
            case R.id.img_avtar:
                // Debounce: for example, if the last accepted tap was at 10,000 ms elapsed and
                // this one is at 10,500 ms, the 500 ms gap is under 700 and the tap is dropped
                // without updating lastClickTime.
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // The chooser opens only if the storage and camera permissions pass the check;
                // prepareChooser sends its result to onActivityResult.
                if (Config.checkAndroidDevicePermission(appPermissions, this)) {
                    Log.e(TAG, "verifyStoragePermissions: ");
                    prepareChooser();
                }
                break;
            case R.id.img_close:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Clears the chosen image completely, so Save will again refuse to upload until a
                // new image is picked.
                isImagePick=false;
                Contentfile=null;
                DownloadImageName="";
                displayContent();
                // Unchecking fires the checkbox listener, which also sets
                // IsDisplayOrganisationLogo to 0 and calls displayContent again.
                chkExistingLogo.setChecked(false);
                break;
            case R.id.img_product:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if (Contentfile!=null && !TextUtils.isEmpty(Contentfile.getAbsolutePath())) {
                    Uri myUri = Uri.fromFile(Contentfile);
                    Intent intent = new Intent(MyAppLogo.this, FullImageActivity.class);
                    intent.putExtra("ImageUrl", myUri.toString());
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * The two states are exclusive: a preview with its close button, or the avatar placeholder
     * with its hint label.
     */
    private void displayContent() {
        if (isImagePick) {
            imgProduct.setVisibility(View.VISIBLE);
            imgAvtar.setVisibility(View.GONE);
            labelClickHere.setVisibility(View.GONE);
            imgClose.setVisibility(View.VISIBLE);
        } else {
            imgProduct.setVisibility(View.GONE);
            imgAvtar.setVisibility(View.VISIBLE);
            labelClickHere.setVisibility(View.VISIBLE);
            imgClose.setVisibility(View.GONE);        }
    }

    private void prepareChooser() {
        // Stores the IsPickImage preference as "1" before Croperino starts its chooser; the result
        // comes back through onActivityResult.
        Config.saveSharedPreferences(MyAppLogo.this, "IsPickImage","1");
        Croperino.prepareChooser(this, "Capture photo...", ContextCompat.getColor(this, android.R.color.background_dark));

    }

    /**
     * Request codes 1 and 2 carry picked images; the two permission codes come back from the
     * system settings screen and trigger a reload.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            // Reads the image that Croperino left in its temporary file; if it cannot be decoded,
            // a failure dialog is shown and no file is written.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    displayContent();
                    Bitmap bitmap = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    if (bitmap != null) {
                        File mFileTemp = new File(CroperinoFileUtil.getmFileTemp().getPath());
                        // Whole megabytes from integer division: 12,582,912 bytes gives 12, and
                        // anything under 1,048,576 bytes gives 0.
                        long imageSize = mFileTemp.length() / 1048576;
                        Log.e(TAG, "image size in mb: " + imageSize);
                        Log.e(TAG, "image path: " + mFileTemp.getAbsolutePath());

                        bitmap = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                        int width = bitmap.getWidth();          //photo width
                        int height = bitmap.getHeight();

                        // Only images over 10 MB are scaled. Portrait 3000x4000: diff = 4000/3000
                        // ≈ 1.333, width = (int)(150/1.333) = 112, height = 150.
                        if (imageSize > 10) {
                            if (height > width) {
                                double diff = (double) Math.round(height) / width;
                                width = (int) (150 / diff);
                                height = 150;
                                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                            } else {
                                // Landscape or square 4000x3000: height = (int)(200 × 3000/4000) =
                                // 150, width = 200, so the aspect ratio is kept at a fixed width
                                // of 200.
                                height = (int) (200 * ((double) Math.round(height) / width));
                                width = 200;
                                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                            }
                        }
                        setImageBitmap(bitmap, imageSize, mFileTemp);
                    } else {
                        Config.showDialog("Failure", this, "File not found.");
                    }
                }
                break;

            // Unlike case 1, the gallery result is first passed to
            // CroperinoFileUtil.newGalleryFile with the returned intent, and only then is the
            // temporary file read.
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    displayContent();
                    CroperinoFileUtil.newGalleryFile(intent, MyAppLogo.this);
                    File mFileTemp = new File(CroperinoFileUtil.getmFileTemp().getPath());
                    long imageSize = mFileTemp.length() / 1048576;
                    Log.e(TAG, "image size in mb: " + imageSize);
                    Log.e(TAG, "image path: " + mFileTemp.getAbsolutePath());

                    Bitmap bitmap = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    // The break leaves the switch here, so no resize is attempted and
                    // setImageBitmap is not called.
                    if (bitmap == null) {
                        Config.showDialog("Failure", this, "File not found.");
                        break;
                    }
                    int width = bitmap.getWidth();          //photo width
                    int height = bitmap.getHeight();

                    if (imageSize > 10) {
                        if (height > width) {
                            double diff = (double) Math.round(height) / width;
                            width = (int) (150 / diff);
                            height = 150;
                            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        } else {
                            height = (int) (200 * ((double) Math.round(height) / width));
                            width = 200;
                            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        }
                    }
                    setImageBitmap(bitmap, imageSize, mFileTemp);
                }
                break;

            // Returning from the system settings screen retries LoadData, which fetches the logo
            // again only if the permissions now pass.
            case CommonConstant.ANDROID_11_PERMISSION_REQUEST:
                Log.e("Permission", "back from setting android" + "11 ");
                LoadData();
                break;
            case CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST:
                Log.e("Permission", "back from setting android");
                LoadData();
                break;
        }
    }

    /**
     * Re-encodes the bitmap into a file in the same folder fileDownlaod uses, makes that file
     * Contentfile and shows the bitmap as the preview. Any exception is only logged, so the screen
     * keeps its previous state.
     */
    private void setImageBitmap(Bitmap bitmap, long imageSize, File mFileTemp) {
        File file = null;
        FileOutputStream fos;

        if (bitmap != null) {
            try {
                // App-specific external storage under Downloads; mkdirs also creates any missing
                // parent folders.
                File dir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] byteArray;
                Log.e(TAG, "imageSize=" + imageSize);
                String ext=Config.getMimeTypeFromPath(mFileTemp.getPath());
                // The format follows the extension of the source path: jpeg and jpg are saved as
                // .jpeg, and png stays png.
                switch (ext){
                    case "jpeg":
                    case "jpg":
                        // imageSize is whole megabytes, so any source of 1 MB or more is saved at
                        // JPEG quality 40, and smaller ones at 100.
                        if (imageSize >= 1) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                        } else
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // With no DownloadImageName the file is myAppLogo.jpeg; after a download
                        // it reuses that name, for example rsLogo.jpeg, so the new image replaces
                        // the downloaded one on disk.
                        if (TextUtils.isEmpty(DownloadImageName))
                            file = new File(dir.getPath(), "myAppLogo.jpeg");
                        else
                            file = new File(dir.getPath(), DownloadImageName + ".jpeg");
                        break;
                    case "png":
                        // PNG output always uses quality 80; the size check applies only to JPEG.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, bytes);
                        if (TextUtils.isEmpty(DownloadImageName))
                            file = new File(dir.getPath(), "myAppLogo.png");
                        else
                            file = new File(dir.getPath(), DownloadImageName + ".png");
                        break;
                }


                byteArray = bytes.toByteArray();
                // Deleting first means createNewFile starts from an empty file, so the earlier
                // image under the same name is replaced.
                if (file.exists())
                    file.delete();
                file.createNewFile();
                // Contentfile is set before the bytes are written, so if the write throws, it
                // already points at the new, possibly empty file.
                Contentfile = file;
                Log.e("In FrgmtAccPan", "In OnActResult File path : " + file.getPath());
                fos = new FileOutputStream(file);
                fos.write(byteArray);
                fos.flush();
                fos.close();
                // The preview state is only shown after the write has finished without an
                // exception.
                isImagePick = true;
                displayContent();
                imgProduct.setImageBitmap(bitmap);

            } catch (Exception exception) {
                Log.e(TAG, "setImageBitmap: " + exception);
            }

        }
    }

    /**
     * The upload starts only after the user confirms; Contentfile is checked again because the
     * dialog is asynchronous.
     */
    private void uploadContent() {
        Config.showConfirmationDialogWithCancel(getString(R.string.txt_are_you_sure_you_want_to_upload), getString(R.string.txt_confirmation), MyAppLogo.this, new Config.OkButtonWithCancelDialogClicklistner() {

            @Override
            public void OkButtonClick() {
                if (Contentfile != null) {
                    uploadMyAppLogo();
                }
            }

            @Override
            public void CancelButtonClick() {

            }

        });
    }

    /**
     * Loads the saved logo settings and decides which image to show, using the access token,
     * OrganisationID and UserId stored in shared preferences.
     */
    private void getMyAppLogo() {
        if (Config.isConnectedToInternet(MyAppLogo.this)) {
            pd = new ProgressDialog(MyAppLogo.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            if (!pd.isShowing()) {
                pd.show();
            }

            Retrofit retrofit = RetroApiClient.getClient();
            RetroApiInterface apiInterface = retrofit.create(RetroApiInterface.class);
            Call<Common> call = apiInterface.getMyAppLogo(Config.getSharedPreferences(MyAppLogo.this, "accessToken"), Config.getSharedPreferences(MyAppLogo.this, "OrganisationID"), Config.getSharedPreferences(MyAppLogo.this, "UserId"));
            call.enqueue(new Callback<Common>() {
                             @Override
                             public void onResponse(Call<Common> call, Response<Common> response) {
                                 if (pd.isShowing()) {
                                     pd.dismiss();
                                 }
                                 Common common = response.body();
                                 Log.e(TAG, "getMyAppLogo: " + new Gson().toJson(response.body()));
                                 if (common != null) {
                                     // Code 100 is success; 801 and 105 log the user out, 301
                                     // opens the package restriction screen, and any other code
                                     // shows the server message.
                                     if (common.getCode() == 100) {
                                         // Reset first so that a missing URL in this reply cannot
                                         // leave an earlier URL in place.
                                         myLogoUrl = "";
                                         if (common.getMyAppDetails() != null) {
                                             MyAppDetailsModel myAppDetails = new MyAppDetailsModel();
                                             myAppDetails = common.getMyAppDetails();
                                             if (myAppDetails.getMyAppLogoURL()!=null && !TextUtils.isEmpty(myAppDetails.getMyAppLogoURL())) {
                                                myLogoUrl = myAppDetails.getMyAppLogoURL();
                                            } else {
                                                 isImagePick=false;
                                                 displayContent();
                                             }
                                             // RSLogoUrl is only overwritten when the reply has a
                                             // non-empty value, so an earlier value survives a
                                             // reply without one.
                                             if (myAppDetails.getRsLogoURL()!=null && !TextUtils.isEmpty(myAppDetails.getRsLogoURL())) {
                                                 RSLogoUrl = myAppDetails.getRsLogoURL();
                                                 }
                                          // A missing server flag counts as 0, meaning the app's
                                          // own logo rather than the settings logo.
                                          if(myAppDetails.getIsDisplayOrganisationLogo()!=null)
                                                 IsDisplayOrganisationLogo = myAppDetails.getIsDisplayOrganisationLogo();
                                          else
                                              IsDisplayOrganisationLogo=0;
                                         }else {
                                             isImagePick=false;
                                             displayContent();
                                         }
                                         // Precedence: a box the user already checked wins, then
                                         // the server flag, then the app's own logo URL.
                                         if(chkExistingLogo.isChecked()){
                                             DownloadImageName = "rsLogo";
                                             if (RSLogoUrl != null && !TextUtils.isEmpty(RSLogoUrl)) {
                                                 imgAvtar.setVisibility(View.GONE);
                                                 labelClickHere.setVisibility(View.GONE);
                                                 new fileDownlaod().execute(RSLogoUrl);
                                                 // The preview state is shown at once, while
                                                 // fileDownlaod is still running in the background.
                                                 isImagePick = true;
                                                 displayContent();

                                             } else {
                                                 imgAvtar.setVisibility(View.VISIBLE);
                                                 labelClickHere.setVisibility(View.VISIBLE);
                                                 }
                                         }else if(IsDisplayOrganisationLogo==1){
                                             DownloadImageName = "rsLogo";
                                             if (RSLogoUrl != null && !TextUtils.isEmpty(RSLogoUrl)) {
                                                 imgAvtar.setVisibility(View.GONE);
                                                 labelClickHere.setVisibility(View.GONE);
                                                 isImagePick = true;
                                                 displayContent();
                                                 // Nothing is downloaded here; checking the box fires
                                                 // its listener, which downloads RSLogoUrl when the
                                                 // permission check passes and sets the flag to 1
                                                 // again.
                                                 chkExistingLogo.setChecked(true);
                                             } else {
                                                 imgAvtar.setVisibility(View.VISIBLE);
                                                 labelClickHere.setVisibility(View.VISIBLE);
                                             }
                                         }else {
                                             // Downloads the saved app logo as myAppLogo.<ext> in
                                             // the shared folder.
                                             DownloadImageName = "myAppLogo";
                                             if (myLogoUrl != null && !TextUtils.isEmpty(myLogoUrl)) {
                                                 imgAvtar.setVisibility(View.GONE);
                                                 labelClickHere.setVisibility(View.GONE);
                                                 new fileDownlaod().execute(myLogoUrl);
                                                 isImagePick = true;
                                                 displayContent();

                                             } else {
                                                 imgAvtar.setVisibility(View.VISIBLE);
                                                 labelClickHere.setVisibility(View.VISIBLE);
                                             }
                                         }
                                     } else if (common.getCode() == 801) {
                                         // Logs out with the server's own message, while code 105
                                         // uses a fixed session-expired string.
                                         Config.LogOut(MyAppLogo.this, common.getMessage());
                                     } else if (common.getCode() == 301) {
                                         Config.intentToPackageRestriction(MyAppLogo.this);
                                     } else if (common.getCode() == 105) {
                                         Config.LogOut(MyAppLogo.this, getString(R.string.session_expired_please_login_again));
                                     } else {
                                         Config.showDialog(getResources().getString(R.string.title_failed), MyAppLogo.this, common.getMessage());
                                     }
                                 } else {
                                     Config.showDialog(getResources().getString(R.string.title_failed), MyAppLogo.this, "Oops!! Something went wrong, please try again...");
                                 }
                             }

                             @Override
                             public void onFailure(Call<Common> call, Throwable t) {
                                 if (pd.isShowing()) {
                                     pd.dismiss();
                                 }
                                 Config.showDialog(getResources().getString(R.string.title_validation), MyAppLogo.this, "Oops!! Something went wrong, please try again...");
                             }
                         }
            );
        } else {
            showAlertForInternet();
        }

    }

    /**
     * Downloads one URL into the logo folder and makes it Contentfile, then shows it. It writes
     * the shared fields Contentfile and pdd, so two overlapping runs overwrite each other's
     * result.
     */
    class fileDownlaod extends AsyncTask<String, String, String> {
        String stampPath = "";
        File file = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, and cannot be cancelled by the user.
            pdd = new ProgressDialog(MyAppLogo.this);
            pdd.setMessage(getResources().getString(R.string.txt_loading));
            pdd.setCancelable(false);
            if (!pdd.isShowing()) {
                pdd.show();
            }

        }

        /**
         * Runs off the main thread; the target name is built from DownloadImageName as read at
         * this moment, not when the task was created.
         */
        @Override
        protected String doInBackground(String... f_url) {

            File dir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The URL is wrapped in a File only to take its path, so the extension check below
            // sees the URL's last segment.
            File imageFile = new File(f_url[0]);
            Log.e(TAG, "ImageUrl = " + imageFile.getAbsolutePath());
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type=Config.getMimeTypeFromPath(imageFile.getPath());
            // Only the jpeg, jpg and png extensions produce a target file; for any other type file
            // stays null and nothing is downloaded.
            switch (type) {
                case "jpeg":
                    file = new File(dir, DownloadImageName + ".jpeg");
                    break;
                case "jpg":
                    file = new File(dir, DownloadImageName + ".jpg");
                    break;
                case "png":
                    file = new File(dir, DownloadImageName + ".png");
                    break;

            }
            if (file != null) {
                stampPath = file.getAbsolutePath();
                // Contentfile is switched to the target before the download finishes, so Save can
                // pick it up while the file is still being written.
                Contentfile = file;
                Log.e(TAG, "ImageFilePath = " + Contentfile.getAbsolutePath());
                FileDownloader.downloadFile(f_url[0], file);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pdd.isShowing()) {
                pdd.dismiss();
            }
            // The preview is only updated if the file exists after the download; otherwise the
            // dialog is closed and the screen is left as it was.
            if (Contentfile != null && Contentfile.exists()) {
                Log.e("pathExtention", Contentfile.getAbsolutePath().substring(Contentfile.getAbsolutePath().lastIndexOf(".")));
                isImagePick = true;
                displayContent();
                Bitmap myBitmap = BitmapFactory.decodeFile(Contentfile.getAbsolutePath());
                imgProduct.setImageBitmap(myBitmap);
            }

        }
    }

    /**
     * Posts the logo with IsDisplayOrganisationLogo. Callers must ensure that Contentfile is not
     * null, because its path is read right away.
     */
    private void uploadMyAppLogo() {
        if (Config.isConnectedToInternet(MyAppLogo.this)) {
            pd = new ProgressDialog(MyAppLogo.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            File dest = new File(Contentfile.getAbsolutePath());
            String ext = Config.getMimeTypeFromPath(dest.getPath());
            Log.e(TAG, "ext: " + ext);
            MultipartBody.Part fileToUpload1;
            // When the file is missing on disk, an empty part named MyAppLogo with an empty file
            // name is sent instead, so the request still carries that field along with the flag.
            if (Contentfile.exists()) {
                fileToUpload1 = prepareFilePart("MyAppLogo", Contentfile);
            } else {
                RequestBody emptyRequestBody = RequestBody.create(
                        MediaType.parse("image/*"),  // MIME media type
                        "" // Empty content
                );
                fileToUpload1 = MultipartBody.Part.createFormData(
                        "MyAppLogo",
                        "",
                        emptyRequestBody
                );
            }
            Log.e(TAG, "Logo: "+fileToUpload1);
            Log.e(TAG, "UseExisting_upload = "+IsDisplayOrganisationLogo);
            Retrofit retrofit = RetroApiClient.getClient();
            RetroApiInterface apiInterface = retrofit.create(RetroApiInterface.class);
            // Credentials come from shared preferences in the same order as in getMyAppLogo, with
            // the flag and the file part added.
            Call<Common> call = apiInterface.saveMYAppLogo(Config.getSharedPreferences(MyAppLogo.this, "accessToken"),
                    Config.getSharedPreferences(MyAppLogo.this, "OrganisationID"),
                    Config.getSharedPreferences(MyAppLogo.this, "UserId"),
                    IsDisplayOrganisationLogo,
                    fileToUpload1);
            call.enqueue(new Callback<Common>() {
                             @Override
                             public void onResponse(Call<Common> call, Response<Common> response) {
                                 pd.dismiss();
                                 Common common = response.body();
                                 Log.e(TAG, "uploadMyAppLogo: " + new Gson().toJson(response.body()));
                                 if (common != null) {
                                     if (common.getCode() == 100) {
                                         String message = common.getMessage();
                                         String title = getResources().getString(R.string.title_success);

                                         // On success, closing the dialog leaves the screen.
                                         Config.showValidationDialog(message, title, MyAppLogo.this, () -> onBackPressed());

                                     } else if (common.getCode() == 801) {
                                         Config.LogOut(MyAppLogo.this, common.getMessage());
                                     } else if (common.getCode() == 301) {
                                         Config.intentToPackageRestriction(MyAppLogo.this);
                                     } else if (common.getCode() == 105) {
                                         Config.LogOut(MyAppLogo.this, getString(R.string.session_expired_please_login_again));
                                     } else {
                                         Config.showDialog(getResources().getString(R.string.title_failed), MyAppLogo.this, common.getMessage());
                                     }
                                 } else {
                                     Config.showDialog(getResources().getString(R.string.title_failed), MyAppLogo.this, "Oops!! Something went wrong, please try again...");
                                 }
                             }

                             @Override
                             public void onFailure(Call<Common> call, Throwable t) {
                                 pd.dismiss();
                                 Log.e(TAG, "uploadMyAppLogo: =" + t);
                                 Config.showDialog(getResources().getString(R.string.title_validation), MyAppLogo.this, "Oops!! Something went wrong, please try again...");
                             }
                         }
            );
        } else {
            showAlertForInternet();
        }
    }

    @Override
    protected void internetAvailable() {

    }

    private MultipartBody.Part prepareFilePart(String partName, File file) {
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("image/*"),  // MIME media type
                file // File to upload
        );
        // Create a MultipartBody.Part
        return MultipartBody.Part.createFormData(
                partName, // The name of the form field
                file.getName(), // The original file name
                requestFile // The RequestBody containing the file data
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles only the simple-permission request code; the permissions are checked one by one.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST:
                for (String permission : permissions) {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(MyAppLogo.this, permission);
                    // A denial that may still be asked again is only logged, and the loop moves on
                    // to the next permission.
                    if (showRationale) {
                        Log.e("Permission", "Deny");
                    } else {
                        // No rationale together with a permission that is still denied is treated
                        // as "never ask again", so the user is sent to the app's settings page.
                        int result = ActivityCompat.checkSelfPermission(MyAppLogo.this, permission);
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            Log.e("Permission", "Never ask again");
                            Config.showConfirmationDialog(getResources().getString(R.string.require_permission_message), getResources().getString(R.string.permission_title), MyAppLogo.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    Log.e("Permission", "goto setting permission");
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    // The result comes back to onActivityResult with
                                    // ANDROID_DEVICE_PERMISSION_REQUEST, which calls LoadData
                                    // again.
                                    startActivityForResult(intent, CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST);
                                }
                            });

                            // Stops after the first blocked permission, so only one settings
                            // dialog is shown.
                            return;
                        } else {
                            Log.e("Permission", "Allowed");
                            // pd is created only when getMyAppLogo starts a request, so null here
                            // means nothing has loaded yet; this keeps the load from running again
                            // for each granted permission after it has started.
                            if (pd == null){
                                LoadData();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * The single entry point for loading: from onCreate, after a grant, and after returning from
     * settings, always through the same permission check.
     */
    public void LoadData() {
        if (Config.checkAndroidDevicePermission(appPermissions, MyAppLogo.this)) {
            getMyAppLogo();
        }
    }
}
