/*
 * Shows one marketing item passed from DownloadActivity and lets the user save it to the app's
 * external downloads folder. The item arrives as the "downloadData" extra and is kept in the
 * static dataModel, which both background tasks read. A PDF (file type 1) is downloaded by
 * showFile into a hidden subfolder and rendered in the PDF viewer; other types are loaded into the
 * image view with Glide. The download button runs downloadFile once storage permission is held,
 * saving under the item's title plus an extension chosen by file type. Permission results and
 * returns from other screens call loadData again, or start the download if the button asked for
 * permission.
 */
package com.velrirel;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.barteksc.pdfviewer.PDFView;
import com.velrirel.FileDownloader.FileDownloader;
import com.velrirel.Model.DownloadListModel;

import java.io.File;
import java.io.IOException;

public class DownloadListDetailActivity extends BaseActivity {
    /**
     * Static, so it outlives this activity instance. If an intent lacks the extra, the previous
     * item, or an empty model, is shown.
     */
    static DownloadListModel dataModel = new DownloadListModel();
    Button btnDownload;
    ImageView ivProduct;

    TextView mTitle;
    PDFView pdfView;
    ProgressDialog progressDialog;
    TextView tvDocTitle;
    String TAG = "DownloadListDetailActivity";
    /**
     * Set in doInBackground by whichever task ran last, then read in that task's onPostExecute on
     * the main thread.
     */
    File productFile = null;
    private String[] appPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Records whether the pending permission request came from the download button.
     * onRequestPermissionsResult uses it to choose between starting the download and reloading the
     * display.
     */
    boolean isDownloadClick = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_download_list_detail);
        init();
    }

    @Override
    protected void internetAvailable() {
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.mTitle.setText(R.string.marketing);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage(getString(R.string.txt_loading));
        this.progressDialog.setCancelable(false);
        this.tvDocTitle = findViewById(R.id.tv_title);
        this.pdfView = findViewById(R.id.pdfView);
        this.ivProduct = findViewById(R.id.img_product);
        this.btnDownload = findViewById(R.id.btn_download);
        // The download starts here only if permissions are already held. Otherwise the check
        // requests them, and the download starts from onRequestPermissionsResult because
        // isDownloadClick is true.
        this.btnDownload.setOnClickListener(view -> {
            this.isDownloadClick = true;
            if (Config.checkAndroidDevicePermission(this.appPermissions, this)) {
                new downloadFile().execute();
            }
        });
        if (getIntent().hasExtra("downloadData")) {
            dataModel = (DownloadListModel) getIntent().getSerializableExtra("downloadData");
        }
        loadData();
    }

    // The permission check for PDFs also triggers the permission request when it is missing.
    private void loadData() {
        // Reset so that a later permission grant reloads the display rather than starting a
        // download.
        this.isDownloadClick = false;
        if (dataModel.getDownloadFileType() == 1 && Config.checkAndroidDevicePermission(this.appPermissions, this)) {
            setDefaultData();
        } else {
            setDefaultData();
        }
    }

    private void setDefaultData() {
        this.tvDocTitle.setText(dataModel.getTitle());
        Log.e(this.TAG, "url: " + dataModel.getMarketingMaterial());
        // PDFs are fetched to a local file in the background. Image types go to Glide, which
        // fetches the URL itself and caches both the original and the resized image on disk.
        if (dataModel.getDownloadFileType() == 1) {
            this.pdfView.setVisibility(View.VISIBLE);
            this.ivProduct.setVisibility(View.GONE);
            new showFile().execute();
            return;
        }
        this.pdfView.setVisibility(View.GONE);
        this.ivProduct.setVisibility(View.VISIBLE);
        Glide.with(this).load(dataModel.getMarketingMaterial()).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.ivProduct);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any menu item, not only the home arrow, acts as back.
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles any request code and any result, including the return from the settings screen
        // opened with ANDROID_DEVICE_PERMISSION_REQUEST, so a permission granted there takes effect.
        loadData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for ANDROID_SIMPLE_PERMISSION_REQUEST are handled.
        if (requestCode == CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST) {
            boolean granted = false;
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Log.e("Permission", "Deny");
                } else if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Never ask again");
                    Config.showConfirmationDialog(getString(R.string.require_permission_message), getResources().getString(R.string.permission_title), this, () -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST);
                    });
                    // Stops at the first such permission, so only one settings dialog appears.
                    // Permissions granted before it still act once below.
                    break;
                } else {
                    Log.e("Permission", "Allowed");
                    granted = true;
                }
            }
            // Acts once, even when several requested permissions come back granted.
            if (granted) {
                if (this.isDownloadClick) {
                    new downloadFile().execute();
                } else {
                    loadData();
                }
            }
        }
    }

    /**
     * Builds folder/name and keeps it only if its canonical path lies inside folder. Otherwise, or
     * if canonical paths cannot be computed, it keeps only the last segment of name. Example: the
     * title "../x" gives "../x.pdf", which resolves outside the folder, so the result is
     * folder/x.pdf. The separator appended to base stops a sibling such as "Downloads2" from
     * passing the prefix test for "Downloads".
     */
    private static File fileInFolder(File folder, String name) {
        File target = new File(folder, name);
        try {
            String base = folder.getCanonicalPath() + File.separator;
            if (target.getCanonicalPath().startsWith(base)) {
                return target;
            }
        } catch (IOException e) {
            Log.e("Download", "path check failed: " + e.getMessage());
        }
        return new File(folder, new File(name).getName());
    }

    /**
     * Downloads the PDF into ".RewardStamp" under the app's downloads directory and displays it.
     * It is started only from setDefaultData, and only for type 1.
     */
    class showFile extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each run creates a fresh dialog that replaces the one built in init. Cancel is
            // disabled, so the screen waits until onPostExecute dismisses it.
            DownloadListDetailActivity.this.progressDialog = new ProgressDialog(DownloadListDetailActivity.this);
            DownloadListDetailActivity.this.progressDialog.setMessage(DownloadListDetailActivity.this.getString(R.string.txt_loading));
            DownloadListDetailActivity.this.progressDialog.setCancelable(false);
            if (!DownloadListDetailActivity.this.progressDialog.isShowing()) {
                DownloadListDetailActivity.this.progressDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread. mkdir creates only this one folder level.
            File file = new File(DownloadListDetailActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
            if (!file.exists()) {
                file.mkdir();
            }
            if (DownloadListDetailActivity.dataModel.getDownloadFileType() == 1) {
                DownloadListDetailActivity.this.productFile = fileInFolder(file, DownloadListDetailActivity.dataModel.getTitle() + ".pdf");
            }
            // The download runs synchronously inside doInBackground. onPostExecute renders only if
            // the file exists afterwards.
            FileDownloader.downloadFile(DownloadListDetailActivity.dataModel.getMarketingMaterial(), DownloadListDetailActivity.this.productFile);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            DownloadListDetailActivity.this.progressDialog.dismiss();
            if (DownloadListDetailActivity.this.productFile.exists()) {
                // Pages scroll vertically from the first page, 10 apart.
                DownloadListDetailActivity.this.pdfView.fromFile(DownloadListDetailActivity.this.productFile).swipeHorizontal(false).defaultPage(0).spacing(10).load();
            }
        }
    }

    /**
     * Saves into the downloads directory itself, not the hidden subfolder, so the saved copy is
     * separate from the one showFile displays.
     */
    class downloadFile extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DownloadListDetailActivity.this.progressDialog = new ProgressDialog(DownloadListDetailActivity.this);
            DownloadListDetailActivity.this.progressDialog.setMessage(DownloadListDetailActivity.this.getString(R.string.txt_loading));
            DownloadListDetailActivity.this.progressDialog.setCancelable(false);
            if (!DownloadListDetailActivity.this.progressDialog.isShowing()) {
                DownloadListDetailActivity.this.progressDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            // Converting to a string and back yields the same path as getExternalFilesDir.
            File file = new File(DownloadListDetailActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString());
            Log.e("Download", "path= " + file.getPath() + "file type= " + DownloadListDetailActivity.dataModel.getDownloadFileType());
            if (!file.exists()) {
                file.mkdir();
            }
            // File type: 0 = JPG image, 1 = PDF document, 2 = PNG image
            switch (DownloadListDetailActivity.dataModel.getDownloadFileType()) {
                case 0:
                    DownloadListDetailActivity.this.productFile = fileInFolder(file, DownloadListDetailActivity.dataModel.getTitle() + ".jpg");
                    break;
                case 1:
                    DownloadListDetailActivity.this.productFile = fileInFolder(file, DownloadListDetailActivity.dataModel.getTitle() + ".pdf");
                    break;
                case 2:
                    DownloadListDetailActivity.this.productFile = fileInFolder(file, DownloadListDetailActivity.dataModel.getTitle() + ".png");
                    break;
            }
            Log.e("Download", "title= " + DownloadListDetailActivity.dataModel.getTitle() + "file path= " + DownloadListDetailActivity.this.productFile.getPath() + ", URL = " + DownloadListDetailActivity.dataModel.getMarketingMaterial());
            FileDownloader.downloadFile(DownloadListDetailActivity.dataModel.getMarketingMaterial(), DownloadListDetailActivity.this.productFile);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            DownloadListDetailActivity.this.progressDialog.dismiss();
            // Only PDF and PNG files get a toast; a JPG (type 0) is saved with no message.
            if (DownloadListDetailActivity.this.productFile.exists()) {
                Log.e(DownloadListDetailActivity.this.TAG, "location: " + DownloadListDetailActivity.this.productFile.getPath());
                if (DownloadListDetailActivity.dataModel.getDownloadFileType() == 1) {
                    Toast.makeText(DownloadListDetailActivity.this, DownloadListDetailActivity.this.getString(R.string.file_is_saved_to_downloads), Toast.LENGTH_SHORT).show();
                } else if (DownloadListDetailActivity.dataModel.getDownloadFileType() == 2) {
                    Toast.makeText(DownloadListDetailActivity.this, DownloadListDetailActivity.this.getString(R.string.file_is_saved_to_gallery), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
