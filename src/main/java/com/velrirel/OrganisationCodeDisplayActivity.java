/*
 * Shows the stored organisation code as text and as a 250x250 QR image, and lets the user share or
 * save that image. Taps on share or download go through LoadData(View). It remembers the view and
 * runs shareQRDownload only when Config.checkAndroidDevicePermission accepts appPermissions. After
 * a permission result or a return from app settings, LoadData() retries with the remembered view,
 * falling back to download. Share writes the bitmap as a PNG file into the app's external
 * downloads directory and sends it through a FileProvider URI; download inserts the bitmap into
 * MediaStore.
 */
package com.velrirel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.mikelau.croperino.CroperinoFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OrganisationCodeDisplayActivity extends BaseActivity implements View.OnClickListener {

    Toolbar toolbar;
    String TAG = "OrganisationCodeDisplayActivity";
    ImageView ocQrIv;
    TextView ocTextTv;
    /**
     * ivDownload also serves as the fallback target when LoadData() runs before any tap.
     */
    ImageView ivDownload, ivShare;
    /**
     * The last tapped view, kept so a permission retry repeats that action; it is null until the
     * first tap.
     */
    View pendingView;

    /**
     * All three permissions are checked before any share or save runs.
     */
    private final String[] appPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organisation_code_display);

        toolbar = findViewById(R.id.toolbar);
        TextView tooleBarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        tooleBarTitle.setText(R.string.business_qr_code);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ocQrIv = findViewById(R.id.ocQrIv);
        ocTextTv = findViewById(R.id.ocTextTv);

        // The share view is not kept in a field; shareQRDownload only compares its id.
        findViewById(R.id.iv_share).setOnClickListener(this);
        ivDownload = findViewById(R.id.iv_download);
        ivDownload.setOnClickListener(this);
        String organisationCode = Config.getSharedPreferences(this, "OrganisationCode");
        Log.e(TAG, String.valueOf(organisationCode));
        // With no code stored, the text and image keep their layout state. Download then returns
        // early, and share gets a null URI.
        if (organisationCode != null && !TextUtils.isEmpty(organisationCode)) {
            ocTextTv.setText(organisationCode);
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            try {
                // For example, the code "ABC" becomes a 250x250 bit matrix, which BarcodeEncoder
                // turns into a bitmap of that size.
                BitMatrix bitMatrix = multiFormatWriter.encode(organisationCode, BarcodeFormat.QR_CODE, 250, 250);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                ocQrIv.setImageBitmap(bitmap);
            } catch (WriterException | IllegalArgumentException e) {
                Log.e(TAG, "multiFormatWriter: " + e);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, home included, acts as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        LoadData(v);
    }

    private void shareQRDownload(View v) {
        if (v.getId() == R.id.iv_share) {
            // bmpUri is null when no bitmap is shown or the file write failed; the chooser is
            // still started.
            Uri bmpUri = getLocalBitmapUri(ocQrIv);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } else if (v.getId() == R.id.iv_download) {

            Drawable drawable = ocQrIv.getDrawable();
            // Returns silently when no QR bitmap was drawn.
            if (!(drawable instanceof BitmapDrawable)) {
                return;
            }
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The title is built from the shown code, so "ABC" gives "RS_ABC.png".
            MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "RS_" + ocTextTv.getText().toString() + ".png", "");

            Config.showDialog(getString(R.string.success), this,
                    getString(R.string.qr_code_downloaded_successfully));
        }

    }

    private Boolean checkPermission() {
        return CroperinoFileUtil.verifyStoragePermissions(this);
    }

    // Returns the URI path to the Bitmap displayed in specified ImageView
    public Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the app's external downloads directory
        Uri bmpUri = null;
        try {
            // Use methods on Context to access package-specific directories on external storage.
            // This way, you don't need to request external read/write permission.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "RS_" + ocTextTv.getText().toString() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // The authority, package name plus ".provider", must match the FileProvider declared
            // in the manifest, or this throws.
            bmpUri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the simple-permission request code is handled; other codes reach only super.
        switch (requestCode) {
            case CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST:
                boolean allowed = false;
                for (String permission : permissions) {
                    // A rationale means the permission was denied without "never ask again". It is
                    // only logged, and no retry follows for it.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

                        Log.e("Permission", "Deny");
                    } else {
                        // No rationale and still not granted is treated as permanently denied: a
                        // dialog offers the app settings screen.
                        if (ActivityCompat.checkSelfPermission(this,
                                permission) != PackageManager.PERMISSION_GRANTED) {

                            Log.e("Permission", "Never ask again");
                            Config.showConfirmationDialog(getResources().getString(R.string.require_permission_message),
                                    getResources().getString(R.string.permission_title), this, new Config.OkButtonClicklistner() {
                                        @Override
                                        public void OkButtonClick() {

                                            Log.e("Permission", "goto setting permission");
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package",
                                                    getPackageName(), null);
                                            intent.setData(uri);
                                            // The result comes back through onActivityResult with
                                            // this code, which then retries.
                                            OrganisationCodeDisplayActivity.this.startActivityForResult(intent, CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST);
                                        }
                                    });

                            // Returning here skips the retry, even if other permissions in the
                            // same result were granted.
                            return;
                        } else {

                            Log.e("Permission", "Allowed");

                            // Marks a granted permission; the retry runs once after the loop.
                            allowed = true;

                        }
                    }
                }
                // Runs once if any permission was granted. LoadData() rechecks every permission,
                // so a partial grant does not run the action.
                if (allowed) {
                    LoadData();
                }
                break;
        }
    }

    private void LoadData(View v) {
        pendingView = v;
        // When the check fails, the tap is only remembered; the action runs later from LoadData().
        if (Config.checkAndroidDevicePermission(appPermissions, this)) {

            shareQRDownload(v);
        }
    }

    /**
     * Retry path after permission changes. It repeats the last tapped action, saving by default.
     */
    private void LoadData() {
        if (Config.checkAndroidDevicePermission(appPermissions, this)) {

            // Falls back to download when no tap was recorded.
            shareQRDownload(pendingView != null ? pendingView : ivDownload);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Both settings-return codes retry the same way, whatever resultCode is.
            case CommonConstant.ANDROID_11_PERMISSION_REQUEST: {
                Log.e("Permission", "back from setting android11 ");
                LoadData();
            }
            break;
            case CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST: {
                Log.e("Permission", "back from setting android");
                LoadData();
            }
            break;
        }
    }

    @Override
    protected void internetAvailable() {
    }
}
