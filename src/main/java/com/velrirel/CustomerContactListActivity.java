/*
 * Shows the customers linked to the signed-in card provider as a searchable list, and opens a chat
 * with one of them after a server check. init sets up the toolbar, list and search box, then
 * readUsers attaches a live Firebase listener on "Users" that rebuilds chatUserList and the
 * adapter on each change. Typing runs searchUsers, which filters through the adapter, or calls
 * readUsers again when the text is blank. Tapping a user calls getCustomerChatStatus, whose
 * Retrofit response leads to the chat screen, a logout, a maintenance screen or an error dialog.
 * The pd field is shared by both loaders, and onDestroy removes the stored listener.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.velrirel.Adapter.UserAdapterChatContact;
import com.velrirel.Model.User;
import com.velrirel.response.Common;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerContactListActivity extends BaseActivity {
    String TAG = "CustomerContactListActivity";
    Button btn_profile;
    Toolbar toolbar;
    TextView mTitle;

    EditText search_users;

    RecyclerView recyclerView;
    TextView txtNoRecordFound;
    CardView cardSearchBar;

    /**
     * Filled in place by each onDataChange, which clears it first, and the same instance is handed
     * to every new adapter.
     */
    ArrayList<User> chatUserList;
    UserAdapterChatContact userAdapterChatContact;

    /**
     * Shared by readUsers and getCustomerChatStatus: each assigns a new dialog here, and the
     * callbacks dismiss whichever dialog the field holds when they run.
     */
    private ProgressDialog pd;
    /**
     * Kept together with usersListener so the same pair can be removed before a re-attach and in
     * onDestroy.
     */
    private DatabaseReference usersReference;
    private ValueEventListener usersListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_users);

        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.txt_customer);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recycler_view);
        cardSearchBar = findViewById(R.id.lin_search);
        btn_profile = findViewById(R.id.btn_profile);
        txtNoRecordFound = findViewById(R.id.txt_no_data_found);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        search_users = findViewById(R.id.edt_Search);
        search_users.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercased before filtering, so "AB" and "ab" search alike; this runs after
                // every edit, deletions included.
                searchUsers(s.toString().toLowerCase());
            }
        });
        chatUserList = new ArrayList<User>();
        readUsers();


    }


    /**
     * Trims the query first, so a query of only spaces counts as blank and reloads the full list
     * through readUsers. A non-blank query with an adapter shows the list when the adapter's
     * filter returns at least one user. Otherwise it shows the no-record text and keeps the search
     * bar visible so the query can still be edited.
     */
    private void searchUsers(String s) {
        int countVisibleItem = 0;
        String trimstr = s.trim();
        if (!trimstr.equals("") && trimstr.length() > 0) {
            if (userAdapterChatContact != null) {
                ArrayList<User> mArrayListNew = userAdapterChatContact.filter(trimstr);
                countVisibleItem = mArrayListNew.size();
                txtNoRecordFound.setVisibility(View.GONE);
                if (countVisibleItem > 0) {
                    txtNoRecordFound.setVisibility(View.GONE);
                    cardSearchBar.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    txtNoRecordFound.setVisibility(View.VISIBLE);
                    cardSearchBar.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.isEmpty(trimstr)) {
                    readUsers();
                } else {
                    // With no adapter yet there is nothing to filter, so the no-record state is
                    // shown and the search bar is hidden.
                    txtNoRecordFound.setVisibility(View.VISIBLE);
                    cardSearchBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }

            }

        } else {
            // For example, deleting "ab" back to "" lands here, which re-attaches the listener and
            // rebuilds the unfiltered list.
            readUsers();
        }
    }

    /**
     * Each call shows a new non-cancellable dialog and attaches a new value listener to "Users",
     * replacing any listener attached by an earlier call.
     * The listener fires once with the current data, then again on every later change, rebuilding
     * the list and adapter each time.
     */
    private void readUsers() {
        // A reload while the previous one is still loading would otherwise lose that dialog.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        // Auth and database both come from the FirebaseApp returned by Config.getFirebaseChatApp,
        // not from the default app.
        FirebaseApp firebaseApp = Config.getFirebaseChatApp(this);
        final FirebaseUser firebaseUser = FirebaseAuth.getInstance(firebaseApp).getCurrentUser();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance(firebaseApp);

        // Without a signed-in user on that app no listener is attached; only the dialog is
        // dismissed, and the views stay as they were.
        if (firebaseUser != null) {
            DatabaseReference reference = firebaseDatabase.getReference("Users");
            if (usersReference != null && usersListener != null) {
                usersReference.removeEventListener(usersListener);
            }
            usersReference = reference;
            usersListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Clearing first keeps a later change from appending duplicates of users
                    // already listed.
                    chatUserList.clear();
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        User user = snapshot.getValue(User.class);
                        // Read from shared preferences for every child; it is the ID that each
                        // user's comma-separated list is compared against.
                        String cardProviderID = Config.getSharedPreferences(CustomerContactListActivity.this, "cardProviderID");
                        Log.e("cardProvider", "existing =" + cardProviderID);
                        Log.e("cardProvider", "array =" + user.getCardProviderID());
                        Log.e("cardProvider", "array =" + new Gson().toJson(user));
                        // Only customers (source "1") linked to the current card provider
                        if (user.getCardProviderID() != null && !TextUtils.isEmpty(user.getCardProviderID())
                                && Arrays.asList(user.getCardProviderID().split("\\s*,\\s*")).contains(cardProviderID)
                                && user.getSource().equalsIgnoreCase("1")) {
                            // This is reached when the saved provider ID equals one of the
                            // comma-separated stored IDs. For example, a saved "12" matches a
                            // stored "4,12" but not "112".
                            chatUserList.add(user);
                            Log.e("cardProvider", "add =" + cardProviderID);
                        }

                    }
                    // A new adapter over the full chatUserList is built on every non-empty update.
                    if (chatUserList.size() > 0) {
                        userAdapterChatContact = new UserAdapterChatContact(CustomerContactListActivity.this, chatUserList, false, new UserAdapterChatContact.OnChatSelectClickListener() {
                            @Override
                            public void select(User user) {
                                // Taps on users without a profile ID are ignored, since the server
                                // check is keyed by that ID; the Firebase user ID is passed along
                                // only to open the chat.
                                if (user.getProfileId() != null && !TextUtils.isEmpty(user.getProfileId())) {
                                    getCustomerChatStatus(user.getProfileId(),user.getFirebaseUserId());
                                }
                            }
                        });
                        recyclerView.setAdapter(userAdapterChatContact);

                        recyclerView.setVisibility(View.VISIBLE);
                        txtNoRecordFound.setVisibility(View.GONE);
                        cardSearchBar.setVisibility(View.VISIBLE);
                        search_users.setVisibility(View.VISIBLE);

                    } else {
                        // With no matching users the search box is hidden too, because there is
                        // nothing to filter.
                        txtNoRecordFound.setVisibility(View.VISIBLE);
                        cardSearchBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        search_users.setVisibility(View.GONE);
                    }
                    if (pd != null) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Errors are only logged, and the list keeps whatever it last showed.
                    Log.e(TAG, "readUsers: " + databaseError);
                    if (pd != null) {
                        pd.dismiss();
                    }
                }
            };
            reference.addValueEventListener(usersListener);
        } else {
            if (pd != null) {
                pd.dismiss();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Asks the server whether chat with the given profile is allowed, sending the stored access
     * token, organisation ID and user ID along with it. When offline it only shows the internet
     * alert. The Firebase user ID is not sent; it is carried into the chat screen only on success.
     */
    private void getCustomerChatStatus(String profileid,String CustomerFirebaseUserId) {
        if (Config.isConnectedToInternet(this)) {
            // Replaces the shared pd, and the response callbacks below dismiss it through the
            // field.
            pd = new ProgressDialog(this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            String accessToken = Config.getSharedPreferences(this, "accessToken");
            String orgid = Config.getSharedPreferences(this, "OrganisationID");
            String userid = Config.getSharedPreferences(this, "UserId");
            Call<Common> callApi = apiInterface.getCheckChatEnablercrs(accessToken, orgid, userid, profileid);
            callApi.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    // A null body, which Retrofit returns for a non-2xx status, gets the generic
                    // failure dialog instead of the code checks.
                    if (common == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed), CustomerContactListActivity.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    Log.e(TAG, "getChatUserStatus: " + new Gson().toJson(response.body()));
                    // Code 100 goes on to the permission check: the chat opens only when
                    // isChatAllowed is exactly 1, and any other value shows the cannot-chat
                    // dialog, whose OK does nothing further.
                    if (common.getCode() == 100) {
                        if (common.getIsChatAllowed()==1) {
                            Intent intent = new Intent(CustomerContactListActivity.this, ChatMessageActivity.class);
                            intent.putExtra("userid", CustomerFirebaseUserId);
                            startActivity(intent);
                        }else {
                            Config.showValidationDialog(getResources().getString(R.string.msg_you_cannot_chat_with_this_user), getResources().getString(R.string.validation_error), CustomerContactListActivity.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                }
                            });
                        }
                    } else if (common.getCode() == 105) {
                        // Code 105 logs the user out with the session-expired message.
                        Config.LogOut(CustomerContactListActivity.this, getString(R.string.session_expired_please_login_again));
                    } else if (common.getCode() == 201) {
                        // Code 201 closes this screen and opens the maintenance screen with the
                        // server's message; any other code shows the server's own message.
                        finish();
                        Intent intent = new Intent(CustomerContactListActivity.this, MaintananceActivity.class);
                        intent.putExtra("message", common.getMaintainance_message());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);

                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), CustomerContactListActivity.this, common.getMessage());
                    }

                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Network or conversion failures dismiss the dialog and show the generic
                    // failure message.
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), CustomerContactListActivity.this, "Oops!! Something went wrong, please try again...");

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
    protected void onDestroy() {
        // Detaching here stops onDataChange from touching the views and dialogs of a destroyed
        // activity.
        if (usersReference != null && usersListener != null) {
            usersReference.removeEventListener(usersListener);
        }
        super.onDestroy();
    }

}
