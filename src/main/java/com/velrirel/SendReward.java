/*
 * Lets staff give a loyalty card holder reward points or stamps, with an optional invoice number,
 * invoice amount and an image or PDF attachment. onCreate binds the views, wires every listener in
 * Init, loads the card's reward offers from the server into a list, and then fills the customer
 * panel from the launching intent. The "LoyaltySystemType" preference picks the mode: "1" is
 * points, where the invoice amount is turned into points using the server's LoyaltyAmount and
 * LoyaltyPoint ratio, and "2" is stamps, where a stamp card offer must be selected before sending.
 * Attachments come back through onActivityResult and are copied or re-encoded into a private
 * downloads subfolder, and the resulting file is kept in Contentfile. rewardStamp then sends that
 * file as a multipart part along with the form fields. Both server calls share the pd progress
 * dialog and treat codes 801 and 105 as a logout.
 */
package com.velrirel;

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
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.mikelau.croperino.Croperino;
import com.mikelau.croperino.CroperinoFileUtil;
import com.velrirel.Adapter.OfferAdapter;
import com.velrirel.Adapter.PointStampOfferAdapter;
import com.velrirel.Adapter.StampOfferAdapter;
import com.velrirel.Model.CardModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;
import com.velrirel.response.OffersResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GenericTextWatcherListener so that the two invoice fields can report their text to
 * onTextChange, which swaps their hints for floating labels.
 */
public class SendReward extends BaseActivity implements GenericTextWatcherListener {

    String TAG = "SendReward";
    private ImageView img_minus_no, img_add_no, barcodeIv;
    private Button sendBtn;
    private TextView txt_name, txt_cardnumber, txt_profileNumber, txt_uniqueID, txt_mobileNumber, txt_eMail, stampTv, StampLabel, mTitle, txt_offer_heading, txt_balance, txt_balance_label;
    private TextView txtLifetimeLabel, txtLifetimeBalance;

    @BindView(R.id.ll_invoice_detail)
    LinearLayout llInvoiceDetail;

    @BindView(R.id.layout_attachment)
    LinearLayout LayoutAttachment;

    @BindView(R.id.img_close)
    ImageView imgClose;

    @BindView(R.id.layout_image)
    RelativeLayout layoutImage;

    @BindView(R.id.upload_attachment)
    TextView uploadAttachment;
    /**
     * Chunk size in bytes that copystream uses for its read buffer and for both buffered streams.
     */
    private static final int BUFFER_SIZE = 2048;

    @BindView(R.id.ll_balance)
    LinearLayout llBalance;

    @BindView(R.id.ll_lifetime_balance)
    LinearLayout llLifeTimeBalance;

    @BindView(R.id.ll_customer_data)
    LinearLayout llCustomerData;

    @BindView(R.id.tv_show)
    TextView tvShow;

    @BindView(R.id.tv_hide)
    TextView tvHide;

    @BindView(R.id.ll_profile_number)
    LinearLayout llProfileNumber;

    @BindView(R.id.ll_mobile_number)
    LinearLayout llMobileNumber;

    @BindView(R.id.ll_unique_id)
    LinearLayout llUniqueId;

    @BindView(R.id.ll_email)
    LinearLayout llEmail;

    @BindView(R.id.txt_warning)
    TextView txtWarning;

    @BindView(R.id.til_invoice_number)
    TextInputLayout tilInvoiceNumber;

    @BindView(R.id.til_invoice_amount)
    TextInputLayout tilInvoiceAmount;

    @BindView(R.id.tv_upload_file)
    TextView tvUploadFile;
    private RecyclerView coupon_list;
    EditText invoicenumberEt, invoiceamountEt;
    private ProgressDialog pd;
    /**
     * strStamp holds the count text captured from stampTv when Send is pressed, or "0" if the
     * field was empty, and it is sent as the reward quantity.
     */
    private String accessToken, strCardnumberfrom, strStamp;
    /**
     * Set through the offer adapters' listener callbacks. Stamp mode refuses to send while it is
     * false; points mode never reads it.
     */
    private boolean isOfferSelected;
    private String strUserId;
    /**
     * Checked through Config.checkAndroidDevicePermission before the image chooser or the PDF
     * picker is opened, and again in LoadData.
     */
    private String[] appPermissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    /**
     * Working copy of the count shown in stampTv. The plus and minus buttons re-read it from the
     * text before changing it, so a value typed by hand is kept.
     */
    long no = 0;
    private OfferAdapter offerAdapter;
    /**
     * These are sent as-is with the reward request. They start empty and are public; inside this
     * class they are only read, in rewardStamp and getCouponList.
     */
    public String strinvoiceAmount = "", strinvoiceNumber = "", strOfferId = "",
            strOfferCardId = "", strOfferCardUserId = "", cardOfferFlag = "";
    /**
     * Holds the outcome of the Send-button checks, and rewardStamp runs only when it is true. If
     * LoyaltySystemType is neither "1" nor "2", no branch assigns it, so the previous value
     * stands.
     */
    private boolean isValid = false;
    public int totalStamp = 0, givenStamp = 0;
    /**
     * The conversion ratio from the offers response: points = amount × LoyaltyPoint /
     * LoyaltyAmount. Both stay 0 until a response supplies non-zero values, and the watcher
     * converts only while both are positive.
     */
    int LoyaltyAmount = 0;
    float LoyaltyPoint = 0;

