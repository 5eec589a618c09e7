/*
 * Shows a list of strings in a spinner, building the closed view and every drop-down row the same
 * way, from the layout resource given to the constructor. The text color follows the shared
 * CommonConstant.isEditClicked flag: black while it is true, the lighterGrey color otherwise. The
 * color is only applied when a view is built, so the spinner shows a change of the flag only once
 * it redraws.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velrirel.CommonConstant;
import com.velrirel.R;

import java.util.ArrayList;

public class AdapterSpinnerBusinessType extends ArrayAdapter<String> {

    private final Context mContext;
    private final int mResource;
    private final LayoutInflater mInflater;
    private final ArrayList<String> items;

    public AdapterSpinnerBusinessType(Context context, int resource, ArrayList<String> objects) {
        // The text view id 0 reaches ArrayAdapter, whose own view building is bypassed because
        // both view methods are overridden below.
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
        // A new view is inflated on every call and convertView is ignored, so the color and text
        // always reflect the flag and list at that moment.
        View view = mInflater.inflate(mResource, parent, false);
        TextView tv_packageTitle = view.findViewById(R.id.txt_packageTitle);
        // The given layout must contain txt_CountryName, or the calls below throw a
        // NullPointerException.
        TextView txt_CountryName = view.findViewById(R.id.txt_CountryName);

        if (CommonConstant.isEditClicked){
            txt_CountryName.setTextColor(mContext.getResources().getColor(R.color.black));
        }else {
            txt_CountryName.setTextColor(mContext.getResources().getColor(R.color.lighterGrey));
        }

        // The text is the string stored at this position in the list given to the constructor.
        txt_CountryName.setText(items.get(position));

        return view;
    }

}
