/*
 * Binds UsersModel entries to row_user_info rows showing name, allowed-branch count, last-active
 * time and an access label chosen by the IsMultiTenant preference. The row click and the report
 * button pass the user to OnUserUpdateClickListner only when the IsAdmin preference is "1". The
 * invite button opens a share chooser with a fixed invitation text.
 */
package com.velrirel.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.UsersModel;
import com.velrirel.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class UserInfoAdapter extends RecyclerView.Adapter<UserInfoAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<UsersModel> userList = null;
    OnUserUpdateClickListner onUserUpdateClickListner;

    public UserInfoAdapter(List<UsersModel> userList, Context context, OnUserUpdateClickListner onUserUpdateClickListner) {
        this.userList = userList;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.onUserUpdateClickListner = onUserUpdateClickListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_user_info, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final UsersModel um = userList.get(position);
        holder.nameTv.setText(um.getUsername());
        // String.valueOf matters here, since setText with an int would be read as a string
        // resource id.
        holder.userTv.setText(String.valueOf(um.getNumberOfAllowedBranches()));

        // Converts a 24-hour "yyyy-MM-dd HH:mm:ss" value to a 12-hour clock with AM/PM; a time of
        // 13:05:00 becomes 01:05:00 PM.
        String date = Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd hh:mm:ss a", um.getLastActive());
        holder.activeDate.setText(date);

        // Checked for null first, so a missing preference falls to the branch-access label.
        if (Config.getSharedPreferences(context, "IsMultiTenant") != null && Config.getSharedPreferences(context, "IsMultiTenant").equals("1"))
            holder.branchAccess.setText(R.string.txt_retailer_access);
        else
            holder.branchAccess.setText(R.string.txt_branch_access);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing from the literal also covers an unset preference, which leaves the tap
                // doing nothing.
                if ("1".equals(Config.getSharedPreferences(context, "IsAdmin"))) {
                    onUserUpdateClickListner.updateUser(um);

                }
            }
        });
        holder.inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String shareBody = "You are invited to use Reward Stamp App. Click on " + "https://stampcard.example" + " to download.\nOnce you have downloaded, click the above link again to login.";
                    // The adapter must be built with an Activity context; otherwise this cast
                    // throws ClassCastException, which the catch below takes.
                    List<Intent> targetShareIntents = Config.sharingWithoutGplus((Activity) context, shareBody);
                    if (!targetShareIntents.isEmpty()) {
                        // The first intent becomes the chooser's main target and the rest are
                        // offered as extra initial intents; an empty list only logs.
                        Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "choose one");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
                        context.startActivity(chooserIntent);
                    } else {
                        Log.e("INTENT_ERROR", "Do not Have Intent");
                    }
                } catch (Exception e) {
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    String exceptionAsString = sw.toString();
                    e.printStackTrace();
                }
            }
        });

        holder.btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same admin gate as the row click, so non-admins get no report.
                if ("1".equals(Config.getSharedPreferences(context, "IsAdmin"))) {
                    onUserUpdateClickListner.showUserReport(um);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Caches the row's views once so binding does not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, userTv, activeDate, branchAccess;
        Button inviteBtn;
        Button btnReport;

        public MyViewHolder(View itemView) {
            super(itemView);
            activeDate = itemView.findViewById(R.id.activeDate);
            nameTv = itemView.findViewById(R.id.nameTv);
            userTv = itemView.findViewById(R.id.userTv);
            inviteBtn = itemView.findViewById(R.id.inviteBtn);
            btnReport = itemView.findViewById(R.id.btn_report);
            branchAccess = itemView.findViewById(R.id.label_banchaccess);
        }
    }

    /**
     * updateUser serves the row tap and showUserReport the report button; both are called only for
     * admins.
     */
    public interface OnUserUpdateClickListner {
        void updateUser(UsersModel um);

        void showUserReport(UsersModel um);
    }
}
