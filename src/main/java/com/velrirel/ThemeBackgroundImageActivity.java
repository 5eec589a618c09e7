/*
 * Lets the user pick, preview and return one image: a background image, or an app logo when the
 * launching intent carries ImageType "AppLogo". Tapping the placeholder goes through LoadData's
 * permission check and opens a Croperino chooser. The camera or gallery result comes back in
 * onActivityResult, is checked, and is passed to setImageBitmap, which re-encodes it into a
 * fixed-name file. Contentfile and isImagePick are the shared state: displayContent reads
 * isImagePick to switch between placeholder and preview, and onBackPressed returns Contentfile's
 * path as "bgImagePath" only when isImagePick is true.
 */
package com.velrirel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikelau.croperino.Croperino;
import com.mikelau.croperino.CroperinoFileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ThemeBackgroundImageActivity extends BaseActivity
{
    String TAG = "ThemeBackgroundImage";
    @BindView(R.id.label_click_here)
    TextView labelClickHere;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_product)
    ImageView imgProduct;
    @BindView(R.id.img_avtar)
    ImageView imgAvtar;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_information)
    TextView tvInformation;
    /**
     * Storage read/write and camera permissions, handed to Config.checkAndroidDevicePermission by
     * LoadData before any chooser opens.
     */
    private String[] appPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime. All three click branches
     * share it, so a tap on any image within 700 ms of the previous accepted tap is dropped.
     * Example: a tap accepted at 10,000 ms and a second at 10,500 ms gives 500 < 700, so the
     * second returns early.
     */
    private long lastClickTime = 0;
    ProgressDialog pd;

    /**
     * isImagePick becomes true only in setImageBitmap after a new file is written; it decides both
     * what displayContent shows and whether onBackPressed returns a path. forAppLogo is set once
     * in onCreate from the ImageType extra.
     */
    boolean isImagePick = false, forAppLogo = false;
    /**
     * The file the preview refers to: the ImageUrl path passed in, the file written by
     * setImageBitmap, or null after the close icon is tapped.
     */
    File Contentfile = new File("");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_background_image);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent().hasExtra("ImageUrl")) {

            // Memory and disk caches are skipped, so a file rewritten under the same name is
            // loaded from its current content.
            Glide.with(ThemeBackgroundImageActivity.this).load(getIntent().getStringExtra("ImageUrl")).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imgProduct);
            String backgroundImage = getIntent().getStringExtra("ImageUrl");
            // The ImageUrl extra is treated as a local file path, which the preview tap later
            // turns into a file URI.
            Contentfile = new File(backgroundImage);
            // Stays false even though an image is shown, so backing out without picking a new one
            // takes super.onBackPressed instead of returning a path.
            isImagePick = false;
            imgClose.setVisibility(View.VISIBLE);
            imgProduct.setVisibility(View.VISIBLE);
            imgAvtar.setVisibility(View.GONE);
            labelClickHere.setVisibility(View.GONE);
        } else {
            isImagePick = false;
            displayContent();
        }
        // Selects the title and the hint text. Through forAppLogo it also selects the chooser
        // variant and whether the 1024 by 1024 rule applies in onActivityResult.
        if (getIntent().hasExtra("ImageType") && getIntent().getStringExtra("ImageType").equals("AppLogo")) {
            tvTitle.setText(R.string.app_logo_image);
            forAppLogo = true;
            tvInformation.setText(R.string.please_upload_your_app_logo_in_promotional);
        } else {
            tvTitle.setText(R.string.background_image);
            forAppLogo = false;
            tvInformation.setText(R.string.background_image_info);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, goes through onBackPressed, so its
        // result handling applies here too.
        onBackPressed();
        return true;
    }

    @Override
    protected void internetAvailable() {

    }

    @OnClick({R.id.img_avtar, R.id.img_close, R.id.img_product})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_avtar:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                LoadData();
                break;
            case R.id.img_close:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Clearing both the file and the flag makes onBackPressed take its no-image
                // branch, which returns RESULT_OK without a path.
                Contentfile = null;
                isImagePick = false;
                displayContent();
                break;
            case R.id.img_product:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // The full-screen viewer opens only when there is a file; with Contentfile null
                // the tap does nothing.
                if (Contentfile != null && !TextUtils.isEmpty(Contentfile.getAbsolutePath())) {
                    Uri imgPath = Uri.fromFile(Contentfile);
                    Intent i = new Intent(ThemeBackgroundImageActivity.this, FullImageActivity.class);
                    i.putExtra("ImageUrl", imgPath.toString());
                    startActivity(i);
                }
                break;
        }
    }

    /**
     * Only toggles visibility: preview and close icon when isImagePick is true, placeholder and
     * its label otherwise. It never loads an image.
     */
    private void displayContent() {
        if (isImagePick) {
            imgClose.setVisibility(View.VISIBLE);
            imgProduct.setVisibility(View.VISIBLE);
            imgAvtar.setVisibility(View.GONE);
            labelClickHere.setVisibility(View.GONE);
        } else {
            imgClose.setVisibility(View.GONE);
            imgProduct.setVisibility(View.GONE);
            imgAvtar.setVisibility(View.VISIBLE);
            labelClickHere.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves "IsPickImage" as "1" in shared preferences before opening the chooser. App logos use
     * prepareChooserWithGallery and backgrounds use prepareChooser; the picked image comes back to
     * onActivityResult.
     */
    private void prepareChooser() {
        Config.saveSharedPreferences(this, "IsPickImage", "1");
        if (forAppLogo) {
            Croperino.prepareChooserWithGallery(this, "Capture photo...", ContextCompat.getColor(this, android.R.color.background_dark));
        } else {
            Croperino.prepareChooser(this, "Capture photo...", ContextCompat.getColor(this, android.R.color.background_dark));
        }
    }

    /**
     * Handles two kinds of result. Request codes 1 and 2 carry chooser images. The two permission
     * codes mark a return from the system settings screen and just call LoadData again, so the
     * permission check reruns.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: // camera capture
                if (resultCode == Activity.RESULT_OK) {
                    // Runs before the image is decoded, so the views match the current isImagePick
                    // value while the image is checked. setImageBitmap switches to the preview
                    // once a file is written.
                    displayContent();
                    // A null decode means the temp file is missing or not an image, and the "File
                    // not found." dialog is shown instead.
                    if (BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath()) != null) {
                        Bitmap capturedImage = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                        int imgWidth = capturedImage.getWidth();
                        int imgHeight = capturedImage.getHeight();
                        Log.e(TAG, "camera --> width: " + imgWidth + " height: " + imgHeight);
                        File imgFile = new File(CroperinoFileUtil.getmFileTemp().getPath());
                        long imgSize = imgFile.length();
                        // Integer division floors to whole mebibytes: 1,500,000 bytes gives 1 and
                        // 2,100,000 bytes gives 2. So the logo rule sizeMegaByte <= 1 accepts
                        // files up to 2,097,151 bytes.
                        long sizeMegaByte = imgSize / (1024 * 1024);
                        Log.e(TAG, "image size in mb: " + sizeMegaByte);
                        if (forAppLogo) {
                            // Logos must be exactly 1024 x 1024. A 1024 x 1000 image, or a file of
                            // 2 MiB or more, gets the validation popup and nothing is saved;
                            // background images skip these checks.
                            if (imgWidth == 1024 && imgHeight == 1024 && sizeMegaByte <= 1) {
                                setImageBitmap(capturedImage, sizeMegaByte, imgFile);
                            } else {
                                Config.showValidationPopup(getString(R.string.msg_your_selected_image_was_not_approprite), ThemeBackgroundImageActivity.this, () -> {
                                });
                            }
                        } else {
                            setImageBitmap(capturedImage, sizeMegaByte, imgFile);
                        }
                    } else {
                        Config.showDialog("Failure", ThemeBackgroundImageActivity.this, "File not found.");
                    }
                }
                break;
            case 2: // gallery pick
                if (resultCode == Activity.RESULT_OK) {
                    displayContent();
                    // newGalleryFile receives the gallery result before getmFileTemp is read, and
                    // every following step reads its path from that temp file.
                    CroperinoFileUtil.newGalleryFile(data, ThemeBackgroundImageActivity.this);
                    Log.e(TAG, "Gallery: " + CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    Bitmap galleryImage = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    // Leaving the switch here keeps Contentfile and isImagePick as they were after
                    // showing the failure dialog.
                    if (galleryImage == null) {
                        Config.showDialog("Failure", ThemeBackgroundImageActivity.this, "File not found.");
                        break;
                    }

                    int imgWidth = galleryImage.getWidth();
                    int imgHeight = galleryImage.getHeight();
                    Log.e(TAG, "gallery --> width: " + imgWidth + " height: " + imgHeight);

                    File imgFile = new File(CroperinoFileUtil.getmFileTemp().getPath());
                    long imgSize = imgFile.length();
                    long sizeMegaByte = imgSize / (1024 * 1024);
                    Log.e(TAG, "image size in mb: " + sizeMegaByte);
                    if (forAppLogo) {
                        if (imgWidth == 1024 && imgHeight == 1024 && sizeMegaByte <= 1) {
                            setImageBitmap(galleryImage, sizeMegaByte, imgFile);
                        } else {
                            Config.showValidationPopup(getString(R.string.msg_your_selected_image_was_not_approprite), ThemeBackgroundImageActivity.this, () -> {
                            });
                        }
                    } else {
                        setImageBitmap(galleryImage, sizeMegaByte, imgFile);
                    }
                }
                break;
            case CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST: { // Fallback to Allow permission from Setting
                Log.e("Permission", "back from setting android");
                LoadData();
                break;
            }
            case CommonConstant.ANDROID_11_PERMISSION_REQUEST: { // Fallback to Allow permission from Setting
                Log.e("Permission", "back from setting android11 ");
                LoadData();
                break;
            }
        }
    }

    /**
     * Re-encodes the bitmap into bgImage.jpeg or bgImage.png in a .RewardStamp folder under the
     * app's external Downloads directory. The type comes from Config.getMimeTypeFromPath on the
     * source path, and the fixed names mean each pick replaces the previous file of that type.
     * Exceptions are only logged; isImagePick and the views stay as they were, though Contentfile
     * may already point at the new file.
     */
    private void setImageBitmap(Bitmap galleryImage, long sizeMegaByte, File imgFile) {
        if (galleryImage != null) {
            try {
                File dir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                File NewFile = null;
                File CroppedFile = imgFile;
                switch (Config.getMimeTypeFromPath(CroppedFile.getPath())) {
                    case "jpg":
                    case "jpeg":
                        // sizeMegaByte is the floored value from onActivityResult, so JPEG sources
                        // of 1 MiB or more get quality 40 and smaller ones 100. Example: 1,048,576
                        // bytes gives 1 and quality 40; 900,000 bytes gives 0 and quality 100.
                        if (sizeMegaByte >= 1) {
                            galleryImage.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                        } else {
                            galleryImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        }
                        NewFile = new File(dir.getPath(), "bgImage" + ".jpeg");
                        break;
                    case "png":
                        // PNG is lossless, so Android ignores the quality argument for this
                        // format.
                        galleryImage.compress(Bitmap.CompressFormat.PNG, 80, bytes);
                        NewFile = new File(dir.getPath(), "bgImage" + ".png");
                        break;
                }
                byte[] byteArray = bytes.toByteArray();
                // Delete then create leaves an empty fixed-name file for the new bytes.
                if (NewFile.exists()) {
                    NewFile.delete();
                }
                NewFile.createNewFile();

                Contentfile = NewFile;
                Log.e("In FrgmtAccPan", "In OnActResult File path : " + NewFile.getPath());
                // try-with-resources closes the stream even if write or flush throws, and the
                // exception then reaches the outer catch.
                try (FileOutputStream fos = new FileOutputStream(NewFile)) {
                    fos.write(byteArray);
                    fos.flush();
                }
                // Set only after the bytes are written. The preview then shows the in-memory
                // bitmap rather than reloading the file.
                isImagePick = true;
                displayContent();
                imgProduct.setImageBitmap(galleryImage);
            } catch (Exception e) {
                Log.e(TAG, "setImageBitmap: " + e);
            }
        }
    }

    /**
     * Three outcomes. A picked image returns RESULT_OK with its absolute path as "bgImagePath". An
     * image passed in but not replaced falls to the default back behaviour with no result set
     * here. With no image shown, it returns RESULT_OK with an empty intent.
     */
    @Override
    public void onBackPressed() {
        if (imgClose.getVisibility() == View.VISIBLE) {
            if (isImagePick) {
                Log.e("imagePath", Contentfile.getAbsolutePath());
                Intent intent = new Intent();
                intent.putExtra("bgImagePath", Contentfile.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    // Handles the result of the runtime permission request
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Checks each requested permission in turn. One that still warrants a rationale is
            // only logged. A granted one opens the chooser through LoadData. One that is neither
            // is treated as permanently denied and gets a dialog leading to the app's settings.
            case CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST: {
                boolean chooserRequested = false;
                for (String permission : permissions) {
                    //denied
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        Log.e("Permission", "Deny");
                    } else {
                        //allowed
                        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                            Log.e("Permission", "Allowed");
                            // chooserRequested keeps several granted permissions in one result
                            // from opening the chooser more than once, and pd must also be null
                            // for it to open.
                            if (pd == null && !chooserRequested) {
                                chooserRequested = true;
                                LoadData();
                            }
                        } else {
                            //set to never ask again
                            Log.e("Permission", "Never ask again");
                            // Confirming opens this app's details page in system settings under
                            // ANDROID_DEVICE_PERMISSION_REQUEST; its result in onActivityResult
                            // calls LoadData again.
                            Config.showConfirmationDialog(getResources().getString(R.string.require_permission_message), getResources().getString(R.string.permission_title), this,
                                    new Config.OkButtonClicklistner() {
                                        @Override
                                        public void OkButtonClick() {
                                            Log.e("Permission", "goto setting permission");
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivityForResult(intent, CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST);
                                        }
                                    });
                            // Stops at the first permanently denied permission, so only one
                            // settings dialog appears and later permissions are not checked.
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Shared entry to the chooser, reached from the placeholder tap, a permission grant and the
     * return from settings. prepareChooser runs only when Config.checkAndroidDevicePermission
     * returns true.
     */
    public void LoadData() {
        if (Config.checkAndroidDevicePermission(appPermissions, this)) {
            prepareChooser();
        }
    }
}
