/*
 * Lets a user create a promotional offer or edit an existing one, collecting an image, a title,
 * start and end dates, terms, an optional redirect URL and an audience, then posting them as one
 * multipart request. The intent extra "offer_action" picks the mode. In edit mode the offer is
 * read as JSON from shared preferences and copied into the fields. Date pickers write both the
 * field text and the UTC strings that are actually sent. The image runs from a permission check
 * through the Croperino chooser and onActivityResult to setImageBitmap, and country choices live
 * as selection flags on the country models.
 */
package com.velrirel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mikelau.croperino.Croperino;
import com.mikelau.croperino.CroperinoFileUtil;
import com.velrirel.Adapter.AdapterDisplayCountryItem;
import com.velrirel.Model.CountryDetailModel;
import com.velrirel.Model.PromotionalOffersModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.datepicker.DatePicker;
import com.velrirel.datepicker.SpinnerDatePickerDialogBuilder;
import com.velrirel.response.Common;
import com.velrirel.response.GetAllCountryCode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lifecycle order matters: onCreate binds views, init fills and wires them, and only then are the
 * text watchers attached. Everything the save step reads is held in fields that the pickers, the
 * image flow, the country fetch and the country dialog write as the user works.
 */
public class AddDisplayOffersActivity extends BaseActivity implements GenericTextWatcherListener {
    String TAG = "AddDisplayOffersActivity";
    /**
     * Today's date, read once in init; currentmonth is the 0-based Calendar month, so it can go
     * straight into the picker's minDate but needs +1 wherever a 1-based month is wanted.
     */
    int currentyear, currentmonth, currentday;
    /**
     * The date a picker opens on; every listener stores existmonth 1-based (parsed from
     * "yyyy-MM-dd" text or currentmonth + 1) and subtracts 1 when passing it to defaultDate.
     */
    int existyear, existmonth, existday;
    boolean isvalid = false;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.edt_termsnCondition)
    EditText edtTermsnCondition;
    @BindView(R.id.rel_img)
    RelativeLayout relImg;
    @BindView(R.id.img_OfferPreview)
    RoundedImageView imgOfferPreview;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rel_inner)
    RelativeLayout relInner;
    @BindView(R.id.txt_uploadImage)
    TextView txtUploadImage;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.edt_OfferTitle)
    EditText edtOfferTitle;
    @BindView(R.id.edt_StartDate)
    EditText edtStartDate;
    @BindView(R.id.edt_EndDate)
    EditText edtEndDate;
    @BindView(R.id.til_offer_title)
    TextInputLayout tilOfferTitle;
    @BindView(R.id.til_start_date)
    TextInputLayout tilStartDate;
    @BindView(R.id.til_end_date)
    TextInputLayout tilEndDate;
    @BindView(R.id.til_tnc)
    TextInputLayout tilTnc;
    /**
     * Scratch value shared by every date callback: the picked day is first built as unpadded
     * "d-M-yyyy", then reformatted to zero-padded "yyyy-MM-dd" before it is shown.
     */
    private String selFromDate;
    @BindView(R.id.divider_2)
    View divider2;
    @BindView(R.id.lin_SingleStamp)
    LinearLayout linSingleStamp;
    /**
     * The date strings actually uploaded, in "yyyy-MM-dd HH:mm:ss"; in edit mode they start as the
     * offer's raw server values, so an untouched date is resent exactly as it was received.
     */
    private String sendingStartDate, sendingEndDate;
    @Nullable
    @BindView(R.id.txt_selected_country)
    TextView txtSelectedCountry;
    @Nullable
    @BindView(R.id.layout_select)
    LinearLayout layoutSelect;
    /**
     * strTyp holds the "offer_action" extra; only the exact value "update" selects edit mode. It
     * is dereferenced with equals, so the extra must be present.
     */
    private String strTyp = "", strOfferType = "";
    /**
     * Set only in edit mode; getAllCountry reads its country IDs only under the same "update"
     * check, so it is not touched while null.
     */
    private PromotionalOffersModel offerModel = null;
    /**
     * Sent as the offer ID on an edit; an add passes an empty ID instead.
     */
    private String promotionalOfferId = "";
    MenuItem editOption;
    /**
     * The image file written by setImageBitmap. Null means no new image was picked in this
     * session, and the upload then carries an empty "Image" part.
     */
    private File ContentfilePath;
    /**
     * Gate for the "please upload image" check: true when the offer being edited already has a
     * non-empty image URL, or once a picked image has been written to disk.
     */
    boolean isProfileUpload = false;
    RadioGroup radioGroup;
    RadioButton rdMyCustomers,rdAll;
    TextInputLayout tilRedirectUrl;
    EditText edtRedirectUrl;
    /**
     * True for a new offer, which limits both pickers to today or later; false for an edit, where
     * the limit can go back to the offer's original date.
     */
    boolean IsComeForNew = false;
    /**
     * The edited offer's original dates as "yyyy-MM-dd". They stay empty for a new offer, and the
     * edit branch of each picker compares them with today to pick its minimum date.
     */
    String AvlEndDate = "",AvlStartDate="";
    ProgressDialog pd;
    /**
     * Storage read/write and camera permissions; LoadData opens the chooser only after
     * Config.checkAndroidDevicePermission passes for this set.
     */
    private String []appPermissions={
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Audience flag sent with the request: 0 for the "my customers" radio, 1 for the "all" radio
     * with chosen countries. In edit mode it comes from the offer and sets which radio starts
     * checked.
     */
    int PublishToAll=0;
    /**
     * Country models from the server. Each item's isSelect flag (1 = chosen) is the selection
     * state shared by the dialog, select-all, the edit-mode preselection and the OK button.
     */
    ArrayList<CountryDetailModel> strcountrylist = new ArrayList<>();
    /**
     * IDs of the chosen countries, rebuilt from the flags on OK or at load. savePromotionalOffer
     * joins them with commas for the request.
     */
    ArrayList<Integer> strcountryIdlist = new ArrayList<>();
    /**
     * Names of the chosen countries, kept parallel to strcountrylist order, joined for display in
     * txtSelectedCountry.
     */
    ArrayList<String> strCountryNameList = new ArrayList<>();
    /**
     * Time of the last accepted radio action (elapsedRealtime, so wall-clock changes don't
     * matter); actions within 700 ms of it are dropped.
     */
    private long lastClickTime = 0;
    int SelectedCount = 0;
    /**
     * Every country ID from the fetch, in server order, handed to the country adapter.
     */
    ArrayList<Integer> AllCountryIdList = new ArrayList<>();
    String offerType = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind can resolve the @BindView fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_display_offers);
        ButterKnife.bind(this);
        init();
        // Watchers are attached after init, so the setText calls that fill an edited offer do not
        // reach onTextChange; init sets the floating hints for that case itself.
        setTextChangeListeners();
    }
    /**
     * Sets up the toolbar and mode, fills or clears the form, wires the four date listeners, the
     * image tap and the audience radios, and starts the country fetch.
     */
    private void init() {
        //initialize the xml id's
        toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        tvTitle.setText(getString(R.string.promotional_offers));
        // The title is drawn by the custom toolbar_title view, so the action bar's own title is
        // hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        radioGroup = findViewById(R.id.radio_group);
        rdMyCustomers = findViewById(R.id.rd_my_customers);
        rdAll = findViewById(R.id.rd_all);
        tilRedirectUrl = findViewById(R.id.til_redirect_url);
        edtRedirectUrl = findViewById(R.id.edt_redirect_url);
        strTyp = getIntent().getStringExtra("offer_action");
        strOfferType = getIntent().getStringExtra("title");
        IsComeForNew = !strTyp.equals("update");
        if (strTyp.equals("update")) {
            btnSave.setText(R.string.update);
            // Edit mode expects the caller to have stored the offer as JSON under "offerdata"
            // before starting this screen.
            String offerModelJson = Config.getSharedPreferences(this, "offerdata");
            offerModel = new Gson().fromJson(offerModelJson, PromotionalOffersModel.class);
            edtOfferTitle.setText("" + offerModel.getTitle());

            // The server sends "yyyy-MM-dd HH:mm:ss"; only the date part is shown, and the pickers
            // later split this text on "-" into year, month and day, so it must stay in
            // "yyyy-MM-dd" form.
            String sTartingDate = Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", offerModel.getStartDate());
            String eNdDate = Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", offerModel.getEndDate());
            sendingStartDate = offerModel.getStartDate();
            sendingEndDate = offerModel.getEndDate();

            edtStartDate.setText("" + sTartingDate);
            edtEndDate.setText("" + eNdDate);
            AvlStartDate=sTartingDate;
            AvlEndDate=eNdDate;

            edtTermsnCondition.setText("" + offerModel.getTnc());
            promotionalOfferId = String.valueOf(offerModel.getPromotionalOfferID());
            ContentfilePath = null;
            // An empty image URL means the offer has none; a present URL counts as uploaded, so an
            // edit can be saved without picking a new image.
            if (offerModel.getImage().equalsIgnoreCase("")) {
                isProfileUpload = false;
            } else {
                isProfileUpload = true;
            }

            // Swap the camera prompt for the preview, which Glide fills from the offer's image URL
            // with a launcher background as placeholder.
            imgCamera.setVisibility(View.GONE);
            txtUploadImage.setVisibility(View.GONE);
            imgOfferPreview.setVisibility(View.VISIBLE);

            Config.loadImageUsingGlide(AddDisplayOffersActivity.this, offerModel.getImage(), imgOfferPreview, R.drawable.ic_launcher_background);
            // The fields already hold text, so the floating labels are shown now; later changes
            // are handled by onTextChange.
            tilOfferTitle.setHint(getString(R.string.txt_offer_title));
            tilStartDate.setHint(getString(R.string.txt_start_date));
            tilEndDate.setHint(getString(R.string.txt_end_date));
            tilTnc.setHint(getString(R.string.terms_and_conditions));

            // An empty redirect URL keeps the floating label blank and shows the plain field hint
            // instead, matching what onTextChange does for empty text.
            if (offerModel.getRedirectURL() != null && !TextUtils.isEmpty(offerModel.getRedirectURL())) {
                tilRedirectUrl.setHint(getString(R.string.redirect_url_optional));
                edtRedirectUrl.setText(offerModel.getRedirectURL());
            }else{
                tilRedirectUrl.setHint("");
                edtRedirectUrl.setHint(R.string.enter_redirect_url);
            }

            PublishToAll=offerModel.getPublishToAll();
        } else {
            // Add mode: floating labels are blanked and each field shows its own hint, so only one
            // hint is visible until the user types.
            btnSave.setText(R.string.save);
            tilOfferTitle.setHint("");
            tilStartDate.setHint("");
            tilEndDate.setHint("");
            tilTnc.setHint("");
            tilRedirectUrl.setHint("");
            edtRedirectUrl.setHint(R.string.enter_redirect_url);
            edtOfferTitle.setHint(R.string.txt_enter_offer_title);
            edtStartDate.setHint(R.string.txt_select_start_date);
            edtEndDate.setHint(R.string.txt_select_end_date);
            edtTermsnCondition.setHint(R.string.txt_enter_terms_and_conditions);

        }

        // Exactly one radio ends up checked; a new offer has PublishToAll 0 and starts on "my
        // customers". This runs before the radio listeners are attached, so it opens no dialog.
        rdMyCustomers.setChecked(PublishToAll==0);
        rdAll.setChecked(PublishToAll!=0);

        // Taps on the image area go through LoadData, which opens the chooser only once
        // permissions are in place.
        relImg.setOnClickListener(v -> LoadData());

        // Captured once, so the picker minimum stays at the day the screen was opened even if it
        // stays open past midnight.
        Calendar ca1 = Calendar.getInstance();
        currentyear = ca1.get(Calendar.YEAR);
        currentmonth = ca1.get(Calendar.MONTH);
        currentday = ca1.get(Calendar.DAY_OF_MONTH);

        existyear = currentyear;
        existmonth = currentmonth;
        existday = currentday;
        try {
            // Normalises today to "yyyy-MM-dd": for day 5 and month index 2 the string is built as
            // "5-3-year" and printed as "year-03-05".
            selFromDate = currentday + "-" + (currentmonth + 1) + "-" + currentyear;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            Date dtFrom = format.parse(selFromDate);
            selFromDate = dateFormat.format(dtFrom);
        } catch (ParseException ex) {
            Log.e("In RegisterActivity", "Date Parse Excp : " + ex.getMessage());
        }

        // Opens the start picker when the field gains focus; the click listener below opens the
        // same picker for taps on a field that already has focus.
        edtStartDate.setOnFocusChangeListener((view, b) -> {
            if (b) {
                // The field text is "yyyy-MM-dd", so the parts are year, 1-based month and day;
                // parseInt turns "03" into 3.
                if (!TextUtils.isEmpty(edtStartDate.getText().toString())) {
                    String anniversaryDate = edtStartDate.getText().toString();
                    Log.e("anniversaryDate", anniversaryDate);
                    String[] newArrs = anniversaryDate.split("-");
                    existyear = Integer.parseInt(newArrs[0]);
                    existmonth = Integer.parseInt(newArrs[1]);
                    existday = Integer.parseInt(newArrs[2]);
                } else {
                    // No date yet: open on today, with the month shifted to 1-based so the shared
                    // "existmonth - 1" at defaultDate gives back the Calendar month.
                    existyear = currentyear;
                    existmonth = currentmonth + 1;
                    existday = currentday;
                }

                SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                        .context(AddDisplayOffersActivity.this)
                        .callback(new DatePicker.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                try {
                                    // The picker's monthOfYear is 0-based, hence +1 before the
                                    // dd-MM-yyyy parse that pads the output.
                                    selFromDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                                    Date dtFrom = format.parse(selFromDate);
                                    selFromDate = dateFormat.format(dtFrom);

                                    // The picked day is parsed and printed as midnight UTC, so the
                                    // value sent is the picked day at 00:00:00 in every zone.
                                    sendingStartDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    Date futureDate = dateTimeFormat.parse(selFromDate + " 00:00:00");
                                    dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    final String dateTimeStr = dateTimeFormat.format(futureDate);
                                    // Only this "yyyy-MM-dd HH:mm:ss" string is sent.
                                    // The field text keeps the plain "yyyy-MM-dd" form.
                                    sendingStartDate = dateTimeStr;
                                    // Setting the text fires the GenericTextWatcher, which
                                    // switches the field to its floating label.
                                    edtStartDate.setText(selFromDate);
                                } catch (ParseException ex) {
                                    Log.e("In RegisterActivity", "Date Parse Excp : " + ex.getMessage());
                                }
                            }
                        });

                // A new offer cannot start before today; minDate takes the 0-based currentmonth
                // directly.
                if (IsComeForNew) {
                    builder.minDate(currentyear, currentmonth, currentday);
                    builder.defaultDate(existyear, existmonth - 1, existday);
                } else {
                    // Edit mode: when the original start is already in the past, that original day
                    // becomes the minimum so the user can keep it; otherwise the minimum is today.
                    // An original month "07" becomes 7 - 1 = 6 for the picker.
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date dateOld = simpleDateFormat.parse(AvlStartDate);
                        // Today is built unpadded; SimpleDateFormat's default lenient parsing
                        // still reads single-digit months and days in "yyyy-MM-dd".
                        Date newDate = simpleDateFormat.parse(currentyear+"-"+(currentmonth+1)+"-"+currentday);
                        if (dateOld.before(newDate)){
                            Log.e("anniversaryDate2_old",AvlStartDate);
                            Log.e("anniversaryDate2_",currentyear+"-"+currentmonth+"-"+currentday);
                            String anniversaryDate = AvlStartDate;
                            String[] newArrs = anniversaryDate.split("-");
                            builder.minDate(Integer.parseInt(newArrs[0]),
                                    Integer.parseInt(newArrs[1])-1, Integer.parseInt(newArrs[2]));
                        }else{
                            builder.minDate(currentyear, currentmonth, currentday);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    builder.defaultDate(existyear, existmonth - 1, existday);
                }

                builder.spinnerTheme(R.style.NumberPickerStyle);
                builder.build().show();
            }
        });
        // Mirrors the start-date focus listener, but writes sendingEndDate and the end field, and
        // bases the edit-mode minimum on AvlEndDate.
        edtEndDate.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (!TextUtils.isEmpty(edtEndDate.getText().toString())) {
                    String anniversaryDate = edtEndDate.getText().toString();
                    Log.e("anniversaryDate", anniversaryDate);
                    String[] newArrs = anniversaryDate.split("-");
                    existyear = Integer.parseInt(newArrs[0]);
                    existmonth = Integer.parseInt(newArrs[1]);
                    existday = Integer.parseInt(newArrs[2]);
                } else {
                    existyear = currentyear;
                    existmonth = currentmonth + 1;
                    existday = currentday;
                }

                SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                        .context(AddDisplayOffersActivity.this)
                        .callback(new DatePicker.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                try {
                                    selFromDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                                    Date dtFrom = format.parse(selFromDate);
                                    selFromDate = dateFormat.format(dtFrom);

                                    // Same UTC-midnight handling as for the start date, so the end
                                    // date is sent as 00:00:00 on the picked day.
                                    sendingEndDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    Date futureDate = dateTimeFormat.parse(selFromDate + " 00:00:00");
                                    dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    final String dateTimeStr = dateTimeFormat.format(futureDate);
                                    sendingEndDate = dateTimeStr;
                                    edtEndDate.setText(selFromDate);
                                } catch (ParseException ex) {
                                    Log.e("In RegisterActivity", "Date Parse Excp : " + ex.getMessage());
                                }
                            }
                        });
                // Same minimum rule as the start picker: today for a new offer, or the earlier of
                // today and the original end date for an edit.
                if (IsComeForNew) {
                    builder.minDate(currentyear, currentmonth, currentday);
                    builder.defaultDate(existyear, existmonth - 1, existday);
                } else {
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date dateOld = simpleDateFormat.parse(AvlEndDate);
                        Date newDate = simpleDateFormat.parse(currentyear+"-"+(currentmonth+1)+"-"+currentday);
                        if (dateOld.before(newDate)){
                            Log.e("anniversaryDate2_old",AvlEndDate);
                            Log.e("anniversaryDate2_",currentyear+"-"+currentmonth+"-"+currentday);
                            String anniversaryDate = AvlEndDate;
                            String[] newArrs = anniversaryDate.split("-");
                            builder.minDate(Integer.parseInt(newArrs[0]),
                                    Integer.parseInt(newArrs[1])-1, Integer.parseInt(newArrs[2]));
                        }else{
                            builder.minDate(currentyear, currentmonth, currentday);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    builder.defaultDate(existyear, existmonth - 1, existday);
                }
                builder.spinnerTheme(R.style.NumberPickerStyle);
                builder.build().show();
            }
        });
        // Click variant of the start picker; it builds the same dialog as the focus listener, with
        // defaultDate applied after the mode branch for both modes.
        edtStartDate.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(edtStartDate.getText().toString())) {
                String anniversaryDate = edtStartDate.getText().toString();
                Log.e("anniversaryDate", anniversaryDate);
                String[] newArrs = anniversaryDate.split("-");
                existyear = Integer.parseInt(newArrs[0]);
                existmonth = Integer.parseInt(newArrs[1]);
                existday = Integer.parseInt(newArrs[2]);
            } else {
                existyear = currentyear;
                existmonth = currentmonth + 1;
                existday = currentday;
            }

            SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                    .context(AddDisplayOffersActivity.this)
                    .callback(new DatePicker.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            try {
                                selFromDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                                Date dtFrom = format.parse(selFromDate);
                                selFromDate = dateFormat.format(dtFrom);

                                sendingStartDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                Date futureDate = dateTimeFormat.parse(selFromDate + " 00:00:00");
                                dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                final String dateTimeStr = dateTimeFormat.format(futureDate);
                                sendingStartDate = dateTimeStr;
                                edtStartDate.setText(selFromDate);
                            } catch (ParseException ex) {
                                Log.e("In RegisterActivity", "Date Parse Excp : " + ex.getMessage());
                            }
                        }
                    });

            if (IsComeForNew) {
                builder.minDate(currentyear, currentmonth, currentday);
            } else {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date dateOld = simpleDateFormat.parse(AvlStartDate);
                    Date newDate = simpleDateFormat.parse(currentyear+"-"+(currentmonth+1)+"-"+currentday);
                    if (dateOld.before(newDate)){
                        Log.e("anniversaryDate2_old",AvlStartDate);
                        Log.e("anniversaryDate2_",currentyear+"-"+currentmonth+"-"+currentday);
                        String anniversaryDate = AvlStartDate;
                        String[] newArrs = anniversaryDate.split("-");
                        builder.minDate(Integer.parseInt(newArrs[0]),
                                Integer.parseInt(newArrs[1])-1, Integer.parseInt(newArrs[2]));
                    }else{
                        builder.minDate(currentyear, currentmonth, currentday);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            builder.defaultDate(existyear, existmonth - 1, existday);
            builder.spinnerTheme(R.style.NumberPickerStyle);
            builder.build().show();
        });
        // Click variant of the end picker, identical in rules to its focus listener.
        edtEndDate.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(edtEndDate.getText().toString())) {
                String anniversaryDate = edtEndDate.getText().toString();
                Log.e("anniversaryDate", anniversaryDate);
                String[] newArrs = anniversaryDate.split("-");
                existyear = Integer.parseInt(newArrs[0]);
                existmonth = Integer.parseInt(newArrs[1]);
                existday = Integer.parseInt(newArrs[2]);
            } else {
                existyear = currentyear;
                existmonth = currentmonth + 1;
                existday = currentday;
            }

            SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                    .context(AddDisplayOffersActivity.this)
                    .callback(new DatePicker.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            try {
                                selFromDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                                Date dtFrom = format.parse(selFromDate);
                                selFromDate = dateFormat.format(dtFrom);

                                sendingEndDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                Date futureDate = dateTimeFormat.parse(selFromDate + " 00:00:00");
                                dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                final String dateTimeStr = dateTimeFormat.format(futureDate);
                                sendingEndDate = dateTimeStr;
                                edtEndDate.setText(selFromDate);
                            } catch (ParseException ex) {
                                Log.e("In RegisterActivity", "Date Parse Excp : " + ex.getMessage());
                            }
                        }
                    });
            if (IsComeForNew) {
                builder.minDate(currentyear, currentmonth, currentday);
                builder.defaultDate(existyear, existmonth - 1, existday);
            } else {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date dateOld = simpleDateFormat.parse(AvlEndDate);
                    Date newDate = simpleDateFormat.parse(currentyear+"-"+(currentmonth+1)+"-"+currentday);
                    if (dateOld.before(newDate)){
                        Log.e("anniversaryDate2_old",AvlEndDate);
                        Log.e("anniversaryDate2_",currentyear+"-"+currentmonth+"-"+currentday);
                        String anniversaryDate = AvlEndDate;
                        String[] newArrs = anniversaryDate.split("-");
                        builder.minDate(Integer.parseInt(newArrs[0]),
                                Integer.parseInt(newArrs[1])-1, Integer.parseInt(newArrs[2]));
                    }else{
                        builder.minDate(currentyear, currentmonth, currentday);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                builder.defaultDate(existyear, existmonth - 1, existday);
            }
            builder.spinnerTheme(R.style.NumberPickerStyle);
            builder.build().show();
        });

        // Puts the cursor after any pre-filled text so typing appends rather than inserts at the
        // start.
        edtOfferTitle.setSelection(edtOfferTitle.getText().length());
        edtTermsnCondition.setSelection(edtTermsnCondition.getText().length());
        // Runs asynchronously; its callback can mark the edited offer's countries and show them,
        // after the radios have already been set.
        getAllCountry();
        // "My customers" drops every country choice: it clears both lists, unflags every country
        // and hides the selected-country row, so the dialog reopens empty. "All" sets the flag and
        // opens the country dialog.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rd_my_customers:
                    // A check change and the rdAll click can both fire for one tap; the 700 ms
                    // window lets only the first of them through.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    PublishToAll=0;
                    layoutSelect.setVisibility(View.GONE);
                    strCountryNameList.clear();
                    strcountryIdlist.clear();
                    selectAllCountry(false);
                    break;
                case R.id.rd_all:
                    if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    PublishToAll=1;
                    SelectCountry();
                    break;
            }
        });

        // A check-change listener does not fire when "all" is tapped while already checked, so
        // this click listener lets that tap reopen the country dialog; the shared debounce keeps a
        // first tap from opening it twice.
        rdAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                PublishToAll=1;
                SelectCountry();
            }
        });
    }

    /**
     * Loads the country list into strcountrylist. In edit mode it also flags the offer's saved
     * countries and fills the ID and name lists from them. Code 105 logs out, 201 replaces this
     * screen with the maintenance screen, and other codes do nothing.
     */
    private void getAllCountry() {
        Config.getAllCountry(this, new Config.onGetAllCountryResponse() {
            @Override
            public void OnAllCountryResponse(GetAllCountryCode getAllCountryCode) {
                Log.e(TAG, "OnAllCountryResponse: " + new Gson().toJson(getAllCountryCode.getCountryDetailModels()));
                if (getAllCountryCode != null) {
                    if (getAllCountryCode.getCode() == 100) {

                        // An empty or missing list from the server leaves the current
                        // strcountrylist as it is.
                        if (getAllCountryCode.getCountryDetailModels() != null
                                && getAllCountryCode.getCountryDetailModels().size() > 0)
                            strcountrylist = getAllCountryCode.getCountryDetailModels();

                        // ids stays empty and b false unless this is an edit whose offer has a
                        // non-empty "CountryIDs" string.
                        String[] ids = {};
                        boolean b = false;
                        if (strTyp.equals("update")) {
                            if (offerModel.getCountryIDs() != null && !TextUtils.isEmpty(offerModel.getCountryIDs())) {
                                b = true;
                                ids = offerModel.getCountryIDs().split(",");
                            }
                        }

                        // Every fetched country goes into AllCountryIdList, chosen or not; this
                        // method runs once, from init.
                        for (CountryDetailModel c : strcountrylist) {
                            AllCountryIdList.add(c.getCountryID());
                            if (b) {
                                if (ids.length > 0) {
                                    for (String s : ids) {
                                        // Each comma-separated part must be a plain integer, since
                                        // parseInt throws on anything else, such as a space after
                                        // a comma. A repeated ID adds that country to both lists
                                        // twice.
                                        if (Integer.parseInt(s) == c.getCountryID()) {
                                            c.setIsSelect(1);
                                            strcountryIdlist.add(c.getCountryID());
                                            strCountryNameList.add(c.getCountryName());
                                        }
                                    }
                                }
                            }
                        }

                        // The selected row is shown only when at least one saved ID matched a
                        // fetched country.
                        if (strCountryNameList != null && strCountryNameList.size() > 0) {
                            displaySelectedCountryList();
                        }

                    } else if (getAllCountryCode.getCode()==105){
                        Config.LogOut(AddDisplayOffersActivity.this,getString(R.string.session_expired_please_login_again));
                    }else if (getAllCountryCode.getCode()==201){
                        finish();
                        Intent intent = new Intent(AddDisplayOffersActivity.this, MaintananceActivity.class);
                        intent.putExtra("message", getAllCountryCode.getMessage());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                    }
                } else {
                    Config.showDialog(getString(R.string.title_failed), AddDisplayOffersActivity.this,
                            "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void OnAllCountryFailure(Throwable t) {
               Log.e(TAG,"GetAllCountryError: "+t.getMessage());
                Config.showDialog(getString(R.string.title_failed), AddDisplayOffersActivity.this,
                        "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Each watcher reports its own field to onTextChange, which swaps hints by view ID.
     */
    private void setTextChangeListeners() {
        edtOfferTitle.addTextChangedListener(new GenericTextWatcher(edtOfferTitle, this));
        edtStartDate.addTextChangedListener(new GenericTextWatcher(edtStartDate, this));
        edtEndDate.addTextChangedListener(new GenericTextWatcher(edtEndDate, this));
        edtTermsnCondition.addTextChangedListener(new GenericTextWatcher(edtTermsnCondition, this));
        edtRedirectUrl.addTextChangedListener(new GenericTextWatcher(edtRedirectUrl,this));
    }

    /**
     * Enables or disables the main fields and the image tap, hides the save button when disabled,
     * and greys the text so a read-only state is visible.
     */
    private void setUiEnabled(boolean boo) {
        edtOfferTitle.setEnabled(boo);
        edtStartDate.setEnabled(boo);
        edtEndDate.setEnabled(boo);
        edtTermsnCondition.setEnabled(boo);
        relImg.setEnabled(boo);
        btnSave.setVisibility(boo ? View.VISIBLE : View.GONE);
        if (boo) {
            edtOfferTitle.setTextColor(getResources().getColor(R.color.black));
            edtStartDate.setTextColor(getResources().getColor(R.color.black));
            edtEndDate.setTextColor(getResources().getColor(R.color.black));
            edtTermsnCondition.setTextColor(getResources().getColor(R.color.black));
        } else {
            edtOfferTitle.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtStartDate.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtEndDate.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtTermsnCondition.setTextColor(getResources().getColor(R.color.lighterGrey));
        }
    }

    /**
     * Marks in shared preferences that an image pick is in progress, then opens Croperino's
     * chooser; its results arrive in onActivityResult under request codes 1 and 2.
     */
    private void prepareChooser() {
        Config.saveSharedPreferences(this, "IsPickImage", "1");
        // Prepares the image chooser
        Croperino.prepareChooser(this, "Capture photo...", ContextCompat.getColor(this, android.R.color.background_dark));
    }

    @OnClick({R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                Config.closeKeyboard(this);
                CreateNormalOffers(offerType);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void internetAvailable() {

    }

    /**
     * Checks run in a fixed order: image, title, start date, end date, terms, audience. The first
     * failure shows its dialog and stops; the redirect URL is optional. Dates are checked only as
     * non-empty field text, while the values sent come from sendingStartDate and sendingEndDate.
     */
    private void CreateNormalOffers(String offerType) {
        String strOfferTitle = edtOfferTitle.getText().toString().trim();
        String strStartDate = edtStartDate.getText().toString().trim();
        String strEndDate = edtEndDate.getText().toString().trim();
        String strTermsNCondition = edtTermsnCondition.getText().toString().trim();
        String redirectUrl = edtRedirectUrl.getText().toString().trim();

        if (!isProfileUpload) {
            Config.showValidationDialog(getString(R.string.please_upload_offer_image), getResources().getString(R.string.title_validation), AddDisplayOffersActivity.this, new Config.OkButtonClicklistner() {
                @Override
                public void OkButtonClick() {

                }
            });
        } else if (strOfferTitle.equals("")) {
            Config.showValidationDialog(getString(R.string.please_enter_offer_title), getResources().getString(R.string.title_validation), AddDisplayOffersActivity.this, new Config.OkButtonClicklistner() {
                @Override
                public void OkButtonClick() {

                }
            });
        }else if (strStartDate.equals("")) {
            Config.showValidationDialog(getString(R.string.please_choose_start_date), getResources().getString(R.string.title_validation), AddDisplayOffersActivity.this, new Config.OkButtonClicklistner() {
                @Override
                public void OkButtonClick() {

                }
            });
        } else if (strEndDate.equals("")) {
            Config.showValidationDialog(getString(R.string.please_choose_end_date), getString(R.string.title_validation), AddDisplayOffersActivity.this, new Config.OkButtonClicklistner() {
                @Override
                public void OkButtonClick() {

                }
            });
        }
        else if (strTermsNCondition.equals("")) {
            Config.showValidationDialog(getString(R.string.please_enter_term_and_conditions), getString(R.string.title_validation),
                    AddDisplayOffersActivity.this, new Config.OkButtonClicklistner() {
                @Override
                public void OkButtonClick() {
                }
            });
        } else if (!rdMyCustomers.isChecked() && !rdAll.isChecked()) {
            Config.showDialog(getString(R.string.validation_error), this, getString(R.string.please_select_one_option));
        } else {
            savePromotionalOffer(strOfferTitle, strTermsNCondition,redirectUrl);
        }
    }

    /**
     * Sends the sendingStartDate and sendingEndDate values, not the field text.
     */
    private void savePromotionalOffer(String strOfferTitle, String strTermsNCondition,String strRedirectUrl) {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            String start_Date = sendingStartDate;
            String end_Date = sendingEndDate;

            // The "Image" part is always present: the saved file when one was picked, otherwise an
            // empty body with an empty file name.
            MultipartBody.Part promotionalPhoto;
            if (ContentfilePath != null) {
                Log.e(TAG, "filePath: "+ContentfilePath );
                promotionalPhoto = prepareFilePart("Image", ContentfilePath);
            } else {
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), "");
                Log.e(TAG, "RequestBody:  "+requestFile );
                promotionalPhoto = MultipartBody.Part.createFormData("Image", "", requestFile);
            }
            // IDs become one comma string, e.g. [3, 7] gives "3,7"; it is empty when the audience
            // is "my customers".
            String CountryIdList = TextUtils.join(",", strcountryIdlist);
            Log.e(TAG, "CountryIdList:  "+CountryIdList );
            Log.e(TAG, "promotionalPhoto:  "+promotionalPhoto );
            Log.e(TAG, "start_Date:  "+start_Date );
            Log.e(TAG, "end_Date:  "+end_Date );
            Log.e(TAG, "strTermsNCondition:  "+strTermsNCondition );
            Log.e(TAG, "PublishToAll:  "+PublishToAll );
            Log.e(TAG, "redirectUrl:  "+strRedirectUrl );

            Call<Common> call;
            Intent intent = getIntent();

            // The mode is read again from the intent: "edit" with the stored offer ID, or "add"
            // with an empty ID. Both send the access token, organisation ID and user ID from
            // shared preferences.
            if (intent.getStringExtra("offer_action").equals("update")) {
                call = apiInterface.promotionalOffer(Config.getSharedPreferences(AddDisplayOffersActivity.this,
                        "accessToken"), Config.getSharedPreferences(AddDisplayOffersActivity.this, "OrganisationID"),
                        Config.getSharedPreferences(AddDisplayOffersActivity.this, "UserId"),
                        CountryIdList, "edit", strOfferTitle,
                        start_Date, end_Date,strTermsNCondition, promotionalOfferId, promotionalPhoto, strRedirectUrl, PublishToAll);
            } else {
                call = apiInterface.promotionalOffer(Config.getSharedPreferences(AddDisplayOffersActivity.this,
                                "accessToken"), Config.getSharedPreferences(AddDisplayOffersActivity.this, "OrganisationID"),
                        Config.getSharedPreferences(AddDisplayOffersActivity.this, "UserId"),
                        CountryIdList, "add", strOfferTitle,
                        start_Date, end_Date,strTermsNCondition, "", promotionalPhoto, strRedirectUrl, PublishToAll);

            }

            // Retrofit on Android runs these callbacks on the main thread, so they can touch views
            // and dialogs directly.
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    Common common = response.body();
                    pd.dismiss();
                    Log.e(TAG, "promotionalOffer: " + new Gson().toJson(common));

                    if (common != null) {
                        // Success shows the server message; dismissing it returns RESULT_OK and
                        // closes the screen. 301 goes to the package-restriction screen, 105 logs
                        // out, 201 opens maintenance, and any other code shows the server's
                        // message.
                        if (common.getCode() == 100) {
                            Config.showValidationDialog(common.getMessage(), getResources().getString(R.string.title_success), AddDisplayOffersActivity.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    Intent returnIntent = new Intent();
                                    setResult(Activity.RESULT_OK, returnIntent);
                                    finish();
                                }
                            });
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(AddDisplayOffersActivity.this);
                        }else if (common.getCode() == 105) {
                            Config.LogOut(AddDisplayOffersActivity.this,getString(R.string.session_expired_please_login_again));
                        }else if (common.getCode()==201){
                            finish();
                            Intent intent = new Intent(AddDisplayOffersActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", common.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), AddDisplayOffersActivity.this, common.getMessage());
                        }
                    } else {
                        // A null body, for example from a non-2xx response, gets the generic
                        // failure dialog.
                        Config.showDialog(getResources().getString(R.string.title_failed), AddDisplayOffersActivity.this,
                                "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), AddDisplayOffersActivity.this,
                            "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    private MultipartBody.Part prepareFilePart(String partName, File fileUri) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), fileUri);
        return MultipartBody.Part.createFormData(partName, fileUri.getName(), requestFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // The gallery result is passed to CroperinoFileUtil.newGalleryFile, after
                    // which the picked image is read from the library's temp file.
                    CroperinoFileUtil.newGalleryFile(data, this);
                    File file = new File(CroperinoFileUtil.getmFileTemp().getPath());
                    Log.e(TAG, "filepath: " + file.getPath());
                    // Integer MB, truncated: a file just under 11 MB gives 10 and is not scaled;
                    // 11,534,336 bytes gives 11 and is.
                    long imagesize = file.length() / (1024 * 1024);
                    Log.e(TAG, "image size in mb: " + imagesize);
                    Bitmap pickimage = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getPath());
                    Log.e(TAG, "image bitmap: " + pickimage);
                    // A file that doesn't decode as a bitmap shows a failure dialog and leaves the
                    // current image unchanged.
                    if (pickimage == null) {
                        Config.showDialog("Failure", this, "File not found.");
                        break;
                    }
                    int width = pickimage.getWidth();
                    int height = pickimage.getHeight();

                    if (imagesize > 10) {
                        // Large images are shrunk keeping their aspect ratio: portrait to height
                        // 150 (3000x4000 gives width 150 / 1.333 = 112, so 112x150); landscape or
                        // square to width 200 (4000x3000 gives height 0.75 * 200 = 150, so
                        // 200x150).
                        if (height > width) {
                            double widthh = 150 / ((double) Math.round(height) / width);
                            int reqwidth = (int) widthh;
                            pickimage = Bitmap.createScaledBitmap(pickimage, reqwidth, 150, true);
                        } else {
                            double heightt = ((double) Math.round(height) / width) * 200;
                            int reqHeight = (int) heightt;
                            pickimage = Bitmap.createScaledBitmap(pickimage, 200, reqHeight, true);
                        }
                    }
                    setImageBitmap(pickimage, imagesize, file);
                }
                break;
            case 1:

                // Same size check and scaling as the gallery path, but it reads the temp file
                // directly without newGalleryFile.
                if (resultCode == RESULT_OK) {
                    Bitmap pickimage;
                    pickimage = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    if (pickimage != null) {
                        File file = new File(CroperinoFileUtil.getmFileTemp().getPath());
                        Log.e(TAG, "filepath: " + file.getPath());
                        long imagesize = file.length() / (1024 * 1024);
                        Log.e(TAG, "image size in mb: " + imagesize);
                        pickimage = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                        int width = pickimage.getWidth();
                        int height = pickimage.getHeight();
                        if (imagesize > 10) {
                            if (height > width) {
                                double widthh = 150 / ((double) Math.round(height) / width);
                                int reqwidth = (int) widthh;
                                pickimage = Bitmap.createScaledBitmap(pickimage, reqwidth, 150, true);
                            } else {
                                double heightt = ((double) Math.round(height) / width) * 200;
                                int reqHeight = (int) heightt;
                                pickimage = Bitmap.createScaledBitmap(pickimage, 200, reqHeight, true);

                            }
                        }
                        setImageBitmap(pickimage, imagesize, file);
                    } else {
                        Config.showDialog("Failure", this, "File not found.");
                    }
                }
                break;
            // Back from the settings screen: LoadData re-checks permissions and opens the chooser
            // if they are now granted.
            case CommonConstant.ANDROID_11_PERMISSION_REQUEST:
                Log.e("Permission", "back from setting android11");
                LoadData();
                break;
            case CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST:
                Log.e("Permission", "back from setting android");
                LoadData();
                break;

            default:
                break;
        }
    }

    /**
     * Re-encodes the bitmap into the app's external Downloads folder under ".RewardStamp", using
     * one fixed file name per type so each pick replaces the last. It then points ContentfilePath
     * at it and shows the preview.
     */
    private void setImageBitmap(Bitmap pickimage, long imagesize2, File file) {
        if (pickimage != null) {
            try {
                File pdfFolder = new File(AddDisplayOffersActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                        "/.RewardStamp");
                if (!pdfFolder.exists()) {
                    pdfFolder.mkdirs();
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                File f = null;
                // Only "png", "jpg" and "jpeg" set f. Any other type leaves f null, the call on it
                // throws, the catch logs it, and the image, path and upload flag stay unchanged.
                String fileType = Config.getMimeTypeFromPath(file.getPath());
                switch (fileType) {
                    case "png":
                        // PNG is lossless, so the quality argument is ignored and the image is
                        // written at full quality.
                        pickimage.compress(Bitmap.CompressFormat.PNG, 80, bytes);
                        f = new File(pdfFolder.getPath(), "poffer1.png");
                        break;
                    case "jpg":
                    case "jpeg":
                        // JPEGs of 1 MB or more (by the truncated count) are written at quality 40
                        // to shrink the upload; smaller ones keep quality 100.
                        if (imagesize2 >= 1) {
                            pickimage.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                        } else {
                            pickimage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        }

                        f = new File(pdfFolder.getPath(), "poffer1.jpeg");
                        break;
                }

                byte[] bytearr = bytes.toByteArray();
                // Any earlier file with the same name is deleted first so the new bytes do not mix
                // with old content.
                if (f.exists()) {
                    f.delete();
                }
                f.createNewFile();
                ContentfilePath = f;
                FileOutputStream fo = new FileOutputStream(f);
                try {
                    fo.write(bytearr);
                    fo.flush();
                } finally {
                    fo.close();
                }

                Log.e(TAG, "pick file: " + f.getPath());


                // Only after the file is written does the image count as uploaded and the preview
                // replace the camera prompt.
                isProfileUpload = true;
                imgCamera.setVisibility(View.GONE);
                txtUploadImage.setVisibility(View.GONE);
                imgOfferPreview.setVisibility(View.VISIBLE);
                imgOfferPreview.setImageBitmap(pickimage);

            } catch (Exception ex) {
                Log.e(TAG, "setImageBitmap: " + ex);

            }

        }
    }

    @Override
    public void onTextChange(View view, String str) {
        switch (view.getId()) {
            case R.id.edt_OfferTitle:
                if (str.length() > 0)
                    tilOfferTitle.setHint(getString(R.string.txt_offer_title));
                else {
                    tilOfferTitle.setHint("");
                    edtOfferTitle.setHint(R.string.txt_enter_offer_title);
                }
                break;
            case R.id.edt_StartDate:
                if (str.length() > 0)
                    tilStartDate.setHint(getString(R.string.txt_start_date));
                else {
                    tilStartDate.setHint("");
                    edtStartDate.setHint(R.string.txt_select_start_date);
                }
                break;
            case R.id.edt_EndDate:
                if (str.length() > 0)
                    tilEndDate.setHint(getString(R.string.txt_end_date));
                else {
                    tilEndDate.setHint("");
                    edtEndDate.setHint(R.string.txt_select_end_date);
                }
                break;
            case R.id.edt_termsnCondition:
                if (str.length() > 0)
                    tilTnc.setHint(getString(R.string.terms_and_conditions));
                else {
                    tilTnc.setHint("");
                    edtTermsnCondition.setHint(R.string.txt_enter_terms_and_conditions);
                }
                break;
            case R.id.edt_redirect_url:
                if (str.length() > 0)
                    tilRedirectUrl.setHint(getString(R.string.redirect_url_optional));
                else {
                    tilRedirectUrl.setHint("");
                    edtRedirectUrl.setHint(R.string.enter_redirect_url);
                }
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For each permission, a shown rationale is only logged. A denial with no rationale sends
        // the user to app settings with request 244 and stops the loop. Any grant with no
        // rationale leads to a single LoadData call after the loop.
        if (requestCode == CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST) {
            // Set by any permission that is granted with no rationale pending, so one granted
            // permission is enough for the LoadData call after the loop.
            boolean isGranted = false;
            for (String permission : permissions) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                if (showRationale) {
                    Log.e("Permission", "Deny");
                } else if (!showRationale) {
                    if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        Log.e("Permission", "Never ask again");
                        Config.showConfirmationDialog(getResources().getString(R.string.require_permission_message), getResources().getString(R.string.permission_title), this, new Config.OkButtonClicklistner() {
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
                        // Returning here skips the LoadData call even if earlier permissions in
                        // the array were granted.
                        return;
                    } else {
                        Log.e("Permission", "Allowed");
                        isGranted = true;
                    }
                }
            }
            if (isGranted) {
                LoadData();
            }

        }
    }

    /**
     * When the check fails nothing happens here; onRequestPermissionsResult and the settings
     * return codes in onActivityResult call this method again.
     */
    public void LoadData() {
        if (Config.checkAndroidDevicePermission(appPermissions, AddDisplayOffersActivity.this)) {
            prepareChooser();
        }
    }

    /**
     * Does nothing on grant and shows a short toast on denial.
     */
    PermissionListener writePermissionListner = new PermissionListener() {
        @Override
        public void onPermissionGranted() {

        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            Toast.makeText(AddDisplayOffersActivity.this, "Cannot write images to external storage", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds a non-cancellable country dialog, so it closes only through OK. The flags on
     * strcountrylist are changed in place, and OK rebuilds the chosen ID and name lists from them
     * before updating the selected-country row.
     */
    public void SelectCountry() {
        // custom dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_selection_layout);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // set the custom dialog components - text, image and button
        RecyclerView recyclerCountryList = dialog.findViewById(R.id.recycler_country_list);
        final CheckBox chSelectAll = dialog.findViewById(R.id.ch_select_all);
        final Button buttonOk = dialog.findViewById(R.id.okBtn);
        final EditText edtSearch = dialog.findViewById(R.id.edt_search);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        TextView txtNoData = dialog.findViewById(R.id.txt_no_data);
        recyclerCountryList.setLayoutManager(new LinearLayoutManager(this));

        // The select-all box starts checked only when every country is flagged; with an empty list
        // checkedAll returns true.
        chSelectAll.setChecked(checkedAll(strcountrylist));

        final AdapterDisplayCountryItem adapterNormalOffersItem = new AdapterDisplayCountryItem(this,
                strcountrylist, AllCountryIdList, new AdapterDisplayCountryItem.OnItemClickListner() {
            @Override
            public void onselect(ArrayList<CountryDetailModel> strcountrylist) {
                // Each row change in the adapter recomputes whether all countries are now flagged,
                // keeping the select-all box in step.
                chSelectAll.setChecked(checkedAll(strcountrylist));

            }
        });
        recyclerCountryList.setAdapter(adapterNormalOffersItem);

        chSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags or unflags every country in strcountrylist to match the box, then redraws
                // the list.
                selectAllCountry(chSelectAll.isChecked());
                adapterNormalOffersItem.notifyDataSetChanged();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which filters with an empty
                // string again and updates the no-data view.
                edtSearch.setText("");
                int size = adapterNormalOffersItem.filter("").size();
            }
        });
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Rebuilt from scratch on every OK, so countries unticked in the dialog drop out
                // of both lists.
                strcountryIdlist.clear();
                strCountryNameList.clear();
                for (CountryDetailModel c : strcountrylist) {
                    if (c.getIsSelect() == 1) {
                        strcountryIdlist.add(c.getCountryID());
                        strCountryNameList.add(c.getCountryName());
                    }
                }
                Log.e("publish", "ok button");
                displaySelectedCountryList();
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while there is search text.
                if (charSequence.length() > 0)
                    ivClose.setVisibility(View.VISIBLE);
                else
                    ivClose.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // strcountrylist is pointed at the adapter's mFilteredList, which is the full list
                // the adapter was given (the shown subset is the adapter's own copy), so select-all
                // and OK read and flag every country.
                strcountrylist = adapterNormalOffersItem.mFilteredList;
                final String str = editable.toString().trim();
                int size = adapterNormalOffersItem.filter(str).size();
                txtNoData.setVisibility(View.GONE);
                // With no matches the list is hidden and the no-data message shown; otherwise the
                // reverse.
                if (size > 0) {
                    txtNoData.setVisibility(View.GONE);
                    recyclerCountryList.setVisibility(View.VISIBLE);
                } else {
                    txtNoData.setVisibility(View.VISIBLE);
                    recyclerCountryList.setVisibility(View.GONE);
                }
            }
        });
        // The dialog takes 85% of the screen width, e.g. 1080 px gives 918 px, and its height
        // wraps its content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Skips showing when the activity is finishing, so the dialog isn't attached to a window
        // that is going away.
        if (!isFinishing())
            dialog.show();
    }

    /**
     * Shows the chosen names joined with commas and no spaces (two names give "A,B"). With no
     * countries chosen it checks the "my customers" radio and hides the row.
     */
    private void displaySelectedCountryList() {

        if (strCountryNameList.size() > 0) {
            String values = TextUtils.join(",", strCountryNameList);
            txtSelectedCountry.setText(values);
        } else {
            rdMyCustomers.setChecked(true);
            Log.e("publish", "single selection");
        }

        layoutSelect.setVisibility(strCountryNameList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts flagged countries into SelectedCount and returns true when that count reaches the
     * list size; an empty list gives 0 >= 0, so true.
     */
    private boolean checkedAll(ArrayList<CountryDetailModel> list) {
        SelectedCount = 0;
        for (CountryDetailModel c : list) {
            if (c.getIsSelect() == 1) SelectedCount++;
        }
        return SelectedCount >= list.size();
    }

    /**
     * Sets the flag on every country in the current strcountrylist; "my customers" calls it with
     * false, so the next dialog opens with nothing chosen.
     */
    public void selectAllCountry(boolean isCheck) {
        for (CountryDetailModel c : strcountrylist) {
            c.setIsSelect(isCheck ? 1 : 0);
        }
    }

}
