/*
 * Loads, edits and saves the message template for one message type, whose ID and title come from
 * the serialized extra_message_config intent extra. On create, get_message_configuration fetches
 * the saved text, the default text and a list of personalisation tags. The tags fill a
 * RecyclerView and also feed a popup list that opens when the text contains '#'. The IsUseDefault
 * flag is shared by the text watcher, the checkbox, the default-template button, both tag handlers
 * and the server response, and save_message_configuration sends it with the trimmed text. Because
 * setText runs the text watcher, code that sets the text and then the flag must keep that order.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.MessageConfigurationTagAdapter;
import com.velrirel.Model.MessageTagsModel;
import com.velrirel.Model.MessageTypeModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageConfigTemplateActivity extends BaseActivity {
    /**
     * Tag used for the Log.e output of both API responses.
     */
    String TAG = "MessageConfigTemplateActivity";

    Toolbar toolbar;
    TextView mTitle;

    /**
     * Only the most recent popup is kept here, so dismissPopup closes that one and no earlier
     * instance.
     */
    PopupWindow popupWindow;

    Button btnDefaultTemplate, btnSave;
    CheckBox chDefaultTemplate;
    EditText edtInfo;
    TextInputLayout tilInfo;
    TextView txtPersonalisationTag, tvCount;
    /**
     * Upper bound on message length, used both by the input filter and by the counter text.
     */
    private final int characterCount = 160;
    TextView txtNoRecordFound;
    RecyclerView recyclerView;

    /**
     * Replaced by the server's tag list on a successful load; the '#' popup is built from it, so
     * before that load the popup is empty.
     */
    ArrayList<MessageTagsModel> MessageTagList = new ArrayList<>();
    ProgressDialog pd;

    /**
     * Server-provided default text; it stays empty until a successful load with a configuration
     * type, and while it is empty the watcher treats any text as custom.
     */
    String DefaultMessage = "";

    /**
     * Type ID passed to both API calls; it stays 0 if the intent has no extra_message_config.
     */
    int messageType = 0;
    int IsUseDefault = 1;                       //1 Use Default ; 0 custom message

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_configuration_template);
        // init must run first so the views and messageType are set before the load uses them.
        init();
        get_message_configuration(messageType);
    }

    private void init() {

        toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MessageTypeModel mMessageTypeModel = (MessageTypeModel) getIntent().getSerializableExtra("extra_message_config");
        // The title is set only for a non-empty type name; otherwise the toolbar title keeps its
        // layout text.
        if (mMessageTypeModel != null && mMessageTypeModel.getTypeName() != null && !TextUtils.isEmpty(mMessageTypeModel.getTypeName())) {
            mTitle.setText(mMessageTypeModel.getTypeName());
        }
        if (mMessageTypeModel != null) {
            messageType = mMessageTypeModel.getTypeID();
        }

        btnDefaultTemplate = findViewById(R.id.btn_default_template);
        chDefaultTemplate = findViewById(R.id.ch_default_template);
        recyclerView = findViewById(R.id.recycler_view);
        txtNoRecordFound = findViewById(R.id.txt_no_data_found);

        txtPersonalisationTag = findViewById(R.id.txt_personalisation_tag);
        edtInfo = findViewById(R.id.edt_info);
        tilInfo = findViewById(R.id.til_info);
        tvCount = findViewById(R.id.tv_count);
        btnSave = findViewById(R.id.btn_save);

        txtPersonalisationTag.setPaintFlags(txtPersonalisationTag.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Caps the field at characterCount characters; the watcher's counter then shows, for
        // example, (42/160) for 42 characters.
        edtInfo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(characterCount)});
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(MessageConfigTemplateActivity.this));

        String termsText = getString(R.string.use_default_template);
        // Wrapping the label in <u> tags makes it render underlined, like the personalisation tag
        // link above.
        chDefaultTemplate.setText(Html.fromHtml("<u>" + termsText + "</u>"));

        edtInfo.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String number = s.toString();
                int charactersLength = number.length();

                if (charactersLength <= characterCount) {
                    tvCount.setText("(" + charactersLength + "/" + characterCount + ")");
                }

                // With text present the floating label shows the prompt; when the field is empty
                // the label is cleared and the prompt moves into the field's own hint.
                if (s.length() > 0) {
                    tilInfo.setHint(getString(R.string.type_your_message_here));
                } else {
                    tilInfo.setHint("");
                    edtInfo.setHint(R.string.type_your_message_here);
                }
                // Any '#' anywhere in the text, not only a newly typed one, reopens the tag popup,
                // and the current popup is closed first so only one is tracked.
                if (s.toString().contains("#")) {
                    dismissPopup();
                    popupWindowsort().showAsDropDown(edtInfo, 1, 1);
                }
                // Recomputed on every change, including programmatic setText calls. Text equal to
                // DefaultMessage counts as default (1), while any other text, or any text at all
                // when DefaultMessage is empty, counts as custom (0).
                if (DefaultMessage != null && !TextUtils.isEmpty(DefaultMessage)) {
                    if (DefaultMessage.equals(s.toString())) {
                        IsUseDefault = 1;
                    } else {
                        IsUseDefault = 0;
                    }
                } else {
                    IsUseDefault = 0;
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        chDefaultTemplate.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Checking the box locks the field and grays it without changing its text, so the save
            // then sends whatever the field holds with flag 1.
            if (isChecked) {
                IsUseDefault = 1;
                chDefaultTemplate.setChecked(true);
                edtInfo.setEnabled(false);
                edtInfo.setTextColor(getResources().getColor(R.color.gray));
            } else {
                IsUseDefault = 0;
                chDefaultTemplate.setChecked(false);
                edtInfo.setEnabled(true);
                edtInfo.setTextColor(getResources().getColor(R.color.black));
            }
        });

        btnSave.setOnClickListener(view -> {
            // The empty-text check applies only to custom messages; with the default flag set, the
            // save goes ahead even for blank text.
            if (IsUseDefault == 0) {
                if (TextUtils.isEmpty(edtInfo.getText().toString().trim())) {
                    Config.showValidationDialog(getString(R.string.msg_please_enter_your_message), getString(R.string.validation_error), MessageConfigTemplateActivity.this, () -> {

                    });
                } else {
                    save_message_configuration(messageType);
                }
            } else {
                save_message_configuration(messageType);
            }
        });

        btnDefaultTemplate.setOnClickListener(view -> {
            Config.showConfirmationDialog(getString(R.string.are_you_sure_to_use_default_template), getString(R.string.txt_confirmation), MessageConfigTemplateActivity.this, new Config.OkButtonClicklistner() {
                @Override
                public void OkButtonClick() {
                    // The setText below runs the watcher, which keeps this 1 only when
                    // DefaultMessage is non-empty.
                    IsUseDefault = 1;
                    edtInfo.setText(DefaultMessage);
                    edtInfo.setSelection(edtInfo.getText().length());
                }
            });
        });

    }

    /**
     * Fetches the configuration for the given type and fills the tag list, the default text, the
     * flag and the field; without a connection it only shows the internet alert.
     */
    private void get_message_configuration(int messageType) {
        if (Config.isConnectedToInternet(MessageConfigTemplateActivity.this)) {
            pd = new ProgressDialog(MessageConfigTemplateActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface t = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = t.getMessageConfiguration(Config.getSharedPreferences(MessageConfigTemplateActivity.this, "accessToken"),
                    Config.getSharedPreferences(MessageConfigTemplateActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(MessageConfigTemplateActivity.this, "UserId"), messageType);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    Common Data = response.body();
                    pd.dismiss();
                    Log.e(TAG, "getMessageConfiguration : " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        if (Data.getCode() == 100) {
                            // A null tag list becomes an empty one so the popup builder can
                            // iterate it.
                            MessageTagList = Data.getMessageTag() != null ? Data.getMessageTag() : new ArrayList<>();
                            if (MessageTagList != null && MessageTagList.size() > 0) {
                                MessageConfigurationTagAdapter.OnItemClickListener listener = tag -> {
                                    String text = edtInfo.getText().toString();
                                    String tagName = tag.getTagName();
                                    // Appends a space and the tag, so "Hello" with tag T becomes
                                    // "Hello T"; the watcher then sets the flag to 0 unless the
                                    // result equals DefaultMessage.
                                    edtInfo.setText(text + " " + tagName);
                                    edtInfo.setSelection(edtInfo.getText().length());
                                };

                                MessageConfigurationTagAdapter identificationListAdapter = new MessageConfigurationTagAdapter(MessageTagList, MessageConfigTemplateActivity.this, listener);
                                recyclerView.setAdapter(identificationListAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                txtNoRecordFound.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                txtNoRecordFound.setVisibility(View.VISIBLE);
                            }
                            if (Data.getMessageListModel() != null && Data.getMessageListModel().size() > 0) {
                                // This setText runs the watcher while DefaultMessage may still be
                                // empty, which would set the flag to 0, so the saved flag is
                                // assigned only after it.
                                edtInfo.setText(Data.getMessageListModel().get(0).getValue());
                                edtInfo.setSelection(edtInfo.getText().length());
                                IsUseDefault = Data.getMessageListModel().get(0).getIsUseDefault();
                            } else {
                                // With no saved message, the default template is used.
                                IsUseDefault = 1;
                            }
                            if (Data.getMessageConfigurationType() != null) {
                                // Read before the branch below so the default text is available
                                // when the flag is 1.
                                DefaultMessage = Data.getMessageConfigurationType().getDefaultMessage();
                            }
                            // With flag 1 the field shows DefaultMessage in place of the saved
                            // text. Otherwise the saved text stays, and this branch is reached
                            // only when the saved list has an entry, and the watcher sets the flag
                            // to 0 unless that text matches the default.
                            if (IsUseDefault == 1) {
                                edtInfo.setText(DefaultMessage);
                                edtInfo.setSelection(edtInfo.getText().length());
                            } else {
                                edtInfo.setText(Data.getMessageListModel().get(0).getValue());
                                edtInfo.setSelection(edtInfo.getText().length());
                            }
                        } else if (Data.getCode() == 105) {
                            // Code 105 means the session has expired, so the user is logged out.
                            Config.LogOut(MessageConfigTemplateActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (Data.getCode() == 201) {
                            // Code 201 closes this screen and opens the maintenance screen with
                            // the server's maintenance text.
                            finish();
                            Intent mainIntent = new Intent(MessageConfigTemplateActivity.this, MaintananceActivity.class);
                            mainIntent.putExtra("message", Data.getMaintainance_message());
                            mainIntent.putExtra("from", "maintainance");
                            MessageConfigTemplateActivity.this.startActivity(mainIntent);
                        } else {
                            // Any other code shows the server's own message.
                            Config.showDialog(getString(R.string.title_failed), MessageConfigTemplateActivity.this, Data.getMessage());
                        }
                    } else {
                        // A null body gets the generic failure text.
                        Config.showDialog(getString(R.string.title_failed), MessageConfigTemplateActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // The non-cancellable progress dialog is dismissed here, before the error
                    // dialog is shown.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), MessageConfigTemplateActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }

    }

    /**
     * Sends the field text and the current IsUseDefault for the given type, and handles the
     * response codes as the load does; on success it goes back once the user closes the dialog.
     */
    private void save_message_configuration(int messageType) {
        if (Config.isConnectedToInternet(MessageConfigTemplateActivity.this)) {
            pd = new ProgressDialog(MessageConfigTemplateActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface t = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The text is trimmed before sending, while the flag is sent exactly as last computed.
            Call<Common> call = t.saveMessageConfiguration(Config.getSharedPreferences(MessageConfigTemplateActivity.this, "accessToken"),
                    Config.getSharedPreferences(MessageConfigTemplateActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(MessageConfigTemplateActivity.this, "UserId"), messageType, edtInfo.getText().toString().trim(), IsUseDefault);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    Common Data = response.body();
                    pd.dismiss();
                    Log.e(TAG, "saveMessageConfiguration: " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        if (Data.getCode() == 100) {
                            Config.showValidationDialog(Data.getMessage(), getString(R.string.title_success), MessageConfigTemplateActivity.this, () -> {
                                // Goes back only after the user closes the success dialog.
                                onBackPressed();
                            });
                        } else if (Data.getCode() == 105) {
                            Config.LogOut(MessageConfigTemplateActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (Data.getCode() == 201) {
                            finish();
                            Intent mainIntent = new Intent(MessageConfigTemplateActivity.this, MaintananceActivity.class);
                            mainIntent.putExtra("message", Data.getMaintainance_message());
                            mainIntent.putExtra("from", "maintainance");
                            MessageConfigTemplateActivity.this.startActivity(mainIntent);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), MessageConfigTemplateActivity.this, Data.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), MessageConfigTemplateActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), MessageConfigTemplateActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow finishes this screen directly; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds, but does not show, a focusable popup that lists the tag names from MessageTagList in
     * order; the caller anchors it under the field.
     */
    private PopupWindow popupWindowsort() {

        // initialize a pop up window type
        popupWindow = new PopupWindow(MessageConfigTemplateActivity.this);

        // the drop down list is a list view
        ListView listView = new ListView(MessageConfigTemplateActivity.this);
        ArrayList<String> tagNameList = new ArrayList<>();
        // The list is rebuilt on each call, so it reflects the latest loaded tags, and an empty
        // tag list gives an empty popup.
        for (MessageTagsModel m : MessageTagList) {
            tagNameList.add(m.getTagName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MessageConfigTemplateActivity.this, R.layout.auto_msg_item, tagNameList);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener());

        // some other visual settings
        popupWindow.setFocusable(true);
        // Width is in pixels, so the popup's on-screen size depends on the screen density.
        popupWindow.setWidth(300);
        Drawable bg = getResources().getDrawable(R.drawable.bg_empty_square_round_border_gray);
        popupWindow.setBackgroundDrawable(bg);
        // Height wraps the list, so the popup grows with the number of tags.
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // set the list view as pop up window content
        popupWindow.setContentView(listView);

        return popupWindow;
    }

    /**
     * Returns the listener attached to each popup list built by popupWindowsort.
     */
    private AdapterView.OnItemClickListener onItemClickListener() {
        return ((parent, view, position, id) -> {
            Log.e("response:", "Message : " + parent.getItemAtPosition(position).toString());
            String text = edtInfo.getText().toString();
            // Drops the last '#' before appending a space and the tag, e.g. "Hi #" becomes
            // "Hi  T" for tag T. The text always contains '#' here, because the popup only opens
            // when it does.
            int hashIndex = text.lastIndexOf('#');
            String textWithoutHash = text.substring(0, hashIndex) + text.substring(hashIndex + 1);
            String tagName = parent.getItemAtPosition(position).toString();
            // This setText runs the watcher, which opens a new popup if another '#' remains;
            // dismissPopup below closes that newest one.
            edtInfo.setText(textWithoutHash + " " + tagName);
            edtInfo.setSelection(edtInfo.getText().length());
            // Set to 0 after the watcher has run, so a tag picked from the popup always counts as
            // custom, even if the text matches the default.
            IsUseDefault = 0;
            dismissPopup();
        });
    }


    /**
     * Does nothing until the first popup has been built.
     */
    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
