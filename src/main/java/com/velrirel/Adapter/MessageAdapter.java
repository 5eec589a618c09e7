/*
 * Shows a chat thread in a RecyclerView, using a right-aligned layout for messages sent by the
 * signed-in Firebase user and a left-aligned one for everyone else. Each row gets the message
 * text, an optional time, and one profile image shared by all rows. Only the last row shows
 * whether the message was seen or merely delivered. getItemViewType runs before onCreateViewHolder
 * for each row and looks up the current user from the Firebase app that Config supplies.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.velrirel.Config;
import com.velrirel.Model.Chat;
import com.velrirel.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and read by onCreateViewHolder to choose the
     * layout.
     */
    public static final int MSG_TYPE_LEFT = 0;
    public static final int MSG_TYPE_RIGHT = 1;

    private Context mContext;
    private List<Chat> mChat;

    /**
     * One picture URL for every row; the value "default" or an empty string selects the built-in
     * placeholder.
     */
    private String imageurl;

    /**
     * Refreshed on every getItemViewType call, so it holds the user current at the latest lookup.
     */
    FirebaseUser fuser;

    public MessageAdapter(Context mContext, List<Chat> mChat, String imageurl) {
        this.mChat = mChat;
        this.mContext = mContext;
        this.imageurl = imageurl;
    }

    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MSG_TYPE_RIGHT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_right, parent, false);
            return new MessageAdapter.ViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_left, parent, false);
            return new MessageAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(MessageAdapter.ViewHolder holder, int position) {
        Chat chat = mChat.get(position);

        holder.show_message.setText(chat.getMessage());

        // The time is optional; a blank value clears the time view.
        if (chat.getTime() != null && !chat.getTime().trim().equals("")) {
            holder.time_tv.setText(holder.convertTime(chat.getTime()));
        } else {
            holder.time_tv.setText("");
        }

        // Glide loads the URL into the image view; otherwise the placeholder is set explicitly so
        // recycled rows don't keep a stale picture.
        if (!imageurl.equals("default") && !TextUtils.isEmpty(imageurl)) {
            Glide.with(mContext).load(imageurl).into(holder.profile_image);

        } else {
            holder.profile_image.setImageResource(R.drawable.ic_img_default);
        }


        // The seen or delivered label appears only under the last message in the list; every
        // earlier row hides it.
        if (position == mChat.size() - 1) {
            holder.txt_seen.setVisibility(View.VISIBLE);
            if (chat.isIsseen()) {
                holder.txt_seen.setText(R.string.txt_seen);


            } else {
                holder.txt_seen.setText(R.string.txt_delivered);

            }
        } else {
            holder.txt_seen.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mChat.size();
    }

    @Override
    public int getItemViewType(int position) {
        fuser = FirebaseAuth.getInstance(Config.getFirebaseChatApp(mContext)).getCurrentUser();

        // A message whose sender id equals the current user's uid is drawn on the right, and any
        // other message on the left.
        if (mChat.get(position).getSender().equals(fuser.getUid())) {
            return MSG_TYPE_RIGHT;
        } else {
            return MSG_TYPE_LEFT;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView show_message;
        public ImageView profile_image;
        public TextView txt_seen, time_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            show_message = itemView.findViewById(R.id.show_message);
            profile_image = itemView.findViewById(R.id.profile_image);
            txt_seen = itemView.findViewById(R.id.txt_seen);
            time_tv = itemView.findViewById(R.id.time_tv);
        }

        /**
         * The time string holds epoch milliseconds and is shown on a 12-hour clock in the device
         * zone, so a stamp falling at 13:05 local time reads "1:05 PM".
         */
        public String convertTime(String time) {
            SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
            String dateString = formatter.format(new Date(Long.parseLong(time)));
            return dateString;
        }
    }


}
