/*
 * Lists the cash coupon offers of an OffersResponse and records which one the user picks. The
 * response is saved as Gson JSON in the arguments and read back in onCreate when the field is
 * empty, as after system re-creation through the no-arg constructor. onCreateView then binds the
 * views through ButterKnife and either fills the list or shows the no-data text. The adapter's
 * callback writes each selection into static fields of SendRedeem.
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
import com.velrirel.Adapter.AdapterCashCouponOffer;
import com.velrirel.BaseFragment;
import com.velrirel.Model.CashCouponModel;
import com.velrirel.R;
import com.velrirel.SendRedeem;
import com.velrirel.response.OffersResponse;

import java.util.ArrayList;
import java.util.List;

public class FragmentCashCouponOffer extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.txt_offer_heading)
    TextView txtOfferHeading;
    @BindView(R.id.coupon_list)
    RecyclerView couponList;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    /**
     * Starts empty rather than null, so a response without coupons falls through to the no-data
     * branch below.
     */
    List<CashCouponModel> cashCouponList =new ArrayList<>();
    OffersResponse offersResponse;

    /**
     * The system re-creates the fragment with this one, from the arguments that the other
     * constructor sets.
     */
    public FragmentCashCouponOffer() {
    }

    public FragmentCashCouponOffer(OffersResponse offersResponse) {
        this.offersResponse = offersResponse;
        Bundle arguments = new Bundle();
        // Only this JSON copy survives re-creation through the no-arg constructor.
        arguments.putString("offers", new Gson().toJson(offersResponse));
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is null only when the fragment was built through the no-arg constructor;
        // requireArguments throws if no arguments were ever set.
        if (offersResponse == null) offersResponse = new Gson().fromJson(requireArguments().getString("offers"), OffersResponse.class);
    }

    @Override
    protected void frgInternetAvailable() {

    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.fragment_cashcoupon_offer, container, false);

        unbinder = ButterKnife.bind(this, view);
        txtOfferHeading.setText(getString(R.string.txt_cash_coupon));

        couponList.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // A null or empty coupon list in the response keeps the initial empty list.
        if (offersResponse.getCashcoupon()!=null && offersResponse.getCashcoupon().size()>0){
            this.cashCouponList= offersResponse.getCashcoupon();
        }

        if (cashCouponList != null && cashCouponList.size() > 0) {
            txtNoData.setVisibility(View.GONE);
            couponList.setVisibility(View.VISIBLE);

            AdapterCashCouponOffer adapterCashCouponOffer = new AdapterCashCouponOffer(requireActivity(), cashCouponList, new AdapterCashCouponOffer.onClickListner() {
                @Override
                public void isOfferSelectedOrNot(boolean flag,CashCouponModel cashCouponModel) {

                    // These are static fields, so each callback overwrites the previous coupon and
                    // flag for every reader of SendRedeem.
                    SendRedeem.cashCouponModel = cashCouponModel;
                    SendRedeem.IsOfferSelectedCashCoupon = flag;
                    Log.e("CashCouponSelect",flag+"   Response:"+new Gson().toJson(cashCouponModel));
                }
            });
            couponList.setAdapter(adapterCashCouponOffer);
        } else {
            txtNoData.setVisibility(View.VISIBLE);
            couponList.setVisibility(View.GONE);
        }
        return view;
    }
}
