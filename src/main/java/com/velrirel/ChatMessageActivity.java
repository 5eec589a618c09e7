/*
 * Runs a one-to-one chat between the signed-in user and the user whose id arrives as "userid", in
 * the Realtime Database of a separate chat FirebaseApp. After sign-in, start loads both users'
 * profiles. Once the receiver's lookup ends, readMessages keeps a live listener on this pair's
 * Chatlist index; on each change loadChats reads every listed message from Chats, marks incoming
 * ones seen and redraws the list in time order. sendMessage stores the message once under Chats,
 * indexes its key under both users' Chatlist nodes and sends an FCM push to the receiver. The live
 * listener is removed in onDestroy.
 */
package com.velrirel;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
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
import com.velrirel.Adapter.APIService;
import com.velrirel.Adapter.MessageAdapter;
import com.velrirel.Model.Chat;
import com.velrirel.Model.ChatDataModel;
import com.velrirel.Model.ChatNotificationModel;
import com.velrirel.Model.ChatRootModel;
import com.velrirel.Model.User;
import com.velrirel.Notifications.Client;
import com.velrirel.Notifications.Token;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Chat between the merchant and one customer ("userid") in the chat Firebase database. */
public class ChatMessageActivity extends BaseActivity {

    private FirebaseDatabase database;
    /**
     * myName stays empty until the user's own profile loads, and imageUrl stays "default" when the
     * receiver has no profile image; both are passed on as they are.
     */
    private String myUid, myName = "", receiverUid, imageUrl = "default";
    private DatabaseReference chatListRef;
    private ValueEventListener chatListListener;
    private RecyclerView recyclerView;
    private EditText edtMessage;
    private TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        Config.showGradientStatusBar(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.chat);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages at the bottom and in view.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        edtMessage = findViewById(R.id.edt_message);
        ImageButton btnSend = findViewById(R.id.btn_send);
        btnSend.setOnClickListener(v -> sendMessage());

