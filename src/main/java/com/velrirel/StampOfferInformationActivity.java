/*
 * Shows one stamp card: its title, a grid of stamp slots, an expiry line and its list of offers.
 * onCreate reads the intent to pick the card ID and a mode, then calls one of two loaders:
 * "reward" picks StampRewardDataFill, and any other value picks StampRedeemDataFill. Each loader
 * posts a Retrofit request. Its callback finds the card whose OfferCardUserID equals the intent's
 * value, stores it in a field and fills the same views from it. The invoice-attachment link reads
 * whichever card field has been stored, so it carries a card only after a response has matched
 * one.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velrirel.Adapter.CardOffersDetailListAdapter;
import com.velrirel.Adapter.CustomizeStampsPreviewAdapter;
import com.velrirel.Model.CardOffersModel;
import com.velrirel.Model.StampCardsRedeem;
import com.velrirel.Model.StampCardsReward;
import com.velrirel.response.OffersResponse;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StampOfferInformationActivity extends BaseActivity {

    /**
     * Card ID sent with either request. It comes from the intent when card_detail is "1",
     * otherwise from the stored CardID preference.
     */
    private String cardID;
    private RecyclerView offer_list;
    private ViewPager viewPagerStamps;
    private TextView txt_nodata,txt_offertitle;
    private LinearLayout lin_stamp_offer;
    /**
     * Matched card from the redeem response. It stays null until the redeem callback finds a
     * match, and the attachment link reads it.
     */
    private StampCardsRedeem stampCardsRedeem;
    /**
     * Matched card from the reward response. It is set only by the reward callback and is checked
     * first by the attachment link.
     */
    private StampCardsReward stampCardsReward;
    /**
     * Each callback matches cards against OfferCardUserID by parsing it with Integer.parseInt, so
     * it must hold a decimal integer.
     */
    private String OfferCardID,OfferCardUserID;
    private RecyclerView recycler_viewStamp;
    private String accessToken;
    /**
     * Each loader call creates a new dialog. Both onResponse and onFailure dismiss it.
     */
    private ProgressDialog pd;
    @BindView(R.id.txt_Expirydays)
    TextView txtExpirydays;
    private Toolbar toolbar;
    private TextView ofredeemTv;
    @BindView(R.id.txt_invoice_attachment)
    TextView txtInvoiceAttachment;
    @BindView(R.id.rel_CardBackgroundColor)
    RelativeLayout relCardBackgroundColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamp_offer_info);
        // Must run after setContentView, because the bindings look up views in the inflated
        // layout. It must also run before txtInvoiceAttachment is used below, or that field is
        // still null.
        ButterKnife.bind(this);
        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);
        ofredeemTv = findViewById(R.id.ofredeemTv);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // Hides the built-in title so the custom toolbar_title TextView is the only title shown.
        // The up arrow enabled next is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txt_nodata=findViewById(R.id.txt_nodata);
        txt_offertitle=findViewById(R.id.txt_offertitle);
        lin_stamp_offer=findViewById(R.id.lin_stamp_offer);
        offer_list=findViewById(R.id.coupon_list);
        recycler_viewStamp=findViewById(R.id.recycler_viewStamp);
        OfferCardID=getIntent().getStringExtra("OfferCardID");
        OfferCardUserID=getIntent().getStringExtra("OfferCardUserID");

        // ORs the underline flag into the current paint flags, so any flags already set stay set.
        txtInvoiceAttachment.setPaintFlags(txtInvoiceAttachment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Compared without regard to case against "1". Any other value, such as "0", falls back to
        // the stored CardID.
        if(getIntent().getStringExtra("card_detail").equalsIgnoreCase("1")){
            cardID=getIntent().getStringExtra("cardID");
        }else{
            cardID = Config.getSharedPreferences(this, "CardID");
        }

        // Only the exact, case-sensitive value "reward" selects the reward loader, and every other
        // option value goes to the redeem loader. Both branches set the same title.
        if(getIntent().getStringExtra("option").equals("reward")){
            toolbar_title.setText("Stamp Card");
            StampRewardDataFill();
        }else {
            toolbar_title.setText("Stamp Card");
            StampRedeemDataFill();

        }
        // The listener is attached before any response arrives, so a tap sends whatever the card
        // fields hold at that moment. Before a match, both are null, Gson turns null into "null"
        // and back, and the extra is null.
        txtInvoiceAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StampOfferInformationActivity.this,InvoiceAttachmentList.class);
                // stampCardsReward is assigned only in StampRewardDataFill, after its response has
                // been matched. In redeem mode the matched redeem card goes, in the reward card's
                // shape that the attachment list reads.
                intent.putExtra("extra_attachment_list",stampCardsReward != null ? stampCardsReward : new Gson().fromJson(new Gson().toJson(stampCardsRedeem), StampCardsReward.class));
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the redeem-side stamp cards and renders the one matching OfferCardUserID. Without a
     * connection, it only shows the internet alert and sends no request.
     */
    private void StampRedeemDataFill() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(StampOfferInformationActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            // Because the dialog can't be cancelled, the back key doesn't close it and only the
            // callbacks dismiss it.
            pd.setCancelable(false);

            accessToken = Config.getSharedPreferences(StampOfferInformationActivity.this, "accessToken");
            // Fallback token when the user has no stored session
            if (accessToken == null || TextUtils.isEmpty(accessToken))
                accessToken = "YOUR_DEFAULT_ACCESS_TOKEN";
            RetroApiInterface request;
            request = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Sends the token, the stored organisation, user, loyalty type and branch values, the
            // card ID and the user's email, along with the fixed values "2" and "1".
            Call<OffersResponse> call = request.get_all_redeem_offers(accessToken, Config.getSharedPreferences(StampOfferInformationActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(StampOfferInformationActivity.this, "UserId"),"2", cardID, Config.getSharedPreferences(this, "LoyaltySystemType"),
                    Config.getSharedPreferences(this, "branchId"), Config.getUserEmailAddress(StampOfferInformationActivity.this), "1");
            Log.e("InCardUser:", "parameter:" + Config.getSharedPreferences(StampOfferInformationActivity.this, "OrganisationID"));
            // enqueue runs the request off the main thread. On Android, Retrofit delivers both
            // callbacks on the main thread, which is why they can update views directly.
            call.enqueue(new Callback<OffersResponse>() {
                @Override
                public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
                    pd.dismiss();
                    final OffersResponse dtata = response.body();
                    Log.e("InCard:", "Response:" + new Gson().toJson(response.body()));
                    // Retrofit returns a null body for non-2xx responses as well as empty ones, so
                    // both cases get the generic failure dialog.
                    if (dtata == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed), StampOfferInformationActivity.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    // Code 100 renders the card. 801 and 105 log out, 301 opens the
                    // package-restriction screen, and any other code shows the server's message.
                    if (dtata.getCode() == 100) {

                        // An empty list skips all rendering and leaves the views as laid out.
                        if (dtata.getStampcards().size() > 0) {
                            // The first match wins. The break stops later cards with the same
                            // OfferCardUserID from replacing it.
                            for (int i = 0; i < dtata.getStampcards().size(); i++) {
                                if(dtata.getStampcards().get(i).getOfferCardUserID()==Integer.parseInt(OfferCardUserID)){
                                    stampCardsRedeem=dtata.getStampcards().get(i);
                                    break;
                                }

                            }

                            // When no card matches, the dialog is already dismissed and the screen
                            // stays as laid out, with no message.
                            if (stampCardsRedeem == null) {
                                return;
                            }

                            if (stampCardsRedeem.getOfferCardName() != null && !TextUtils.isEmpty(stampCardsRedeem.getOfferCardName())) {
                                txt_offertitle.setText("" + stampCardsRedeem.getOfferCardName());
                            }


                            int totalStamps = stampCardsRedeem.getTotalNumberOfStampsRequired();
                            // rewardStamps and redeemedStamps arrive as strings and must be
                            // decimal integers for parseInt.
                            int rewardStamps = Integer.parseInt(stampCardsRedeem.getRewardStamps());
                            ArrayList<String> mArrayListImages = new ArrayList<>();
                            String mEmptyStampBgColor = stampCardsRedeem.getEmptyStampBackgroundColor();
                            String mFullStampBgColor = stampCardsRedeem.getFilledStampBackgroundColor();
                            String mStampBackgroundColor = stampCardsRedeem.getBackgroundColor();
                            String mStampImage =stampCardsRedeem.getStampImage();
                            // Example: 10 stamps required and 3 reward stamps give 7 pending. All
                            // three counts go to the stamp adapter.
                            int pendingStamps=totalStamps-rewardStamps;

                            // Nulls become empty strings so each check below can test one missing
                            // value instead of two.
                            mEmptyStampBgColor = (mEmptyStampBgColor == null) ? "" : mEmptyStampBgColor;
                            mFullStampBgColor = (mFullStampBgColor == null) ? "" : mFullStampBgColor;
                            mStampBackgroundColor = (mStampBackgroundColor == null) ? "" : mStampBackgroundColor;
                            mStampImage = (mStampImage == null) ? "" : mStampImage;
                            // An empty background uses the white resource. Any other value must be
                            // in a form Color.parseColor accepts, such as "#RRGGBB", or parseColor
                            // throws.
                            if (mStampBackgroundColor.equals("")) {
                                relCardBackgroundColor.setBackgroundColor(getResources().getColor(R.color.white));
                            } else {
                                relCardBackgroundColor.setBackgroundColor(Color.parseColor(mStampBackgroundColor));
                            }
                            // Without a full custom design, fall back to the bundled default stamp and colours
                            if (mStampImage.equals("") || mEmptyStampBgColor.equals("") ||mFullStampBgColor.equals("")) {
                                // Reached when any one of the three values is missing. A card with
                                // an image and an empty-stamp colour but no filled colour also
                                // loses its image and gets both fallback colours.
                                File mainPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                File myDir = new File(mainPath, "/.RewardStamp");
                                // The bundled drawable goes to def_stamp_icon.png in a
                                // .RewardStamp folder under the app's external downloads
                                // directory. Every slot points at the returned file's path.
                                File leaderboardImgFile = Config.SaveIconFromDrawable(StampOfferInformationActivity.this, R.drawable.defaultstamp, myDir, "def_stamp_icon.png");
                                mArrayListImages.clear();
                                mEmptyStampBgColor = "#DCDCDC";
                                mFullStampBgColor = "#3384FA";
                                // One image entry per required stamp, so the grid shows
                                // totalStamps slots. For example, 10 required gives 10 copies of
                                // the same path.
                                for (int index = 0; index < totalStamps; index++) {
                                    mArrayListImages.add(leaderboardImgFile.getAbsolutePath());
                                }
                            } else {
                                mArrayListImages.clear();
                                // Same count as the fallback, but every slot gets the card's own
                                // stamp image string.
                                for (int index = 0; index < totalStamps; index++) {
                                    mArrayListImages.add(stampCardsRedeem.getStampImage());
                                }
                            }
                            // Parsed like rewardStamps and passed, along with the reward and
                            // pending counts, to the adapter that draws the slots.
                            int mReedeemStamps=Integer.parseInt(stampCardsRedeem.getRedeemedStamps());
                            CustomizeStampsPreviewAdapter customizeStampsPreviewAdapter = new CustomizeStampsPreviewAdapter(StampOfferInformationActivity.this, mArrayListImages, mEmptyStampBgColor, mFullStampBgColor,mReedeemStamps
                                    ,(rewardStamps),(pendingStamps));

                            // An empty expiry hides the line. Otherwise the value is read as
                            // "yyyy-MM-dd HH:mm:ss" and reformatted to keep only the "yyyy-MM-dd"
                            // part.
                            if(stampCardsRedeem.getExpiryDate().equals("")){
                                txtExpirydays.setVisibility(View.GONE);
                            }else{
                                txtExpirydays.setVisibility(View.VISIBLE);
                                txtExpirydays.setText("Expires on: "+Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", stampCardsRedeem.getExpiryDate()));
                            }

                            // Four columns, so 10 slots lay out as rows of 4, 4 and 2.
                            recycler_viewStamp.setLayoutManager(new GridLayoutManager(StampOfferInformationActivity.this, 4));
                            recycler_viewStamp.setVisibility(View.VISIBLE);
                            recycler_viewStamp.setAdapter(customizeStampsPreviewAdapter);




                            // The card's own offers fill the second list, below the stamp grid.
                            ArrayList<CardOffersModel> list = stampCardsRedeem.getCardoffers();
                            // A fixed size lets RecyclerView skip re-measuring itself when the
                            // adapter's contents change.
                            offer_list.setHasFixedSize(true);
                            offer_list.setLayoutManager(new LinearLayoutManager(StampOfferInformationActivity.this));
                            offer_list.setVisibility(View.VISIBLE);
                            CardOffersDetailListAdapter adapter = new CardOffersDetailListAdapter(StampOfferInformationActivity.this, list);
                            offer_list.setAdapter(adapter);

                        }

                    }else if (dtata.getCode() == 801) {
                        // 801 logs out with the server's own message, while 105 uses a fixed
                        // session-expired text.
                        Config.LogOut(StampOfferInformationActivity.this, dtata.getMessage());
                    } else if (dtata.getCode() == 105) {
                        Config.LogOut(StampOfferInformationActivity.this, "Your session has been expired. Please Login again to continue");
                    } else if (dtata.getCode() == 301) {
                        Config.intentToPackageRestriction(StampOfferInformationActivity.this);
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), StampOfferInformationActivity.this, dtata.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<OffersResponse> call, Throwable t) {
                    // On a network or conversion failure, the dialog still closes and a generic
                    // failure dialog is shown.
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), StampOfferInformationActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // Offline, no dialog is created and no request is sent.
            showAlertForInternet();
        }
    }

    /**
     * Same flow as StampRedeemDataFill, but against the reward endpoint. It reads
     * getStampCardsRewards and stores the match in stampCardsReward, which the attachment link
     * sends as it is.
     */
    private void StampRewardDataFill() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(StampOfferInformationActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);

            accessToken = Config.getSharedPreferences(StampOfferInformationActivity.this, "accessToken");
            // Fallback token when the user has no stored session
            if (accessToken == null || TextUtils.isEmpty(accessToken))
                accessToken = "YOUR_DEFAULT_ACCESS_TOKEN";
            RetroApiInterface request;
            request = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Unlike the redeem call, this one sends OfferCardUserID to the server and has no
            // trailing "1".
            Call<OffersResponse> call = request.get_all_reward_offers(accessToken, Config.getSharedPreferences(StampOfferInformationActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(StampOfferInformationActivity.this, "UserId"),"2", cardID, Config.getSharedPreferences(this, "LoyaltySystemType"),OfferCardUserID,
                    Config.getSharedPreferences(this, "branchId"), Config.getUserEmailAddress(StampOfferInformationActivity.this));
            Log.e("InCardUser:", "parameter:" + Config.getSharedPreferences(StampOfferInformationActivity.this, "OrganisationID"));
            call.enqueue(new Callback<OffersResponse>() {
                @Override
                public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
                    pd.dismiss();
                    final OffersResponse dtata = response.body();
                    Log.e("InCard:", "Response:" + new Gson().toJson(response.body()));
                    if (dtata == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed), StampOfferInformationActivity.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    if (dtata.getCode() == 100) {

                        // There is no size check here: an empty list skips the loop, and
                        // without a matching card nothing is rendered.
                        for(int i=0;i<dtata.getStampCardsRewards().size();i++){
                            // Same first-match rule as the redeem loop: the first card whose ID
                            // equals the parsed intent value is kept.
                            if(dtata.getStampCardsRewards().get(i).getOfferCardUserID()==Integer.parseInt(OfferCardUserID)){
                                stampCardsReward=dtata.getStampCardsRewards().get(i);
                                break;
                            }

                        }

                        if (stampCardsReward == null) {
                            return;
                        }

                        if (stampCardsReward.getOfferCardName() != null && !TextUtils.isEmpty(stampCardsReward.getOfferCardName())) {
                            txt_offertitle.setText(stampCardsReward.getOfferCardName());
                        }

                        // From here on, rendering repeats the redeem branch step for step, so the
                        // two modes only look alike while both are edited together.
                        int totalStamps = stampCardsReward.getTotalNumberOfStampsRequired();
                        int rewardStamps = Integer.parseInt(stampCardsReward.getRewardStamps());
                        ArrayList<String> mArrayListImages = new ArrayList<>();
                        String mEmptyStampBgColor = stampCardsReward.getEmptyStampBackgroundColor();
                        String mFullStampBgColor = stampCardsReward.getFilledStampBackgroundColor();
                        String mStampBackgroundColor = stampCardsReward.getBackgroundColor();
                        String mStampImage = stampCardsReward.getStampImage();
                        int pendingStamps=totalStamps-rewardStamps;

                        mEmptyStampBgColor = (mEmptyStampBgColor == null) ? "" : mEmptyStampBgColor;
                        mFullStampBgColor = (mFullStampBgColor == null) ? "" : mFullStampBgColor;
                        mStampBackgroundColor = (mStampBackgroundColor == null) ? "" : mStampBackgroundColor;
                        mStampImage = (mStampImage == null) ? "" : mStampImage;
                        if (mStampBackgroundColor.equals("")) {
                            relCardBackgroundColor.setBackgroundColor(getResources().getColor(R.color.white));
                        } else {
                            relCardBackgroundColor.setBackgroundColor(Color.parseColor(mStampBackgroundColor));
                        }
                        // Without a full custom design, fall back to the bundled default stamp and colours
                        if (mStampImage.equals("") || mEmptyStampBgColor.equals("") ||mFullStampBgColor.equals("")) {
                            File mainPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            File myDir = new File(mainPath, "/.RewardStamp");
                            File leaderboardImgFile = Config.SaveIconFromDrawable(StampOfferInformationActivity.this, R.drawable.defaultstamp, myDir, "def_stamp_icon.png");
                            mArrayListImages.clear();
                            mEmptyStampBgColor = "#DCDCDC";
                            mFullStampBgColor = "#3384FA";
                            for (int index = 0; index < totalStamps; index++) {
                                mArrayListImages.add(leaderboardImgFile.getAbsolutePath());
                            }
                        } else {
                            mArrayListImages.clear();
                            for (int index = 0; index < totalStamps; index++) {
                                mArrayListImages.add(stampCardsReward.getStampImage());
                            }
                        }
                        int mReedeemStamps=Integer.parseInt(stampCardsReward.getRedeemedStamps());
                        CustomizeStampsPreviewAdapter customizeStampsPreviewAdapter = new CustomizeStampsPreviewAdapter(StampOfferInformationActivity.this, mArrayListImages, mEmptyStampBgColor, mFullStampBgColor,mReedeemStamps
                                ,(rewardStamps),(pendingStamps));

                        // The test is negated but has the same result as the redeem side: a
                        // non-empty expiry shows its date part, and an empty one hides the line.
                        if(!stampCardsReward.getExpiryDate().equals("")){
                            String expDate=Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", stampCardsReward.getExpiryDate());
                            txtExpirydays.setVisibility(View.VISIBLE);
                            txtExpirydays.setText("Expires on: "+expDate);
                        }else{
                            txtExpirydays.setVisibility(View.GONE);
                        }

                        // Same four-column grid as the redeem mode.
                        recycler_viewStamp.setLayoutManager(new GridLayoutManager(StampOfferInformationActivity.this, 4));
                        recycler_viewStamp.setVisibility(View.VISIBLE);
                        recycler_viewStamp.setAdapter(customizeStampsPreviewAdapter);


                        ArrayList<CardOffersModel> list = stampCardsReward.getCardoffers();
                        offer_list.setHasFixedSize(true);
                        offer_list.setLayoutManager(new LinearLayoutManager(StampOfferInformationActivity.this));
                        offer_list.setVisibility(View.VISIBLE);
                        CardOffersDetailListAdapter adapter = new CardOffersDetailListAdapter(StampOfferInformationActivity.this, list);
                        offer_list.setAdapter(adapter);



                    } else if (dtata.getCode() == 801) {
                        Config.LogOut(StampOfferInformationActivity.this, dtata.getMessage());
                    } else if (dtata.getCode() == 105) {
                        Config.LogOut(StampOfferInformationActivity.this, "Your session has been expired. Please Login again to continue");
                    } else if (dtata.getCode() == 301) {
                        Config.intentToPackageRestriction(StampOfferInformationActivity.this);
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), StampOfferInformationActivity.this, dtata.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<OffersResponse> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), StampOfferInformationActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * The home item is the up arrow enabled in onCreate. It closes this screen and returns to the
     * previous one on the back stack.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Has no body, so regaining a connection does not reload anything, and data is fetched only
     * from onCreate.
     */
    @Override
    protected void internetAvailable() {

    }
}
