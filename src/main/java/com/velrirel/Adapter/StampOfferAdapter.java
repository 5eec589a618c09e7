/*
 * Binds stamp cards into list rows in one of two modes chosen by strOption. In "reward" mode it
 * shows every card from getStampCardsRewards with its progress and expiry. In "redeem" mode it
 * shows only the cards from getStampcards that have at least one current redeemable offer, each
 * labelled with its first such offer. Tapping a row toggles a single selection held in
 * lastCheckedPosition, copies the card's IDs and stamp counts into fields of the hosting
 * SendReward or SendRedeem activity, and reports the change through OfferSelectedOrNotListner.
 * When exactly one selectable card exists, the first bind selects it without a tap.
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
import com.velrirel.Model.CurrentRedeemableOfferModel;
import com.velrirel.Model.StampCardsRedeem;
import com.velrirel.Model.StampCardsReward;
import com.velrirel.R;
import com.velrirel.SendRedeem;
import com.velrirel.SendReward;
import com.velrirel.StampOfferInformationActivity;
import com.velrirel.response.OffersResponse;

import java.util.ArrayList;

public class StampOfferAdapter extends RecyclerView.Adapter<StampOfferAdapter.ViewHolder> {

    /**
     * Mode string compared against "reward" and "redeem" in every method; any other value binds
     * nothing in onBindViewHolder, and getItemCount returns the size of the empty redeem list.
     */
    private String strOption;
    OffersResponse stampsResponse;
    private Context context;
    private OfferSelectedOrNotListner listner;
    String TAG = "StampOfferAdapter";
    /**
     * Selected row position: -2 means nothing has been chosen yet, so the single-card
     * auto-selection in onBindViewHolder may still run; -1 means the user cleared a selection; 0
     * or more is the highlighted row.
     */
    private int lastCheckedPosition = -2;
    /**
     * Set once any redeem row with an offer is bound, so that a later empty row does not hide the
     * heading again.
     */
    private boolean headingVisible=false;
    /**
     * Callbacks to the host screen: whether a card is currently selected, and whether the list
     * heading should be shown.
     */
    public interface OfferSelectedOrNotListner
    {
        void isOfferSelectedOrNot(boolean isSelectedornot);
        void headingShowHide(boolean isVisibleornot);
    }
    private String date;
    /**
     * One entry per card that has redeemable offers, holding that card's first offer; only its
     * size and first entry are read, for auto-selection.
     */
    ArrayList<CurrentRedeemableOfferModel> stampCardsRedeems =new ArrayList<>();
    /**
     * Redeem-mode rows: the subset of getStampcards with a non-empty offer list. It backs
     * getItemCount and every redeem position lookup.
     */
    ArrayList<StampCardsRedeem> offersResponse =new ArrayList<>();

    public StampOfferAdapter(Context applicationContext, OffersResponse stampsResponse, String strOption, OfferSelectedOrNotListner listner) {
        this.context=applicationContext;
        this.stampsResponse=stampsResponse;
        this.strOption=strOption;
        this.listner=listner;
        stampCardsRedeems.clear();
        // The lists are filled only in redeem mode; in reward mode rows are read straight from
        // stampsResponse.
        if(strOption.equals("redeem")) {
            for (StampCardsRedeem stampCardsRedeem : stampsResponse.getStampcards()) {
                if ((stampCardsRedeem.getCurrentRedeemableOfferModels().size() > 0))
                    this.offersResponse.add(stampCardsRedeem);
            }
            if(offersResponse!=null) {
                for (StampCardsRedeem stampCardsRedeem : offersResponse) {
                    if ((stampCardsRedeem.getCurrentRedeemableOfferModels().size() > 0)) {
                        // Only offer index 0 is kept, so a card with several redeemable offers
                        // still adds one entry and shows one offer.
                        stampCardsRedeems.add(stampCardsRedeem.getCurrentRedeemableOfferModels().get(0));
                        Log.e("UpdatePoint1", "fragmentRefresh-addRedeemOffer");
                    }
                }
            }
        }
        Log.e("redeemablesize", "size = " + stampCardsRedeems.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_stamp_offer, parent, false);
        return new ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rebinds the same reward row on every call, including after notifyDataSetChanged, so each
        // branch must set every view it touches.
        if(strOption.equals("reward"))
        {

            holder.txt_title.setText(""+stampsResponse.getStampCardsRewards().get(position).getOfferCardName());
            holder.txt_offername.setVisibility(View.VISIBLE);
            // A user ID of 0 hides the info icon and the progress text and shows expiry from the
            // duration fields; otherwise progress and an absolute expiry date are shown.
            if(stampsResponse.getStampCardsRewards().get(position).getOfferCardUserID()==0)
            {

                holder.img_info.setVisibility(View.GONE);
                holder.txt_offername.setText("");
                // Duration type 1 means days and any other positive type means months, e.g. type 1
                // with duration 30 shows "Valid upto: 30 Day(s)"; 0 or less shows no expiry.
                if(stampsResponse.getStampCardsRewards().get(position).getExpiryDurationType()>0)
                {
                    if(stampsResponse.getStampCardsRewards().get(position).getExpiryDurationType()==1)
                        holder.txt_ExpireDay.setText("Valid upto: "+stampsResponse.getStampCardsRewards().get(position).getExpiryDuration()+" Day(s)") ;
                    else
                        holder.txt_ExpireDay.setText("Valid upto: "+stampsResponse.getStampCardsRewards().get(position).getExpiryDuration()+" Month(s)");
                }
                else
                {
                    holder.txt_ExpireDay.setVisibility(View.VISIBLE);
                    holder.txt_ExpireDay.setText("Valid upto: No Expiry");
                }

            }
            else
            {
                holder.img_info.setVisibility(View.VISIBLE);
                // Shows progress as given over required, e.g. 4 of 10 gives "4/10 stamps done."
                holder.txt_offername.setText(stampsResponse.getStampCardsRewards().get(position).getRewardStamps() + "/" + stampsResponse.getStampCardsRewards().get(position).getTotalNumberOfStampsRequired()+" stamps done.");

                // An empty expiry string means no expiry. Otherwise the "yyyy-MM-dd HH:mm:ss"
                // value is reformatted to keep only the date part.
                if(!stampsResponse.getStampCardsRewards().get(position).getExpiryDate().equals(""))
                {
                    date= Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss","yyyy-MM-dd", stampsResponse.getStampCardsRewards().get(position).getExpiryDate());
                    holder.txt_ExpireDay.setVisibility(View.VISIBLE);
                    holder.txt_ExpireDay.setText("Expires on: " + date);
                }
                else                {

                    holder.txt_ExpireDay.setVisibility(View.VISIBLE);
                    holder.txt_ExpireDay.setText("Expires on: No Expiry");
                }
            }



        }
        else if(strOption.equals("redeem"))
        {
            // Rows with an offer are shown and raise the heading; rows without one are collapsed
            // to zero size through ViewHolder.setVisibility.
            if(offersResponse.get(position).getCurrentRedeemableOfferModels().size()>0)
            {
                listner.headingShowHide(true);
                headingVisible=true;
                holder.txt_offername.setVisibility(View.VISIBLE);
                holder.txt_offername.setText("" + offersResponse.get(position).getCurrentRedeemableOfferModels().get(0).getOfferName());
                holder.txt_title.setText("" + offersResponse.get(position).getOfferCardName());
                offersResponse.get(position).getCardoffers().size();
                holder.setVisibility(true);
                holder.ll_main.setVisibility(View.VISIBLE);
                if(!offersResponse.get(position).getExpiryDate().equals(""))
                {
                    date= Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss","yyyy-MM-dd", offersResponse.get(position).getExpiryDate());
                    holder.txt_ExpireDay.setVisibility(View.VISIBLE);
                    holder.txt_ExpireDay.setText("Expires on: " + date);
                }
                else                {

                    holder.txt_ExpireDay.setVisibility(View.VISIBLE);
                    holder.txt_ExpireDay.setText("Valid upto: No Expiry");
                }
            }
            else
            {   if(!headingVisible)
                {
                    // Hidden only if no earlier bind has shown the heading, so the result depends
                    // on the order in which rows are bound.
                    listner.headingShowHide(false);
                }

                holder.setVisibility(false);
                holder.ll_main.setVisibility(View.GONE);
            }

        }

        // Repaints the highlight on every bind, so recycled views and rows refreshed by
        // notifyDataSetChanged reflect only lastCheckedPosition.
        if (lastCheckedPosition == position)
        {
            holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
        } else {
            holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        Log.e(TAG, "position: " + position);

        // The listeners capture the bind-time position and read the row's data when the tap
        // happens.
        holder.img_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StampOfferInformationActivity.class);
                // Passes IDs as strings, with "card_detail" always "0"; only the option value and
                // the data list differ between modes.
                if (strOption.equals("reward")) {
                    intent.putExtra("OfferCardID", String.valueOf(stampsResponse.getStampCardsRewards().get(position).getOfferCardID()));
                    intent.putExtra("OfferCardUserID", String.valueOf(stampsResponse.getStampCardsRewards().get(position).getOfferCardUserID()));
                    intent.putExtra("option", "reward");
                    intent.putExtra("card_detail", "0");
                }
                else
                {
                    intent.putExtra("OfferCardID", String.valueOf(offersResponse.get(position).getOfferCardID()));
                    intent.putExtra("OfferCardUserID", String.valueOf(offersResponse.get(position).getOfferCardUserID()));
                    intent.putExtra("option", "redeem");
                    intent.putExtra("card_detail", "0");
                }
                context.startActivity(intent);
            }
        });
        // A tap on the already selected row clears the selection; a tap on another row moves it
        // there. Each case updates the host activity and the listener.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(strOption.equals("reward"))
                {
                    // A card counts as filled when the reward stamp string equals the required
                    // count as text, e.g. "10" and 10. Filled cards cannot be selected and show a
                    // validation dialog instead.
                    if (!stampsResponse.getStampCardsRewards().get(position).getRewardStamps().equals(String.valueOf(stampsResponse.getStampCardsRewards().get(position).getTotalNumberOfStampsRequired()))) {
                        if (lastCheckedPosition == position) {
                            lastCheckedPosition = -1;
                            listner.isOfferSelectedOrNot(false);
                            holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));

                        } else {
                            // The host must be a SendReward activity here, because context is cast
                            // to it. getRewardStamps must parse as an integer for givenStamp;
                            // strOfferId is always "0" in reward mode.
                            lastCheckedPosition = position;
                            holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));

                            ((SendReward) context).totalStamp = stampsResponse.getStampCardsRewards().get(position).getTotalNumberOfStampsRequired();
                            ((SendReward) context).givenStamp = Integer.valueOf(stampsResponse.getStampCardsRewards().get(position).getRewardStamps());
                            ((SendReward) context).strOfferCardId = String.valueOf(stampsResponse.getStampCardsRewards().get(position).getOfferCardID());
                            ((SendReward) context).strOfferCardUserId = String.valueOf(stampsResponse.getStampCardsRewards().get(position).getOfferCardUserID());
                            ((SendReward) context).strOfferId = "0";
                            Log.e("OFFER_ID", "Reward" + stampsResponse.getStampCardsRewards().get(position).getOfferCardID());

                            listner.isOfferSelectedOrNot(true);
                        }
                        // Rebinds all rows so the previously highlighted row is painted white
                        // again by the check above.
                        notifyDataSetChanged();
                    } else {
                        // A filled card leaves lastCheckedPosition and the listener untouched.
                        Config.showDialog(context.getResources().getString(R.string.title_validation), context, "This stamp card is already filled.");
                    }
                }
                else if(strOption.equals("redeem"))
                {
                    ((SendRedeem) context).redeemEt.setVisibility(View.VISIBLE);

                    // Clearing a redeem selection puts the host's redeem field back to "0" and
                    // re-enables manual entry with the plus and minus buttons.
                    if ((lastCheckedPosition) == position) {

                        holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                        lastCheckedPosition = -1;
                        ((SendRedeem) context).ofredeemTv.setVisibility(View.GONE);
                        ((SendRedeem) context).redeemEt.setVisibility(View.VISIBLE);
                        ((SendRedeem) context).redeemEt.setText("0");
                        ((SendRedeem) context).redeemEt.setEnabled(true);
                        ((SendRedeem) context).img_add_no.setEnabled(true);
                        ((SendRedeem) context).img_minus_no.setEnabled(true);

                        listner.isOfferSelectedOrNot(false);
                    } else {
                        holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
                        // Selecting fixes the redeem amount to the first offer's stamp count and
                        // locks the field and buttons, so the user cannot change the amount for a
                        // chosen offer.
                        lastCheckedPosition = position;

                        ((SendRedeem) context).ofredeemTv.setVisibility(View.GONE);

                        ((SendRedeem) context).redeemEt.setVisibility(View.VISIBLE);
                        ((SendRedeem) context).redeemEt.setEnabled(false);
                        ((SendRedeem) context).img_add_no.setEnabled(false);
                        ((SendRedeem) context).img_minus_no.setEnabled(false);
                        // Stamps and offer ID both come from offer index 0, matching the offer
                        // name shown in the row.
                        String sTamp=String.valueOf(offersResponse.get(position).getCurrentRedeemableOfferModels().get(0).getStamps());

                        ((SendRedeem) context).redeemEt.setText("" + sTamp);
                        ((SendRedeem) context).strOfferCardId = String.valueOf(offersResponse.get(position).getOfferCardID());
                        ((SendRedeem) context).strOfferCardUserId = String.valueOf(offersResponse.get(position).getOfferCardUserID());
                        ((SendRedeem) context).strOfferId = String.valueOf(offersResponse.get(position).getCurrentRedeemableOfferModels().get(0).getOfferID());

                        listner.isOfferSelectedOrNot(true);
                    }

                    Log.e("OFFER_ID", "Redeem" + offersResponse.get(position).getOfferCardID());

                    // Runs for both select and clear so that every row repaints its background
                    // from lastCheckedPosition.
                    notifyDataSetChanged();
                }
            }


        });

        // When there is exactly one reward card that is not already filled and nothing has been
        // selected yet, the card is selected during bind without a tap. Setting lastCheckedPosition to 0 stops this from
        // repeating, and with one card the position is always 0.
        if(strOption.equals("reward"))
        {
            if ((stampsResponse.getStampCardsRewards() != null) && (stampsResponse.getStampCardsRewards().size() == 1) &&
                    (lastCheckedPosition == -2) &&
                    !stampsResponse.getStampCardsRewards().get(position).getRewardStamps().equals(String.valueOf(stampsResponse.getStampCardsRewards().get(position).getTotalNumberOfStampsRequired()))) {

                holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
                lastCheckedPosition = 0;
                ((SendReward) context).totalStamp = stampsResponse.getStampCardsRewards().get(position).getTotalNumberOfStampsRequired();
                ((SendReward) context).givenStamp = Integer.valueOf(stampsResponse.getStampCardsRewards().get(position).getRewardStamps());
                ((SendReward) context).strOfferCardId = String.valueOf(stampsResponse.getStampCardsRewards().get(position).getOfferCardID());
                ((SendReward) context).strOfferCardUserId = String.valueOf(stampsResponse.getStampCardsRewards().get(position).getOfferCardUserID());

                ((SendReward) context).strOfferId = "0";
                Log.e("OFFER_ID", "Reward" + stampsResponse.getStampCardsRewards().get(position).getOfferCardID());

                listner.isOfferSelectedOrNot(true);
            }
        }
        else if(strOption.equals("redeem"))
        {
            // Exactly one entry means exactly one card has an offer, so the only row is at
            // position 0. It is selected once, while lastCheckedPosition is still -2.
            if ((stampCardsRedeems != null) && (stampCardsRedeems.size() == 1)) {
                Log.e(TAG, "stampCardsRedeems size: " + stampCardsRedeems.size());
                Log.e(TAG, "lastCheckedPosition: " + lastCheckedPosition);
                if (lastCheckedPosition == -2) {
                    Log.e(TAG, "lastCheckedPosition-1: " + lastCheckedPosition);
                    Log.e(TAG, "" + lastCheckedPosition);

                    holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
                    lastCheckedPosition = 0;
                    ((SendRedeem) context).ofredeemTv.setVisibility(View.GONE);
                    ((SendRedeem) context).redeemEt.setVisibility(View.VISIBLE);
                    ((SendRedeem) context).redeemEt.setEnabled(false);
                    ((SendRedeem) context).img_add_no.setEnabled(false);
                    ((SendRedeem) context).img_minus_no.setEnabled(false);
                    // Reads the offer from stampCardsRedeems and the card IDs from offersResponse;
                    // both hold the same single card at index 0.
                    String sTamp=String.valueOf(stampCardsRedeems.get(0).getStamps());
                    ((SendRedeem) context).redeemEt.setText("" + sTamp);
                    ((SendRedeem) context).strOfferCardId = String.valueOf(offersResponse.get(position).getOfferCardID());
                    ((SendRedeem) context).strOfferCardUserId = String.valueOf(offersResponse.get(position).getOfferCardUserID());
                    ((SendRedeem) context).strOfferId = String.valueOf(stampCardsRedeems.get(0).getOfferID());
                    listner.isOfferSelectedOrNot(true);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Reward mode counts all reward cards; any other mode counts the filtered redeem cards
        // built in the constructor.
        if(strOption.equals("reward"))
        {
            return stampsResponse.getStampCardsRewards().size();
        }
        else
        {
            return offersResponse.size();
        }
    }

    /**
     * Looks up the row's views once per inflated layout. txt_offername is bound to the
     * txt_stamprequire view, and txt_enddate is always hidden.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_title, txt_enddate,txt_ExpireDay;

        private ImageView img_info;
        private TextView txt_offername;
        RelativeLayout ll_main,rel_dateValue,rel_date;


        public ViewHolder(View itemView) {
            super(itemView);


            txt_title = itemView.findViewById(R.id.txt_title);
            txt_enddate = itemView.findViewById(R.id.txt_enddate);
            txt_ExpireDay= itemView.findViewById(R.id.txt_ExpireDay);
            txt_enddate.setVisibility(View.GONE);
            txt_offername = itemView.findViewById(R.id.txt_stamprequire);
            img_info = itemView.findViewById(R.id.img_info);
            ll_main = itemView.findViewById(R.id.ll_main);
            rel_dateValue = itemView.findViewById(R.id.rel_dateValue);
            rel_date= itemView.findViewById(R.id.rel_date);

        }
        /**
         * Collapses a hidden row to 0 by 0 as well as setting it GONE, so it leaves no gap in the
         * list. Showing it restores wrap-content height and full width.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }
}
