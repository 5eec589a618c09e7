/*
 * Lists the referral offers of an OffersResponse and records the user's pick in static fields of
 * SendRedeem. It reuses the cash coupon offer layout with a referral heading. The response travels
 * as Gson JSON in the arguments and is restored in onCreate when the field is empty. onCreateView
 * then either fills the list through AdapterReferralOffer or shows the no-data text.
 */
package com.velrirel.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterReferralOffer;
import com.velrirel.BaseFragment;
import com.velrirel.Model.ReferralModel;
import com.velrirel.R;
import com.velrirel.SendRedeem;
import com.velrirel.response.OffersResponse;

import java.util.ArrayList;
import java.util.List;

public class FragmentReferralOffer extends BaseFragment implements IOnBackPressed {

    Unbinder unbinder;
    @BindView(R.id.txt_offer_heading)
    TextView txtOfferHeading;
    @BindView(R.id.coupon_list)
    RecyclerView couponList;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    /**
     * Starts as an empty list, so a response without referrals reaches the no-data branch.
     */
    List<ReferralModel> referralList =new ArrayList<>();
    OffersResponse offersResponse;

    /**
     * The system re-creates the fragment with this one, from the arguments that the other
     * constructor sets.
     */
    public FragmentReferralOffer() {
    }

    /**
     * Saves the response as JSON under "offers" so that the no-arg constructor path can rebuild
     * it.
     */
    public FragmentReferralOffer(OffersResponse offersResponse) {
        this.offersResponse = offersResponse;
        Bundle arguments = new Bundle();
        arguments.putString("offers", new Gson().toJson(offersResponse));
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without arguments.
        if (offersResponse == null) offersResponse = new Gson().fromJson(requireArguments().getString("offers"), OffersResponse.class);
    }

    @Override
    protected void frgInternetAvailable() {

    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Same layout as the cash coupon fragment; only the heading text below differs.
        View view = inflater.inflate(R.layout.fragment_cashcoupon_offer, container, false);

        unbinder = ButterKnife.bind(this, view);
        txtOfferHeading.setText(getString(R.string.referral_offers));

        couponList.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // Replaced only by a non-null, non-empty list from the response.
        if (offersResponse.getReferralModel()!=null && offersResponse.getReferralModel().size()>0){
            this.referralList= offersResponse.getReferralModel();
        }

        if (referralList != null && referralList.size() > 0) {
            txtNoData.setVisibility(View.GONE);
            couponList.setVisibility(View.VISIBLE);

            AdapterReferralOffer adapterReferralOffer = new AdapterReferralOffer(requireActivity(), referralList, new AdapterReferralOffer.onClickListner() {
                @Override
                public void isOfferSelectedOrNot(boolean flag,ReferralModel referralModel) {

                    // These are static fields, so each callback replaces the previously selected
                    // referral and its flag.
                    SendRedeem.referralModel = referralModel;
                    SendRedeem.IsOfferSelectedReferralOffer = flag;
                    Log.e("CashCouponSelect",flag+"   Response:"+new Gson().toJson(referralModel));


                }
            });
            couponList.setAdapter(adapterReferralOffer);
        }
        else {
            // Empty case: the no-data text replaces the list.
            txtNoData.setVisibility(View.VISIBLE);
            couponList.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Logs, then returns false, unlike FragmentRedeemOffer.
     */
    @Override
    public boolean onBackPressed() {
        Log.e("Send redeem", " from referral fragment ");
        return false;
    }
}
