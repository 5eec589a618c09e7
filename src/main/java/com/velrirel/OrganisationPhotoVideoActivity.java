/*
 * Shows a branch's photos and videos in a two-column grid, lets admins upload new ones picked from
 * the device, and lets them delete selected ones. Three server calls (list, delete, save) each
 * send the stored access token, organisation ID, user ID and the branch ID from the launching
 * intent. On code 100 each call replaces picturesVideosModels and rebuilds the adapter; 801 and
 * 105 log out and 201 opens the maintenance screen. Uploads go through the media dialog, OpenMedia
 * and onActivityResult, which copies, checks and stages files, then uploadSelectedPhotoVideo.
 * Deletion uses the static isSelectClicked flag and photoVideoIDs list, toggled by the menu items
 * and the floating button.
 */
package com.velrirel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.mikelau.croperino.CroperinoFileUtil;
import com.velrirel.Adapter.AdapterPicturesVideo;
import com.velrirel.Model.PicturesVideosModel;
import com.velrirel.response.Common;

import org.jetbrains.annotations.NotNull;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrganisationPhotoVideoActivity extends BaseActivity {

    /**
     * Request codes given to startActivityForResult by OpenMedia; onActivityResult compares
     * against them to tell whether the returned items are images or videos.
     */
    public static final int PICK_IMAGE_REQUEST = 1;
    public static final int PICK_VIDEO_REQUEST = 9;
    /**
     * Chunk size in bytes for both the read buffer and the buffered stream wrappers in copystream.
     */
    private static final int BUFFER_SIZE = 2048;
    String TAG = "OrganisationPhotoVideoActivity";
    @BindView(R.id.recycler_view_photo_video)
    RecyclerView recyclerViewPhotoVideo;
    @BindView(R.id.btn_add_photo_video)
    FloatingActionButton btnAddPhotoVideo;
    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    MenuItem selectOption, cancelOption;
    AdapterPicturesVideo adapterPicturesVideo;
    /**
     * Whether the grid is in selection mode. It is static, so it can outlive a single instance of
     * this activity; init resets it.
     */
    public static boolean isSelectClicked = false;
    int branchID;
    String selectedIDs = "";
    /**
     * IDs of the items chosen for deletion, static like isSelectClicked. In this class it is only
     * read (its size and a comma-joined copy) and cleared, on cancel and after a successful
     * delete.
     */
    public static ArrayList<Integer> photoVideoIDs = new ArrayList<>();
    /**
     * The list currently shown; it is replaced, not merged, whenever a server call returns code
     * 100.
     */
    ArrayList<PicturesVideosModel> picturesVideosModels = new ArrayList<>();
    /**
     * Files accepted in onActivityResult and waiting for the upload confirmation; OpenMedia
     * empties both before every pick.
     */
    ArrayList<File> Pictures = new ArrayList<>();
    ArrayList<File> Videos = new ArrayList<>();
    /**
     * Multipart parts built from Pictures and Videos at the start of each upload.
     */
    ArrayList<MultipartBody.Part> imagesPart = new ArrayList<>();
    ArrayList<MultipartBody.Part> videosPart = new ArrayList<>();
    /**
     * Storage permissions checked before the media dialog may launch a picker.
     */
    private String[] appPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void internetAvailable() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organisation_photo_video);
        // Binding must come before init, which uses the toolbar, title and floating button fields.
        ButterKnife.bind(OrganisationPhotoVideoActivity.this);
        init();

    }

    @SuppressLint("SetTextI18n")
    private void init() {

        setSupportActionBar(toolbar);
        // The built-in title is hidden so the custom toolbarTitle view is the only title; it keeps
        // its layout text when the extra is missing or empty.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String toolTitle = getIntent().getStringExtra("extra_business_update_info_title");
        if (toolTitle != null && !TextUtils.isEmpty(toolTitle)) {
            toolbarTitle.setText(toolTitle);
        }

        // Starts the asynchronous load; the menu may not exist yet when the reply arrives, which
        // is why the response handler checks selectOption for null.
        getPicturesVideos();

        // Only users whose stored IsAdmin value is "1" see the add/delete button;
        // onCreateOptionsMenu applies the same test to the menu items.
        if (Config.getSharedPreferences(OrganisationPhotoVideoActivity.this, "IsAdmin").equals("1")) {
            btnAddPhotoVideo.setVisibility(View.VISIBLE);
        } else {
            btnAddPhotoVideo.setVisibility(View.GONE);
        }

        // Reset because the flag is static: a value left from an earlier screen would otherwise
        // start this one in selection mode.
        isSelectClicked = false;
    }

    private void getPicturesVideos() {
        // A missing extra gives branch 0, which is then sent as "0" to all three server calls.
        branchID = getIntent().getIntExtra("extra_branch_id", 0);
        Log.e(TAG, "OrganisationID: " + Config.getSharedPreferences(this, "OrganisationID"));
        Log.e(TAG, "UserId: " + Config.getSharedPreferences(this, "UserId"));
        Log.e(TAG, "branchId: " + branchID);
        // Offline, no request is made and BaseActivity's internet alert is shown instead.
        if (Config.isConnectedToInternet(this)) {
            final ProgressDialog pd = new ProgressDialog(OrganisationPhotoVideoActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            // Non-cancelable so the grid cannot be used while loading; both callbacks dismiss it.
            pd.setCancelable(false);
            pd.show();

            // A Retrofit service is created from the shared client for each request.
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.getPicturesVideos(Config.getSharedPreferences(OrganisationPhotoVideoActivity.this, "accessToken"),
                    Config.getSharedPreferences(OrganisationPhotoVideoActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(OrganisationPhotoVideoActivity.this, "UserId"), String.valueOf(branchID));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NotNull Call<Common> call, @NotNull Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "getPicturesVideos: " + new Gson().toJson(response.body()));
                    // Retrofit reports a non-2xx status through onResponse with a null body, so
                    // that case gets the generic failure dialog here too.
                    if (common == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed), OrganisationPhotoVideoActivity.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    // Code 100 is success: a non-empty list shows the grid, an empty one shows the
                    // no-data text instead.
                    if (common.getCode() == 100) {
                        if (common.getPicturesVideos().size() > 0) {
                            tvNoDataFound.setVisibility(View.GONE);
                            recyclerViewPhotoVideo.setVisibility(View.VISIBLE);
                            picturesVideosModels = common.getPicturesVideos();
                            setRecyclerView();

                        } else {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            recyclerViewPhotoVideo.setVisibility(View.GONE);
                        }

                        // selectOption is still null when this reply arrives before
                        // onCreateOptionsMenu; that method then sets visibility from the loaded
                        // list itself. Non-admins keep both items hidden.
                        if (selectOption != null && Config.getSharedPreferences(OrganisationPhotoVideoActivity.this, "IsAdmin").equals("1")) {
                            cancelOption.setVisible(false);
                            selectOption.setVisible(picturesVideosModels.size() > 0 ? true : false);
                        }

                    } else if (common.getCode() == 801) {
                        // Code 801 logs out with the server's message; code 105 logs out with the
                        // local session-expired text.
                        Config.LogOut(OrganisationPhotoVideoActivity.this, common.getMessage());
                    } else if (common.getCode() == 105) {
                        Config.LogOut(OrganisationPhotoVideoActivity.this, getString(R.string.session_expired_please_login_again));

                    } else if (common.getCode() == 201) {
                        // Code 201 closes this screen and opens the maintenance screen carrying
                        // the server's maintenance message.
                        finish();
                        Intent intent = new Intent(OrganisationPhotoVideoActivity.this, MaintananceActivity.class);
                        intent.putExtra("message", common.getMaintainance_message());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                    } else {
                        // Any other code only shows the grid area, keeping whatever list was
                        // already there.
                        recyclerViewPhotoVideo.setVisibility(View.VISIBLE);
                        tvNoDataFound.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(@NotNull Call<Common> call, @NotNull Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), OrganisationPhotoVideoActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }


    }

    private void setRecyclerView() {
        // A new two-column layout manager and a new adapter are set on every refresh.
        recyclerViewPhotoVideo.setLayoutManager(new GridLayoutManager(this, 2));
        // The listener indexes the current picturesVideosModels field by the clicked adapter
        // position.
        adapterPicturesVideo = new AdapterPicturesVideo(this, picturesVideosModels, (view, position) -> {
            PicturesVideosModel singlePicturesVideosModel = picturesVideosModels.get(position);
            // Outside selection mode a tap opens the preview screen with the whole model as an
            // extra; in selection mode this listener does nothing.
            if (!isSelectClicked) {
                Intent intent = new Intent(OrganisationPhotoVideoActivity.this, PhotoVideoPreviewActivity.class);
                intent.putExtra("PhotoVideoData", singlePicturesVideosModel);
                startActivity(intent);
            }

        });
        recyclerViewPhotoVideo.setAdapter(adapterPicturesVideo);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_select:

                // Selection mode is entered only when there is something to select; the click is
                // consumed either way.
                if (picturesVideosModels.size() > 0) {
                    isSelectClicked = true;
                    cancelOption.setVisible(true);
                    selectOption.setVisible(false);
                    // changeFloating swaps the add icon for the delete icon, and
                    // notifyDataSetChanged rebinds every row under the new mode.
                    changeFloating();
                    adapterPicturesVideo.notifyDataSetChanged();
                }
                return true;
            case R.id.action_cancel:
                isSelectClicked = false;
                // Cancelling drops every chosen ID so a later selection starts empty.
                photoVideoIDs.clear();
                selectOption.setVisible(true);
                cancelOption.setVisible(false);
                changeFloating();
                adapterPicturesVideo.notifyDataSetChanged();
                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }

    private void changeFloating() {
        // The icon follows the same flag that onViewClicked uses to choose between deleting and
        // adding.
        btnAddPhotoVideo.setImageDrawable(isSelectClicked ? getDrawable(R.drawable.ic_delete) : getDrawable(R.drawable.fab_add));
    }

    @OnClick(R.id.btn_add_photo_video)
    public void onViewClicked() {

        // In selection mode the button deletes; otherwise it opens the photos-or-videos chooser.
        if (isSelectClicked) {
            if (photoVideoIDs.size() > 0) {
                Log.e(TAG, "IDs: " + photoVideoIDs.size());
                // The IDs are joined into one comma string, e.g. [12, 7, 30] becomes "12,7,30",
                // and kept in selectedIDs, which deleteSelectedPhotoVideo sends once the user
                // confirms.
                selectedIDs = TextUtils.join(",", photoVideoIDs);
                Config.showConfirmationDialog(getString(R.string.txt_are_you_sure_you_want_to_delete_selected_items), getString(R.string.txt_confirmation), this, this::deleteSelectedPhotoVideo);
            } else {
                // No item chosen: an information dialog and no request.
                Config.showDialog(getString(R.string.information), OrganisationPhotoVideoActivity.this, getString(R.string.msg_please_select_at_least_one_media));
            }
        } else {
            showMediaTypeSelectionDialog();
        }

    }


    @SuppressLint("SetTextI18n")
    private void showMediaTypeSelectionDialog() {
        final Dialog dialogOptions = new Dialog(this);
        dialogOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses a generic two-option dialog layout; the icon, title and both option labels are
        // replaced and the unique number row is hidden.
        dialogOptions.setContentView(R.layout.new_customer_dialog);
        dialogOptions.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imgDialogIcon = dialogOptions.findViewById(R.id.img_dialogIcon);
        imgDialogIcon.setImageResource(R.drawable.ic_option);
        TextView txtDialogTitle = dialogOptions.findViewById(R.id.txt_dialogTitle);
        txtDialogTitle.setText(getString(R.string.options));

        RelativeLayout relUniqueNumber = dialogOptions.findViewById(R.id.rel_uniqueNumber);
        relUniqueNumber.setVisibility(View.GONE);

        TextView txtOption1 = dialogOptions.findViewById(R.id.txt_option_1);
        TextView txtOption2 = dialogOptions.findViewById(R.id.txt_option_2);
        txtOption1.setText(R.string.txt_photos);
        txtOption2.setText(R.string.txt_videos);


        txtOption1.setOnClickListener(v -> {
            // The dialog is dismissed only when the permission check passes, so when it fails the
            // dialog stays open for another tap.
            if (Config.checkAndroidDevicePermission(appPermissions, OrganisationPhotoVideoActivity.this)) {
                dialogOptions.dismiss();
                OpenMedia(1);
            }
        });
        txtOption2.setOnClickListener(v -> {
            if (Config.checkAndroidDevicePermission(appPermissions, OrganisationPhotoVideoActivity.this)) {
                dialogOptions.dismiss();
                OpenMedia(2);
            }
        });

        //Screen width
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        //Set width and height of dialog
        int dialogWindowWidth = (int) (width * 0.85);
        dialogOptions.getWindow().setLayout(dialogWindowWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogOptions.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialogOptions.show();

    }

    private void OpenMedia(int mediaType) {
        // Clearing both lists here keeps files staged by an earlier, unconfirmed pick out of this
        // upload.
        Pictures.clear();
        Videos.clear();
        // Permissions are checked again here, plus Croperino's own storage check, before a picker
        // is launched.
        if (Config.checkAndroidDevicePermission(appPermissions, OrganisationPhotoVideoActivity.this)) {
            if (mediaType == 1) { // pictures
                if (CroperinoFileUtil.verifyStoragePermissions(OrganisationPhotoVideoActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    // setAction replaces the ACTION_PICK given to the constructor, so the intent
                    // actually sent is ACTION_GET_CONTENT with the image type and multiple
                    // selection allowed.
                    intent.setAction(Intent.ACTION_GET_CONTENT);

                    startActivityForResult(intent, PICK_IMAGE_REQUEST);
                }

            } else if (mediaType == 2) { // videos
                if (CroperinoFileUtil.verifyStoragePermissions(OrganisationPhotoVideoActivity.this)) {
                    Intent intent2 = new Intent(Intent.ACTION_PICK);
                    intent2.setType("video/*");
                    intent2.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent2.setAction(Intent.ACTION_GET_CONTENT);
                    // Built the same way as the image intent, with the video type and
                    // PICK_VIDEO_REQUEST.
                    startActivityForResult(intent2, PICK_VIDEO_REQUEST);
                }

            }
        }

    }

    /**
     * Runs from the delete confirmation dialog and relies on selectedIDs having been set in
     * onViewClicked just before.
     */
    private void deleteSelectedPhotoVideo() {
        if (Config.isConnectedToInternet(this)) {
            final ProgressDialog pd = new ProgressDialog(OrganisationPhotoVideoActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Sends the same credentials and branch as the list call, plus the comma string of
            // chosen IDs.
            Call<Common> call = apiService.deletePicturesVideos(Config.getSharedPreferences(OrganisationPhotoVideoActivity.this, "accessToken"),
                    Config.getSharedPreferences(OrganisationPhotoVideoActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(OrganisationPhotoVideoActivity.this, "UserId"), String.valueOf(branchID),
                    selectedIDs);

            call.enqueue(new Callback<Common>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(@NotNull Call<Common> call, @NotNull Response<Common> response) {
                    pd.dismiss();

                    Common common = response.body();
                    Log.e(TAG, "deletePicturesVideos: " + new Gson().toJson(response.body()));
                    if (common == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed), OrganisationPhotoVideoActivity.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    // On success the server returns the remaining list, which replaces the local
                    // one.
                    if (common.getCode() == 100) {
                        if (common.getPicturesVideos().size() > 0) {
                            tvNoDataFound.setVisibility(View.GONE);
                            recyclerViewPhotoVideo.setVisibility(View.VISIBLE);
                            // Clearing first empties the list object the old adapter holds;
                            // setRecyclerView then attaches a new adapter to the server's list.
                            picturesVideosModels.clear();
                            picturesVideosModels = common.getPicturesVideos();
                            setRecyclerView();

                            Config.showDialog(getString(R.string.success), OrganisationPhotoVideoActivity.this, common.getMessage());
                            selectOption.setVisible(true);

                        } else {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            recyclerViewPhotoVideo.setVisibility(View.GONE);
                            // Nothing left: the select item is hidden along with the grid.
                            selectOption.setVisible(false);
                        }
                        // On code 100 selection mode ends, chosen IDs are cleared, and the button
                        // returns to the add icon.
                        isSelectClicked = false;
                        photoVideoIDs.clear();
                        cancelOption.setVisible(false);
                        changeFloating();
                    } else if (common.getCode() == 801) {
                        Config.LogOut(OrganisationPhotoVideoActivity.this, common.getMessage());
                    } else if (common.getCode() == 105) {
                        Config.LogOut(OrganisationPhotoVideoActivity.this, getString(R.string.session_expired_please_login_again));

                    } else if (common.getCode() == 201) {
                        finish();
                        Intent intent = new Intent(OrganisationPhotoVideoActivity.this, MaintananceActivity.class);
                        intent.putExtra("message", common.getMaintainance_message());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                    } else {
                        // Other codes leave selection mode and the chosen IDs as they are, so the
                        // delete can be tried again.
                        recyclerViewPhotoVideo.setVisibility(View.VISIBLE);
                        tvNoDataFound.setVisibility(View.GONE);

                    }


                }

                @Override
                public void onFailure(@NotNull Call<Common> call, @NotNull Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), OrganisationPhotoVideoActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are matched by request code; a picker closed without RESULT_OK does nothing.
        if (requestCode == PICK_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK) {
                // Multiple picks arrive as ClipData; a single pick may come only through getData,
                // handled in the else branch.
                ClipData rClipData = intent.getClipData();
                if (rClipData != null) {
                    for (int i = 0; i < rClipData.getItemCount(); i++) {
                        ClipData.Item temItem = rClipData.getItemAt(i);
                        // getImageFile copies the item locally and may re-encode it; null means
                        // the copy failed and the item is skipped.
                        File imagePicture = getImageFile(temItem.getUri());
                        if (imagePicture != null) {
                            // Whole mebibytes by integer division, so only files of 6 MiB or more
                            // are rejected: 6,000,000 bytes / 1,048,576 = 5, which passes.
                            long imageSize = imagePicture.length() / (1024 * 1024);
                            if (imageSize > 5) {
                                Config.showDialog(getString(R.string.txt_information), OrganisationPhotoVideoActivity.this, getString(R.string.msg_photo_size_should_be_less_or_equal));
                                // The loop stops at the first oversized image; images accepted
                                // before it stay in Pictures and are still offered for upload.
                                break;
                            } else {
                                Pictures.add(imagePicture);
                            }
                        }
                    }

                    // Confirmation appears only if at least one image was accepted; the upload
                    // runs from its OK button.
                    if (Pictures.size() > 0) {
                        Config.showConfirmationDialog(getString(R.string.txt_are_you_sure_you_want_to_upload_selected_items), getString(R.string.txt_confirmation),
                                OrganisationPhotoVideoActivity.this, (OrganisationPhotoVideoActivity.this::uploadSelectedPhotoVideo));
                    }

                } else {
                    Uri imageUri = intent.getData();
                    // The MediaStore path is only logged; the file used is the local copy from
                    // getImageFile.
                    String imagePath = getRealPathFromURI(this, imageUri);
                    Log.e(TAG, "imagePath= " + imagePath);
                    File imagePicture = getImageFile(imageUri);
                    if (imagePicture != null) {
                        long imageSize = imagePicture.length() / (1024 * 1024);
                        if (imageSize > 5) {
                            Config.showDialog(getString(R.string.txt_information), OrganisationPhotoVideoActivity.this, getString(R.string.msg_photo_size_should_be_less_or_equal));
                        } else {
                            Pictures.add(imagePicture);
                        }
                    }
                    if (Pictures.size() > 0) {
                        // Singular confirmation text, since only one item was picked on this path.
                        Config.showConfirmationDialog(getString(R.string.txt_are_you_sure_you_want_to_upload_selected_item), getString(R.string.txt_confirmation),
                                OrganisationPhotoVideoActivity.this, (OrganisationPhotoVideoActivity.this::uploadSelectedPhotoVideo));
                    }

                }
            }
        } else if (requestCode == PICK_VIDEO_REQUEST) {
            if (resultCode == RESULT_OK) {
                ClipData rClipData = intent.getClipData();
                if (rClipData != null) {
                    for (int i = 0; i < rClipData.getItemCount(); i++) {
                        ClipData.Item temItem = rClipData.getItemAt(i);

                        // Videos are copied locally with type 2, which gives the copy a .mp4 name;
                        // a failed copy skips the item.
                        String path = getFilePathFromURI(this, temItem.getUri(), 2);
                        if (path == null) {
                            continue;
                        }
                        File videoFile = new File(path);
                        long sizeInMb = (videoFile.length() / (1024 * 1024));
                        String videoDuration = Config.getVideoDuration(path);
                        Log.e("videosize", "size in mb = " + sizeInMb + " size in duration =" + videoDuration);

                        // A video is kept only if it is at most 20 MiB (whole-MiB division, as for
                        // images) and the integer from Config.getVideoDuration is at most 60.
                        // Unlike the image loop, a rejected video does not stop the loop, so the
                        // dialog can come up once per rejected item.
                        if (sizeInMb <= 20 &&
                                Integer.parseInt(videoDuration) <= 60) {
                            Videos.add(videoFile);

                        } else {
                            Config.showDialog(getString(R.string.txt_information), OrganisationPhotoVideoActivity.this, getString(R.string.msg_video_size_should_be_less_or_equal));
                        }
                    }
                    if (Videos.size() > 0) {
                        Config.showConfirmationDialog(getString(R.string.txt_are_you_sure_you_want_to_upload_selected_items), getString(R.string.txt_confirmation),
                                OrganisationPhotoVideoActivity.this, (OrganisationPhotoVideoActivity.this::uploadSelectedPhotoVideo));
                    }

                } else {
                    Uri selectFileUri = intent.getData();
                    String path = getFilePathFromURI(this, selectFileUri, 2);
                    Log.e("videosize", "path = " + path);
                    // A failed copy of the single video ends here with no message.
                    if (path == null) {
                        return;
                    }

                    File videoFile = new File(path);
                    long sizeInMb = (videoFile.length() / (1024 * 1024));
                    String videoDuration = Config.getVideoDuration(path);
                    Log.e("videosize", "size in mb = " + sizeInMb + " size in duration =" + videoDuration);
                    if (sizeInMb <= 20 &&
                            Integer.parseInt(videoDuration)
                                    <=
                                    60) {
                        Videos.add(videoFile);

                    } else {
                        Config.showDialog(getString(R.string.txt_information), OrganisationPhotoVideoActivity.this, getString(R.string.msg_video_size_should_be_less_or_equal));
                    }

                    if (Videos.size() > 0) {
                        if (Videos != null) {
                            Config.showConfirmationDialog(getString(R.string.txt_are_you_sure_you_want_to_upload_selected_item), getString(R.string.txt_confirmation),
                                    OrganisationPhotoVideoActivity.this, (OrganisationPhotoVideoActivity.this::uploadSelectedPhotoVideo));
                        }
                    }

                }
            }
        }
    }

    @SuppressLint("NewApi")
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index == -1 || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the local file to upload for an image URI, or null when the copy fails.
     */
    private File getImageFile(Uri uri) {
        String fileUri = getFilePathFromURI(this, uri, 1);
        if (fileUri == null) {
            return null;
        }
        File imageFile = new File(fileUri);
        long imageSize = imageFile.length() / (1024 * 1024);
        Log.e(TAG, "image size in mb: " + imageSize);
        // Files of 6 MiB or more are decoded and written again as JPEG at quality 100; if decoding
        // fails the unchanged copy is returned. The caller repeats the 5 MiB check on whatever
        // comes back, so a re-encoded file that is still that large is rejected there.
        if (imageSize > 5) {
            Bitmap imageBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            if (imageBitmap != null) {
                try {
                    File root = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
                    if (!root.exists()) {
                        root.mkdirs();
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    byte[] byteArray = bytes.toByteArray();
                    // The re-encoded file sits beside the copy with a pan_ prefix, e.g. photo.jpg
                    // becomes pan_photo.jpg; an existing file of that name is deleted first.
                    imageFile = new File(root.getPath(), ("pan_" + imageFile.getName()));
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }

                    imageFile.createNewFile();
                    Log.e("In FrgmtAccPan", "In OnActResult File path : " + imageFile.getPath());
                    FileOutputStream fo = new FileOutputStream(imageFile);
                    fo.write(byteArray);
                    fo.flush();
                    fo.close();
                    long newImageSize = imageFile.length() / (1024 * 1024);
                    Log.e(TAG, "final image size in mb: " + newImageSize);
                } catch (IOException e) {
                    Log.e(TAG, "getImageFile: " + e);
                }
            }
        }

        return imageFile;
    }

    private File getVideoFile(Uri uri) {
        String fileUri = getFilePathFromURI(this, uri, 2);
        File videoFile = new File(fileUri);
        long videoSize = videoFile.length() / (1024 * 1024);
        Log.e(TAG, "video size in mb: " + videoSize);
        if (videoSize > 20) {
            Bitmap videoBitmap = BitmapFactory.decodeFile(videoFile.getAbsolutePath());
            if (videoBitmap != null) {
                try {
                    File root = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
                    if (!root.exists()) {
                        root.mkdirs();
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    videoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    byte[] byteArray = bytes.toByteArray();
                    videoFile = new File(root.getPath(), ("pan.jpeg"));
                    if (videoFile.exists()) {
                        videoFile.delete();
                    }
                    videoFile.createNewFile();
                    Log.e("In FrgmtAccPan", "In OnActResult File path : " + videoFile.getPath());
                    FileOutputStream fo = new FileOutputStream(videoFile);
                    fo.write(byteArray);
                    fo.flush();
                    fo.close();
                    long newVideoSize = videoFile.length() / (1024 * 1024);
                    Log.e(TAG, "final video size in mb: " + newVideoSize);
                } catch (IOException e) {
                    Log.e(TAG, "getImageFile: " + e);
                }
            }
        }

        return videoFile;
    }

    /**
     * Runs from the upload confirmation dialog, after onActivityResult has filled Pictures or
     * Videos.
     */
    private void uploadSelectedPhotoVideo() {
        // Parts are rebuilt from the staged files on each call, so none from an earlier upload are
        // sent again.
        imagesPart.clear();
        videosPart.clear();
        int i = 0, v = 0;
        if (Pictures.size() > 0) {
            for (int index = 0; index < Pictures.size(); index++) {
                File imageFile = Pictures.get(index);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
                MultipartBody.Part photoPart = MultipartBody.Part.createFormData("image_" + index, imageFile.getName(), requestFile);
                imagesPart.add(photoPart);
                i = i + 1;
                Log.e(TAG, "image name: " + imageFile.getName());
                Log.e(TAG, "image path: " + imageFile.getPath());
            }
        }

        if (Videos.size() > 0) {
            for (int index = 0; index < Videos.size(); index++) {
                File imageFile = Videos.get(index);
                RequestBody requestFile = RequestBody.create(MediaType.parse("video/*"), imageFile);
                MultipartBody.Part photoPart = MultipartBody.Part.createFormData("video_" + index, imageFile.getName(), requestFile);
                videosPart.add(photoPart);
                v = v + 1;
                Log.e(TAG, "video name: " + imageFile.getName());
                Log.e(TAG, "video path: " + imageFile.getPath());
            }
        }

        Log.e(TAG, "counts   i:" + i + "  v:" + v);

        if (Config.isConnectedToInternet(this)) {
            final ProgressDialog pd = new ProgressDialog(OrganisationPhotoVideoActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The counts travel as separate values beside the two part lists.
            Call<Common> call = apiService.savePicturesVideos(Config.getSharedPreferences(OrganisationPhotoVideoActivity.this, "accessToken"),
                    Config.getSharedPreferences(OrganisationPhotoVideoActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(OrganisationPhotoVideoActivity.this, "UserId"), String.valueOf(branchID),
                    i, v,
                    imagesPart, videosPart);

            call.enqueue(new Callback<Common>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(@NotNull Call<Common> call, @NotNull Response<Common> response) {
                    pd.dismiss();
                    Log.e(TAG, "savePicturesVideos: " + new Gson().toJson(response.body()));
                    Common common = response.body();
                    // A null body is dropped here without any message, unlike in the list and
                    // delete calls.
                    if (common != null) {
                        if (common.getCode() == 100) {
                            picturesVideosModels.clear();
                            if (common.getPicturesVideos().size() > 0) {
                                tvNoDataFound.setVisibility(View.GONE);
                                recyclerViewPhotoVideo.setVisibility(View.VISIBLE);
                                picturesVideosModels = common.getPicturesVideos();
                                setRecyclerView();
                                Config.showDialog(getString(R.string.success), OrganisationPhotoVideoActivity.this, common.getMessage());
                                // Staged files are cleared here only when the returned list is
                                // non-empty; OpenMedia clears them anyway before the next pick.
                                Pictures.clear();
                                Videos.clear();
                            } else {
                                tvNoDataFound.setVisibility(View.VISIBLE);
                                recyclerViewPhotoVideo.setVisibility(View.GONE);
                                cancelOption.setVisible(false);
                                selectOption.setVisible(false);
                            }
                            // Leaves selection mode and shows the select item only when there is
                            // something to select.
                            isSelectClicked = false;
                            cancelOption.setVisible(false);
                            selectOption.setVisible(picturesVideosModels.size() > 0 ? true : false);

                        } else if (common.getCode() == 801) {
                            Config.LogOut(OrganisationPhotoVideoActivity.this, common.getMessage());
                        } else if (common.getCode() == 105) {
                            Config.LogOut(OrganisationPhotoVideoActivity.this, getString(R.string.session_expired_please_login_again));

                        } else if (common.getCode() == 201) {
                            finish();
                            Intent intent = new Intent(OrganisationPhotoVideoActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", common.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            recyclerViewPhotoVideo.setVisibility(View.VISIBLE);
                            tvNoDataFound.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(@NotNull Call<Common> call, @NotNull Throwable t) {
                    pd.dismiss();
                    Log.e(TAG, "savePicturesVideos: " + t);
                    Config.showDialog(getResources().getString(R.string.title_failed), OrganisationPhotoVideoActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Copies the content behind the URI into the app's local folder and returns the copy's
     * absolute path, or null when the copy fails or the name ends up empty.
     */
    public String getFilePathFromURI(Context context, Uri uri, int type) {
        // The local name is the last segment of the URI path. Type 1 appends .jpeg unless the name
        // already contains .png, .jpeg or .jpg; type 2 appends .mp4 unless it contains .mp4.
        // Colons are then removed, e.g. a path ending in image:42 becomes image42.jpeg.
        String fileName = getFileName(uri);
        String extensionWithDot = fileName;
        if (type == 1) {
            if (!extensionWithDot.contains(".png") && !extensionWithDot.contains(".jpeg") && !extensionWithDot.contains(".jpg")) {
                extensionWithDot += ".jpeg";
            }
        } else if (type == 2) {
            if (!extensionWithDot.contains(".mp4")) {
                extensionWithDot += ".mp4";
            }
        }


        extensionWithDot = extensionWithDot.replaceAll(":", "");
        Log.e(TAG, "getFilePathFromURI: fileName: " + extensionWithDot);

        // All copies go into a .RewardStamp folder under the app's own external Downloads
        // directory, created on first use.
        File rootDataDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");

        if (!rootDataDir.exists()) {
            rootDataDir.mkdirs();
        }
        if (!TextUtils.isEmpty(extensionWithDot)) {
            // A later pick with the same name overwrites the earlier copy.
            File copyFile = new File(rootDataDir + File.separator + extensionWithDot);
            copy(context, uri, copyFile);
            // copy deletes the target when it fails, so a missing file here means the copy did not
            // succeed and null is returned.
            if (!copyFile.exists()) {
                return null;
            }
            return copyFile.getAbsolutePath();
        }

        return null;
    }

    /**
     * Returns the text after the last '/' of the URI path, which is empty when the path ends in
     * '/'; null for a null URI or a path with no '/'.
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
     * Copies the URI's content into dst through copystream.
     */
    public static void copy(Context context, Uri uri, File dst) {
        try {
            // A null stream from the resolver, or any exception while opening or copying, deletes
            // dst so the caller finds no file.
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                dst.delete();
                return;
            }
            OutputStream out = new FileOutputStream(dst);
            copystream(in, out);
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            dst.delete();
        } catch (Exception e) {
            e.printStackTrace();
            dst.delete();
        }
    }

    /**
     * Copies in BUFFER_SIZE-byte chunks until read returns -1 and returns the number of bytes
     * copied.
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
            // The finally block closes both buffered wrappers, and with them the streams passed
            // in, even if a read or write throws; errors while closing are only logged.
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


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps references to both items so the response handlers can toggle them later.
        getMenuInflater().inflate(R.menu.menu_photos_videos, menu);
        cancelOption = menu.findItem(R.id.action_cancel);
        selectOption = menu.findItem(R.id.action_select);
        // Select shows only when the list is already loaded and non-empty, cancel starts hidden,
        // and non-admins get neither.
        selectOption.setVisible(picturesVideosModels.size() > 0);
        cancelOption.setVisible(false);
        if (!Config.getSharedPreferences(OrganisationPhotoVideoActivity.this, "IsAdmin").equals("1")) {
            selectOption.setVisible(false);
            cancelOption.setVisible(false);
        }

        return true;
    }

    private MultipartBody.Part prepareFilePart(String partName, File videoFile) {
        RequestBody videoBody = RequestBody.create(MediaType.parse("video/*"), videoFile);
        return MultipartBody.Part.createFormData(partName, videoFile.getName(), videoBody);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Only CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST is handled; other request codes do
        // nothing here.
        switch (requestCode) {

            case CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST: {


                for (String permission : permissions) {
                    // shouldShowRequestPermissionRationale is false both for a granted permission
                    // and for one denied with do-not-ask-again, so the granted state is checked
                    // next to tell them apart.
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(OrganisationPhotoVideoActivity.this, permission);
                    if (!showRationale) {

                        if (ActivityCompat.checkSelfPermission(OrganisationPhotoVideoActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
                            //Permission granted
                            Log.e("Permission", "Allowed");


                        } else {
                            //Permission not granted
                            Log.e("Permission", "Never ask again");

                            // For a permission that stays denied, a confirmation dialog offers to
                            // open this app's details page in system settings, where it can be
                            // granted by hand.
                            Config.showConfirmationDialog(getResources().getString(R.string.require_permission_message), getResources().getString(R.string.permission_title)
                                    , OrganisationPhotoVideoActivity.this, new Config.OkButtonClicklistner() {
                                        @Override
                                        public void OkButtonClick() {

                                            Log.e("Permission", "goto setting permission");
                                            Intent myAppSettings = new Intent();
                                            myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            myAppSettings.setData(Uri.fromParts(
                                                    "package", getPackageName(), null
                                            ));
                                            startActivityForResult(myAppSettings, CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST);


                                        }
                                    });
                            // Returns after the first such permission so only one settings dialog
                            // is shown; a permission that can still be requested is only logged,
                            // and no picker is reopened from here.
                            return;

                        }


                    } else {
                        //Show Rationale
                        Log.e("Permission", "Deny");

                    }

                }


                break;


            }

        }
    }
}
