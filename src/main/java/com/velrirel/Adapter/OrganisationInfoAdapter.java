/*
 * Lists organisation menu options through a BaseAdapter and opens the matching screen when an
 * option is tapped. getView inflates a fresh row on every call, shows the option's text and
 * attaches a click listener. The listener compares that text against a fixed set of labels to pick
 * the activity to start. Every launch uses the same pair of flags, and only the terms screen gets
 * extras.
 */
package com.velrirel.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirel.BranchInfo;
import com.velrirel.ContactPerson;
import com.velrirel.Invoices;
import com.velrirel.Payment;
import com.velrirel.Model.OrganisationinfoModel;
import com.velrirel.OrganisationCodeDisplayActivity;
import com.velrirel.OrganisationDetails;
import com.velrirel.R;
import com.velrirel.Subscription;
import com.velrirel.TermsAndConditionsActivity;
import com.velrirel.UserInfo;

import java.util.ArrayList;

public class OrganisationInfoAdapter extends BaseAdapter {

    ArrayList<OrganisationinfoModel> list = new ArrayList<>();
    Context context;
    /**
     * Overwritten on each getView call; the click listener uses the final name copy instead, so
     * later rows do not change what an earlier row opens.
     */
    OrganisationinfoModel data;

    public OrganisationInfoAdapter(Context context, ArrayList<OrganisationinfoModel> list) {

        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell items apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView,ViewGroup parent) {

        data = list.get(position);

        LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored and a new row is inflated each time; the lint annotation silences
        // the warning about that.
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.info_option_item, parent, false);

        TextView tncCardTv = rowView.findViewById(R.id.tncCardTv);
        LinearLayout ll_item = rowView.findViewById(R.id.ll_item);


        final String name = data.getOption();

        tncCardTv.setText(name);


        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("name",name);
                // The match is exact and case-sensitive on the displayed label, so changing an
                // option's text stops its row from opening anything. A label that matches none of
                // these branches does nothing.
                if (name.equals("Organisation Code")){
                    Intent i = new Intent(context, OrganisationCodeDisplayActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity. FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target
                    // by closing any activities above it in the task.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                } else if (name.equals("Company Details")){

                    Intent i = new Intent(context, OrganisationDetails.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);

                } else if (name.equals("Contact Person")){

                    Intent i = new Intent(context, ContactPerson.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);

                } else if (name.equals("Subscription")){

                    Intent i = new Intent(context,Subscription.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);

                }  else if (name.equals("Branches")){

                    Intent i = new Intent(context, BranchInfo.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);

                }  else if (name.equals("Users")){

                    Intent i = new Intent(context, UserInfo.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);

                }  else if (name.equals("Invoices")){

                    Intent i = new Intent(context, Invoices.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);

                } else if (name.equals("Payment")) {

                    Intent i = new Intent(context, Payment.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);

                } else if(name.equals("Terms and Conditions of Card")) {

                    Intent i = new Intent(context, TermsAndConditionsActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("todo","nothing");
                    i.putExtra("text","");
                    context.startActivity(i);

                }

            }
        });

        return rowView;
    }
}
