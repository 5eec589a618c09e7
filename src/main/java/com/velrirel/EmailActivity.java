/*
 * Runs an email entry screen that plays a chained entrance animation, checks the typed email, and
 * asks a Retrofit endpoint where that email stands in registration. It then routes to the screen
 * that matches the returned status code. The animation chain runs through onAnimationEnd: each
 * finished animation reveals and starts the next view, so the email field and Next button stay
 * invisible until the chain reaches them. The Google and Facebook buttons start their own sign-in
 * flows, and onActivityResult must forward results to both the Facebook CallbackManager and the
 * Google result handler. Server results are written into Config shared preferences.
 */
package com.velrirel;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.velrirel.response.Common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for its own buttons and as the listener for its own animations, so
 * onClick and onAnimationEnd both dispatch on which view or Animation instance was passed in.
 */
public class EmailActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {
    private Button nextBtn, btnGoogleLogin;

    private Intent intent;
    private EditText emailidEt;
    /**
     * Loaded in startAnimation. onAnimationEnd compares these by reference, so each must be a
     * distinct instance even where several load the same jump_up resource.
     */
    Animation nextBtnAnim, llBlueAnim, ivAnim, tvEnterEmailAnim, edtAnim;
    /**
     * Request code for the Google sign-in intent; onActivityResult sends only results carrying
     * this code to handleSignInResult.
     */
    private static final int RC_SIGN_IN = 1;

