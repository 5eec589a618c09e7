/*
 * Lets a business pick one of two reward schemes, type "1" (points) or "2" (stamps), and sends
 * that choice to the server before opening the matching setup screen. onCreate binds the views and
 * fills the toolbar and recommendation text from shared preferences. It also cues an embedded
 * video and starts a chain of entry animations, where onAnimationEnd reveals each section in turn.
 * Tapping an option updates the check marks through selectLoyltySystem and stores the type in
 * SelectedSystemType, which the next button reads and passes to stampPointBasedProgram. When the
 * intent extra "from" is "upgrade", the up arrow is hidden and back presses are ignored, so the
 * user has to make a choice.
 */
package com.velrirel;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoyltySystemSelection extends BaseActivity implements Animation.AnimationListener {

    /**
     * Used as the log tag when the server response is logged in stampPointBasedProgram.
     */
    String TAG = LoyltySystemSelection.class.getSimpleName();
    /**
     * Holds the binding returned by ButterKnife.bind, whose unbind clears every bound view field
     * and click listener.
     */
    Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.txt_msg1)
    TextView txtMsg1;
    @BindView(R.id.txt_msg2)
    TextView txtMsg2;

    @BindView(R.id.layout_stamp)
    RelativeLayout layoutStamp;
    @BindView(R.id.img_question_stamp)
    ImageView imgQuestionStamp;
    @BindView(R.id.layout_point)
    RelativeLayout layoutPoint;
    @BindView(R.id.img_question_point)
    ImageView imgQuestionPoint;

    @BindView(R.id.img_correct_stamp)
    ImageView imgCorrectStamp;
    @BindView(R.id.img_correct_point)
    ImageView imgCorrectPoint;

    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Empty until onCreate reads it from preferences; both the player's onReady callback and the
     * full-screen handler read this field when they run.
     */
    String videoId = "";
    @BindView(R.id.youtube_player_view)
    YouTubePlayerView youtubePlayerView;

    @BindView(R.id.layout_stamp_select)
    RelativeLayout layoutStampSelect;
    @BindView(R.id.layout_point_select)
    RelativeLayout layoutPointSelect;

    /**
     * An empty string means nothing is chosen yet; onClick sets it to "1" for points or "2" for
     * stamps, and the next button will not proceed while it is empty.
     */
    String SelectedSystemType = "";

    @BindView(R.id.card_video)
    CardView cardVideo;
    @BindView(R.id.ll_blue)
    LinearLayout llBlue;

    /**
     * onAnimationEnd compares these by identity, so every view needs its own instance even when
     * several are loaded from the same resource. For example, stampAnim and pointAnim both come
     * from bounce_effect but must stay distinguishable.
     */
    Animation cardVideoAnim, llBlueAnim, tvMsg1Anim, tvMsg2Anim, stampAnim, pointAnim, stampHelpAnim, pointHelpAnim, nextBtnAnim;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty_system_selection);
        // Must follow setContentView so the views exist when the annotated fields are looked up;
        // every field used below depends on this.
        unbinder = ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.txt_reward_system));
        // The system title is hidden because toolbarTitle, a TextView inside the toolbar, shows
        // the screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // On the upgrade path the recommendation sentence is never formatted, so txtMsg2 keeps the
        // text from its layout.
        if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equalsIgnoreCase("upgrade")) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            txtMsg2.setVisibility(View.INVISIBLE);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Only when a business type is stored; otherwise txtMsg2 also keeps its layout text.
            if (Config.getSharedPreferences(LoyltySystemSelection.this, "businessType") != null
                    && !TextUtils.isEmpty(Config.getSharedPreferences(LoyltySystemSelection.this, "businessType"))) {

                Log.e("businesstype", Config.getSharedPreferences(LoyltySystemSelection.this, "businessType"));

                String systemName = "";
                // A stored "1" selects the point system name, and any other non-empty value
                // selects the stamp name. If nothing is stored, systemName stays "" and the
                // sentence is formatted with an empty name.
                if (Config.getSharedPreferences(LoyltySystemSelection.this, "RecommendedLoyaltySystem") != null
                        && !TextUtils.isEmpty(Config.getSharedPreferences(LoyltySystemSelection.this, "RecommendedLoyaltySystem"))) {
                    if (Config.getSharedPreferences(LoyltySystemSelection.this, "RecommendedLoyaltySystem").equalsIgnoreCase("1")) {
                        systemName = getResources().getString(R.string.txt_point_system);
                    } else {
                        systemName = getResources().getString(R.string.txt_stamp_system);
                    }
                }

                // The format string receives the system name first and the business type second.
                // For example, "1" with business type "Cafe" inserts the point system name and
                // then "Cafe".
                txtMsg2.setText(String.format(getResources().getString(R.string.txt_we_recommend_stamp_system_for), systemName, Config.getSharedPreferences(LoyltySystemSelection.this, "businessType")));

            }
        }

        // Registering the player as a lifecycle observer lets it follow the activity's lifecycle
        // events.
        getLifecycle().addObserver(youtubePlayerView);

        videoId = Config.getSharedPreferences(LoyltySystemSelection.this, "videoIdLoyaltySystem");

        // Full screen is shown in a separate activity instead of the embedded player
        youtubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // Leaves the embedded full-screen mode first so the inline player returns to its
                // card, then hands the same videoId to a separate activity.
                youtubePlayerView.exitFullScreen();
                Intent intent = new Intent(LoyltySystemSelection.this, FullscreenVideoActivity.class);
                intent.putExtra("videoId", videoId);
                startActivity(intent);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
            }
        });

        // Once the player is ready, it loads the video at 0 seconds and pauses at once, so the
        // video is cued without playing on its own.
        youtubePlayerView.initialize(initializedYouTubePlayer -> initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady() {
                initializedYouTubePlayer.loadVideo(videoId, 0);
                initializedYouTubePlayer.pause();
            }
        }), true);

        startAnimation();

    }

    /**
     * Hides every animated view first so each one appears only when its turn in the chain comes.
     * Only six animations get this activity as a listener, so the ends of stampHelpAnim,
     * pointHelpAnim and nextBtnAnim trigger nothing. The chain starts with the blue layout.
     */
    private void startAnimation() {
        cardVideo.setVisibility(View.INVISIBLE);
        txtMsg1.setVisibility(View.INVISIBLE);
        txtMsg2.setVisibility(View.INVISIBLE);
        layoutStamp.setVisibility(View.INVISIBLE);
        layoutPoint.setVisibility(View.INVISIBLE);
        imgQuestionStamp.setVisibility(View.INVISIBLE);
        imgQuestionPoint.setVisibility(View.INVISIBLE);
        btnNext.setVisibility(View.INVISIBLE);

        llBlueAnim = AnimationUtils.loadAnimation(this, R.anim.slide);
        cardVideoAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_effect);
        tvMsg1Anim = AnimationUtils.loadAnimation(this, R.anim.fade_in_center);
        tvMsg2Anim = AnimationUtils.loadAnimation(this, R.anim.fade_in_center);
        stampAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_effect);
        pointAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_effect);
        stampHelpAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_effect);
        pointHelpAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_effect);
        nextBtnAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);

        llBlueAnim.setAnimationListener(this);
        cardVideoAnim.setAnimationListener(this);
        tvMsg1Anim.setAnimationListener(this);
        tvMsg2Anim.setAnimationListener(this);
        stampAnim.setAnimationListener(this);
        pointAnim.setAnimationListener(this);

        llBlue.startAnimation(llBlueAnim);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    // Chains the entry animations: each one reveals the next view when it ends
    @Override
    public void onAnimationEnd(Animation animation) {

        // The order is: blue layout, then the video card, then both messages, then the stamp
        // option and its help icon, then the point option and its help icon, and finally the next
        // button.
        if (animation == llBlueAnim) {
            cardVideo.setVisibility(View.VISIBLE);
            cardVideo.startAnimation(cardVideoAnim);
        } else if (animation == cardVideoAnim) {
            txtMsg1.setVisibility(View.VISIBLE);
            txtMsg1.startAnimation(tvMsg1Anim);

            txtMsg2.setVisibility(View.VISIBLE);
            txtMsg2.startAnimation(tvMsg2Anim);
        } else if (animation == tvMsg2Anim) {
            layoutStamp.setVisibility(View.VISIBLE);
            layoutStamp.startAnimation(stampAnim);

            imgQuestionStamp.setVisibility(View.VISIBLE);
            imgQuestionStamp.startAnimation(stampHelpAnim);
        } else if (animation == stampAnim) {
            layoutPoint.setVisibility(View.VISIBLE);
            layoutPoint.startAnimation(pointAnim);

            imgQuestionPoint.setVisibility(View.VISIBLE);
            imgQuestionPoint.startAnimation(pointHelpAnim);
        } else if (animation == pointAnim) {
            btnNext.setVisibility(View.VISIBLE);
            btnNext.startAnimation(nextBtnAnim);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onDestroy() {
        // Leaves full screen before releasing the player, so its resources are freed as the
        // activity is destroyed.
        if (youtubePlayerView.isFullScreen())
            youtubePlayerView.exitFullScreen();

        if (youtubePlayerView != null) {
            youtubePlayerView.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, is handled as a back press and reported as
        // consumed.
        onBackPressed();
        return true;
    }

    // Going back is blocked when opened for an upgrade
    @Override
    public void onBackPressed() {

        // The match is case-insensitive, so "Upgrade" also blocks. A missing extra or any other
        // value lets the activity close.
        if (getIntent().getStringExtra("from") == null || !getIntent().getStringExtra("from").equalsIgnoreCase("upgrade")) {
            super.onBackPressed();
            btnNext.setVisibility(View.INVISIBLE);
            finishAfterTransition();
        }
    }

    @OnClick({R.id.layout_stamp, R.id.img_question_stamp, R.id.layout_point, R.id.img_question_point, R.id.btn_next})
    public void onClick(View view) {
        // The stamp layout maps to "2" and the point layout to "1". The question icons only open
        // an information sheet and leave the selection unchanged.
        switch (view.getId()) {
            case R.id.layout_stamp:
                selectLoyltySystem("2");
                SelectedSystemType = "2";
                break;
            case R.id.img_question_stamp:
                showBottomSheetDialog(getResources().getString(R.string.txt_stamp_system), getResources().getString(R.string.msg_stamp_system_detail));
                break;
            case R.id.layout_point:
                selectLoyltySystem("1");
                SelectedSystemType = "1";
                break;
            case R.id.img_question_point:
                showBottomSheetDialog(getResources().getString(R.string.txt_point_system), getResources().getString(R.string.msg_point_system_detail));
                break;
            case R.id.btn_next:
                // Because SelectedSystemType starts as "", tapping next before choosing shows the
                // validation dialog; the empty callback means closing it does nothing further.
                if (SelectedSystemType != null && !TextUtils.isEmpty(SelectedSystemType)) {
                    stampPointBasedProgram(SelectedSystemType);
                } else {
                    Config.showValidationDialog(getString(R.string.msg_please_choose_your_reward_system), getString(R.string.title_validation), LoyltySystemSelection.this, () -> {
                    });
                }

                break;
        }
    }

    /**
     * "1" highlights the point option and its tick and hides the stamp ones. Any other value,
     * including "2", does the reverse. The hidden views use GONE, so they take no space in the
     * layout.
     */
    public void selectLoyltySystem(String type) {
        if (type.equalsIgnoreCase("1")) {
            layoutStampSelect.setVisibility(View.GONE);
            layoutPointSelect.setVisibility(View.VISIBLE);
            imgCorrectStamp.setVisibility(View.GONE);
            imgCorrectPoint.setVisibility(View.VISIBLE);
        } else {
            layoutStampSelect.setVisibility(View.VISIBLE);
            layoutPointSelect.setVisibility(View.GONE);
            imgCorrectStamp.setVisibility(View.VISIBLE);
            imgCorrectPoint.setVisibility(View.GONE);
        }
    }

    /**
     * The picture is chosen by comparing the title with the two system names. A title that matches
     * neither leaves img_system with its layout image.
     */
    public void showBottomSheetDialog(String title, String detail) {
        View dialogView = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog_package_detail, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(dialogView);
        ImageView img_back = dialog.findViewById(R.id.img_back);
        ImageView img_system = dialog.findViewById(R.id.img_system);
        if (title.equalsIgnoreCase(getString(R.string.txt_stamp_system))) {
            img_system.setImageDrawable(getDrawable(R.drawable.img_stamp_system_big));
        } else if (title.equalsIgnoreCase(getString(R.string.txt_point_system))) {
            img_system.setImageDrawable(getDrawable(R.drawable.img_point_system_big));
        }
        TextView txt_title = dialog.findViewById(R.id.txt_title);
        TextView txt_detail = dialog.findViewById(R.id.txt_detail);
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);
        txt_title.setText(title);
        txt_detail.setText(detail);

        // Max Height of bottomsheet
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Setting the peek height to the full screen height in pixels, together with the expanded
        // state, makes the sheet open fully instead of stopping part way up.
        int peekHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        behavior.setPeekHeight(peekHeight);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        img_back.setOnClickListener(view -> dialog.dismiss());
        btn_ok.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Sends the chosen type to the server and, on success, stores it and opens the setup screen
     * for that type.
     */
    private void stampPointBasedProgram(String type) {
        String token = Config.getSharedPreferences(LoyltySystemSelection.this, "accessToken");
        if (token == null || TextUtils.isEmpty(token)) {
            token = "YOUR_DEFAULT_ACCESS_TOKEN";
        }

        // Without a connection no request is made, and showAlertForInternet shows the alert
        // instead.
        if (Config.isConnectedToInternet(LoyltySystemSelection.this)) {

            ProgressDialog pd = new ProgressDialog(LoyltySystemSelection.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            // The dialog cannot be cancelled, so the screen stays blocked until the request ends;
            // both callbacks dismiss it.
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The last argument is 1 when boolIsOpenedFromDashboard is false and 0 when it is
            // true. For example, a first-time setup that did not come from the dashboard sends 1.
            apiInterface.updateLoyaltySystemDetails(token, Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), type, !Config.getBooleanSharedPreferences(this, "boolIsOpenedFromDashboard") ? 1 : 0).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common commonResponse = response.body();

                    Log.e(TAG, "updateLoyaltySystemDetails: " + new Gson().toJson(commonResponse));
                    ActivityOptions.makeSceneTransitionAnimation(LoyltySystemSelection.this, btnNext, "registration_transitions");
                    // A null body shows a generic failure. Otherwise code 100 means success, 105
                    // logs the user out because the session expired, 201 opens the maintenance
                    // screen, and any other code shows the server's message.
                    if (response.body() != null) {
                        if (commonResponse.getCode() == 100) {

                            // The stored business type is cleared once the choice is saved, so the
                            // recommendation sentence is no longer built from it.
                            Config.removeSharedPreferences(LoyltySystemSelection.this, "businessType");
                            // The type only ever comes from onClick as "1" or "2", so exactly one
                            // branch runs. Both branches save LoyaltySystemType, open their
                            // configuration screen with "from" set to "home" and close this
                            // screen.
                            if (type.equals("1")) {

                                Config.saveSharedPreferences(LoyltySystemSelection.this, "LoyaltySystemType", "1");

                                Intent intent = new Intent(LoyltySystemSelection.this, PointSystemCofigActivity.class);
                                intent.putExtra("from", "home");
                                startActivity(intent);
                                finish();

                            } else if (type.equals("2")) {
                                Config.saveSharedPreferences(LoyltySystemSelection.this, "LoyaltySystemType", "2");

                                Intent intent = new Intent(LoyltySystemSelection.this, StampBasedSystemActivity.class);
                                intent.putExtra("from", "home");
                                startActivity(intent);
                                finish();

                            }

                        } else if (commonResponse.getCode() == 105) {
                            Config.LogOut(LoyltySystemSelection.this, getString(R.string.session_expired_please_login_again));
                        } else if (commonResponse.getCode() == 201) {
                            // This screen closes before the maintenance activity starts, and the
                            // server's maintenance message is passed to it.
                            finish();
                            Intent i = new Intent(LoyltySystemSelection.this, MaintananceActivity.class);
                            i.putExtra("message", commonResponse.getMaintainance_message());
                            i.putExtra("from", "maintainance");
                            startActivity(i);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), LoyltySystemSelection.this, commonResponse.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), LoyltySystemSelection.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Network or conversion errors reach this callback; the progress dialog is
                    // dismissed here too so the screen never stays blocked.
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), LoyltySystemSelection.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Nothing happens when the connection comes back; the user has to tap next again.
     */
    @Override
    protected void internetAvailable() {

    }
}
