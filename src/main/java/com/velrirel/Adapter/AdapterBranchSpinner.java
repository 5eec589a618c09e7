/*
 * ArrayAdapter for a spinner of plain strings, where the collapsed view and the drop-down rows are
 * built the same way. Both getView and getDropDownView delegate to createItemView, which inflates
 * the layout passed to the constructor and writes the string at the requested position into its
 * spinnerbranchtext TextView.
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

import com.velrirel.R;

import java.util.ArrayList;

public class AdapterBranchSpinner extends ArrayAdapter<String> {
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final ArrayList<String> items;
    private final int mResource;

    public AdapterBranchSpinner(@NonNull Context context, int resource, @NonNull ArrayList<String> objects) {
        // The 0 text-view id given to ArrayAdapter is never used here, because both view methods
        // are overridden and find their own TextView.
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
        // A new view is inflated on every call and convertView is ignored, so nothing from an
        // earlier row can carry over; the layout must contain spinnerbranchtext, otherwise
        // findViewById returns null and setText throws.
        final View view = mInflater.inflate(mResource, parent, false);
        ((TextView) view.findViewById(R.id.spinnerbranchtext)).setText(items.get(position));

        return view;
    }
}
