/*
 * Spinner adapter that shows each country only as its mobile code in parentheses, for both the
 * collapsed view and the drop-down rows. A fresh row is inflated on every call. Its text colour
 * depends on the global CommonConstant.isEditClicked flag, read at that moment: black while
 * editing, light grey otherwise. So a change to the flag shows up the next time the spinner asks
 * for its views.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrirel.CommonConstant;
import com.velrirel.Model.CountryDetailModel;
import com.velrirel.R;

import java.util.ArrayList;

public class AdapterCountryCode extends ArrayAdapter<CountryDetailModel> {
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final ArrayList<CountryDetailModel> items;
    private final int mResource;

    public AdapterCountryCode(@NonNull Context context, int resource, @NonNull ArrayList<CountryDetailModel> objects) {
        super(context, resource, 0, objects);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mResource = resource;
        this.items = objects;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }


    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        final View view = mInflater.inflate(mResource, parent, false);
        TextView packageTitle = view.findViewById(R.id.txt_packageTitle);
        // Despite the variable name, this view holds the country name, and it is always hidden
        // below, so only the code is visible.
        TextView packagePrice = view.findViewById(R.id.txt_CountryName);

        // The colour is decided per inflated view, so the collapsed spinner and each drop-down row
        // follow the flag as it stood when that view was built.
        if (CommonConstant.isEditClicked) {
            packageTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            packagePrice.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            packageTitle.setTextColor(mContext.getResources().getColor(R.color.lighterGrey));
            packagePrice.setTextColor(mContext.getResources().getColor(R.color.lighterGrey));

        }
        // For example, a mobile code of "+44" is shown as " (+44)".
        packageTitle.setText(" (" + items.get(position).getCountryMobileCode() + ")");
        packagePrice.setVisibility(View.GONE);
        return view;
    }
}
