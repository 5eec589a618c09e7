/*
 * Binds one list of offers into selectable rows, taking either the reward offers or the redeem
 * offers from the response according to strOption. onBindViewHolder formats each offer's start and
 * end dates and fills in its title. For redeem offers it also shows the required points or stamps.
 * It then wires the row's click handler. Selection lives in lastCheckedPosition. Choosing a row
 * writes that offer's values into public fields of the hosting screen and tells the listener
 * whether any offer is now selected. The hosting context must be SendReward for "reward" and
 * SendRedeem for "redeem", because the click handler casts it.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.NormalOfferModel;
import com.velrirel.R;
import com.velrirel.SendRedeem;
import com.velrirel.SendReward;
import com.velrirel.StampOfferInformationActivity;
import com.velrirel.response.OffersResponse;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class PointStampOfferAdapter extends RecyclerView.Adapter<PointStampOfferAdapter.ViewHolder> {
    String TAG = PointStampOfferAdapter.class.getSimpleName();
    private Context context;
    OffersResponse stampsResponse;
    /**
     * Index of the highlighted row. It starts at -2 and becomes -1 after a deselect, so it matches
     * no real position and no row is highlighted.
     */
    private int lastCheckedPosition = -2;
    /**
     * Picks the data set and behaviour: "reward" reads the reward offers and "redeem" reads the
     * redeem offers. Any other value reads the redeem offers for binding and counting but runs
     * neither branch of row filling or clicking.
     */
    private String strOption;
    /**
     * Set once a redeem row has reported the heading as visible, so the empty-list branch will not
     * hide the heading again after that.
     */
    private boolean headingVisible = false;
    /**
     * Holds the last formatted dates. Each bind overwrites them, so they reflect whichever row was
     * bound most recently.
     */
    private String startDate, enddate;

    /**
     * Callback to the hosting screen: isOfferSelectedOrNot reports after each click whether a row
     * is selected, and headingShowHide says whether the redeem heading should be shown.
     */
    public interface OfferSelectedOrNotListner {
        public void isOfferSelectedOrNot(boolean selectedOffer);
        public void headingShowHide(boolean showHide);
    }
    private final OfferSelectedOrNotListner listner;

    public PointStampOfferAdapter(Context context, OffersResponse stampsResponse, String strOption, OfferSelectedOrNotListner listner) {
        this.context = context;
        this.stampsResponse = stampsResponse;
        this.strOption = strOption;
        this.listner = listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_stamp_offer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reset on every bind because holders are recycled; this adapter never shows the expiry
        // label.
        holder.txt_ExpireDay.setVisibility(View.GONE);
        NormalOfferModel offerModel = null;
        if (strOption.equals("reward")) {
            offerModel = stampsResponse.getPointbaserewardOffers().get(position);
        } else {
            offerModel = stampsResponse.getPointbaseredeemOffers().get(position);
        }

        holder.rel_date.setVisibility(View.VISIBLE);
        holder.rel_dateValue.setVisibility(View.VISIBLE);

        if (strOption.equals("reward")) {
            String endDate = offerModel.getEndDate();
            String startDate = offerModel.getStartDate();
            // Server times are parsed as UTC and reformatted in the device's default time zone.
            // Near midnight the shown calendar day can therefore differ from the stored one; for
            // example, a late-evening UTC time shows as the next day on a device ahead of UTC.
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date endDateS = utcFormat.parse(endDate);
                SimpleDateFormat pstFormat = new SimpleDateFormat("yyyy-MM-dd");
                enddate = pstFormat.format(endDateS);
                holder.txt_enddate.setText("" + enddate);
                Date startDateS = utcFormat.parse(startDate);
                SimpleDateFormat pstFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                this.startDate = pstFormat1.format(startDateS);
                holder.txt_startdate.setText("" + this.startDate);
                holder.txt_startdate.setVisibility(View.VISIBLE);
                holder.txt_enddate.setVisibility(View.VISIBLE);
            }
            catch (ParseException e) {
                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String exceptionAsString = sw.toString();
                e.printStackTrace();
                holder.txt_startdate.setText("");
                holder.txt_enddate.setText("");
            }

            holder.txt_title.setText("" + offerModel.getOfferName());
            // Reward rows show only the title and dates; the required-count label, the info icon
            // and the stamp panel are hidden.
            holder.txt_offername.setVisibility(View.GONE);

              holder.img_info.setVisibility(View.GONE);
            holder.rel_stamp.setVisibility(View.GONE);
        } else if (strOption.equals("redeem")) {
            holder.img_info.setVisibility(View.GONE);

            // Reports the heading as visible and restores the row to full size, undoing any
            // earlier collapse of this recycled holder.
            if (stampsResponse.getPointbaseredeemOffers().size() > 0) {
                listner.headingShowHide(true);
                headingVisible = true;
                String endDate = offerModel.getEndDate();
                String startDate = offerModel.getStartDate();
                SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    Date endDateS = utcFormat.parse(endDate);
                    SimpleDateFormat pstFormat = new SimpleDateFormat("yyyy-MM-dd");
                    enddate = pstFormat.format(endDateS);
                    holder.txt_enddate.setText("" + enddate);
                    Date startDateS = utcFormat.parse(startDate);
                    SimpleDateFormat pstFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                    this.startDate = pstFormat1.format(startDateS);
                    holder.txt_startdate.setText("" + this.startDate);
                    holder.txt_startdate.setVisibility(View.VISIBLE);
                    holder.txt_enddate.setVisibility(View.VISIBLE);
                }
                catch (ParseException e) {
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    String exceptionAsString = sw.toString();
                    e.printStackTrace();
                    holder.txt_startdate.setText("");
                    holder.txt_enddate.setText("");
                }

                String strPointsTitle = "";
                // LoyaltySystemType "1" labels the count as points, and any other stored value
                // labels it as stamps. For example, an offer whose getStamps() is 50 shows "50 "
                // followed by the points-required text under type "1".
                if (Config.getSharedPreferences(context, "LoyaltySystemType").equals("1")) {
                    strPointsTitle = context.getResources().getString(R.string.txt_point_required);
                } else {
                    strPointsTitle = context.getResources().getString(R.string.txt_stamps_required);
                }
                holder.txt_offername.setVisibility(View.VISIBLE);
                holder.txt_offername.setText(offerModel.getStamps() + " " + strPointsTitle);
                holder.txt_title.setText("" + offerModel.getOfferName());
                holder.setVisibility(true);
                holder.ll_main.setVisibility(View.VISIBLE);
            } else {
                // Hides the heading only if no redeem row has shown it yet; the row itself
                // collapses to zero size through ViewHolder.setVisibility.
                if (!headingVisible) {
                    listner.headingShowHide(false);
                }
                holder.setVisibility(false);
                holder.ll_main.setVisibility(View.GONE);
            }
        }
        Log.e(TAG, "LoyaltySystemType: " + Config.getSharedPreferences(context, "LoyaltySystemType"));

        // Reapplies the highlight from lastCheckedPosition on every bind, so a recycled view does
        // not keep another row's colour.
        if (lastCheckedPosition == position) {
            holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
        } else {
            holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // An effectively final copy is needed so the click lambdas below can capture the offer.
        NormalOfferModel finalOfferModel = offerModel;
        holder.img_info.setOnClickListener(v -> {
            Intent i = new Intent(context, StampOfferInformationActivity.class);
            if (strOption.equals("reward")) {
                i.putExtra("OfferCardID", String.valueOf(finalOfferModel.getOfferID()));
                i.putExtra("OfferCardUserID", String.valueOf(finalOfferModel.getOfferID()));
                i.putExtra("option", "reward");
                i.putExtra("card_detail", "0");
            } else {
                i.putExtra("OfferCardID", String.valueOf(finalOfferModel.getOfferID()));
                i.putExtra("OfferCardUserID", String.valueOf(finalOfferModel.getOfferID()));
                i.putExtra("option", "redeem");
                i.putExtra("card_detail", "0");
            }
            context.startActivity(i);
        });
        // Tapping the selected row clears the selection, and tapping any other row moves the
        // selection there. The handler uses the position captured at bind time.
        // notifyDataSetChanged rebinds every row, so only the newly selected one keeps the
        // highlight.
        holder.ll_main.setOnClickListener(v -> {
            if (strOption.equals("reward")) {
                if (lastCheckedPosition == position) {
                    lastCheckedPosition = -1;
                    listner.isOfferSelectedOrNot(false);
                    holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));

                } else {
                    holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
                    lastCheckedPosition = position;
                    // Loyalty types "1" and "2" set the same SendReward fields. Total and given
                    // stamps both become the offer's required count, the card IDs are emptied, and
                    // the offer ID comes from the reward list at this position. Any other type
                    // leaves these fields unchanged, but the row still counts as selected.
                    if (Config.getSharedPreferences(context, "LoyaltySystemType").equals("1")) {
                        ((SendReward) context).totalStamp = finalOfferModel.getStamps();
                        ((SendReward) context).givenStamp = finalOfferModel.getStamps();
                        ((SendReward) context).strOfferCardId = "";
                        //if card point
                        ((SendReward) context).strOfferCardUserId = "";
                        ((SendReward) context).strOfferId = String.valueOf(stampsResponse.getPointbaserewardOffers().get(position).getOfferID());
                    } else if (Config.getSharedPreferences(context, "LoyaltySystemType").equals("2")) {
                        ((SendReward) context).totalStamp = finalOfferModel.getStamps();
                        ((SendReward) context).givenStamp = finalOfferModel.getStamps();
                        ((SendReward) context).strOfferCardId = "";
                        //if card stamp
                        ((SendReward) context).strOfferCardUserId = "";
                        ((SendReward) context).strOfferId = String.valueOf(stampsResponse.getPointbaserewardOffers().get(position).getOfferID());
                    }
                    Log.e("OFFER_ID", "Reward" + String.valueOf(finalOfferModel.getOfferID()));
                    listner.isOfferSelectedOrNot(true);

                }
                notifyDataSetChanged();
            } else if (strOption.equals("redeem")) {

                ((SendRedeem) context).redeemEt.setVisibility(View.VISIBLE);
                // Deselecting a redeem row resets the redeem amount field to "0" and re-enables it
                // along with its plus and minus buttons.
                if (lastCheckedPosition == position) {
                    holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                    lastCheckedPosition = -1;
                    ((SendRedeem) context).ofredeemTv.setVisibility(View.VISIBLE);
                    ((SendRedeem) context).redeemEt.setVisibility(View.VISIBLE);
                    ((SendRedeem) context).redeemEt.setText("" + "0");
                    ((SendRedeem) context).redeemEt.setEnabled(true);
                    ((SendRedeem) context).img_add_no.setEnabled(true);
                    ((SendRedeem) context).img_minus_no.setEnabled(true);
                    listner.isOfferSelectedOrNot(false);
                } else {
                    holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
                    lastCheckedPosition = position;
                    ((SendRedeem) context).ofredeemTv.setVisibility(View.VISIBLE);
                    ((SendRedeem) context).redeemEt.setVisibility(View.VISIBLE);
                    // Selecting a row pre-fills the redeem amount with the offer's required count;
                    // an offer needing 20 writes "20". It also stores the offer ID with empty card
                    // IDs. Types other than "1" and "2" leave the field and IDs as they were.
                    if (Config.getSharedPreferences(context, "LoyaltySystemType").equals("1")) {
                        String strStamp = String.valueOf(stampsResponse.getPointbaseredeemOffers().get(position).getStamps());
                        ((SendRedeem) context).redeemEt.setText("" + strStamp);
                        ((SendRedeem) context).strOfferCardId = "";
                        //if card point
                        ((SendRedeem) context).strOfferCardUserId = "";
                        ((SendRedeem) context).strOfferId = String.valueOf(stampsResponse.getPointbaseredeemOffers().get(position).getOfferID());
                        Log.e("UpdatePoint1", "Point =" + strStamp);
                    } else if (Config.getSharedPreferences(context, "LoyaltySystemType").equals("2")) {
                        String strStamp = String.valueOf(stampsResponse.getPointbaseredeemOffers().get(position).getStamps());
                        ((SendRedeem) context).redeemEt.setText("" + strStamp);
                        ((SendRedeem) context).strOfferCardId = "";
                        //if card stamp
                        ((SendRedeem) context).strOfferCardUserId = "";
                        ((SendRedeem) context).strOfferId = String.valueOf(stampsResponse.getPointbaseredeemOffers().get(position).getOfferID());
                        Log.e("UpdatePoint1", "Stamp =" + strStamp);
                    }
                    listner.isOfferSelectedOrNot(true);
                }
                Log.e("OFFER_ID", "Redeem" + String.valueOf(stampsResponse.getPointbaseredeemOffers().get(position).getOfferID()));
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // The item count follows the same strOption choice as binding, so binding never indexes
        // past the chosen list.
        if (strOption.equals("reward")) {
            return stampsResponse.getPointbaserewardOffers().size();
        } else {
            return stampsResponse.getPointbaseredeemOffers().size();
        }
    }

    /**
     * Holds the row views; ll_main is the container that takes clicks and shows the highlight.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_ExpireDay, txt_title, txt_offername, txt_enddate, txt_startdate;
        private ImageView img_info;
        public RelativeLayout ll_main;
        private RelativeLayout rel_stamp;
        private RelativeLayout rel_date, rel_dateValue;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_ExpireDay = itemView.findViewById(R.id.txt_ExpireDay);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_enddate = itemView.findViewById(R.id.txt_enddate);
            txt_startdate = itemView.findViewById(R.id.txt_startdate);
            txt_enddate.setVisibility(View.VISIBLE);
            txt_offername = itemView.findViewById(R.id.txt_stamprequire);
            img_info = itemView.findViewById(R.id.img_info);
            ll_main = itemView.findViewById(R.id.ll_main);
            rel_stamp = itemView.findViewById(R.id.rel_stamp);
            rel_dateValue = itemView.findViewById(R.id.rel_dateValue);
            rel_date = itemView.findViewById(R.id.rel_date);
        }

        /**
         * Collapses or restores the whole row. A hidden row also gets zero width and height so it
         * leaves no gap in the list, and a visible row gets back wrap-content height and full
         * width. The cast works because inflating with the RecyclerView as parent gives the item
         * view RecyclerView layout params.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            // Reassigning the params requests a new layout, so the size change takes effect.
            itemView.setLayoutParams(layoutParams);
        }
    }
}
