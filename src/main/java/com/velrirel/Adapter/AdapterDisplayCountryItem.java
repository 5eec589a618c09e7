/*
 * Searchable checklist of countries. The caller's list is kept as mFilteredList and acts as the
 * full set, while arrayList is a private copy of what is currently shown. filter() rebuilds
 * arrayList from the full set. Ticking a checkbox sets isSelect on the shown item and on the
 * matching item in the full set, found through CountryIdList. The listener then receives the full
 * list, so selections survive later filtering.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Model.CountryDetailModel;
import com.velrirel.R;

import java.util.ArrayList;

public class AdapterDisplayCountryItem extends RecyclerView.Adapter<AdapterDisplayCountryItem.Holder> {

    ArrayList<CountryDetailModel> arrayList;
    Context context;
    public ArrayList<CountryDetailModel> mFilteredList;
    ArrayList<Integer> CountryIdList;
    public AdapterDisplayCountryItem.OnItemClickListner onItemClickListner;

    public AdapterDisplayCountryItem(Context context, ArrayList<CountryDetailModel> arrayList, ArrayList<Integer> CountryIdList, OnItemClickListner onItemClickListner) {
        this.context = context;
        // This is the caller's own list and the selection changes are written into it; arrayList
        // below is a separate copy that filter() can clear safely.
        this.mFilteredList = arrayList;
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(arrayList);
        this.CountryIdList = CountryIdList;
        this.onItemClickListner = onItemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_display_country, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // Holders are never reused, so each checkbox keeps only the state written for its own
        // position.
        holder.setIsRecyclable(false);
        // Rows without a country name keep whatever label and checked state the layout starts
        // with.
        if (arrayList.get(position).getCountryName() != null && !TextUtils.isEmpty(arrayList.get(position).getCountryName())) {
            String button = arrayList.get(position).getCountryMobileCode() + "   " + arrayList.get(position).getCountryName();
            holder.chSelect.setText(button);
            if (arrayList.get(position).getIsSelect() == 1) {
                holder.chSelect.setChecked(true);
            } else {
                holder.chSelect.setChecked(false);
            }
        }
        holder.chSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (position <= arrayList.size()) {
                    arrayList.get(position).setIsSelect(holder.chSelect.isChecked() ? 1 : 0);
                }
                // Mirror the selection into the full, unfiltered list
                int indexOfCountryID = CountryIdList.indexOf(arrayList.get(position).getCountryID());
                // The index is looked up in CountryIdList and used on mFilteredList, so the two
                // lists must hold the same countries in the same order.
                mFilteredList.get(indexOfCountryID).setIsSelect(holder.chSelect.isChecked() ? 1 : 0);
                // The listener always gets the full list, not the filtered rows, so it sees
                // selections made under every search.
                onItemClickListner.onselect(mFilteredList);
            }
        });
    }

    @Override
    public int getItemCount() {
         return arrayList.size();
    }

    public interface OnItemClickListner {
        void onselect(ArrayList<CountryDetailModel> mySingleCountryList);
    }

    public ArrayList<CountryDetailModel> filter(String charText) {

        // Matching ignores case: the query is lowercased here and every field is lowercased before
        // contains().
        charText = charText.toLowerCase();
        arrayList.clear();
        if (charText.length() >= 1) {
            if (charText.length() == 0) {
                Log.e("In If", "In If");
                arrayList.addAll(mFilteredList);
            } else {
                // A country matches if the query appears in its ID, name, short code or mobile
                // code. For example, "in" matches the name "India" and any code containing "in";
                // an empty query puts the whole list back.
                for (CountryDetailModel wp : mFilteredList) {
                    if (String.valueOf(wp.getCountryID()).toLowerCase().contains(charText) ||
                            (wp.getCountryName() != null && wp.getCountryName().toLowerCase().contains(charText)) || wp.getShortCode().toLowerCase().contains(charText) ||
                            wp.getCountryMobileCode().toLowerCase().contains(charText)) {
                        arrayList.add(wp);
                    }
                }
            }
        } else {
            arrayList.addAll(mFilteredList);
        }
        // The list is refreshed only when the full list has entries.
        if (mFilteredList != null && mFilteredList.size() > 0) {
            notifyDataSetChanged();
        }
        // Returns the adapter's own display list, not a copy, so changing it changes what the
        // adapter shows.
        return arrayList;
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.ch_select_all)
        CheckBox chSelect;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
