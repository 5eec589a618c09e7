/*
 * Shows subscription packages as peeking cards with one selection at a time, and reports choices
 * to a host through SelectSubscriptionInterface. Each bind fills in the name. It then shows either
 * a free label or monthly and annual price text, based on the parsed select price, and draws the
 * selection marker from the model's checked flag. Tapping a card rewrites the checked flags across
 * the whole list, tells the host only when the card was not already selected, and rebinds every
 * row. The list reference is shared with the caller, so the caller also sees the checked flags
 * written here.
 */
package com.velrirel.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Model.PackageModel;
import com.velrirel.R;

import java.util.ArrayList;

public class SubscriptionConfigPackageAdapter extends RecyclerView.Adapter<SubscriptionConfigPackageAdapter.MyViewHolder> {

    ArrayList<PackageModel> list = new ArrayList<>();
    Context context;
    /**
     * Holds whichever model was bound last and is overwritten on every bind, so the click handlers
     * read from list by position instead.
     */
    PackageModel data;

    int mCurrentSelectedPosition = 0;
    int oldSelectedPosition;

    private ProgressDialog pd;
    private String DateTime;
    private String strtnc;
    private Activity activity;
    SelectSubscriptionInterface selectSubscriptionInterface;
    private String selectButtonVisible;


    /**
     * The context is cast to Activity, so it must be an Activity even though the parameter is
     * named applicationContext; anything else throws ClassCastException here.
     */
    public SubscriptionConfigPackageAdapter(Context applicationContext, ArrayList<PackageModel> packageList, String selectButtonVisible, SelectSubscriptionInterface selectSubscriptionInterface) {

        this.context = applicationContext;
        this.list = packageList;
        this.selectButtonVisible = selectButtonVisible;
        this.activity = (Activity) context;
        this.selectSubscriptionInterface = selectSubscriptionInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_subscription_config_detail, parent, false);

        // Narrower than the parent so the next card peeks in
        int parentwidth = parent.getMeasuredWidth();
        // The width in pixels is the parent's measured width minus 250, so a 1080 pixel parent
        // gives an 830 pixel card.
        v.getLayoutParams().width = parentwidth - 250;

        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        data = list.get(position);

        holder.txt_name.setText(data.getPackageName());

        float price = 0.0f;

        // A null or empty select price leaves price at zero, so the package is shown as free; a
        // non-numeric string makes parseFloat throw NumberFormatException.
        if (data.getSelectPrice() != null && !TextUtils.isEmpty(data.getSelectPrice())) {
            price = Float.parseFloat(data.getSelectPrice());
        }

        // Only the select price decides free versus paid; the amounts shown in the paid branch
        // come from the separate monthly and annual getters.
        if (price == 0.0) {

            holder.ll_pricedetail.setVisibility(View.GONE);
            holder.txt_annually.setVisibility(View.GONE);
            holder.txt_pricelocation.setVisibility(View.GONE);
            holder.txt_free.setVisibility(View.VISIBLE);

        } else {

            holder.txt_sale_price.setText(data.getCurrencySign() + " " + data.getPackageRegularPriceforMonth());

            holder.txt_free.setVisibility(View.GONE);
            holder.ll_pricedetail.setVisibility(View.VISIBLE);
            holder.txt_annually.setVisibility(View.VISIBLE);
            holder.txt_pricelocation.setVisibility(View.VISIBLE);

            holder.txt_annually.setText("Or " + data.getCurrencySign() + " " + data.getPackageRegularPriceforAnnual() + " billed annually");
        }

        // Visibility is set in both branches because a recycled holder may still show the marker
        // from an earlier row.
        if (list.get(position).isChecked()) {
            holder.layout_selected.setVisibility(View.VISIBLE);
            holder.img_select.setVisibility(View.VISIBLE);
        } else {
            holder.layout_selected.setVisibility(View.GONE);
            holder.img_select.setVisibility(View.GONE);
        }

        holder.root_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Walks the whole list so that the tapped model ends up as the only checked one.
                // For example, with three cards and card 0 selected, tapping card 2 checks it,
                // calls selectSubscription with position 2, and unchecks cards 0 and 1. Tapping an
                // already checked card changes no flags and does not call the host again.
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        if (!list.get(i).isChecked()) {
                            list.get(i).setChecked(true);
                            holder.layout_selected.setVisibility(View.VISIBLE);
                            holder.img_select.setVisibility(View.VISIBLE);
                            selectSubscriptionInterface.selectSubscription(list.get(position), position);
                        }
                    } else {
                        list.get(i).setChecked(false);
                        holder.layout_selected.setVisibility(View.GONE);
                        holder.img_select.setVisibility(View.GONE);
                    }
                }
                // Rebinding every row is what refreshes the other cards' markers, since the
                // visibility calls above only touch the tapped card's holder.
                notifyDataSetChanged();
            }
        });
        holder.txt_see_full_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSubscriptionInterface.showBottomSheetDialogStamp(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal the adapter position, so an item's id changes if the list is reordered.
        return position;
    }

    /**
     * Callbacks into the host: selectSubscription fires for a newly chosen package with its
     * position, and showBottomSheetDialogStamp fires when a card's detail link is tapped.
     */
    public interface SelectSubscriptionInterface {
        public void selectSubscription(PackageModel subscriptionModel, int position);

        void showBottomSheetDialogStamp(PackageModel packageModel);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_see_full_detail, txt_name, txt_ragular_price, txt_sale_price, txt_save, txt_annually, txt_pricelocation, txt_free;
        ImageView img_icon, img_select;
        RelativeLayout rel_price_detail, layout_selected, root_container;
        LinearLayout ll_pricedetail;

        public MyViewHolder(View itemView) {
            super(itemView);

            txt_see_full_detail = itemView.findViewById(R.id.txt_see_full_detail);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_ragular_price = itemView.findViewById(R.id.txt_ragular_price);
            txt_sale_price = itemView.findViewById(R.id.txt_sale_price);
            txt_save = itemView.findViewById(R.id.txt_save);
            txt_annually = itemView.findViewById(R.id.txt_annually);
            txt_pricelocation = itemView.findViewById(R.id.txt_pricelocation);
            img_icon = itemView.findViewById(R.id.img_icon);
            img_select = itemView.findViewById(R.id.img_select);
            // The icon is hidden once when the holder is created, and this adapter never shows it
            // again.
            img_icon.setVisibility(View.GONE);
            txt_free = itemView.findViewById(R.id.txt_free);

            rel_price_detail = itemView.findViewById(R.id.rel_price_detail);
            ll_pricedetail = itemView.findViewById(R.id.ll_pricedetail);
            layout_selected = itemView.findViewById(R.id.layout_selected);
            root_container = itemView.findViewById(R.id.root_container);

        }
    }

}
