/*
 * Lists the people the signed-in chat user has conversations with, and opens a chat only after the
 * server confirms chatting is allowed. Each onResume calls readUsers, which reads the keys under
 * Chatlist/<uid> once. It then calls fillList, which reads Users once, keeps entries whose key is
 * in that list and builds a new adapter. The search box filters through the adapter, and clearing
 * it reloads from Firebase. The single pd field is shared by loading and by the chat-status
 * request, and is replaced on each use.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.velrirel.Adapter.UserAdapter;
import com.velrirel.Model.User;
import com.velrirel.response.Common;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatHistoryListActivity extends BaseActivity {

    String TAG = "ChatHistoryListActivity";
    EditText search_users;
    RecyclerView recyclerView;
    Toolbar toolbar;
    TextView mTitle;
    CardView cardSearch;
    ProgressDialog pd;
    UserAdapter userAdapter;
    TextView txtNoRecordFound;
    /**
     * chatUserList holds the User objects given to the adapter. msgReceiverKeyList holds the child
     * keys read from Chatlist. Both are cleared and refilled on every read.
     */
    ArrayList<User> chatUserList = new ArrayList<>();
    ArrayList<String> msgReceiverKeyList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_users);
        init();
    }

    @Override
    protected void internetAvailable() {

    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.chat);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recycler_view);
        txtNoRecordFound = findViewById(R.id.txt_no_data_found);
        cardSearch = findViewById(R.id.lin_search);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        search_users = findViewById(R.id.edt_Search);
        search_users.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit, including clearing the box. The text is lowercased before
                // searchUsers trims it.
                searchUsers(editable.toString().toLowerCase());
            }
        });

        // Starting state: the empty message is shown and the search card and list are hidden until
        // fillList finds at least one user.
        txtNoRecordFound.setVisibility(View.VISIBLE);
        cardSearch.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate, so the list is rebuilt
        // each time the user comes back to this screen.
        readUsers();
    }


    /**
     * Three cases. With non-empty text and an adapter, the list is filtered. With empty text, the
     * data is read again from Firebase. With text but no adapter yet, the empty state is shown.
     * Example: "bob" with no matches hides the list and shows the empty message, but leaves the
     * search card visible so the query can still be edited.
     */
    private void searchUsers(String s) {
        final String txt = s.trim();
        if (!txt.equals("") && txt.length() > 0 && userAdapter != null) {
            // Only the size of the list returned by filter is used here, to pick which views are
            // visible.
            List<User> filteredList = userAdapter.filter(txt);
            int totalCnt = filteredList.size();
            txtNoRecordFound.setVisibility(View.GONE);
            if (totalCnt > 0) {
                txtNoRecordFound.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                txtNoRecordFound.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else if (TextUtils.isEmpty(txt)) {
            readUsers();
        } else {
            txtNoRecordFound.setVisibility(View.VISIBLE);
            cardSearch.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * BIND ALL CHAT HISTORY LIST
     */
    private void readUsers() {
        try {
            // Any dialog still showing is dismissed first, so repeated calls from resume or from
            // clearing the search do not stack dialogs.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            pd = new ProgressDialog(this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
            FirebaseApp firebaseChatApp = Config.getFirebaseChatApp(ChatHistoryListActivity.this);
            final FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance(firebaseChatApp);
            // The user comes from the chat FirebaseApp given by Config. With no signed-in user,
            // the dialog is dismissed and the views keep their current state.
            FirebaseUser firebaseUser = FirebaseAuth.getInstance(firebaseChatApp).getCurrentUser();
            if (firebaseUser != null){
                final DatabaseReference reference = firebaseDatabase.getReference("Chatlist").child(firebaseUser.getUid());
                Log.e("cardProvider", "chat_sender =" + firebaseUser.getUid());
                // The listener removes itself at the end of onDataChange, so each readUsers call
                // acts on one snapshot. fillList runs before the removal.
                reference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        msgReceiverKeyList.clear();
                        for (DataSnapshot snap : snapshot.getChildren()) {
                            String chatreceiverKey = snap.getKey();
                            msgReceiverKeyList.add(chatreceiverKey);
                            Log.e("cardProvider", "chat_receiver =" + chatreceiverKey);
                        }
                        fillList();
                        reference.removeEventListener(this);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Log.e(TAG, "readUsers: " + error.toString());
                        if (pd != null) {
                            pd.dismiss();
                        }
                    }
                });
            } else {
                if (pd != null) {
                    pd.dismiss();
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "readUsers: " + ex);
        }
    }

    /**
     * With no receiver keys, the empty state is shown without reading Users.
     */
    private void fillList() {
        if (msgReceiverKeyList != null && msgReceiverKeyList.size() > 0) {
            FirebaseApp firebaseChatApp = Config.getFirebaseChatApp(ChatHistoryListActivity.this);
            DatabaseReference reference_user = FirebaseDatabase.getInstance(firebaseChatApp).getReference("Users");
            // Reads the whole Users node and keeps only children whose key is in
            // msgReceiverKeyList. Example: keys [u1, u3] with Users u1, u2, u3 gives a list of u1
            // and u3, in the order of the Users snapshot.
            reference_user.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    chatUserList.clear();
                    for (DataSnapshot snap : snapshot.getChildren()) {
                        if (msgReceiverKeyList.contains(snap.getKey())) {
                            User item = snap.getValue(User.class);
                            chatUserList.add(item);
                        }
                    }
                    Log.e(TAG, "UerHistoryArray =" + new Gson().toJson(chatUserList));
                    if (chatUserList.size() > 0) {
                        // A new adapter is built on every load. A click acts only when the user's
                        // profileId is non-empty. The profile id goes to the server check, and the
                        // Firebase user id is used to open the chat.
                        userAdapter = new UserAdapter(ChatHistoryListActivity.this, chatUserList, false, user -> {
                            if (user.getProfileId() != null && !TextUtils.isEmpty(user.getProfileId())) {
                                getCustomerChatStatus(user.getProfileId(),user.getFirebaseUserId());
                            }
                        });
                        recyclerView.setAdapter(userAdapter);
                        recyclerView.setVisibility(View.VISIBLE);
                        txtNoRecordFound.setVisibility(View.GONE);
                        cardSearch.setVisibility(View.VISIBLE);
                    } else {
                        txtNoRecordFound.setVisibility(View.VISIBLE);
                        cardSearch.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    if (pd != null) {
                        pd.dismiss();
                    }
                    // Removed after the first snapshot, like the Chatlist listener, so later
                    // changes to Users do not rebuild the list.
                    reference_user.removeEventListener(this);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Log.e(TAG, "fillList: " + error.toString());
                    if (pd != null) {
                        pd.dismiss();
                    }
                    // On a cancelled read, the same empty state is shown as when no users are
                    // found.
                    txtNoRecordFound.setVisibility(View.VISIBLE);
                    cardSearch.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            });

        } else {
            if (pd != null) {
                pd.dismiss();
            }
            txtNoRecordFound.setVisibility(View.VISIBLE);
            cardSearch.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /** OPEN THE CUSTOMER CONTACT LIST **/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_reward_redeem:
                startActivity(new Intent(this, CustomerContactListActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_chathistory, which supplies the action_reward_redeem item handled in
        // onOptionsItemSelected.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_chathistory, menu);
        return true;
    }

    /**
     * Asks the server whether chatting with this customer is allowed. A new loading dialog is
     * assigned to pd for each call.
     */
    private void getCustomerChatStatus(String profileId, final String CustomerFirebaseUserId) {
        if (Config.isConnectedToInternet(ChatHistoryListActivity.this)) {
            pd = new ProgressDialog(this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
            RetroApiClient.getClient()
                    .create(RetroApiInterface.class)
                    .getCheckChatEnablercrs(Config.getSharedPreferences(ChatHistoryListActivity.this, "accessToken"),
                            Config.getSharedPreferences(ChatHistoryListActivity.this, "OrganisationID"),
                            Config.getSharedPreferences(ChatHistoryListActivity.this, "UserId"),
                            profileId)
                    .enqueue(new Callback<Common>() {
                        @Override
                        public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                            pd.dismiss();
                            Common common = response.body();
                            Log.e(TAG, "getChatUserStatus: " + new Gson().toJson(response.body()));
                            // A null body, for example from an unsuccessful response, shows a
                            // generic failure and stops here.
                            if (common == null) {
                                Config.showDialog(getString(R.string.title_failed), ChatHistoryListActivity.this, "Oops!! Something went wrong, please try again...");
                                return;
                            }
                            // Code 100 with isChatAllowed equal to 1 opens ChatMessageActivity,
                            // passing the Firebase user id as "userid". Code 100 with any other
                            // value only shows the refusal dialog. 105 logs out, 201 opens the
                            // maintenance screen, and any other code shows the server's message.
                            if (common.getCode() == 100) {
                                if (common.getIsChatAllowed() == 1) {
                                    Intent chatIntent = new Intent(ChatHistoryListActivity.this, ChatMessageActivity.class);
                                    chatIntent.putExtra("userid",CustomerFirebaseUserId);
                                    startActivity(chatIntent);
                                } else {
                                    // The OK handler is empty, so this dialog only informs the
                                    // user and leaves the list open.
                                    Config.showValidationDialog(getString(R.string.msg_you_cannot_chat_with_this_user), getString(R.string.validation_error), ChatHistoryListActivity.this, new Config.OkButtonClicklistner() {
                                        @Override
                                        public void OkButtonClick() {

                                        }
                                    });
                                }
                            } else if (common.getCode() == 105) {
                                Config.LogOut(ChatHistoryListActivity.this, getString(R.string.session_expired_please_login_again));
                            } else if (common.getCode() == 201) {
                                // This screen is finished before the maintenance screen starts, so
                                // going back does not return here.
                                finish();
                                Intent bt = new Intent(ChatHistoryListActivity.this, MaintananceActivity.class);
                                bt.putExtra("message", common.getMaintainance_message());
                                bt.putExtra("from", "maintainance");
                                startActivity(bt);
                            } else {
                                Config.showDialog(getString(R.string.title_failed), ChatHistoryListActivity.this, common.getMessage());
                            }
                        }
                        @Override
                        public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                            // Reached on network or conversion errors. The dialog is dismissed and
                            // a generic failure is shown.
                            pd.dismiss();
                            Config.showDialog(getString(R.string.title_failed), ChatHistoryListActivity.this, "Oops!! Something went wrong, please try again...");
                        }
                    });
        } else {
            // When offline, no request is sent and only the internet alert appears.
            showAlertForInternet();
        }
    }
}
