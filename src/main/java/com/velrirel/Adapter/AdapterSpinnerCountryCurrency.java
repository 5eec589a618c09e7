/*
 * Supplies the rows of a currency spinner: the closed view and each dropdown row are built by the
 * same private method, which inflates the given layout and fills a name and a bracketed currency
 * sign from the list. A flag fixed at construction picks black or light grey text for every row,
 * so the whole spinner reads as active or greyed out. A new view is inflated on every call and the
 * passed convertView is ignored.
 */
package com.velrirel.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velrirel.Model.CurrencyModel;
import com.velrirel.R;

import java.util.ArrayList;

public class AdapterSpinnerCountryCurrency extends ArrayAdapter<CurrencyModel> {
    /**
     * The same list handed to the superclass; createItemView reads rows from this reference by
     * position.
     */
    private final ArrayList<CurrencyModel> items;
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final int mResource;

    /**
     * Chosen once in the constructor; true gives black text, false gives light grey for every row.
     */
    private boolean isEnabled = false;

    public AdapterSpinnerCountryCurrency(Context context, int resource,
                                         ArrayList<CurrencyModel> usersArrayList, boolean isEnabled) {
        // The list goes to ArrayAdapter, which supplies the item count; the text view id of 0
        // plays no part because both view methods are overridden below.
        super(context, resource, 0, usersArrayList);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        items = usersArrayList;
        this.isEnabled = isEnabled;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @SuppressLint("SetTextI18n")
    private View createItemView(int position, View convertView, ViewGroup parent) {


        // attachToRoot is false, so the parent only supplies layout parameters and the spinner
        // attaches the row itself.
        final View view = mInflater.inflate(mResource, parent, false);
        TextView txtCountryName = view.findViewById(R.id.txt_CountryName);
        TextView txtpackageTitle = view.findViewById(R.id.txt_packageTitle);

        if (isEnabled) {
            txtCountryName.setTextColor(mContext.getResources().getColor(R.color.black));
            txtpackageTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            txtCountryName.setTextColor(mContext.getResources().getColor(R.color.lighterGrey));
            txtpackageTitle.setTextColor(mContext.getResources().getColor(R.color.lighterGrey));
        }

        // Concatenating with an empty string turns a null name into the text "null" rather than
        // failing.
        txtCountryName.setText("" + items.get(position).getName());
        // A sign of "$" is shown as "($)".
        txtpackageTitle.setText("(" + items.get(position).getCurrencySign() + ")");


        return view;
    }

}