        receiverUid = getIntent().getStringExtra("userid");
        FirebaseApp chatApp = Config.getFirebaseChatApp(this);
        database = FirebaseDatabase.getInstance(chatApp);
        FirebaseAuth auth = FirebaseAuth.getInstance(chatApp);
        // Without a receiver id the screen closes after the dialog; otherwise it uses an existing
        // chat sign-in or signs in with the stored "Email" first, and closes the same way if that
        // fails.
        if (TextUtils.isEmpty(receiverUid)) {
            Config.showValidationDialog(getString(R.string.msg_you_cannot_chat_with_this_user), getString(R.string.title_validation), this, this::finish);
        } else if (auth.getCurrentUser() != null) {
            start(auth.getCurrentUser());
        } else {
            auth.signInWithEmailAndPassword(Config.getSharedPreferences(this, "Email"), "CHAT_USER_PASSWORD").addOnCompleteListener(task -> {
                if (task.isSuccessful() && auth.getCurrentUser() != null)
                    start(auth.getCurrentUser());
                else
                    Config.showValidationDialog(getString(R.string.msg_you_cannot_chat_with_this_user), getString(R.string.title_validation), this, this::finish);
            });
        }
    }

    private void start(FirebaseUser me) {
        myUid = me.getUid();
        // Loaded in the background; a message sent before it arrives carries an empty sender name
        // in the push.
        database.getReference("Users").child(myUid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                User user = snapshot.getValue(User.class);
                if (user != null && user.getUserName() != null)
                    myName = user.getUserName();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        // Messages are read only after this lookup ends, so imageUrl is settled before the first
        // adapter is built; a cancelled lookup still goes on to read them.
        database.getReference("Users").child(receiverUid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                User user = snapshot.getValue(User.class);
                if (user != null) {
                    toolbarTitle.setText(user.getUserName());
                    if (!TextUtils.isEmpty(user.getProfileImageURL()))
                        imageUrl = user.getProfileImageURL();
                }
                readMessages();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                readMessages();
            }
        });
    }

    private void readMessages() {
        // This node holds one child per message key in the conversation; the listener stays
        // attached and fires again on every change, including the writes that sendMessage makes.
        chatListRef = database.getReference("Chatlist").child(myUid).child(receiverUid);
        chatListListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                List<String> keys = new ArrayList<>();
                for (DataSnapshot snap : snapshot.getChildren())
                    keys.add(snap.getKey());
                loadChats(keys);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "readMessages: " + error);
            }
        };
        chatListRef.addValueEventListener(chatListListener);
    }

    private void loadChats(List<String> keys) {
        List<Chat> chats = new ArrayList<>();
        // An empty index still sets a new adapter, so old rows are cleared.
        if (keys.isEmpty()) {
            recyclerView.setAdapter(new MessageAdapter(this, chats, imageUrl));
            return;
        }
        // A one-element array lets the anonymous callbacks count down; Firebase delivers them on
        // the main thread, so no locking is needed. Each refresh builds its own list and counter,
        // so overlapping refreshes share no state.
        int[] pending = {keys.size()};
        for (String key : keys) {
            DatabaseReference chatRef = database.getReference("Chats").child(key);
            chatRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    Chat chat = snapshot.getValue(Chat.class);
                    if (chat != null) {
                        chats.add(chat);
                        // Only unseen messages from the other user are marked; the write goes to
                        // Chats, not Chatlist, so it does not start another refresh.
                        if (receiverUid.equals(chat.getSender()) && !chat.isIsseen()) {
                            Map<String, Object> seen = new HashMap<>();
                            seen.put("isseen", true);
                            chatRef.updateChildren(seen);
                        }
                    }
                    // Counted even when the snapshot holds no chat, so a missing message cannot
                    // hold back the redraw.
                    chatRead();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    chatRead();
                }

                /** Shows the messages, in time order, once every chat has been read or cancelled. */
                private void chatRead() {
                    // The count reaches zero exactly once per refresh; nothing is drawn if the
                    // screen is already finishing.
                    if (--pending[0] == 0 && !isFinishing()) {
                        // Sorts by the numeric time string; a null or non-numeric time counts as 0
                        // and goes first. For example, times "2000", "1000" and "x" sort as "x",
                        // "1000", "2000".
                        Collections.sort(chats, (c1, c2) -> Long.compare(parseTime(c1.getTime()), parseTime(c2.getTime())));
                        recyclerView.setAdapter(new MessageAdapter(ChatMessageActivity.this, chats, imageUrl));
                        recyclerView.scrollToPosition(chats.size() - 1);
                    }
                }
            });
        }
    }

    /**
     * Returns 0 instead of throwing for a null or non-numeric time.
     */
    private static long parseTime(String time) {
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private void sendMessage() {
        String message = edtMessage.getText().toString().trim();
        // Does nothing before sign-in has set myUid, or when the trimmed text is empty.
        if (myUid == null || TextUtils.isEmpty(message))
            return;
        String time = String.valueOf(System.currentTimeMillis());
        // The key begins with the send time in milliseconds, e.g. "1000_u1" for time 1000 and uid
        // "u1", so keys from one sender differ unless two sends fall in the same millisecond.
        String key = time + "_" + myUid;
        HashMap<String, Object> chat = new HashMap<>();
        chat.put("sender", myUid);
        chat.put("receiver", receiverUid);
        chat.put("message", message);
        chat.put("time", time);
        chat.put("isseen", false);
        HashMap<String, String> index = new HashMap<>();
        index.put("id", key);
        // The message is stored once; both Chatlist entries point at it, so each side's index
        // listener picks it up.
        database.getReference("Chats").child(key).setValue(chat);
        database.getReference("Chatlist").child(receiverUid).child(myUid).child(key).setValue(index);
        database.getReference("Chatlist").child(myUid).child(receiverUid).child(key).setValue(index);
        edtMessage.setText("");
        // The field is cleared before the push, whose token lookup runs in the background.
        sendPush(message);
    }

    /** Tells the other side's phone through FCM, at the token that it keeps under Tokens/<uid>. */
    private void sendPush(String message) {
        database.getReference("Tokens").child(receiverUid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Token token = snapshot.getValue(Token.class);
                // Without a stored token no push is sent; the message itself is already saved.
                if (token == null || TextUtils.isEmpty(token.getToken()))
                    return;
                // The push carries the sender's name and the text as the notification, and both
                // user ids as data.
                ChatRootModel push = new ChatRootModel(token.getToken(), new ChatNotificationModel(myName, message), new ChatDataModel(myUid, receiverUid));
                Client.getClient().create(APIService.class).sendNotification(push).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        Log.e(TAG, "sendPush: " + response.code());
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        Log.e(TAG, "sendPush: " + t);
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Both are still null when the screen closes before readMessages has run.
        if (chatListRef != null && chatListListener != null)
            chatListRef.removeEventListener(chatListListener);
        super.onDestroy();
    }

    @Override
    protected void internetAvailable() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