    /**
     * True when the last key event on invoiceamountEt was delete. beforeTextChanged reads it to
     * reset the points display when the amount is being cleared.
     */
    boolean keyDel = false;
    /**
     * True when the "IsMultiTenant" preference is "1". In that case manual point entry is removed
     * and points mode requires an invoice amount.
     */
    boolean IsMultiTenant = false;
    private Toolbar toolbar;
    /**
     * One debounce timestamp shared by the close button, the attach button and both dialog
     * options. Any accepted tap blocks all of them for 700 ms.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sendreward);

        // Binding has to happen before Init, because Init already uses bound fields such as
        // uploadAttachment, imgClose and tilInvoiceAmount.
        ButterKnife.bind(this);
        Init();
        // The offers request runs after Init because its callback writes to coupon_list and
        // txt_offer_heading, which Init looks up.
        getCouponList();
        setCustomerDetail();
    }

    /**
     * In multi-tenant mode the count can only come from the invoice amount conversion. The plus
     * and minus buttons are hidden and stampTv is disabled.
     */
    private void setUIForMultiTenant() {

        img_add_no.setVisibility(View.GONE);
        img_minus_no.setVisibility(View.GONE);

        stampTv.setEnabled(false);

        invoiceamountEt.setImeOptions(EditorInfo.IME_ACTION_NONE);

        tilInvoiceAmount.setHint("");
        invoiceamountEt.setHint(R.string.enter_invoice_amount);

        // The keyboard is hidden only when the action id matches stampTv's IME action id.
        // Returning true consumes that action, and any other action falls through to the default
        // handling.
        invoiceamountEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == stampTv.getImeActionId()) {
                    hideSoftKeyboard(invoiceamountEt);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * True while an attachment is in place. displayContent uses it to choose between the attach
     * button and the preview with its close icon.
     */
    boolean isImagePick = false;

    protected void hideSoftKeyboard(EditText input) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /**
     * Builds the attachment part and sends the reward with values from shared preferences and the
     * fields captured by the Send button. On success it either reopens CardDetail or returns a
     * result to the caller. The progress dialog cannot be cancelled and is dismissed in both
     * callbacks.
     */
    private void rewardStamp() {

        if (Config.isConnectedToInternet(SendReward.this)) {
            pd = new ProgressDialog(SendReward.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            MultipartBody.Part Logo;
            if (Contentfile != null) {
                File actualImage = new File(Contentfile.getAbsolutePath());
                String ext = Config.getMimeTypeFromPath(actualImage.getPath());
                Log.e(TAG, "ext: " + ext + " path=" + Contentfile.getPath());
                if (Contentfile.exists()) {
                    Logo = prepareFilePart("InvoiceAttachment", Contentfile, ext);
                } else {
                    Logo = MultipartBody.Part.createFormData("InvoiceAttachment", "", ext.equalsIgnoreCase("pdf") ? RequestBody.create(MediaType.parse("application/pdf"), "") : RequestBody.create(MediaType.parse("image/*"), ""));
                }
            } else {
                Logo = MultipartBody.Part.createFormData("InvoiceAttachment", "", RequestBody.create(MediaType.parse("image/*"), ""));
            }
            Log.e(TAG, "Logo: " + Logo);
            // The arguments must stay in the parameter order of
            // RetroApiInterface.RewardRedeemStamp. The fixed "1" and the repeated UserId are
            // passed exactly as shown.
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).RewardRedeemStamp(
                    Config.getSharedPreferences(SendReward.this, "accessToken"),
                    Config.getSharedPreferences(SendReward.this, "CardID"),
                    Config.getSharedPreferences(SendReward.this, "OrganisationID"),
                    "1",
                    strStamp,
                    Config.getSharedPreferences(SendReward.this, "branchId"),
                    Config.getSharedPreferences(SendReward.this, "UserId"),
                    Config.getSharedPreferences(SendReward.this, "UserId"),
                    strinvoiceNumber,
                    strinvoiceAmount,
                    cardOfferFlag,
                    strOfferCardId,
                    strOfferCardUserId,
                    strOfferId,
                    Config.getUserEmailAddress(SendReward.this),
                    Logo
            );

            // This string is only written to the log and plays no part in the request.
            String param = "CardId:" + Config.getSharedPreferences(SendReward.this, "CardID") +
                    ",OrganisationId: " + Config.getSharedPreferences(SendReward.this, "OrganisationID") +
                    "Stamp:" + strStamp +
                    ",BranchId: " + Config.getSharedPreferences(SendReward.this, "branchId") +
                    ",UserId: " + Config.getSharedPreferences(SendReward.this, "UserId") +
                    ",strinvoiceNumber: " + strinvoiceNumber +
                    ",strinvoiceAmount: " + strinvoiceAmount +
                    ", OfferId: " + strOfferId;
            Log.e("REWARD_s", "PARAM RESULT :>  " + param);

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                    // Retrofit leaves body() null for non-success HTTP codes, and those cases end
                    // in the generic failure dialog below.
                    Common redeemStampResult = response.body();
                    Log.e(TAG, "RewardRedeemStamp: " + new Gson().toJson(redeemStampResult));
                    if (response.body() != null) {
                        if (redeemStampResult.getCode() == 100) {
                            // Code 100 means success. The dialog title wording follows the loyalty
                            // mode, and the app moves on only after the dialog's callback runs.
                            String message = Config.getSharedPreferences(SendReward.this, "LoyaltySystemType").equals("1") ? "New Reward point" : "New Reward Stamp";
                            Config.showValidationDialog(redeemStampResult.getMessage(), message, SendReward.this, () -> {
                                // When opened from search, CardDetail is restarted with clear-top
                                // and new-task flags. Otherwise the card id and number go back to
                                // the caller with RESULT_OK.
                                if (getIntent().getBooleanExtra("extra_is_from_search", false)) {
                                    Intent intent = new Intent(SendReward.this, CardDetail.class);
                                    intent.putExtra("cardid", Config.getSharedPreferences(SendReward.this, "CardID"));
                                    intent.putExtra("cardnumber", strCardnumberfrom);
                                    intent.putExtra("extra_is_from_search", true);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intented = new Intent();
                                    intented.putExtra("cardid", Config.getSharedPreferences(SendReward.this, "CardID"));
                                    intented.putExtra("cardnumber", strCardnumberfrom);
                                    setResult(RESULT_OK, intented);
                                    finish();
                                }
                            });

                        } else if (redeemStampResult.getCode() == 801) {

                            // Code 801 logs out with the server's message, and code 105 logs out
                            // with the local session-expired text.
                            Config.LogOut(SendReward.this, redeemStampResult.getMessage());

                        } else if (redeemStampResult.getCode() == 105) {

                            Config.LogOut(SendReward.this, getString(R.string.session_expired_please_login_again));

                        } else if (redeemStampResult.getCode() == 201) {
                            // Code 201 closes this screen and opens the maintenance screen with
                            // the server's maintenance message.
                            finish();
                            Intent intent = new Intent(SendReward.this, MaintananceActivity.class);
                            intent.putExtra("message", redeemStampResult.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {

                            // Any other code shows the server's message under a reward error
                            // title.
                            Config.showDialog("Reward Stamp Error", SendReward.this, redeemStampResult.getMessage());
                        }

                    } else {

                        Config.showDialog(getString(R.string.title_failed), SendReward.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (pd != null && pd.isShowing())
                        pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), SendReward.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {

            showAlertForInternet();
        }
    }

    private MultipartBody.Part prepareFilePart(String partName, File file, String ext) {
        RequestBody requestFile = !ext.equalsIgnoreCase("pdf") ? RequestBody.create(MediaType.parse("image/*"), file) : RequestBody.create(MediaType.parse("application/pdf"), file);
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Looks up the views, sets up the toolbar and the mode labels, and wires the count buttons,
     * the points conversion, Send validation and the attachment controls. It then applies the
     * multi-tenant layout, hints and input filters, and attaches the generic text watchers last.
     */
    private void Init() {
        img_minus_no = findViewById(R.id.img_minus_no);
        img_add_no = findViewById(R.id.img_add_no);
        txt_offer_heading = findViewById(R.id.txt_offer_heading);
        invoicenumberEt = findViewById(R.id.invoicenumberEt);
        invoiceamountEt = findViewById(R.id.invoiceamountEt);
        stampTv = findViewById(R.id.stampTv);
        StampLabel = findViewById(R.id.StampLabel);
        sendBtn = findViewById(R.id.sendBtn);
        coupon_list = findViewById(R.id.coupon_list);

        txt_name = findViewById(R.id.txt_name);
        txt_balance = findViewById(R.id.txt_balance);
        txt_balance_label = findViewById(R.id.txt_balance_label);

        txtLifetimeLabel = findViewById(R.id.txt_lifetime_label);
        txtLifetimeBalance = findViewById(R.id.txt_lifetime);

        txt_cardnumber = findViewById(R.id.txt_cardnumber);
        txt_profileNumber = findViewById(R.id.txt_profileNumber);
        txt_uniqueID = findViewById(R.id.txt_uniqueID);
        txt_mobileNumber = findViewById(R.id.txt_mobileNumber);
        txt_eMail = findViewById(R.id.txt_eMail);

        Config.showGradientStatusBar(SendReward.this);
        toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        uploadAttachment.setPaintFlags(uploadAttachment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The count display starts at "0", matching the initial value of no.
        stampTv.setText(String.valueOf(no));

        // Both modes share the same title; only the count label and the button text differ.
        if (Config.getSharedPreferences(SendReward.this, "LoyaltySystemType").equals("1")) {
            mTitle.setText(getString(R.string.txt_reward));
            StampLabel.setText("Reward " + getString(R.string.Points));
            sendBtn.setText(getString(R.string.send_points));
        } else {
            mTitle.setText(getString(R.string.txt_reward));
            StampLabel.setText("Reward " + getString(R.string.Stamp));
            sendBtn.setText(getString(R.string.send_stamps));
        }
        // Taken from the "CardNumber" extra and returned as "cardnumber" after a successful
        // reward.
        strCardnumberfrom = getIntent().getStringExtra("CardNumber");
        coupon_list.setLayoutManager(new LinearLayoutManager(SendReward.this));

        // Re-parses the shown text and then increments it: "7" becomes 8 and is shown as "8", and
        // an empty field counts as 0 and shows "1".
        img_add_no.setOnClickListener(view -> {


            if (stampTv.getText().toString().equals("")) {

                no = 0;
            } else {

                no = Long.parseLong(stampTv.getText().toString().trim());
            }


            String value = String.valueOf(++no);
            stampTv.setText(value);
        });

        // Decrements the count but stops at zero, so "0" stays "0" and "3" becomes "2".
        img_minus_no.setOnClickListener(view -> {


            if (stampTv.getText().toString().equals("")) {

                no = 0;
            } else {

                no = Long.parseLong(stampTv.getText().toString().trim());
            }

            if (no != 0) {

                String value = String.valueOf(--no);
                stampTv.setText(value);
            }
        });

        // Only records whether the key was delete. Returning false lets the field handle the key
        // normally.
        invoiceamountEt.setOnKeyListener((v, keyCode, event) -> {
            keyDel = keyCode == KeyEvent.KEYCODE_DEL;
            return false;
        });

        if (Config.getSharedPreferences(SendReward.this, "LoyaltySystemType").equals("1")) {
            txtLifetimeLabel.setVisibility(View.VISIBLE);
            txtLifetimeBalance.setVisibility(View.VISIBLE);
            // This watcher is added only in points mode, so in stamp mode the amount never changes
            // the count.
            invoiceamountEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // When a delete key leaves one character before the change, the field is about
                    // to become empty and the points are reset to "0". onTextChanged then blanks
                    // the display as well.
                    if (keyDel) {

                        if (LoyaltyPoint > 0) {

                            if (LoyaltyAmount > 0) {

                                if (s.length() == 1) {
                                    stampTv.setText("0");
                                }
                            }
                        }
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    // A lone "." or an empty field counts as 0; any other text is parsed as a
                    // float, so "12.5" gives 12.5.
                    float amount = s != null && s.toString().equals(".") ? 0 : s == null || TextUtils.isEmpty(s) ? 0 : Float.parseFloat(s.toString().trim());
                    if (LoyaltyPoint > 0) {
                        if (LoyaltyAmount > 0) {

                            // The cast truncates the product before the integer division. With
                            // LoyaltyPoint 2 and LoyaltyAmount 10, an amount of 25 gives 50 / 10 =
                            // 5 points. With a 1-per-10 ratio, 7.9 gives (int)7.9 = 7, and 7 / 10
                            // = 0.
                            int point = (int) (amount * LoyaltyPoint) / LoyaltyAmount;
                            stampTv.setText(String.valueOf(point));

                            // When the amount is cleared, the points display is left blank rather
                            // than showing "0".
                            if (invoiceamountEt.getText().toString().equalsIgnoreCase("")) {
                                stampTv.setText("");
                            }

                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            txtLifetimeLabel.setVisibility(View.GONE);
            txtLifetimeBalance.setVisibility(View.GONE);
        }
        // Validates the form for the current mode and calls rewardStamp only when isValid ends up
        // true.
        sendBtn.setOnClickListener(v -> {

            // A lone "." is rejected before anything else; any other amount text is sent exactly
            // as typed.
            if (invoiceamountEt.getText().toString().equals(".")) {
                Config.showValidationDialog(getString(R.string.invalid_invoice_amount), getString(R.string.validation_error), SendReward.this, () -> {

                });
            } else {

                // An empty count is sent as "0", and the zero checks below then reject it in both
                // modes.
                if (stampTv.getText().toString().equals("")) {

                    strStamp = "0";
                } else {
                    strStamp = stampTv.getText().toString();
                }

                strinvoiceAmount = invoiceamountEt.getText().toString();
                strinvoiceNumber = invoicenumberEt.getText().toString();

                // Points mode sends flag "0". The multi-tenant branch additionally requires an
                // invoice amount. Both branches reject a count longer than 10 characters or one
                // that parses to zero.
                if (Config.getSharedPreferences(SendReward.this, "LoyaltySystemType").equals("1")) {
                    cardOfferFlag = "0";

                    if (Config.getSharedPreferences(SendReward.this, "IsMultiTenant") != null && Config.getSharedPreferences(SendReward.this, "IsMultiTenant").equals("1")) {

                        if (TextUtils.isEmpty(strinvoiceAmount)) {
                            Config.showDialog(getString(R.string.title_validation), SendReward.this, getString(R.string.please_enter_invoice_amount));
                        } else if (strStamp.length() > 10) {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), SendReward.this, "Please enter valid points to reward");
                        } else if (Float.parseFloat(strStamp.trim()) == 0) {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), SendReward.this, "Please enter valid points to reward");
                        } else {
                            isValid = true;
                        }

                    } else if (strStamp.length() > 10) {
                        isValid = false;
                        Config.showDialog(getString(R.string.title_validation), SendReward.this, "Please enter valid points to reward");
                    } else if (Float.parseFloat(strStamp.trim()) == 0) {
                        isValid = false;
                        Config.showDialog(getString(R.string.title_validation), SendReward.this, "Please enter valid points to reward");
                    } else {
                        isValid = true;
                    }
                } else if (Config.getSharedPreferences(SendReward.this, "LoyaltySystemType").equals("2")) {
                    cardOfferFlag = "1";
                    if (isOfferSelected) {
                        isValid = true;
                        if (strStamp.length() > 10) {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), SendReward.this, "Please enter valid stamps to reward");
                        } else if (Long.parseLong(strStamp.trim()) == 0) {
                            isValid = false;
                            Config.showDialog(getString(R.string.title_validation), SendReward.this, "Please enter valid stamps to reward");
                        } else {
                            isValid = true;
                        }
                    } else {
                        isValid = false;
                        Config.showDialog(getString(R.string.title_validation), SendReward.this, "Please select stamp card to reward");
                    }
                }

                if (isValid) {

                    rewardStamp();
                }
            }
        });
        // Removing the attachment only drops the reference, so the next reward sends an empty
        // part. Files already written to the subfolder stay on disk.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                Contentfile = null;
                isImagePick = false;
                displayContent();
            }
        });


        // Opens the dialog with the image and PDF options; displayContent hides this button while
        // an attachment is shown.
        LayoutAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                showUpdateDeleteSegmentDialog();
            }
        });

        // If the preference is missing, IsMultiTenant stays false and the standard layout is used.
        if (Config.getSharedPreferences(SendReward.this, "IsMultiTenant") != null) {
            IsMultiTenant = Config.getSharedPreferences(SendReward.this, "IsMultiTenant").equals("1");
        }

        if (IsMultiTenant) {
            setUIForMultiTenant();
        } else {
            tilInvoiceAmount.setHint("");
            invoiceamountEt.setHint(R.string.txt_enter_invoice_amount);
        }

        // The TextInputLayout hint is cleared and the EditText carries the prompt instead.
        // onTextChange moves the text back into a floating label once the user types.
        tilInvoiceNumber.setHint("");
        invoicenumberEt.setHint(R.string.txt_enter_invoice_number);

        // Limits the amount to CommonConstant.AMOUNT_LIMIT characters and to two digits after the
        // separator.
        invoiceamountEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.AMOUNT_LIMIT), new DecimalDigitsInputFilter(2)});

        stampTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});

        // Runs after the conversion watcher has been added, so GenericTextWatcher is registered
        // after it on invoiceamountEt.
        setTextChangeListeners();
    }

    private void setTextChangeListeners() {
        invoiceamountEt.addTextChangedListener(new GenericTextWatcher(invoiceamountEt, this));
        invoicenumberEt.addTextChangedListener(new GenericTextWatcher(invoicenumberEt, this));
    }

    /**
     * Plays zoom-out first and hides the invoice block only when the animation ends, so the block
     * stays visible while it shrinks and the show/hide toggles swap at the same moment.
     */
    private void closeInvoiceDetail() {
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llInvoiceDetail.clearAnimation();
                llInvoiceDetail.setVisibility(View.GONE);
                tvHide.setVisibility(View.GONE);
                tvShow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llInvoiceDetail.startAnimation(animation1);
    }

    /**
     * The block is made visible before the zoom-in starts, otherwise the animation would run on a
     * hidden view.
     */
    private void showInvoiceDetail() {
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llInvoiceDetail.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        tvShow.setVisibility(View.GONE);
        tvHide.setVisibility(View.VISIBLE);
        llInvoiceDetail.setVisibility(View.VISIBLE);
        llInvoiceDetail.startAnimation(animation1);
    }

    /**
     * Fills the customer panel from the serialized CardModel in the "cardDetail" extra. Without
     * that extra the whole panel is hidden.
     */
    private void setCustomerDetail() {
        Intent intent = getIntent();
        if (intent.hasExtra("cardDetail")) {
            llCustomerData.setVisibility(View.VISIBLE);
            CardModel card = (CardModel) intent.getSerializableExtra("cardDetail");
            final String messageCreditFlg = getIntent().getStringExtra("IsMessageCreditAvailable");
            Log.e(TAG, "card number: " + card.getCardNumber());
            txt_name.setText(card.getName());
            // Current and lifetime balances are shown only in points mode.
            if (Config.getSharedPreferences(SendReward.this, "LoyaltySystemType").equals("1")) {
                llLifeTimeBalance.setVisibility(View.VISIBLE);
                llBalance.setVisibility(View.VISIBLE);
                txt_balance.setText(" " + card.getBalance() + " " + getString(R.string.txt_point));
                txtLifetimeBalance.setText(" " + card.getLifeTime() + " " + getString(R.string.txt_point));
            } else {
                llLifeTimeBalance.setVisibility(View.GONE);
                llBalance.setVisibility(View.GONE);
            }
            // A 16-character card number is passed through Config.formatCard; any other length is
            // shown unchanged.
            if (card.getCardNumber().length() == 16) {
                txt_cardnumber.setText(" " + Config.formatCard(card.getCardNumber()));
            } else {
                txt_cardnumber.setText(" " + card.getCardNumber());
            }
            // Each optional row is first set visible and then hidden if its value is empty, so a
            // row's visibility always matches the current card.
            llProfileNumber.setVisibility(View.VISIBLE);
            if (!card.getProfileNumber().isEmpty()) {
                txt_profileNumber.setText(" " + card.getProfileNumber());
            } else {
                llProfileNumber.setVisibility(View.GONE);
            }
            llUniqueId.setVisibility(View.VISIBLE);
            if (!card.getUniqueId().isEmpty()) {
                txt_uniqueID.setText(" " + card.getUniqueId());
            } else {
                llUniqueId.setVisibility(View.GONE);
            }
            llMobileNumber.setVisibility(View.VISIBLE);
            // Only the mobile number is checked for null as well as empty, and it is shown with
            // the country code in front.
            if (card.getMobileNumber() == null || TextUtils.isEmpty(card.getMobileNumber())) {
                llMobileNumber.setVisibility(View.GONE);
            } else {
                txt_mobileNumber.setText(" " + card.getCountryCode() + " " + card.getMobileNumber());
            }
            llEmail.setVisibility(View.VISIBLE);
            if (!card.getEmail().isEmpty()) {
                txt_eMail.setText(" " + card.getEmail());
            } else {
                llEmail.setVisibility(View.GONE);
            }
            // The warning appears only when the IsMessageCreditAvailable extra is exactly "0"; a
            // missing or empty extra hides it.
            if (messageCreditFlg != null && !TextUtils.isEmpty(messageCreditFlg) && messageCreditFlg.equals("0")) {
                txtWarning.setVisibility(View.VISIBLE);
                Log.e(TAG, "MessageCredit: " + messageCreditFlg);
            } else {
                txtWarning.setVisibility(View.GONE);
                Log.e(TAG, "MessageCredit: Not Available =" + messageCreditFlg);
            }
        } else {
            llCustomerData.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the card's reward offers. In points mode it also reads the amount-to-points ratio,
     * then builds the list adapter that matches the loyalty mode.
     */
    private void getCouponList() {

        if (Config.isConnectedToInternet(SendReward.this)) {
            pd = new ProgressDialog(SendReward.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);

            // A missing or empty token is replaced by a fixed string before the call.
            accessToken = Config.getSharedPreferences(SendReward.this, "accessToken");
            if (accessToken == null || TextUtils.isEmpty(accessToken))
                accessToken = "YOUR_DEFAULT_ACCESS_TOKEN";
            // strOfferCardUserId is passed with its current value, which at this point in onCreate
            // is still its initial empty string.
            Call<OffersResponse> call = RetroApiClient.getClient().create(RetroApiInterface.class).get_all_reward_offers(
                    accessToken,
                    Config.getSharedPreferences(SendReward.this, "OrganisationID"),
                    Config.getSharedPreferences(SendReward.this, "UserId"),
                    "2",
                    Config.getSharedPreferences(SendReward.this, "CardID"),
                    Config.getSharedPreferences(SendReward.this, "LoyaltySystemType"),//LoyaltySystemType
                    strOfferCardUserId,
                    Config.getSharedPreferences(SendReward.this, "branchId"),
                    Config.getUserEmailAddress(SendReward.this));

            Log.e("InCardUser:", "parameter: ORgID: " + Config.getSharedPreferences(SendReward.this, "OrganisationID") + " CardId : " + Config.getSharedPreferences(SendReward.this, "CardID") + "UserId : " + Config.getSharedPreferences(SendReward.this, "UserId"));

            call.enqueue(new Callback<OffersResponse>() {
                @Override
                public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {

                    // The dialog is dismissed before the response is examined, so every branch
                    // below runs without it.
                    pd.dismiss();
                    OffersResponse offersResponse = response.body();
                    Log.e("InCard:", "Response:" + new Gson().toJson(response.body()));

                    if (offersResponse != null) {
                        if (offersResponse.getCode() == 100) {

                            if (Config.getSharedPreferences(SendReward.this, "LoyaltySystemType").equals("1")) {

                                // A zero from the server does not overwrite the current values, so
                                // with no ratio both stay 0 and amount conversion stays off.
                                if (offersResponse.getLoyaltyAmount() != 0) {
                                    LoyaltyAmount = offersResponse.getLoyaltyAmount();
                                }

                                if (offersResponse.getLoyaltyPoints() != 0) {
                                    LoyaltyPoint = offersResponse.getLoyaltyPoints();
                                }


                                if (offersResponse.getPointbaserewardOffers().size() > 0) {

                                    txt_offer_heading.setVisibility(View.VISIBLE);
                                    // The listener keeps isOfferSelected and the offer heading's
                                    // visibility in step with the adapter's selection state.
                                    PointStampOfferAdapter pointStampOfferAdapter = new PointStampOfferAdapter(SendReward.this, offersResponse, "reward", new PointStampOfferAdapter.OfferSelectedOrNotListner() {
                                        @Override
                                        public void isOfferSelectedOrNot(boolean isOfferSelected) {
                                            SendReward.this.isOfferSelected = isOfferSelected;
                                        }

                                        @Override
                                        public void headingShowHide(boolean isShow) {
                                            if (isShow) {
                                                txt_offer_heading.setVisibility(View.VISIBLE);
                                            } else {
                                                txt_offer_heading.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                    coupon_list.setAdapter(pointStampOfferAdapter);
                                } else {
                                    txt_offer_heading.setVisibility(View.GONE);
                                }


                            } else if (Config.getSharedPreferences(SendReward.this, "LoyaltySystemType").equals("2")) {

                                // Stamp mode lists stamp card rewards with StampOfferAdapter; its
                                // selection is what the Send checks require.
                                if (offersResponse.getStampCardsRewards().size() > 0) {
                                    txt_offer_heading.setVisibility(View.VISIBLE);
                                    StampOfferAdapter stampOfferAdapter = new StampOfferAdapter(SendReward.this, offersResponse, "reward", new StampOfferAdapter.OfferSelectedOrNotListner() {
                                        @Override
                                        public void isOfferSelectedOrNot(boolean isOfferSelected) {
                                            SendReward.this.isOfferSelected = isOfferSelected;
                                        }

                                        @Override
                                        public void headingShowHide(boolean isShow) {
                                            if (isShow) {
                                                txt_offer_heading.setVisibility(View.VISIBLE);
                                            } else {
                                                txt_offer_heading.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                    coupon_list.setAdapter(stampOfferAdapter);
                                } else {
                                    txt_offer_heading.setVisibility(View.GONE);
                                }

                            }


                        } else if (offersResponse.getCode() == 801) {

                            Config.LogOut(SendReward.this, offersResponse.getMessage());

                        } else if (offersResponse.getCode() == 105) {

                            Config.LogOut(SendReward.this, "Your session has been expired. Please Login again to continue");

                        } else if (offersResponse.getCode() == 301) {

                            // Code 301 sends the user to the package restriction screen through
                            // Config.
                            Config.intentToPackageRestriction(SendReward.this);
                        } else {

                            Config.showDialog(getString(R.string.title_failed), SendReward.this, offersResponse.getMessage());
                        }

                    } else {

                        Config.showDialog(getString(R.string.title_failed), SendReward.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<OffersResponse> call, Throwable t) {

                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_validation), SendReward.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {

            showAlertForInternet();
        }
    }

    /**
     * The toolbar's up arrow follows the same path as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The keyboard is hidden after the default back handling.
        Config.hideKeyboard(SendReward.this);
        Config.hideKeyboard(SendReward.this);
    }

    /**
     * Called by GenericTextWatcher for both invoice fields. Non-empty text moves the prompt into
     * the layout's floating label, and empty text puts the prompt back inside the field.
     */
    @Override
    public void onTextChange(View view, String result) {

        switch (view.getId()) {
            case R.id.invoiceamountEt:

                if (result.length() > 0) {

                    if (IsMultiTenant) {
                        // The multi-tenant label omits the optional wording because points mode
                        // requires an amount there.
                        tilInvoiceAmount.setHint(getString(R.string.invoice_amount));
                    } else {
                        tilInvoiceAmount.setHint(getString(R.string.txt_invoice_amount_optional));
                    }

                } else {

                    tilInvoiceAmount.setHint("");
                    if (IsMultiTenant) {
                        invoiceamountEt.setHint(R.string.enter_invoice_amount);
                    } else {
                        invoiceamountEt.setHint(R.string.txt_enter_invoice_amount);
                    }
                }
                break;
            case R.id.invoicenumberEt:

                if (result.length() > 0) {

                    tilInvoiceNumber.setHint(getString(R.string.txt_invoice_number));
                } else {

                    tilInvoiceNumber.setHint("");
                    invoicenumberEt.setHint(R.string.txt_enter_invoice_number);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Reuses the new_customer_dialog layout as an attachment menu: the profiles row becomes Image,
     * the mobile number row becomes PDF, and the unique number row is hidden.
     */
    private void showUpdateDeleteSegmentDialog() {

        final Dialog dSegment = new Dialog(SendReward.this);
        dSegment.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dSegment.setContentView(R.layout.new_customer_dialog);
        dSegment.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final ImageView img_dialogIcon = dSegment.findViewById(R.id.img_dialogIcon);
        final TextView txt_dialogTitle = dSegment.findViewById(R.id.txt_dialogTitle);
        final TextView txt_option_1 = dSegment.findViewById(R.id.txt_option_1);
        final TextView txt_option_2 = dSegment.findViewById(R.id.txt_option_2);
        final TextView txt_option_3 = dSegment.findViewById(R.id.txt_option_3);
        RelativeLayout rel_profiles = dSegment.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = dSegment.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = dSegment.findViewById(R.id.rel_uniqueNumber);
        rel_uniqueNumber.setVisibility(View.GONE);
        img_dialogIcon.setImageResource(R.drawable.ic_option);
        txt_dialogTitle.setText(getString(R.string.options));
        txt_option_1.setText(R.string.txt_image);
        txt_option_2.setText(R.string.txt_pdf);
        txt_option_3.setText(R.string.edit);

        /*
         * image
         * */
        rel_profiles.setOnClickListener(v -> {

            // Uses the same shared debounce as the attachment buttons, so a double tap cannot open
            // two pickers.
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            if (!isFinishing())
                dSegment.dismiss();
            // The chooser opens only when both the app's permission check and Croperino's storage
            // check pass. Otherwise the permission result handlers retry through LoadData.
            if (Config.checkAndroidDevicePermission(appPermissions, SendReward.this)) {

                if (CroperinoFileUtil.verifyStoragePermissions(SendReward.this)) {
                    Log.e(TAG, "verifyStoragePermissions: ");
                    prepareChooser();
                }
            }
        });

        /*
         * pdf
         * */
        rel_mobileNumber.setOnClickListener(v -> {

            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            if (!isFinishing())
                dSegment.dismiss();
            if (Config.checkAndroidDevicePermission(appPermissions, SendReward.this)) {

                // Opens a PDF picker with request code 4; onActivityResult copies the chosen
                // document locally and checks its size.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("application/pdf");
                startActivityForResult(intent, 4);
            }
        });

        if (!isFinishing())
            dSegment.show();
    }

    /**
     * Opens Croperino's capture-or-gallery chooser. onActivityResult reads Croperino's temp file
     * for request codes 1 and 2.
     */
    private void prepareChooser() {
        Croperino.prepareChooser(this, "Capture photo...", ContextCompat.getColor(this, android.R.color.background_dark));
    }

    /**
     * Limits the digits after the first '.' or ',' already present in the field. Returning null
     * accepts the edit, and returning "" drops the inserted text.
     */
    public class DecimalDigitsInputFilter implements InputFilter {
        private final int decimalDigits;

        public DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // Find the position of the decimal separator in the current text
            int dotPos = -1;
            // The scan looks at the existing text (dest), not at the characters being inserted.
            int len = dest.length();
            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.' || c == ',') {
                    dotPos = i;
                    break;
                }
            }
            if (dotPos >= 0) {

                // Once a separator exists, inserting another one is refused.
                if (source.equals(".") || source.equals(",")) { // only one separator is allowed
                    return "";
                }
                // Edits that end at or before the separator only change the integer part, so they
                // are always accepted.
                if (dend <= dotPos) { // if cursor < dot position , always allow to change the integer part ( before dot)
                    return null;
                }
                // len - dotPos counts the separator too. With 2 decimals, "12.3" gives 4 - 2 = 2,
                // so a digit is accepted; "12.34" gives 3 > 2, so it is refused. Deletions still
                // work because their source is already empty.
                if (len - dotPos > decimalDigits) { // prevent to add more digits than decimalDigits
                    return "";
                }
            }
            return null;
        }
    }

    /**
     * Handles the camera and gallery images (codes 1 and 2), the returns from the settings
     * screens, and the PDF picker (code 4).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        Log.e("permission_back", "" + requestCode);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Bitmap img = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    if (img != null) {
                        File actualImage = new File(CroperinoFileUtil.getmFileTemp().getPath());
                        long size = actualImage.length();
                        // Integer division gives whole mebibytes, so 15,000,000 bytes becomes 14
                        // and anything under 1,048,576 bytes becomes 0.
                        long image_size = (size / 1048576L);
                        Log.e(TAG, "image size in mb: " + image_size);
                        Log.e(TAG, "image path: " + actualImage.getAbsolutePath());
                        Bitmap originalImage = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                        int orgWidth = originalImage.getWidth();
                        int originHeight = originalImage.getHeight();

                        // Only images above 10 MB are shrunk. Portrait images get height 150, so
                        // 3000×4000 becomes 150 / (4000 / 3000) = 112 wide. Other images get width
                        // 200, so 4000×3000 becomes 3000 / 4000 × 200 = 150 high.
                        if (image_size > 10) {
                            if (originHeight > orgWidth) {
                                int width2 = (int) (150 / ((double) Math.round(originHeight) / orgWidth));
                                int height2 = 150;
                                originalImage = Bitmap.createScaledBitmap(originalImage, width2, height2, true);
                            } else {
                                int width2 = 200;
                                int height2 = (int) ((Math.round(originHeight) / (double) orgWidth) * 200);
                                originalImage = Bitmap.createScaledBitmap(originalImage, width2, height2, true);
                            }

                        }
                        // setImageBitmap re-encodes the bitmap into the app's subfolder and sets
                        // it as the attachment.
                        setImageBitmap(originalImage, image_size, actualImage);

                    } else {
                        Config.showDialog("Failure", SendReward.this, "File not found.");
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // newGalleryFile fills Croperino's temp file from the gallery result, and the
                    // rest of this branch reads from that file.
                    CroperinoFileUtil.newGalleryFile(result, SendReward.this);
                    File actualImage1 = new File(CroperinoFileUtil.getmFileTemp().getPath());
                    long size = actualImage1.length();
                    long image_size = (size / 1048576L);
                    Log.e(TAG, "image size in mb: " + image_size);
                    Log.e(TAG, "image path: " + actualImage1.getAbsolutePath());
                    Bitmap originalImage = BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());
                    // An undecodable file ends here with a failure dialog and no attachment
                    // change.
                    if (originalImage == null) {
                        Config.showDialog("Failure", SendReward.this, "File not found.");
                        break;
                    }
                    int orgWidth = originalImage.getWidth();
                    int originHeight = originalImage.getHeight();

                    if (image_size > 10) {
                        if (originHeight > orgWidth) {
                            int width2 = (int) (150 / ((double) Math.round(originHeight) / orgWidth));
                            int height2 = 150;
                            originalImage = Bitmap.createScaledBitmap(originalImage, width2, height2, true);
                        } else {
                            int width2 = 200;
                            int height2 = (int) ((Math.round(originHeight) / (double) orgWidth) * 200);
                            originalImage = Bitmap.createScaledBitmap(originalImage, width2, height2, true);
                        }

                    }
                    setImageBitmap(originalImage, image_size, actualImage1);
                }
                break;
            // After returning from a settings screen, LoadData checks the permissions again and
            // opens the chooser if they are now granted.
            case CommonConstant.ANDROID_11_PERMISSION_REQUEST:
                Log.e("Permission", "back from setting android11 ");
                LoadData();
                break;
            case CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST:
                Log.e("Permission", "back from setting android");
                LoadData();
                break;
            case 4:
                // The picked document is first copied into the app's subfolder by
                // getFilePathFromURI, and the checks below run on that copy.
                if (resultCode == RESULT_OK && result != null) {
                    Uri uri = result.getData();
                    Log.e(TAG, "REQUEST_PDF: " + uri);
                    String path = getFilePathFromURI(SendReward.this, uri);
                    File mPdfFile = new File(path);
                    long size = mPdfFile.length();
                    long image_size = (size / 1048576L);
                    if (!mPdfFile.exists()) {
                        Config.showDialog("Failure", SendReward.this, "File not found.");
                    } else if (image_size < 20) {

                        Contentfile = new File(path);
                        Log.e(TAG, "pdf path: " + Contentfile.getAbsolutePath());
                        tvUploadFile.setText(Contentfile.getName());
                        isImagePick = true;
                        displayContent();
                    } else {
                        Config.showDialog(getString(R.string.title_validation), SendReward.this, getString(R.string.please_select_pdf_file_below_size));
                    }

                }
                break;
        }
    }

    /**
     * Writes the bitmap to the .RewardStamp folder as invoice_receipt.jpeg or invoice_receipt.png,
     * replacing the earlier file, and makes it the attachment. Any exception is only logged and
     * leaves the attachment UI unchanged.
     */
    private void setImageBitmap(Bitmap mImageBitmap, long image_size, File actualImage) {
        try {
            if (mImageBitmap != null) {
                File mediaStorageDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
                if (!mediaStorageDirectory.exists()) {
                    mediaStorageDirectory.mkdirs();
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                Log.e(TAG, "compressed image size in mb: " + image_size);
                // The format follows the source path's type. JPEG uses quality 40 for files of 1
                // MB or more and 100 below that. PNG is lossless, so Android ignores its quality
                // value.
                String ext = Config.getMimeTypeFromPath(actualImage.getPath());

                File mediafile = null;
                switch (ext) {
                    case "jpg":
                    case "jpeg":
                        if (image_size >= 1) {
                            mImageBitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                        } else {
                            mImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        }
                        mediafile = new File(mediaStorageDirectory.getPath(), "invoice_receipt.jpeg");
                        break;

                    case "png":
                        mImageBitmap.compress(Bitmap.CompressFormat.PNG, 80, bytes);
                        mediafile = new File(mediaStorageDirectory.getPath(), "invoice_receipt.png");
                        break;
                }
                byte[] stream = bytes.toByteArray();
                // Any previous receipt with the same name is deleted and recreated, so only the
                // newest image is kept.
                if (mediafile.exists()) {
                    mediafile.delete();
                }
                mediafile.createNewFile();
                // Contentfile points at the new file before the bytes are written.
                Contentfile = mediafile;
                Log.e("In FrgmtAccPan", "In OnActResult File path : " + mediafile.getPath());

                FileOutputStream fo = new FileOutputStream(mediafile);
                try {
                    fo.write(stream);
                    fo.flush();
                } finally {
                    fo.close();
                }
                // The preview appears only after the write has finished, because an exception
                // jumps past these lines to the catch.
                isImagePick = true;
                displayContent();
                tvUploadFile.setText(Contentfile.getName());
            }
        } catch (Exception e) {
            Log.e(TAG, "setImageBitmap: " + e);
        }
    }

    /**
     * Shows either the attach button or the attachment preview with its close icon, based on
     * isImagePick.
     */
    void displayContent() {
        imgClose.setVisibility(isImagePick ? View.VISIBLE : View.GONE);
        layoutImage.setVisibility(isImagePick ? View.VISIBLE : View.GONE);
        LayoutAttachment.setVisibility(isImagePick ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void internetAvailable() {

    }

    /**
     * The file uploaded with the reward. null means there is no attachment, and rewardStamp then
     * sends an empty part.
     */
    File Contentfile = null;

    /**
     * Copies a picked document into the app's .RewardStamp folder and returns the copy's absolute
     * path. The name is the URI path's last segment, with ".pdf" added if it is absent and colons
     * removed: a path ending in "msf:123" gives "msf123.pdf". The MIME extension is only logged.
     */
    public String getFilePathFromURI(Context context, Uri contentUri) {

        String extensionString = context.getContentResolver().getType(contentUri);
        String name = "", uri_ext = "";

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        uri_ext = mime.getExtensionFromMimeType(extensionString);
        Log.e("product menu", "ext: " + uri_ext);
        name = getFileName(contentUri);
        if (!name.contains(".pdf")) {
            name += ".pdf";
        }
        name = name.replaceAll(":", "");
        Log.e(TAG, "name: " + name);
        File mediaStorageDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
        // Create a storage directory if it does not exist
        if (!mediaStorageDirectory.exists()) {
            mediaStorageDirectory.mkdirs();
        }
        if (!TextUtils.isEmpty(name)) {
            File f = new File(mediaStorageDirectory + File.separator + name);
            copy(context, contentUri, f);
            return f.getAbsolutePath();
        }
        return null;
    }

    /**
     * Returns the text after the last '/' of the URI path. It returns null when the URI is null or
     * its path has no slash.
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
     * Streams the content into dstFile. If opening, copying or closing fails, the partial file is
     * deleted and nothing is returned, so callers check whether the file exists.
     */
    public static void copy(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            if (inputStream == null) return;
            try {
                OutputStream outputStream = new FileOutputStream(dstFile);
                copystream(inputStream, outputStream);
                outputStream.close();
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            dstFile.delete();
        }
    }

    /**
     * Copies until end of stream and returns the total bytes read as an int. Both buffered
     * wrappers are closed in finally, and close errors are only logged.
     */
    public static int copystream(InputStream input, OutputStream output) throws Exception {
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);

        int count = 0, n = 0;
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
     * Goes through each requested permission in order. A permission that may still be asked about
     * is only logged. A permission refused for good opens the settings prompt and stops the loop.
     * A granted permission opens the chooser.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST:
                boolean chooserRequested = false;
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(SendReward.this, permission)) {
                        Log.e("Permission", "Deny");
                    } else {
                        if (ActivityCompat.checkSelfPermission(SendReward.this, permission) != PackageManager.PERMISSION_GRANTED) {
                            Log.e("Permission", "Never ask again");
                            Config.showConfirmationDialog(getResources().getString(R.string.require_permission_message), getResources().getString(R.string.permission_title), SendReward.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    //Open setting screen
                                    Log.e("Permission", "goto setting permission");
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    // The settings result returns with
                                    // ANDROID_DEVICE_PERMISSION_REQUEST, and onActivityResult then
                                    // calls LoadData.
                                    startActivityForResult(intent, CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST);
                                }
                            });
                            // Stops at the first permission refused for good. A permission granted
                            // earlier in the array may already have opened the chooser before this
                            // point.
                            return;
                        } else {
                            Log.e("Permission", "Allowed");
                            // One chooser for the whole result, however many permissions were granted.
                            if ((pd == null || !pd.isShowing()) && !chooserRequested) {
                                chooserRequested = true;
                                LoadData();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Repeats the checks used by the image option and opens the chooser only when both pass.
     */
    public void LoadData() {
        if (Config.checkAndroidDevicePermission(appPermissions, SendReward.this)) {
            if (CroperinoFileUtil.verifyStoragePermissions(SendReward.this)) {
                Log.e(TAG, "verifyStoragePermissions: ");
                prepareChooser();
            }
        }
    }
}
