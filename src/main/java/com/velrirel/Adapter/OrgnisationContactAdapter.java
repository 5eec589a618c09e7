/*
 * Lists an organisation's contact entries, each row showing a type name and a value from the model
 * at the same index. A row tap is passed to the listener with that row's model, but only while the
 * "IsAdmin" shared preference equals "1". The check runs at tap time, so a change to the
 * preference takes effect without rebinding.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.OrganisationContactModel;
import com.velrirel.R;

import java.util.ArrayList;

public class OrgnisationContactAdapter extends RecyclerView.Adapter<OrgnisationContactAdapter.MyViewHolder> {
    /**
     * Rows are read straight from this list, so it must be non-null by the time the RecyclerView
     * asks for the item count.
     */
    private ArrayList<OrganisationContactModel> organisationContactModels = null;
    private Context context;
    private onItemClickListner listner = null;

    public OrgnisationContactAdapter(ArrayList<OrganisationContactModel> organisationContactModels, Context context, onItemClickListner listner) {
        this.organisationContactModels = organisationContactModels;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.organisation_contact_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Final so the click listener below can capture it. Each bind replaces the listener with
        // one that holds the current row's model, so a recycled holder never reports an earlier
        // contact.
        final OrganisationContactModel organisationContactModel = organisationContactModels.get(i);
        // A null or empty type name clears the label's text. The value below
        // follows the same rule.
        if (organisationContactModel.getOrganisationContactTypeName() != null && !TextUtils.isEmpty(organisationContactModel.getOrganisationContactTypeName())) {
            myViewHolder.label.setText(organisationContactModel.getOrganisationContactTypeName());
        } else {
            myViewHolder.label.setText("");
        }
        if (organisationContactModel.getOrganisationContactValue() != null && !TextUtils.isEmpty(organisationContactModel.getOrganisationContactValue())) {
            myViewHolder.txt_value.setText(organisationContactModel.getOrganisationContactValue());
        } else {
            myViewHolder.txt_value.setText("");
        }

        myViewHolder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // only admins may edit contacts
                if (Config.getSharedPreferences(context, "IsAdmin").equals("1")) {
                    listner.selectOrganisationContact(organisationContactModel);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The item count and the row data come from the same list, so changing its size needs a
        // notify call from whoever owns the list.
        return organisationContactModels.size();
    }

    /**
     * Views are looked up once per holder and reused each time the holder is rebound to another
     * contact.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        TextView txt_value;
        private final LinearLayout ll_main;

        public MyViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            txt_value = itemView.findViewById(R.id.txt_value);
            ll_main = itemView.findViewById(R.id.ll_main);

        }
    }

    /**
     * Receives the model of a tapped row, and only for admin users.
     */
    public interface onItemClickListner {
        public void selectOrganisationContact(OrganisationContactModel cmsModel);
    }

}
