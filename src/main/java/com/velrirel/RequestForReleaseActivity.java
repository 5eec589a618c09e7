/*
 * Runs the request-for-release screen. On open, getMyApp asks the server for the current state and
 * shows either a read-only detail panel or an edit form with a submit button. Submitting a
 * non-empty description sends it through saveMyApp, and a success dialog then closes the screen.
 * Both calls send the access token, organisation id and user id from shared preferences, and both
 * route result codes the same way to logout, the package restriction screen or a failure dialog.
 * The footer text turns two fixed character ranges of a string resource into tappable dial and
 * email links. Only the load call and its dialog are kept in fields, so that onDestroy can cancel
 * them.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestForReleaseActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields through the generated binding class, which
     * assigns them directly. They are therefore package-visible, and they are null before bind
     * runs.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_edit)
    LinearLayout llEdit;

    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    @BindView(R.id.edt_description)
    EditText edtDescription;

    @BindView(R.id.til_description)
    TextInputLayout tilDescription;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.txt_query)
    TextView txtQuery;

    MenuItem editOption;
    String TAG = "RequestForReleaseActivity";
    /**
     * Set only by getMyApp, so that onDestroy can cancel the load. The submit call made in
     * saveMyApp is not stored anywhere.
     */
    private Call<Common> getMyAppCall;
    /**
     * The load's progress dialog, kept so that onDestroy can dismiss it if it is still showing.
     */
    private ProgressDialog getMyAppDialog;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requsest_for_release);

        // Binding must follow setContentView, because the views are looked up in the window; every
        // @BindView field stays null until this runs.
        ButterKnife.bind(this);

        Config.showGradientStatusBar(this);

        // The title is a TextView inside the toolbar layout. The built-in action bar title is
        // switched off below so that only this one shows.
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.request_for_release);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The load starts before the listeners are attached. Its result arrives later and then
        // decides which panel is visible.
        getMyApp();

        edtDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Swaps the hint between the field and its TextInputLayout. Empty text shows the
                // prompt inside the field with no floating label; any text clears that prompt and
                // shows the floating label instead.
                if (TextUtils.isEmpty(edtDescription.getText())) {
                    edtDescription.setHint(getString(R.string.enter_request_for_release));
                    tilDescription.setHint("");
                } else {
                    edtDescription.setHint("");
                    tilDescription.setHint(getString(R.string.request_for_release));
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String description = edtDescription.getText().toString();


                if (description != null) {
                    // An empty description shows a validation dialog and sends nothing.
                    // Whitespace-only text is not empty for TextUtils.isEmpty, so it is sent as it
                    // is.
                    if (TextUtils.isEmpty(description)) {
                        String strTitle = getResources().getString(R.string.validation_error);
                        Config.showDialog(strTitle, RequestForReleaseActivity.this, getResources().getString(R.string.please_enter_request_for_release_note));

                    } else {
                        saveMyApp(description);
                    }
                }

            }
        });

        txtQuery.setText(getResources().getString(R.string.for_any_further_queries));
        final String mobileNumber;
        final String mailId;

        // The phone number and email address are cut from the resource at fixed character offsets,
        // with the end index exclusive. 58 to 74 gives 16 characters and 90 to 116 gives 26. The
        // string must be at least 116 characters long or substring throws, and these offsets must
        // match the span ranges set below.
        String query = getResources().getString(R.string.for_any_further_queries);
        mobileNumber = query.substring(58, 74);
        mailId = query.substring(90, 116);


        // The spannable wraps the same text, so the span offsets line up exactly with the
        // substrings taken above.
        SpannableString ss = new SpannableString(query);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves the user to
                // place the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mobileNumber));
                startActivity(intent);
                Log.e(TAG, "saveMyApp: 1 mobno: " + mobileNumber);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link colour from the superclass and forces an underline.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.e(TAG, "saveMyApp: 2 mobno: " + mailId);
                // The address goes in EXTRA_EMAIL as a one-element array. The type is set twice,
                // and the later message/rfc822 is the one the chooser uses.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");

                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mailId});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

                emailIntent.setType("message/rfc822");
                try {
                    startActivity(Intent.createChooser(emailIntent,
                            "Send email using..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    // When no app can handle the intent, the user gets a short toast instead of a
                    // crash.
                    Toast.makeText(RequestForReleaseActivity.this,
                            "No email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // Span ranges equal the substring offsets, so tapping the number dials exactly the
        // extracted text. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
        // link.
        ss.setSpan(clickableSpan, 58, 74,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(clickableSpan1, 90, 116,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtQuery.setText(ss);
        // Without LinkMovementMethod the spans would draw as links but taps would never reach
        // their onClick.
        txtQuery.setMovementMethod(LinkMovementMethod.getInstance());
        txtQuery.setHighlightColor(Color.blue(1));
    }


    /**
     * Sends the description together with the stored credentials. With no connectivity it only
     * shows the internet alert. The progress dialog cannot be cancelled, so the screen stays
     * blocked until a callback dismisses it.
     */
    private void saveMyApp(String descriotion) {
        if (Config.isConnectedToInternet(RequestForReleaseActivity.this)) {
            final ProgressDialog pd = new ProgressDialog(RequestForReleaseActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            new RetroApiClient();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The preference keys accessToken, OrganisationID and UserId must match the ones
            // written at login. They are passed in this order, followed by the description.
            Call<Common> call = apiService.saveMyappReleaseRequest(Config.getSharedPreferences(RequestForReleaseActivity.this, "accessToken"), Config.getSharedPreferences(RequestForReleaseActivity.this, "OrganisationID"), Config.getSharedPreferences(RequestForReleaseActivity.this, "UserId"), descriotion);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, final Response<Common> response) {
                    // Every outcome dismisses the progress dialog first, before any result dialog
                    // is shown.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }

                    Common data = response.body();

                    Log.e(TAG, "saveMyApp: " + new Gson().toJson(response.body()));

                    if (data != null) {
                        // Code 100 shows the server message as a success dialog whose callback
                        // calls onBackPressed and closes the screen. Codes 801 and 105 both log
                        // out, the first with the server message and the second with a fixed
                        // session-expired text. Code 301 opens the package restriction screen. Any
                        // other code shows the server message as a failure.
                        if (data.getCode() == 100) {
                            Config.showValidationDialog(data.getMessage(), getResources().getString(R.string.title_success), RequestForReleaseActivity.this,
                                    () -> RequestForReleaseActivity.this.onBackPressed());

                        } else if (data.getCode() == 801) {
                            Config.LogOut(RequestForReleaseActivity.this, data.getMessage());
                        } else if (data.getCode() == 301) {
                            Config.intentToPackageRestriction(RequestForReleaseActivity.this);
                        } else if (data.getCode() == 105) {
                            Config.LogOut(RequestForReleaseActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), RequestForReleaseActivity.this, data.getMessage());
                        }
                    } else {
                        // A null body, which Retrofit returns for non-2xx responses or an empty
                        // reply, shows a generic failure text.
                        Config.showDialog(getResources().getString(R.string.title_failed), RequestForReleaseActivity.this, "Oops!! Something went wrong, please try again...");
                    }

                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Transport or conversion failures show the same generic text, under the
                    // validation title.
                    Config.showDialog(getResources().getString(R.string.title_validation), RequestForReleaseActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Overrides BaseActivity's hook with an empty body, so nothing runs on this screen when it is
     * called.
     */
    @Override
    protected void internetAvailable() {

    }

    /**
     * Loads the current release-request state with the same credentials as saveMyApp, and shows
     * the internet alert instead when offline.
     */
    private void getMyApp() {

        if (Config.isConnectedToInternet(RequestForReleaseActivity.this)) {
            final ProgressDialog pd = new ProgressDialog(RequestForReleaseActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            new RetroApiClient();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.getMyappReleaseRequest(Config.getSharedPreferences(RequestForReleaseActivity.this, "accessToken"), Config.getSharedPreferences(RequestForReleaseActivity.this, "OrganisationID"), Config.getSharedPreferences(RequestForReleaseActivity.this, "UserId"));
            // Both objects are kept so that onDestroy can cancel the request and close the dialog.
            getMyAppDialog = pd;
            getMyAppCall = call;
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, final Response<Common> response) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }

                    Common data = response.body();

                    Log.e(TAG, "saveMyApp: " + new Gson().toJson(response.body()));

                    if (data != null) {
                        if (data.getCode() == 100) {

                            // When getIsActive returns 1, the detail panel is shown and the form
                            // and button are hidden. Any other value shows the form with the
                            // prompt inside the field and no floating label, matching the
                            // watcher's empty-text state.
                            if (data.getIsActive() == 1) {
                                llDetail.setVisibility(View.VISIBLE);
                                llEdit.setVisibility(View.GONE);
                                btnSubmit.setVisibility(View.GONE);
                            } else {
                                llDetail.setVisibility(View.GONE);
                                llEdit.setVisibility(View.VISIBLE);
                                btnSubmit.setVisibility(View.VISIBLE);
                                edtDescription.setHint(getString(R.string.enter_request_for_release));
                                tilDescription.setHint("");
                            }

                        } else if (data.getCode() == 801) {
                            Config.LogOut(RequestForReleaseActivity.this, data.getMessage());
                        } else if (data.getCode() == 301) {
                            Config.intentToPackageRestriction(RequestForReleaseActivity.this);
                        } else if (data.getCode() == 105) {
                            Config.LogOut(RequestForReleaseActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), RequestForReleaseActivity.this, data.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), RequestForReleaseActivity.this, "Oops!! Something went wrong, please try again...");
                    }

                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // onDestroy cancels this call, and Retrofit reports a cancellation here.
                    // Returning early avoids opening a dialog on an activity that is being
                    // destroyed.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Config.showDialog(getResources().getString(R.string.title_validation), RequestForReleaseActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }


    /**
     * Home is the up arrow enabled in onCreate and acts as back; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The call is cancelled and the dialog closed before the superclass is destroyed, so no
     * callback or dialog outlives the activity window.
     */
    @Override
    protected void onDestroy() {
        if (getMyAppCall != null) {
            getMyAppCall.cancel();
        }
        if (getMyAppDialog != null && getMyAppDialog.isShowing()) {
            getMyAppDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Only delegates to the superclass. It is the method the success dialog's callback calls to
     * leave the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
