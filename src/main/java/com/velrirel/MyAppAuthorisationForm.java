/*
 * Lets the user view, replace and submit an authorisation document, either an image or a PDF,
 * together with a required text detail. Once the device permissions pass, LoadData fetches the
 * saved detail; a returned URL is downloaded by fileDownlaod into a hidden folder under the app's
 * external Downloads directory. A new image comes from the Croperino chooser (request codes 1 and
 * 2) and a PDF from the system picker (code 4). onActivityResult writes or copies the choice into
 * that same folder and records it in Contentfile and isImagePick, and displayContent swaps the
 * preview and the upload button. Saving checks the text and the file, then posts them as a
 * multipart request.
 */
package com.velrirel;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.mikelau.croperino.Croperino;
import com.mikelau.croperino.CroperinoFileUtil;
import com.velrirel.FileDownloader.FileDownloader;
import com.velrirel.response.Common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, which provides the inherited showAlertForInternet and the
 * internetAvailable hook overridden below.
 */
public class MyAppAuthorisationForm extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.tv_upload_file)
    TextView tvUploadFile;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.layout_image)
    RelativeLayout layoutImage;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.edt_info)
    EditText edtInfo;
    @BindView(R.id.til_info)
    TextInputLayout tilInfo;
    /**
     * The one document this screen shows and uploads. It is set by setImageBitmap, by the PDF
     * branch of onActivityResult or by the download task, and is cleared by the close icon.
     */
    File Contentfile = null;
    /**
     * True whenever a document is held, PDFs included. displayContent reads it to pick between the
     * preview and the upload button.
     */
    boolean isImagePick = false;
    /**
     * pd belongs to the two API calls and pdd to the download task. A null pd also tells
     * onRequestPermissionsResult that no API call has yet been made.
     */
    ProgressDialog pd, pdd;
    /**
     * Checked before the first load and again before the image chooser opens.
     */
    private String[] appPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA

    };
    /**
     * One timestamp shared by every button and dialog row, so any tap within 700 ms of the last
     * accepted tap is dropped, even on a different control.
     */
    private long lastClickTime = 0;
    String imageUrl = "";
    String TAG = "MyAppAuthorisationForm";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organisation_authorisation);
        // ButterKnife fills the annotated fields. The toolbar is then looked up again, and the
        // local toolbarTitle below hides the bound field of the same name.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so the custom toolbar_title TextView can show the screen
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getResources().getString(R.string.app_store_authorisation));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Fetches only if the permission check passes. Otherwise the fetch is retried from the
        // permission result or on return from the settings screen.
        LoadData();
        edtInfo.addTextChangedListener(new TextWatcher() {

            // With text present the layout shows its floating label; when empty the label is
            // cleared and the placeholder goes on the EditText instead.
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    tilInfo.setHint(getString(R.string.authorisation_detail));
                } else {
                    tilInfo.setHint("");
                    edtInfo.setHint(R.string.enter_authorisation_detail);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is treated as back, since the up arrow is the only item this screen
        // enables.
        onBackPressed();
        return true;
    }

    @OnClick({R.id.btn_save, R.id.btn_upload, R.id.img_close, R.id.layout_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Debounce example: an accepted tap at 1000 ms and another at 1500 ms gives 500 <
                // 700, so the second is ignored and lastClickTime stays 1000; a tap at 1700 then
                // passes.
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                uploadContent();
                break;
            case R.id.btn_upload:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                showUpdateDeleteSegmentDialog();
                break;
            case R.id.img_close:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Drops the selection only; the file already written to the folder stays on disk.
                // displayContent then brings back the upload button.
                Contentfile = null;
                isImagePick = false;
                displayContent();
                break;
            case R.id.layout_upload:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if (Contentfile != null) {
                    if (!TextUtils.isEmpty((Contentfile.getAbsolutePath()))) {
                        // The value from getMimeTypeFromPath is used as a file extension and
                        // compared with "pdf".
                        String ext = Config.getMimeTypeFromPath(Contentfile.getPath());
                        Log.e(TAG, "file download: ext: " + ext);
                        if (ext.equalsIgnoreCase("pdf")) {
                            if (Contentfile != null) {
                                if (!TextUtils.isEmpty((Contentfile.getAbsolutePath()))) {
                                    Intent pdfIntent = new Intent(this, FullPdfActivity.class);
                                    pdfIntent.putExtra("ImageUrl", Contentfile.getAbsolutePath());
                                    startActivity(pdfIntent);

                                }
                            }
                        } else {
                            if (Contentfile != null) {
                                if (!TextUtils.isEmpty((Contentfile.getAbsolutePath()))) {
                                    Uri photoURI = Uri.fromFile(Contentfile);
                                    Intent fullImageIntent = new Intent(this, FullImageActivity.class);
                                    fullImageIntent.putExtra("ImageUrl", photoURI.toString());
                                    startActivity(fullImageIntent);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Reuses a general three-row dialog layout. The first row starts the image chooser, the second
     * starts the PDF picker, and the third row is hidden, so its "edit" text is never seen.
     */
    private void showUpdateDeleteSegmentDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imgDialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        TextView txtDialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        TextView txtOption1 = dialog.findViewById(R.id.txt_option_1);
        TextView txtOption2 = dialog.findViewById(R.id.txt_option_2);
        TextView txtOption3 = dialog.findViewById(R.id.txt_option_3);
        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout uniquNumber_layout = dialog.findViewById(R.id.rel_uniqueNumber);
        uniquNumber_layout.setVisibility(View.GONE);
        imgDialogIcon.setImageResource(R.drawable.ic_option);
        txtDialogTitle.setText(getString(R.string.options));
        txtOption1.setText(R.string.txt_image);
        txtOption2.setText(R.string.txt_pdf);
        txtOption3.setText(R.string.edit);
        rel_profiles.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // The dialog is dismissed only while the activity is alive, so a finishing window is
            // not touched.
            if (!isFinishing()) {
                dialog.dismiss();
            }
            // The chooser opens only when the permission check returns true; otherwise this tap
            // does nothing more.
            if (Config.checkAndroidDevicePermission(appPermissions, MyAppAuthorisationForm.this)) {
                prepareChooser();

            }
        });
        rel_mobileNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (!isFinishing()) {
                dialog.dismiss();
            }
            Intent pdfintent = new Intent();
            pdfintent.setAction(Intent.ACTION_GET_CONTENT);
            pdfintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfintent.setType("application/pdf");
            // Request code 4 brings the picked PDF back to the case 4 branch of onActivityResult.
            startActivityForResult(pdfintent, 4);
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Exactly one of two states shows: the preview with its close icon, or the upload button
     * alone.
     */
    void displayContent() {
        imgClose.setVisibility(isImagePick ? View.VISIBLE : View.GONE);
        layoutImage.setVisibility(isImagePick ? View.VISIBLE : View.GONE);
        btnUpload.setVisibility(isImagePick ? View.GONE : View.VISIBLE);
    }

    private void prepareChooser() {
        // The "IsPickImage" flag is saved to shared preferences just before the chooser is
        // launched.
        Config.saveSharedPreferences(this, "IsPickImage", "1");
        // Camera and gallery results come back as codes 1 and 2 below, and both are read from
        // CroperinoFileUtil's temp file.
        Croperino.prepareChooser(this, "Capture photo...", ContextCompat.getColor(this, android.R.color.background_dark));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // You are given the requestCode that you registered with to start the activity.
        // For normal camera capture, we require resultCode == Activity.RESULT_OK.
        // This means that we got the image captured successfully, and we can now use our cropping functionality.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("permission_back", "" + requestCode);
        // Both settings codes mean the user came back from the system settings screen, so the
        // permission check and fetch run again.
        switch (requestCode) {
            case CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST:
                Log.e("Permission", "back from setting android");
                LoadData();
                break;
            case CommonConstant.ANDROID_11_PERMISSION_REQUEST:
                Log.e("Permission", "back from setting android11 ");
                LoadData();
                break;

            case 1:
                if (resultCode == RESULT_OK) {
                    // This first decode only checks that the temp file is a readable image; a null
                    // result shows the failure dialog instead.
                    Bitmap bMap = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    if (bMap != null) {
                        File file = new File(CroperinoFileUtil.getmFileTemp().getPath());
                        long size = file.length();  // Get size and file object
                        // Integer division rounds down to whole MB. For example, 15,000,000 bytes
                        // / 1,048,576 gives 14, and any file under 1 MB gives 0.
                        long fileSizeInMB = size / (1024 * 1024);
                        Log.e(TAG, "image size in mb: " + fileSizeInMB);
                        Log.e(TAG, "image path: " + file.getAbsolutePath());
                        Bitmap immagex = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());

                        int width = immagex.getWidth();
                        int height = immagex.getHeight();
                        double aspectRatio = (double) height / (double) width;
                        // Only images over 10 MB are shrunk, to a small fixed size. Portrait keeps
                        // height 150, so 3000x4000 (ratio 1.333) becomes 112x150; landscape or
                        // square keeps width 200, so 4000x3000 (ratio 0.75) becomes 200x150.
                        if (fileSizeInMB > 10) {
                            if (height > width) {
                                int newwidth = (int) (150 / aspectRatio);
                                immagex = Bitmap.createScaledBitmap(immagex,
                                        newwidth, 150, true);

                            } else {
                                int newheight = (int) (200 * aspectRatio);
                                immagex = Bitmap.createScaledBitmap(immagex,
                                        200, newheight, true);
                            }
                        }
                        // The original size in MB is passed on as well, because it sets the JPEG
                        // quality in setImageBitmap.
                        setImageBitmap(immagex, fileSizeInMB, file);

                    } else {
                        Config.showDialog("Failure", MyAppAuthorisationForm.this, "File not found.");
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // Copies the gallery pick into Croperino's temp file, so the rest of this
                    // branch reads the same path as the camera branch.
                    CroperinoFileUtil.newGalleryFile(data, MyAppAuthorisationForm.this);
                    File file = new File(CroperinoFileUtil.getmFileTemp().getPath());
                    long size = file.length();  // Get size and file object
                    long fileSizeInMB = size / (1024 * 1024);
                    Log.e(TAG, "image size in mb: " + fileSizeInMB);
                    Log.e(TAG, "image path: " + file.getAbsolutePath());
                    Bitmap immagex = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    // An undecodable file stops here with the failure dialog, before its width and
                    // height are read.
                    if (immagex == null) {
                        Config.showDialog("Failure", MyAppAuthorisationForm.this, "File not found.");
                        break;
                    }

                    int width = immagex.getWidth();
                    int height = immagex.getHeight();

                    double aspectRatio = (double) height / (double) width;


                    // Same scaling rule as the camera branch: above 10 MB, portrait is set to 150
                    // high and anything else to 200 wide.
                    if (fileSizeInMB > 10) {
                        if (height > width) {
                            int newwidth = (int) (150 / aspectRatio);

                            immagex = Bitmap.createScaledBitmap(immagex,
                                    newwidth, 150, true);

                        } else {
                            int newheight = (int) (200 * aspectRatio);
                            immagex = Bitmap.createScaledBitmap(immagex,
                                    200, newheight, true);
                        }
                    }

                    setImageBitmap(immagex, fileSizeInMB, file);
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        Log.e(TAG, "REQUEST_PDF: " + uri);
                        // Copies the picked PDF into the app folder and returns the copy's path,
                        // so the size checks and later uploads use the local copy.
                        String uriString = getFilePathFromURI(MyAppAuthorisationForm.this, uri);
                        File myFile = new File(uriString);
                        long fileSizeInMB = myFile.length() / (1024 * 1024);
                        // A length of zero covers a copy that failed, because copy deletes the
                        // target file whenever it cannot finish.
                        if (myFile.length() == 0) {
                            Config.showDialog("Failure", MyAppAuthorisationForm.this, "File not found.");
                        } else if (fileSizeInMB < 20) {
                            Contentfile = new File(uriString);
                            Log.e(TAG, "pdf getPath=" + Contentfile.getPath());
                            Log.e(TAG, "pdf getAbsolutePath: " + Contentfile.getAbsolutePath());
                            tvUploadFile.setText(Contentfile.getName());
                            isImagePick = true;
                            displayContent();
                        } else {
                            Config.showDialog(getString(R.string.title_validation), MyAppAuthorisationForm.this, getString(R.string.please_select_pdf_file_below_size));

                        }
                    }
                }
                break;
        }
    }

    /**
     * Encodes the bitmap into the hidden folder under a fixed name and makes that file the current
     * document. Every step sits in one try, so any exception is only logged and leaves the earlier
     * selection and UI as they were.
     */
    private void setImageBitmap(Bitmap bitmap, long fileSizeInMB, File data) {
        if (bitmap != null) {
            try {
                // The folder sits inside the app's own external Downloads directory. The download
                // task and the PDF copy use this same folder.
                File folder = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
                if (!folder.exists())
                    folder.mkdirs();
                //Save the cropped image
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                Log.e(TAG, "compressed image size in mb: " + fileSizeInMB);

                File destination = null;

                // The output format follows the source file's extension: jpeg, jpg or png.
                String extention = Config.getMimeTypeFromPath(data.getPath());
                switch ((extention)) {
                    case "jpeg":
                        // Sources of 1 MB or more are saved as JPEG at quality 40; smaller ones at
                        // 100.
                        if (fileSizeInMB >= 1) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                        } else {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        }
                        // jpg and jpeg both end up as authorisation_document.jpeg. The download
                        // task uses the same name, so each new pick or download replaces the last
                        // one.
                        destination = new File(folder.getPath(),
                                "authorisation_document.jpeg");
                        break;
                    case "jpg":
                        if (fileSizeInMB >= 1) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                        } else {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        }

                        destination = new File(folder.getPath(),
                                "authorisation_document.jpeg");
                        break;
                    case "png":
                        // PNG is lossless, so the quality value 80 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, bytes);
                        destination = new File(folder.getPath(),
                                "authorisation_document.png");
                        break;
                }

                byte[] thebytes = bytes.toByteArray();
                // Replace any earlier file
                if (destination.exists()) {
                    destination.delete();
                }
                destination.createNewFile();
                Contentfile = destination;
                Log.e("In FrgmtAccPan", "In OnActResult File path : " + destination.getPath());

                FileOutputStream fo = new FileOutputStream(destination);
                fo.write(thebytes);
                fo.flush();
                fo.close();
                // The UI switches to the preview only after the bytes are written and the stream
                // is closed.
                isImagePick = true;
                displayContent();
                tvUploadFile.setText(Contentfile.getName());
            } catch (Exception e) {
                Log.e(TAG, "setImageBitmap: " + e);
            }
        }
    }

    /**
     * Checks the text first, then the file, and shows one validation dialog for the first rule
     * that fails. Those dialogs' OK handlers do nothing.
     */
    private void uploadContent() {
        String message = edtInfo.getText().toString();
        if (message != null && !TextUtils.isEmpty(message)) {
            if (Contentfile != null) {
                saveMyAppDocumentDetail();
            } else {
                Config.showValidationDialog(getResources().getString(R.string.msg_please_select_image_or_file), getResources().getString(R.string.title_validation), this, new Config.OkButtonClicklistner() {
                    @Override
                    public void OkButtonClick() {

                    }
                });
            }
        } else {
            Config.showValidationDialog(getResources().getString(R.string.msg_please_enter_authorisation_detail), getResources().getString(R.string.title_validation), this, new Config.OkButtonClicklistner() {
                @Override
                public void OkButtonClick() {

                }
            });
        }
    }

    /**
     * Fetches the saved text and document URL. Code 100 fills the form; 801 and 105 log the user
     * out; 301 opens the package restriction screen; any other code shows the server message. A
     * null body or a failed call shows a generic error.
     */
    private void getAuthorisationFormDetail() {
        if (Config.isConnectedToInternet(this)) {

            // A fresh non-cancelable progress dialog is made for each call, so the user cannot act
            // on the form while it loads.
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            if (!pd.isShowing())
                pd.show();
            RetroApiClient retroApiClient = new RetroApiClient();
            RetroApiInterface retroApiInterface = retroApiClient.getClient().create(RetroApiInterface.class);
            // The access token, organisation and user IDs are read from shared preferences on
            // every call.
            Call<Common> call = retroApiInterface.getMyAppReleaseAuthorisation(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    if (pd.isShowing())
                        pd.dismiss();
                    Common mainpojo = response.body();
                    Log.e(TAG, "myAppAuthorisation: " + new Gson().toJson(response.body()));
                    if (mainpojo != null) {
                        if (mainpojo.getCode() == 100) {
                            // Cleared on each successful reply so that an earlier URL is never
                            // downloaded again.
                            imageUrl = "";
                            if (mainpojo.getMyAppDetails() != null) {
                                // The form is shown only when the reply includes details.
                                layoutMain.setVisibility(View.VISIBLE);
                                if (mainpojo.getMyAppDetails().getMyAppReleaseAuthorizationURL() != null && !TextUtils.isEmpty(mainpojo.getMyAppDetails().getMyAppReleaseAuthorizationURL())) {
                                    imageUrl = mainpojo.getMyAppDetails().getMyAppReleaseAuthorizationURL();
                                }
                            }

                            // Fills the text box only when the saved text is non-empty, so typed
                            // input is never replaced with blank text.
                            if (mainpojo.getMyAppDetails() != null && mainpojo.getMyAppDetails().getMyAppAuthorizationText() != null && !TextUtils.isEmpty(mainpojo.getMyAppDetails().getMyAppAuthorizationText())) {
                                edtInfo.setText(mainpojo.getMyAppDetails().getMyAppAuthorizationText());
                            }

                            if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                                if (pd.isShowing())
                                    pd.dismiss();

                                // The download runs asynchronously, while the preview turns on
                                // right away. The file name fills in later, in onPostExecute.
                                new fileDownlaod().execute(imageUrl);
                                isImagePick = true;
                                displayContent();
                            } else {
                                isImagePick = false;
                                displayContent();

                            }
                        } else if (mainpojo.getCode() == 801) {
                            Config.LogOut(MyAppAuthorisationForm.this, mainpojo.getMessage());
                        } else if (mainpojo.getCode() == 301) {
                            Config.intentToPackageRestriction(MyAppAuthorisationForm.this);
                        } else if (mainpojo.getCode() == 105) {
                            Config.LogOut(MyAppAuthorisationForm.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), MyAppAuthorisationForm.this, mainpojo.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), MyAppAuthorisationForm.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    if (pd.isShowing())
                        pd.dismiss();

                    Config.showDialog(getResources().getString(R.string.title_validation), MyAppAuthorisationForm.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else showAlertForInternet();
    }

    /**
     * Downloads the saved document into the hidden folder on a background thread, with a blocking
     * progress dialog kept in pdd.
     */
    class fileDownlaod extends AsyncTask<String, String, String> {
        String stampPath = "";
        File file = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdd = new ProgressDialog(MyAppAuthorisationForm.this);
            pdd.setMessage(getResources().getString(R.string.txt_loading));
            pdd.setCancelable(false);
            if (!pdd.isShowing())
                pdd.show();

        }


        @Override
        protected String doInBackground(String... strings) {
            File folder = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
            if (!folder.exists())
                folder.mkdir();
            File imagesDir = folder;
            // The extension is taken from the URL. Anything other than png, jpg, jpeg or pdf
            // leaves file null, so no download starts and Contentfile is left alone.
            String ext = Config.getMimeTypeFromPath(new File(strings[0]).getPath());
            Log.e(TAG, "file download: ext: " + ext);
            switch (ext) {
                case "png":
                    file = new File(imagesDir, "authorisation_document.png");
                    break;
                case "jpg":
                case "jpeg":
                    file = new File(imagesDir, "authorisation_document.jpeg");
                    break;
                case "pdf":
                    file = new File(imagesDir, "authorisation_document.pdf");
                    break;
            }
            if (file != null) {
                stampPath = file.getAbsolutePath();
                // Contentfile is set on the background thread before the download, so it already
                // points at the target path while the bytes are still arriving.
                Contentfile = file;
                FileDownloader.downloadFile(strings[0], file);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (pdd.isShowing())
                pdd.dismiss();
            // The file name and preview update only when the target file exists once the task
            // ends.
            if (Contentfile != null && Contentfile.exists()) {
                // Logs the extension, taken from the last dot in the path onward.
                Log.e("pathExtention", "" + Contentfile.getAbsolutePath().substring(Contentfile.getAbsolutePath().lastIndexOf(".")));
                tvUploadFile.setText(Contentfile.getName());
                isImagePick = true;
                displayContent();
            }
        }
    }

    private MultipartBody.Part prepareFilePart(String partName, File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Uploads the text and the document under the form field "MyAppReleaseAuthorization". It
     * handles reply codes the same way as the fetch, and on success the dialog's OK button closes
     * the screen.
     */
    private void saveMyAppDocumentDetail() {
        if (Config.isConnectedToInternet(this)) {

            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            String message = edtInfo.getText().toString();
            // uploadContent only calls this method with a non-null Contentfile, so building this
            // path is safe here.
            File ImageFile = new File(Contentfile.getAbsolutePath());
            MimeTypeMap.getSingleton();
            MultipartBody.Part aadharfrontpart;
            String ext = Config.getMimeTypeFromPath(ImageFile.getPath());
            Log.e(TAG, "ext: " + ext + " pdf path=" + Contentfile.getPath());
            // If the file is gone from disk, an empty part with a blank file name is sent instead.
            // Its media type is PDF or image according to the extension.
            if (Contentfile.exists()) {
                aadharfrontpart = prepareFilePart("MyAppReleaseAuthorization", Contentfile);
            } else {
                aadharfrontpart = MultipartBody.Part.createFormData("MyAppReleaseAuthorization", "",
                        ext.equalsIgnoreCase("pdf") ? RequestBody.create(MediaType.parse("application/pdf"), "") :
                                RequestBody.create(MediaType.parse("image/*"), ""));
            }
            Log.e(TAG, "Logo: " + aadharfrontpart);
            RetroApiClient retroApiClient = new RetroApiClient();
            RetroApiInterface retroApiInterface = retroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = retroApiInterface.saveMYAppAuthorisationDetail(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), message, aadharfrontpart);

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    if (pd.isShowing())
                        pd.dismiss();
                    Common mainpojo = response.body();
                    Log.e(TAG, "organisationTiming: " + new Gson().toJson(response.body()));

                    if (mainpojo != null) {
                        if (mainpojo.getCode() == 100) {
                            Config.showValidationDialog(mainpojo.getMessage(), getResources().getString(R.string.title_success), MyAppAuthorisationForm.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    // After a successful save, the OK button returns to the
                                    // previous screen.
                                    onBackPressed();
                                }
                            });
                        } else if (mainpojo.getCode() == 801) {
                            Config.LogOut(MyAppAuthorisationForm.this, mainpojo.getMessage());
                        } else if (mainpojo.getCode() == 301) {
                            Config.intentToPackageRestriction(MyAppAuthorisationForm.this);
                        } else if (mainpojo.getCode() == 105) {
                            Config.LogOut(MyAppAuthorisationForm.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), MyAppAuthorisationForm.this, mainpojo.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), MyAppAuthorisationForm.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    if (pd.isShowing())
                        pd.dismiss();

                    Config.showDialog(getResources().getString(R.string.title_validation), MyAppAuthorisationForm.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else showAlertForInternet();
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Names the copy after the last segment of the URI path, adds ".pdf" if that text is missing,
     * and strips every colon. The content is then copied into the hidden folder. For example, a
     * path ending "/a:b" becomes "ab.pdf".
     */
    public String getFilePathFromURI(Context context, Uri contentUri) {
        Log.e("product menu", "ext: " + MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(contentUri)));
        String name = getFileName(contentUri);
        if (!name.contains(".pdf")) {
            name = name + ".pdf";
        }
        name = name.replaceAll(":", "");
        Log.e(TAG, "name: " + name);
        File folder = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
        if (!folder.exists()) {
            File wallpaperDirectory = new File(folder + "");
            wallpaperDirectory.mkdirs();
        }
        // Because ".pdf" is always added above, the name is never empty here, so the copy is
        // always attempted.
        if (!TextUtils.isEmpty(name)) {
            File copyFile = new File(folder + File.separator + name);
            copy(context, contentUri, copyFile);
            return copyFile.getAbsolutePath();
        }

        return null;
    }

    /**
     * Returns the text after the last '/' in the URI path. It returns null for a null URI or for a
     * path with no slash.
     */
    public static String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    /**
     * Copies the content URI into dstFile. If the source cannot be opened or any step throws, the
     * target is deleted, so a partial file is never left as a valid one.
     */
    public static void copy(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            if (inputStream == null) {
                dstFile.delete();
                return;
            }
            OutputStream outputStream = new FileOutputStream(dstFile);
            copystream(inputStream, outputStream);
            // copystream has already closed both streams in its finally block, so these closes are
            // repeats.
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            dstFile.delete();
        }
    }

    /**
     * Copies in BUFFER_SIZE chunks and returns the number of bytes copied. Both streams are always
     * closed in finally, and errors from closing are only logged.
     */
    public static int copystream(InputStream input, OutputStream output) throws Exception {
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);
        int count = 0, n;
        try {
            while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, n);
                count += n;
            }
            out.flush();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                Log.e(e.getMessage(), String.valueOf(e));
            }
            try {
                in.close();
            } catch (IOException e) {
                Log.e(e.getMessage(), String.valueOf(e));
            }
        }
        return count;
    }

    /**
     * 2 KB, used both as the read buffer and as the size of each buffered stream's buffer.
     */
    private static final int BUFFER_SIZE = 2 * 1024;

    /**
     * Walks the requested permissions in order. A permission that still allows a rationale is only
     * logged; a granted one triggers the first load; one denied with no rationale means the user
     * chose never to be asked again, so a dialog offers the settings screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST:
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

                        //denied
                        Log.e("Permission", "Deny");

                    } else {
                        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                            //allowed
                            Log.e("Permission", "Allowed");
                            // pd is null until an API call first creates it, so this starts the
                            // fetch only if no call has been made yet.
                            if (pd == null) {
                                LoadData();
                            }
                        } else {
                            //set to never ask again
                            Log.e("Permission", "Never ask again");
                            Config.showConfirmationDialog(getResources().getString(R.string.require_permission_message), getResources().getString(R.string.permission_title), MyAppAuthorisationForm.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    Log.e("Permission", "goto setting permission");
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    // Returning from settings reaches the
                                    // ANDROID_DEVICE_PERMISSION_REQUEST case in onActivityResult,
                                    // which runs LoadData again.
                                    startActivityForResult(intent, CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST);
                                }
                            });
                            // Leaves the loop so that only one settings dialog appears, even if
                            // several permissions are blocked.
                            return;
                        }
                    }
                }
                break;
        }
    }

    /**
     * The only way into the fetch: getAuthorisationFormDetail runs only when every permission in
     * appPermissions passes the check.
     */
    public void LoadData() {
        if (Config.checkAndroidDevicePermission(appPermissions, MyAppAuthorisationForm.this)) {
            getAuthorisationFormDetail();
        }
    }
}
