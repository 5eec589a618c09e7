/*
 * Shows and edits an app's store listing: name, subtitle, business category, age rating,
 * description and logo. On creation it caps both text fields at 30 characters, wires the counters
 * and spinner listeners, then fetches the saved configuration. That response fills both spinners,
 * prefills the fields and starts a background download of the existing logo into a local file. The
 * description and logo are edited in other screens and come back through onActivityResult into
 * appDescription and Contentfile. Submitting runs checkValidations and, when it passes, posts
 * every value plus the logo as a multipart request. Both server calls branch on the same response
 * codes: success, logout, maintenance, or an error dialog.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.FileDownloader.FileDownloader;
import com.velrirel.Model.AgeCategoriesModel;
import com.velrirel.Model.BusinessCategories;
import com.velrirel.Model.MyAppStoreConfigDetails;
import com.velrirel.response.Common;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Values gathered from the fetch, the two child screens and the spinners are kept in fields, and
 * the save request reads all of them at submit time.
 */
public class MyAppStoreConfigurationActivity extends BaseActivity {
    String TAG = "StoreConfigurationActivity";
    @BindView(R.id.edt_app_name)
    EditText edtAppName;
    @BindView(R.id.edt_app_subtitle)
    EditText edtAppSubtitle;
    @BindView(R.id.spinner_category)
    Spinner spinnerBusinessCategory;
    @BindView(R.id.spinner_rating)
    Spinner spinnerRating;
    @BindView(R.id.card_app_desc)
    CardView cardAppDesc;
    @BindView(R.id.card_bg_image)
    CardView cardBgImage;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Description returned by AppDescriptionActivity or loaded from the server. It starts empty,
     * so checkValidations blocks submission until one is set, and it is forwarded to the
     * description screen whenever it is non-empty.
     */
    String appDescription="";
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_app_name_count)
    TextView tvAppNameCount;
    @BindView(R.id.tv_app_subtitle_count)
    TextView tvAppSubtitleCount;
    @BindView(R.id.til_app_name)
    TextInputLayout tilAppName;
    @BindView(R.id.til_app_subtitle)
    TextInputLayout tilAppSubtitle;
    /**
     * Replaced wholesale by the server list. The category listener indexes it by spinner position,
     * which works because the adapter strings are built from this same list in the same order.
     */
    ArrayList<BusinessCategories> businessCategories =new ArrayList<>();
    /**
     * Plays the same role as businessCategories, for the age-rating spinner.
     */
    ArrayList<AgeCategoriesModel> AgeCategoriesList =new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * pd covers the fetch and save calls and pdd covers the logo download. The download's dialog
     * can therefore be dismissed without touching the one held by a request.
     */
    ProgressDialog pd, pdd;
    /**
     * Display strings for the two spinner adapters, appended in the fetch callback.
     */
    ArrayList<String> categoryArray = new ArrayList<>();
    ArrayList<String> ratingArray = new ArrayList<>();
    /**
     * Logo part rebuilt on each save. reqFile holds the empty body that is sent when the logo file
     * is missing on disk.
     */
    MultipartBody.Part CongratsImage = null;
    RequestBody reqFile = null;
    /**
     * Overwritten by the server's saved details when present, and used only to prefill the form.
     */
    MyAppStoreConfigDetails storeConfigModel =new MyAppStoreConfigDetails();
    /**
     * Each spinner has a hint row and a value row, and only one of each pair is meant to be
     * visible. The fetch callback and a tap on the hint switch between them.
     */
    @BindView(R.id.ll_rating_hint_spinner)
    LinearLayout llRatingHintSpinner;
    @BindView(R.id.ll_age_rating_value)
    LinearLayout llAgeRatingValue;
    @BindView(R.id.ll_category_hint_spinner)
    LinearLayout llCategoryHintSpinner;
    @BindView(R.id.ll_category_value)
    LinearLayout llCategoryValue;

    /**
     * Shared limit for the length filters and the "n/30" counters.
     */
    private int characterCount=30;
    private String imageUrl = "";
    /**
     * Base file name for the downloaded logo; fileDownlaod chooses the extension from the URL.
     */
    private String DownloadImageName = "AppLogo";
    /**
     * Zero means nothing is selected, and checkValidations blocks submission on zero.
     */
    int selectedBusinessCategoryID, selectedAgeRatingID;
    /**
     * Logo file that will be uploaded. The background download of the saved logo or a pick from
     * ThemeBackgroundImageActivity sets it, and it is cleared when that screen returns OK without
     * a path.
     */
    File Contentfile = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_app_store_configuration);
        // Views must be bound before init runs, because init uses them at once.
        ButterKnife.bind(this);
        init();
    }
    /**
     * Sets up the toolbar, the 30-character filters and the spinner listeners, starts the fetch,
     * and then attaches the text watchers. The fetch is asynchronous, so the watchers are already
     * in place when its callback calls setText, and the counters and floating hints update for
     * prefilled values too.
     */
    private void init() {
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.store_configuration);
        // The title is drawn in the custom toolbar TextView, so the default action-bar title is
        // hidden. The up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // LengthFilter also applies to text set from code, so a server value longer than 30
        // characters is cut short in the field.
        edtAppName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(characterCount)});
        edtAppSubtitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(characterCount)});
        setCategorySpinner();
        setRatingSpinner();
        getMyAppConfiguration();
        edtAppName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over the limit; typing "Coffee Hub" gives
                // "10/30". The filter keeps the length at 30 or below, so the check normally
                // passes.
                String userInput=s.toString();
                int count=userInput.length();
                if(count<=characterCount)
                {
                    tvAppNameCount.setText(count + "/" +characterCount);
                }
                // With text present, the floating label shows the field name. When the field is
                // emptied, the label is cleared and the placeholder goes back on the EditText
                // itself, so only one hint is visible at a time.
                if(s.length()>0)
                {
                    tilAppName.setHint(getString(R.string.txt_app_name));
                }
                else
                {
                    tilAppName.setHint("");
                    edtAppName.setHint(R.string.enter_app_name);
                }
            }
        });

        edtAppSubtitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter update and hint swap as the app-name watcher, for the subtitle.
                String userInput=s.toString();
                int count=userInput.length();
                if(count<=characterCount)
                {
                    tvAppSubtitleCount.setText(count + "/" +characterCount);
                }
                if(s.length()>0)
                {
                    tilAppSubtitle.setHint(getString(R.string.subtitle));
                }
                else
                {
                    tilAppSubtitle.setHint("");
                    edtAppSubtitle.setHint(R.string.enter_subtitle);
                }

            }
        });
    }

    /**
     * Stores the ID of the chosen category, not its position. Android spinners also report initial
     * and programmatic selections, so the stored ID follows the value the fetch callback selects
     * even without user input.
     */
    private void setCategorySpinner() {
        spinnerBusinessCategory
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long id) {
                        Log.e(TAG, "selected category: "+businessCategories.get(position).getBusinessCategoryID());
                        selectedBusinessCategoryID =businessCategories.get(position).getBusinessCategoryID();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
    }

    /**
     * Stores the chosen age-rating ID, looked up by position in AgeCategoriesList, whose order
     * matches ratingArray.
     */
    private void setRatingSpinner(){
        spinnerRating
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long id) {
                        selectedAgeRatingID =AgeCategoriesList.get(position).getAgeCategoryID();
                        Log.e(TAG, "rating_selection2="+selectedAgeRatingID);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
    }

    /**
     * Loads the saved store configuration using the stored token, organisation ID and user ID. On
     * code 100 it rebuilds both spinner adapters and records the ID order in local lists. It then
     * maps the saved category and age IDs back to positions; the adapters are set first, so those
     * positions exist when setSelection runs.
     */
    private void getMyAppConfiguration() {
        if (Config.isConnectedToInternet(MyAppStoreConfigurationActivity.this)) {
            pd = new ProgressDialog(MyAppStoreConfigurationActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            if (!pd.isShowing()) {
                pd.show();
            }
            // A service is created for each call from the shared Retrofit client.
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            apiInterface.getMyAppConfig(Config.getSharedPreferences(MyAppStoreConfigurationActivity.this, "accessToken"),
                    Config.getSharedPreferences(MyAppStoreConfigurationActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(MyAppStoreConfigurationActivity.this, "UserId")).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // The dialog is dismissed first on every outcome, including a null body.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Log.e(TAG, "getMyAppTheme: " + new Gson().toJson(response.body()));
                    Common getStampTodayModel = response.body();
                    // A null body, which Retrofit gives for a non-2xx reply, is treated as a
                    // generic failure.
                    if (getStampTodayModel == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed), MyAppStoreConfigurationActivity.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    if (getStampTodayModel.getCode() == 100) {
                        // These local ID lists run parallel to the adapter strings, so indexOf on
                        // an ID gives the spinner position.
                        ArrayList<Integer> businessCategoryID = new ArrayList<>();
                        ArrayList<Integer> businessCat = new ArrayList<>();
                        if (getStampTodayModel.getBusinessCategoriesList() != null && getStampTodayModel.getBusinessCategoriesList().size() > 0) {
                            businessCategories = getStampTodayModel.getBusinessCategoriesList();
                            for (int i = 0; i < businessCategories.size(); i++) {
                                categoryArray.add(businessCategories.get(i).getBusinessCategory());
                                businessCategoryID.add(businessCategories.get(i).getBusinessCategoryID());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    MyAppStoreConfigurationActivity.this, android.R.layout.simple_spinner_item, categoryArray);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerBusinessCategory.setAdapter(adapter);
                        }
                        if (getStampTodayModel.getAgeCategoriesList() != null && getStampTodayModel.getAgeCategoriesList().size() > 0) {
                            AgeCategoriesList = getStampTodayModel.getAgeCategoriesList();
                            for (AgeCategoriesModel ageCategoriesModel : AgeCategoriesList) {
                                ratingArray.add(ageCategoriesModel.getAgeCategory());
                                businessCat.add(ageCategoriesModel.getAgeCategoryID());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(MyAppStoreConfigurationActivity.this,
                                    android.R.layout.simple_spinner_item, ratingArray);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerRating.setAdapter(adapter);
                        }
                        if(getStampTodayModel.getMyAppStoreConfigDetails()!=null)
                        {
                            storeConfigModel=getStampTodayModel.getMyAppStoreConfigDetails();
                            // A saved name is filled in and the floating label shown. Otherwise
                            // the placeholder hint is used, matching the watcher's empty-state
                            // handling.
                            if(storeConfigModel.getAppName()!=null && !storeConfigModel.getAppName().equals(""))
                            {
                                edtAppName.setText(storeConfigModel.getAppName());
                                tilAppName.setHint(getString(R.string.txt_app_name));
                            }
                            else
                            {
                                tilAppName.setHint("");
                                edtAppName.setHint(R.string.enter_app_name);
                            }
                            if(storeConfigModel.getSubtitle()!=null && !storeConfigModel.getSubtitle().equals(""))
                            {
                                edtAppSubtitle.setText(storeConfigModel.getSubtitle());
                                tilAppSubtitle.setHint(getString(R.string.subtitle));
                            }
                            else
                            {
                                tilAppSubtitle.setHint("");
                                edtAppSubtitle.setHint(R.string.enter_subtitle);
                            }
                            // A nonzero saved ID swaps the hint row for the spinner and selects
                            // it. For example, with category IDs [4, 7, 9] and a saved ID of 7,
                            // indexOf returns 1 and position 1 is selected.
                            if(storeConfigModel.getBusinessCategoryID()!=0){
                                llCategoryHintSpinner.setVisibility(View.GONE);
                                llCategoryValue.setVisibility(View.VISIBLE);
                                int spinnerPosition = businessCategoryID.indexOf(storeConfigModel.getBusinessCategoryID());
                                Log.e(TAG, "Business_category_selection="+spinnerPosition);
                                spinnerBusinessCategory.setSelection(spinnerPosition);
                            }
                            else{
                                llCategoryHintSpinner.setVisibility(View.VISIBLE);
                                llCategoryValue.setVisibility(View.GONE);
                            }
                            // Same mapping for the age rating, using the age IDs collected above.
                            if(storeConfigModel.getAgeCategoryID()!=0){
                                llRatingHintSpinner.setVisibility(View.GONE);
                                llAgeRatingValue.setVisibility(View.VISIBLE);
                                int spinnerPosition2 = businessCat.indexOf(storeConfigModel.getAgeCategoryID());
                                Log.e(TAG, "rating_selection="+spinnerPosition2);
                                spinnerRating.setSelection(spinnerPosition2);
                            }
                            else{
                                llRatingHintSpinner.setVisibility(View.VISIBLE);
                                llAgeRatingValue.setVisibility(View.GONE);
                            }
                            // An existing logo URL starts the background download. That download
                            // sets Contentfile, so a resubmit without picking a new logo still
                            // passes the logo check.
                            imageUrl=getStampTodayModel.getMyAppStoreConfigDetails().getAppLogoImageURL();
                            if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                                new MyAppStoreConfigurationActivity.fileDownlaod().execute(imageUrl);
                            }
                            // The server's description becomes the value forwarded to the
                            // description screen and sent on save.
                            appDescription=storeConfigModel.getAppDescription();
                        }
                        else {
                            // With no saved details, both fields show their placeholders.
                            tilAppName.setHint("");
                            edtAppName.setHint(R.string.enter_app_name);
                            tilAppSubtitle.setHint("");
                            edtAppSubtitle.setHint(R.string.enter_subtitle);
                        }
                    } else if (getStampTodayModel.getCode() == 801) {
                        // Code 801 logs out with the server's message; code 105 logs out with the
                        // local session-expired text.
                        Config.LogOut(MyAppStoreConfigurationActivity.this, getStampTodayModel.getMessage());
                    } else if (getStampTodayModel.getCode() == 105) {
                        Config.LogOut(MyAppStoreConfigurationActivity.this, getString(R.string.session_expired_please_login_again));
                    }
                    else if (getStampTodayModel.getCode() == 201) {
                        // Code 201 replaces this screen with the maintenance screen and passes on
                        // the server's maintenance message.
                        finish();
                        startActivity(new Intent(MyAppStoreConfigurationActivity.this, MaintananceActivity.class).putExtra("message",getStampTodayModel.getMaintainance_message()).putExtra("from","maintainance"));

                    }else {
                        // Any other code shows the server's message in a failure dialog.
                        Config.showDialog(getResources().getString(R.string.title_failed), MyAppStoreConfigurationActivity.this, getStampTodayModel.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // A transport failure shows the generic failure dialog, and the fetch is not
                    // retried.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Log.e(TAG, "gettodayStamp: " + t.getMessage());
                    Config.showDialog(getResources().getString(R.string.title_failed), MyAppStoreConfigurationActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // Without connectivity nothing is fetched, so the spinners have no adapters and the
            // fields stay empty.
            showAlertForInternet();
        }
    }

    /**
     * Routes taps. The two cards open child screens for a result, submit runs validation, and each
     * hint row reveals and opens its spinner.
     */
    @OnClick({R.id.card_app_desc, R.id.card_bg_image, R.id.btn_submit,R.id.ll_category_hint_spinner,R.id.ll_rating_hint_spinner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_app_desc:
                Intent intent=new Intent(MyAppStoreConfigurationActivity.this, AppDescriptionActivity.class);
                // The existing description is passed only when it is non-empty; otherwise the
                // description screen gets no extra.
                if(!appDescription.equals(""))
                {
                    intent.putExtra("appDescription",appDescription);
                }
                startActivityForResult(intent,CommonConstant.REQUEST_APP_DESCRIPTION);
                break;
            case R.id.card_bg_image:
                Intent intent2 = new Intent(MyAppStoreConfigurationActivity.this, ThemeBackgroundImageActivity.class);
                intent2.putExtra("ImageType", "AppLogo");
                // The current logo path, whether downloaded or picked, is handed over so the
                // picker can show it.
                if (Contentfile != null) {
                    intent2.putExtra("ImageUrl", Contentfile.getAbsolutePath());
                }
                startActivityForResult(intent2, CommonConstant.THEME_BG_REQUEST);
                break;
            case R.id.btn_submit:
                checkValidations();
                break;
            case R.id.ll_category_hint_spinner:
                // The hint row is hidden and disabled and the spinner is opened directly, so one
                // tap both reveals the spinner and opens its dropdown.
                llCategoryHintSpinner.setVisibility(View.GONE);
                llCategoryHintSpinner.setEnabled(false);
                llCategoryValue.setVisibility(View.VISIBLE);
                spinnerBusinessCategory.performClick();
                break;
            case R.id.ll_rating_hint_spinner:
                llRatingHintSpinner.setVisibility(View.GONE);
                llRatingHintSpinner.setEnabled(false);
                llAgeRatingValue.setVisibility(View.VISIBLE);
                spinnerRating.performClick();
                break;
        }
    }

    /**
     * Receives results from the logo picker and the description screen; other request codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode==CommonConstant.THEME_BG_REQUEST) {
            // Only RESULT_OK changes state, so a cancelled picker keeps the previous logo.
            if(resultCode==RESULT_OK) {
                if (data != null && data.hasExtra("bgImagePath")) {
                    String bgImagePath = data.getStringExtra("bgImagePath");
                    Bitmap myBitmap;
                    // The picked path becomes the upload file and is decoded for the preview; the
                    // MIME value is only logged.
                    Contentfile = new File(bgImagePath);
                    Log.e(TAG, "file: " + Contentfile.getAbsolutePath());
                    String ext = Config.getMimeTypeFromPath(Contentfile.getPath());
                    Log.e(TAG, "ext: " + ext);
                    myBitmap = BitmapFactory.decodeFile(Contentfile.getAbsolutePath());
                    ivLogo.setImageBitmap(myBitmap);
                } else {
                    // RESULT_OK without a path clears the logo, so checkValidations will ask for
                    // one again.
                    Contentfile = null;
                    ivLogo.setImageResource(R.drawable.ic_product_avtar);
                }
            }
        }
        else if(requestCode==CommonConstant.REQUEST_APP_DESCRIPTION)
        {
            // A description is taken only with RESULT_OK and the extra present; otherwise the
            // earlier text is kept.
            if(resultCode==RESULT_OK && data.hasExtra("MyAppDescription"))
            {
                appDescription=data.getStringExtra("MyAppDescription");
                Log.e(TAG, ""+appDescription);
            }
        }
    }

    private MultipartBody.Part prepareFilePart(String partName, File file) {

        RequestBody requestFile = RequestBody.create(
                MediaType.parse("image/*"),
                file);

        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a dialog: name,
     * category, age rating, description, logo. Only the name dialog refocuses a field, and the
     * subtitle is never checked. Contentfile is therefore non-null whenever saveMyAppConfiguration
     * runs.
     */
    private void checkValidations() {
        if(edtAppName.getText().toString().equals("")){
            Config.showValidationDialog(getString(R.string.please_enter_app_name), getString(R.string.validation_error), MyAppStoreConfigurationActivity.this, () -> edtAppName.requestFocus());
        }
        else if(selectedBusinessCategoryID==0){
            Config.showValidationDialog(getString(R.string.please_select_app_category), getString(R.string.validation_error), MyAppStoreConfigurationActivity.this, () -> {
            });
        }
        else if(selectedAgeRatingID==0){
            Config.showValidationDialog(getString(R.string.please_select_age_rating), getString(R.string.validation_error), MyAppStoreConfigurationActivity.this, () -> {
            });
        }
        else if(appDescription.equals("")){
            Config.showValidationDialog(getString(R.string.please_enter_app_description), getString(R.string.validation_error), MyAppStoreConfigurationActivity.this, () -> {
            });
        }
        else if(Contentfile==null){
            Config.showValidationDialog(getString(R.string.please_upload_app_logo), getString(R.string.validation_error), MyAppStoreConfigurationActivity.this, () -> {
            });
        }
        else{
            saveMyAppConfiguration();
        }
    }

    private void saveMyAppConfiguration() {
        // The logo part is built before the connectivity check. A Contentfile that no longer
        // exists on disk is sent as an empty part with an empty filename.
        if (Contentfile.exists()) {
            CongratsImage = prepareFilePart("AppLogoImage", Contentfile);
        } else {
            reqFile = RequestBody.create(MediaType.parse("image/*"), "");
            CongratsImage = MultipartBody.Part.createFormData("AppLogoImage", "", reqFile);
        }
        if (Config.isConnectedToInternet(MyAppStoreConfigurationActivity.this)) {
            pd = new ProgressDialog(MyAppStoreConfigurationActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            if (!pd.isShowing()) {
                pd.show();
            }

            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Arguments are positional and must match the interface's parameter order. The two IDs
            // come from the spinner listeners, not from the spinner positions.
            apiInterface.saveMyAppConfig(Config.getSharedPreferences(MyAppStoreConfigurationActivity.this, "accessToken"),
                    Config.getSharedPreferences(MyAppStoreConfigurationActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(MyAppStoreConfigurationActivity.this, "UserId"),
                    edtAppName.getText().toString(),
                    edtAppSubtitle.getText().toString(),
                    "",
                    appDescription,
                    selectedBusinessCategoryID,
                    selectedAgeRatingID,
                    CongratsImage
            ).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Log.e(TAG, "saveMyAppConfig: " + new Gson().toJson(response.body()));
                    Common saveMyAppThemeModel = response.body();
                    if (saveMyAppThemeModel == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed), MyAppStoreConfigurationActivity.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    // On code 100 the server's message is shown, and the dialog's callback calls
                    // onBackPressed to leave the screen. The other codes are handled the same way
                    // as in the fetch.
                    if (saveMyAppThemeModel.getCode() == 100) {
                        Config.showValidationDialog(saveMyAppThemeModel.getMessage(), getResources().getString(R.string.success), MyAppStoreConfigurationActivity.this, () -> onBackPressed());
                    } else if (saveMyAppThemeModel.getCode() == 801) {
                        Config.LogOut(MyAppStoreConfigurationActivity.this, saveMyAppThemeModel.getMessage());
                    } else if (saveMyAppThemeModel.getCode() == 105) {
                        Config.LogOut(MyAppStoreConfigurationActivity.this, getString(R.string.session_expired_please_login_again));
                    }
                    else if (saveMyAppThemeModel.getCode() == 201) {
                        finish();
                        startActivity(new Intent(MyAppStoreConfigurationActivity.this, MaintananceActivity.class).putExtra("message",saveMyAppThemeModel.getMaintainance_message()).putExtra("from","maintainance"));

                    }else {
                        Config.showDialog(getResources().getString(R.string.title_failed), MyAppStoreConfigurationActivity.this, saveMyAppThemeModel.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // A network failure leaves the form as it was, so the user can submit again.
                    Log.e(TAG, "gettodayStamp: " + t.getMessage());
                    Config.showDialog(getResources().getString(R.string.title_failed), MyAppStoreConfigurationActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // No request is sent and the form keeps its values.
            showAlertForInternet();
        }
    }

    /**
     * Downloads the saved logo on a worker thread into app-specific storage and shows it in
     * ivLogo. onPreExecute and onPostExecute run on the main thread around doInBackground, so pdd
     * is shown before the download and dismissed after it. doInBackground returns null, so
     * onPostExecute reads Contentfile instead of its argument.
     */
    class fileDownlaod extends AsyncTask<String, String, String> {
        String stampPath = "";
        File file = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdd = new ProgressDialog(MyAppStoreConfigurationActivity.this);
            pdd.setMessage(getResources().getString(R.string.txt_loading));
            pdd.setCancelable(false);
            if (!pdd.isShowing())
                pdd.show();
        }

        @Override
        protected String doInBackground(String... url) {
            // The target folder is .RewardStamp under the app-specific Downloads directory, and it
            // is created if absent.
            File folder = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),  "/.RewardStamp");
            if (!folder.exists()) {
                folder.mkdir();
            }
            File ImagePath = new File(url[0]);
            Log.e(TAG, "ImagePath = " + ImagePath.getAbsolutePath());

            MimeTypeMap.getSingleton();
            // The URL's extension picks the local name: "png" gives AppLogo.png and "jpeg" gives
            // AppLogo.jpeg. Any other value leaves file null, and nothing is downloaded.
            String ext = Config.getMimeTypeFromPath(ImagePath.getPath());
            switch (ext) {
                case "png":
                    file = new File(folder, DownloadImageName + ".png");
                    break;
                case "jpeg":
                    file = new File(folder, DownloadImageName + ".jpeg");
                    break;
            }
            if (file != null) {
                stampPath = file.getAbsolutePath();
                // Contentfile is pointed at the target before the download starts, so it names the
                // local copy that will be uploaded on save.
                Contentfile = file;
                FileDownloader.downloadFile(url[0], file);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file) {
            super.onPostExecute(file);
            if (pdd.isShowing()) {
                pdd.dismiss();
            }
            // The preview is set only if the file now exists, so a failed download leaves ivLogo
            // as it was. The extension substring, for example ".png", is only logged.
            if (Contentfile != null && Contentfile.exists()) {

                String pathExtention = Contentfile.getAbsolutePath().substring(Contentfile.getAbsolutePath().lastIndexOf("."));
                Log.e("pathExtention", pathExtention);
                Bitmap bitmap = BitmapFactory.decodeFile(Contentfile.getAbsolutePath());
                ivLogo.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Does nothing, so regaining connectivity does not repeat the fetch started in init.
     */
    @Override
    protected void internetAvailable() {

    }
    /**
     * The toolbar up arrow closes the screen without saving; any other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
