/*
 * Shows country entries in a spinner, each row giving the country name and its mobile code in
 * brackets, with the closed view and drop-down rows built identically. Both texts are black while
 * the shared CommonConstant.isEditClicked flag is true and use the lighterGrey color otherwise.
 * Because the color is applied only when a view is built, a change of the flag shows only after
 * the spinner redraws.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velrirel.CommonConstant;
import com.velrirel.Model.CountryDetailModel;
import com.velrirel.R;

import java.util.ArrayList;

public class AdapterSpinnerCountryCode extends ArrayAdapter<CountryDetailModel> {

    private final Context mContext;
    private final int mResource;
    private final LayoutInflater mInflater;
    private final ArrayList<CountryDetailModel> items;

    public AdapterSpinnerCountryCode(Context context, int resource, ArrayList<CountryDetailModel> objects) {
        // Passing 0 as the text view id is harmless here, since both view methods are overridden
        // and never use ArrayAdapter's own text lookup.
        super(context, resource, 0, objects);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        items = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent){
        // Inflated afresh on every call, ignoring convertView; the layout must contain both
        // txt_packageTitle and txt_CountryName or the calls below throw.
        View view = mInflater.inflate(mResource, parent, false);
        TextView tv_packageTitle = view.findViewById(R.id.txt_packageTitle);
        TextView txt_CountryName = view.findViewById(R.id.txt_CountryName);

        // The same flag drives both texts, so the code and the name always share one color.
        if (CommonConstant.isEditClicked){
            tv_packageTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            txt_CountryName.setTextColor(mContext.getResources().getColor(R.color.black));
        }else {
            tv_packageTitle.setTextColor(mContext.getResources().getColor(R.color.lighterGrey));
            txt_CountryName.setTextColor(mContext.getResources().getColor(R.color.lighterGrey));
        }

        // The code is wrapped in brackets with a leading space; a code of 91 shows " (91)".
        tv_packageTitle.setText(" ("+items.get(position).getCountryMobileCode()+")");
        // Concatenating with an empty string turns the name into text, so a null name displays as
        // "null" instead of throwing.
        txt_CountryName.setText(""+items.get(position).getCountryName());

        return view;
    }

}
