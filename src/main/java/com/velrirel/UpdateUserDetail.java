/*
 * Lets the user edit one user's name, email and password, or delete that user, starting from
 * values passed in by the launching Intent. onCreate binds the views through Init, fills the form
 * from the extras, then attaches an update handler and a delete handler. Each handler sends a
 * Retrofit call carrying the access token, organisation id and logged-in user id read from shared
 * preferences, and handles the reply asynchronously through the same response-code branches. Both
 * requests share the pd progress dialog. On success, the OK button goes back to UpdateBranchUser
 * with the branch id and name that arrived with the launch Intent.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserDetail extends BaseActivity {
    private Toolbar toolbar;
    private EditText nameEt, passwordEt, confirmpasswordEt, emailEt;
    private Button updateBtn, deleteBtn;
    private String strUserName, strPassword, strconfirmPassword;
    /**
     * Validation state shared with the update click handler; it is reset at the start of every
     * click so an earlier failure cannot block a later valid submit.
     */
    boolean isValid;
    String message;
    /**
     * strUserId is the text form of userID and is what both requests send as the edited user's id;
     * the branch strings are kept only to be passed back when leaving after a success.
     */
    private String strUserId, UserName, UserEmail, strBranchId, strBranchName;
    /**
     * Falls back to 0 when the launching Intent carries no "UserId" extra, which makes strUserId
     * "0".
     */
    private int userID;
    /**
     * One dialog serves both requests: each request replaces it before showing, and every callback
     * path dismisses whichever instance is current.
     */
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        Config.showGradientStatusBar(UpdateUserDetail.this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText("User");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Init has to run here, after setContentView and before the extras are written into nameEt
        // and emailEt below, because those fields are null until Init assigns them.
        Init();

        Intent intent = getIntent();
        userID = intent.getIntExtra("UserId", 0);
        strUserId = String.valueOf(userID);
        UserName = intent.getStringExtra("Name");
        UserEmail = intent.getStringExtra("Email");
        strBranchId = intent.getStringExtra("strBranchId");
        strBranchName = intent.getStringExtra("strBranchName");
        nameEt.setText(UserName);
        emailEt.setText(UserEmail);

        updateBtn.setOnClickListener(updateClick -> {
            // Password strings start empty, so when the password field is left blank an empty
            // string is sent as the password.
            isValid = true;
            message = "";
            strPassword = "";
            strconfirmPassword = "";
            strUserName = nameEt.getText().toString();
            // Only an exactly empty name fails; a name of two spaces passes validation and is sent
            // as is.
            if (nameEt.getText().toString().equals("")) {
                isValid = false;
                message = "Please enter Name";
            }
            // An empty password field leaves the password unchanged
            if (!passwordEt.getText().toString().equals("")) {
                strPassword = passwordEt.getText().toString();
                // If the name is empty and the passwords also differ, message is overwritten here,
                // so only "Password does not match" is shown.
                if (!passwordEt.getText().toString().equals(confirmpasswordEt.getText().toString())) {
                    isValid = false;
                    message = "Password does not match";
                } else {
                    strconfirmPassword = confirmpasswordEt.getText().toString();
                }
            }
            if (isValid) {
                // Connectivity is checked before the progress dialog is built, so an offline tap
                // shows the internet alert without flashing a dialog.
                if (Config.isConnectedToInternet(this)) {
                    pd = new ProgressDialog(this);
                    pd.setMessage(getResources().getString(R.string.txt_loading));
                    // Not cancelable, so the form stays blocked until a callback dismisses it;
                    // every branch in onResponse and onFailure calls pd.dismiss().
                    pd.setCancelable(false);
                    pd.show();
                    RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
                    // Argument order is token, organisation id, name, password, the edited user's
                    // id, the logged-in user's id, and the email as it stands in emailEt.
                    Call<Common> call = apiService.updateUser(Config.getSharedPreferences(UpdateUserDetail.this, "accessToken"),
                            Config.getSharedPreferences(UpdateUserDetail.this, "OrganisationID"),
                            strUserName, strPassword, strUserId,
                            Config.getSharedPreferences(UpdateUserDetail.this, "UserId"), emailEt.getText().toString());
                    // enqueue returns at once and Retrofit delivers onResponse or onFailure on the
                    // Android main thread, which is why the callbacks can touch views and start
                    // activities directly.
                    call.enqueue(new Callback<Common>() {
                        @Override
                        public void onResponse(Call<Common> call, Response<Common> response) {
                            // body() is null for replies Retrofit could not turn into a Common,
                            // such as non-success HTTP statuses, so common is only read after the
                            // null check below.
                            Common common = response.body();
                            // Logs every reply, including successes, at error level under the
                            // "response:" tag.
                            Log.e("response:", "" + String.valueOf(response.body()));
                            if (response.body() != null) {
                                // 100: success, 105: session expired, 201: maintenance
                                if (common.getCode() == 100) {
                                    // The progress dialog is dismissed before the success dialog
                                    // opens, so the two never stack.
                                    pd.dismiss();
                                    final DialogPlus dialog = DialogPlus.newDialog(UpdateUserDetail.this)
                                            .setContentHolder(new ViewHolder(R.layout.info_dialouge))
                                            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                            .setGravity(Gravity.CENTER)
                                            .create();
                                    dialog.show();
                                    View holderView = dialog.getHolderView();
                                    TextView titleTv = holderView.findViewById(R.id.titleTv);
                                    TextView messageTv = holderView.findViewById(R.id.messageTv);
                                    TextView okBtn = holderView.findViewById(R.id.okBtn);
                                    titleTv.setText("Success");
                                    messageTv.setText(common.getMessage());
                                    // OK opens the branch user list and finishes this screen, so
                                    // pressing back there does not return to the edited form.
                                    okBtn.setOnClickListener(okClick -> {
                                        dialog.dismiss();
                                        Intent intent = new Intent(UpdateUserDetail.this, UpdateBranchUser.class);
                                        intent.putExtra("strBranchId", strBranchId);
                                        intent.putExtra("strBranchName", strBranchName);
                                        startActivity(intent);
                                        finish();
                                    });
                                } else {
                                    if (common.getCode() == 105) {
                                        pd.dismiss();
                                        // Session expiry is handed to Config.LogOut with the
                                        // message to show; this screen does no further cleanup
                                        // itself.
                                        Config.LogOut(UpdateUserDetail.this, "Your session has been expired. Please Login again to continue");
                                    } else {
                                        if (common.getCode() == 201) {
                                            pd.dismiss();
                                            // finish() only marks the activity to close, so
                                            // startActivity on the next lines still runs from this
                                            // instance and opens the maintenance screen with the
                                            // server's maintenance message.
                                            finish();
                                            Intent intent = new Intent(UpdateUserDetail.this, MaintananceActivity.class);
                                            intent.putExtra("message", common.getMaintainance_message());
                                            intent.putExtra("from", "maintainance");
                                            startActivity(intent);
                                        } else {
                                            pd.dismiss();
                                            // Any other code, for example a validation error from
                                            // the server, shows the server's own message under the
                                            // failed title.
                                            Config.showDialog(getResources().getString(R.string.title_failed), UpdateUserDetail.this,
                                                    common.getMessage());
                                        }

                                    }
                                }
                            } else {
                                // A missing body gets the generic failure text, because there is
                                // no server message to show.
                                pd.dismiss();
                                Config.showDialog(getResources().getString(R.string.title_failed), UpdateUserDetail.this,
                                        "Oops!! Something went wrong, please try again...");
                            }
                        }

                        @Override
                        public void onFailure(Call<Common> call, Throwable t) {
                            // Reached on network errors, or when the reply cannot be converted;
                            // the dialog is dismissed here too so the screen is not left blocked.
                            pd.dismiss();
                            Config.showDialog(getResources().getString(R.string.title_failed), UpdateUserDetail.this,
                                    "Oops!! Something went wrong, please try again...");
                        }
                    });
                } else {
                    showAlertForInternet();
                }
            } else {
                // Shows only the last message set during validation, as traced in the name and
                // password checks above.
                Config.showDialog(getResources().getString(R.string.title_validation), UpdateUserDetail.this, message);
            }
        });

        // Deletion goes through a confirmation dialog; the layout's appendBtn and relpaceBtn are
        // relabelled to act as Yes and No.
        deleteBtn.setOnClickListener(deleteClick -> {
            final DialogPlus dialog = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(R.layout.action_dialouge))
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setGravity(Gravity.CENTER)
                    .create();
            dialog.show();
            View holderView = dialog.getHolderView();
            TextView titleTv = holderView.findViewById(R.id.titleTv);
            TextView messageTv = holderView.findViewById(R.id.messageTv);
            Button appendBtn = holderView.findViewById(R.id.appendBtn);
            appendBtn.setText("Yes");
            Button replaceBtn = holderView.findViewById(R.id.relpaceBtn);
            replaceBtn.setText("No");
            titleTv.setText("Delete");
            messageTv.setText("Are you sure you want to delete?");
            appendBtn.setOnClickListener(yesClick -> {
                // The confirmation is closed before the request starts, so only the progress
                // dialog stays on screen.
                dialog.dismiss();
                if (Config.isConnectedToInternet(this)) {
                    pd = new ProgressDialog(this);
                    pd.setMessage(getResources().getString(R.string.txt_loading));
                    pd.setCancelable(false);
                    pd.show();
                    RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
                    // Argument order differs from updateUser: token, edited user's id, logged-in
                    // user's id, then organisation id.
                    Call<Common> call = apiService.deleteUser(Config.getSharedPreferences(UpdateUserDetail.this, "accessToken"),
                            strUserId,
                            Config.getSharedPreferences(UpdateUserDetail.this, "UserId"),
                            Config.getSharedPreferences(UpdateUserDetail.this, "OrganisationID"));
                    call.enqueue(new Callback<Common>() {
                        @Override
                        public void onResponse(Call<Common> call, Response<Common> response) {
                            // Handles the reply with the same codes and branches as the update
                            // request, including the null-body guard.
                            Common common = response.body();
                            Log.e("response:", "" + String.valueOf(response.body()));
                            if (response.body() != null) {
                                // 100: success, 105: session expired, 201: maintenance
                                if (common.getCode() == 100) {
                                    pd.dismiss();
                                    final DialogPlus dialog = DialogPlus.newDialog(UpdateUserDetail.this)
                                            .setContentHolder(new ViewHolder(R.layout.info_dialouge))
                                            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                            .setGravity(Gravity.CENTER)
                                            .create();
                                    dialog.show();
                                    View holderView = dialog.getHolderView();
                                    TextView titleTv = holderView.findViewById(R.id.titleTv);
                                    TextView messageTv = holderView.findViewById(R.id.messageTv);
                                    TextView okBtn = holderView.findViewById(R.id.okBtn);
                                    titleTv.setText("Success");
                                    messageTv.setText(common.getMessage());
                                    // After a successful delete, OK goes back to the branch user
                                    // list, because the deleted user's detail screen no longer has
                                    // anything to show.
                                    okBtn.setOnClickListener(okClick -> {
                                        dialog.dismiss();
                                        Intent intent = new Intent(UpdateUserDetail.this, UpdateBranchUser.class);
                                        intent.putExtra("strBranchId", strBranchId);
                                        intent.putExtra("strBranchName", strBranchName);
                                        startActivity(intent);
                                        finish();
                                    });
                                } else {
                                    if (common.getCode() == 105) {
                                        pd.dismiss();
                                        Config.LogOut(UpdateUserDetail.this, "Your session has been expired. Please Login again to continue");
                                    } else {
                                        if (common.getCode() == 201) {
                                            pd.dismiss();
                                            finish();
                                            Intent intent = new Intent(UpdateUserDetail.this, MaintananceActivity.class);
                                            intent.putExtra("message", common.getMaintainance_message());
                                            intent.putExtra("from", "maintainance");
                                            startActivity(intent);
                                        } else {
                                            pd.dismiss();
                                            Config.showDialog(getResources().getString(R.string.title_failed), UpdateUserDetail.this,
                                                    common.getMessage());
                                        }

                                    }
                                }
                            } else {
                                pd.dismiss();
                                Config.showDialog(getResources().getString(R.string.title_failed), UpdateUserDetail.this,
                                        "Oops!! Something went wrong, please try again...");
                            }
                        }

                        @Override
                        public void onFailure(Call<Common> call, Throwable t) {
                            pd.dismiss();
                            Config.showDialog(getResources().getString(R.string.title_failed), UpdateUserDetail.this,
                                    "Oops!! Something went wrong, please try again...");
                        }
                    });
                } else {
                    showAlertForInternet();
                }
            });
            // No closes the confirmation and sends nothing.
            replaceBtn.setOnClickListener(noClick -> {
                dialog.dismiss();
            });
        });
    }

    /**
     * Left empty, so when connectivity returns nothing is retried automatically; the user has to
     * tap the button again.
     */
    @Override
    protected void internetAvailable() {
    }

    /**
     * Binds the form fields and buttons from activity_user_detail; it must run after
     * setContentView, or findViewById finds nothing.
     */
    private void Init() {
        nameEt = findViewById(R.id.nameEt);
        emailEt = findViewById(R.id.emailEt);
        passwordEt = findViewById(R.id.passwordEt);
        confirmpasswordEt = findViewById(R.id.confirmpasswordEt);
        updateBtn = findViewById(R.id.updateBtn);
        deleteBtn = findViewById(R.id.deleteBtn);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow, enabled in onCreate, arrives as android.R.id.home and is
            // handled the same way as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes this screen after the default back handling, so both up and back leave it.
        finish();
    }
}
