/*
 * Collects a brand name, a business type and an optional logo image, then sends them in one
 * multipart request to register the brand. On creation the screen asks the server for business
 * types to fill the spinner. It also plays a chained entrance in which the end of each animation
 * reveals and animates the next view. Picking a logo goes through a permission check, an image
 * chooser and onActivityResult, which may scale the bitmap. setImageBitmap then re-encodes it to a
 * file in app storage and sets Contentfile and isImageUploded. brandRegistration validates the
 * fields, stores the business type in shared preferences, sends the request with the logo file or
 * an empty LogoImage part, and routes on the returned code.
 */
package com.velrirel;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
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
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mikelau.croperino.Croperino;
import com.mikelau.croperino.CroperinoFileUtil;
import com.velrirel.Adapter.AdapterSpinnerBusinessType;
import com.velrirel.CustomView.CustomSpinner;
import com.velrirel.Model.GetAllBusinessTypesModel;
import com.velrirel.response.Common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AnimationListener so that this one listener drives every step of the entrance
 * sequence in onAnimationEnd.
 */
public class BrandConfirmationActivity extends BaseActivity implements Animation.AnimationListener {
    String TAG = BrandConfirmationActivity.class.getSimpleName();
    @BindView(R.id.ll_blue)
    LinearLayout llBlue;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.edt_other)
    EditText edtOther;
    @BindView(R.id.img_add_image)
    ImageView imgAddImage;
    @BindView(R.id.rel_spinner)
    RelativeLayout relSpinner;
    @BindView(R.id.layout_img_picker)
    RelativeLayout layoutImgPicker;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.edt_brand_name)
    EditText edtBrandName;
    @BindView(R.id.spinner_bussiness_type)
    CustomSpinner spinnerBussinessType;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_icon)
    LinearLayout layoutIcon;
    @BindView(R.id.layout_hint_spinner)
    LinearLayout layoutHintSpinner;
    /**
     * Business types in the order the server returned them; spinner positions index into this list
     * because the adapter's labels are built from the same list in the same order.
     */
    ArrayList<GetAllBusinessTypesModel> getAllBusinessTypes = new ArrayList<>();
    /**
     * Logo file written by setImageBitmap; it stays null until a picked image re-encodes under 10
     * MB, and brandRegistration reads it only when isImageUploded is 1.
     */
    File Contentfile = null;
    Boolean isValid = false;
    Unbinder unbinder;
    /**
     * Progress dialog for the registration call; it is dismissed in both the response and failure
     * callbacks.
     */
    ProgressDialog pd;
    Animation llBlueAnim, imgPickerAnim, ivHelpAnim, edtBrandNameAnim, tvMsgAnim, relSpinnerAnim, nextBtnAnim, edtOtherEnterAnim, edtOtherExitAnim;
    /**
     * Becomes 1 once setImageBitmap has written the logo file; brandRegistration then attaches
     * Contentfile instead of an empty part.
     */
    int isImageUploded = 0;
    /**
     * Set when the Other field is shown and never set back to false, so after Other has been
     * picked once, every later non-Other pick plays the exit animation.
     */
    boolean isOtherVisible = false;

    /**
     * Permissions passed to Config.checkAndroidDevicePermission before the image chooser can open.
     */
    private String[] appPermissions =
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_selection);
        // The unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.txt_brand_detail));
        // The default title is hidden because toolbarTitle shows it; the up arrow is handled by
        // onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getAllBusinessType();

        spinnerBussinessType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Holds the label of the latest selection, read from the adapter at the chosen
            // position.
            String business = "";

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerBussinessType.isSpinnerDialogOpen = false;
                business = (String) adapterView.getAdapter().getItem(i);
                Log.e("business", business);
                // The match is case-insensitive, so a label of Other or other reveals the
                // free-text field for a custom business type.
                if (business != null && !TextUtils.isEmpty(business) && business.equalsIgnoreCase("Other")) {
                    edtOther.setVisibility(View.VISIBLE);
                    edtOther.startAnimation(edtOtherEnterAnim);
                    isOtherVisible = true;
                } else {
                    // The field is made invisible in every case; the exit animation plays only if
                    // the field was shown before.
                    if (isOtherVisible)
                        edtOther.startAnimation(edtOtherExitAnim);

                    edtOther.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                spinnerBussinessType.isSpinnerDialogOpen = false;

            }
        });

        // This listener is set after ButterKnife.bind, so it replaces the one bound through
        // @OnClick for iv_help, and a tap shows the information dialog.
        ivHelp.setOnClickListener(view -> {
            Config.showDialog(getString(R.string.information), BrandConfirmationActivity.this, getString(R.string.txt_brand_image_detail));
        });

        startAnimation();
    }

    private void startAnimation() {
        // Every revealed view starts invisible so it appears only when its turn in the animation
        // chain comes.
        layoutImgPicker.setVisibility(View.INVISIBLE);
        ivHelp.setVisibility(View.INVISIBLE);
        edtBrandName.setVisibility(View.INVISIBLE);
        txtMsg.setVisibility(View.INVISIBLE);
        relSpinner.setVisibility(View.INVISIBLE);
        edtOther.setVisibility(View.INVISIBLE);
        btnNext.setVisibility(View.INVISIBLE);

        llBlueAnim = AnimationUtils.loadAnimation(this, R.anim.slide);
        imgPickerAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_effect);
        ivHelpAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_effect);
        edtBrandNameAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);
        tvMsgAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_center);
        relSpinnerAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);
        edtOtherEnterAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);
        edtOtherExitAnim = AnimationUtils.loadAnimation(this, R.anim.jump_down);
        nextBtnAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);

        // Only these six animations report to onAnimationEnd; nextBtnAnim and both edtOther
        // animations finish without triggering anything.
        llBlueAnim.setAnimationListener(this);
        imgPickerAnim.setAnimationListener(this);
        ivHelpAnim.setAnimationListener(this);
        relSpinnerAnim.setAnimationListener(this);
        edtBrandNameAnim.setAnimationListener(this);
        tvMsgAnim.setAnimationListener(this);

        // Only the blue banner animates at first; everything else follows from onAnimationEnd.
        llBlue.startAnimation(llBlueAnim);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Animations are matched by identity. The order is banner, then the image picker and help
        // icon together, then the brand name, the message, the spinner row and finally the Next
        // button. ivHelpAnim matches no branch, so its end starts nothing.
        if (animation == llBlueAnim) {
            layoutImgPicker.setVisibility(View.VISIBLE);
            layoutImgPicker.startAnimation(imgPickerAnim);

            ivHelp.setVisibility(View.VISIBLE);
            ivHelp.startAnimation(ivHelpAnim);
        } else if (animation == imgPickerAnim) {
            edtBrandName.setVisibility(View.VISIBLE);
            edtBrandName.startAnimation(edtBrandNameAnim);
        } else if (animation == edtBrandNameAnim) {
            txtMsg.setVisibility(View.VISIBLE);
            txtMsg.startAnimation(tvMsgAnim);
        } else if (animation == tvMsgAnim) {
            relSpinner.setVisibility(View.VISIBLE);
            relSpinner.startAnimation(relSpinnerAnim);
        } else if (animation == relSpinnerAnim) {
            btnNext.setVisibility(View.VISIBLE);
            btnNext.startAnimation(nextBtnAnim);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @OnClick({R.id.btn_next, R.id.layout_img_picker, R.id.iv_help})
    public void onClick(View view) {
        // The iv_help case is empty here because the lambda set in onCreate handles that view's
        // clicks.
        switch (view.getId()) {
            case R.id.btn_next:
                brandRegistration();
                break;
            case R.id.layout_img_picker:
                LoadData();
                break;
            case R.id.iv_help:
                break;
        }
    }

    //Call Create Brand API
    private void brandRegistration() {

        // isValid starts true and each failed check clears it. The business type preference is
        // written before isValid is tested, so even a rejected attempt can update it.
        isValid = true;
        // Stays 0 when nothing is selected; it is only replaced from the model at the selected
        // position.
        int BusinessTypeID = 0;
        String brand = edtBrandName.getText().toString();
        String business = "";
        if (spinnerBussinessType.getSelectedItem() != null && !TextUtils.isEmpty(spinnerBussinessType.getSelectedItem().toString())) {
            business = spinnerBussinessType.getSelectedItem().toString();

            // The position maps into getAllBusinessTypes because the spinner's labels were built
            // from that list in order.
            GetAllBusinessTypesModel model = getAllBusinessTypes.get(spinnerBussinessType.getSelectedItemPosition());
            BusinessTypeID = model.getBusinessTypeID();

            // Saved whenever a type is selected, even if the brand name check below then fails.
            Config.saveSharedPreferences(this, "RecommendedLoyaltySystem", String.valueOf(model.getRecommendedLoyaltySystem()));
        }
        String otherBusiness = edtOther.getText().toString();
        // The checks run in order: brand name, then business type, then the Other text. Only the
        // first failure shows a dialog.
        if (brand.equalsIgnoreCase("")) {
            isValid = false;
            Config.showDialog(getResources().getString(R.string.title_validation), BrandConfirmationActivity.this,
                    getString(R.string.msg_please_enter_brand_name));
        } else if (business.equalsIgnoreCase("")) {
            isValid = false;
            Config.showDialog(getResources().getString(R.string.title_validation), BrandConfirmationActivity.this,
                    getString(R.string.txt_select_brand_type));
        } else if (business.equalsIgnoreCase("Other") && otherBusiness.equalsIgnoreCase("")) {
            isValid = false;
            Config.showDialog(getResources().getString(R.string.title_validation), BrandConfirmationActivity.this,
                    getString(R.string.msg_please_enter_business_type));
        }

        // When Other is selected, the typed text replaces the label. For example, picking Other
        // and typing Bakery sends and saves Bakery, while BusinessTypeID keeps the ID of the Other
        // entry.
        if (business != null && !TextUtils.isEmpty(business) && business.equalsIgnoreCase("Other")) {
            business = otherBusiness;
        } else if (!(business != null && !TextUtils.isEmpty(business))) {
            business = "";
        }

        if (business != null && !TextUtils.isEmpty(business)) {
            Config.saveSharedPreferences(this, "businessType", business);
            Log.e("businesstype", business);
        }

        if (isValid) {

            // A missing or empty stored token is replaced by a fixed string before the call.
            String accessToken = Config.getSharedPreferences(this, "accessToken");
            //Checking token
            if (accessToken == null || TextUtils.isEmpty(accessToken)) {
                accessToken = "YOUR_DEFAULT_ACCESS_TOKEN";
            }
            // Without a connection, nothing is sent and showAlertForInternet is shown instead.
            if (Config.isConnectedToInternet(this)) {
                pd = new ProgressDialog(BrandConfirmationActivity.this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                // The dialog cannot be cancelled, which blocks further taps until a callback
                // dismisses it.
                pd.setCancelable(false);
                pd.show();

                MultipartBody.Part imageFile;
                // With no logo written, a LogoImage part with an empty file name and an empty body
                // is sent instead, so the request always carries that part.
                if (isImageUploded == 1) {
                    imageFile = prepareFilePart("LogoImage", Contentfile);
                } else {

                    RequestBody attachmentEmpty = RequestBody.create(MediaType.parse("image/*"), "");
                    imageFile = MultipartBody.Part.createFormData("LogoImage", "", attachmentEmpty);
                }


                //Call Create Brand API
                RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);

                int finalBusinessTypeID = BusinessTypeID;
                String finalBusiness = business;
                // The argument order is the access token, email, brand name, business type ID,
                // device token, the literal "0", device ID, business text, user ID, organisation
                // code, organisation ID and the image part; each value except those typed on this
                // screen comes from shared preferences.
                Call<Common> call = apiService.createBrandRegistration(accessToken, Config.getSharedPreferences(this, "EmailId"),
                        brand, finalBusinessTypeID, Config.getSharedPreferences(this, "DeviceToken"),
                        "0", Config.getSharedPreferences(this, "deviceID"), finalBusiness, Config.getSharedPreferences(this, "UserId"),
                        Config.getSharedPreferences(this, "OrganisationCode"), Config.getSharedPreferences(this, "OrganisationID"), imageFile);
                // The request runs asynchronously, and Retrofit delivers the callbacks on the
                // Android main thread, so they can touch views and dialogs directly.
                call.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        pd.dismiss();
                        Common res = response.body();
                        Log.e(TAG, "createBrandRegistration: " + response.body());

                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(BrandConfirmationActivity.this, btnNext, "registration_transitions");
                        if (response.body() != null) {
                            // Code 100 opens LoyltySystemSelection with from set to home, 105 logs
                            // the user out with a session message, 201 opens the maintenance
                            // screen, and any other code shows the server's message.
                            if (res.getCode() == 100) {
                                Intent i = new Intent(BrandConfirmationActivity.this, LoyltySystemSelection.class);
                                i.putExtra("from","home");
                                startActivity(i);
                            } else if (res.getCode() == 105) {
                                Config.LogOut(BrandConfirmationActivity.this, getString(R.string.session_expired_please_login_again));
                            }
                            else if(res.getCode() == 201){
                                // finish runs before the maintenance screen starts, so pressing
                                // back from it does not return here.
                                finish();
                                startActivity(new Intent(BrandConfirmationActivity.this, MaintananceActivity.class)
                                        .putExtra("message", res.getMaintainance_message())
                                        .putExtra("from", "maintainance"));
                            }
                            else {
                                Config.showDialog(getResources().getString(R.string.title_failed), BrandConfirmationActivity.this, res.getMessage());
                            }
                        } else {
                            // A null body, which Retrofit gives for non-success HTTP responses or
                            // an empty body, shows a generic failure message.
                            Config.showDialog(getResources().getString(R.string.title_failed), BrandConfirmationActivity.this
                                    , "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        // Network or conversion errors dismiss the dialog and show the same
                        // generic message; nothing is retried.
                        pd.dismiss();
                        Log.e(TAG, "createBrandRegistration: " + t);
                        Config.showDialog(getResources().getString(R.string.title_failed), BrandConfirmationActivity.this
                                , "Oops!! Something went wrong, please try again...");
                    }
                });

            } else {
                showAlertForInternet();
            }
        }
    }


    //Convert Image into multipart
    private MultipartBody.Part prepareFilePart(String partName, File fileUri) {
        // Called only with Contentfile once isImageUploded is 1, so the part's file name is
        // Logo.jpeg or Logo.png as written by setImageBitmap.
        File file = fileUri;
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Nothing is refetched when the connection comes back.
     */
    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding releases the views bound in onCreate.
        if (unbinder != null) unbinder.unbind();
    }

    //Get Business type associated from server.
    private void getAllBusinessType() {

        // Runs once from onCreate; without a connection the spinner stays empty and the internet
        // alert is shown.
        if (Config.isConnectedToInternet(this)) {
            // A local dialog that is separate from the pd field used by brandRegistration.
            ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface apiService =
                    RetroApiClient.getClient().create(RetroApiInterface.class);

            Call<Common> call = apiService.getAllBusinessType();
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    pd.dismiss();
                    Log.e("Response:", "Brandlist : " + new Gson().toJson(response.body()));
                    Common common = response.body();
                    if (common != null) {
                        // Code 100 with an empty or null list leaves the spinner without an
                        // adapter and shows no message.
                        if (common.getCode() == 100) {
                            if (common.getGetAllBusinessTypes() != null && common.getGetAllBusinessTypes().size() > 0) {
                                // addAll appends to the field that starts empty, and this method
                                // runs once, so list positions line up with the adapter built
                                // next.
                                getAllBusinessTypes.addAll(common.getGetAllBusinessTypes());
                                setBusinessTypeSpinner(common.getGetAllBusinessTypes());
                            }
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), BrandConfirmationActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), BrandConfirmationActivity.this,
                                "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    Log.e("error Response :", "" + t.getMessage());
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), BrandConfirmationActivity.this,
                            "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    private void setBusinessTypeSpinner(List<GetAllBusinessTypesModel> getAllBusinessTypes) {
        // Labels are collected in list order, which keeps spinner positions equal to model
        // indexes.
        ArrayList<String> brandTypes = new ArrayList<>();
        if (getAllBusinessTypes != null && getAllBusinessTypes.size() > 0) {
            for (int i = 0; i < getAllBusinessTypes.size(); i++) {
                brandTypes.add(getAllBusinessTypes.get(i).getBusinessType());
            }
            CommonConstant.isEditClicked = true;
            AdapterSpinnerBusinessType bussinessAdapter = new AdapterSpinnerBusinessType(this, R.layout.spinner_country_item, brandTypes);
            spinnerBussinessType.setAdapter(bussinessAdapter);
        }
    }

    //Open Picker of Multiple type i.e Gallery and Camera
    private void prepareChooser() {

        // The IsPickImage preference is set to 1 before the Croperino chooser opens; the chooser's
        // result comes back to onActivityResult.
        Config.saveSharedPreferences(this, "IsPickImage", "1");
        Croperino.prepareChooser(BrandConfirmationActivity.this, "Capture photo...", ContextCompat.getColor(this, android.R.color.background_dark));

    }

    //Get Result from Image Picker
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first switch handles the image results (codes 1 and 2); the second handles returns
        // from the settings screen. Both switches run for every result.
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap bitmap = null;
        long fileSizeInMB;
        switch (requestCode) {
            case 1:
                // Verify the result is OK
                if (resultCode == Activity.RESULT_OK) {

                    // This decode only tests that the temp file is a readable image; a null result
                    // shows File not found.
                    bitmap = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    if (bitmap != null) {
                        File filepath = new File(CroperinoFileUtil.getmFileTemp().getPath());
                        Log.e(TAG, "filepath: " + filepath.getPath());

                        // Integer division truncates the size. A file of 12,582,912 bytes gives 12
                        // and is scaled, while 10,485,759 bytes gives 9.
                        fileSizeInMB = filepath.length() / (1024 * 1024);
                        Log.e(TAG, "image size in mb: " + fileSizeInMB);

                        // Decoded again for scaling; if no scaling happens, the first decoded
                        // bitmap is passed on unchanged.
                        Bitmap realImage = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                        int width = realImage.getWidth();
                        int height = realImage.getHeight();

                        // Only files over 10 MB are scaled down. A truncated size of exactly 10 is
                        // not scaled here; setImageBitmap checks the size of the re-encoded bytes.
                        if (fileSizeInMB > 10) {
                            // A portrait image is fixed to a height of 150. For example, 3000 wide
                            // by 4000 high gives a ratio of 1.333 and a width of (int)(150 /
                            // 1.333) = 112, so the result is 112 by 150.
                            if (height > width) {
                                int IMAGE_HEIGHT = 150;
                                double aspectRatio = (double) Math.round(height) / width;
                                int IMAGE_WIDTH = (int) (IMAGE_HEIGHT / aspectRatio);
                                bitmap = Bitmap.createScaledBitmap(realImage, IMAGE_WIDTH, IMAGE_HEIGHT, true);

                            } else {
                                // Landscape and square images are fixed to a width of 200. For
                                // example, 4000 by 3000 gives a ratio of 0.75 and a height of 150;
                                // a square image becomes 200 by 200.
                                int IMAGE_WIDTH = 200;
                                double aspectRatio = (double) Math.round(height) / width;
                                int IMAGE_HEIGHT = (int) (IMAGE_WIDTH * aspectRatio);
                                bitmap = Bitmap.createScaledBitmap(realImage, IMAGE_WIDTH, IMAGE_HEIGHT, true);

                            }
                        }
                        // The size passed on is that of the source file, not of the scaled bitmap;
                        // setImageBitmap uses it to pick the JPEG quality.
                        setImageBitmap(bitmap, fileSizeInMB, filepath);

                    } else {
                        Config.showDialog("Failure", BrandConfirmationActivity.this, "File not found.");
                    }
                }
                break;
            // This path shows "File not found." when the copied file cannot be decoded.
            case 2:
                // Verify the result is OK
                if (resultCode == Activity.RESULT_OK) {
                    // Copy the picked gallery image into the temp file
                    CroperinoFileUtil.newGalleryFile(data, BrandConfirmationActivity.this);

                    File filepath = new File(CroperinoFileUtil.getmFileTemp().getPath());
                    // Same truncated size as in the first case; it is measured after
                    // newGalleryFile has copied the image into the temp file.
                    fileSizeInMB = filepath.length() / (1024 * 1024);

                    Log.e(TAG, "image size in mb: " + fileSizeInMB);
                    Log.e(TAG, "image path: " + filepath.getAbsolutePath());

                    Bitmap realImage = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    if (realImage == null) {
                        Config.showDialog("Failure", BrandConfirmationActivity.this, "File not found.");
                        break;
                    }

                    int width = realImage.getWidth();
                    int height = realImage.getHeight();

                    // Same scaling rules and worked numbers as in the first case, applied here to
                    // realImage itself.
                    if (fileSizeInMB > 10) {
                        if (height > width) {
                            int IMAGE_HEIGHT = 150;
                            double aspectRatio = (double) Math.round(height) / width;
                            int IMAGE_WIDTH = (int) (IMAGE_HEIGHT / aspectRatio);
                            realImage = Bitmap.createScaledBitmap(realImage, IMAGE_WIDTH, IMAGE_HEIGHT, true);

                        } else {
                            int IMAGE_WIDTH = 200;
                            double aspectRatio = (double) Math.round(height) / width;
                            int IMAGE_HEIGHT = (int) (IMAGE_WIDTH * aspectRatio);
                            realImage = Bitmap.createScaledBitmap(realImage, IMAGE_WIDTH, IMAGE_HEIGHT, true);

                        }
                    }
                    setImageBitmap(realImage, fileSizeInMB, filepath);
                }
                break;
        }

        switch (requestCode) {
            // Returning from the app settings screen runs LoadData again, which opens the chooser
            // only if the permissions are now granted.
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

    //Saves the picked image as the logo file and shows it in the image view
    private void setImageBitmap(Bitmap imageBitmap, long fileSizeInMB, File filepath) {
        // A null bitmap writes nothing and leaves Contentfile and isImageUploded unchanged.
        if (imageBitmap != null) {

            try {
                // The logo goes into a .RewardStamp folder under the app-specific external
                // Downloads directory, which is created if it is missing.
                File sdPath = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
                if (!sdPath.exists()) {
                    sdPath.mkdirs();
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                File myFile = null;

                //Convert Bitmap into jpg and png formate.
                switch (Config.getMimeTypeFromPath(filepath.getPath())) {
                    // Both jpeg and jpg are written as Logo.jpeg. Quality is 40 when the truncated
                    // source size is at least 1 MB and 100 otherwise; for example, a 2.5 MB source
                    // gives 2 and quality 40, and a 900 KB source gives 0 and quality 100.
                    case "jpeg":
                        if (fileSizeInMB >= 1)
                            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                        else imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                        myFile = new File(sdPath.getPath(), "Logo.jpeg");

                        break;
                    case "jpg":
                        if (fileSizeInMB >= 1)
                            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                        else imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                        myFile = new File(sdPath.getPath(), "Logo.jpeg");
                        break;
                    // PNG sources are written as Logo.png with a quality value of 80.
                    case "png":
                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 80, bytes);
                        myFile = new File(sdPath.getPath(), "Logo.png");

                        break;
                }

                byte[] bitmapdata = bytes.toByteArray();
                // Only a logo whose re-encoded bytes are under 10 MB is written, kept as
                // Contentfile and shown.
                fileSizeInMB = bitmapdata.length / (1024 * 1024);
                if (fileSizeInMB < 10) {
                    // Deleting and recreating the file replaces any logo of the same name from an
                    // earlier pick.
                    if (myFile.exists()) {
                        myFile.delete();
                    }
                    myFile.createNewFile();
                    // Contentfile is assigned before the bytes are written, so it names the file
                    // the upload will read.
                    Contentfile = myFile;
                    //write the bytes in file

                    FileOutputStream fos = new FileOutputStream(myFile);
                    fos.write(bitmapdata);
                    fos.flush();
                    fos.close();

                    Log.e(TAG, "pick file: " + myFile.getName());
                    Log.e(TAG, "pick file: " + myFile.getPath());

                    // These steps run only after the write succeeds. The view shows the bitmap
                    // that was passed in, which may be the scaled one, not a re-decode of the
                    // file.
                    isImageUploded = 1;
                    imgAddImage.setImageBitmap(imageBitmap);
                    imgAddImage.setVisibility(View.VISIBLE);
                    layoutIcon.setVisibility(View.GONE);

                } else {
                    // The popup's callback is empty; the earlier logo, if any, stays as
                    // Contentfile.
                    Config.showValidationPopup(getResources().getString(R.string.file_size_error), BrandConfirmationActivity.this,
                            () -> {


                            });
                }
            } catch (Exception e) {
                // Any exception is only logged; state changes made before the failing step remain.
                Log.e(TAG, "setImageBitmap: " + e);
            }

        }
    }

    /**
     * Every menu item, including the toolbar's up arrow, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // finishAfterTransition lets any shared element transition run in reverse before the
        // activity closes.
        finishAfterTransition();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the simple permission request code is handled; other request codes fall through
        // without action.
        switch (requestCode) {
            case CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST:
                // allowed reflects the last permission that reached a verdict. For example, if
                // READ has no rationale and is granted, allowed becomes true; if WRITE then shows
                // a rationale, it only logs Deny, allowed stays true, and LoadData runs and checks
                // again.
                boolean allowed = false;
                for (String perms : permissions) {
                    // Check for user's PREVIOS "Never ask again" got selected.
                    // If it isn't first time for getting permission, then it should go inside.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perms)) {

                        // No rationale together with not granted means the user chose not to be
                        // asked again, so the only remedy is the app settings screen.
                        if (ActivityCompat.checkSelfPermission(this, perms) != PackageManager.PERMISSION_GRANTED) {
                            Log.e("Permission", "Never ask again");
                            Config.showConfirmationDialog(getResources().getString(R.string.require_permission_message), getResources().getString(R.string.permission_title), this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    //Prompt the user once explanation has been shown
                                    Log.e("Permission", "goto setting permission");

                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    // The settings screen is started for a result, so returning
                                    // from it reaches onActivityResult, which calls LoadData.
                                    startActivityForResult(intent, CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST);

                                }
                            });

                            // The loop stops at the first permission that needs the settings
                            // screen, so at most one such dialog is shown.
                            allowed = false;
                            break;
                        } else {
                            Log.e("Permission", "Allowed");
                            allowed = true;
                        }
                    } else {
                        Log.e("Permission", "Deny");

                    }
                }
                // LoadData checks the permissions again, so an allowed result still goes through
                // Config.checkAndroidDevicePermission before the chooser opens.
                if (allowed) LoadData();
                break;
        }
    }

    /*Check permission
     * If the required permissions are granted, the image chooser is opened.
     * */
    public void LoadData() {

        // The chooser opens only when Config.checkAndroidDevicePermission returns true for all
        // three requested permissions.
        if (Config.checkAndroidDevicePermission(appPermissions, BrandConfirmationActivity.this)) {
            prepareChooser();
        }
    }
}
