/*
 * Binds users to user_item rows showing name, avatar, an online marker in chat mode, and the
 * user's email in the message line. mUsers is the caller's list and is what the rows show;
 * mFilteredList is a separate list of the same User objects that filter() rebuilds mUsers from,
 * matching search text or stored last message. lastMessage reads the signed-in user's Chatlist
 * entry for a contact, loads one chat from it, and writes that chat's text and time into the given
 * views and into mFilteredList by position.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.TextUtils;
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
import java.util.Map;

public class UserAdapterChatContact extends RecyclerView.Adapter<UserAdapterChatContact.ViewHolder> {

    private Context mContext;
    /**
     * When true, users whose status is "online" show the online marker; otherwise it stays hidden.
     */
    private boolean ischat;
    String theLastMessage;
    String TAG = "UserAdapter";

    /**
     * Same list object the caller passed, so filter() changes the caller's list as well.
     */
    private ArrayList<User> mUsers = null;
    /**
     * Built once at construction; it keeps every user while mUsers is filtered and is where
     * lastMessage stores text and time.
     */
    private ArrayList<User> mFilteredList = null;
    OnChatSelectClickListener onChatSelectClickListener = null;

    public UserAdapterChatContact(Context mContext, ArrayList<User> mUsers, boolean ischat, OnChatSelectClickListener onChatSelectClickListener) {
        this.mUsers = mUsers;
        this.mContext = mContext;
        this.ischat = ischat;
        this.mFilteredList = new ArrayList<>();
        this.mFilteredList.addAll(mUsers);
        this.onChatSelectClickListener = onChatSelectClickListener;
    }

    @Override
    public UserAdapterChatContact.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_item, parent, false);
        return new UserAdapterChatContact.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserAdapterChatContact.ViewHolder holder, int index) {
        User user = mUsers.get(index);

        holder.username.setText(user.getUserName());
        // An empty image URL shows the default drawable; any other value is loaded with Glide.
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

        // The click reads mUsers at the position captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            onChatSelectClickListener.select(mUsers.get(index));
        });

        // When the email is empty, the text of last_msg is cleared; its visibility is left as it
        // was, including anything set while the holder showed another user.
        if (mUsers.get(index).getEmail() != null && !TextUtils.isEmpty(mUsers.get(index).getEmail())) {
            holder.last_msg.setText(mUsers.get(index).getEmail());
            holder.last_msg.setVisibility(View.VISIBLE);
        } else {
            holder.last_msg.setText("");
        }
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
        // Reads Chatlist, then the signed-in uid, then userid, on the chat Firebase app from
        // Config; pos must index the same user in mFilteredList, since results are stored there by
        // position.
        theLastMessage = "default";

        FirebaseApp firebaseApp = Config.getFirebaseChatApp(mContext);
        FirebaseDatabase secondaryDatabase = FirebaseDatabase.getInstance(firebaseApp);
        FirebaseUser firebaseUser = FirebaseAuth.getInstance(firebaseApp).getCurrentUser();

        DatabaseReference msgRef = secondaryDatabase.getReference("Chatlist").child(firebaseUser.getUid()).child(userid);
        msgRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // Only the keys are used, each naming a node under Chats; a value of another
                    // shape throws ClassCastException, which the catch logs.
                    Map<String, Map<String, String>> children = (Map<String, Map<String, String>>) dataSnapshot.getValue();
                    if (children != null) {
                        int count = children.size();
                        // Only one chat is read: the key in the last position of the map's
                        // iteration order, so map order, not message time, decides it. With keys
                        // iterated as a then b, Chats/b is read.
                        DatabaseReference reference = secondaryDatabase.getReference("Chats").child(children.keySet().toArray()[count - 1].toString());
                        reference.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                Chat chat = snapshot.getValue(Chat.class);

                                theLastMessage = chat.getMessage();

                                // "No Message" shows only when the chat's text is literally
                                // "default".
                                if ("default".equals(theLastMessage)) {
                                    last_msg.setText("No Message");
                                } else {
                                    last_msg.setVisibility(View.VISIBLE);
                                    last_msg.setText(theLastMessage);
                                }
                                // Reaches the right user only while mFilteredList and the rows
                                // share the same order, as before any filtering.
                                mFilteredList.get(pos).setLastMessage(last_msg.getText().toString());
                                // A chat with no time hides the time view instead of leaving an
                                // older value.
                                if (chat.getTime() != null) {
                                    Calendar mCalendar = Calendar.getInstance();
                                    // The message time is stored as epoch milliseconds
                                    mCalendar.setTimeInMillis(Long.parseLong(chat.getTime()));
                                    // Day, month, year and a 12-hour clock with AM/PM, in the
                                    // device's default time zone and locale.
                                    String formattedDate = new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(mCalendar.getTime());
                                    tvTime.setText(formattedDate);
                                    tvTime.setVisibility(View.VISIBLE);
                                    mFilteredList.get(pos).setTime(formattedDate);
                                } else {
                                    tvTime.setVisibility(View.GONE);
                                }
                                // Reset so the next query of this adapter starts from the shared
                                // default.
                                theLastMessage = "default";
                                reference.removeEventListener(this);
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {
                                Log.e(TAG, "reference onCancelled: " + error.toString());
                            }
                        });
                        // The inner read was already started, so detaching this listener does not
                        // stop it.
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
     * Lowercases the query and rebuilds mUsers from mFilteredList: an empty query restores
     * everyone, otherwise a user stays when the lowercased search text or stored last message
     * contains it. With mFilteredList empty, mUsers is left as it was. Returns mUsers itself.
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
                        // Users with no stored last message match on search text alone.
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

        // Forces every visible row to rebind against the rebuilt list.
        notifyDataSetChanged();
        return mUsers;

    }
}
