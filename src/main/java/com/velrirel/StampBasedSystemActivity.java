/*
 * Builds or edits a loyalty stamp card: a single offer or a list of offers, an optional expiry in
 * days or months, terms and conditions, and stamp icon styling, then previews it or submits it to
 * the server. onCreate binds views and calls LoadData, which runs setData only when the storage
 * and camera permissions pass the check; the permission and settings callbacks call it again
 * later. setData fills the form either from the "stamp_data" JSON (when "from" is "update") or
 * from defaults, and it picks the single or multiple tab. The click handler validates the form and
 * either opens the preview screen or builds a JSON offers array for createStampCard, which uploads
 * everything as a multipart request. The static stampIconCustomModel holds the icon path and
 * colours that preview, submit and the configure screen all read.
 */
package com.velrirel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterStampBasedSystem;
import com.velrirel.FileDownloader.FileDownloader;
import com.velrirel.Model.AddStampOfferModel;
import com.velrirel.Model.StampCardListModel;
import com.velrirel.Model.StampIconCustomModel;
import com.velrirel.Model.StampOfferModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GenericTextWatcherListener so the GenericTextWatcher instances on the main form
 * fields call back into onTextChange with the edited view and its text.
 */
public class StampBasedSystemActivity extends BaseActivity implements GenericTextWatcherListener {

