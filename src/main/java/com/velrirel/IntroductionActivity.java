/*
 * Runs the app's introduction screen. It plays a chain of entrance animations, keeps the register
 * button shown or hidden from stored subscription settings, and opens login or email signup from
 * the buttons. Once Firebase returns a device token, the token is saved and posted to the server.
 * A success reply then sets up the YouTube player, the unread-notification badge and any app link
 * that carries an organisation code. That link can lead to registration, the main screen, or a
 * join-organisation request that ends at login. The `token` field must be set before either server
 * call, and both calls share the `pd` progress dialog. The location helpers store the device's
 * country name in preferences.
 */
package com.velrirel;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.velrirel.response.Common;
import com.velrirel.response.JoinOrganisationResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for its buttons and as the listener for each chained entrance
 * animation. In both roles it tells events apart by view id or by the identity of the Animation
 * instance.
 */
public class IntroductionActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {
    /**
     * Filled by ButterKnife.bind in onCreate, so these three fields are null before that call.
     */
    @BindView(R.id.ll_blue)
    LinearLayout llBlue;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.card_video)
    CardView cardVideo;
    /**
     * Toolbar parts are looked up by hand inside the toolbar layout rather than bound by
     * ButterKnife.
     */
    Toolbar toolbar;
    TextView txt_bedge;
    FrameLayout rel_notification;
    ImageView img_notification;
    /**
     * Unread count from the last successful device-token reply; it drives the badge text.
     */
    int NotificationCount;
    private Button startBtn, registerBtn;
    private TextView watchvideoBtn;

    int k = 0;

    YouTubePlayerView youTubePlayerView;
    String TAG = "IntroductionActivity";
    /**
     * Read from preferences in onCreate, then used when the player is ready and when handing off
     * to the fullscreen activity.
     */
    String videoId = "";
    private ProgressDialog pd;
    /**
     * Assigned only in the Firebase token listener. Both server calls send it, which is why the
     * device-token call is made from that listener.
     */
    private String token;
    String organizationCode;
    /**
     * Shared by several navigation paths; each one overwrites it just before starting its
     * activity.
     */
    private Intent intent;
    String notificationdate = "";
    String accessToken;
    private ImageView playVideoImg;
    /**
     * Sent as the device type in the join-organisation request; the device-token call passes its
     * own literal "0".
     */
    String deviceType = "0";
    String strCurrentCountryName = "";
    /**
     * Filled by getLocation as decimal strings, e.g. latitude 12.5 becomes "12.5".
     */
    private String lattitude = "";
    private String longitude = "";
    /**
     * Request code used when getLocation has to ask for fine location itself.
     */
    private static final int REQUEST_LOCATION = 1;
    LocationManager locationManager;
    private String[] appPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    String name;
    /**
     * Starts as "" but is overwritten from the "OrganisationIDIntro" preference during link
     * handling, where it may become null.
     */
    private String organisationID = "";
    private String notificationOpenDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        // Must follow setContentView so the bound fields resolve against the inflated layout;
        // startAnimation uses them right after.
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        txt_bedge = toolbar.findViewById(R.id.txt_bedge);
        rel_notification = toolbar.findViewById(R.id.rel_notification);
        rel_notification.setVisibility(View.VISIBLE);
        img_notification = toolbar.findViewById(R.id.img_notification);

        // The bell area opens the notification list, and the extra tells that screen it was opened
        // before login by device token.
        rel_notification.setOnClickListener(view -> {
            Intent openNotification = new Intent(IntroductionActivity.this, Notification.class);
            openNotification.putExtra("isFrom", "byDeviceToken");
            startActivity(openNotification);
        });

        // The getSupportActionBar calls below rely on this toolbar being the action bar. The
        // default title is hidden so only the custom toolbar_title text shows.
        setSupportActionBar(toolbar);
        toolbar_title.setText(getResources().getString(R.string.txt_reward_stamp_app));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        playVideoImg = findViewById(R.id.playVideoImg);
        watchvideoBtn = findViewById(R.id.watchvideoBtn);


        startBtn = findViewById(R.id.btnStart);
        registerBtn = findViewById(R.id.btnRegister);
        setOnClickListeners();
        // The video title and id come from preferences that earlier screens must have stored.
        String VideoTitle = Config.getSharedPreferences(IntroductionActivity.this, "videoIntroductionTitle");
        watchvideoBtn.setText(VideoTitle);


        youTubePlayerView = findViewById(R.id.youtube_player_view);
        videoId = Config.getSharedPreferences(IntroductionActivity.this, "videoIdIntroduction");


        // Get a new device token for notifications
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {

            // On failure `token` stays null and the server call is never made, so the player,
            // badge and app-link handling don't run at all.
            if (!task.isSuccessful()) {
                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                return;
            }

            token = task.getResult();


            Log.e(TAG, "device token: " + token);
            // The token is stored under "DeviceToken" before the server call, so it persists
            // whatever the call returns.
            Config.saveSharedPreferences(IntroductionActivity.this, "DeviceToken", token);
            getLogDeviceTokenBeforeLogin();

        });


        // Registers the player view as a lifecycle observer so the player library receives this
        // activity's lifecycle events.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // Fullscreen is never kept in place: the view leaves it at once and the same
                // videoId is passed to FullscreenVideoActivity instead.
                youTubePlayerView.exitFullScreen();
                Intent intent = new Intent(IntroductionActivity.this, FullscreenVideoActivity.class);
                intent.putExtra("videoId", videoId);
                startActivity(intent);
                Animatoo.animateZoom(IntroductionActivity.this);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
            }
        });


        // Any exception from the country lookup is only logged, so onCreate carries on without
        // "countryShortCode" being updated.
        try {
            Log.e(TAG, "CountryCode: " + Config.countryCode(IntroductionActivity.this));
            Config.saveSharedPreferences(IntroductionActivity.this, "countryShortCode", Config.countryCode(IntroductionActivity.this));
        } catch (Exception e) {
            Log.e("CountryCode", "ERROR: " + e.toString());
        }


        String AppVersionName = Config.getSharedPreferences(IntroductionActivity.this, "AppVersionName");
        String IsSubscriptionHidden = Config.getSharedPreferences(IntroductionActivity.this, "IsSubscriptionHiddenAndroid");
        String SubscriptionHiddenForTargetAppVersion = Config.getSharedPreferences(IntroductionActivity.this, "SubscriptionHiddenForTargetAppVersionAndroid");

        // The register button is hidden only when all three preferences are non-empty, the version
        // equals the target ignoring case, and the flag is "1". For example, "2.1"/"2.1" with "1"
        // gives GONE, while "2.1"/"2.0" gives VISIBLE. If the version or flag is empty, nothing
        // changes here. startAnimation then sets the button INVISIBLE anyway, so the repeated test
        // in onAnimationEnd decides what is finally shown.
        if (AppVersionName != null && !TextUtils.isEmpty(AppVersionName)) {
            if (IsSubscriptionHidden != null && !TextUtils.isEmpty(IsSubscriptionHidden)) {
                if (SubscriptionHiddenForTargetAppVersion != null && !TextUtils.isEmpty(SubscriptionHiddenForTargetAppVersion)) {
                    if (AppVersionName.equalsIgnoreCase(SubscriptionHiddenForTargetAppVersion) && IsSubscriptionHidden.equalsIgnoreCase("1")) {
                        // If this Condition is True then it means Subscription module Hidden
                        registerBtn.setVisibility(View.GONE);

                    } else {

                        registerBtn.setVisibility(View.VISIBLE);


                    }
                } else {

                    registerBtn.setVisibility(View.VISIBLE);

                }
            }
        }

        // Only the first step is started here; onAnimationEnd starts each following step.
        startAnimation();

    }

    /**
     * onAnimationEnd tells steps apart by reference to these instances. regBtnAnim gets no
     * listener, so the chain ends when it finishes.
     */
    Animation loginBtnAnim, regBtnAnim, llBlueAnim, notiAnim, ivAnim, tvAnim, cardVideoAnim;

    private void startAnimation() {

        // Every view in the chain starts hidden so that each one appears only when its own
        // animation begins.
        img_notification.setVisibility(View.INVISIBLE);
        ivVideo.setVisibility(View.INVISIBLE);
        watchvideoBtn.setVisibility(View.INVISIBLE);
        cardVideo.setVisibility(View.INVISIBLE);
        startBtn.setVisibility(View.INVISIBLE);
        registerBtn.setVisibility(View.INVISIBLE);

        llBlueAnim = AnimationUtils.loadAnimation(this,R.anim.slide);

        notiAnim = AnimationUtils.loadAnimation(this,R.anim.bell_anim);

        ivAnim = AnimationUtils.loadAnimation(this,R.anim.bounce_effect);

        tvAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_center);

        cardVideoAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);

        // These load the same resource as cardVideoAnim but are separate instances. The step
        // checks in onAnimationEnd compare references, so sharing one instance would make the
        // branches impossible to tell apart.
        loginBtnAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);
        regBtnAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);

        llBlueAnim.setAnimationListener(this);
        notiAnim.setAnimationListener(this);
        ivAnim.setAnimationListener(this);
        tvAnim.setAnimationListener(this);
        cardVideoAnim.setAnimationListener(this);
        loginBtnAnim.setAnimationListener(this);

        llBlue.startAnimation(llBlueAnim);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        if (animation == llBlueAnim){
            img_notification.setVisibility(View.VISIBLE);
            img_notification.startAnimation(notiAnim);

        }else if (animation == notiAnim){
            ivVideo.setVisibility(View.VISIBLE);
            ivVideo.startAnimation(ivAnim);

        }else if (animation == ivAnim){
            watchvideoBtn.setVisibility(View.VISIBLE);
            watchvideoBtn.startAnimation(tvAnim);

        }else if (animation == tvAnim){
            cardVideo.setVisibility(View.VISIBLE);
            cardVideo.startAnimation(cardVideoAnim);

        }else if(animation == cardVideoAnim){
            startBtn.setVisibility(View.VISIBLE);
            startBtn.startAnimation(loginBtnAnim);

        }else if (animation == loginBtnAnim){

            // Repeats the onCreate subscription test because startAnimation left the register
            // button INVISIBLE. When the version or flag preference is empty, neither branch runs
            // and the button stays INVISIBLE.
            String AppVersionName = Config.getSharedPreferences(IntroductionActivity.this, "AppVersionName");
            String IsSubscriptionHidden = Config.getSharedPreferences(IntroductionActivity.this, "IsSubscriptionHiddenAndroid");
            String SubscriptionHiddenForTargetAppVersion = Config.getSharedPreferences(IntroductionActivity.this, "SubscriptionHiddenForTargetAppVersionAndroid");

            if (AppVersionName != null && !TextUtils.isEmpty(AppVersionName)) {
                if (IsSubscriptionHidden != null && !TextUtils.isEmpty(IsSubscriptionHidden)) {
                    if (SubscriptionHiddenForTargetAppVersion != null && !TextUtils.isEmpty(SubscriptionHiddenForTargetAppVersion)) {
                        if (AppVersionName.equalsIgnoreCase(SubscriptionHiddenForTargetAppVersion) && IsSubscriptionHidden.equalsIgnoreCase("1")) {
                            // If this Condition is True then it means Subscription module Hidden
                            registerBtn.setVisibility(View.GONE);

                        } else {

                            registerBtn.setVisibility(View.VISIBLE);
                            registerBtn.startAnimation(regBtnAnim);

                        }
                    } else {

                        registerBtn.setVisibility(View.VISIBLE);
                        registerBtn.startAnimation(regBtnAnim);

                    }
                }
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * All three views share this activity as click listener, and onClick dispatches on view id.
     */
    private void setOnClickListeners() {
        startBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        playVideoImg.setOnClickListener(this);


    }


    @Override
    public void onDestroy() {
        // Leaves fullscreen before releasing the player when the screen is destroyed.
        if (youTubePlayerView.isFullScreen()) {
            youTubePlayerView.exitFullScreen();
        }
        if (youTubePlayerView != null) {
            youTubePlayerView.release();
        }
        super.onDestroy();
    }

    @Override
    protected void internetAvailable() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStart:

                // The scene transition pairs startBtn with a view named "login_transition" in
                // LoginActivity; the animation only matches if that screen uses the same
                // transition name.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(IntroductionActivity.this, startBtn, "login_transition");
                intent = new Intent(IntroductionActivity.this, LoginActivity.class);
                startActivity(intent, options.toBundle());

                break;
            case R.id.btnRegister:

                // Registration goes through LoadData, which opens EmailActivity.
                LoadData();

                break;
        }
    }


    /**
     * Called only from the Firebase token listener, once `token` is set. It posts the access
     * token, notification-open date, device token, a "0" and the stored device id.
     */
    private void getLogDeviceTokenBeforeLogin() {

        if (Config.isConnectedToInternet(IntroductionActivity.this)) {

            notificationdate = Config.getSharedPreferences(IntroductionActivity.this, "notificationOpenDate");
            // A missing date is normalised to "" so that neither the request nor the log line
            // carries null.
            if (notificationdate == null)
                notificationdate = "";

            accessToken = Config.getSharedPreferences(IntroductionActivity.this, "accessToken");

            if (accessToken == null || TextUtils.isEmpty(accessToken)) {
                // With no saved access token, as before login, a fixed default token string is
                // sent instead.
                accessToken = "DEFAULT_ACCESS_TOKEN_PLACEHOLDER";
            }

            // The dialog can't be cancelled, so the screen stays blocked until onResponse or
            // onFailure dismisses it.
            pd = new ProgressDialog(IntroductionActivity.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).logdevicetokenbeforelogin(accessToken, notificationdate, token, "0", Config.getSharedPreferences(IntroductionActivity.this, "deviceID"));
            String parameters = "notificationOpenDate: " + notificationdate + " ,token: " + token;
            Log.e(TAG, "logdevicetokenbeforelogin parameter: " + parameters);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // A screen destroyed meanwhile (turned or closed) has no window left for its dialogs.
                    if (isDestroyed()) return;
                    pd.dismiss();
                    // The body is null when the server reply can't be read into Common, which
                    // leads to the generic error dialog.
                    Common common = response.body();
                    Log.e("RESPONSE", "TYPE : " + new Gson().toJson(common));
                    if (common != null) {

                        // Code 100 saves the unread count, sets up the player and the badge, and
                        // then handles an app link.
                        if (common.getCode() == 100) {

                            Config.saveSharedPreferences(IntroductionActivity.this, "UnreadNotificationCount", String.valueOf(common.getUnReadNotificationCount()));

                            NotificationCount = common.getUnReadNotificationCount();
                            Log.e("COUNR_1", " Count " + NotificationCount);

                            // The player is set up only after this success reply. onReady loads
                            // videoId from 0 seconds and pauses at once, so the video is ready but
                            // doesn't play by itself.
                            youTubePlayerView.initialize(new YouTubePlayerInitListener() {

                                                             @Override
                                                             public void onInitSuccess(final YouTubePlayer initializedYouTubePlayer) {
                                                                 initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                                                                     @Override
                                                                     public void onReady() {
                                                                         initializedYouTubePlayer.loadVideo(videoId, 0);
                                                                         initializedYouTubePlayer.pause();

                                                                     }
                                                                 });
                                                             }
                                                         }, true
                            );


                            // Badge examples: 0 gives GONE, 7 shows "7", and 150 shows "99+".
                            if (NotificationCount > 0) {
                                txt_bedge.setVisibility(View.VISIBLE);
                                if (NotificationCount > 99) {
                                    txt_bedge.setText("99+");
                                } else {
                                    txt_bedge.setText(String.valueOf(NotificationCount));
                                }
                            } else {
                                txt_bedge.setVisibility(View.GONE);
                            }

                            // Handle an app link carrying an organisation code ("oc")
                            Intent intent = getIntent();
                            // Only an ACTION_VIEW intent with data is treated as an app link.
                            String action = intent.getAction();
                            Uri data = intent.getData();
                            Log.e("handleIntent", "" + action);

                            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                                Log.e("VALUE", "" + data);

                                // A link such as ...?oc=ABC gives "ABC"; without the parameter
                                // this is null.
                                organizationCode = data.getQueryParameter("oc");
                                Log.e("VALUE", "URL VAL -> " + organizationCode);

                                // Decision order: a non-empty stored "OrganisationIDIntro" goes to
                                // RegistrationActivity whatever the code. Otherwise, with a code
                                // present, "IsLogedIn" equal to "Yes" goes to MainActivityNew and
                                // finishes. An absent or different value sends a join request
                                // named "APP LINK". When the stored id is null, the else branch
                                // repeats the same code logic.
                                organisationID = Config.getSharedPreferences(IntroductionActivity.this, "OrganisationIDIntro");
                                if (organisationID != null) {
                                    if (!organisationID.equals("")) {
                                        // Qualified with IntroductionActivity.this because the
                                        // local `intent` from getIntent() shadows the field here.
                                        IntroductionActivity.this.intent = new Intent(IntroductionActivity.this, RegistrationActivity.class);
                                        startActivity(IntroductionActivity.this.intent);
                                        Animatoo.animateZoom(IntroductionActivity.this);
                                    } else {
                                        if (organizationCode != null) {
                                            if (Config.getSharedPreferences(IntroductionActivity.this, "IsLogedIn") != null) {
                                                if (!Config.getSharedPreferences(IntroductionActivity.this, "IsLogedIn").equals("Yes")) {
                                                    JoinOrganizationIntent(organizationCode, "APP LINK");
                                                } else {
                                                    Intent mainIntent = new Intent(IntroductionActivity.this, MainActivityNew.class);
                                                    startActivity(mainIntent);
                                                    Animatoo.animateZoom(IntroductionActivity.this);
                                                    finish();
                                                }
                                            } else {
                                                JoinOrganizationIntent(organizationCode, "APP LINK");
                                            }
                                        }
                                    }
                                } else {
                                    if (organizationCode != null) {
                                        if (Config.getSharedPreferences(IntroductionActivity.this, "IsLogedIn") != null) {
                                            if (!Config.getSharedPreferences(IntroductionActivity.this, "IsLogedIn").equals("Yes")) {
                                                JoinOrganizationIntent(organizationCode, "APP LINK");
                                            } else {
                                                Intent mainIntent = new Intent(IntroductionActivity.this, MainActivityNew.class);
                                                startActivity(mainIntent);
                                                Animatoo.animateZoom(IntroductionActivity.this);
                                                finish();
                                            }
                                        } else {
                                            JoinOrganizationIntent(organizationCode, "APP LINK");
                                        }
                                    }
                                }
                            }

                        } else if (common.getCode() == 109) {

                            // Code 109 closes this screen and opens the maintenance screen with
                            // the server's message.
                            finish();
                            Intent intent = new Intent(IntroductionActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", common.getMessage());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                            Animatoo.animateZoom(IntroductionActivity.this);

                        } else {
                            // Any other code shows the server's own message in a failure dialog.
                            Config.showDialog(getResources().getString(R.string.title_failed), IntroductionActivity.this, common.getMessage());
                        }


                    } else {

                        Config.showDialog(getResources().getString(R.string.title_failed), IntroductionActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // The same destroyed-screen guard applies; a transport failure shows the
                    // generic error message.
                    if (isDestroyed()) return;
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), IntroductionActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }

    }


    /**
     * Only called from the success path of the device-token reply, so `token` is already set. The
     * second argument is sent as the name field.
     */
    private void JoinOrganizationIntent(String organizationCode, String s) {
        if (Config.isConnectedToInternet(IntroductionActivity.this)) {
            pd = new ProgressDialog(IntroductionActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface retroApiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Applies the same access-token fallback as the device-token call.
            accessToken = Config.getSharedPreferences(IntroductionActivity.this, "accessToken");
            if (accessToken == null || TextUtils.isEmpty(accessToken)) {
                accessToken = "DEFAULT_ACCESS_TOKEN_PLACEHOLDER";
            }
            Call<JoinOrganisationResponse> call = retroApiInterface.joinOrganaisation(accessToken, organizationCode, s, Config.getSharedPreferences(IntroductionActivity.this, "deviceID"), token, deviceType);

            String parameters = "organisationCode:" + organizationCode + ",name:" + s + ",DeviceID:" + Config.getSharedPreferences(IntroductionActivity.this, "deviceID") + ",deviceToken:" + token + ",deviceType:" + deviceType;
            Log.e(TAG, "joinOrganaisation params: " + parameters);
            call.enqueue(new Callback<JoinOrganisationResponse>() {
                @Override
                public void onResponse(Call<JoinOrganisationResponse> call, Response<JoinOrganisationResponse> response) {
                    if (isDestroyed()) return;
                    pd.dismiss();
                    Log.e(TAG, " joinOrganaisation response: " + new Gson().toJson(response.body()));

                    JoinOrganisationResponse joinOrganisationResponse = response.body();
                    if (joinOrganisationResponse != null) {
                        // Success saves the organisation id and code as strings. It then opens
                        // login with flags that ask to clear the back stack, and finishes this
                        // screen.
                        if (joinOrganisationResponse.getSuccess() == 100) {
                            //successfully join new organisation
                            Config.saveSharedPreferences(IntroductionActivity.this, "OrganisationID", "" + joinOrganisationResponse.getOrganisationID());
                            Config.saveSharedPreferences(IntroductionActivity.this, "OrganisationCode", "" + joinOrganisationResponse.getOrganisationCode());

                            Intent intent = new Intent(IntroductionActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            Animatoo.animateZoom(IntroductionActivity.this);
                            finish();
                        } else if (joinOrganisationResponse.getSuccess() == 105) {
                            // Code 105 hands over to Config.LogOut with the session-expired
                            // message.
                            Config.LogOut(IntroductionActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (joinOrganisationResponse.getSuccess() == 109) {

                            // Code 109 finishes this screen and opens maintenance, the same as in
                            // the device-token reply.
                            finish();
                            Intent intent = new Intent(IntroductionActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", joinOrganisationResponse.getMessage());
                            intent.putExtra("from", "maintainance");
                            Animatoo.animateZoom(IntroductionActivity.this);
                            startActivity(intent);

                        } else {
                            // Other codes show the server's message, and a null body shows the
                            // generic one.
                            Config.showDialog(getResources().getString(R.string.title_failed), IntroductionActivity.this, joinOrganisationResponse.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), IntroductionActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<JoinOrganisationResponse> call, Throwable t) {
                    if (isDestroyed()) return;
                    pd.dismiss();
                    Log.e(TAG, "joinOrganaisation: " + t);
                    Config.showDialog(getResources().getString(R.string.title_failed), IntroductionActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }


    /**
     * Location is read only when both coarse and fine permissions are already granted. GPS must
     * also be on; if it is off, the settings prompt appears instead. Missing permissions are
     * requested through TedPermission, and PermissionListner carries on from there.
     */
    private void checkPermissions() {
        int permissionCoarseLocation = ContextCompat.checkSelfPermission(IntroductionActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        int permissionLocation = ContextCompat.checkSelfPermission(IntroductionActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionCoarseLocation == PackageManager.PERMISSION_GRANTED && permissionLocation == PackageManager.PERMISSION_GRANTED) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                buildAlertMessageNoGps();
            } else {
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    getLocation();
                }
            }

            // Logs the country code from Config after the location attempt, whatever its outcome.
            Log.e("LOCATION", " " + Config.countryCode(IntroductionActivity.this));
        } else {
            TedPermission.with(IntroductionActivity.this)
                    .setPermissionListener(PermissionListner)
                    .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .check();
        }
    }


    /**
     * A grant fetches the location at once. A denial clears "countryName" so later readers see an
     * empty value rather than an old country.
     */
    PermissionListener PermissionListner = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            getLocation();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            Config.saveSharedPreferences(IntroductionActivity.this, "countryName", "");
        }
    };

    private void getLocation() {
        // The permission check has to come before getLastKnownLocation. Only when both are missing
        // does it request fine location, using REQUEST_LOCATION.
        if (ActivityCompat.checkSelfPermission(IntroductionActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(IntroductionActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(IntroductionActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {

            // Providers are tried in order network, GPS, passive, and the first non-null fix is
            // used. For example, a null network fix with a GPS fix present uses GPS. If all three
            // are null, "countryName" is cleared.
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Location location1 = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location location2 = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (location != null) {
                double latti = location.getLatitude();
                double longi = location.getLongitude();
                lattitude = String.valueOf(latti);
                longitude = String.valueOf(longi);
                getAddress(latti, longi);
                return;
            } else if (location1 != null) {
                double latti = location1.getLatitude();
                double longi = location1.getLongitude();
                lattitude = String.valueOf(latti);
                longitude = String.valueOf(longi);
                getAddress(latti, longi);
                return;
            } else if (location2 != null) {
                double latti = location2.getLatitude();
                double longi = location2.getLongitude();
                lattitude = String.valueOf(latti);
                longitude = String.valueOf(longi);
                getAddress(latti, longi);
                return;
            } else {
                Config.saveSharedPreferences(IntroductionActivity.this, "countryName", "");
            }
        }
    }

    /**
     * The dialog can't be cancelled, so the user must pick. "yes" opens the system location
     * settings and "no" only closes it.
     */
    protected void buildAlertMessageNoGps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(IntroductionActivity.this);
        builder.setMessage("Please Turn ON your GPS Connection")
                .setCancelable(false)
                .setPositiveButton("yes", (dialog, id) -> {
                    dialog.dismiss();
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                })
                .setNegativeButton("no", (dialog, id) -> dialog.dismiss());
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Asks the Geocoder for at most one address, on the calling thread. The multi-line text is
     * built only for the log; just the country name is saved. No address, or an IOException,
     * stores "" instead.
     */
    public void getAddress(double lat, double lng) {

        Geocoder geocoder = new Geocoder(IntroductionActivity.this, Locale.getDefault());

        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);

            if (addresses != null && !addresses.isEmpty()) {
                Address returnAddress = addresses.get(0);
                if (returnAddress != null) {
                    String localityString = returnAddress.getAddressLine(0) + "\n" + returnAddress.getCountryName();
                    localityString = localityString + "\n" + returnAddress.getCountryCode();
                    localityString = localityString + "\n" + returnAddress.getAdminArea();
                    localityString = localityString + "\n" + returnAddress.getPostalCode();
                    localityString = localityString + "\n" + returnAddress.getSubAdminArea();
                    localityString = localityString + "\n" + returnAddress.getLocality();
                    localityString = localityString + "\n" + returnAddress.getSubThoroughfare();
                    Log.e("IGA", "Address" + localityString);
                    strCurrentCountryName = returnAddress.getCountryName();
                    Config.saveSharedPreferences(IntroductionActivity.this, "countryName", strCurrentCountryName);

                } else {
                    Config.saveSharedPreferences(IntroductionActivity.this, "countryName", "");
                }
            } else {
                Config.saveSharedPreferences(IntroductionActivity.this, "countryName", "");
            }

        } catch (IOException ippe) {
            Log.e("LOC_ERROR", "" + ippe.getMessage());
            Config.saveSharedPreferences(IntroductionActivity.this, "countryName", "");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommonConstant.ANDROID_11_PERMISSION_REQUEST) {
            Log.e("Permission", "back from setting android11");
            LoadData();
        } else if (requestCode == CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST){
            Log.e("Permission", "back from setting android");
            LoadData();
        }


    }

    /**
     * Always opens EmailActivity and keeps the intent in the shared `intent` field.
     */
    private void LoadData() {
        intent = new Intent(this, EmailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CommonConstant.ANDROID_SIMPLE_PERMISSION_REQUEST) {
            for (String per : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, per)) {
                    Log.e("Permission", "Deny");
                } else {
                    if (ActivityCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                        Log.e("Permission", "Never ask again");
                        Config.showConfirmationDialog(getResources().getString(R.string.require_permission_message), getResources().getString(R.string.permission_title), this, new Config.OkButtonClicklistner() {
                            @Override
                            public void OkButtonClick() {
                                Log.e("Permission", "goto setting permission");
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                // Uses the request code that onActivityResult maps to LoadData, so
                                // returning from settings continues to EmailActivity.
                                startActivityForResult(intent, CommonConstant.ANDROID_DEVICE_PERMISSION_REQUEST);
                            }
                        });
                        break;
                    } else {
                        Log.e("Permission", "Allowed");
                        LoadData();
                    }
                }
            }
        }
    }
}
