/*
 * Binds users to chat-list rows showing name, avatar, an online marker in chat mode, and the
 * latest message with its time from Firebase Realtime Database. Binding a row starts lastMessage,
 * which reads the signed-in user's Chatlist entry for that contact, loads every chat it lists, and
 * fills the row once all have arrived. mUsers is the caller's own list and is what the rows show;
 * mFilteredList keeps the full set for filter() and receives each user's message text and time.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.velrirel.Config;
import com.velrirel.Model.Chat;
import com.velrirel.Model.User;
import com.velrirel.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * When true, users whose status is "online" show the online marker; when false the marker
     * stays hidden.
     */
    private final boolean ischat;
    /**
     * Shared by every pending query of this adapter; it is reset to "default" before a query
     * starts and again after a row is filled.
     */
    String theLastMessage;
    String TAG = "UserAdapter";

    /**
     * Same list object the caller passed, so filter() clearing and refilling it changes the
     * caller's list too.
     */
    private ArrayList<User> mUsers = null;
    /**
     * Separate list holding the same User objects, so it keeps every user while mUsers is
     * filtered, and text stored on an object shows through both lists.
     */
    private ArrayList<User> mFilteredList = null;
    OnChatSelectClickListener onChatSelectClickListener = null;

    public UserAdapter(Context mContext, ArrayList<User> mUsers, boolean ischat, OnChatSelectClickListener onChatSelectClickListener) {
        this.mUsers = mUsers;
        this.mContext = mContext;
        this.ischat = ischat;
        this.mFilteredList = new ArrayList<>();
        this.mFilteredList.addAll(mUsers);
        this.onChatSelectClickListener = onChatSelectClickListener;
    }

    @Override
    public UserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_item, parent, false);
        return new UserAdapter.ViewHolder(view);
    }

    /**
     * The last message and time are not set here; lastMessage writes them into the holder's views
     * when its queries return.
     */
    @Override
    public void onBindViewHolder(@NonNull UserAdapter.ViewHolder holder, int index) {
        User user = mUsers.get(index);
        lastMessage(user.getFirebaseUserId(), holder.last_msg, holder.tvTime, index);
        holder.username.setText(user.getUserName());
        if (user.getProfileImageURL().equals("")) {
            holder.profile_image.setImageResource(R.drawable.ic_img_default);
        } else {
            Glide.with(mContext).load(user.getProfileImageURL()).into(holder.profile_image);
        }
        if (ischat) {
            if (user.getStatus().equals("online")) {
                holder.img_on.setVisibility(View.VISIBLE);
            } else {
                holder.img_on.setVisibility(View.GONE);
            }
        } else {
            holder.img_on.setVisibility(View.GONE);
        }
        holder.img_off.setVisibility(View.GONE);
        // The click reads mUsers at the position captured at bind time, so it reports whichever
        // user sits there when tapped.
        holder.itemView.setOnClickListener(v -> {
            onChatSelectClickListener.select(mUsers.get(index));
        });
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView username;
        public TextView tvTime;
        public ImageView profile_image;
        public ImageView img_on;
        public ImageView img_off;
        public TextView last_msg;

        public ViewHolder(View v) {
            super(v);

            username = v.findViewById(R.id.username);
            profile_image = v.findViewById(R.id.profile_image);
            img_on = v.findViewById(R.id.img_on);
            img_off = v.findViewById(R.id.img_off);
            last_msg = v.findViewById(R.id.last_msg);
            tvTime = v.findViewById(R.id.tv_time);
        }
    }

    //check for last message
    private void lastMessage(String userid, TextView last_msg, TextView tvTime, int pos) {
        // The tag records which user this holder shows, so a late callback can see that the holder
        // was rebound. The read path is Chatlist, then the signed-in uid, then the contact's id,
        // on the chat app from Config.
        theLastMessage = "default";
        last_msg.setTag(userid);

        FirebaseApp firebaseApp = Config.getFirebaseChatApp(mContext);
        FirebaseDatabase secondaryDatabase = FirebaseDatabase.getInstance(firebaseApp);
        FirebaseUser firebaseUser = FirebaseAuth.getInstance(firebaseApp).getCurrentUser();

        DatabaseReference msgRef = secondaryDatabase.getReference("Chatlist").child(firebaseUser.getUid()).child(userid);
        msgRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // Only the map's keys are used, each naming a node under Chats; a value of
                    // another shape throws ClassCastException, which the catch below logs.
                    Map<String, Map<String, String>> children = (Map<String, Map<String, String>>) dataSnapshot.getValue();
                    if (children != null) {
                        int count = children.size();
                        // Filled by the count inner callbacks in whatever order they return.
                        final ArrayList<Chat> allChatMessages = new ArrayList<>();

                        for (int i = 0; i < count; i++) {
                            DatabaseReference reference = secondaryDatabase.getReference("Chats").child(children.keySet().toArray()[i].toString());
                            reference.orderByKey().addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    // A missing chat is not added, so the list never reaches count
                                    // and the row keeps its earlier text.
                                    Chat chat = snapshot.getValue(Chat.class);
                                    if (chat == null) {
                                        reference.removeEventListener(this);
                                        return;
                                    }

                                    allChatMessages.add(chat);

                                    Log.e(TAG, "last message: " + chat.getMessage());
                                    // Only the reply that fills the list renders the row: with
                                    // count 3, the first two replies just add and the third sorts
                                    // and writes. Null times sort first and the rest compare with
                                    // String.compareTo, so the chosen chat sits at index count -
                                    // 1.
                                    if (allChatMessages.size() == count) {
                                        // Sort the chat from lowest to highest time
                                        Collections.sort(allChatMessages, (c1, c2) -> c1.getTime() == null ? (c2.getTime() == null ? 0 : -1) : (c2.getTime() == null ? 1 : c1.getTime().compareTo(c2.getTime())));
                                        // The holder may now show another user; its tag then
                                        // differs and nothing is written.
                                        if (!userid.equals(last_msg.getTag())) {
                                            reference.removeEventListener(this);
                                            return;
                                        }
                                        //allChatMessages contain chats messages from lowest to highest so choose the last index of the list
                                        theLastMessage = allChatMessages.get(count - 1).getMessage();
                                        // "No Message" appears only when the newest chat's text is
                                        // literally "default".
                                        if ("default".equals(theLastMessage)) {
                                            last_msg.setText("No Message");
                                        } else {
                                            last_msg.setVisibility(View.VISIBLE);
                                            last_msg.setText(theLastMessage);
                                        }
                                        // The text is saved on the snapshot copy, so filter() can
                                        // match on the last message. The user is found there by id.
                                        User snapshotUser = findSnapshotUser(userid);
                                        if (snapshotUser != null) {
                                            // The text is stored as shown, so a "No Message" row
                                            // is stored with that text.
                                            snapshotUser.setLastMessage(last_msg.getText().toString());
                                        }
                                        if (allChatMessages.get(count - 1).getTime() != null) {
                                            Calendar mCalendar = Calendar.getInstance();
                                            // The message time is stored as epoch milliseconds
                                            mCalendar.setTimeInMillis(Long.parseLong(allChatMessages.get(count - 1).getTime()));
                                            // Day, month, year and a 12-hour clock with AM/PM, in
                                            // the device's default time zone and locale.
                                            String formattedDate = new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(mCalendar.getTime());
                                            tvTime.setText(formattedDate);
                                            tvTime.setVisibility(View.VISIBLE);
                                            if (snapshotUser != null) {
                                                snapshotUser.setTime(formattedDate);
                                            }
                                        } else {
                                            tvTime.setVisibility(View.GONE);
                                        }
                                        theLastMessage = "default";
                                    }
                                    reference.removeEventListener(this);
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    Log.e(TAG, "reference onCancelled: " + error.toString());
                                }
                            });
                        }
                        msgRef.removeEventListener(this);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "msgRef Exception: " + e.toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "msgRef onCancelled: " + error.toString());
            }
        });
    }

    public interface OnChatSelectClickListener {
        void select(User user);
    }

    /**
     * Linear search by Firebase user id; returns the first match, or null if no such user was in
     * the list at construction.
     */
    private User findSnapshotUser(String userid) {
        for (User u : mFilteredList) {
            if (userid.equals(u.getFirebaseUserId())) {
                return u;
            }
        }
        return null;
    }

    /**
     * Lowercases the query and rebuilds mUsers from mFilteredList: an empty query restores
     * everyone, otherwise a user stays when the lowercased search text or stored last message
     * contains it. For example "hi" keeps a user whose last message is "Hi there" even if their
     * search text lacks it. With mFilteredList empty, mUsers is left as it was. Returns mUsers
     * itself.
     */
    public ArrayList<User> filter(String text) {
        if (mFilteredList != null && mFilteredList.size() > 0) {
            text = text.toLowerCase();
            mUsers.clear();
            if (text.length() >= 1) {
                if (text.length() == 0) {
                    mUsers.addAll(mFilteredList);
                } else {

                    for (User model : mFilteredList) {
                        // A user's last message stays null until lastMessage fills it, so such
                        // users match on search text alone.
                        if (model.getLastMessage() != null) {
                            if (model.getSearch().toLowerCase().contains(text) || model.getLastMessage().toLowerCase().contains(text)) {
                                mUsers.add(model);
                            }

                        } else {
                            if (model.getSearch().toLowerCase().contains(text)) {
                                mUsers.add(model);
                            }
                        }

                    }
                }
            } else {
                Log.e("chatlist", "add all = " + text);
                mUsers.addAll(mFilteredList);
            }
        }

        // Rebinding every row restarts lastMessage for each visible row.
        notifyDataSetChanged();
        return mUsers;

    }
}