    private Button btnfacebook;
    private String GoogleName, GoogleEmail;
    Toolbar toolbar;
    /**
     * Set by the Next button's checks; only a true value lets the registration request run.
     */
    boolean isValid =false;
    ImageView imgLetter;
    /**
     * Filled by ButterKnife.bind in onCreate through EmailActivity_ViewBinding, so these fields
     * are null before that call.
     */
    @BindView(R.id.tv_enter_email_label)
    TextView tvEnterEmailLabel;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.ll_blue)
    LinearLayout llBlue;
    private GoogleSignInClient mGoogleSignInClient;
    // Facebook Login
    private CallbackManager callbackManager;
    TextView txtMsg;

    /**
     * @method onCreate
     * @description  On Create Method
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout; startAnimation later relies on ivMsg, tvEnterEmailLabel and llBlue being set.
        ButterKnife.bind(this);


        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText((getResources().getString(R.string.txt_reward_stamp_app)));
        // The title text is shown through the custom toolbar_title view, so the action bar's own
        // title is turned off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Print KeyHash for Facebook Login
        try {
            // Reads the app's signing certificates and logs a SHA digest of each one in Base64.
            // Flag 0 is Base64.DEFAULT, so the logged string ends with a line break.
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hash = new String(Base64.encode(md.digest(), 0));
                Log.e("In LoginActivity", "Hash Key: " + hash);
            }
        } catch (Exception e) {
            // The stack trace is written into a string that is then dropped; only the exception
            // message reaches the log.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            writer.toString();
            Log.e("In LoginActivity", "Excp : " + e.getMessage());
        }



        txtMsg = findViewById(R.id.txt_msg);
        imgLetter=findViewById(R.id.iv_msg);
        emailidEt = findViewById(R.id.emailidEt);
        nextBtn = findViewById(R.id.nextBtn);

        btnGoogleLogin = findViewById(R.id.btnGoogle);
        btnfacebook = findViewById(R.id.btnFacebook);
        // The activity itself handles all three buttons, and onClick tells them apart by view id.
        nextBtn.setOnClickListener(this);
        btnGoogleLogin.setOnClickListener(this);
        btnfacebook.setOnClickListener(this);


        // Default sign-in plus requestEmail, so the returned GoogleSignInAccount carries an email
        // address for handleSignInResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);


        // Facebook Login
        callbackManager = CallbackManager.Factory.create();

        // Runs last, so every view it hides and animates has already been found and bound.
        startAnimation();
    }

    /**
     * @method startAnimation
     * @description  Play Animation Method
     */
    private void startAnimation() {
        // Hides every view the chain reveals later; llBlue stays visible because its slide starts
        // the chain.
        nextBtn.setVisibility(View.INVISIBLE);
        ivMsg.setVisibility(View.INVISIBLE);
        tvEnterEmailLabel.setVisibility(View.INVISIBLE);
        emailidEt.setVisibility(View.INVISIBLE);

        llBlueAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide);
        ivAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_effect);
        tvEnterEmailAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);
        edtAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);
        nextBtnAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);

        // nextBtnAnim gets no listener because it is the last link, so nothing needs to follow it.
        llBlueAnim.setAnimationListener(this);
        ivAnim.setAnimationListener(this);
        tvEnterEmailAnim.setAnimationListener(this);
        edtAnim.setAnimationListener(this);

        // Play Animation
        llBlue.startAnimation(llBlueAnim);
    }

    /**
     * @method onAnimationEnd
     * @description  Animation End Method
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Chain order is llBlue slide, then ivMsg bounce, then label, then email field, then Next
        // button. Each view becomes visible just before its own animation, so it does not appear
        // early.
        if (animation == llBlueAnim) {
            ivMsg.setVisibility(View.VISIBLE);
            ivMsg.startAnimation(ivAnim);
        } else if (animation == ivAnim) {
            tvEnterEmailLabel.setVisibility(View.VISIBLE);
            tvEnterEmailLabel.startAnimation(tvEnterEmailAnim);
        } else if (animation == tvEnterEmailAnim) {
            emailidEt.setVisibility(View.VISIBLE);
            emailidEt.startAnimation(edtAnim);
        } else if (animation == edtAnim) {
            nextBtn.setVisibility(View.VISIBLE);
            nextBtn.startAnimation(nextBtnAnim);
        }
    }

    /**
     * Required by Animation.AnimationListener; only end events drive the chain, so start and
     * repeat do nothing.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * @method onClick
     * @description  On Click Method
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Facebook Login

            case R.id.btnFacebook:
                // Connectivity is checked before the Facebook dialog opens; with no connection,
                // only the Config alert shows.
                if (Config.isConnectedToInternet(this)){
                    callFacebookLogin();
                }else {
                    Config.showAlertForInternet(EmailActivity.this);
                }
                break;
            // Google Login
            case R.id.btnGoogle:
                if (Config.isConnectedToInternet(this)) {
                    // The result comes back through onActivityResult with RC_SIGN_IN.
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                }
                else {
                        Config.showAlertForInternet(EmailActivity.this);
                    }
                break;

            case R.id.nextBtn:

                // The blank check runs first, so the format check only sees non-blank input; for
                // example, input of only spaces trims to empty and shows "Please Enter Email".
                if(emailidEt.getText().toString().trim().equals("")){
                    isValid=false;
                    Config.showDialog(getResources().getString(R.string.title_validation), this, "Please Enter Email");
                }
                else if(!Config.emailValidator(emailidEt.getText().toString().trim())){
                    isValid=false;
                    Config.showDialog(getResources().getString(R.string.title_validation), this, "Please enter valid email.");
                }
                else {
                    isValid=true;
                }

                // The version name read here is sent with the registration request; the package
                // lookup runs on every Next press, whether or not the email passed.
                PackageInfo pInfo = null;
                try {
                    pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                int versionNumber = pInfo.versionCode;
                String vetsionName=pInfo.versionName;
                Log.e(TAG, "vetsionName: "+vetsionName+" versionNumber: "+versionNumber);
                if (isValid) {
                    // The trimmed email is saved under EmailId before the connectivity check, so
                    // it is stored even when no request is sent.
                    Config.saveSharedPreferences(this, "EmailId", emailidEt.getText().toString().trim());
                    if (Config.isConnectedToInternet(this)) {
                        // The dialog cannot be cancelled, which blocks the screen while the
                        // request is pending; both callbacks dismiss it first.
                        final ProgressDialog pd = new ProgressDialog(this);
                        pd.setMessage(getResources().getString(R.string.txt_loading));
                        pd.setCancelable(false);
                        pd.show();

                        RetroApiInterface api = RetroApiClient.getClient().create(RetroApiInterface.class);
                        // Sends a fixed token string, the trimmed email, a literal "0", the stored
                        // device token and device ID, the version name and the stored partner
                        // code.
                        Call<Common> call = api.chackEmailRegistration("YOUR_API_TOKEN", emailidEt.getText().toString().trim(),
                                "0", Config.getSharedPreferences(this, "DeviceToken"), Config.getSharedPreferences(this, "deviceID"),vetsionName, Config.getSharedPreferences(this, "DynamicLinkPartnerCode"));

                        // enqueue runs the call asynchronously, and Retrofit on Android delivers
                        // the callbacks on the main thread, so they can touch views and dialogs
                        // directly.
                        call.enqueue(new Callback<Common>() {
                            @Override
                            public void onResponse(Call<Common> call, Response<Common> response) {

                                pd.dismiss();
                                // body is null for a non-2xx response or an empty body; both cases
                                // fall through to the generic failure dialog.
                                Common common = response.body();

                                Log.e("Response:  ", "Check Email: " + (common == null ? "null" : "code " + common.getCode()));
                                // Shared-element options keyed on the Next button; only the status
                                // 1 route passes them to startActivity.
                                Bundle options = ActivityOptions.makeSceneTransitionAnimation(EmailActivity.this, nextBtn, "registration_transitions").toBundle();
                                if (response.body() != null) {
                                    // Code 100 is success and routes by registration status; 105
                                    // logs the user out, 201 opens the maintenance screen, and any
                                    // other code shows the server's message as a failure.
                                    if (common.getCode() == 100) {

                                        // The partner code is cleared once a check succeeds, so
                                        // later requests send an empty partner code unless it is
                                        // saved again.
                                        Config.saveSharedPreferences(EmailActivity.this, "DynamicLinkPartnerCode", "");
                                        Config.saveSharedPreferences(EmailActivity.this, "OrganisationCode", common.getOrganisationNumber());
                                        Config.saveSharedPreferences(EmailActivity.this, "UserId", String.valueOf(common.getUserID()));
                                        Config.saveSharedPreferences(EmailActivity.this, "accessToken", common.getAccess_token());
                                        Config.saveSharedPreferences(EmailActivity.this, "CountryID", String.valueOf(common.getCountryID()));
                                        Config.saveSharedPreferences(EmailActivity.this, "RecommendedLoyaltySystem", String.valueOf(common.getRecommendedLoyaltySystem()));
                                        Config.saveSharedPreferences(EmailActivity.this, "BrandName", String.valueOf(common.getBrandName()));
                                        Config.saveSharedPreferences(EmailActivity.this, "businessType", common.getBusinessType());
                                        Config.saveSharedPreferences(EmailActivity.this, "OrganisationID", "" + common.getOrganisationID());
                                        // Same organisation ID as the line above, stored under a
                                        // second key.
                                        Config.saveSharedPreferences(EmailActivity.this, "OrganisationIDIntro", "" + common.getOrganisationID());
                                        Config.saveSharedPreferences(EmailActivity.this, "LoyaltySystemType", "" + common.getLoyaltySystemType());
                                        Config.saveSharedPreferences(EmailActivity.this, "RegistrationStatusCode", "" + common.getRegistrationStatusCode());
                                        Config.saveSharedPreferences(EmailActivity.this, "Email", emailidEt.getText().toString().trim());

                                        // The null check guards unboxing of the status. Any status
                                        // below 8 (for example 3) resets the dashboard flag and
                                        // coupon flag and sets IsAdmin to 1; status 8 leaves them
                                        // unchanged.
                                        if (common.getRegistrationStatusCode() != null && common.getRegistrationStatusCode() < 8) {
                                            Config.saveBooleanSharedPreferences(EmailActivity.this, "boolIsOpenedFromDashboard", false);
                                            Config.saveSharedPreferences(EmailActivity.this, "IsCupanCodeAvailable", "0");


                                            Config.saveSharedPreferences(EmailActivity.this, "IsAdmin", "1");
                                        }


                                        // Registration Steps..
                                        // 0   Email already registered: show message
                                        // 1   Confirm Email: go to ConfirmEmailActivity
                                        // 2   Registration: go to RegistrationActivity
                                        // 3   Brand: go to BrandConfirmationActivity
                                        // 4   LoyaltySystem selection
                                        // 5   Loyalty(Reward) System Config
                                        // 6   Introduce: go to RegNewThankYouActivity
                                        // 8   Admin Login

                                        if (common.getRegistrationStatusCode() != null)
                                        switch (common.getRegistrationStatusCode()) {

                                            case 0:
                                                // On register email
                                                Config.showDialog(getResources().getString(R.string.title_success), EmailActivity.this, common.getMessage());
                                                break;

                                            case 1:
                                                // On unconfirmend email
                                                intent = new Intent(EmailActivity.this, ConfirmEmailActivity.class);
                                                // Only this route passes the transition options, so
                                                // the Next button is animated as a shared element
                                                // named registration_transitions.
                                                startActivity(intent, options);
                                                break;
                                            // Statuses 2 to 6 start the next screen without
                                            // finishing this one, so going back returns here.
                                            case 2:

                                                // On AddUpdateBasicInfo
                                                intent = new Intent(EmailActivity.this, RegistrationActivity.class);
                                                startActivity(intent);
                                                break;
                                            case 3:
                                                // On confirm Brand
                                                intent = new Intent(EmailActivity.this, BrandConfirmationActivity.class);
                                                startActivity(intent);
                                                break;
                                            case 4:

                                                // On Select LoyaltySystem
                                                intent = new Intent(EmailActivity.this, LoyltySystemSelection.class);
                                                intent.putExtra("from", "home");
                                                startActivity(intent);
                                                break;
                                            case 5:
                                                // On (Rewards) System Config
                                                //Open Loyalty System
                                                if (common.getLoyaltySystemType() == 1)
                                                    intent = new Intent(EmailActivity.this, PointSystemCofigActivity.class); //1: Points Based loyalty system
                                                else
                                                    intent = new Intent(EmailActivity.this, StampBasedSystemActivity.class); //2: Stamp Based loyalty system
                                                intent.putExtra("from", "home");
                                                startActivity(intent);
                                                break;
                                            case 6:
                                                // On Introduce
                                                intent = new Intent(EmailActivity.this, RegNewThankYouActivity.class);
                                                startActivity(intent);
                                                break;

                                            // Status 7, and any value above 8, matches no case, so
                                            // no screen opens and only the preferences saved above
                                            // take effect.
                                            case 8:
                                                intent = new Intent(EmailActivity.this, LoginActivity.class);
                                                // NEW_TASK together with CLEAR_TASK clears the task
                                                // so LoginActivity starts as its only activity;
                                                // finish also ends this one.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                                break;
                                        }
                                    } else if (common.getCode() == 105) {
                                        // Config.LogOut is given the session-expired message.
                                        Config.LogOut(EmailActivity.this, "Your session has been expired. Please Login again to continue");
                                    } else if (common.getCode() == 201) {
                                        // This activity finishes before the maintenance screen
                                        // starts, so going back from that screen does not return
                                        // here.
                                        finish();
                                        Intent intent = new Intent(EmailActivity.this, MaintananceActivity.class);
                                        intent.putExtra("message", common.getMaintainance_message());
                                        intent.putExtra("from", "maintainance");
                                        startActivity(intent);
                                    } else
                                        Config.showDialog(getResources().getString(R.string.title_failed), EmailActivity.this, common.getMessage());

                                } else {
                                    Config.showDialog(getResources().getString(R.string.title_failed), EmailActivity.this, "Oops!! Something went wrong, please try again...");
                                }
                            }

                            @Override
                            public void onFailure(Call<Common> call, Throwable t) {
                                // Reached on a network or conversion failure; the progress dialog
                                // is dismissed before the generic message shows.
                                pd.dismiss();
                                Config.showDialog(getResources().getString(R.string.title_failed), EmailActivity.this, "Oops!! Something went wrong, please try again...");
                            }
                        });
                    } else {
                        // Uses the inherited no-argument alert, not the Config alert that the
                        // sign-in buttons call.
                        showAlertForInternet();
                    }
                }
                break;
        }
    }

    /**
     * Opens Config's Facebook dialog; login starts only when the user presses the dialog's
     * LoginButton, and only after a second connectivity check.
     */
    private void callFacebookLogin(){
        Config.facebookLoginDialog(this, new Config.fbButtonClicklistner() {
            @Override
            public void FbButtonClick(LoginButton fbButton) {
                if (Config.isConnectedToInternet(EmailActivity.this)) {
                    fbButton.setPermissions(Arrays.asList("email", "public_profile"));
                    // Starts login with email and public_profile read permissions and then
                    // registers the callback; the result arrives later through callbackManager in
                    // onActivityResult.
                    LoginManager.getInstance().logInWithReadPermissions(EmailActivity.this, Arrays.asList("email", "public_profile"));
                    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(final LoginResult loginResult) {

                            // After a successful login, a Graph "me" request uses the new access
                            // token to fetch the profile.
                            GraphRequest request = GraphRequest.newMeRequest(
                                    loginResult.getAccessToken(),
                                    new GraphRequest.GraphJSONObjectCallback() {
                                        @Override
                                        public void onCompleted(
                                                JSONObject object,
                                                GraphResponse response) {
                                            // Name and email must both be present. When they are,
                                            // they are only logged; otherwise a failure dialog
                                            // shows.
                                            if (object.has("name") && object.has("email")) {
                                                try {
                                                    Log.e("In HandleSignIn", "Account -> Name : " + object.getString("name") + ", Email : " + object.getString("email"));
                                                } catch (JSONException e) {
                                                    StringWriter writer = new StringWriter();
                                                    e.printStackTrace(new PrintWriter(writer));
                                                    writer.toString();
                                                }
                                            } else {
                                                Config.showDialog(getResources().getString(R.string.title_failed), EmailActivity.this, "Oops!! Something went wrong, please try again...");
                                            }

                                        }
                                    });


                            Bundle parameters = new Bundle();
                            // The requested fields are set before executeAsync, and onCompleted
                            // runs when the response arrives.
                            parameters.putString("fields", "id,name,email,gender,birthday");
                            request.setParameters(parameters);
                            request.executeAsync();

                        }

                        @Override
                        public void onCancel() {

                            // Cancel and error both show the same generic failure dialog.
                            Config.showDialog(getResources().getString(R.string.title_failed), EmailActivity.this, "Oops!! Something went wrong, please try again...");

                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Config.showDialog(getResources().getString(R.string.title_failed), EmailActivity.this, "Oops!! Something went wrong, please try again...");
                        }
                    });
                }
            }
        });
    }

    /**
     * Required by BaseActivity; does nothing here.
     */
    @Override
    protected void internetAvailable() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result goes to the Facebook CallbackManager first, which ignores request codes it
        // does not handle; only RC_SIGN_IN then reaches the Google handler.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult(ApiException.class) rethrows a sign-in failure as ApiException, so the
            // lines after it run only when an account was returned.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Signed in successfully
            Log.e("In HandleSignIn", "Account -> Name : " + account.getDisplayName() + ", Email : " + account.getEmail());
            GoogleName=account.getDisplayName();
            GoogleEmail=account.getEmail();

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("TAG", "signInResult:failed code=" + e.getStatusCode());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar's up arrow, is treated as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling; finishAfterTransition plays any scene transition
        // in reverse as the activity finishes.
        finishAfterTransition();
    }


}
