/*
 * Shows, replaces and deletes a branch's single product-menu file against a Retrofit backend. The
 * file may be a JPEG/PNG image or a PDF. On start, LoadData checks device permissions and fetches
 * the current menu. When a file URL comes back, the inner AsyncTask downloads it to a fixed name
 * under the app's external Downloads/.RewardStamp folder and shows it in an ImageView or a
 * PDFView. Picking a new image through Croperino, or a PDF through the system picker, copies or
 * re-encodes it into that same folder, stores it in Contentfile, asks for confirmation and uploads
 * it as a multipart part. Contentfile, isImagePick, imageUrl and OrganisationFileID are shared
 * state that each step updates for the next.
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
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.Button;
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

import com.github.barteksc.pdfviewer.PDFView;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrganisationProductMenu extends BaseActivity {

    /**
     * Tag used by the Log calls throughout the class.
     */
    String TAG = "OrganisationProductMenu";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.img_pdf)
    ImageView imgPdf;

    @BindView(R.id.img_product)
    ImageView imgProduct;

    @BindView(R.id.img_avtar)
    ImageView imgAvtar;

    @BindView(R.id.layout_button)
    LinearLayout layoutButton;

    @BindView(R.id.btn_upload)
    Button btnUpload;

    @BindView(R.id.btn_delete)
    TextView btnDelete;

    @BindView(R.id.txt_no_record_found)
    TextView txtNoRecordFound;

    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    @BindView(R.id.layout_notes)
    LinearLayout layoutNotes;


    @BindView(R.id.pdfView)
    PDFView pdfView;

    /**
     * pd covers the three API calls and is replaced each time one starts; pdd belongs to the
     * download task. pd stays null until a fetch creates its dialog, which
     * onRequestPermissionsResult relies on.
     */
    ProgressDialog pd, pdd;
    String title;
    /**
     * Shared by every click handler and both dialog rows: a tap less than 700 ms after the last
     * accepted tap is dropped. Example: taps at 1000 ms and 1500 ms keep only the first, while a
     * third tap at 1800 ms passes because 1800 - 1000 = 800.
     */
    private long lastClickTime = 0;
    /**
     * Branch whose menu is loaded, uploaded and deleted; read once from the launching intent, 0
     * when the extra is absent, and sent as a string in every request.
     */
    int BranchID = 0;
    /**
     * URL of the menu file currently stored on the server. It is reset to empty on each successful
     * fetch and set only when the response carries a non-empty URL. Cancelling the upload
     * confirmation uses it to choose between restoring the server copy and clearing the screen.
     */
    String imageUrl = "";
    /**
     * Identifier of the server file, taken from the same response as imageUrl and sent by the
     * delete call; it stays 0 until a fetch returns a file.
     */
    int OrganisationFileID = 0;
    /**
     * Both checkAndRequestPermission and Config.checkAndroidDevicePermission receive this array,
     * so changing it changes what gates the initial load and every pick.
     */
    private String[] appPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private static final int PICK_PDF_FILE = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organisation_product_menu);
        // Binding comes first so the @BindView fields, including btnDelete used below, are set
        // before use; the toolbar is then looked up again and its title view taken directly from
        // it.
        ButterKnife.bind(this);


        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // ORs the underline flag into the existing paint flags instead of replacing them, so other
        // text flags survive.
        btnDelete.setPaintFlags(btnDelete.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        btnDelete.setTextColor(getResources().getColor(R.color.red));
        // This local title shadows the field; when the extra is missing or empty the toolbar keeps
        // its layout text.
        String title = getIntent().getStringExtra("extra_business_update_info_title");
        if (title != null && !TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }

        // Read before LoadData because every request built from it sends this id.
        BranchID = getIntent().getIntExtra("extra_branch_id", 0);

        // LoadData fetches only once Config.checkAndroidDevicePermission accepts appPermissions;
        // onRequestPermissionsResult and the settings results in onActivityResult call it again.
        LoadData();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the home/up arrow enabled in onCreate, is handled as back, and
        // true marks the event consumed.
        onBackPressed();
        return true;
    }

    @OnClick({R.id.img_product, R.id.img_avtar, R.id.btn_upload, R.id.btn_delete, R.id.img_pdf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_product:

                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Contentfile is null after an upload is cancelled with no server file, so the
                // null test must come before reading its path.
                if (Contentfile != null && !TextUtils.isEmpty(Contentfile.getAbsolutePath())) {
                    Uri prifileImage = Uri.fromFile(Contentfile);
                    Intent inImage = new Intent(OrganisationProductMenu.this, FullImageActivity.class);
                    inImage.putExtra("ImageUrl", prifileImage.toString());
                    startActivity(inImage);
                }
                break;
            case R.id.img_pdf:

                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                if (Contentfile != null && !TextUtils.isEmpty(Contentfile.getAbsolutePath())) {

                    Intent intent = new Intent(OrganisationProductMenu.this, FullPdfActivity.class);
                    intent.putExtra("ImageUrl", Contentfile.getAbsolutePath());
                    startActivity(intent);
                }

                break;
            // The upload button and the placeholder image open the same options dialog.
            case R.id.btn_upload:
            case R.id.img_avtar:

                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                showUpdateDeleteSegmentDialog();
                break;

            case R.id.btn_delete:

                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Deletion runs only after the user confirms; deleteOrganisationProduct then sends
                // the OrganisationFileID from the last successful fetch.
                Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_to_delete), getString(R.string.txt_confirmation), this, new Config.OkButtonClicklistner() {
                    @Override
                    public void OkButtonClick() {
                        deleteOrganisationProduct();
                    }
                });


                break;

        }
    }

    /**
     * Builds the options dialog from a shared layout and hides its third row, leaving two choices:
     * the image row starts the Croperino chooser and the PDF row starts a system content picker.
     * Both rows dismiss the dialog and then continue only if every permission in appPermissions is
     * already granted. Otherwise checkAndRequestPermission requests the missing ones, and the user
     * must tap again after granting.
     */
    private void showUpdateDeleteSegmentDialog() {
        final Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.new_customer_dialog);
        // Transparent window background so the layout's own shape shows without the default dialog
        // frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imgDiaogicon = mDialog.findViewById(R.id.img_dialogIcon);
        TextView txtTitle = mDialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = mDialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = mDialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = mDialog.findViewById(R.id.txt_option_3);
        RelativeLayout rel_mobileNumber = mDialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_profiles = mDialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_uniqueNumber = mDialog.findViewById(R.id.rel_uniqueNumber);

        rel_uniqueNumber.setVisibility(View.GONE);
        imgDiaogicon.setImageResource(R.drawable.ic_option);
        txtTitle.setText(getString(R.string.options));
        txt_option_1.setText(R.string.txt_image);
        txt_option_2.setText(R.string.txt_pdf);
        txt_option_3.setText(R.string.edit);
        rel_profiles.setOnClickListener(v -> {

            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            // The isFinishing guards skip dismiss and show while the activity is closing, when
            // touching the window could fail.
            if (!isFinishing())
                mDialog.dismiss();

            // Because of short-circuit evaluation, Croperino's own storage check runs only after
            // this class's permission check has passed.
            if (checkAndRequestPermission() && CroperinoFileUtil.verifyStoragePermissions(this)) {
                Log.e(TAG, "verifyStoragePermissions: ");
                prepareChooser();
            }


        });
        rel_mobileNumber.setOnClickListener(v -> {

            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            if (!isFinishing())
                mDialog.dismiss();

            if (checkAndRequestPermission()) {
                // ACTION_GET_CONTENT is limited to application/pdf. The result returns to
                // onActivityResult with request code 4, where the chosen URI is copied into app
                // storage.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent.setType("application/pdf");
                startActivityForResult(intent, 4);
            }


        });

        if (!isFinishing())
            mDialog.show();
    }

    /**
     * Switches between the image and PDF views from isImagePick. The placeholder is hidden in both
     * branches, so callers must set isImagePick first for the right view to appear.
     */
    private void displayContent() {
        if (isImagePick) {
            imgProduct.setVisibility(View.VISIBLE);
            imgAvtar.setVisibility(View.GONE);
            pdfView.setVisibility(View.GONE);
        } else {
            imgProduct.setVisibility(View.GONE);
            imgAvtar.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
        }
    }

    private void prepareChooser() {
        // The "IsPickImage" preference is set to "1" before Croperino opens its chooser; its
        // results come back through onActivityResult.
        Config.saveSharedPreferences(this, "IsPickImage", "1");
        Croperino.prepareChooser(this, "Capture photo...", ContextCompat.getColor(this, android.R.color.background_dark));
    }


    /**
     * The local file currently shown and the one saveProduct uploads. It is replaced by the PDF
     * copy, the re-encoded image or the downloaded server file, and set to null when an upload is
     * cancelled with nothing on the server.
     */
    File Contentfile = new File("");
    /**
     * Last downloaded server image, redrawn when the user cancels an upload.
     */
    File OldContentfile = new File("");
    /**
     * True when Contentfile is an image and false for a PDF; displayContent reads it.
     */
    boolean isImagePick = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 and 2 carry image results read from Croperino's temporary file, code 4 the PDF
        // picker, and the two CommonConstant codes the return from the system settings screen. The
        // image and PDF cases act only on RESULT_OK.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {

                    // Runs with the previous isImagePick value; setImageBitmap calls
                    // displayContent again after setting it to true.
                    displayContent();

                    Bitmap myBittemp = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    if (myBittemp != null) {
                        File filess = new File(CroperinoFileUtil.getmFileTemp().getPath());
                        // Integer division truncates to whole megabytes, so only files of at least
                        // 11 MiB pass the "> 10" test below. Example: 10,900,000 bytes gives 10
                        // and keeps full size, while 12,000,000 bytes gives 11 and is scaled.
                        long imageMbSize = filess.length() / (1024 * 1024);
                        Log.e(TAG, "image size in mb: " + imageMbSize);
                        Log.e(TAG, "image path: " + filess.getAbsolutePath());


                        Bitmap bitmap = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                        int RES_SIZE = 200;
                        int RES_LOWEST_SIZE = 150;
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Portrait images get height 150 and a width scaled by the aspect ratio;
                        // all others get width 200 and a proportional height. Example: 3000x4000
                        // becomes (int)(150 / (4000.0/3000)) = 112 by 150; 4000x3000 becomes 200
                        // by (int)(3000.0/4000*200) = 150; a square image takes the else branch
                        // and becomes 200 by 200.
                        if (imageMbSize > 10) {
                            if (height > width) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (RES_LOWEST_SIZE / (Double.valueOf(Math.round(height)) / width)),
                                        RES_LOWEST_SIZE, true);
                            } else {
                                bitmap = Bitmap.createScaledBitmap(bitmap, RES_SIZE, (int) (Double.valueOf(Math.round(height)) / width * RES_SIZE), true);
                            }
                        }


                        // setImageBitmap uses the file only to read its extension, which selects
                        // the output format and name.
                        setImageBitmap(bitmap, filess);

                    } else {
                        Config.showDialog("Failure", OrganisationProductMenu.this, "File not found.");
                    }

                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {

                    displayContent();

                    // The temporary file is read only after CroperinoFileUtil.newGalleryFile has
                    // processed the returned intent, so the size and bitmap below belong to this
                    // result.
                    CroperinoFileUtil.newGalleryFile(data, this);

                    File filess = new File(CroperinoFileUtil.getmFileTemp().getPath());
                    long imageMbSize = filess.length() / (1024 * 1024);
                    Log.e(TAG, "image size in mb: " + imageMbSize);
                    Log.e(TAG, "image path: " + filess.getAbsolutePath());

                    Bitmap bitmap = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    // A failed decode shows the not-found dialog and leaves the case through
                    // break, before any scaling.
                    if (bitmap == null) {
                        Config.showDialog("Failure", OrganisationProductMenu.this, "File not found.");
                        break;
                    }
                    int RES_SIZE = 200;
                    int RES_LOWEST_SIZE = 150;
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();

                    if (imageMbSize > 10) {
                        if (height > width) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (RES_LOWEST_SIZE / (Double.valueOf(Math.round(height)) / width)),
                                    RES_LOWEST_SIZE, true);
                        } else {
                            bitmap = Bitmap.createScaledBitmap(bitmap, RES_SIZE, (int) (Double.valueOf(Math.round(height)) / width * RES_SIZE), true);
                        }
                    }

                    setImageBitmap(bitmap, filess);


                }
                break;


            case 4:

                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    Log.e(TAG, "REQUEST_PDF: " + uri);
                    // The URI is copied into app storage first, so the size checks and the later
                    // upload work on a real file path.
                    String pdfPath = getFilePathFromURI(this, uri);
                    File pdfFile = new File(pdfPath);
                    // Empty or missing copies are reported as not found, and anything of 20 whole
                    // MB or more is refused. Example: 20,971,519 bytes truncates to 19 and is
                    // accepted, while 20,971,520 bytes gives 20 and is refused.
                    long imageMbSize = pdfFile.length() / (1024 * 1024);
                    if (pdfFile.length() == 0) {
                        Config.showDialog("Failure", OrganisationProductMenu.this, "File not found.");
                    } else if (imageMbSize < 20) {
                        Contentfile = new File(pdfPath);
                        Log.e(TAG, "pdf getPath=" + Contentfile.getPath());
                        Log.e(TAG, "pdf getAbsolutePath: " + Contentfile.getAbsolutePath());
                        // isImagePick is cleared before displayContent so the PDF view appears;
                        // the upload confirmation then opens at once.
                        isImagePick = false;
                        displayContent();
                        uplodContent();
                    } else {
                        Config.showDialog(getString(R.string.title_validation), this, getString(R.string.please_select_pdf_file_below_size));
                    }
                }
                break;

            // Both settings return codes just retry LoadData, since the user may have granted
            // permissions there.
            case CommonConstant.ANDROID_11_PERMISSION_REQUEST:
                Log.e("Permission", "back from setting android11 ");
                LoadData();
                break;

            case CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST:
                Log.e("Permission", "back from setting android");
                LoadData();
                break;
        }
    }

    /**
     * Re-encodes the bitmap into a fixed name under the app's external Downloads/.RewardStamp
     * folder, keyed on the source extension from Config.getMimeTypeFromPath. jpg and jpeg become
     * bpmenu.jpeg at JPEG quality 80, and png becomes bpmenu.png. The new file becomes
     * Contentfile, the view switches to the image, and the upload confirmation opens. Exceptions
     * are only logged.
     */
    private void setImageBitmap(Bitmap bitmap, File file) {
        if (bitmap != null) {
            try {
                File myDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                File files = null;
                String extention = Config.getMimeTypeFromPath(file.getPath());

                Log.e(TAG, "image extention: " + extention);

                // The quality argument has no effect for PNG, which is lossless.
                switch (extention) {
                    case "jpeg":
                    case "jpg":
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        files = new File(myDir.getPath(), "bpmenu.jpeg");
                        break;
                    case "png":
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
                        files = new File(myDir.getPath(), "bpmenu.png");
                        break;
                }


                byte[] byteArray = stream.toByteArray();
                // Each pick overwrites the same name: any earlier file is deleted and recreated
                // before the bytes are written.
                if (files.exists()) {
                    files.delete();
                }

                files.createNewFile();
                // Contentfile points at the new file before its bytes are written, so it names
                // this file even if the write throws.
                Contentfile = files;
                Log.e(TAG, "compressed image size in mb: " + Contentfile.getPath());
                FileOutputStream fos = new FileOutputStream(files);
                fos.write(byteArray);
                fos.flush();
                fos.close();

                long imageMbSize = files.length() / (1024 * 1024);
                Log.e(TAG, "compressed image size in mb: " + imageMbSize);

                isImagePick = true;
                displayContent();
                imgProduct.setImageBitmap(bitmap);
                uplodContent();
            } catch (Exception e) {
                Log.e(TAG, "setImageBitmap: " + e);
            }

        }
    }


    /**
     * Asks before sending. Confirm passes Contentfile to saveProduct, or shows a prompt when it is
     * null. Cancel undoes the pick: with a server file it switches back to the image view, redraws
     * OldContentfile and re-downloads imageUrl, which reassigns Contentfile. With no server file
     * it sets Contentfile to null and returns to the placeholder with the buttons hidden.
     */
    private void uplodContent() {

        Config.showConfirmationDialogWithCancel(getString(R.string.txt_are_you_sure_you_want_to_upload), getString(R.string.txt_confirmation), this, new Config.OkButtonWithCancelDialogClicklistner() {
            @Override
            public void OkButtonClick() {

                if (Contentfile != null) {

                    saveProduct();
                } else {

                    Config.showValidationDialog(getString(R.string.msg_please_select_image_or_file), getString(R.string.title_success), OrganisationProductMenu.this, new Config.OkButtonClicklistner() {
                        @Override
                        public void OkButtonClick() {

                        }
                    });

                }


            }

            @Override
            public void CancelButtonClick() {

                if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {


                    imgAvtar.setVisibility(View.GONE);
                    imgProduct.setVisibility(View.VISIBLE);
                    imgPdf.setVisibility(View.GONE);
                    layoutButton.setVisibility(View.VISIBLE);
                    imgProduct.setImageBitmap(null);
                    imgProduct.destroyDrawingCache();
                    Bitmap myBittemp = BitmapFactory.decodeFile(OldContentfile.getAbsolutePath());
                    // The download is asynchronous; OldContentfile is drawn immediately and
                    // fileDownlaod redraws once the file has been fetched.
                    new fileDownlaod().execute(imageUrl);
                    imgProduct.setImageBitmap(myBittemp);
                } else {

                    Contentfile = null;
                    imgAvtar.setVisibility(View.VISIBLE);
                    imgProduct.setVisibility(View.GONE);
                    imgPdf.setVisibility(View.GONE);
                    imgProduct.setImageBitmap(null);
                    imgProduct.destroyDrawingCache();
                    layoutButton.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Requests the product menu for BranchID, using the token, organisation id and user id stored
     * in shared preferences. On code 100 it records imageUrl and OrganisationFileID, then either
     * starts the download or shows the empty state. Codes 801 and 105 log the user out, 301 opens
     * the package restriction screen, and any other code or an empty body shows a failure dialog.
     * Without a connection it only shows the internet alert.
     */
    private void getOrganisationTiming() {
        Log.e(TAG, "BranchID: " + BranchID);
        if (Config.isConnectedToInternet(this)) {

            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            if (!pd.isShowing())
                pd.show();


            RetroApiClient retroApiClient = new RetroApiClient();
            RetroApiInterface retroApiInterface = retroApiClient.getClient().create(RetroApiInterface.class);

            Call<Common> call = retroApiInterface.getProductMenu(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), String.valueOf(BranchID));

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, final Response<Common> response) {

                    if (pd.isShowing())
                        pd.dismiss();

                    Common organisation = response.body();
                    Log.e(TAG, "organisationTiming: " + new Gson().toJson(response.body()));

                    if (organisation != null) {
                        if (organisation.getCode() == 100) {

                            // Reset before parsing so a response without a file clears any URL
                            // kept from an earlier fetch.
                            imageUrl = "";
                            if (organisation.getProductMenu() != null && organisation.getProductMenu().getFileURL() != null && !TextUtils.isEmpty(organisation.getProductMenu().getFileURL())) {

                                imageUrl = organisation.getProductMenu().getFileURL();
                                OrganisationFileID = organisation.getProductMenu().getOrganisationFileID();
                            }


                            if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {

                                imgAvtar.setVisibility(View.GONE);
                                txtNoRecordFound.setVisibility(View.GONE);
                                layoutMain.setVisibility(View.VISIBLE);

                                // Users whose IsAdmin preference is "1" see the notes and the
                                // upload/delete buttons; everyone else can only view the file.
                                if (Config.getSharedPreferences(OrganisationProductMenu.this, "IsAdmin").equals("1")) {

                                    layoutNotes.setVisibility(View.VISIBLE);
                                    layoutButton.setVisibility(View.VISIBLE);
                                } else {
                                    layoutNotes.setVisibility(View.GONE);
                                    layoutButton.setVisibility(View.GONE);
                                }

                                // pd was already dismissed at the top of onResponse; the download
                                // task shows its own pdd dialog.
                                if (pd.isShowing())
                                    pd.dismiss();
                                new fileDownlaod().execute(imageUrl);


                            } else {

                                // With no file, admins get the placeholder image they can tap to
                                // upload, while other users see the no-record message instead of
                                // the main layout.
                                if (Config.getSharedPreferences(OrganisationProductMenu.this, "IsAdmin").equals("1")) {

                                    txtNoRecordFound.setVisibility(View.GONE);
                                    imgAvtar.setVisibility(View.VISIBLE);
                                    layoutMain.setVisibility(View.VISIBLE);
                                    layoutNotes.setVisibility(View.VISIBLE);
                                } else {

                                    txtNoRecordFound.setVisibility(View.VISIBLE);
                                    imgAvtar.setVisibility(View.GONE);
                                    layoutMain.setVisibility(View.GONE);
                                    layoutNotes.setVisibility(View.GONE);
                                }
                                layoutButton.setVisibility(View.GONE);

                            }
                        } else if (organisation.getCode() == 801) {

                            Config.LogOut(OrganisationProductMenu.this, organisation.getMessage());
                        } else if (organisation.getCode() == 301) {
                            Config.intentToPackageRestriction(OrganisationProductMenu.this);

                        } else if (organisation.getCode() == 105) {

                            Config.LogOut(OrganisationProductMenu.this, getString(R.string.session_expired_please_login_again));
                        } else {

                            Config.showDialog(getString(R.string.title_failed), OrganisationProductMenu.this, organisation.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), OrganisationProductMenu.this, "Oops!! Something went wrong, please try again...");
                    }

                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {

                    // Retrofit calls onFailure for network and conversion errors; they all end in
                    // the same generic dialog.
                    if (pd.isShowing())
                        pd.dismiss();
                    Config.showDialog(getString(R.string.title_validation), OrganisationProductMenu.this, "Oops!! Something went wrong, please try again...");
                }
            });

        } else {
            showAlertForInternet();
        }
    }


    /**
     * Deletes the branch's menu file identified by OrganisationFileID. On code 100 it shows the
     * server message and leaves the screen once that is acknowledged; the other codes are handled
     * as in getOrganisationTiming.
     */
    private void deleteOrganisationProduct() {
        if (Config.isConnectedToInternet(this)) {

            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiClient retroApiClient = new RetroApiClient();
            RetroApiInterface retroApiInterface = retroApiClient.getClient().create(RetroApiInterface.class);

            Call<Common> call = retroApiInterface.deleteProductMenu(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), String.valueOf(BranchID), String.valueOf(OrganisationFileID));

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, final Response<Common> response) {

                    if (pd.isShowing())
                        pd.dismiss();

                    Common organisation = response.body();
                    Log.e(TAG, "organisationProductDelete: " + new Gson().toJson(response.body()));

                    if (organisation != null) {
                        if (organisation.getCode() == 100) {

                            Config.showValidationDialog(organisation.getMessage(), getString(R.string.title_success), OrganisationProductMenu.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {

                                    onBackPressed();

                                }
                            });


                        } else if (organisation.getCode() == 801) {

                            Config.LogOut(OrganisationProductMenu.this, organisation.getMessage());
                        } else if (organisation.getCode() == 301) {
                            Config.intentToPackageRestriction(OrganisationProductMenu.this);

                        } else if (organisation.getCode() == 105) {

                            Config.LogOut(OrganisationProductMenu.this, getString(R.string.session_expired_please_login_again));
                        } else {

                            Config.showDialog(getString(R.string.title_failed), OrganisationProductMenu.this, organisation.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), OrganisationProductMenu.this, "Oops!! Something went wrong, please try again...");
                    }

                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {

                    if (pd.isShowing())
                        pd.dismiss();
                    Config.showDialog(getString(R.string.title_validation), OrganisationProductMenu.this, "Oops!! Something went wrong, please try again...");
                }
            });

        } else {
            showAlertForInternet();
        }
    }

    private MultipartBody.Part prepareFilePart(String partName, File file) {

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }


    private void saveProduct() {
        if (Config.isConnectedToInternet(this)) {

            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            // uplodContent calls this only when Contentfile is non-null, which this line relies
            // on.
            File file = new File(Contentfile.getAbsolutePath());


            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String ext = Config.getMimeTypeFromPath(file.getPath());

            Log.e(TAG, "ext: " + ext + " pdf path=" + Contentfile.getPath());

            // create RequestBody instance from file
            MultipartBody.Part body = null;
            if (Contentfile.exists()) {

                body = prepareFilePart("ImagePDF", Contentfile);
            } else {

                if (ext.equalsIgnoreCase("pdf")) {
                    RequestBody requestFile = RequestBody.create(MediaType.parse("application/pdf"), "");
                    body = MultipartBody.Part.createFormData("ImagePDF", "", requestFile);
                } else {
                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), "");
                    body = MultipartBody.Part.createFormData("ImagePDF", "", requestFile);
                }
            }
            // finally, execute the request
            Log.e(TAG, "BranchID: " + BranchID);
            Log.e(TAG, "Logo: " + body);

            RetroApiClient retroApiClient = new RetroApiClient();
            RetroApiInterface retroApiInterface = retroApiClient.getClient().create(RetroApiInterface.class);

            Call<Common> call = retroApiInterface.saveProductMenu(Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId"),
                    String.valueOf(BranchID), body);

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, final Response<Common> response) {

                    // Dismissed unconditionally here, unlike the fetch and delete callbacks, which
                    // check isShowing first.
                    pd.dismiss();

                    Common organisation = response.body();
                    Log.e(TAG, "organisationTiming: " + new Gson().toJson(response.body()));

                    if (organisation != null) {
                        if (organisation.getCode() == 100) {


                            Config.showValidationDialog(organisation.getMessage(), getString(R.string.title_success), OrganisationProductMenu.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {

                                    layoutButton.setVisibility(View.VISIBLE);

                                    onBackPressed();
                                }
                            });


                        } else if (organisation.getCode() == 801) {

                            Config.LogOut(OrganisationProductMenu.this, organisation.getMessage());
                        } else if (organisation.getCode() == 301) {
                            Config.intentToPackageRestriction(OrganisationProductMenu.this);

                        } else if (organisation.getCode() == 105) {

                            Config.LogOut(OrganisationProductMenu.this, getString(R.string.session_expired_please_login_again));
                        } else {

                            Config.showDialog(getString(R.string.title_failed), OrganisationProductMenu.this, organisation.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), OrganisationProductMenu.this, "Oops!! Something went wrong, please try again...");
                    }

                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {

                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_validation), OrganisationProductMenu.this, "Oops!! Something went wrong, please try again...");
                }
            });

        } else {
            showAlertForInternet();
        }
    }

    /**
     * Left empty, so this screen takes no action when BaseActivity invokes it.
     */
    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Collects each permission in appPermissions that is not yet granted. If any are missing it
     * requests them with ANDROID_SIMPLE_PERMISSION_REQUEST (only on API 23 and above) and returns
     * false without waiting, so callers stop there. It returns true only when all three are
     * granted. Example: with camera denied and storage granted, the list holds just CAMERA, only
     * that is requested, and false is returned.
     */
    public boolean checkAndRequestPermission() {

        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String p : appPermissions) {
            int result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST);
            }
            return false;
        }

        return true;
    }


    /**
     * Chunk size shared by copystream's byte buffer and both of its buffered streams.
     */
    private static final int BUFFER_SIZE = 2048;

    /**
     * Copies the content behind srcUri into dstFile. A null stream from the resolver returns with
     * nothing written. Any exception prints the trace and deletes dstFile to discard a partial
     * copy.
     */
    public static void copy(@NonNull Context context, @NonNull Uri srcUri, @NonNull File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            if (inputStream == null) return;
            OutputStream outputStream = new FileOutputStream(dstFile);
            copystream(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            dstFile.delete();
        }
    }

    /**
     * Copies to end of stream in BUFFER_SIZE chunks and returns the number of bytes copied; a
     * 5000-byte input returns 5000 however the reads are split. Both wrapped streams are closed in
     * finally even on failure, which also closes the streams passed in. Close errors are logged,
     * not thrown.
     */
    @SuppressWarnings("unused")
    public static int copystream(InputStream input, OutputStream output)
            throws Exception {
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
     * Turns a picked content URI into a local PDF path. It takes the last path segment as the
     * name, appends .pdf unless ".pdf" already appears anywhere in it, strips colons, and copies
     * the content into .RewardStamp under that name. Example: a path ending in "/msf:1234" gives
     * "msf:1234.pdf" and then "msf1234.pdf". A failed copy leaves no file, which the caller sees
     * as length 0.
     */
    public String getFilePathFromURI(Context context, Uri contentUri) {
        //copy file and send new file path
        Log.e("product menu", "ext: " + MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(contentUri)));
        String fileName = getFileName(contentUri);

        if (!fileName.contains(".pdf"))
            fileName = fileName + ".pdf";

        fileName = fileName.replaceAll(":", "");
        Log.e(TAG, "name: " + fileName);

        File myDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        if (!TextUtils.isEmpty(fileName)) {

            // Picking a document with the same name again reuses this path, so the earlier copy is
            // overwritten.
            File copyFile = new File(myDir + File.separator + fileName);
            copy(context, contentUri, copyFile);

            String pathh = copyFile.getAbsolutePath();
            return pathh;
        }
        return null;
    }

    /**
     * Returns the text after the last '/' of the URI path, or null for a null URI or a path
     * without a slash; e.g. "/document/msf:1234" gives "msf:1234".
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
     * Handles each permission in a simple-request result. If the system would still show a
     * rationale, it counts as a plain denial and is only logged. If no rationale is due and the
     * permission is still missing, it counts as permanently denied: a dialog offers the app
     * settings page (returning with ANDROID_DEVICE_PERMISSION_REQUEST) and the loop stops. If
     * granted, the initial load starts when it has not yet created its dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST) {
            for (String permission : permissions) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Log.e("Permission", "Deny");
                } else {
                    if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        Log.e("Permission", "Never ask again");
                        Config.showConfirmationDialog(getResources().getString(R.string.require_permission_message), getResources().getString(R.string.permission_title), OrganisationProductMenu.this, new Config.OkButtonClicklistner() {
                            @Override
                            public void OkButtonClick() {

                                Log.e("Permission", "goto setting permission");
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent, CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST);

                            }
                        });
                        return;
                    } else {
                        Log.e("Permission", "Allowed");
                        // pd is still null only when no fetch has created its progress dialog,
                        // such as when the first load was held back by missing permissions.
                        if (pd == null)
                            LoadData();
                    }
                }
            }
        }
    }

    /**
     * Fetches only when Config.checkAndroidDevicePermission accepts appPermissions; called from
     * onCreate, after a permission grant and on return from the settings screen.
     */
    public void LoadData() {
        if (Config.checkAndroidDevicePermission(appPermissions, this)) {
            getOrganisationTiming();
        }
    }

    /**
     * Downloads the server menu file on a background thread into a fixed per-type name in
     * .RewardStamp, then shows it. Its pre and post steps run on the UI thread and use the outer
     * activity's pdd dialog and Contentfile.
     */
    class fileDownlaod extends AsyncTask<String, String, String> {


        String stampPath = "";
        File file = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdd = new ProgressDialog(OrganisationProductMenu.this);
            pdd.setMessage(getString(R.string.txt_loading));
            pdd.setCancelable(false);
            if (!pdd.isShowing())
                pdd.show();
        }

        @Override
        protected String doInBackground(String... f_url) {

            // mkdir creates only this last folder, unlike the mkdirs used elsewhere in the class.
            File md = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");

            if (!md.exists()) {
                md.mkdir();
            }

            MimeTypeMap mime = MimeTypeMap.getSingleton();
            File file11 = new File(f_url[0]);
            String extention = Config.getMimeTypeFromPath(file11.getPath());
            Log.e(TAG, "file download: ext: " + extention);

            // The local name depends only on the URL's lowercase extension: pdf gives dummy1.pdf,
            // jpg or jpeg gives dummy.jpeg, and png gives dummy.png. Any other extension leaves
            // file null, so nothing is downloaded and Contentfile keeps its previous value.
            switch (extention) {
                case "pdf":

                    file = new File(md, "dummy1.pdf");
                    break;
                case "jpg":
                case "jpeg":

                    file = new File(md, "dummy.jpeg");
                    break;
                case "png":

                    file = new File(md, "dummy.png");
                    break;
            }

            if (file != null) {

                stampPath = file.getAbsolutePath();
                // Contentfile is reassigned on the background thread before the download starts,
                // so it names the target even if the download fails.
                Contentfile = file;

            }

            if (file != null)
                FileDownloader.downloadFile(f_url[0], file);

            return null;
        }


        @Override
        protected void onPostExecute(String file_url) {

            super.onPostExecute(file_url);

            if (pdd.isShowing())
                pdd.dismiss();

            // Shows the file only if it exists, and takes its type again from the local name's
            // last '.'. A .pdf goes to the PDFView with horizontal swiping from page 0; anything
            // else is decoded as a bitmap and kept in OldContentfile for the cancel path.
            if (Contentfile.exists()) {

                String pathExtention = Contentfile.getAbsolutePath().substring(Contentfile.getAbsolutePath().lastIndexOf("."));
                Log.e("pathExtention", pathExtention);

                if (pathExtention.equalsIgnoreCase(".pdf")) {

                    isImagePick = false;
                    // The PDF is loaded into the view before displayContent makes the PDFView
                    // visible.
                    pdfView.fromFile(Contentfile)
                            .swipeHorizontal(true)
                            .defaultPage(0)
                            .spacing(10)
                            .load();
                    displayContent();
                } else {

                    isImagePick = true;
                    displayContent();
                    OldContentfile = Contentfile;
                    Bitmap myBittemp = BitmapFactory.decodeFile(Contentfile.getAbsolutePath());
                    imgProduct.setImageBitmap(myBittemp);
                }
            }
        }
    }
}
