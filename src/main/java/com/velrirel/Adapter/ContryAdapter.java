/*
 * Supplies country names to a list view, one row per CountryModel, inflating a new row_country
 * view on each call to getView.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrirel.Model.CountryModel;
import com.velrirel.R;

import java.util.List;

public class ContryAdapter extends BaseAdapter {

    Context context;
    CountryModel data;

    List<CountryModel> mList;

    public ContryAdapter(Context context, List<CountryModel> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returns the CountryModel itself, so callers need no cast.
     */
    @Override
    public CountryModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Field overwritten per call; it only holds the last drawn country.
        data = mList.get(position);

        LayoutInflater inflator = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused; each call inflates a fresh row.
        convertView = inflator.inflate(R.layout.row_country, parent, false);

        TextView txtTitle = convertView.findViewById(R.id.txt_country);

        txtTitle.setText(data.getCountryName());

        return convertView;
    }
}
