/*
 * Lets the user choose theme, background and font colors plus a background image, loads the saved
 * settings from the server and posts them back as one multipart request. onCreate binds the views,
 * then init sets all colors to white, wires the radio buttons, spinners and image card, and
 * fetches the saved theme; setDefaultTheme applies a successful reply to the fields and swatches.
 * Color picks, spinner choices and radio toggles all write into shared fields: the color ints, the
 * 1-based direction ints and the 0/1 multi flags. saveMyAppTheme reads all of these at once when
 * Save is tapped. The BackgroundImage part is filled by onActivityResult from the picker screen or
 * by the fileDownlaod task re-downloading the existing image, with isBackgroundImageTaken marking
 * it ready; otherwise save sends an empty part.
 */
package com.velrirel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.gson.Gson;
import com.velrirel.FileDownloader.FileDownloader;
import com.velrirel.Model.MyAppThemeDetailsModel;
import com.velrirel.response.Common;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAppThemeActivity extends BaseActivity {

    /**
     * Tag for the Log calls here, except the two in onActivityResult that use their own
     * "imagePath" labels.
     */
    String TAG = "MyAppThemeActivity";

    /**
     * Used only to draw the two preview buttons; the spinner listeners set them from the chosen
     * position, and init starts both at LEFT_RIGHT.
     */
    GradientDrawable.Orientation themeGradientOrientation, bgGradientOrientation;
    /**
     * Shared by getMyAppTheme and saveMyAppTheme: each call puts a new dialog here, and its
     * callbacks dismiss whichever dialog the field holds when they run.
     */
    ProgressDialog pd;

    /**
     * Holds either the server image URL set by setDefaultTheme or a local absolute path set by
     * onActivityResult; it goes to the picker as "ImageUrl" only while isBackgroundImageSet is
     * true.
     */
    String backgroundImageUrl = "";

    /**
     * Spinner labels in position order 0..3, which the listeners map to LEFT_RIGHT, RIGHT_LEFT,
     * TOP_BOTTOM and BOTTOM_TOP.
     */
    String[] colorDirectionType = {"Left to Right", "Right to Left", "Top to Bottom", "Bottom to Top"};
    /**
     * Sent to the server as spinner position + 1, so the range is 1..4; setDefaultTheme subtracts
     * 1 to get back to a position.
     */
    int ThemeColorGradientDirection = 1;
    int BackgroundColorGradientDirection = 1;

    /**
     * 0 means a single color and 1 means a two-color gradient; only setSingleThemeUI and
     * setSingleBackgroundUI change these, and save sends them unchanged.
     */
    int isMultiThemeColor = 0;
    int isMultiBackgroundColor = 0;
    /**
     * Image part sent by saveMyAppTheme; onActivityResult or the download task fill it, and save
     * replaces it with an empty part when nothing was taken.
     */
    MultipartBody.Part BackgroundImage = null;
    RequestBody reqFile = null;
    File defaultFile = new File("");
    /**
     * isBackgroundImageTaken is true once BackgroundImage holds the part to save; while it is
     * false, save overwrites the part with an empty one. isBackgroundImageSet tracks whether an
     * image is shown and its location kept in backgroundImageUrl.
     */
    boolean isBackgroundImageTaken = false;
    boolean isBackgroundImageSet = false;

    /**
     * ARGB color ints: setDefaultColor starts all five at white, server values or picker choices
     * replace them, and save turns each into a hex string.
     */
    int firstThemeColor;
    int secondThemeColor;
    int firstBgColor;
    int secondBgColor;
    int fontColor;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.txt_theme_direction)
    TextView txtThemeDirection;
    @BindView(R.id.rd_multi)
    RadioButton rdMulti;
    @BindView(R.id.iv_theme_first_color)
    ImageView ivThemeFirstColor;
    @BindView(R.id.tv_first_theme_color)
    TextView tvFirstThemeColor;
    @BindView(R.id.vi_theme_first_color_divider)
    View viThemeFirstColorDivider;
    @BindView(R.id.iv_theme_second_color)
    ImageView ivThemeSecondColor;
    @BindView(R.id.rel_theme_second_color)
    RelativeLayout relThemeSecondColor;
    @BindView(R.id.spinner_theme_color_direction)
    Spinner spinnerThemeColorDirection;
    @BindView(R.id.btn_preview)
    Button btnPreview;
    @BindView(R.id.rd_single)
    RadioButton rdSingle;
    @BindView(R.id.card_bg_color)
    CardView cardBgColor;
    @BindView(R.id.tv_first_bg_color)
    TextView tvFirstBgColor;
    @BindView(R.id.iv_first_color)
    ImageView ivFirstColor;
    @BindView(R.id.vi_bg_first_color_divider)
    View viBgFirstColorDivider;
    @BindView(R.id.iv_second_color)
    ImageView ivSecondColor;
    @BindView(R.id.rel_bg_second_color)
    RelativeLayout relBgSecondColor;
    @BindView(R.id.txt_background_direction)
    TextView txtBackgroundDirection;
    @BindView(R.id.spinner_color_direction)
    Spinner spinnerColorDirection;
    @BindView(R.id.btn_bg_preview)
    Button btnBgPreview;
    @BindView(R.id.iv_font_color)
    ImageView ivFontColor;
    @BindView(R.id.rd_bg_multi)
    RadioButton rdBgMulti;
    @BindView(R.id.rd_bg_single)
    RadioButton rdBgSingle;
    @BindView(R.id.card_bg_image)
    CardView cardBgImage;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_app_theme);

        // Binding must come before init, which reads the bound views; it also attaches
        // onViewClicked to the five color swatches.
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.theme_font_color);
        // The built-in title is hidden because the toolbar_title TextView shows the screen title
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Every color and swatch is white before anything reads it, so previews and a save made
        // without server data use white.
        setDefaultColor();

        themeGradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
        // The radio state is applied once before the listener is attached, so the layout matches
        // the initial check; later toggles of rdSingle go through the listener.
        setSingleThemeUI(rdSingle.isChecked());
        rdSingle.setOnCheckedChangeListener((compoundButton, b) -> {
            setSingleThemeUI(b);
        });

        bgGradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
        setSingleBackgroundUI(rdBgSingle.isChecked());

        rdBgSingle.setOnCheckedChangeListener((compoundButton, b) -> {
            setSingleBackgroundUI(b);
        });

        // Opens the background picker, passing the current image only when one is set; the chosen
        // path comes back in onActivityResult under THEME_BG_REQUEST.
        cardBgImage.setOnClickListener(v -> {
            Intent intent = new Intent(this, ThemeBackgroundImageActivity.class);
            if (isBackgroundImageSet) {
                intent.putExtra("ImageUrl", backgroundImageUrl);
            }
            startActivityForResult(intent, CommonConstant.THEME_BG_REQUEST);
        });

        // The adapters are installed before the fetch so that setDefaultTheme's setSelection calls
        // have items to select.
        setThemeColorDirectionSpinner();
        setColorDirectionSpinner();

        btnSave.setOnClickListener(v -> saveMyAppTheme());

        // The fetch is asynchronous; a reply with code 100 later overwrites the defaults set
        // above.
        getMyAppTheme();
    }

    /**
     * Loads the saved theme with the access token, organisation id and user id from shared
     * preferences; with no connection it only shows the internet alert.
     */
    private void getMyAppTheme() {
        if (Config.isConnectedToInternet(MyAppThemeActivity.this)) {
            pd = new ProgressDialog(MyAppThemeActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            if (!pd.isShowing()) {
                pd.show();
            }

            RetroApiInterface apiService =
                    RetroApiClient.getClient().create(RetroApiInterface.class);

            Call<Common> call = apiService.getMyAppTheme(Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"));

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // The dialog is dismissed first, so every outcome below, including a null
                    // body, removes it.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }

                    Log.e(TAG, "getMyAppTheme: " + new Gson().toJson(response.body()));

                    Common common = response.body();
                    // Retrofit leaves body() null for a non-successful HTTP response, so that case
                    // gets the generic failure dialog.
                    if (common == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed), MyAppThemeActivity.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }

                    // Code 100 applies the theme; 801 logs out with the server message; 105 logs
                    // out with the session-expired text; 201 opens the maintenance screen; any
                    // other code shows the server message.
                    if (common.getCode() == 100) {
                        setDefaultTheme(common.getMyAppThemeDetails());

                    } else if (common.getCode() == 801) {
                        Config.LogOut(MyAppThemeActivity.this, common.getMessage());

                    } else if (common.getCode() == 105) {
                        Config.LogOut(MyAppThemeActivity.this, getString(R.string.session_expired_please_login_again));

                    } else if (common.getCode() == 201) {

                        // finish closes this screen, so backing out of the maintenance screen does
                        // not come back here.
                        finish();
                        startActivity(new Intent(MyAppThemeActivity.this, MaintananceActivity.class).putExtra("message", common.getMaintainance_message()).putExtra("from", "maintainance"));
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), MyAppThemeActivity.this, common.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // onFailure runs for network or conversion errors; it clears the dialog the
                    // same way before showing the generic message.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Log.e(TAG, "getMyAppTheme: " + t.getMessage());

                    Config.showDialog(getResources().getString(R.string.title_failed), MyAppThemeActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Each color string is parsed only when it is non-empty; otherwise the field keeps its current
     * value (white after setDefaultColor), and the swatch is repainted either way.
     * Color.parseColor throws on a string it cannot read.
     */
    private void setDefaultTheme(MyAppThemeDetailsModel myAppThemeDetailsModel) {
        if (!TextUtils.isEmpty(myAppThemeDetailsModel.getThemeColor1())) {
            firstThemeColor = Color.parseColor(myAppThemeDetailsModel.getThemeColor1());

        }
        ivThemeFirstColor.setBackgroundColor(firstThemeColor);

        // An isMulti value other than 0 or 1 leaves the radio buttons and the layout as they are.
        if (myAppThemeDetailsModel.getIsMultiThemeColor() == 0) {
            setSingleThemeUI(true);
            rdSingle.setChecked(true);

        } else if (myAppThemeDetailsModel.getIsMultiThemeColor() == 1) {
            setSingleThemeUI(false);
            rdMulti.setChecked(true);
            // The second color is read only in multi mode; in single mode secondThemeColor keeps
            // its current value, which save still sends.
            if (!TextUtils.isEmpty(myAppThemeDetailsModel.getThemeColor2())) {
                secondThemeColor = Color.parseColor(myAppThemeDetailsModel.getThemeColor2());
            }
            ivThemeSecondColor.setBackgroundColor(secondThemeColor);
            // The server direction is 1-based: 3 becomes position 2, "Top to Bottom", and 0 leaves
            // the spinner unchanged. When the spinner reports the change, its listener sets the
            // orientation and direction field and redraws the preview.
            if (myAppThemeDetailsModel.getThemeColorGradientDirection() != 0) {
                spinnerThemeColorDirection.setSelection(myAppThemeDetailsModel.getThemeColorGradientDirection() - 1);
            }
        }

        if (!TextUtils.isEmpty(myAppThemeDetailsModel.getBackgroundColor1())) {
            firstBgColor = Color.parseColor(myAppThemeDetailsModel.getBackgroundColor1());
        }
        ivFirstColor.setBackgroundColor(firstBgColor);

        if (myAppThemeDetailsModel.getIsMultiBackgroundColor() == 0) {
            setSingleBackgroundUI(true);
            rdBgSingle.setChecked(true);

        } else if (myAppThemeDetailsModel.getIsMultiBackgroundColor() == 1) {
            setSingleBackgroundUI(false);
            rdBgMulti.setChecked(true);
            if (!TextUtils.isEmpty(myAppThemeDetailsModel.getBackgroundColor2())) {
                secondBgColor = Color.parseColor(myAppThemeDetailsModel.getBackgroundColor2());
            }
            ivSecondColor.setBackgroundColor(secondBgColor);

            // Same 1-based mapping as for the theme spinner, applied to the background spinner.
            if (myAppThemeDetailsModel.getBackgroundColorGradientDirection() != 0) {
                spinnerColorDirection.setSelection(myAppThemeDetailsModel.getBackgroundColorGradientDirection() - 1);
            }

        }

        // An empty font color falls back to white, unlike the other colors, which keep their
        // previous value.
        if (!TextUtils.isEmpty(myAppThemeDetailsModel.getFontColor())) {
            fontColor = Color.parseColor(myAppThemeDetailsModel.getFontColor());
        } else {
            fontColor = getResources().getColor(R.color.white);
        }
        ivFontColor.setBackgroundColor(fontColor);

        if (myAppThemeDetailsModel.getBackgroundImageURL() != null && !TextUtils.isEmpty(myAppThemeDetailsModel.getBackgroundImageURL())) {
            Glide.with(MyAppThemeActivity.this)
                    .load(myAppThemeDetailsModel.getBackgroundImageURL())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivBackground);
            // Marking the image as set and keeping its URL lets the picker open with the current
            // image.
            isBackgroundImageSet = true;
            backgroundImageUrl = myAppThemeDetailsModel.getBackgroundImageURL();
            // download the existing image so it is re-sent on save
            new fileDownlaod().execute(myAppThemeDetailsModel.getBackgroundImageURL());
        } else {
            // With no image, the placeholder is shown, and BackgroundImage is left for save to
            // replace with an empty part unless one is chosen later.
            isBackgroundImageSet = false;
            ivBackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_product_avtar));
        }
    }

    /**
     * Reads every shared field at the moment Save is tapped and sends them in one call.
     */
    private void saveMyAppTheme() {

        if (!isBackgroundImageTaken) {
            BackgroundImage = MultipartBody.Part.createFormData("BackgroundImage", "",
                    reqFile = RequestBody.create(MediaType.parse("image/*"), ""));

        }
        //set gradient color (2 color) to convert integer to hex (#) format.
        String ThemeColor1 = Config.ColorConvertIntToHex(firstThemeColor);
        // Both second colors are always converted and sent, even in single mode, alongside the
        // isMulti flags.
        String ThemeColor2 = Config.ColorConvertIntToHex(secondThemeColor);
        String BackgroundColor1 = Config.ColorConvertIntToHex(firstBgColor);
        String BackgroundColor2 = Config.ColorConvertIntToHex(secondBgColor);

        String fontColorHex = Config.ColorConvertIntToHex(fontColor);

        Log.e(TAG, "saveMyAppThemeColorCode: first=" + ThemeColor1 + "  " + ThemeColor2 + " " + BackgroundColor1 + " " + BackgroundColor2);
        Log.e(TAG, "saveMyAppTheme: ft " + ThemeColor1 + " \nst " + ThemeColor2 + "\nfb " + BackgroundColor1 + "\nsb " + BackgroundColor2 + "\nfont " + fontColorHex + BackgroundColorGradientDirection + " " + ThemeColorGradientDirection + " " + isMultiThemeColor + " " + isMultiBackgroundColor);

        // The connection is checked only after conversion and logging; when offline, the alert is
        // shown and nothing is sent.
        if (Config.isConnectedToInternet(MyAppThemeActivity.this)) {
            pd = new ProgressDialog(MyAppThemeActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            if (!pd.isShowing()) {
                pd.show();
            }

            RetroApiInterface apiService =
                    RetroApiClient.getClient().create(RetroApiInterface.class);

            Call<Common> call = apiService.saveMyAppTheme(Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"),
                    BackgroundColor1, BackgroundColor2, BackgroundColorGradientDirection, ThemeColor1, ThemeColor2, ThemeColorGradientDirection, fontColorHex, isMultiThemeColor, isMultiBackgroundColor, BackgroundImage);


            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // The dismiss order and response-code handling match getMyAppTheme, so every
                    // outcome clears the dialog.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }

                    Log.e(TAG, "saveMyAppTheme: " + new Gson().toJson(response.body()));

                    Common common = response.body();
                    if (common == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed), MyAppThemeActivity.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }

                    // On success, the validation dialog gets a callback that calls onBackPressed
                    // to leave this screen.
                    if (common.getCode() == 100) {

                        Config.showValidationDialog(common.getMessage(), getString(R.string.success), MyAppThemeActivity.this, () -> {
                            MyAppThemeActivity.this.onBackPressed();
                        });

                    } else if (common.getCode() == 801) {
                        Config.LogOut(MyAppThemeActivity.this, common.getMessage());

                    } else if (common.getCode() == 105) {
                        Config.LogOut(MyAppThemeActivity.this, getString(R.string.session_expired_please_login_again));

                    } else if (common.getCode() == 201) {

                        finish();
                        startActivity(new Intent(MyAppThemeActivity.this, MaintananceActivity.class).putExtra("message", common.getMaintainance_message()).putExtra("from", "maintainance"));
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), MyAppThemeActivity.this, common.getMessage());
                    }

                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Log.e(TAG, "saveMyAppTheme: " + t.getMessage());

                    Config.showDialog(getResources().getString(R.string.title_failed), MyAppThemeActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });

        } else {
            showAlertForInternet();
        }
    }

    /**
     * Resets all five colors to white and paints each swatch, so the fields and views agree before
     * any server data arrives.
     */
    private void setDefaultColor() {
        firstThemeColor = getResources().getColor(R.color.white);
        secondThemeColor = getResources().getColor(R.color.white);
        firstBgColor = getResources().getColor(R.color.white);
        secondBgColor = getResources().getColor(R.color.white);
        fontColor = getResources().getColor(R.color.white);

        ivThemeFirstColor.setBackgroundColor(firstThemeColor);
        ivThemeSecondColor.setBackgroundColor(secondThemeColor);
        ivFirstColor.setBackgroundColor(firstBgColor);
        ivSecondColor.setBackgroundColor(secondBgColor);
        ivFontColor.setBackgroundColor(fontColor);
    }

    //create theme preview.. with the Orientation
    private void setThemePreview() {

        // Builds a two-stop gradient in the chosen orientation: with LEFT_RIGHT, red first and
        // blue second, the left edge is red and it fades to blue on the right.
        GradientDrawable gd = new GradientDrawable(themeGradientOrientation,
                new int[]{firstThemeColor, secondThemeColor});
        //set 0 for remove all border.
        gd.setCornerRadius(0f);

        // The preview is applied only when at least one color is not white; with both white, the
        // button keeps its previous background.
        if (firstThemeColor != getResources().getColor(R.color.white) || secondThemeColor != getResources().getColor(R.color.white)) {
            btnPreview.setBackgroundDrawable(gd);
        }

    }

    private void setBackgroundPreview() {

        // Same as the theme preview, but uses the background colors and orientation for
        // btnBgPreview.
        GradientDrawable gd = new GradientDrawable(bgGradientOrientation,
                new int[]{firstBgColor, secondBgColor});
        //set 0 for remove all border.
        gd.setCornerRadius(0f);

        if (firstBgColor != getResources().getColor(R.color.white) || secondBgColor != getResources().getColor(R.color.white)) {
            btnBgPreview.setBackgroundDrawable(gd);
        }
    }

    /**
     * true means single mode: it relabels the first swatch and hides the direction label, second
     * swatch, divider, spinner and preview. It sets the flag sent on save, but the color values
     * are not reset.
     */
    private void setSingleThemeUI(boolean b) {
        if (b) {
            tvFirstThemeColor.setText(getString(R.string.txt_select_color));
            txtThemeDirection.setVisibility(View.GONE);
            relThemeSecondColor.setVisibility(View.GONE);
            viThemeFirstColorDivider.setVisibility(View.GONE);
            spinnerThemeColorDirection.setVisibility(View.GONE);
            btnPreview.setVisibility(View.GONE);

            isMultiThemeColor = 0;
        } else {
            tvFirstThemeColor.setText(getString(R.string.select_first_color));
            txtThemeDirection.setVisibility(View.VISIBLE);
            relThemeSecondColor.setVisibility(View.VISIBLE);
            viThemeFirstColorDivider.setVisibility(View.VISIBLE);
            spinnerThemeColorDirection.setVisibility(View.VISIBLE);
            btnPreview.setVisibility(View.VISIBLE);

            isMultiThemeColor = 1;
        }
    }

    /**
     * Background counterpart of setSingleThemeUI: it shows or hides the second-color controls and
     * sets isMultiBackgroundColor to 0 or 1.
     */
    private void setSingleBackgroundUI(boolean b) {
        if (b) {
            tvFirstBgColor.setText(getString(R.string.txt_select_color));
            txtBackgroundDirection.setVisibility(View.GONE);
            viBgFirstColorDivider.setVisibility(View.GONE);
            relBgSecondColor.setVisibility(View.GONE);
            spinnerColorDirection.setVisibility(View.GONE);
            btnBgPreview.setVisibility(View.GONE);

            isMultiBackgroundColor = 0;
        } else {
            tvFirstBgColor.setText(getString(R.string.select_first_color));
            txtBackgroundDirection.setVisibility(View.VISIBLE);
            viBgFirstColorDivider.setVisibility(View.VISIBLE);
            relBgSecondColor.setVisibility(View.VISIBLE);
            spinnerColorDirection.setVisibility(View.VISIBLE);
            btnBgPreview.setVisibility(View.VISIBLE);

            isMultiBackgroundColor = 1;

        }
    }

    private void setThemeColorDirectionSpinner() {
        // The listener is attached before the adapter, so it also handles the spinner's first
        // reported selection, position 0, giving LEFT_RIGHT and direction 1.
        spinnerThemeColorDirection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A position outside 0..3 keeps the previous orientation but still changes the
                // direction value below.
                if (position == 0) {
                    themeGradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                } else if (position == 1) {
                    themeGradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
                } else if (position == 2) {
                    themeGradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                } else if (position == 3) {
                    themeGradientOrientation = GradientDrawable.Orientation.BOTTOM_TOP;
                }
                // "Bottom to Top" at position 3 is sent as 4.
                ThemeColorGradientDirection = position + 1;
                setThemePreview();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Both spinners use the same label array, so their positions match the mapping above.
        ArrayAdapter arrayAdapter = new ArrayAdapter(MyAppThemeActivity.this, android.R.layout.simple_spinner_item, colorDirectionType);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerThemeColorDirection.setAdapter(arrayAdapter);
    }

    private void setColorDirectionSpinner() {
        // Background spinner: same mapping as the theme spinner, writing bgGradientOrientation and
        // BackgroundColorGradientDirection instead.
        spinnerColorDirection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, colorDirectionType[position] + "");
                if (position == 0) {
                    bgGradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                } else if (position == 1) {
                    bgGradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
                } else if (position == 2) {
                    bgGradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
                } else if (position == 3) {
                    bgGradientOrientation = GradientDrawable.Orientation.BOTTOM_TOP;
                }
                // For example, "Right to Left" at position 1 is sent as 2.
                BackgroundColorGradientDirection = position + 1;
                setBackgroundPreview();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ArrayAdapter arrayAdapter = new ArrayAdapter(MyAppThemeActivity.this, android.R.layout.simple_spinner_item, colorDirectionType);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerColorDirection.setAdapter(arrayAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so no menu item reaches the superclass; only home does
        // anything, by going back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * The type key picks both the dialog title and, when OK is tapped, the field to update. An
     * unknown key gives an empty title and an OK that changes nothing.
     */
    private void ColorPicker(String type) {
        String dialogTitle = "";

        switch (type) {
            case "firstColor":
            case "secondColor":
                dialogTitle = getString(R.string.txt_select_background_color);
                break;
            case "themeFirstColor":
            case "themeSecondColor":
                dialogTitle = getString(R.string.txt_select_theme_color);
                break;
            case "fontColor":
                dialogTitle = getString(R.string.select_font_color);
                break;

        }
        // The picker always opens at white, whatever the field holds now.
        ColorPickerDialogBuilder.with(this)
                .setTitle(dialogTitle)
                .initialColor(getResources().getColor(R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    // Live selection is ignored, so only the OK button writes a color.
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        Log.e(TAG, "selectedColor: " + selectedColor);
                        // Each key repaints its swatch and stores the color; background and theme
                        // keys also redraw their preview, while the font key has none.
                        switch (type) {
                            case "firstColor":
                                ivFirstColor.setBackgroundColor(selectedColor);
                                firstBgColor = selectedColor;
                                setBackgroundPreview();
                                break;
                            case "secondColor":
                                ivSecondColor.setBackgroundColor(selectedColor);
                                secondBgColor = selectedColor;
                                setBackgroundPreview();
                                break;
                            case "themeFirstColor":
                                ivThemeFirstColor.setBackgroundColor(selectedColor);
                                firstThemeColor = selectedColor;
                                setThemePreview();
                                break;
                            case "themeSecondColor":
                                ivThemeSecondColor.setBackgroundColor(selectedColor);
                                secondThemeColor = selectedColor;
                                setThemePreview();
                                break;
                            case "fontColor":
                                ivFontColor.setBackgroundColor(selectedColor);
                                fontColor = selectedColor;
                                break;

                        }
                    }
                })
                .setNegativeButton(getString(R.string.txt_cancel), new DialogInterface.OnClickListener() {
                    // Cancel does nothing, so every field keeps its previous color.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();

    }

    /**
     * Maps each swatch id to the key that ColorPicker uses.
     */
    @OnClick({R.id.iv_first_color, R.id.iv_second_color, R.id.iv_theme_first_color, R.id.iv_theme_second_color, R.id.iv_font_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_first_color:
                ColorPicker("firstColor");
                break;
            case R.id.iv_second_color:
                ColorPicker("secondColor");
                break;
            case R.id.iv_theme_first_color:
                ColorPicker("themeFirstColor");
                break;
            case R.id.iv_theme_second_color:
                ColorPicker("themeSecondColor");
                break;
            case R.id.iv_font_color:
                ColorPicker("fontColor");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the background picker is handled; cancelling leaves the
        // image state unchanged.
        if (requestCode == CommonConstant.THEME_BG_REQUEST && resultCode == Activity.RESULT_OK) {
            Log.e("imagePath1", "onActivityResult");
            // With a path, backgroundImageUrl takes the local path even if the file is missing.
            // The part is the real file when it exists and an empty part otherwise, and either way
            // it is marked taken so save keeps it.
            if (data != null && data.hasExtra("bgImagePath")) {
                String imagePath = data.getStringExtra("bgImagePath");
                Log.e("imagePath2", imagePath);
                File file = new File(imagePath);
                Log.e(TAG, "file: " + file.getAbsolutePath());
                backgroundImageUrl = file.getAbsolutePath();
                isBackgroundImageSet = true;

                String ext = Config.getMimeTypeFromPath(file.getPath());
                Log.e(TAG, "ext: " + ext);
                if (file.exists()) {
                    BackgroundImage = prepareFilePart("BackgroundImage", file);
                } else {
                    BackgroundImage = MultipartBody.Part.createFormData("BackgroundImage", "",
                            reqFile = RequestBody.create(MediaType.parse("image/*"), ""));
                }
                isBackgroundImageTaken = true;

                // decodeFile returns null when it cannot decode the file, and a null bitmap clears
                // the ImageView.
                Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                ivBackground.setImageBitmap(myBitmap);
            } else {
                // Without a path extra, the image is cleared and an empty part stored;
                // isBackgroundImageTaken is not reset, but save sends an empty part in either
                // state.
                BackgroundImage = MultipartBody.Part.createFormData("BackgroundImage", "",
                        reqFile = RequestBody.create(MediaType.parse("image/*"), ""));
                ivBackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_product_avtar));
                isBackgroundImageSet = false;
                backgroundImageUrl = "";
            }
        }
    }

    private MultipartBody.Part prepareFilePart(String partName, File file) {

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Copies the server's existing background image to local storage so save can upload it again,
     * showing a non-cancelable dialog while it runs.
     */
    class fileDownlaod extends AsyncTask<String, String, String> {
        File file;
        ProgressDialog pdd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pdd = new ProgressDialog(MyAppThemeActivity.this);
            pdd.setMessage(getResources().getString(R.string.txt_loading));
            pdd.setCancelable(false);
            if (!pdd.isShowing()) {
                pdd.show();
            }
        }

        @Override
        protected String doInBackground(String... sUrl) {

            // The folder sits under the app's external Downloads directory, which
            // getExternalFilesDir creates, so mkdir only has to make the last level.
            File direct = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp");
            if (!direct.exists()) {
                direct.mkdir();
            }
            // Wrapping the URL in a File just takes its last path segment: ".../bg.png" gives
            // "bg.png", whose type picks the target name.
            File mFile = new File(sUrl[0]);
            String FileName_OrURL = mFile.getName();
            String ext = Config.getMimeTypeFromPath(FileName_OrURL);
            // Each download overwrites the same fixed name for its extension in the app folder.
            switch (ext) {
                case "pdf":
                    file = new File(direct, "dummy1.pdf");
                    break;
                case "png":
                    file = new File(direct, "dummy.png");
                    break;
                case "jpeg":
                    file = new File(direct, "dummy.jpeg");
                    break;
                default:
                    file = new File(direct, "dummy." + ext);
                    break;
            }
            // The download runs on the background thread; the task's result is unused, so it
            // returns null.
            FileDownloader.downloadFile(sUrl[0], file);

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onPostExecute runs on the UI thread after the download, so the dialog and fields can
            // be touched here.
            if (pdd.isShowing()) {
                pdd.dismiss();
            }
            Log.e(TAG, "Existing Background image downloaded");

            // From now on, save sends the downloaded copy instead of an empty part.
            isBackgroundImageTaken = true;
            BackgroundImage = prepareFilePart("BackgroundImage", file);
        }
    }

    /**
     * Left empty, so regaining a connection triggers nothing on this screen.
     */
    @Override
    protected void internetAvailable() {

    }


}
