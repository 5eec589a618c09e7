/*
 * Shows a profile's branches, one row per BranchesModel, with the name and address each prefixed
 * by " : ". It has no click handling. The list is read by index, and its size sets the row count.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Model.BranchesModel;
import com.velrirel.R;

import java.util.List;

public class MyProfileBranchAdapter extends RecyclerView.Adapter<MyProfileBranchAdapter.MyViewHolder> {

    private List<BranchesModel> branchList;
    private LayoutInflater inflater;
    private Context context;

    public MyProfileBranchAdapter(List<BranchesModel> branchList, Context context) {
        this.branchList = branchList;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public MyProfileBranchAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_my_profile_branch, parent, false);
        return new MyProfileBranchAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyProfileBranchAdapter.MyViewHolder holder, final int position) {
        final BranchesModel data = branchList.get(position);

        // A branch named Main renders as " : Main"; the address gets the same prefix on the next
        // line.
        holder.txt_name.setText(" : " + data.getName());
        holder.txt_address.setText(" : " + data.getAddress());
    }

    @Override
    public int getItemCount() {
        return branchList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_name, txt_address;

        public MyViewHolder(final View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_address = itemView.findViewById(R.id.txt_address);
        }
    }
}
