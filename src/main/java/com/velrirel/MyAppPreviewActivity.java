/*
 * Shows a preview of an organisation's app styling, fetched from the server. On creation it binds
 * the views, sets up a transparent toolbar with a gray back arrow, and requests the preview using
 * the access token, organisation ID and user ID from shared preferences. A code-100 reply that
 * carries preview details reveals the QR and middle sections and passes the details to
 * setBackground. setBackground fills the color and orientation fields, then applies the
 * background, theme, social icons, font, logo, visibility and card tint. The color fields are
 * shared state, so they must be parsed before the gradient and tint helpers read them.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrirel.Model.MyAppDetailsPreview;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAppPreviewActivity extends BaseActivity {

	@BindView(R.id.img_org_logo)
	RoundedImageView imgOrgLogo;
	@BindView(R.id.layout_business_info)
	LinearLayout layoutBusinessInfo;
	@BindView(R.id.img_background)
	ImageView imgBackground;
	@BindView(R.id.lin_cardQR)
	LinearLayout linCardQR;
	@BindView(R.id.txt_stamp)
	TextView txtStamp;
	@BindView(R.id.lin_stamps)
	LinearLayout linStamps;
	@BindView(R.id.txt_message)
	TextView txtMessage;
	@BindView(R.id.lin_message)
	LinearLayout linMessage;
	@BindView(R.id.txt_offers)
	TextView txtOffers;
	@BindView(R.id.lin_offer)
	LinearLayout linOffer;
	@BindView(R.id.txt_More)
	TextView txtMore;
	@BindView(R.id.lin_More)
	LinearLayout linMore;
	@BindView(R.id.layout_social_media)
	LinearLayout layoutSocialMedia;

	@BindView(R.id.img_timing)
	ImageView imgTiming;
	@BindView(R.id.img_menu)
	ImageView imgMenu;
	@BindView(R.id.img_map)
	ImageView imgMap;
	@BindView(R.id.img_contact)
	ImageView imgContact;
	@BindView(R.id.img_photo)
	ImageView imgPhoto;

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.ll_qr)
	LinearLayout llQR;

	@BindView(R.id.tv_header)
	TextView tvHeader;
	@BindView(R.id.rel_data)
	RelativeLayout relData;
	@BindView(R.id.tv_org_name)
	TextView tvOrgName;
	@BindView(R.id.tv_card)
	TextView tvCard;
	@BindView(R.id.iv_qr)
	ImageView ivQR;
	@BindView(R.id.ll_mid_data)
	LinearLayout llMidData;
	@BindView(R.id.tv_we_are_social)
	TextView tvWeAreSocial;
	@BindView(R.id.iv_fb)
	ImageView ivFB;
	@BindView(R.id.iv_insta)
	ImageView ivInsta;
	@BindView(R.id.iv_pinterest)
	ImageView ivPinterest;
	@BindView(R.id.iv_twitter)
	ImageView ivTwitter;
	@BindView(R.id.iv_linkedin)
	ImageView ivLinkedin;


	String TAG = "MyAppPreviewActivity";

	/**
	 * Each color is an ARGB int from Color.parseColor. Each starts at 0, which is fully
	 * transparent, and keeps its earlier value whenever the matching server string is empty.
	 */
	int firstThemeColor;
	int secondThemeColor;
	int firstBgColor;
	int secondBgColor;
	int fontColor;
	/**
	 * Both orientations are set to LEFT_RIGHT in init and are replaced only by direction codes 1
	 * to 4.
	 */
	GradientDrawable.Orientation themeGradientOrientation;
	GradientDrawable.Orientation bgGradientOrientation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_app_preview);
		ButterKnife.bind(this);

		init();
	}

	/**
	 * The toolbar is looked up again although it is already bound, and both lookups reach the same
	 * view. setSupportActionBar must run before getSupportActionBar, which returns the bar only
	 * after it has been set.
	 */
	private void init() {
		toolbar = findViewById(R.id.toolbar);
		toolbar.setBackground(null);
		TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
		setSupportActionBar(toolbar);
		toolbar_title.setText("");

		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The back icon is tinted gray with SRC_ATOP so it stays visible on the now transparent
		// toolbar.
		Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
		drawable.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(drawable);


		// The orientations are set before the request so the gradient helpers have a value even
		// when a direction code falls outside 1 to 4.
		themeGradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
		bgGradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;

		getMyAppPreview();
	}

	/**
	 * When offline it only shows the connection alert and sends no request. Otherwise a
	 * non-cancelable progress dialog blocks the screen until onResponse or onFailure dismisses it.
	 */
	private void getMyAppPreview() {
		if (Config.isConnectedToInternet(MyAppPreviewActivity.this)) {
			final android.app.ProgressDialog pd = new android.app.ProgressDialog(MyAppPreviewActivity.this);
			pd.setMessage(getResources().getString(R.string.txt_loading));
			pd.setCancelable(false);
			pd.show();

			// The three preference values are passed in this order: access token, organisation ID,
			// user ID.
			Call<Common> call = new RetroApiClient().getClient().create(RetroApiInterface.class).getMyAppPreview(Config.getSharedPreferences(MyAppPreviewActivity.this, "accessToken"), Config.getSharedPreferences(MyAppPreviewActivity.this, "OrganisationID"), Config.getSharedPreferences(MyAppPreviewActivity.this, "UserId"));
			call.enqueue(new Callback<Common>() {
				@Override
				public void onResponse(Call<Common> call, Response<Common> response) {
					// The dialog is dismissed first so that every branch below, including the
					// error dialogs, runs without the spinner.
					if (pd.isShowing()) pd.dismiss();
					Common common = response.body();
					Log.e(TAG, "getMyAppPreview: " + new Gson().toJson(response.body()));
					if (common != null) {
						// Code 100 is success, but the screen fills only when the preview object
						// is present. Otherwise nothing changes and no dialog appears.
						if (common.getCode() == 100) {
							if (common.getMyAppDetailsPreview() != null) {
								tvOrgName.setText(Config.getSharedPreferences(MyAppPreviewActivity.this, "organisationName"));
								llQR.setVisibility(View.VISIBLE);
								llMidData.setVisibility(View.VISIBLE);

								setBackground(common.getMyAppDetailsPreview());
							}
						} else if (common.getCode() == 801) {
							// Code 801 logs out with the server's message, while 105 logs out with
							// a local session-expired string. Code 301 opens the package
							// restriction screen instead.
							Config.LogOut(MyAppPreviewActivity.this, common.getMessage());
						} else if (common.getCode() == 301) {
							Config.intentToPackageRestriction(MyAppPreviewActivity.this);
						} else if (common.getCode() == 105) {
							Config.LogOut(MyAppPreviewActivity.this, getString(R.string.session_expired_please_login_again));
						} else {
							Config.showDialog(getResources().getString(R.string.title_failed), MyAppPreviewActivity.this, common.getMessage());
						}
					} else {
						// A null body, such as Retrofit returns for a non-2xx reply, ends here
						// with a generic message.
						Config.showDialog(getResources().getString(R.string.title_failed), MyAppPreviewActivity.this, "Oops!! Something went wrong, please try again...");
					}
				}

				@Override
				public void onFailure(Call<Common> call, Throwable t) {
					if (pd.isShowing()) pd.dismiss();
					Config.showDialog(getResources().getString(R.string.title_validation), MyAppPreviewActivity.this, "Oops!! Something went wrong, please try again...");
				}
			});
		} else {
			showAlertForInternet();
		}

	}

	/**
	 * Left empty, so this screen does nothing here when connectivity returns.
	 */
	@Override
	protected void internetAvailable() {

	}

	/**
	 * The background image URL takes priority over colors. When an image is present, relData keeps
	 * its layout background. Theme colors are parsed before setSocialMediaIconColor and the card
	 * tint read firstThemeColor. Example: isMultiBackgroundColor 1, colors "#FF0000" and
	 * "#0000FF", and direction 3 give a red-to-blue TOP_BOTTOM gradient on relData.
	 */
	private void setBackground(MyAppDetailsPreview myAppDetailsPreviewArrayList) {
		if (myAppDetailsPreviewArrayList.getBackgroundImageURL() == null || TextUtils.isEmpty(myAppDetailsPreviewArrayList.getBackgroundImageURL())) {
			// A value of 0 means a single flat color, and any other value means a two-color
			// gradient.
			if (myAppDetailsPreviewArrayList.getIsMultiBackgroundColor() == 0) {
				imgBackground.setVisibility(View.GONE);
				// Color.parseColor throws IllegalArgumentException for an unrecognised string. An
				// empty string leaves firstBgColor unchanged, which is transparent on first load.
				if (!TextUtils.isEmpty(myAppDetailsPreviewArrayList.getBackgroundColor1()))
					firstBgColor = Color.parseColor(myAppDetailsPreviewArrayList.getBackgroundColor1());
				relData.setBackgroundColor(firstBgColor);

			} else {
				imgBackground.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(myAppDetailsPreviewArrayList.getBackgroundColor1()))
					firstBgColor = Color.parseColor(myAppDetailsPreviewArrayList.getBackgroundColor1());
				if (!TextUtils.isEmpty(myAppDetailsPreviewArrayList.getBackgroundColor2()))
					secondBgColor = Color.parseColor(myAppDetailsPreviewArrayList.getBackgroundColor2());
				// The direction must be stored before setBackgroundPreview builds the gradient
				// from bgGradientOrientation.
				setBackGroundColorDirection(myAppDetailsPreviewArrayList.getBackgroundColorGradientDirection());
				setBackgroundPreview();
			}


		} else {
			// The image is cached on disk in every form. It is shown only on this path, and the
			// color paths hide it so relData's color shows through.
			Glide.with(this).load(Uri.parse(myAppDetailsPreviewArrayList.getBackgroundImageURL())).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgBackground);
			imgBackground.setVisibility(View.VISIBLE);
		}

		// This follows the same single-versus-gradient rule as the background, applied to the
		// header.
		if (myAppDetailsPreviewArrayList.getIsMultiThemeColor() == 0) {
			if (!TextUtils.isEmpty(myAppDetailsPreviewArrayList.getThemeColor1()))
				firstThemeColor = Color.parseColor(myAppDetailsPreviewArrayList.getThemeColor1());
			tvHeader.setBackgroundColor(firstThemeColor);

		} else {
			if (!TextUtils.isEmpty(myAppDetailsPreviewArrayList.getThemeColor1()))
				firstThemeColor = Color.parseColor(myAppDetailsPreviewArrayList.getThemeColor1());
			if (!TextUtils.isEmpty(myAppDetailsPreviewArrayList.getThemeColor2()))
				secondThemeColor = Color.parseColor(myAppDetailsPreviewArrayList.getThemeColor2());
			setThemeColorDirection(myAppDetailsPreviewArrayList.getThemeColorGradientDirection());
			setThemePreview();
		}
		setSocialMediaIconColor();

		// When the font color is missing, the black color resource is used.
		if (myAppDetailsPreviewArrayList.getFontColor() == null || TextUtils.isEmpty(myAppDetailsPreviewArrayList.getFontColor())) {

			fontColor = getResources().getColor(R.color.black);
		} else {

			if (!TextUtils.isEmpty(myAppDetailsPreviewArrayList.getFontColor()))
				fontColor = Color.parseColor(myAppDetailsPreviewArrayList.getFontColor());
		}
		setFontColor();

		// A value of 1 selects the RS logo URL, and any other value selects the MyApp logo URL.
		// Both loads skip disk and memory caching, so every visit fetches the image again. If the
		// chosen URL is empty, the logo view is left as it was.
		if (myAppDetailsPreviewArrayList.getIsDisplayOrganisationLogo() == 1) {
			if (myAppDetailsPreviewArrayList.getRSLogoURL() != null && !TextUtils.isEmpty(myAppDetailsPreviewArrayList.getRSLogoURL())) {
				Glide.with(MyAppPreviewActivity.this).load(Uri.parse(myAppDetailsPreviewArrayList.getRSLogoURL())).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imgOrgLogo);
			}
		} else {
			if (myAppDetailsPreviewArrayList.getMyAppLogoURL() != null && !TextUtils.isEmpty(myAppDetailsPreviewArrayList.getMyAppLogoURL())) {
				Glide.with(MyAppPreviewActivity.this).load(Uri.parse(myAppDetailsPreviewArrayList.getMyAppLogoURL())).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imgOrgLogo);
			}
		}

		layoutBusinessInfo.setVisibility(myAppDetailsPreviewArrayList.getIsDisplayBusinessInfo() == 1 ? View.VISIBLE : View.GONE);
		// This overrides the VISIBLE set in onResponse, so the middle section stays visible only
		// when business info is enabled.
		llMidData.setVisibility(myAppDetailsPreviewArrayList.getIsDisplayBusinessInfo() == 1 ? View.VISIBLE : View.GONE);
		layoutSocialMedia.setVisibility(myAppDetailsPreviewArrayList.getIsDisplaySocialMedia() == 1 ? View.VISIBLE : View.GONE);
		// Tint the card label and its top drawable with the theme color
		tvCard.setTextColor(firstThemeColor);
		// Index 1 of getCompoundDrawables is the top drawable. mutate gives it its own state so
		// the tint does not reach other users of the same resource.
		tvCard.getCompoundDrawables()[1].mutate().setColorFilter(new PorterDuffColorFilter(firstThemeColor, PorterDuff.Mode.SRC_IN));
	}

	/**
	 * A single drawable instance, tinted with firstThemeColor, is set as the background of all
	 * five icons.
	 */
	private void setSocialMediaIconColor() {
		Drawable drawable = getResources().getDrawable(R.drawable.bg_circleview);
		drawable.setTint(firstThemeColor);
		ivFB.setBackground(drawable);
		ivInsta.setBackground(drawable);
		ivLinkedin.setBackground(drawable);
		ivPinterest.setBackground(drawable);
		ivTwitter.setBackground(drawable);
	}

	/**
	 * Builds a two-stop gradient from firstThemeColor to secondThemeColor. When both equal the
	 * white resource color, the header keeps its existing background instead of a white gradient.
	 */
	private void setThemePreview() {
		GradientDrawable gd = new GradientDrawable(
				themeGradientOrientation,
				new int[]{firstThemeColor, secondThemeColor});
		gd.setCornerRadius(0f);

		if (!(firstThemeColor == getResources().getColor(R.color.white) && secondThemeColor == getResources().getColor(R.color.white))) {
			tvHeader.setBackground(gd);
		}
	}

	/**
	 * Works like setThemePreview, but uses the background colors and orientation on relData.
	 */
	private void setBackgroundPreview() {

		GradientDrawable gd = new GradientDrawable(
				bgGradientOrientation,
				new int[]{firstBgColor, secondBgColor});
		gd.setCornerRadius(0f);

		if (!(firstBgColor == getResources().getColor(R.color.white) && secondBgColor == getResources().getColor(R.color.white))) {
			relData.setBackgroundDrawable(gd);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// The home item is the up arrow and acts as back. The method returns true for every item,
		// so all menu selections count as handled here.
		if (menuItem.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return true;
	}


	/**
	 * The font color reaches only these three text views.
	 */
	private void setFontColor() {
		tvOrgName.setTextColor(fontColor);
		tvHeader.setTextColor(fontColor);
		tvWeAreSocial.setTextColor(fontColor);

	}

	/**
	 * Maps 1 to LEFT_RIGHT, 2 to RIGHT_LEFT, 3 to TOP_BOTTOM and 4 to BOTTOM_TOP. Any other code
	 * keeps the previous orientation. A null Integer throws NullPointerException when it is
	 * unboxed for the comparison.
	 */
	private void setThemeColorDirection(Integer gradientDirection) {
		if (gradientDirection == 1) {
			themeGradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
		} else if (gradientDirection == 2) {
			themeGradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
		} else if (gradientDirection == 3) {
			themeGradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
		} else if (gradientDirection == 4) {
			themeGradientOrientation = GradientDrawable.Orientation.BOTTOM_TOP;
		}
	}


	/**
	 * Uses the same 1 to 4 mapping as setThemeColorDirection, but writes bgGradientOrientation.
	 */
	private void setBackGroundColorDirection(Integer gradientDirection) {
		if (gradientDirection == 1) {
			bgGradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
		} else if (gradientDirection == 2) {
			bgGradientOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
		} else if (gradientDirection == 3) {
			bgGradientOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
		} else if (gradientDirection == 4) {
			bgGradientOrientation = GradientDrawable.Orientation.BOTTOM_TOP;
		}
	}

}
