/*
 * Lets the user style a stamp card: the card background color, the empty and filled stamp colors
 * and the stamp icon, all previewed live on a sample card. onCreate takes the four values from
 * built-in defaults or from a JSON StampIconCustomModel passed as the "DefaultConfig" extra, then
 * paints the preview. Color picks update the preview and the hex fields. Picking an icon opens
 * DefaultIconActivity, and on return the preview is redrawn from the static STAMP_ICON_BITMAP or
 * from the StampImage path. Saving checks the values, writes them into
 * StampBasedSystemActivity.stampIconCustomModel, clears this screen's state and finishes.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.gson.Gson;
import com.velrirel.Model.StampIconCustomModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class StampIconConfigureActivity extends BaseActivity {


    String TAG = StampIconConfigureActivity.class.getSimpleName();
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
    @BindView(R.id.image_stampImage1)
    ImageView imageStampImage1;
    @BindView(R.id.image_stampFilledEmpty1)
    ImageView imageStampFilledEmpty1;
    @BindView(R.id.image_stampImage2)
    ImageView imageStampImage2;
    @BindView(R.id.image_stampFilledEmpty2)
    ImageView imageStampFilledEmpty2;

    @BindView(R.id.lin_CardBackground)
    LinearLayout linCardBackground;
    @BindView(R.id.img_CardBackgroundColor)
    ImageView imgCardBackgroundColor;
    @BindView(R.id.img_StampImage)
    ImageView imgStampImage;
    @BindView(R.id.img_EmptyStampBackgroundColor)
    ImageView imgEmptyStampBackgroundColor;
    @BindView(R.id.img_FilledStampBackgroundColor)
    ImageView imgFilledStampBackgroundColor;
    @BindView(R.id.btn_saveStampIconConfigData)
    Button btnSaveStampIconConfigData;
    @BindView(R.id.image_stampFilledEmpty3)
    ImageView imageStampFilledEmpty3;
    @BindView(R.id.image_stampImage3)
    ImageView imageStampImage3;
    @BindView(R.id.image_stampFilledEmpty4)
    ImageView imageStampFilledEmpty4;
    @BindView(R.id.image_stampImage4)
    ImageView imageStampImage4;

    /**
     * Working copies of the card settings as color strings and an image path; onCreate fills them,
     * the picker callbacks overwrite the colors, and a successful save copies them out and resets
     * them to empty.
     */
    String CardBackColor = "";
    String EmptyStampBackColor = "";
    String FilledStampBackColor = "";
    String StampImage = "";
    /**
     * Set only when the default icon is written to disk; on save it follows the saved bitmap's
     * path only if it is already non-null, so a config loaded from JSON leaves it null.
     */
    File StampImageFile = null;
    public static final int IMAGE_REQUEST_CODE = 100;
    /**
     * Static, so it outlives this instance; it is read in onActivityResult and on save, and
     * cleared on a fresh create and after a successful save.
     */
    public static Bitmap STAMP_ICON_BITMAP = null;
    String createNewOffer = "";

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void internetAvailable() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamp_icon_configure);

        ButterKnife.bind(this);

        // Looks up the toolbar again after binding and sets the title on its child TextView; the
        // action bar's own title is then hidden so only that text shows.
        toolbar = findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(R.string.customize_card);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        createNewOffer = getIntent().getStringExtra("createNewOffer");
        String configData = getIntent().getStringExtra("DefaultConfig");
        // An empty extra selects the defaults: light grey empty slots, blue filled slots, a white
        // card, and the bundled defaultstamp drawable saved by Config.SaveIconFromDrawable as
        // def_stamp_icon.png under .RewardStamp in the app's external Downloads directory.
        if (configData.equals("")) {
            EmptyStampBackColor = "#DCDCDC";
            FilledStampBackColor = "#3384FA";
            CardBackColor = "#FFFFFF";
            File imageFile = Config.SaveIconFromDrawable(this, R.drawable.defaultstamp, new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/.RewardStamp"), "def_stamp_icon.png");
            StampImage = imageFile.getAbsolutePath();
            StampImageFile = imageFile;

        } else {

            // Otherwise the extra is parsed as JSON and its four strings are taken as they are;
            // they reach Color.parseColor below, so each must be a form it accepts, such as
            // "#RRGGBB", or onCreate throws IllegalArgumentException.
            StampIconCustomModel stampIconCustomModel = new Gson().fromJson(configData, StampIconCustomModel.class);
            CardBackColor = stampIconCustomModel.getCardBackColor();
            EmptyStampBackColor = stampIconCustomModel.getEmptyStampBackColor();
            FilledStampBackColor = stampIconCustomModel.getFilledStampBackColor();
            StampImage = stampIconCustomModel.getStampImage();

        }


        // Only a fresh create drops a bitmap left in the static field; after a recreate the field
        // keeps what was picked.
        if (savedInstanceState == null)
            STAMP_ICON_BITMAP = null;
        // Tries to read StampImage as a URL and decode it into the shared bitmap; a plain file
        // path without a scheme, as in the default branch, makes the URL constructor throw
        // MalformedURLException, which is caught here, leaving the field as it was while Glide
        // loads the path below.
        try (InputStream stampInputStream = new URL(StampImage).openConnection().getInputStream()) {
            STAMP_ICON_BITMAP = BitmapFactory.decodeStream(stampInputStream);
        } catch (IOException | RuntimeException e) {
            System.out.println(e);
        }


        //image load
        LoadImage(null, StampImage, imgStampImage);
        // The same icon goes into the large preview and all four sample slots.
        LoadImage(null, StampImage, imageStampImage1);
        LoadImage(null, StampImage, imageStampImage2);
        LoadImage(null, StampImage, imageStampImage3);
        LoadImage(null, StampImage, imageStampImage4);


        //card back color
        imgCardBackgroundColor.setBackgroundColor(Color.parseColor(CardBackColor));
        linCardBackground.setBackgroundColor(Color.parseColor(CardBackColor));
        // Round-trips the string through Config.ColorConvertIntToHex so it holds the same form the
        // picker callback stores; for example "#FFFFFF" is parsed to an int and converted back.
        CardBackColor = Config.ColorConvertIntToHex(Color.parseColor(CardBackColor));

        //empty bg color
        imgEmptyStampBackgroundColor.setBackgroundColor(Color.parseColor(EmptyStampBackColor));
        // Slots 3 and 4 of the sample card show empty stamps.
        imageStampFilledEmpty3.setBackgroundColor(Color.parseColor(EmptyStampBackColor));
        imageStampFilledEmpty4.setBackgroundColor(Color.parseColor(EmptyStampBackColor));
        EmptyStampBackColor = Config.ColorConvertIntToHex(Color.parseColor(EmptyStampBackColor));

        //filled bg color
        imgFilledStampBackgroundColor.setBackgroundColor(Color.parseColor(FilledStampBackColor));
        // Slots 1 and 2 of the sample card show filled stamps.
        imageStampFilledEmpty1.setBackgroundColor(Color.parseColor(FilledStampBackColor));
        imageStampFilledEmpty2.setBackgroundColor(Color.parseColor(FilledStampBackColor));
        FilledStampBackColor = Config.ColorConvertIntToHex(Color.parseColor(FilledStampBackColor));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate acts like Back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One handler for the three color swatches, the icon preview and the save button; the
     * generated binding class attaches it to each listed id.
     */
    @OnClick({R.id.img_CardBackgroundColor, R.id.img_StampImage, R.id.img_EmptyStampBackgroundColor, R.id.img_FilledStampBackgroundColor, R.id.btn_saveStampIconConfigData})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_CardBackgroundColor:
                ColorPicker("CardBack");
                break;
            case R.id.img_StampImage:
                Intent intent = new Intent(this, DefaultIconActivity.class);
                // The chosen icon comes back through onActivityResult under IMAGE_REQUEST_CODE.
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
                break;
            case R.id.img_EmptyStampBackgroundColor:
                ColorPicker("EmptyBack");
                break;
            case R.id.img_FilledStampBackgroundColor:
                ColorPicker("FilledBack");
                break;
            case R.id.btn_saveStampIconConfigData:
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(getResources().getString(R.string.txt_loading));
                progressDialog.setCancelable(false);
                // The dialog is shown and the button disabled only while the activity is alive;
                // each failed check below dismisses the dialog, and the validation dialog's
                // callback turns the button back on, so it stays off until the message is closed.
                if (!isFinishing()) {
                    progressDialog.show();
                    btnSaveStampIconConfigData.setEnabled(false);
                }
                // Checks run in the order card, empty, filled, then image, and only the first
                // missing value is reported.
                if (CardBackColor.isEmpty()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Config.showValidationDialog("Please select card background color", getResources().getString(R.string.title_validation), this, () -> btnSaveStampIconConfigData.setEnabled(true));
                } else if (EmptyStampBackColor.isEmpty()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Config.showValidationDialog("Please select empty stamp background color", getResources().getString(R.string.title_validation), this, () -> btnSaveStampIconConfigData.setEnabled(true));
                } else if (FilledStampBackColor.isEmpty()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Config.showValidationDialog("Please select filled stamp background color", getResources().getString(R.string.title_validation), this, () -> btnSaveStampIconConfigData.setEnabled(true));
                } else {

                    // A picked bitmap comes first: Config.saveBitmap writes it and its returned
                    // path replaces StampImage; the file reference follows only if one already
                    // existed and the path is non-empty.
                    if (STAMP_ICON_BITMAP != null) {
                        StampImage = Config.saveBitmap(STAMP_ICON_BITMAP, this);
                        if (StampImageFile != null && !TextUtils.isEmpty(StampImage))
                            StampImageFile = new File(StampImage);
                    }

                    // An empty path here means no icon was set and saveBitmap gave back nothing.
                    if (StampImage == null || TextUtils.isEmpty(StampImage)) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        Config.showValidationDialog("Please select stamp image", getResources().getString(R.string.title_validation), this, () -> btnSaveStampIconConfigData.setEnabled(true));
                    } else {
                        // The result goes out through the static model on
                        // StampBasedSystemActivity; no result Intent is set before finish.
                        StampBasedSystemActivity.stampIconCustomModel.setCardBackColor(CardBackColor);
                        StampBasedSystemActivity.stampIconCustomModel.setEmptyStampBackColor(EmptyStampBackColor);
                        StampBasedSystemActivity.stampIconCustomModel.setFilledStampBackColor(FilledStampBackColor);
                        StampBasedSystemActivity.stampIconCustomModel.setStampImage(StampImage);
                        StampBasedSystemActivity.stampIconCustomModel.setStampImageFile(StampImageFile);
                        CardBackColor = "";
                        EmptyStampBackColor = "";
                        FilledStampBackColor = "";
                        StampImage = "";
                        StampImageFile = null;
                        // Clearing the static bitmap keeps a later instance from starting with
                        // this session's icon.
                        STAMP_ICON_BITMAP = null;

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        finish();

                    }

                }

                break;
        }
    }

    /**
     * Opens a color wheel for one of three settings named by colorPickerStatus ("CardBack",
     * "EmptyBack", "FilledBack"); any other value gets an empty title, and its OK button changes
     * nothing.
     */
    private void ColorPicker(String colorPickerStatus) {
        String textDialogColor = "";
        if (colorPickerStatus.equals("CardBack"))
            textDialogColor = "Card Background Color";
        else if (colorPickerStatus.equals("EmptyBack"))
            textDialogColor = "Empty Stamp Color";
        else if (colorPickerStatus.equals("FilledBack"))
            textDialogColor = "Filled Stamp Color";


        // The wheel always starts at white, not at the current color, and live selection changes
        // are ignored, so only OK applies a choice.
        ColorPickerDialogBuilder
                .with(this)
                .setTitle(textDialogColor)
                .initialColor(this.getResources().getColor(R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(selectedColor -> {
                })
                .setPositiveButton("ok", (dialog, selectedColor, allColors) -> {
                    Log.e("COLORPICK", "onClick: " + selectedColor);
                    if (colorPickerStatus.equals("CardBack")) {
                        imgCardBackgroundColor.setBackgroundColor(selectedColor);
                        linCardBackground.setBackgroundColor(selectedColor);
                        // Kept in hex form, the same form onCreate stores, so the save step sees
                        // one format whichever way the color was set.
                        CardBackColor = Config.ColorConvertIntToHex(selectedColor);
                    } else if (colorPickerStatus.equals("EmptyBack")) {
                        imgEmptyStampBackgroundColor.setBackgroundColor(selectedColor);
                        imageStampFilledEmpty3.setBackgroundColor(selectedColor);
                        imageStampFilledEmpty4.setBackgroundColor(selectedColor);
                        EmptyStampBackColor = Config.ColorConvertIntToHex(selectedColor);
                    } else if (colorPickerStatus.equals("FilledBack")) {
                        imgFilledStampBackgroundColor.setBackgroundColor(selectedColor);
                        imageStampFilledEmpty1.setBackgroundColor(selectedColor);
                        imageStampFilledEmpty2.setBackgroundColor(selectedColor);
                        FilledStampBackColor = Config.ColorConvertIntToHex(selectedColor);
                    }
                })
                .setNegativeButton("cancel", (dialog, which) -> {
                })
                .build()
                .show();


    }

    /**
     * Loads into imageView through Glide: the bitmap when StampImg is empty, otherwise the
     * StampImg path or URL, with ic_upcomingreward shown while loading and on failure.
     */
    private void LoadImage(Bitmap bitmap, String StampImg, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_upcomingreward);
        requestOptions.error(R.drawable.ic_upcomingreward);
        // Disk and memory caching are both off, so a new icon saved under the same path loads
        // fresh instead of from cache.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);
        if (StampImg.equals(""))
            Glide.with(this)
                    .load(bitmap)
                    .apply(requestOptions)
                    .into(imageView);
        else
            Glide.with(this)
                    .load(StampImg)
                    .apply(requestOptions)
                    .into(imageView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the icon picker redraws; a cancel leaves the preview as it
        // was.
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            // A bitmap in the static field wins and is passed with an empty path so LoadImage
            // takes the bitmap branch; otherwise the previews reload from StampImage if it is set.
            if (STAMP_ICON_BITMAP != null) {
                LoadImage(STAMP_ICON_BITMAP, "", imgStampImage);
                LoadImage(STAMP_ICON_BITMAP, "", imageStampImage1);
                LoadImage(STAMP_ICON_BITMAP, "", imageStampImage2);
                LoadImage(STAMP_ICON_BITMAP, "", imageStampImage3);
                LoadImage(STAMP_ICON_BITMAP, "", imageStampImage4);

            } else {
                if (StampImage != null && !TextUtils.isEmpty(StampImage)) {
                    LoadImage(null, StampImage, imgStampImage);
                    LoadImage(null, StampImage, imageStampImage1);
                    LoadImage(null, StampImage, imageStampImage2);
                    LoadImage(null, StampImage, imageStampImage3);
                    LoadImage(null, StampImage, imageStampImage4);
                }
            }


        }
    }
}
