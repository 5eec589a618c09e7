/*
 * Lets the user write a support message, optionally attach one image, and send both to the server
 * as a new ticket. Choosing a file first checks storage permission, and the Croperino chooser then
 * returns a camera or gallery result to onActivityResult, which records the image's temporary file
 * in filePath. Sending requires a non-empty message. RaiseTicket then builds a multipart request
 * with the stored credentials, branch id, email and the action "add", always with an Attachment
 * part, which is empty when no image was chosen. Back, toolbar up and a successful send all return
 * to a freshly started ticket list.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mikelau.croperino.Croperino;
import com.mikelau.croperino.CroperinoFileUtil;
import com.velrirel.response.Common;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RaiseTicketsActivity extends BaseActivity {
    String TAG = "RaiseTicketsActivity";

    @BindView(R.id.edt_message)
    EditText edtMessage;
    @BindView(R.id.btn_chooseFile)
    Button btnChooseFile;
    @BindView(R.id.btn_AddTicket)
    Button btnAddTicket;
    @BindView(R.id.txt_SelectedFileName)
    TextView txtSelectedFileName;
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
    /**
     * Null until an image is picked; each later pick replaces it.
     */
    private File filePath;
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_ticket);
        ButterKnife.bind(this);

        /*------------------------for toolbar-----------------------*/
        toolbar = findViewById(R.id.toolbar);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText(getString(R.string.txt_raise_ticket));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /*------------------------for toolbar-----------------------*/

        txtSelectedFileName.setText("");
    }

    @OnClick({R.id.btn_AddTicket, R.id.btn_chooseFile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_AddTicket:

                // Only the exact empty string is rejected, so a message of spaces passes and is
                // sent as typed.
                if (edtMessage.getText().toString().equals("")) {
                    Config.showDialog(getResources().getString(R.string.title_validation),
                            RaiseTicketsActivity.this,
                            getString(R.string.please_enter_message));

                } else {
                    RaiseTicket(edtMessage.getText().toString());
                }

                break;
            case R.id.btn_chooseFile:

                // If this returns false, no chooser opens from this click.
                if (CroperinoFileUtil.verifyStoragePermissions(RaiseTicketsActivity.this)) {
                    // Do your task here as permission given
                    prepareChooser();
                }

                break;
        }
    }

    private void prepareChooser() {
        // Stores the "IsPickImage" flag as "1" in shared preferences before the chooser opens.
        Config.saveSharedPreferences(this, "IsPickImage", "1");
        Croperino.prepareChooser(this, "Capture photo...", ContextCompat.getColor(this, android.R.color.background_dark));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // photo taken with the camera
            case 1:
                if (resultCode == RESULT_OK) {
                    BitmapFactory.decodeFile(CroperinoFileUtil.getmFileTemp().getAbsolutePath());

                    filePath = null;
                    // Only the path to CroperinoFileUtil's temporary file is kept; the bytes are
                    // read later, when OkHttp writes the request body.
                    filePath = new File(CroperinoFileUtil.getmFileTemp().getAbsolutePath());

                    // The label only counts the attachment, since filePath holds a single file and
                    // a new pick replaces the old one.
                    txtSelectedFileName.setText("1 image selected");
                }
                break;

            // image picked from the gallery
            case 2:
                if (resultCode == RESULT_OK) {
                    CroperinoFileUtil.newGalleryFile(data, RaiseTicketsActivity.this);

                    filePath = null;
                    // Same temporary file as the camera branch, reached after the library handles
                    // the gallery result.
                    filePath = new File(CroperinoFileUtil.getmFileTemp().getAbsolutePath());

                    txtSelectedFileName.setText("1 image selected");

                }
                break;

        }
    }

    private MultipartBody.Part prepareFilePart(String partName, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Starts a new list screen rather than returning to one, because RaiseTicketListActivity
        // finishes itself when it opens this form; the new instance reloads the tickets.
        startActivity(new Intent(RaiseTicketsActivity.this, RaiseTicketListActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void RaiseTicket(String message) {
        if (Config.isConnectedToInternet(RaiseTicketsActivity.this)) {
            pd = new ProgressDialog(RaiseTicketsActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface api = RetroApiClient.getClient().create(RetroApiInterface.class);

            MultipartBody.Part body = null;
            // The server call always takes an Attachment part, so without a picked image an empty
            // part with an empty file name is sent in its place.
            if (filePath!=null) {
                body = prepareFilePart("Attachment", filePath);
            }else{
                RequestBody attachmemt = RequestBody.create(MediaType.parse("image/*"),"");
                body = MultipartBody.Part.createFormData("Attachment","",attachmemt);
            }
            // Credentials and ids come from shared preferences by key; the message, branch id,
            // user email and attachment follow the action "add" in that order.
            Call<Common> call = api.supportTicket(Config.getSharedPreferences(RaiseTicketsActivity.this,
                    "accessToken"), Config.getSharedPreferences(RaiseTicketsActivity.this,
                    "OrganisationID"), Config.getSharedPreferences(RaiseTicketsActivity.this,
                    "UserId"), "add", message, Config.getSharedPreferences(RaiseTicketsActivity.this,
                    "branchId"), Config.getUserEmailAddress(RaiseTicketsActivity.this),body);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    Common common = response.body();
                    pd.dismiss();

                    Log.e(TAG, "supportTicket: " + new Gson().toJson(common));
                    if (common != null) {
                        if (common.getCode() == 100) {

                            // On success the dialog's callback runs onBackPressed, which opens a
                            // refreshed ticket list and closes this form.
                            Config.showValidationDialog(common.getMessage(),
                                    getResources().getString(R.string.title_success),
                                    RaiseTicketsActivity.this,
                                    () -> onBackPressed());

                        } else if (common.getCode() == 801) {
                            // Codes 801 and 105 both log out; 801 shows the server's message,
                            // while 105 shows the local session-expired text.
                            Config.LogOut(RaiseTicketsActivity.this, common.getMessage());
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(RaiseTicketsActivity.this);

                        } else if (common.getCode() == 105) {
                            Config.LogOut(RaiseTicketsActivity.this, getString(R.string.session_expired_please_login_again));
                        }else if (common.getCode() == 201) {
                            // Same maintenance hand-off as the list screen: this form finishes
                            // first, and the server's message is passed as an extra.
                            finish();
                            Intent intent = new Intent(RaiseTicketsActivity.this, MaintananceActivity.class);
                            intent.putExtra("message",common.getMaintainance_message());
                            intent.putExtra("from","maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed),
                                    RaiseTicketsActivity.this,
                                    common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed),
                                RaiseTicketsActivity.this,
                                "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Dismissed on failure too, since the dialog was made non-cancelable and would
                    // otherwise stay over the screen.
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed),
                            RaiseTicketsActivity.this,
                            "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // Without a connection nothing is sent, and the typed message stays in the field for
            // another try.
            showAlertForInternet();
        }
    }

    @Override
    protected void internetAvailable() {

    }
}
