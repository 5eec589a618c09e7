/*
 * Lists branch users by username. Each row has a close icon that asks the listener to delete the
 * user, and a row tap that asks it to update the user only when the stored admin flag is set. The
 * Activity passed in must be an UpdateBranchUser, because the constructor casts it.
 */
package com.velrirel.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.UsersModel;
import com.velrirel.R;
import com.velrirel.UpdateBranchUser;

import java.util.List;

public class UpdateUserAdapter extends RecyclerView.Adapter<UpdateUserAdapter.MyViewHolder> {

    private List<UsersModel> userList = null;
    private LayoutInflater inflater;
    private Activity context;
    private ProgressDialog pd;
    UpdateBranchUser updateBranchUser;
    OnUserUpdateClickListner onUserUpdateClickListner;

    public UpdateUserAdapter(List<UsersModel> activites, Activity c, OnUserUpdateClickListner onUserUpdateClickListner) {
        this.userList = activites;
        inflater = LayoutInflater.from(c);
        this.context = c;
        // Throws ClassCastException if c is any other kind of Activity.
        updateBranchUser = (UpdateBranchUser) c;
        this.onUserUpdateClickListner = onUserUpdateClickListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_user, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        UsersModel user = userList.get(position);
        holder.txt_name.setText(user.getUsername());
        // The delete request goes to the listener for every user with no admin check here.
        holder.img_close.setOnClickListener(view -> {
            onUserUpdateClickListner.deleteUser(user);
        });
        holder.ll_main.setOnClickListener(view -> {
            // The tap is passed on only when the stored "IsAdmin" preference equals "1"; for any
            // other value the tap does nothing.
            if (Config.getSharedPreferences(context, "IsAdmin").equals("1")) {
                onUserUpdateClickListner.updateUser(user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Declared static, so a holder keeps no reference to the adapter.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_close;
        TextView txt_name;
        RelativeLayout ll_main;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_main = itemView.findViewById(R.id.ll_main);
            txt_name = itemView.findViewById(R.id.txt_name);
            img_close = itemView.findViewById(R.id.img_close);
        }
    }

    /**
     * Callbacks for the host: deleteUser comes from the close icon, and updateUser comes from an
     * admin's tap on the row.
     */
    public interface OnUserUpdateClickListner {
        void deleteUser(UsersModel usersModel);

        void updateUser(UsersModel usersModel);
    }

}
