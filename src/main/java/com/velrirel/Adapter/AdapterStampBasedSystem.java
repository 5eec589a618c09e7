/*
 * Shows each stamp offer as an editable title, an editable stamp count and a delete icon, and
 * writes edits straight back into the StampOfferModel list it was given. Delete taps and stamp
 * count changes go to the listener, which receives only the row position and must do any removal
 * itself. The static IsEdit flag, shared by every instance, gates both text watchers: while it is
 * true, typing is not written back to the models. getData returns that same edited list.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Model.StampOfferModel;
import com.velrirel.R;

import java.util.ArrayList;

public class AdapterStampBasedSystem extends RecyclerView.Adapter<AdapterStampBasedSystem.Holder> {
    private Context context;
    private ArrayList<StampOfferModel> stampOfferModels;
    /**
     * This class only ever assigns it false, so the watchers stay muted until code elsewhere
     * clears it.
     */
    public static boolean IsEdit = false;
    private deleteOnclickListner deleteOnclickListner;

    /**
     * Callbacks for the row's delete icon and for a stamp count typed into a row.
     */
    public interface deleteOnclickListner {
        void deleteClick(int position);

        void setTotalStamp(int position, int totalStamp);
    }

    public AdapterStampBasedSystem(Context context, ArrayList<StampOfferModel> stampOfferModels, AdapterStampBasedSystem.deleteOnclickListner listner) {
        this.context = context;
        this.stampOfferModels = stampOfferModels;
        this.deleteOnclickListner = listner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_stamp_based_system, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        // Holders are not recycled, so each bind gets fresh EditTexts; a reused one would collect
        // one more pair of watchers per bind, all writing to earlier positions.
        holder.setIsRecyclable(false);
        // Caps the stamp field at three characters, so typed counts run from 0 to 999.
        holder.txtOffersStamp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        holder.txtOffersTitle.setText("" + stampOfferModels.get(position).getOfferName());
        holder.txtOffersStamp.setText("" + stampOfferModels.get(position).getStamps());
        // The lambda keeps the position from bind time, so a row shifted by later inserts or
        // removals reports its old index.
        holder.imgDelete.setOnClickListener(view -> deleteOnclickListner.deleteClick(position));
        // Added after the texts are set, so filling the fields during bind does not run this
        // watcher.
        holder.txtOffersStamp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!IsEdit) {
                    IsEdit = false;
                    Log.e("fill", "call edit from adp1");
                    if (editable != null && !TextUtils.isEmpty(editable)) {
                        Log.e("fill", "call edit from adp2");
                        // Typing "12" stores 12 stamps on the model and then reports 12 for this
                        // position to the listener.
                        int stamp = Integer.parseInt(editable.toString().trim());
                        stampOfferModels.get(position).setStamps(stamp);
                        deleteOnclickListner.setTotalStamp(position, Integer.parseInt(editable.toString()));
                    } else if (TextUtils.isEmpty(holder.txtOffersStamp.getText().toString().trim())) {
                        if (stampOfferModels.size() > position) {
                            stampOfferModels.get(position).setStamps(0);
                        }

                    }
                }
            }
        });

        holder.txtOffersTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!IsEdit) {
                    // Skips the write when the list has shrunk below the position captured at bind
                    // time.
                    if (stampOfferModels.size() > position) {
                        stampOfferModels.get(position).setOfferName(editable.toString().trim());
                    }
                    IsEdit = false;
                }

            }
        });
    }

    /**
     * Replaces the list and announces only its last position as new: with 4 items, position 3 is
     * signalled as inserted. Any other change in the new list is not announced.
     */
    public void updateReceiptsList(ArrayList<StampOfferModel> newlist) {
        stampOfferModels = newlist;
        notifyItemInserted(newlist.size() - 1);
    }

    /**
     * Returns the live list, including everything the text watchers have written into it.
     */
    public ArrayList<StampOfferModel> getData() {
        return stampOfferModels;
    }

    @Override
    public int getItemCount() {
        return stampOfferModels.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated binding class for this
     * holder.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_offersTitle)
        EditText txtOffersTitle;
        @BindView(R.id.txt_offersStamp)
        EditText txtOffersStamp;
        @BindView(R.id.img_delete)
        ImageView imgDelete;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
