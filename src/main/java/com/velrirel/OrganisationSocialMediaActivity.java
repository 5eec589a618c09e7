/*
 * Loads and edits seven links (Facebook, YouTube, LinkedIn, Twitter, Pinterest, Instagram,
 * website) for the organisation whose id is in shared preferences. onCreate binds the views, sets
 * up the toolbar and the hint behaviour, then fetches the saved links. A successful fetch fills
 * the non-empty fields and labels the save button Update or Save. A save tap, debounced to 700 ms,
 * reads the trimmed fields; if at least one is non-empty and the device is online, it posts all
 * seven. Both requests share the pd dialog and map response codes the same way: 100 success, 801
 * and 105 log out, 301 package restriction, any other code shows the server's message.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Model.OrganisationSocialMediaLinksModel;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrganisationSocialMediaActivity extends BaseActivity {
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.edt_facebook)
    EditText edtFacebook;
    @BindView(R.id.edt_youtube)
    EditText edtYoutube;
    @BindView(R.id.edt_linkedin)
    EditText edtLinkedin;
    @BindView(R.id.edt_twitter)
    EditText edtTwitter;
    @BindView(R.id.edt_pinterest)
    EditText edtPinterest;
    @BindView(R.id.edt_instagram)
    EditText edtInstagram;
    @BindView(R.id.edt_website)
    EditText edtWebsite;
    @BindView(R.id.til_facebook)
    TextInputLayout tilFacebook;
    @BindView(R.id.til_youtube)
    TextInputLayout tilYoutube;
    @BindView(R.id.til_linkedin)
    TextInputLayout tilLinkedin;
    @BindView(R.id.til_twitter)
    TextInputLayout tilTwitter;
    @BindView(R.id.til_pinterest)
    TextInputLayout tilPinterest;
    @BindView(R.id.til_instagram)
    TextInputLayout tilInstagram;
    @BindView(R.id.til_website)
    TextInputLayout tilWebsite;
    /**
     * Progress dialog for whichever request is in flight. It is recreated on each request and
     * dismissed in both onResponse and onFailure.
     */
    ProgressDialog pd;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Elapsed-realtime milliseconds of the last accepted save tap. It starts at 0 and is updated
     * only when a tap is accepted.
     */
    private long lastClickTime = 0;
    String title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orgnisation_social_media);
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        TextView titleTextView = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The title goes into the custom toolbar_title view, and the built-in action bar title is
        // switched off so it does not appear as well.
        titleTextView.setText(getResources().getString(R.string.social_media));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The Up arrow reaches onOptionsItemSelected, which goes back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Watchers and hints are in place before the fetch, so the setText calls in its response
        // fire the watchers and move each filled field's label onto its TextInputLayout.
        setTextChangeListeners();

        getOrganisationSocialMedia();
    }

    private String[] appPermissions = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };


    @Override
    protected void internetAvailable() {

    }

    /**
     * Each EditText gets its own watcher that remembers which field it watches. Each layout hint
     * is then emptied and the prompt placed on the EditText itself, so an empty field shows its
     * prompt inside the box instead of as a floating label.
     */
    private void setTextChangeListeners() {
        edtFacebook.addTextChangedListener(new GenericTextWatcher(edtFacebook));

        edtYoutube.addTextChangedListener(new GenericTextWatcher(edtYoutube));

        edtTwitter.addTextChangedListener(new GenericTextWatcher(edtTwitter));

        edtLinkedin.addTextChangedListener(new GenericTextWatcher(edtLinkedin));

        edtPinterest.addTextChangedListener(new GenericTextWatcher(edtPinterest));

        edtInstagram.addTextChangedListener(new GenericTextWatcher(edtInstagram));

        edtWebsite.addTextChangedListener(new GenericTextWatcher(edtWebsite));

        tilFacebook.setHint("");
        edtFacebook.setHint(R.string.txt_enter_facebook_link);

        tilYoutube.setHint("");
        edtYoutube.setHint(R.string.txt_enter_youtube_link);

        tilLinkedin.setHint("");
        edtLinkedin.setHint(R.string.txt_enter_linked_link);

        tilTwitter.setHint("");
        edtTwitter.setHint(R.string.txt_enter_twitter_link);

        tilPinterest.setHint("");
        edtPinterest.setHint(R.string.txt_enter_pintrest_link);

        tilInstagram.setHint("");
        edtInstagram.setHint(R.string.txt_enter_instagram_link);

        tilWebsite.setHint("");
        edtWebsite.setHint(R.string.txt_enter_website_link);

    }

    /**
     * Any menu item, the Up arrow included, acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @OnClick({R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Example: a tap at 10,000 ms is accepted; a tap at 10,500 ms gives 500 < 700 and
                // is ignored without moving lastClickTime; a tap at 10,750 ms gives 750 and is
                // accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                setOrganisationSocialMedia();
                break;

        }
    }


    /**
     * Field text is trimmed, so a field holding only spaces counts as empty. All seven values are
     * sent even when some are empty strings.
     */
    private void setOrganisationSocialMedia() {
        String facebook = edtFacebook.getText().toString().trim();
        String youtube = edtYoutube.getText().toString().trim();
        String linkedin = edtLinkedin.getText().toString().trim();
        String twitter = edtTwitter.getText().toString().trim();
        String pinterest = edtPinterest.getText().toString().trim();
        String instagram = edtInstagram.getText().toString().trim();
        String website = edtWebsite.getText().toString().trim();


        // Saving needs at least one non-empty link; if all are empty, a validation dialog is shown
        // and no request is made.
        if ((facebook != null && !TextUtils.isEmpty(facebook)) ||
                (youtube != null && !TextUtils.isEmpty(youtube)) ||
                (linkedin != null && !TextUtils.isEmpty(linkedin)) ||
                (twitter != null && !TextUtils.isEmpty(twitter)) ||
                (pinterest != null && !TextUtils.isEmpty(pinterest)) ||
                (instagram != null && !TextUtils.isEmpty(instagram)) ||
                (website != null && !TextUtils.isEmpty(website))) {
            if (Config.isConnectedToInternet(this)) {
                // Made non-cancelable so the user cannot dismiss the dialog before the callback
                // dismisses it.
                pd = new ProgressDialog(this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                pd.show();
                pd.setCancelable(false);

                new RetroApiClient();
                RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
                // The access token, organisation id and user id come from shared preferences and
                // go with the seven links in one call.
                Call<Common> call = apiInterface.saveOrganisationSocialMedia(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"),
                        Config.getSharedPreferences(this, "UserId"), facebook, youtube, linkedin, twitter, pinterest, instagram, website);

                // Retrofit on Android runs these callbacks on the main thread, which is why they
                // can show dialogs and finish the screen directly.
                call.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        // Dismissed before any branch, so the dialog closes whatever the outcome.
                        pd.dismiss();
                        // A null body (an error status or an empty body) falls through to the
                        // generic failure dialog below.
                        Common common = response.body();
                        Log.e(TAG, "organisationSocialMedia: " + new Gson().toJson(response.body()));

                        if (common != null) {
                            if (common.getCode() == 100) {
                                // On success the server message is shown, and pressing OK leaves
                                // the screen.
                                Config.showValidationDialog(common.getMessage(), getResources().getString(R.string.success), OrganisationSocialMediaActivity.this, new Config.OkButtonClicklistner() {
                                    @Override
                                    public void OkButtonClick() {
                                        onBackPressed();
                                    }
                                });
                            } else if (common.getCode() == 801) {
                                // Code 801 logs out with the server's message; code 105 below logs
                                // out with a fixed session-expired text instead.
                                Config.LogOut(OrganisationSocialMediaActivity.this, common.getMessage());
                            } else if (common.getCode() == 301) {
                                // Code 301 sends the user to the package restriction flow instead
                                // of showing an error.
                                Config.intentToPackageRestriction(OrganisationSocialMediaActivity.this);
                            } else if (common.getCode() == 105) {
                                Config.LogOut(OrganisationSocialMediaActivity.this, getString(R.string.session_expired_please_login_again));
                            } else {
                                Config.showDialog(getResources().getString(R.string.title_failed), OrganisationSocialMediaActivity.this, common.getMessage());
                            }
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), OrganisationSocialMediaActivity.this, "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        // Network or conversion errors end here. They use the validation title,
                        // while a null body uses the failed title.
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_validation), OrganisationSocialMediaActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                });
            } else {
                showAlertForInternet();
            }
        } else {
            Config.showDialog(getResources().getString(R.string.title_validation), this, getResources().getString(R.string.txt_add_atleast_one_social_media_link));
        }

    }

    /**
     * Runs once from onCreate. It shows a loading dialog, fetches the saved links with the same
     * stored credentials, and copies them into the fields.
     */
    private void getOrganisationSocialMedia() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);

            new RetroApiClient();
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiInterface.getOrganisationSocialMedia(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId"));

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "organisationSocialMedia: " + new Gson().toJson(response.body()));

                    if (common != null) {
                        if (common.getCode() == 100) {
                            OrganisationSocialMediaLinksModel organisationSocialMediaLinksModel = common.getOrganisationSocialMediaLinksModel();
                            String facebook = organisationSocialMediaLinksModel.getFacebook();
                            String linkedIn = organisationSocialMediaLinksModel.getLinkedIn();
                            String youtube = organisationSocialMediaLinksModel.getYoutube();
                            String twitter = organisationSocialMediaLinksModel.getTwitter();
                            String pinterest = organisationSocialMediaLinksModel.getPinterest();
                            String instagram = organisationSocialMediaLinksModel.getInstagram();
                            String website = organisationSocialMediaLinksModel.getWebsite();
                            // Becomes true when at least one stored link is non-empty, and picks
                            // the button label. Example: only a website stored gives Update; none
                            // stored gives Save.
                            boolean isUpdate = false;

                            // An empty or null link leaves its field untouched, so its prompt
                            // stays. setText fires that field's watcher, which raises the floating
                            // label.
                            if (facebook != null && !TextUtils.isEmpty(facebook)) {
                                edtFacebook.setText(facebook);
                                isUpdate = true;
                            }

                            if (linkedIn != null && !TextUtils.isEmpty(linkedIn)) {
                                edtLinkedin.setText(linkedIn);
                                isUpdate = true;
                            }

                            if (youtube != null && !TextUtils.isEmpty(youtube)) {
                                edtYoutube.setText(youtube);
                                isUpdate = true;
                            }

                            if (twitter != null && !TextUtils.isEmpty(twitter)) {
                                edtTwitter.setText(twitter);
                                isUpdate = true;
                            }

                            if (pinterest != null && !TextUtils.isEmpty(pinterest)) {
                                edtPinterest.setText(pinterest);
                                isUpdate = true;
                            }

                            if (instagram != null && !TextUtils.isEmpty(instagram)) {
                                edtInstagram.setText(instagram);
                                isUpdate = true;
                            }

                            if (website != null && !TextUtils.isEmpty(website)) {
                                edtWebsite.setText(website);
                                isUpdate = true;
                            }

                            if (isUpdate){
                                btnSave.setText(getResources().getString(R.string.update));
                            }else {
                                btnSave.setText(getResources().getString(R.string.save));
                            }

                        } else if (common.getCode() == 801) {
                            Config.LogOut(OrganisationSocialMediaActivity.this, common.getMessage());
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(OrganisationSocialMediaActivity.this);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(OrganisationSocialMediaActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), OrganisationSocialMediaActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), OrganisationSocialMediaActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Same fallback as in the save call: the dialog is closed and a generic
                    // message shown, and the fields keep their prompts.
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), OrganisationSocialMediaActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // When offline no request is made and the button keeps its label from the layout.
            showAlertForInternet();
        }
    }

    /**
     * An inner class, so it can reach the activity's layouts and strings. It knows its field only
     * through the view passed in; only afterTextChanged does any work.
     */
    class GenericTextWatcher implements TextWatcher {
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * Non-empty text moves the label onto the TextInputLayout; empty text clears it and puts
         * the prompt back inside the EditText. Example: typing "a" into the Facebook field shows
         * the Facebook link label above it, and deleting it restores the enter-link prompt.
         */
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            // A view whose id matches none of these cases is ignored.
            switch (view.getId()) {
                case R.id.edt_facebook:
                    if (text.length() > 0) {
                        tilFacebook.setHint(getString(R.string.txt_facebook_link));
                    } else {
                        tilFacebook.setHint("");
                        edtFacebook.setHint(R.string.txt_enter_facebook_link);
                    }
                    break;
                case R.id.edt_youtube:
                    if (text.length() > 0) {
                        tilYoutube.setHint(getString(R.string.txt_youtube_link));
                    } else {
                        tilYoutube.setHint("");
                        edtYoutube.setHint(R.string.txt_enter_youtube_link);
                    }
                    break;
                case R.id.edt_linkedin:
                    if (text.length() > 0) {
                        tilLinkedin.setHint(getString(R.string.txt_linked_link));
                    } else {
                        tilLinkedin.setHint("");
                        edtLinkedin.setHint(R.string.txt_enter_linked_link);
                    }
                    break;
                case R.id.edt_twitter:
                    if (text.length() > 0) {
                        tilTwitter.setHint(getString(R.string.txt_twitter_link));
                    } else {
                        tilTwitter.setHint("");
                        edtTwitter.setHint(R.string.txt_enter_twitter_link);
                    }
                    break;
                case R.id.edt_pinterest:
                    if (text.length() > 0) {
                        tilPinterest.setHint(getString(R.string.txt_pintrest_link));
                    } else {
                        tilPinterest.setHint("");
                        edtPinterest.setHint(R.string.txt_enter_pintrest_link);
                    }
                    break;
                case R.id.edt_instagram:
                    if (text.length() > 0) {
                        tilInstagram.setHint(getString(R.string.txt_instagram_link));
                    } else {
                        tilInstagram.setHint("");
                        edtInstagram.setHint(R.string.txt_enter_instagram_link);
                    }
                    break;
                case R.id.edt_website:
                    if (text.length() > 0) {
                        tilWebsite.setHint(getString(R.string.txt_website_link));
                    } else {
                        tilWebsite.setHint("");
                        edtWebsite.setHint(R.string.txt_enter_website_link);
                    }
                    break;
            }
        }
    }
}
