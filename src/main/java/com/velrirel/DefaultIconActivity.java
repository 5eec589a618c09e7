/*
 * Lets the user pick a stamp icon either from a fixed grid of twenty bundled drawables or from the
 * device gallery, previews it, and on save publishes it through the static
 * StampIconConfigureActivity.STAMP_ICON_BITMAP. The pending choice lives in tempBitmap: a grid tap
 * decodes the drawable into it, and a gallery result decodes the chosen file into it, compressing
 * JPEG files first. Opening the gallery goes through LoadData, which asks
 * Config.checkAndroidDevicePermission and only then starts Croperino's gallery picker; permission
 * callbacks and returns from the settings screen call LoadData again. Saving copies tempBitmap to
 * the static field when it is not null and finishes with RESULT_OK.
 */
package com.velrirel;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikelau.croperino.Croperino;
import com.mikelau.croperino.CroperinoFileUtil;
import com.velrirel.Adapter.DefaultIconAdapter;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

public class DefaultIconActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    StatusBarView statusBar;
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
    @BindView(R.id.rv_defautlStampIcon)
    RecyclerView rvDefautlStampIcon;
    @BindView(R.id.img_StampImage)
    ImageView imgStampImage;
    @BindView(R.id.btn_saveIcon)
    Button btnSaveIcon;
    @BindView(R.id.rel_selected)
    RelativeLayout relSelected;
    @BindView(R.id.txt_chooseFromGallery)
    TextView txtChooseFromGallery;
    /**
     * Adapter for the icon grid; its callback reports which icon was tapped.
     */
    DefaultIconAdapter defaultIconAdapter;
    /**
     * Drawable ids shown in the grid, in display order; with four columns the twenty entries fill
     * five rows.
     */
    int[] drawableStampDefaultIcon = new int[]{
            R.drawable.ic_beans,
            R.drawable.ic_beer,
            R.drawable.ic_burger,
            R.drawable.ic_cake,
            R.drawable.ic_champion,
            R.drawable.ic_chicken,
            R.drawable.ic_coffe,
            R.drawable.ic_coldrinks,
            R.drawable.ic_cookie,
            R.drawable.ic_cupcake,
            R.drawable.ic_dish,
            R.drawable.ic_fish,
            R.drawable.ic_knife,
            R.drawable.ic_pasta,
            R.drawable.ic_pitzza,
            R.drawable.ic_sendwitch,
            R.drawable.ic_slice,
            R.drawable.ic_tea,
            R.drawable.ic_teabag,
            R.drawable.ic_water

    };
    /**
     * Drawable id of the last grid icon tapped; 0 until one is tapped.
     */
    int selectedStampIcon = 0;
    boolean isIconFromDefaultList = false;
    /**
     * Bitmap waiting to be saved; it stays null until the user picks a grid icon or a gallery
     * image, so saving with nothing picked leaves the static bitmap as it was.
     */
    private Bitmap tempBitmap = null;
    /**
     * Permissions passed to Config.checkAndroidDevicePermission before the gallery opens.
     */
    private String[] appPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_icon);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.customize_stamp_image);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the text is shown in the toolbar_title view
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rvDefautlStampIcon.setLayoutManager(new GridLayoutManager(this, 4));
        // The callback's second argument is used as a drawable resource id; it is decoded into
        // tempBitmap at once, so a later save stores exactly the previewed image, and the
        // selection frame switches to its selected background.
        defaultIconAdapter = new DefaultIconAdapter(this, drawableStampDefaultIcon, (selectedhPosition, selectedDefaultIcon) -> {
            selectedStampIcon = selectedDefaultIcon;
            isIconFromDefaultList = true;
            tempBitmap = BitmapFactory.decodeResource(getResources(), selectedStampIcon);
            imgStampImage.setImageBitmap(tempBitmap);
            relSelected.setBackgroundResource(R.drawable.bg_default_icon_back_selected);
        });
        rvDefautlStampIcon.setAdapter(defaultIconAdapter);
        // Shows the previously saved icon, if any, as the starting preview; tempBitmap stays null,
        // so saving without a new pick keeps that icon.
        if (StampIconConfigureActivity.STAMP_ICON_BITMAP != null) {
            imgStampImage.setImageBitmap(StampIconConfigureActivity.STAMP_ICON_BITMAP);
        }
    }

    @Override
    public void onBackPressed() {
        // Back sets no result, so the caller gets the default canceled result and the static
        // bitmap is left untouched.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void internetAvailable() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like
            // Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.txt_chooseFromGallery, R.id.btn_saveIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_chooseFromGallery:
                LoadData();
                break;
            case R.id.btn_saveIcon:
                // Only a picked image overwrites the shared bitmap; with nothing picked, the
                // screen still closes with RESULT_OK.
                if (tempBitmap != null) {
                    StampIconConfigureActivity.STAMP_ICON_BITMAP = tempBitmap;
                }
                setResult(RESULT_OK, new Intent());
                finish();
                // Clearing after finish drops this activity's own reference; the static field
                // still holds the saved bitmap.
                tempBitmap = null;
                break;
        }
    }

    private void prepareChooser() {
        // Starts Croperino's gallery pick; the picked image comes back through onActivityResult.
        Croperino.prepareGallery(DefaultIconActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Back from the app's settings page: LoadData runs the permission check again and
            // opens the gallery only if it now passes.
            case CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST: {

                Log.e("Permission", "back from setting android");
                LoadData();

            }
            break;
            case CommonConstant.ANDROID_11_PERMISSION_REQUEST: {
                Log.e("Permission", "back from setting android11 ");
                LoadData();
            }
            break;
            // Request code 3 is ignored.
            case 3:
                break;
            case 2: // Gallery
                if (resultCode == RESULT_OK) {
                    // The dialog is shown only when the activity is not finishing, and at the end
                    // it is dismissed only if it actually showed.
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setTitle(getResources().getString(R.string.txt_loading));
                    progressDialog.setCancelable(false);
                    if (!isFinishing()) {
                        progressDialog.show();
                    }
                    // The gallery result intent is handed to CroperinoFileUtil, and the file it
                    // then reports is the one processed below.
                    CroperinoFileUtil.newGalleryFile(data, this);
                    File mFileTemp = CroperinoFileUtil.getmFileTemp();
                    File finalFile = null;
                    try {
                        // This is a case-sensitive substring test on the path: "photo.jpg" or
                        // "photo.jpeg" is recompressed as JPEG, while "photo.png" or "PHOTO.JPG"
                        // is used as is.
                        if (mFileTemp.getAbsolutePath().contains(".jpg") || mFileTemp.getAbsolutePath().contains(".jpeg")) {
                            finalFile = new Compressor(this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .compressToFile(mFileTemp);
                        } else {
                            finalFile = new File(mFileTemp.getAbsolutePath());
                        }
                    } catch (IOException e) {
                        // If compression throws, finalFile stays null, so the preview and
                        // tempBitmap keep their previous values.
                        e.printStackTrace();
                    }
                    if (finalFile != null) {
                        tempBitmap = BitmapFactory.decodeFile(finalFile.getAbsolutePath());
                        imgStampImage.setImageBitmap(tempBitmap);
                        // Marks the pending icon as coming from the gallery rather than from the
                        // grid.
                        isIconFromDefaultList = false;
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For each permission, a rationale of true means it was denied but can be asked again.
            // False while not granted means "never ask again", and the settings dialog is offered.
            // LoadData runs once after the loop if any entry was granted.
            case CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST:
                boolean anyGranted = false;
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        //denied
                        Log.e("Permission", "Deny");
                    } else {
                        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                            //allowed
                            Log.e("Permission", "Allowed");
                            anyGranted = true;
                        } else {
                            //set to never ask again
                            Log.e("Permission", "Never ask again");
                            Config.showConfirmationDialog(getResources().getString(R.string.require_permission_message), getResources().getString(R.string.permission_title), DefaultIconActivity.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    Log.e("Permission", "goto setting permission");
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    // Opens this app's details page in system settings; returning
                                    // from it reaches onActivityResult with
                                    // ANDROID_DEVICE_PERMISSION_REQUEST, which calls LoadData.
                                    startActivityForResult(intent, CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST);
                                }
                            });
                            // This break leaves the for loop, so permissions after the first
                            // never-ask-again entry are not examined and at most one dialog is
                            // shown; anyGranted covers only the entries seen before it.
                            break;
                        }
                    }
                }
                if (anyGranted) {
                    LoadData();
                }
                break;
        }
    }

    /**
     * Single path to the gallery, used by the gallery link, the permission callback and returns
     * from settings; it opens the picker only when Config.checkAndroidDevicePermission returns
     * true.
     */
    public void LoadData() {

        if (Config.checkAndroidDevicePermission(appPermissions, this)) {
            prepareChooser();
        }
    }
}
