/*
 * Backs a list of contact persons. Each row shows one ContactPersonModel's name, and tapping it
 * opens AddContactPerson with that contact's details as extras. getView inflates a fresh row on
 * every call and wires the click from values read at that moment.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrirel.AddContactPerson;
import com.velrirel.R;
import com.velrirel.response.ContactPersonModel;

import java.util.ArrayList;
import java.util.List;

public class ContactPersonAdapter extends BaseAdapter {

    Context context;
    /**
     * Overwritten on every getView call, so it only holds the most recently drawn row.
     */
    ContactPersonModel data;

    List<ContactPersonModel> list = new ArrayList<>();

    public ContactPersonAdapter(List<ContactPersonModel> list, Context context) {
        this.list = list;
        this.context = context;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        data = list.get(position);

        LayoutInflater inflator = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call, and any convertView passed in is not reused.
        convertView = inflator.inflate(R.layout.info_option_item, parent, false);

        LinearLayout layout = convertView.findViewById(R.id.ll_main);
        TextView txtTitle = convertView.findViewById(R.id.tncCardTv);

        txtTitle.setText(data.getName());

        String strname = data.getName();
        String stremail = data.getEmail();
        String strmobile = data.getMobile();
        String strphone = data.getPhoneNumber();
        String strextension = data.getPhoneNumberExtension();
        String strdesignation = data.getDesignation();
        // Copied into locals so the click handler sends this row's values rather than whatever
        // data holds when the user taps.
        int id=data.getID();

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent(context, AddContactPerson.class);
                intent.putExtra("id", id);
                intent.putExtra("strname", strname);
                intent.putExtra("stremail", stremail);
                intent.putExtra("strmobile", strmobile);
                intent.putExtra("strphone", strphone);
                intent.putExtra("strextension", strextension);
                intent.putExtra("strdesignation", strdesignation);
                // The "from" extra set to "list" travels with the contact values.
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing AddContactPerson in the task to the
                // top and finishes the activities above it.
                intent.putExtra("from", "list");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

            }
        });

        return convertView;
    }




}
