/*
 * Shows Play Billing products as SMS credit packages. For each row it computes the number of SMS
 * as the price divided by perSmsAmount, puts that number into the description, and passes the full
 * product list, the row position and that count to the listener when Buy is pressed.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.velrirel.R;

import java.util.List;

public class AdapterMessageCredit extends RecyclerView.Adapter<AdapterMessageCredit.Holder> {

    Context context;
    List<SkuDetails> detailsModels;
    OnClickListnerMessageCredits onClickListnerMessageCredits;
    String perSmsAmount ="";
/**
 * Shared by all rows; a bind that cannot compute it keeps the value from the row bound before.
 */
int smsCount = 0;

    public AdapterMessageCredit(Context context, List<SkuDetails> detailsModels, String perSmsAmount,OnClickListnerMessageCredits onClickListnerMessageCredits) {
        this.context = context;
        this.detailsModels = detailsModels;
        this.onClickListnerMessageCredits = onClickListnerMessageCredits;
        this.perSmsAmount = perSmsAmount;
    }

    public interface OnClickListnerMessageCredits {
        void buySmsCredits(List<SkuDetails> skuDetails, int purchasepos, int smsCount);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_message_credit_item, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        String priceWithSymbol = "";
        if (detailsModels.get(position).getTitle() != null) {
            // Keeps the title up to its first dot, then drops its last word and appends the price
            // without its first character: "Gold Pack 100. x" with "$4.99" gives "Gold Pack 4.99";
            // a part with no space throws.
            priceWithSymbol = detailsModels.get(position).getTitle().split("\\.")[0];

            String packageNameValue = priceWithSymbol.substring(0, priceWithSymbol.lastIndexOf(" "));

            packageNameValue = packageNameValue + " " + detailsModels.get(position).getPrice().substring(1);

            holder.txtPackageName.setText(packageNameValue);
        }
        String description = "";
        if (detailsModels.get(position).getPrice() != null) {
            // Drops the first character as a one-character currency sign and removes commas:
            // "$1,000.00" becomes "1000.00", and with perSmsAmount "0.5" the count is 2000,
            // truncated by the int cast.
            String price = detailsModels.get(position).getPrice().substring(1);
            price = price.replace(",", "");
            if(price != null&& !TextUtils.isEmpty(price) && perSmsAmount != null && !TextUtils.isEmpty(perSmsAmount)) {
                smsCount = (int) (Float.parseFloat(price) / new Double(perSmsAmount));
            }
            // The fourth word of the description is replaced by the SMS count
            String[] words = detailsModels.get(position).getDescription().split("\\s+");
            // Every word except the fourth is copied with a trailing space, so a description of
            // fewer than four words carries no count.
            for (int i = 0; i < words.length; i++) {
                if (i == 3) {
                    description = description + smsCount + " ";
                }else {
                    description = description + words[i] + " ";
                }
            }

            holder.txtPackageValue.setText(detailsModels.get(position).getPrice());
            holder.txtDetail.setText(description);
        }

        // Copied to a final local so the click reports this row's count, not a value left by a
        // later bind.
        final int rowSmsCount = smsCount;
        holder.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickListnerMessageCredits.buySmsCredits(detailsModels, position, rowSmsCount);


            }
        });
    }

    @Override
    public int getItemCount() {
        return detailsModels.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_package_name)
        TextView txtPackageName;
        @BindView(R.id.txt_package_value)
        TextView txtPackageValue;
        @BindView(R.id.txt_detail)
        TextView txtDetail;
        @BindView(R.id.btn_buy)
        Button btnBuy;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
