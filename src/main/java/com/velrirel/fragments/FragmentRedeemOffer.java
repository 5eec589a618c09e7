/*
 * Shows the offers a customer can redeem, choosing between a point-based list and a stamp-card
 * list by the stored LoyaltySystemType preference. The OffersResponse is passed as Gson JSON in
 * the arguments and restored in onCreate when needed. onCreateView binds the views, runs update
 * once, and registers with the host SendRedeem activity so that each refresh it triggers runs
 * update again. Each pass builds a new adapter over the same response, and both adapters report
 * selection into the static SendRedeem.isOfferSelected flag and can show or hide the heading.
 */
package com.velrirel.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.velrirel.Adapter.PointStampOfferAdapter;
import com.velrirel.Adapter.StampOfferAdapter;
import com.velrirel.Config;
import com.velrirel.Model.CurrentRedeemableOfferModel;
import com.velrirel.Model.StampCardsRedeem;
import com.velrirel.R;
import com.velrirel.SendRedeem;
import com.velrirel.response.OffersResponse;

import java.util.ArrayList;

public class FragmentRedeemOffer extends Fragment implements IOnBackPressed {

    Unbinder unbinder;

    /**
     * Log tag used for the branch and refresh messages.
     */
    String TAG = "FragmentRedeemOffer";

    @BindView(R.id.txt_offer_heading)
    TextView txtOfferHeading;
    @BindView(R.id.coupon_list)
    RecyclerView couponList;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    /**
     * Copied from the response by update, and only when the response value is nonzero.
     */
    float LoyaltyPoint = 0;
    int balance=0;
    int LoyaltyAmount = 0;
    String strCardnumberfrom;
    String cardOfferFlag;
    OffersResponse offersResponse;

    /**
     * The system re-creates the fragment with this one, from the arguments that the other
     * constructor sets.
     */
    public FragmentRedeemOffer() {
    }

    /**
     * The response goes into the arguments as JSON; balance and strCardnumberfrom are kept in
     * fields.
     */
    public FragmentRedeemOffer(OffersResponse offersResponse, int balance, String strCardnumberfrom) {
        this.offersResponse = offersResponse;
        Bundle arguments = new Bundle();
        arguments.putString("offers", new Gson().toJson(offersResponse));
        setArguments(arguments);
        this.strCardnumberfrom = strCardnumberfrom;
        this.balance = balance;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is null only after construction through the no-arg constructor; the JSON under
        // "offers" rebuilds it.
        if (offersResponse == null) offersResponse = new Gson().fromJson(requireArguments().getString("offers"), OffersResponse.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_offer, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Set before update, which attaches the adapter.
        couponList.setLayoutManager(new LinearLayoutManager(requireActivity()));

        update();

        ((SendRedeem)getActivity()).setFragmentRefreshListener(new SendRedeem.FragmentRefreshListener() {

            // Runs when the host activity fires its refresh listener. The registration above casts
            // getActivity() to SendRedeem, so this fragment must be hosted by that activity, or
            // onCreateView throws ClassCastException.
            @Override
            public void onRefresh() {
                // Refresh Your Fragment
                Log.e(TAG,"fragmentRefresh-22");
              update();
            }

        });
        return view;
    }

    /**
     * Always returns true, whereas FragmentReferralOffer returns false.
     */
    @Override
    public boolean onBackPressed() {
        Log.e("Send redeem", " from redeem fragment ");
        return true;
    }

    /**
     * A preference value of "1" selects the point branch, and any other value selects the stamp
     * branch. The views must already be bound, as every path touches them.
     */
    public void update() {
        if (Config.getSharedPreferences(getActivity(), "LoyaltySystemType").equals("1")) {

            Log.e(TAG,"point");

                    //Set user total points
                    if (offersResponse.getLoyaltyAmount() != 0) {
                        // A zero from the response is treated as absent: the field keeps its
                        // previous value, which is 0 on the first pass.
                        LoyaltyAmount = offersResponse.getLoyaltyAmount();
                    }

                    if (offersResponse.getLoyaltyPoints() != 0) {
                        LoyaltyPoint = offersResponse.getLoyaltyPoints();
                    }

                    // The adapter receives the whole response and the mode "redeem", not just this
                    // list; the size check only decides whether the list shows.
                    if (offersResponse.getPointbaseredeemOffers().size() > 0) {
                        txtNoData.setVisibility(View.GONE);
                        couponList.setVisibility(View.VISIBLE);
                        txtOfferHeading.setVisibility(View.VISIBLE);

                        PointStampOfferAdapter pointStampOfferAdapter = new PointStampOfferAdapter(getActivity(), offersResponse, "redeem",new PointStampOfferAdapter.OfferSelectedOrNotListner() {
                            @Override
                            public void isOfferSelectedOrNot(boolean b) {
                                // Mirrors the adapter's selection state into a static flag on
                                // SendRedeem, which is overwritten on every callback.
                                if (b)
                                    SendRedeem.isOfferSelected=true;
                                else
                                    SendRedeem.isOfferSelected=false;
                            }

                            @Override
                            public void headingShowHide(boolean b) {
                                // Lets the adapter decide the heading's visibility after this
                                // branch has made it visible.
                                if (b)
                                    txtOfferHeading.setVisibility(View.VISIBLE);
                                else
                                    txtOfferHeading.setVisibility(View.GONE);
                            }
                        });
                        couponList.setAdapter(pointStampOfferAdapter);
                    } else {
                        txtOfferHeading.setVisibility(View.GONE);
                        couponList.setVisibility(View.GONE);
                    }
                    //end point
                } else {
                    //start stamp
            Log.e(TAG,"Stamp");
        // Stamp branch: the list is shown only when the response holds at least one stamp card,
        // whatever those cards contain.
        if (offersResponse.getStampcards().size() > 0) {
            txtOfferHeading.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            couponList.setVisibility(View.VISIBLE);
            ArrayList<CurrentRedeemableOfferModel> offerArrayList = new ArrayList<>();
            for (StampCardsRedeem stampCardsRedeem : offersResponse.getStampcards()) {
                if (stampCardsRedeem.getCurrentRedeemableOfferModels().size() > 0) {
                    offerArrayList.add(stampCardsRedeem.getCurrentRedeemableOfferModels().get(0));
                }
            }

            // Same callback contract as the point adapter, using StampOfferAdapter's own listener
            // type.
            StampOfferAdapter stampOfferAdapter = new StampOfferAdapter(getActivity(), offersResponse, "redeem",new StampOfferAdapter.OfferSelectedOrNotListner() {
                @Override
                public void isOfferSelectedOrNot(boolean b) {
                    if (b)
                        SendRedeem.isOfferSelected=true;
                    else
                        SendRedeem.isOfferSelected=false;
                }

                @Override
                public void headingShowHide(boolean b) {
                    if (b)
                        txtOfferHeading.setVisibility(View.VISIBLE);
                    else
                        txtOfferHeading.setVisibility(View.GONE);
                }
            });
            couponList.setAdapter(stampOfferAdapter);
        } else {
            txtOfferHeading.setVisibility(View.GONE);
            couponList.setVisibility(View.GONE);
        }
    }
    }
}