    /**
     * Static, so there is a single instance for every instance of this activity in the process.
     * setData overwrites its colours, and its image path is set either there or by fileDownload.
     * Preview, upload and the customize screen's "DefaultConfig" extra all read it.
     */
    public static StampIconCustomModel stampIconCustomModel = new StampIconCustomModel();
    String TAG = "StampBasedSystemActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.txt_SingleTitle)
    TextView txtSingleTitle;
    @BindView(R.id.lin_singleStamp_l)
    LinearLayout linSingleStampL;
    @BindView(R.id.txt_MultipleTitle)
    TextView txtMultipleTitle;
    @BindView(R.id.lin_multipleStamp_r)
    LinearLayout linMultipleStampR;
    @BindView(R.id.lin_SingleStamp)
    LinearLayout linSingleStamp;
    @BindView(R.id.lin_multipleStamp)
    LinearLayout linMultipleStamp;
    @BindView(R.id.txt_stampSystemTitle)
    TextView txtStampSystemTitle;
    @BindView(R.id.btn_previewCard)
    Button btnPreviewCard;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.edt_cardTitle)
    EditText edtCardTitle;
    @BindView(R.id.edt_OfferTitle)
    EditText edtOfferTitle;
    @BindView(R.id.edt_OfferStamp)
    EditText edtOfferStamp;
    @BindView(R.id.edt_NumberOfDays)
    EditText edtNumberOfDays;
    @BindView(R.id.spinner_ExpirationType)
    Spinner spinnerExpirationType;
    @BindView(R.id.edt_termsnCondition)
    EditText edtTermsnCondition;
    @BindView(R.id.recyclerView_stamp)
    RecyclerView recyclerViewStamp;
    @BindView(R.id.img_addStampOffers)
    ImageView imgAddStampOffers;
    @BindView(R.id.txt_CustomizeCard)
    TextView txtCustomizeCard;
    @BindView(R.id.lin_menuOption)
    LinearLayout linMenuOption;
    @BindView(R.id.txt_totalStamp)
    TextView txt_totalStamp;
    @BindView(R.id.til_card_title)
    TextInputLayout tilCardTitle;
    @BindView(R.id.til_offer_title)
    TextInputLayout tilOfferTitle;
    @BindView(R.id.til_offer_stamp)
    TextInputLayout tilOfferStamp;
    @BindView(R.id.til_tnc)
    TextInputLayout tilTnc;

    AddStampOfferModel model1;
    /**
     * Target folder for the default stamp icon in create mode. fileDownload builds the same path
     * on its own.
     */
    File folder;


    private ArrayList<StampOfferModel> stampOfferModels = new ArrayList<>();
    private AdapterStampBasedSystem adapterStampBasedSystem;

    /**
     * Sum of the stamps of all offers in multiple mode. It is recomputed after every add, delete
     * and edit, and checked against 999 before Next submits.
     */
    int totalStampMulti = 0;
    /**
     * Stamp count of the single offer, kept in step with the offer stamp field by the
     * afterTextChanged watcher set up in setData.
     */
    int totalStampSingle = 0;
    /**
     * "1" means single-offer mode and "2" means multiple-offer mode, set only by singleStamp and
     * multipleStamp. Preview and Next branch on it.
     */
    String stampType = "";
    /**
     * Shared by every validation step in onViewClicked. Each step overwrites it, so only the last
     * step that ran decides whether the next step runs.
     */
    boolean isValid = false;
    /**
     * Set only in update mode, and passed to the update endpoint so the server edits the existing
     * card.
     */
    String offersCardID = "";
    String createdOn = "";
    /**
     * offerId, SortOrder and createdOn describe the one loaded offer in single-mode updates. Next
     * echoes them back in the offer JSON.
     */
    int offerId = 0;
    int SortOrder = 0;
    /**
     * Created only by createStampCard. onRequestPermissionsResult reads a null value here to mean
     * that no upload has started in this instance.
     */
    private ProgressDialog pd;
    /**
     * Text of the expiry length. "0" means no expiry. Preview and Next re-read it from the days
     * field at click time.
     */
    private String daysSelected = "0";
    /**
     * "0" for no expiry, "1" when the chosen spinner item reads "Day(s)", and "2" for any other
     * item. setData also uses it directly as the spinner position when restoring.
     */
    private String ExpiryDurationType = "0";
    /**
     * "1" when creating and "0" when updating. It is forwarded to the icon configuration screen.
     */
    private String createNewOffer = "1";
    File file = null;
    int currentyear, currentmonth, currentday;
    int existyear, existmonth, existday;
    private String selFromDate;
    private String sendingStartDate;

    /**
     * Checked through Config.checkAndroidDevicePermission before the form is loaded and before the
     * customize screen opens.
     */
    private String[] appPermissions = {

            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA


    };

    /**
     * ButterKnife.bind must run before init and LoadData, because both use the bound views. If the
     * permission check fails here, the form is filled later from onRequestPermissionsResult or
     * onActivityResult.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamp_based_system);
        ButterKnife.bind(this);
        init();
        LoadData();

    }

    /**
     * The launching intent must carry a "from" extra. It is compared with equals without a null
     * check, here and in many later places. The up arrow is shown for every value except "home".
     */
    private void init() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getString(R.string.txt_stamp_card_offer));
        setTextChangeListeners();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(!getIntent().getStringExtra("from").equals("home"));
    }

    /**
     * The labels are removed from the TextInputLayouts and moved onto the EditTexts as
     * placeholders. onTextChange moves each label back to the layout once its field holds text.
     */
    private void setTextChangeListeners() {
        edtCardTitle.addTextChangedListener(new GenericTextWatcher(edtCardTitle, this));
        edtOfferTitle.addTextChangedListener(new GenericTextWatcher(edtOfferTitle, this));
        edtOfferStamp.addTextChangedListener(new GenericTextWatcher(edtOfferStamp, this));
        edtTermsnCondition.addTextChangedListener(new GenericTextWatcher(edtTermsnCondition, this));

        tilCardTitle.setHint("");
        tilOfferTitle.setHint("");
        tilOfferStamp.setHint("");
        tilTnc.setHint("");
        edtCardTitle.setHint(R.string.txt_enter_card_title);
        edtOfferTitle.setHint(R.string.txt_enter_offer_title);
        edtOfferStamp.setHint(R.string.txt_enter_offer_stamp);
        edtTermsnCondition.setHint(R.string.txt_enter_terms_and_conditions);


    }

    /**
     * Can run more than once: from onCreate, after a permission grant, and after returning from
     * app settings. Each run re-adds the offer stamp watcher and the spinner listener and resets
     * the form.
     */
    public void setData() {
        // Update mode rebuilds the form from the "stamp_data" JSON that describes an existing card
        // and hides the single/multiple tab selector, so the card type cannot be changed.
        if (getIntent().getStringExtra("from").equals("update")) {
            linMenuOption.setVisibility(View.GONE);

            String data = getIntent().getStringExtra("stamp_data");
            createNewOffer = "0";
            Gson gson = new Gson();
            StampCardListModel stampCardModel = gson.fromJson(data, StampCardListModel.class);
            Log.e(TAG, "onCreate: " + data);
            edtCardTitle.setText("" + stampCardModel.getOfferCardName());
            edtTermsnCondition.setText("" + stampCardModel.getTnc());
            // The shown total comes from the card's stored number of stamps, not from a sum of its
            // offers.
            txt_totalStamp.setText("Total Stamps: " + stampCardModel.getNumberOfStamps());
            // These restored expiry values are applied to the days field and the spinner further
            // down in this method.
            daysSelected = stampCardModel.getExpiryDuration();
            ExpiryDurationType = String.valueOf(stampCardModel.getExpiryDurationType());
            offersCardID = String.valueOf(stampCardModel.getOfferCardID());

            /*Icon Card Custom Config*/
            stampIconCustomModel.setCardBackColor(stampCardModel.getBackgroundColor());
            stampIconCustomModel.setEmptyStampBackColor(stampCardModel.getEmptyStampBackgroundColor());
            stampIconCustomModel.setFilledStampBackColor(stampCardModel.getFilledStampBackgroundColor());


            // Next stays disabled until fileDownload's onPostExecute has pointed
            // stampIconCustomModel at the local icon copy, because createStampCard uploads the
            // file at that path.
            btnNext.setEnabled(false);
            new fileDownload().execute(stampCardModel.getStampImage());

            // The list is cleared first so that a repeat run of setData does not append the loaded
            // offers a second time.
            stampOfferModels.clear();
            // More than one offer opens multiple mode. For example, a card with three offers fills
            // the list with three rows, and totalStampMulti takes the card's stored total. One
            // offer opens single mode.
            if (stampCardModel.getOffers().size() > 1) {
                totalStampMulti = stampCardModel.getNumberOfStamps();
                for (int i = 0; i < stampCardModel.getOffers().size(); i++) {
                    // The ID, name, stamp count, sort order and creation time are copied from each
                    // loaded offer so Next can send them back in update mode.
                    StampOfferModel model = new StampOfferModel(stampCardModel.getOffers().get(i).getOfferID(), stampCardModel.getOffers().get(i).getOfferName(),
                            stampCardModel.getOffers().get(i).getStamps(), stampCardModel.getOffers().get(i).getSortOrder(), stampCardModel.getOffers().get(i).getCreatedOn());

                    stampOfferModels.add(model);
                }
                // multipleStamp already calls fillData, so the second call builds a fresh adapter
                // over the same list.
                multipleStamp();
                fillData();
            } else {
                // When the offer list is empty, no tab is chosen and the single-offer fields stay
                // blank.
                if (stampCardModel.getOffers() != null && stampCardModel.getOffers().size() > 0) {
                    totalStampSingle = stampCardModel.getNumberOfStamps();
                    edtOfferTitle.setText("" + stampCardModel.getOffers().get(0).getOfferName());
                    // The string prefix makes setText take text rather than an int, which would be
                    // read as a resource ID.
                    edtOfferStamp.setText("" + stampCardModel.getOffers().get(0).getStamps());
                    // Kept so that Next in update mode can send the offer's ID, sort order and
                    // creation time back with it.
                    offerId = stampCardModel.getOffers().get(0).getOfferID();
                    SortOrder = stampCardModel.getOffers().get(0).getSortOrder();
                    createdOn = stampCardModel.getOffers().get(0).getCreatedOn();

                    singleStamp();
                }
            }


        } else {

            // Create mode starts from defaults: an icon saved from a drawable, fixed colours, no
            // expiry and the single tab.
            createNewOffer = "1";
            linMenuOption.setVisibility(View.VISIBLE);
            daysSelected = "0";
            //from Drawable
            folder = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");

            // The file's absolute path becomes the stamp image that createStampCard uploads. After
            // a successful upload that file is deleted.
            file = Config.SaveIconFromDrawable(this, R.drawable.defaultstamp, folder, "def_stamp_icon.png");
            stampIconCustomModel.setStampImage(file.getAbsolutePath());
            // Default colours in #RRGGBB form for the card, the empty stamps and the filled
            // stamps. These are the values the customize screen receives as "DefaultConfig".
            stampIconCustomModel.setCardBackColor("#FFFFFF");
            stampIconCustomModel.setEmptyStampBackColor("#DCDCDC");
            stampIconCustomModel.setFilledStampBackColor("#3384FA");
            // The current day, month and year are stored in both the current and exist fields. The
            // same values then build selFromDate.
            final Calendar c = Calendar.getInstance();
            currentyear = c.get(Calendar.YEAR);
            currentmonth = c.get(Calendar.MONTH);
            currentday = c.get(Calendar.DAY_OF_MONTH);
            existyear = currentyear;
            existmonth = currentmonth;
            existday = currentday;
            try {
                // Calendar months start at 0, hence the +1. For example, day 5 with month index 2
                // gives "5-3-" followed by the year, which is parsed as dd-MM-yyyy and reformatted
                // as the year followed by "-03-05".
                selFromDate = currentday + "-" + (currentmonth + 1) + "-" + currentyear;
                @SuppressLint("SimpleDateFormat") DateFormat df_medium_uk = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                java.util.Date startDate = df_medium_uk.parse(selFromDate);
                selFromDate = sdf.format(startDate);
            } catch (ParseException e) {
                Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
            }

            singleStamp();
        }


        // Runs alongside the GenericTextWatcher on the same field and keeps totalStampSingle in
        // step with it. Up to three characters are accepted, so 999 is the largest count. Typing
        // "1000" after "100" shows the limit dialog, and the total stays at 100.
        edtOfferStamp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String stamps = s.toString();
                if (stamps.length() <= 3) {
                    if (!stamps.equals("")) {
                        totalStampSingle = (Integer.valueOf(stamps));
                        txt_totalStamp.setText("Total Stamps: " + totalStampSingle);
                    } else {
                        // Clearing the field resets the single total to 0 rather than keeping the
                        // last number.
                        totalStampSingle = 0;
                        txt_totalStamp.setText("Total Stamps: " + 0);
                    }
                } else {
                    Config.showValidationDialog(getResources().getString(R.string.offer_stamps_should_be_between_limit), getString(R.string.title_validation), StampBasedSystemActivity.this, () -> {

                    });

                }

            }
        });

        // Position 0 of this resource array stands for no expiry, and the other positions are
        // expiry units.
        final String[] expiry_days = getResources().getStringArray(R.array.ExpiryType);

        ArrayAdapter<String> adp = new ArrayAdapter<>(this, R.layout.spinner_layout, R.id.spinnertext, expiry_days);
        spinnerExpirationType.setAdapter(adp);
        // A stored length other than "0" enables the days field and restores the unit by using
        // ExpiryDurationType as the spinner position, so type "1" selects position 1.
        if (!daysSelected.equals("0")) {
            edtNumberOfDays.setEnabled(true);
            edtNumberOfDays.setText(daysSelected);
            spinnerExpirationType.setSelection(Integer.parseInt(ExpiryDurationType));
        } else {
            edtNumberOfDays.setText("");
            edtNumberOfDays.setEnabled(false);
            spinnerExpirationType.setSelection(0);
        }


        // A Spinner reports its current selection once after layout. This listener therefore also
        // runs for the position just set, and in update mode it reads back the days text that was
        // filled in above.
        spinnerExpirationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Choosing no expiry clears and locks the days field and resets both expiry values
                // to "0".
                if (position == 0) {
                    edtNumberOfDays.setText("");
                    daysSelected = "0";
                    ExpiryDurationType = "0";
                    edtNumberOfDays.setEnabled(false);
                } else {
                    // The unit is chosen by the item's text, not its position. Only an item
                    // reading exactly "Day(s)" gives "1"; every other non-zero item gives "2".
                    if (expiry_days[position].equals("Day(s)")) {
                        ExpiryDurationType = "1";
                    } else {
                        ExpiryDurationType = "2";
                    }
                    edtNumberOfDays.setEnabled(true);
                    daysSelected = edtNumberOfDays.getText().toString().trim();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * ButterKnife routes clicks on the preview and next buttons, both tabs, the add-offer icon and
     * the customize link here.
     */
    @OnClick({R.id.btn_previewCard, R.id.lin_singleStamp_l, R.id.lin_multipleStamp_r, R.id.btn_next, R.id.img_addStampOffers, R.id.txt_CustomizeCard})
    public void onViewClicked(View view) {
        String cardTitle, offerName, offerStamps, TermsAndCondition = "";
        ArrayList<StampCardListModel> stampCardListModels = new ArrayList<>();
        switch (view.getId()) {
            // Preview runs card-level checks first, then offer checks for the current mode. It
            // builds an unsaved card with ID 0 and empty server fields and opens
            // StampCardOfferInfoPreview with it as JSON. Nothing is sent to the server.
            case R.id.btn_previewCard:
                cardTitle = edtCardTitle.getText().toString().trim();
                // The days text is read again at click time, so it overrides whatever the spinner
                // listener stored.
                daysSelected = edtNumberOfDays.getText().toString().trim();

                if (cardTitle.equals("")) {
                    isValid = false;
                    Config.showDialog(getString(R.string.title_validation), this, "Please enter card title");
                } else if (spinnerExpirationType.getSelectedItemPosition() != 0) {

                    if (daysSelected.equals("0") || daysSelected.equals("")) {

                        isValid = false;
                        if (spinnerExpirationType.getSelectedItemPosition() == 1) {
                            Config.showDialog(getString(R.string.title_validation), this, "Please enter valid day(s)");
                        } else {
                            Config.showDialog(getString(R.string.title_validation), this, "Please enter valid month(s)");
                        }

                    } else {
                        isValid = true;
                    }
                } else {
                    // With no expiry chosen, "0" is sent no matter what the days field holds.
                    daysSelected = "0";
                    isValid = true;
                }

                ArrayList<StampOfferModel> previewOffers = new ArrayList<>();
                if (isValid) {

                    // Single-mode order: offer title, then stamp count present, then stamp count
                    // above zero, then terms. The first failure shows its dialog and stops
                    // preview. This path has no three-digit check; the field watcher only warns.
                    if (stampType.equals("1")) {
                        offerName = edtOfferTitle.getText().toString().trim();
                        offerStamps = edtOfferStamp.getText().toString().trim();
                        TermsAndCondition = edtTermsnCondition.getText().toString().trim();

                        if (offerName.equals("")) {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), this, "Please enter offer title");
                        } else if (offerStamps.equals("")) {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), this, "Please enter offer stamp");
                        } else if (Integer.valueOf(offerStamps) <= 0) {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), this, "Stamp must be greater than 0");
                        } else if (TermsAndCondition.equals("")) {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), this, "Please enter Terms and Conditions");
                        } else {
                            isValid = true;
                        }

                        if (isValid) {
                            previewOffers.clear();
                            previewOffers.add(new StampOfferModel(0, offerName, Integer.valueOf(offerStamps), 0, ""));
                        }
                    } else if (stampType.equals("2")) {
                        // Reads the list back from the adapter, where the rows may have been
                        // edited, and stores that list in the field.
                        stampOfferModels = adapterStampBasedSystem.getData();

                        // Multiple mode needs at least two offers, and each needs a name and more
                        // than zero stamps. The loop stops at the first bad row, so only one
                        // dialog appears.
                        if (stampOfferModels.size() >= 2) {
                            isValid = true;
                            previewOffers.clear();
                            for (int j = 0; j < stampOfferModels.size(); j++) {
                                String offer_name = stampOfferModels.get(j).getOfferName();
                                String stamps = String.valueOf(stampOfferModels.get(j).getStamps());

                                if (TextUtils.isEmpty(offer_name) || TextUtils.isEmpty(stamps) || stampOfferModels.get(j).getStamps() <= 0) {
                                    isValid = false;
                                    Config.showDialog(getString(R.string.title_validation), this, "Please enter offer card detail");
                                    break;
                                } else {
                                    previewOffers.add(new StampOfferModel(0, offer_name, Integer.valueOf(stamps), 0, ""));
                                }
                            }
                            // Terms are checked only after every offer row has passed.
                            if (isValid) {
                                TermsAndCondition = edtTermsnCondition.getText().toString().trim();
                                if (TermsAndCondition.equals("")) {
                                    isValid = false;
                                    Config.showDialog(getString(R.string.title_validation), this, "Please enter Terms and Conditions");
                                } else {
                                    isValid = true;
                                }
                            }

                        } else {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), this, "Multi offer card required at-least two offer.");
                        }

                    }
                }

                if (isValid) {
                    stampCardListModels = new ArrayList<>();
                    if (stampType.equals("1")) {
                        // The card total comes from totalStampSingle, which the field watcher
                        // keeps, not from parsing offerStamps again.
                        stampCardListModels.add(new StampCardListModel(0, cardTitle, totalStampSingle,
                                "", "", TermsAndCondition, "",
                                daysSelected, Integer.parseInt(ExpiryDurationType), previewOffers,
                                stampIconCustomModel.getStampImage(), stampIconCustomModel.getCardBackColor(),
                                stampIconCustomModel.getEmptyStampBackColor(), stampIconCustomModel.getFilledStampBackColor()));
                    } else if (stampType.equals("2")) {
                        // Preview does not apply the 999 cap that Next applies to totalStampMulti.
                        stampCardListModels.add(new StampCardListModel(0, cardTitle, totalStampMulti,
                                "", "", TermsAndCondition, "",
                                daysSelected, Integer.parseInt(ExpiryDurationType), previewOffers,
                                stampIconCustomModel.getStampImage(), stampIconCustomModel.getCardBackColor(),
                                stampIconCustomModel.getEmptyStampBackColor(), stampIconCustomModel.getFilledStampBackColor()));
                    }
                    Intent intent = new Intent(this, StampCardOfferInfoPreview.class);
                    intent.putExtra("stamp_data", new Gson().toJson(stampCardListModels.get(0)));
                    intent.putExtra("from", "preview");
                    startActivity(intent);
                }
                break;
            // Switching tabs clears only the terms field. The card title, the expiry and the other
            // mode's data stay as they are.
            case R.id.lin_singleStamp_l:
                edtTermsnCondition.setText("");
                singleStamp();
                break;
            case R.id.lin_multipleStamp_r:
                edtTermsnCondition.setText("");
                multipleStamp();
                break;

            // Next repeats the card-level checks from preview. It then builds the offers as a JSON
            // array string and passes it with the total to createStampCard, using offersCardID
            // only in update mode.
            case R.id.btn_next:
                String stamp_offer_data = "";


                cardTitle = edtCardTitle.getText().toString().trim();
                daysSelected = edtNumberOfDays.getText().toString().trim();
                if (cardTitle.equals("")) {
                    isValid = false;
                    Config.showDialog(getString(R.string.title_validation), this, "Please enter card title");
                } else if (spinnerExpirationType.getSelectedItemPosition() != 0) {
                    if (daysSelected.equals("0") || daysSelected.equals("")) {
                        isValid = false;
                        if (spinnerExpirationType.getSelectedItemPosition() == 1) {
                            Config.showDialog(getString(R.string.title_validation), this, "Please enter valid day(s)");
                        } else {
                            Config.showDialog(getString(R.string.title_validation), this, "Please enter valid month(s)");
                        }
                    } else {
                        isValid = true;
                    }
                } else {
                    daysSelected = "0";
                    isValid = true;
                }

                if (isValid) {
                    if (stampType.equals("1")) {
                        JSONArray jsonArrayNew = new JSONArray();
                        offerName = edtOfferTitle.getText().toString().trim();
                        offerStamps = edtOfferStamp.getText().toString().trim();
                        TermsAndCondition = edtTermsnCondition.getText().toString().trim();
                        if (offerName.equals("")) {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), this, "Please enter offer title");
                        } else if (offerStamps.equals("")) {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), this, "Please enter offer stamp");
                        } else if (offerStamps.length() > 3) {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), this, getResources().getString(R.string.offer_stamps_should_be_between_limit));
                        } else if (Integer.valueOf(offerStamps) <= 0) {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), this, "Stamp must be greater than 0");
                        } else if (TermsAndCondition.equals("")) {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), this, "Please enter terms and conditions");
                        } else {
                            isValid = true;
                        }

                        if (isValid) {
                            // In create mode each offer is sent as OfferName and Stamps only, with
                            // Stamps as a string. For example,
                            // [{"OfferName":"Coffee","Stamps":"10"}]. Update mode adds OfferID,
                            // SortOrder and CreatedOn so the server can match the existing offer.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                if (getIntent().getStringExtra("from").equals("update")) {
                                    jsonObject.put("OfferID", offerId);
                                }
                                jsonObject.put("OfferName", offerName);
                                jsonObject.put("Stamps", offerStamps);
                                if (getIntent().getStringExtra("from").equals("update")) {
                                    jsonObject.put("SortOrder", SortOrder);
                                    jsonObject.put("CreatedOn", createdOn);
                                }
                                jsonArrayNew.put(jsonObject);

                            } catch (Exception e) {
                                Log.e("ERROR", "Stamp Data: " + e.toString());
                            }

                            stamp_offer_data = jsonArrayNew.toString();
                            Log.e("POST", "Offers : " + jsonArrayNew.toString());

                        }
                    } else if (stampType.equals("2")) {
                        JSONArray jsonArrayNew = new JSONArray();
                        stampOfferModels = adapterStampBasedSystem.getData();
                        Gson gson = new Gson();
                        Log.e("Response", "saveofferlist= " + gson.toJson(stampOfferModels));
                        // Same row rules as preview: at least two offers, and each with a name and
                        // more than zero stamps. In update mode each row carries its own ID, sort
                        // order and creation time, copied when the card was loaded. Rows added in
                        // the dialog carry 0 and an empty creation time.
                        if (stampOfferModels.size() >= 2) {
                            isValid = true;
                            for (int j = 0; j < stampOfferModels.size(); j++) {
                                String offer_name = stampOfferModels.get(j).getOfferName().trim();
                                String stamps = String.valueOf(stampOfferModels.get(j).getStamps()).trim();


                                if (TextUtils.isEmpty(offer_name) || TextUtils.isEmpty(stamps) || stampOfferModels.get(j).getStamps() <= 0) {
                                    isValid = false;
                                    Config.showDialog(getString(R.string.title_validation), this, "Please enter offer card detail");
                                    break;
                                } else {

                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        if (getIntent().getStringExtra("from").equals("update")) {
                                            jsonObject.put("OfferID", stampOfferModels.get(j).getOfferID());
                                        }
                                        jsonObject.put("OfferName", offer_name);
                                        jsonObject.put("Stamps", stamps);
                                        if (getIntent().getStringExtra("from").equals("update")) {
                                            jsonObject.put("SortOrder", stampOfferModels.get(j).getSortOrder());
                                            jsonObject.put("CreatedOn", stampOfferModels.get(j).getCreatedOn());
                                        }
                                        jsonArrayNew.put(jsonObject);
                                    } catch (Exception e) {
                                        Log.e("ERROR", "Stamp Data: " + e.toString());
                                    }
                                }
                            }
                            // The array string is stored even when the loop stopped early, but
                            // isValid is then false and nothing is submitted.
                            stamp_offer_data = jsonArrayNew.toString();
                            if (isValid) {
                                TermsAndCondition = edtTermsnCondition.getText().toString().trim();
                                if (TermsAndCondition.equals("")) {
                                    isValid = false;
                                    Config.showDialog(getString(R.string.title_validation), this, "Please enter terms and conditions");
                                } else {
                                    isValid = true;
                                }
                            }
                            Log.e("POST", "Offers : " + jsonArrayNew.toString());
                        } else {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), this, "Multi offer card required  at-least two offer.");
                        }

                    }
                }

                if (isValid) {
                    if (stampType.equals("1")) {
                        if (getIntent().getStringExtra("from").equals("update")) {
                            createStampCard(cardTitle, stamp_offer_data, TermsAndCondition, totalStampSingle, offersCardID);
                        } else {
                            createStampCard(cardTitle, stamp_offer_data, TermsAndCondition, totalStampSingle, "");
                        }

                    } else if (stampType.equals("2")) {
                        // The sum of all offers must not exceed 999. For example, offers of 500
                        // and 600 give 1100, which shows the limit dialog instead of submitting.
                        if (totalStampMulti <= 999) {
                            if (getIntent().getStringExtra("from").equals("update")) {
                                createStampCard(cardTitle, stamp_offer_data, TermsAndCondition, totalStampMulti, offersCardID);
                            } else {
                                createStampCard(cardTitle, stamp_offer_data, TermsAndCondition, totalStampMulti, "");
                            }
                        } else {
                            Config.showDialog(getString(R.string.title_validation), this, getResources().getString(R.string.offer_stamps_should_be_between_limit));
                        }


                    }

                }
                break;
            // A new offer can be added only when every existing row has a name and a stamp count
            // other than "0". An empty list always allows it. For example, rows ("A", 5) and ("",
            // 3) fail on the second row and show the detail dialog.
            case R.id.img_addStampOffers:
                stampOfferModels = adapterStampBasedSystem.getData();
                Gson gson1 = new Gson();
                Log.e("Response", "Addofferlist= " + gson1.toJson(stampOfferModels));

                boolean isAllFieldsChecked = false;
                if (stampOfferModels != null && stampOfferModels.size() >= 1) {
                    for (int j = 0; j < stampOfferModels.size(); j++) {
                        String offer_name = stampOfferModels.get(j).getOfferName().trim();
                        String stamps = String.valueOf(stampOfferModels.get(j).getStamps()).trim();

                        isAllFieldsChecked = !TextUtils.isEmpty(offer_name) && !TextUtils.isEmpty(stamps) && !stamps.equals("0");

                        if (!isAllFieldsChecked) {
                            break;
                        }
                    }
                } else {
                    isAllFieldsChecked = true;
                }


                if (isAllFieldsChecked) {
                    AddStampDialog();
                } else {
                    Config.showDialog(getString(R.string.title_validation), this, "Please enter offer card detail");
                }
                break;


            // Opens icon customization only when the permission check passes. When the
            // "boolIsOpenedFromDashboard" flag is set, the server check in packageRestriction runs
            // first. "DefaultConfig" is empty if any colour is empty; otherwise it holds the whole
            // model as JSON.
            case R.id.txt_CustomizeCard:
                if (Config.checkAndroidDevicePermission(appPermissions, this)) {
                    if (Config.getBooleanSharedPreferences(this, "boolIsOpenedFromDashboard")) {
                        packageRestriction();
                    } else {
                        Intent intent = new Intent(this, StampIconConfigureActivity.class);
                        if (stampIconCustomModel.getCardBackColor().equals("") || stampIconCustomModel.getEmptyStampBackColor().equals("") || stampIconCustomModel.getFilledStampBackColor().equals("")) {
                            intent.putExtra("DefaultConfig", "");
                        } else {
                            intent.putExtra("DefaultConfig", new Gson().toJson(stampIconCustomModel));
                        }
                        intent.putExtra("createNewOffer", createNewOffer);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Selects single-offer mode: it shows that panel, swaps the tab backgrounds and text colours,
     * and shows the single total.
     */
    private void singleStamp() {
        stampType = "1";
        linSingleStamp.setVisibility(View.VISIBLE);
        linMultipleStamp.setVisibility(View.GONE);
        linSingleStampL.setBackgroundResource(R.drawable.bg_selected_tab_l);
        linMultipleStampR.setBackgroundResource(R.drawable.bg_unselected_tab_r);
        txtSingleTitle.setTextColor(getResources().getColor(R.color.white));
        txtMultipleTitle.setTextColor(getResources().getColor(R.color.black));
        txt_totalStamp.setText("Total Stamps: " + totalStampSingle);

    }

    /**
     * Selects multiple-offer mode, shows the multiple total and rebuilds the offer list through
     * fillData.
     */
    private void multipleStamp() {
        stampType = "2";
        linSingleStamp.setVisibility(View.GONE);
        linMultipleStamp.setVisibility(View.VISIBLE);
        linSingleStampL.setBackgroundResource(R.drawable.bg_unselected_tab_l);
        linMultipleStampR.setBackgroundResource(R.drawable.bg_selected_tab_r);
        txtSingleTitle.setTextColor(getResources().getColor(R.color.black));
        txtMultipleTitle.setTextColor(getResources().getColor(R.color.white));
        txt_totalStamp.setText("Total Stamps: " + totalStampMulti);
        fillData();
    }

    /**
     * Builds a new adapter over the stampOfferModels list on each call. The static IsEdit flag is
     * false while it is built; deleteClick sets it to true only while it removes a row.
     */
    private void fillData() {
        AdapterStampBasedSystem.IsEdit = false;
        // Removes the row, recomputes the total from the remaining offers and then rebuilds the
        // adapter. For example, after deleting a 3-stamp row from 3, 5 and 10, the total becomes
        // 15. The nested fillData call resets IsEdit first.
        adapterStampBasedSystem = new AdapterStampBasedSystem(StampBasedSystemActivity.this, stampOfferModels, new AdapterStampBasedSystem.deleteOnclickListner() {
            @Override
            public void deleteClick(int position) {
                AdapterStampBasedSystem.IsEdit = true;
                Log.e("fill", "call delete");
                Gson gson = new Gson();
                Log.e("Response", "deleteOfferlist1= " + gson.toJson(stampOfferModels));
                stampOfferModels.remove(position);
                adapterStampBasedSystem.notifyItemRemoved(position);
                Log.e("Response", "deleteOfferlist2= " + gson.toJson(stampOfferModels));
                if (stampOfferModels.size() > 0) {
                    totalStampMulti = 0;
                    for (int i = 0; i < stampOfferModels.size(); i++) {
                        int sum = Integer.valueOf(stampOfferModels.get(i).getStamps());
                        totalStampMulti = totalStampMulti + sum;
                    }
                    txt_totalStamp.setText("Total Stamps: " + totalStampMulti);
                } else {
                    totalStampMulti = 0;
                    txt_totalStamp.setText("Total Stamps: " + totalStampMulti);
                }
                fillData();
                AdapterStampBasedSystem.IsEdit = false;


            }

            @Override
            public void setTotalStamp(int position, int stamp) {
                Log.e("fill", "call edit");
                stampOfferModels.get(position).setStamps(stamp);

                if (stampOfferModels.size() > 0) {
                    totalStampMulti = 0;
                    for (int i = 0; i < stampOfferModels.size(); i++) {
                        int sum = Integer.valueOf(stampOfferModels.get(i).getStamps());
                        totalStampMulti = totalStampMulti + sum;
                    }
                    txt_totalStamp.setText("Total Stamps: " + totalStampMulti);
                } else {
                    totalStampMulti = 0;
                    txt_totalStamp.setText("Total Stamps: " + totalStampMulti);
                }

            }
        });
        recyclerViewStamp.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewStamp.setAdapter(adapterStampBasedSystem);
        AdapterStampBasedSystem.IsEdit = false;
    }

    /**
     * Modal dialog for adding one offer in multiple mode. It cannot be cancelled by touching
     * outside; only Cancel or a valid Add closes it. It is sized to 85% of the screen width, so a
     * 1080-pixel screen gives 918 pixels.
     */
    private void AddStampDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_stamp_detail);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextInputLayout tilStampOfferTitle = dialog.findViewById(R.id.til_offer_title);
        TextInputLayout tilStampOfferStamp = dialog.findViewById(R.id.til_offer_stamp);

        EditText edtStampOfferTitle = dialog.findViewById(R.id.edt_offerTitle);
        EditText edtStampOfferStamp = dialog.findViewById(R.id.edt_offerStamp);


        // The dialog's fields swap between a floating label and a placeholder in the same way as
        // onTextChange does for the main form.
        edtStampOfferTitle.addTextChangedListener(new GenericTextWatcher(edtStampOfferTitle, (v, s) -> {
            if (s.length() > 0) {
                tilStampOfferTitle.setHint(getString(R.string.txt_offer_title));
            } else {
                tilStampOfferTitle.setHint("");
                edtStampOfferTitle.setHint(R.string.txt_enter_offer_title);
            }
        }));

        edtStampOfferStamp.addTextChangedListener(new GenericTextWatcher(edtStampOfferStamp, (v, s) -> {
            if (s.length() > 0) {
                tilStampOfferStamp.setHint(getString(R.string.txt_offer_stamp));
            } else {
                tilStampOfferStamp.setHint("");
                edtStampOfferStamp.setHint(R.string.txt_enter_offer_stamp);
            }
        }));

        tilStampOfferTitle.setHint("");
        edtStampOfferTitle.setHint(R.string.txt_enter_offer_title);
        tilStampOfferStamp.setHint("");
        edtStampOfferStamp.setHint(R.string.txt_enter_offer_stamp);

        TextView messageTv = dialog.findViewById(R.id.messageTv);
        Button btnAdd = dialog.findViewById(R.id.btn_add);
        Button btnCancel = dialog.findViewById(R.id.btn_cancel);


        // Validates the title, a non-empty count, and a count above zero, in that order. On
        // failure the add dialog stays open under the validation dialog. No digit limit applies
        // per offer here; the 999 cap is checked on the total at Next.
        btnAdd.setOnClickListener((View v) -> {

            String offerName = edtStampOfferTitle.getText().toString().trim();
            String offerStamps = edtStampOfferStamp.getText().toString().trim();
            if (offerName.equals("")) {
                Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_please_enter_offer_title));
            } else if (offerStamps.equals("")) {
                Config.showDialog(getString(R.string.title_validation), StampBasedSystemActivity.this, getString(R.string.msg_please_enter_offer_stamp));
            } else if (Integer.valueOf(offerStamps) <= 0) {
                Config.showDialog(getString(R.string.title_validation), StampBasedSystemActivity.this, getString(R.string.msg_stamp_must_be_greater_than_zero));
            } else {
                dialog.dismiss();
                int size = stampOfferModels.size();
                // Inserting at the current size appends the offer to the end. The adapter then
                // receives the whole list, and the total is summed again.
                stampOfferModels.add(size, new StampOfferModel(0, offerName, Integer.valueOf(offerStamps), 0, ""));
                adapterStampBasedSystem.updateReceiptsList(stampOfferModels);
                if (stampOfferModels.size() > 0) {
                    totalStampMulti = 0;
                    for (int i = 0; i < stampOfferModels.size(); i++) {
                        int sum = Integer.valueOf(stampOfferModels.get(i).getStamps());
                        totalStampMulti = totalStampMulti + sum;
                    }
                    txt_totalStamp.setText("Total Stamps: " + totalStampMulti);
                } else {
                    totalStampMulti = 0;
                    txt_totalStamp.setText("Total Stamps: " + totalStampMulti);
                }


            }


        });

        btnCancel.setOnClickListener((View v) -> dialog.dismiss());

        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * The toolbar's up arrow goes through the same path as the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Outside the "home" flow, back returns RESULT_OK with an empty intent and closes the screen.
     * In the "home" flow super is not called, so back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (!getIntent().getStringExtra("from").equals("home")) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private MultipartBody.Part prepareFilePart(String partName, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }


    /**
     * Runs only when Config reports a connection; otherwise showAlertForInternet is shown. It
     * shows a modal progress dialog and sends the form with the stamp image as one multipart call.
     * The response is handled in the enqueue callback, which Retrofit delivers on the main thread
     * on Android.
     */
    public void createStampCard(String cardTitle, String offers, String TNC, int totalStamps, String offerCardID) {
        if (Config.isConnectedToInternet(StampBasedSystemActivity.this)) {
            pd = new ProgressDialog(StampBasedSystemActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface retroApiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The icon file is read from the path in the shared model, which is either the default
            // drawable copy, the downloaded copy or whatever path the model holds when Next is
            // pressed.
            File stampImage = new File(stampIconCustomModel.getStampImage());

            Log.e("STAMP_BASED", "createStampCard: " + new Gson().toJson(stampIconCustomModel));
            stampIconCustomModel.getStampImage().equals("");
            MultipartBody.Part stampImagePart = prepareFilePart("StampImage", stampImage);

            // Update mode sends offerCardID and the action "updatestampcard". Create mode sends
            // "createstampcard" and an extra integer that is 0 when "boolIsOpenedFromDashboard" is
            // set and 1 otherwise. Both calls also send the token, organisation and user from
            // shared preferences, plus the expiry values and colours.
            Call<Common> commonCall = getIntent().getStringExtra("from").equals("update") ? retroApiInterface.updateStampCard(Config.getSharedPreferences(StampBasedSystemActivity.this, "accessToken"),
                    Config.getSharedPreferences(StampBasedSystemActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(StampBasedSystemActivity.this, "UserId"),
                    cardTitle, String.valueOf(totalStamps), offerCardID, TNC, offers, "updatestampcard", daysSelected, ExpiryDurationType, stampIconCustomModel.getCardBackColor(), stampIconCustomModel.getEmptyStampBackColor(), stampIconCustomModel.getFilledStampBackColor(),
                    Config.getBooleanSharedPreferences(this, "boolIsOpenedFromDashboard"), stampImagePart) :
                    retroApiInterface.createStampCard(Config.getSharedPreferences(StampBasedSystemActivity.this, "accessToken"),
                            Config.getSharedPreferences(StampBasedSystemActivity.this, "OrganisationID"),
                            Config.getSharedPreferences(StampBasedSystemActivity.this, "UserId"),
                            cardTitle, String.valueOf(totalStamps), TNC, offers, "createstampcard", daysSelected, ExpiryDurationType, stampIconCustomModel.getCardBackColor(), stampIconCustomModel.getEmptyStampBackColor(), stampIconCustomModel.getFilledStampBackColor(),
                            Config.getBooleanSharedPreferences(this, "boolIsOpenedFromDashboard"), Config.getBooleanSharedPreferences(this, "boolIsOpenedFromDashboard") ? 0 : 1, stampImagePart);
            commonCall.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    // Retrofit gives a null body for a non-successful HTTP status. That case falls
                    // through to the generic failure dialog below.
                    Common common = response.body();
                    pd.dismiss();
                    Log.e("response:", "Stamp Based: " + new Gson().toJson(common));
                    if (common != null) {
                        // Code 100 is the success path. It deletes the local icon file that was
                        // just uploaded, then shows the server message with the success title.
                        if (common.getCode() == 100) {

                            if (stampImage != null) {
                                boolean deleted = stampImage.delete();
                                Log.e("STAMP_ICON", "onResponse Deleteed or Not :" + deleted);
                            }
                            // After an update, confirming the success dialog returns RESULT_OK to
                            // the caller and closes this screen.
                            if (getIntent().getStringExtra("from").equals("update")) {
                                Config.showValidationDialog(common.getMessage(), getString(R.string.title_success), StampBasedSystemActivity.this, () -> {
                                    Intent intent = new Intent();
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                });
                            } else {
                                if (!getIntent().getStringExtra("from").equals("home")) {
                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                    Config.showValidationDialog(common.getMessage(), getString(R.string.title_success), StampBasedSystemActivity.this, () -> {
                                        Intent intent = new Intent();
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    });
                                } else {
                                    // In the "home" flow, the dashboard flag decides the
                                    // destination. When set, MainActivityNew starts as a fresh
                                    // task that clears the back stack. When not set,
                                    // RegNewThankYouActivity opens and this activity is not
                                    // finished.
                                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                                    Config.showValidationDialog(common.getMessage(), getString(R.string.title_success), StampBasedSystemActivity.this, () -> {
                                        if (getIntent().getStringExtra("from").equals("home")) {
                                            if (Config.getBooleanSharedPreferences(StampBasedSystemActivity.this, "boolIsOpenedFromDashboard")) {
                                                Intent intent = new Intent(StampBasedSystemActivity.this, MainActivityNew.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                Intent intent = new Intent(getApplicationContext(), RegNewThankYouActivity.class);
                                                startActivity(intent);
                                            }
                                        } else {
                                            Intent intent = new Intent();
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                        }
                                    });
                                }
                            }
                        } else {
                            // The non-success codes are handled one by one: 301 opens the package
                            // restriction screen, 105 logs out with a session message, 201 opens
                            // MaintananceActivity with the server's message, and any other code
                            // shows the server message as a failure.
                            if (common.getCode() == 301) {
                                Config.intentToPackageRestriction(StampBasedSystemActivity.this);
                            } else {
                                if (common.getCode() == 105) {
                                    Config.LogOut(StampBasedSystemActivity.this, "Your session has been expired. Please Login again to continue");
                                } else {
                                    if (common.getCode() == 201) {
                                        // finish only marks this activity to close, so the
                                        // maintenance screen started on the next lines still
                                        // opens.
                                        finish();
                                        Intent intent = new Intent(StampBasedSystemActivity.this, MaintananceActivity.class);
                                        intent.putExtra("message", common.getMaintainance_message());
                                        intent.putExtra("from", "maintainance");
                                        startActivity(intent);
                                    } else {
                                        Config.showDialog(StampBasedSystemActivity.this.getString(R.string.title_failed), StampBasedSystemActivity.this, common.getMessage());
                                    }
                                }

                            }

                        }
                    } else {
                        Config.showDialog(StampBasedSystemActivity.this.getString(R.string.title_failed), StampBasedSystemActivity.this, "Oops!! Something went wrong, please try again...");
                    }

                }

                // Runs when the request could not complete or its response could not be converted.
                // The progress dialog is dismissed and a generic failure dialog is shown.
                @Override
                public void onFailure(@NonNull Call<Common> call, Throwable t) {
                    Log.e("StampCard", "onFailure: " + t.toString());
                    pd.dismiss();
                    Config.showDialog(StampBasedSystemActivity.this.getString(R.string.title_failed), StampBasedSystemActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Empty, so nothing is retried automatically when the connection returns.
     */
    @Override
    protected void internetAvailable() {

    }

    /**
     * For each main form field, non-empty text shows the floating label and empty text restores
     * the placeholder. For the offer stamp field it also writes the raw digits into the total
     * label, without the "Total Stamps:" prefix.
     */
    @Override
    public void onTextChange(View view, String text) {

        switch (view.getId()) {
            case R.id.edt_cardTitle:
                if (text.length() > 0) {
                    tilCardTitle.setHint(getString(R.string.txt_card_title));
                } else {
                    tilCardTitle.setHint("");
                    edtCardTitle.setHint(R.string.txt_enter_card_title);

                }
                break;
            case R.id.edt_OfferTitle:
                if (text.length() > 0) {
                    tilOfferTitle.setHint(getString(R.string.txt_offer_title));

                } else {
                    tilOfferTitle.setHint("");
                    edtOfferTitle.setHint(R.string.txt_enter_offer_title);

                }
                break;
            case R.id.edt_OfferStamp:

                if (text.length() > 0) {
                    tilOfferStamp.setHint(getString(R.string.txt_offer_stamp));

                    txt_totalStamp.setText(text);
                } else {
                    tilOfferStamp.setHint("");
                    edtOfferStamp.setHint(R.string.txt_enter_offer_stamp);

                }
                break;
            case R.id.edt_termsnCondition:
                if (text.length() > 0) {
                    tilTnc.setHint(getString(R.string.terms_and_conditions));

                } else {
                    tilTnc.setHint("");
                    edtTermsnCondition.setHint(R.string.txt_enter_terms_and_conditions);

                }
                break;

        }

    }


    /**
     * Asks the server whether the "stampcardcustomize" feature is allowed. On code 100 it opens
     * the icon configuration screen with the same extras as the direct path in onViewClicked. Code
     * 105 logs out, code 301 opens the restriction screen, and any other result shows a failure
     * dialog.
     */
    private void packageRestriction() {
        Config.checkPackageRestriction(this, "stampcardcustomize", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common common) {
                if (common != null) {
                    if (common.getCode() == 100) {
                        Intent intent = new Intent(StampBasedSystemActivity.this, StampIconConfigureActivity.class);
                        if (stampIconCustomModel.getCardBackColor().equals("") || stampIconCustomModel.getEmptyStampBackColor().equals("") || stampIconCustomModel.getFilledStampBackColor().equals("")) {
                            intent.putExtra("DefaultConfig", "");
                        } else {
                            intent.putExtra("DefaultConfig", new Gson().toJson(stampIconCustomModel));
                        }
                        intent.putExtra("createNewOffer", createNewOffer);
                        startActivity(intent);
                    } else {
                        if (common.getCode() == 105) {
                            Config.LogOut(StampBasedSystemActivity.this, "Your session has been expired. Please Login again to continue");
                        } else {
                            if (common.getCode() == 301) {
                                Config.intentToPackageRestriction(StampBasedSystemActivity.this);
                            } else {
                                Config.showDialog(StampBasedSystemActivity.this.getString(R.string.title_failed), StampBasedSystemActivity.this, common.getMessage());
                            }
                        }

                    }
                } else {
                    Config.showDialog(StampBasedSystemActivity.this.getString(R.string.title_failed), StampBasedSystemActivity.this, "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Config.showDialog(StampBasedSystemActivity.this.getString(R.string.title_failed), StampBasedSystemActivity.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Only the simple permission request code is handled. Any other request code is ignored apart
     * from the call to super.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST: {
                // Each permission is handled separately. A permanently denied one sends the user
                // to app settings with request code 244 and stops the loop. If any was granted,
                // setData may run once after the loop.
                boolean anyGranted = false;
                for (String permission : permissions) {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

                    // A denial that can still be asked about again is only logged. It does not set
                    // anyGranted and does not stop the loop.
                    if (showRationale) {
                        Log.e("Permission", "Deny");
                    } else {
                        if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            Log.e("Permission", "Never ask again");
                            Config.showConfirmationDialog(getString(R.string.require_permission_message), getString(R.string.permission_title), StampBasedSystemActivity.this, new Config.OkButtonClicklistner() {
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
                            // Returning here skips setData, even for permissions that were granted
                            // earlier in the loop.
                            return;
                        } else {
                            Log.e("Permission", "Allowed");
                            anyGranted = true;
                        }
                    }
                }
                // The pd check lets the form be loaded again only before any upload has started in
                // this activity.
                if (anyGranted && pd == null) {
                    setData();
                }
                return;
            }
        }
    }

    /**
     * Both settings return codes re-run LoadData, which checks the permissions again and fills the
     * form if they now pass. Other request codes only reach the log line.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Permission", "back from setting permission");
        switch (requestCode) {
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
     * Fills the form only when the permission check returns true. Otherwise nothing is loaded
     * here, and the permission callbacks above are the paths that call this again.
     */
    public void LoadData() {
        if (Config.checkAndroidDevicePermission(appPermissions, this)) {
            setData();
        }
    }

    // Downloads the card's stamp icon and points the custom model at the local copy
    class fileDownload extends AsyncTask<String, String, String> {
        /**
         * Written in doInBackground before the download starts and read in onPostExecute, which
         * AsyncTask runs on the main thread after doInBackground returns.
         */
        String stampPath = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Saves the icon at the first URL argument as def_stamp_icon.png in the same hidden
         * downloads folder that create mode uses, so each run replaces the previous copy. mkdir
         * creates only that last folder level.
         */
        @Override
        protected String doInBackground(String... strings) {
            File downloadFolder = new File(StampBasedSystemActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
            if (!downloadFolder.exists()) {
                downloadFolder.mkdir();
            }
            File myFile = new File(downloadFolder, "def_stamp_icon.png");
            stampPath = myFile.getAbsolutePath();
            FileDownloader.downloadFile(strings[0], myFile);
            return null;
        }

        /**
         * Points the shared model at the local file and enables Next again. The download's outcome
         * is not checked here.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            stampIconCustomModel.setStampImage(stampPath);
            btnNext.setEnabled(true);
        }
    }
}
