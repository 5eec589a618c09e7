/*
 * Shows each branch with its name, address and user count, plus a commission rate for multi-tenant
 * accounts, and routes taps to an OnItemClickListner supplied by the host. The isBusinessInfo
 * string set at construction decides the mode. When it is empty or null, tapping a row calls
 * selectOption. When it is set, the row shows a button whose label, and the Screentitle field,
 * depend on the code "1" to "5" and on the stored IsAdmin flag, and pressing the button calls
 * addData. Preference flags are read through Config on every bind.
 */
package com.velrirel.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.BranchesModel;
import com.velrirel.R;

import java.util.List;

public class OrganisationBranchesAdapter extends RecyclerView.Adapter<OrganisationBranchesAdapter.MyViewHolder> {

    private List<BranchesModel> branchList = null;

    private LayoutInflater inflater;
    private Context context;
    private ProgressDialog pd;
    Activity activity;
    OnItemClickListner onItemClickListner;
    /**
     * Screentitle is shared by all rows and rewritten on each bind. Because isBusinessInfo is
     * fixed for the adapter, every row computes the same title, so the value passed to addData
     * does not depend on which row was bound last.
     */
    String isBusinessInfo ="",Screentitle="";


    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout row_layout,layout_commission_rate;
        TextView nameTv,addressTv,userTv,commissionRateTv;
        Button btn_add_organisation;
        View Last_divider;

        public MyViewHolder(View itemView) {
            super(itemView);

            row_layout = itemView.findViewById(R.id.row_layout);
            nameTv = itemView.findViewById(R.id.nameTv);
            addressTv = itemView.findViewById(R.id.addressTv);
            userTv = itemView.findViewById(R.id.userTv);
            commissionRateTv= itemView.findViewById(R.id.txt_ommission_rate);
            btn_add_organisation= itemView.findViewById(R.id.btn_add_organisation);
            layout_commission_rate= itemView.findViewById(R.id.layout_commission_rate);
            Last_divider= itemView.findViewById(R.id.last_divider);


        }
    }


    public OrganisationBranchesAdapter(List<BranchesModel> branchList,String isBusinessInfo, Context context,OnItemClickListner onItemClickListner) {

        this.branchList  = branchList;
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.activity = (Activity) context;
        this.onItemClickListner = onItemClickListner;
        this.isBusinessInfo = isBusinessInfo;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_branches, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        BranchesModel bm = branchList.get(position);

        // Any non-empty code shows the button, but only "1" to "5" change its label and
        // Screentitle. Any other code keeps the layout's own label and whatever title was already
        // stored.
        if (isBusinessInfo!=null && !TextUtils.isEmpty(isBusinessInfo)) {

            holder.btn_add_organisation.setVisibility(View.VISIBLE);

            switch (isBusinessInfo) {
                case "1":
                    // An IsAdmin value of "1" gives the add label and every other value gives the
                    // view-only label; the screen title is the same either way.
                    if (Config.getSharedPreferences(context, "IsAdmin").equals("1")) {
                        holder.btn_add_organisation.setText(context.getResources().getString(R.string.txt_add_opening_time));
                        Screentitle = context.getResources().getString(R.string.txt_opening_time);
                    } else {
                        holder.btn_add_organisation.setText(context.getResources().getString(R.string.txt_view_opening_time));
                        Screentitle = context.getResources().getString(R.string.txt_opening_time);
                    }

                    break;
                case "2":
                    if (Config.getSharedPreferences(context, "IsAdmin").equals("1")) {
                        holder.btn_add_organisation.setText(context.getResources().getString(R.string.txt_add_product_list));
                        Screentitle = context.getResources().getString(R.string.txt_product_menu_list);
                    } else {
                        holder.btn_add_organisation.setText(context.getResources().getString(R.string.txt_view_product_list));
                        Screentitle = context.getResources().getString(R.string.txt_product_menu_list);
                    }
                    break;
                case "3":
                    if (Config.getSharedPreferences(context, "IsAdmin").equals("1")) {
                        holder.btn_add_organisation.setText(context.getResources().getString(R.string.txt_add_map));
                        Screentitle = context.getResources().getString(R.string.txt_map);
                    } else {
                        holder.btn_add_organisation.setText(context.getResources().getString(R.string.txt_view_map));
                        Screentitle = context.getResources().getString(R.string.txt_map);
                    }
                    break;
                case "4":
                    if (Config.getSharedPreferences(context, "IsAdmin").equals("1")) {
                        holder.btn_add_organisation.setText(context.getResources().getString(R.string.txt_add_contact));
                        Screentitle = context.getResources().getString(R.string.contact);
                    } else {
                        holder.btn_add_organisation.setText(context.getResources().getString(R.string.txt_view_contact));
                        Screentitle = context.getResources().getString(R.string.contact);
                    }
                    break;

                case "5":
                    if (Config.getSharedPreferences(context, "IsAdmin").equals("1")) {
                        holder.btn_add_organisation.setText(context.getResources().getString(R.string.txt_add_photo_and_video));
                        Screentitle = context.getResources().getString(R.string.txt_photo_and_video);
                    } else {
                        holder.btn_add_organisation.setText(context.getResources().getString(R.string.txt_view_photo_and_video));
                        Screentitle = context.getResources().getString(R.string.txt_photo_and_video);
                    }
                    break;

            }
        } else {
            holder.btn_add_organisation.setVisibility(View.GONE);
        }

            holder.nameTv.setText(bm.getName());

            // equals is called on the address, so getAddress must not return null here; an empty
            // address is shown as "NA".
            if (bm.getAddress().equals( "")) {
                holder.addressTv.setText("NA");
            } else {
                holder.addressTv.setText(bm.getAddress());
            }

            // Shows the number of users attached to the branch, for example 3 for a branch with
            // three users, and 0 when the user list is absent.
            if (bm.getUser() != null) {
                int listSize = bm.getUser().size();
                Log.e("userCount:", "" + listSize);
                holder.userTv.setText(String.valueOf(listSize));
            } else {
                holder.userTv.setText("0");
            }


            // The commission rate and its divider are shown only when the stored IsMultiTenant
            // flag equals "1"; a missing or empty rate is shown as 0.
            if (Config.getSharedPreferences(context, "IsMultiTenant") != null&& Config.getSharedPreferences(context, "IsMultiTenant").equals("1")) {


                if (bm.getCommissionRate()!=null && !TextUtils.isEmpty(bm.getCommissionRate())){
                    holder.commissionRateTv.setText(bm.getCommissionRate());

                } else {
                    holder.commissionRateTv.setText("0");
                }

                holder.layout_commission_rate.setVisibility(View.VISIBLE);
                holder.Last_divider.setVisibility(View.VISIBLE);

            } else {
                holder.layout_commission_rate.setVisibility(View.GONE);
                holder.Last_divider.setVisibility(View.GONE);
            }

            // Row taps are ignored while a business-info code is set, so in that mode only the
            // button reacts.
            holder.row_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBusinessInfo==null || TextUtils.isEmpty(isBusinessInfo)) {
                        String branchID = String.valueOf(bm.getBranchID());
                        onItemClickListner.selectOption(bm);
                    }
                }
            });

            holder.btn_add_organisation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBusinessInfo!=null && !TextUtils.isEmpty(isBusinessInfo)) {


                        // position is the value captured at bind time, so the branch ID comes from
                        // the row as it was last bound.
                        onItemClickListner.addData(isBusinessInfo,branchList.get(position).getBranchID(),Screentitle);
                    }
                }
            });

        }



    @Override
    public int getItemCount() {
        return branchList.size();
    }

    /**
     * Implemented by the host screen. selectOption receives the tapped branch in plain listing
     * mode; addData receives the mode code, the branch ID and the screen title when a row's button
     * is pressed.
     */
    public interface OnItemClickListner {
        void selectOption(BranchesModel model);


        void addData(String isBusinessInfo, int branchID, String Screentitle);
    }


}
