/*
 * Drives the merchant home dashboard. Eighteen icon buttons open option dialogs or screens, and
 * many features first pass Config.checkPackageRestriction, where code 100 proceeds, 105 logs out
 * and 301 opens the restriction screen. Each onResume calls getStamps, whose response refreshes
 * cached shared-preference settings, the unread badge and title on MainActivityNew, the bottom
 * banner, setup or maintenance redirects, and the admin's chat account in a secondary Firebase
 * app. onCreateView must run first: it binds views, fills the static icon fields, sets auth and
 * secondaryDatabase, routes a pending notification code and starts the showcase tour. All taps
 * share one 700 ms debounce through lastClickTime.
 */
package com.velrirel.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterHomeMenuList;
import com.velrirel.AddReferralOffersActivity;
import com.velrirel.AppSecurityActivity;
import com.velrirel.AppUpdateHistoryActivity;
import com.velrirel.BaseFragment;
import com.velrirel.BranchInfo;
import com.velrirel.BusinessBrandingActivity;
import com.velrirel.CashCouponActivity;
import com.velrirel.ChatHistoryListActivity;
import com.velrirel.Config;
import com.velrirel.ConfigureBuyNowActivity;
import com.velrirel.DisplayOffersListActivity;
import com.velrirel.DownloadActivity;
import com.velrirel.EcommerceUserListActivity;
import com.velrirel.EnhancedReferralOfferActivity;
import com.velrirel.HomeMessagesDetailsActivity;
import com.velrirel.ImportExportActivity;
import com.velrirel.LoyltySystemSelection;
import com.velrirel.MainActivityNew;
import com.velrirel.MaintananceActivity;
import com.velrirel.MessageConfigurationListActivity;
import com.velrirel.MessageCreditActivity;
import com.velrirel.Model.HomeScreenBannerForSMS;
import com.velrirel.Model.CreateNewCustomerOptionsModel;
import com.velrirel.Model.HomeMenuModel;
import com.velrirel.MyAppActivity;
import com.velrirel.NewCard;
import com.velrirel.NewCardEmail;
import com.velrirel.NewCardMobile;
import com.velrirel.NewCardUniqueId;
import com.velrirel.NewScanCustomerCode;
import com.velrirel.Notification;
import com.velrirel.Notifications.Token;
import com.velrirel.OrganisationCodeDisplayActivity;
import com.velrirel.OrganisationContactActivity;
import com.velrirel.OrganisationDetails;
import com.velrirel.OrganisationMapActivity;
import com.velrirel.OrganisationPhotoVideoActivity;
import com.velrirel.OrganisationProductMenu;
import com.velrirel.OrganisationSocialMediaActivity;
import com.velrirel.OrganisationTiming;
import com.velrirel.PointBasedExpiryActivity;
import com.velrirel.PointBasedSystemActivity;
import com.velrirel.PointSystemCofigActivity;
import com.velrirel.PointToCouponActivity;
import com.velrirel.R;
import com.velrirel.RedeemOffersListActivity;
import com.velrirel.ReportActivity;
import com.velrirel.RetroApiClient;
import com.velrirel.RetroApiInterface;
import com.velrirel.SaveAutomaticEventsListActivity;
import com.velrirel.SaveScheduleListActivity;
import com.velrirel.SaveSegmentActivity;
import com.velrirel.ScanCashCouponActivity;
import com.velrirel.SearchCustomerActivity;
import com.velrirel.SendNotificationActivity;
import com.velrirel.ShowcaseFiles.MaterialShowcaseSequence;
import com.velrirel.ShowcaseFiles.MaterialShowcaseView;
import com.velrirel.ShowcaseFiles.ShowcaseConfig;
import com.velrirel.SignupOfferActivity;
import com.velrirel.StampBasedSystemActivity;
import com.velrirel.StampOfferListActivity;
import com.velrirel.SubmitReward;
import com.velrirel.Subscription;
import com.velrirel.UpcomingBirthdayList;
import com.velrirel.UserInfo;
import com.velrirel.WebViewActivity;
import com.velrirel.response.Common;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener. setAllIconsListeners passes this to every icon, and
 * onClick tells the icons apart by view id, so a new icon needs both a registration there and a
 * case in onClick.
 */
public class FragmentHome extends BaseFragment implements View.OnClickListener {

    //home menu layout
    @BindView(R.id.ll_first)
    LinearLayout llFirst;

    /**
     * Second menu row. onCreateView hides it only for a non-admin user whose cached IsMultiTenant
     * is "1"; in every other case both rows are visible.
     */
    @BindView(R.id.ll_second)
    LinearLayout llSecond;

    Unbinder unbinder;

    /**
     * Divider inside the bottom banner. bottomBannerVisibleOrNot sets it to GONE in both of its
     * branches, so it stays hidden whenever a banner is shown.
     */
    @BindView(R.id.view_devider)
    View viewDevider;

    /**
     * Container of the bottom banner. bottomBannerVisibleOrNot shows it only when the getStamps
     * response carries a banner with ShowBanner equal to 1 and a non-null action type; otherwise
     * it is hidden.
     */
    @BindView(R.id.linBottomBanner)
    LinearLayout linBottomBanner;

    /**
     * Branch-name row. It is shown when the cached IsMultiBranch is "1", first from the old cached
     * value in onCreateView and again with the fresh value after each successful getStamps.
     */
    @BindView(R.id.ll_branch_name)
    LinearLayout llBranchName;

    /**
     * Filled from the cached branchName preference only when that value is non-empty; otherwise it
     * keeps whatever text the layout gives it.
     */
    @BindView(R.id.txtBranchName)
    TextView txtBranchName;

    //bottom banner
    @BindView(R.id.txt_BannerMsg)
    TextView txtBannerMsg;

    /**
     * Action label of the bottom banner. It is visible only for a non-zero action, and its click
     * listener is replaced on each call of bottomBannerVisibleOrNot, so the newest action code is
     * the one that runs.
     */
    @BindView(R.id.txt_BannerAction)
    TextView txtBannerAction;

    private static final String SHOWCASE_ID = "sequence example";
    private static final String SHOWCASE_CORNER_ID = "corner example";
    private static final String SHOWCASE_CENTER_ID = "center example";
    private static final String SHOWCASE_TARGET_PRESSABLE_ID = "target pressable example";

    private final ArrayList<HomeMenuModel> homeiconArray = new ArrayList<>();
    /**
     * Both are copied from the getStamps response. A trial flag of 1 triggers the one-time trial
     * popup, and a subscription value of 2 sends the user to the maintenance screen and finishes
     * the activity.
     */
    int isTrialEnded, isSubscriptionEnded;
    /**
     * 0 means setup is incomplete; together with LoyaltySystemType it decides whether getStamps
     * opens a setup screen.
     */
    int isLoyaltySystemCompleted;
    /**
     * Starts at 1 and is overwritten by each successful getStamps. In the shown code, 0 leads to
     * system selection, 1 to the point-based setup and 2 to the stamp-based setup; the string form
     * saved in preferences drives the offers, coupon and e-commerce menus.
     */
    int LoyaltySystemType = 1;
    /**
     * These row layouts are static so the static isViewVisible can reach them without an instance.
     * onCreateView reassigns them each time a view is created, so they always point into the
     * newest view.
     */
    static LinearLayout llTwo;
    static LinearLayout llThree;
    static LinearLayout llFour;
    static LinearLayout llSix;
    static LinearLayout llFive;
    /**
     * Static icon views, assigned in setAllIconsListeners. applyShowCase uses them as tour
     * targets, and isViewVisible measures some of them, so they must be assigned before either
     * runs.
     */
    static ImageView
            llOffers,
            llNewCustomer,
            llEcommerce;
    static ImageView
            llMyApp,
            llRedeem,
            llMarketing,
            llReward;
    private RecyclerView recyclerView_menuList;
    /**
     * Looked up in the host activity rather than in this fragment's layout.
     */
    private Toolbar toolbar;
    static ImageView
            llData,
            llCoupon,
            llSocialMedia;
    /**
     * Public and static so the static isVisible can read its visible drawing rectangle; reassigned
     * on every onCreateView.
     */
    public static ScrollView scrollview;
    static ImageView
            llReports,
            llAutomation,
            llShare,
            llMessages;
    static ImageView llContactUs;
    static ImageView llBusinessInfo;
    static ImageView llChat;
    AdapterHomeMenuList adapterHomeMenuList;
    static ImageView llHelp;
    //progress dailog
    private ProgressDialog pd;
    String TAG = "FragmentHome";
    /**
     * FirebaseAuth of the secondary chat app from Config.getFirebaseChatApp, not the default app.
     * It is assigned only when onCreateView runs while attached, and getStamps, LoginFirebaseData
     * and registerFirebaseData all rely on it being set.
     */
    FirebaseAuth auth;
    /**
     * Realtime database of the same secondary app. The chat profile lives under "Users" keyed by
     * the Firebase user id.
     */
    FirebaseDatabase secondaryDatabase;
    String mCustomToken;
    /**
     * Rebuilt from scratch each time applyShowCase runs, so no older queue survives into a new
     * tour.
     */
    MaterialShowcaseSequence sequence;
    MaterialShowcaseView showcaseView;
    /**
     * Set only from a successful getStamps response that carries options. While it is null,
     * customerdialog leaves every option row at its layout visibility; later responses without
     * options keep the previous model.
     */
    CreateNewCustomerOptionsModel createNewCustomerOptionsModel = null;
    /**
     * Refreshed from the "Email" preference at the start of each getStamps, but only with a
     * non-empty value, so an empty preference leaves the earlier value in place. It is sent to the
     * server and used as the chat sign-in address.
     */
    String email = "";
    /**
     * Message channel code set by the message options: "1" for the messages and app-notification
     * rows, "3" for SMS and "2" for email. It reaches SendNotificationActivity as the "Type"
     * extra.
     */
    String notificationType = "";
    /**
     * Filled from PackageManager in onCreateView; if the lookup fails it stays empty, and that
     * empty value is what getStamps sends.
     */
    String versionName = "";
    /**
     * Device UTC offset in "ZZZZZ" form, computed once in onCreateView and sent with every
     * getStamps call.
     */
    String localTimeZone = "";
    /**
     * One debounce timestamp shared by every icon and every dialog row. A tap is accepted only if
     * at least 700 ms have passed since the last accepted tap anywhere in this fragment: accepted
     * at 10000 ms, a tap at 10500 ms gives 500 < 700 and is ignored, a tap at 10800 ms gives 800
     * and is accepted.
     */
    private long lastClickTime = 0;
    boolean IsCreateCustomer = true;
    String strMessage = "";
    /**
     * Latest FCM registration token, stored before updateToken writes it to the chat database.
     */
    String token = "";
    /**
     * Store links from the last successful getStamps; both stay empty until then, which keeps the
     * share row of MyAppDialog hidden.
     */
    String iosAppLink = "";
    String androidAppLink = "";
    /**
     * Server text shown in the maintenance screen when isSubscriptionEnded is 2.
     */
    private String SubscriptionEndedMessage;
    /**
     * Server text for the one-time trial-ended popup.
     */
    private String TrialEndedMessage;

    /**
     * Every resume, including the first one after onCreateView, refreshes the dashboard from the
     * server, so returning from any settings screen picks up changed organisation data.
     */
    @Override
    public void onResume() {
        super.onResume();
        getStamps();
    }

    /**
     * BaseFragment hook; it repeats the same server refresh that onResume does.
     */
    @Override
    protected void frgInternetAvailable() {
        getStamps();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must precede the visibility rules below, because llFirst, llSecond, llBranchName and
        // txtBranchName are only non-null after binding.
        unbinder = ButterKnife.bind(this, view);
        toolbar = getActivity().findViewById(R.id.toolbar);
        scrollview = view.findViewById(R.id.scrollview);

        // Row layouts are stored in static fields so static helpers can reach them; each new view
        // overwrites the previous references.
        llTwo = view.findViewById(R.id.ll_row_two);
        llThree = view.findViewById(R.id.ll_row_three);
        llFour = view.findViewById(R.id.ll_row_four);
        llFive = view.findViewById(R.id.ll_row_five);

        llSix = view.findViewById(R.id.ll_row_six);

        // Visibility table: IsAdmin "1" or missing shows both rows; a non-admin with IsMultiTenant
        // "1" sees only the first row; any other non-admin sees both. Each preference is read
        // twice, once for the null check and once for the comparison.
        if (Config.getSharedPreferences(requireActivity(), "IsAdmin") != null && !Config.getSharedPreferences(requireActivity(), "IsAdmin").equals("1")) {
            if (Config.getSharedPreferences(requireActivity(), "IsMultiTenant") != null && Config.getSharedPreferences(requireActivity(), "IsMultiTenant").equals("1")) {
                llFirst.setVisibility(View.VISIBLE);
                llSecond.setVisibility(View.GONE);
            } else {
                llFirst.setVisibility(View.VISIBLE);
                llSecond.setVisibility(View.VISIBLE);
            }
        } else {
            llFirst.setVisibility(View.VISIBLE);
            llSecond.setVisibility(View.VISIBLE);
        }

        // Skips all chat setup when the fragment is detached, which leaves auth and
        // secondaryDatabase unset for this view.
        if (getActivity() != null) {
            // Uses the separate chat FirebaseApp so chat users and data stay apart from the
            // default Firebase app that FirebaseMessaging below uses.
            FirebaseApp secondaryApp = Config.getFirebaseChatApp(getActivity());
            auth = FirebaseAuth.getInstance(secondaryApp);
            secondaryDatabase = FirebaseDatabase.getInstance(secondaryApp);

            // The token is pushed only when a chat user is already signed in; on a first run the
            // account is created later by getStamps, and this block does not run again until the
            // next onCreateView.
            if (auth.getCurrentUser() != null) {
                // Token retrieval is asynchronous; the listener runs later, after onCreateView has
                // returned.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    // On failure the exception is logged and no token is stored or written.
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    // Get new FCM registration token
                    token = task.getResult();
                    Log.e("Fire_token3", token);
                    updateToken(token);
                });

            }
        }

        // Created against the current context on every view creation.
        showcaseView = new MaterialShowcaseView(requireContext());
        Log.e(TAG, "IsShowcaseFirstTime: " + Config.getBooleanSharedPreferences(requireContext(), "IsShowcaseFirstTime"));

        // Must run before applyShowCase, which adds these static icons as tour targets.
        setAllIconsListeners(view);
        Config.saveBooleanSharedPreferences(getActivity(), "boolIsOpenedFromDashboard", true);

        // First pass at the branch row using the cached value; getStamps repeats the same logic
        // once the server returns a fresh IsMultiBranch.
        String multiBranch = Config.getSharedPreferences(getActivity(), "IsMultiBranch");
        Log.e(TAG, "multiBranch: " + multiBranch);
        if (multiBranch != null && multiBranch.equalsIgnoreCase("1")) {
            llBranchName.setVisibility(View.VISIBLE);
            if (Config.getSharedPreferences(getActivity(), "branchName") != null && !TextUtils.isEmpty(Config.getSharedPreferences(getActivity(), "branchName"))) {
                txtBranchName.setText(Config.getSharedPreferences(getActivity(), "branchName"));
            }
        } else {
            llBranchName.setVisibility(View.GONE);
        }
        // On NameNotFoundException versionName keeps its empty default, and getStamps sends that
        // empty string.
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("AppVersion", versionName);
        // The calendar is in GMT, but SimpleDateFormat formats with the device default zone, so
        // the result is the device offset: a device at UTC+05:30 gives "+05:30", and one at
        // UTC-04:00 gives "-04:00".
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Date currentLocalTime = calendar.getTime();
        DateFormat date = new SimpleDateFormat("ZZZZZ");
        localTimeZone = date.format(currentLocalTime);
        Log.e(TAG, "Timezone: " + localTimeZone);

        // The tour runs on each view creation until showcaseFromHelp is saved as true; the Help
        // screen-guide option and notification code 529 save it and start the tour themselves, so
        // later view creations skip the automatic one.
        if (!Config.getBooleanSharedPreferences(getContext(), "showcaseFromHelp"))
            applyShowCase();
        // Check if app going to open from notification
        checkIfCameFromNotification();
        return view;
    }

    /**
     * Routes the code stored in MainActivityNew's static fields to a screen. It acts only while
     * IsComeFromNotification is true and the code is non-empty, and clears the flag, so that a
     * push's code is routed once.
     */
    private void checkIfCameFromNotification() {
        // The code is read with Integer.parseInt, so it must be a decimal string; a non-numeric
        // value throws NumberFormatException, which is not caught here.
        if (MainActivityNew.IsComeFromNotification &&
                MainActivityNew.NotificationCode != null
                && !TextUtils.isEmpty(MainActivityNew.NotificationCode)) {
            // The flag is cleared before routing, so even a code with no matching case is consumed
            // and not routed again on the next view creation.
            MainActivityNew.IsComeFromNotification = false;
            Log.e("Notification", "fragment from home: " + MainActivityNew.NotificationCode);
            Intent intent;
            // Codes without a case, for example 501, 511 or 531, fall through the switch and do
            // nothing.
            switch (Integer.parseInt(MainActivityNew.NotificationCode)) {
                case 530:
                    // Opens the demo video URL cached by getStamps under WatchDemo through any app
                    // that handles ACTION_VIEW.
                    String url = Config.getSharedPreferences(getActivity(), "WatchDemo");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    break;
                case 500:  //Notification:
                    intent = new Intent(getActivity(), Notification.class);
                    // The "isFrom" extra tells Notification which list to show; code 541 opens the
                    // same screen with "byDeviceToken".
                    intent.putExtra("isFrom", "loggdinuser");
                    startActivity(intent);
                    break;
                case 503: //Maintenance:
                    intent = new Intent(getActivity(), MaintananceActivity.class);
                    // An empty message is passed, so the maintenance screen shows no server text
                    // for this route.
                    intent.putExtra("message", "");
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                    break;
                case 504: //Subscription:
                    startActivity(new Intent(getActivity(), Subscription.class));
                    break;
                case 505: //App update history:
                    startActivity(new Intent(getActivity(), AppUpdateHistoryActivity.class));
                    break;
                case 506:  //UpcomingBirthdayList:
                    startActivity(new Intent(getActivity(), UpcomingBirthdayList.class));
                    break;
                case 507: // ForReports:
                    // Same path as the Reports icon, including the "accesstoreports" package
                    // check, but without the admin check the icon makes.
                    reports();
                    break;
                case 508: //Downloads:
                    startActivity(new Intent(getActivity(), DownloadActivity.class));
                    break;
                case 509: //MessageConfiguration:
                    // Goes through the "messageconfiguration" package check before
                    // MessageConfigurationListActivity opens.
                    MessageConfiguration();
                    break;
                case 510://StampCards:
                    // Stamp card offers exist only for LoyaltySystemType "2"; with any other
                    // cached value the code is consumed and nothing opens.
                    if (Config.getSharedPreferences(requireContext(), "LoyaltySystemType").equals("2")) {
                        intent = new Intent(getActivity(), StampOfferListActivity.class);
                        intent.putExtra("title", getString(R.string.stamp_card_offers));
                        intent.putExtra("from", "");
                        startActivity(intent);
                    }
                    break;
                case 512://RewardOfferList:
                    // Codes 512 and 513 both open RedeemOffersListActivity for the point system
                    // ("1"); only the title extra tells reward offers from redeem offers.
                    if (Config.getSharedPreferences(requireContext(), "LoyaltySystemType").equals("1")) {
                        intent = new Intent(getActivity(), RedeemOffersListActivity.class);
                        intent.putExtra("title", getString(R.string.reward_offers));
                        intent.putExtra("from", "");
                        startActivity(intent);
                    }
                    break;
                case 513://RedeemOfferList:
                    if (Config.getSharedPreferences(requireContext(), "LoyaltySystemType").equals("1")) {
                        intent = new Intent(getActivity(), RedeemOffersListActivity.class);
                        intent.putExtra("title", getString(R.string.redeem_offers));
                        intent.putExtra("from", "");
                        startActivity(intent);
                    }
                    break;
                case 514://PromotionalOfferList:
                    intent = new Intent(getActivity(), DisplayOffersListActivity.class);
                    intent.putExtra("title", getString(R.string.promotional_offers));
                    intent.putExtra("from", "");
                    startActivity(intent);
                    break;
                case 515://SignUpOffer:
                    // Same routing as the sign-up row of offersDialog: admins go straight in, and
                    // others may trigger a stamp-count check first.
                    signUpOfferScreen();
                    break;
                case 516://ReferAfriendOffer:
                    oneOfReferralOfferScreen();
                    break;
                case 517://RecurringReferralOffer:
                    // Enhanced referral is offered only for the point system, matching
                    // offersDialog, which shows that row only for type "1".
                    if (Config.getSharedPreferences(requireContext(), "LoyaltySystemType").equals("1"))
                        recurringReferralOfferScreen();
                    break;
                case 518://CashToCoupon
                    cashCouponScreen();
                    break;
                case 519://PointToCoupon
                    pointToCoupon();
                    break;
                case 520://SendMessage
                    // The cached cardInfo is cleared before the messages screen opens;
                    // notificationType is set but not passed as an extra on this route.
                    notificationType = "1";
                    Config.saveSharedPreferences(getActivity(), "cardInfo", "");
                    startActivity(new Intent(getActivity(), HomeMessagesDetailsActivity.class));
                    break;
                case 522:// CreateAutomaticEvent
                    AutomaticEventList();
                    break;
                case 521:// ChooseCustomerSegment:
                    // false marks that the segment screen was not opened from the messages dialog.
                    customerSegmentList(false);
                    break;
                case 523: // ScheduledMessage:
                    ScheduledAlertList();
                    break;
                case 524://SocialMedia
                    // Social media setup is admin-only; branchId must hold an integer string
                    // because it is parsed for the extra.
                    if (Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1")) {
                        intent = new Intent(getActivity(), OrganisationSocialMediaActivity.class);
                        intent.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(getActivity(), "branchId")));
                        startActivity(intent);
                    } else {
                        Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                    }
                    break;
                case 525: //OrganisationCode:
                    startActivity(new Intent(getActivity(), OrganisationCodeDisplayActivity.class));
                    break;
                case 526: //BusinessBranding:
                    startActivity(new Intent(getActivity(), BusinessBrandingActivity.class));
                    break;
                case 527: //Help:
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "Help");
                    intent.putExtra("url", "https://vendor.example/help/");
                    startActivity(intent);
                    break;
                case 528://VideoTutorials:
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "Video Tutorials");
                    intent.putExtra("url", "https://vendor.example/videos/");
                    startActivity(intent);
                    break;
                case 529://Showcase:
                    // Same three preference writes as the Help dialog's screen-guide option: tour
                    // state is reset and showcaseFromHelp is set, so later onCreateView calls do
                    // not start the tour on their own.
                    Config.saveBooleanSharedPreferences(requireContext(), "IsShowcaseFirstTime", false);
                    Config.saveSharedPreferences(requireContext(), "NextButtonCount", "");
                    Config.saveBooleanSharedPreferences(requireContext(), "showcaseFromHelp", true);
                    applyShowCase();
                    break;
                case 532://BuyNow:
                    BuyNowScreen();
                    break;
                case 533://MyApp:
                    // Unlike the My App icon, this route opens MyAppActivity directly after the
                    // "myapp" check instead of the two-option dialog, and it does not consult
                    // IsFreeTrail.
                    if (Config.getSharedPreferences(requireActivity(), "IsAdmin").equals("1")) {

                        Config.checkPackageRestriction(getActivity(), "myapp", new Config.checkPackageRestrictionCall() {
                            @Override
                            public void onResponse(Common common) {
                                // A response with a null code is treated the same as a missing
                                // response and shows the generic failure dialog.
                                if (common != null && common.getCode() != null) {
                                    Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                                    if (common.getCode() == 100) {
                                        Intent intent = new Intent(getActivity(), MyAppActivity.class);
                                        startActivity(intent);
                                    } else if (common.getCode() == 105) {
                                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                                    } else if (common.getCode() == 301) {
                                        Config.intentToPackageRestriction(getActivity());
                                    } else {
                                        Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                                    }
                                } else {
                                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                            }
                        });
                    } else {
                        Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                    }
                    break;
                case 534://Ecommerce:
                    // Admin check first, then the "ecommerce" package check; the icon path in
                    // onClick checks the loyalty type before the package instead.
                    if (Config.getSharedPreferences(getActivity(), "IsAdmin").equals("1")) {
                        Config.checkPackageRestriction(getActivity(), "ecommerce", new Config.checkPackageRestrictionCall() {
                            @Override
                            public void onResponse(Common common) {
                                if (common != null && common.getCode() != null) {
                                    Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                                    if (common.getCode() == 100) {
                                        // Ecommerce runs the same package check with "ecommerce".
                                        // After code 100 it opens the ecommerce dialog, but only when
                                        // LoyaltySystemType is "1". Otherwise it says the feature
                                        // is not available for the stamp system.
                                        if (Config.getSharedPreferences(getActivity(), "LoyaltySystemType") != null && Config.getSharedPreferences(getActivity(), "LoyaltySystemType").equalsIgnoreCase("1")) {
                                            EcommerceDialog();
                                        } else {
                                            Config.showDialog(getString(R.string.information), requireContext(), getString(R.string.this_feature_is_not_available_for_stamp_system));
                                        }
                                    } else if (common.getCode() == 105) {
                                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                                    } else if (common.getCode() == 301) {
                                        Config.intentToPackageRestriction(getActivity());
                                    } else {
                                        Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                                    }
                                } else {
                                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                            }
                        });
                    } else {
                        Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                    }
                    break;
                case 535://OrganisationDetails
                    intent = new Intent(getActivity(), OrganisationDetails.class);
                    // NEW_TASK plus CLEAR_TOP: if an OrganisationDetails instance is already in
                    // the task, the activities above it are cleared and it is brought to the
                    // front.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 536://BranchInformation:
                    intent = new Intent(getActivity(), BranchInfo.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 537://UserInfo:
                    intent = new Intent(getActivity(), UserInfo.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 538://SetupLoyaltySystem:
                    intent = new Intent(getActivity(), PointSystemCofigActivity.class);
                    intent.putExtra("from", "setting");
                    startActivity(intent);
                    break;
                case 539://PointExpiryRules:
                    startActivity(new Intent(getActivity(), PointBasedExpiryActivity.class));
                    break;
                case 540://AppSecurity:
                    // AppSecurityActivity builds its own start intent, so any extras it needs are
                    // set inside that factory.
                    startActivity(AppSecurityActivity.getStartIntent(getActivity()));
                    break;
                case 541://Notification by device token:
                    intent = new Intent(getActivity(), Notification.class);
                    intent.putExtra("isFrom", "byDeviceToken");
                    startActivity(intent);
                    break;
                case 502://ChatWithCustomers:
                    // The same admin-only rule as the Chat icon in onClick.
                    if (Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1")) {
                        startActivity(new Intent(getActivity(), ChatHistoryListActivity.class));
                    } else {
                        Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                    }
                    break;
            }
        }
    }

    /**
     * Package-check pattern shared by the single-screen openers here: "cashcouponoffer" must
     * answer 100 before PointToCouponActivity opens; 105 logs out with the session-expired text,
     * 301 opens the restriction screen, any other code shows the server message, and a null
     * response or a network failure shows the generic error.
     */
    private void pointToCoupon() {
        Config.checkPackageRestriction(getActivity(), "cashcouponoffer", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common mCommon) {
                if (mCommon != null) {
                    if (mCommon.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), PointToCouponActivity.class);
                        startActivity(intent);
                    } else if (mCommon.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    }else if (mCommon.getCode()==301){
                        Config.intentToPackageRestriction(getActivity());
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), mCommon.getMessage());
                    }
                } else {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable failure) {
                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Stores the FCM token as a Token object at Tokens/<chat uid> in the chat app's database,
     * replacing any earlier value. It does nothing when the fragment is detached, the token is
     * null or empty, or no chat user is signed in.
     */
    private void updateToken(String refreshToken) {

        if (getActivity() == null) return;
        if (refreshToken == null || TextUtils.isEmpty(refreshToken)) return;

        // Looks the chat app and user up again instead of using the auth field, so the write
        // always targets whoever is signed in when the async token callback fires.
        FirebaseApp firebaseChatApp = Config.getFirebaseChatApp(getActivity());
        FirebaseUser chatFirebaseUser = FirebaseAuth.getInstance(firebaseChatApp).getCurrentUser();
        if (chatFirebaseUser != null) {
            DatabaseReference reference = FirebaseDatabase.getInstance(firebaseChatApp).getReference("Tokens");
            Log.e("Fire_token3","refreshToken received");
            Token token = new Token(refreshToken);
            // The child key is the chat uid, so each signed-in chat user owns one token entry.
            reference.child(chatFirebaseUser.getUid()).setValue(token);
            Log.e("Fire_token3","refreshToken1 saved");
        }
    }
    /**
     * Fills the static icon fields from the inflated view and registers this fragment as the click
     * listener on all eighteen of them; each registered id has a matching case in onClick.
     */
    private void setAllIconsListeners(View mHomeView) {

        llNewCustomer = mHomeView.findViewById(R.id.ll_new_customer);
        llReward = mHomeView.findViewById(R.id.ll_reward);
        llRedeem = mHomeView.findViewById(R.id.ll_redeem);
        llOffers = mHomeView.findViewById(R.id.ll_offers);
        llMessages = mHomeView.findViewById(R.id.ll_messages);
        llShare = mHomeView.findViewById(R.id.ll_share);
        llChat = mHomeView.findViewById(R.id.ll_chat);
        llReports = mHomeView.findViewById(R.id.ll_reports);
        llData = mHomeView.findViewById(R.id.ll_data);
        llHelp = mHomeView.findViewById(R.id.ll_help);
        llContactUs = mHomeView.findViewById(R.id.ll_contact_us);
        llAutomation = mHomeView.findViewById(R.id.ll_automation);
        llBusinessInfo = mHomeView.findViewById(R.id.ll_business_info);
        llSocialMedia = mHomeView.findViewById(R.id.ll_social_media);
        llCoupon=mHomeView.findViewById(R.id.ll_Coupon);
        llMyApp=mHomeView.findViewById(R.id.ll_my_app);
        llEcommerce=mHomeView.findViewById(R.id.ll_ecommerce);
        llMarketing=mHomeView.findViewById(R.id.ll_marketing);

        llNewCustomer.setOnClickListener(this);
        llReward.setOnClickListener(this);
        llRedeem.setOnClickListener(this);
        llOffers.setOnClickListener(this);
        llMessages.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llChat.setOnClickListener(this);
        llReports.setOnClickListener(this);
        llData.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        llContactUs.setOnClickListener(this);
        llAutomation.setOnClickListener(this);
        llBusinessInfo.setOnClickListener(this);
        llSocialMedia.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llMyApp.setOnClickListener(this);
        llEcommerce.setOnClickListener(this);
        llMarketing.setOnClickListener(this);

    }

    /**
     * Automation menu built on the shared new_customer_dialog layout: the profile row opens
     * customer segments, the mobile-number row automatic events, the unique-number row scheduled
     * alerts and the sign-up row upcoming birthdays. Each row is debounced, dismisses the dialog,
     * then acts.
     */
    private void automation() {

        final Dialog mAutomationDialog = new Dialog(getActivity());
        mAutomationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAutomationDialog.setContentView(R.layout.new_customer_dialog);
        mAutomationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView mDialogIcon = mAutomationDialog.findViewById(R.id.img_dialogIcon);
        TextView mDialogTitle = mAutomationDialog.findViewById(R.id.txt_dialogTitle);
        TextView mTvOptionOne = mAutomationDialog.findViewById(R.id.txt_option_1);
        TextView mTvOptionTwo = mAutomationDialog.findViewById(R.id.txt_option_2);
        TextView mTvOptionThree = mAutomationDialog.findViewById(R.id.txt_option_3);
        TextView mTvOptionFour = mAutomationDialog.findViewById(R.id.txt_option_4);
        TextView mTvOptionFive = mAutomationDialog.findViewById(R.id.txt_option_5);
        RelativeLayout mRelProfile = mAutomationDialog.findViewById(R.id.rel_profiles);
        RelativeLayout mRelMobileNumber = mAutomationDialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout mRelUniqueNumber = mAutomationDialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout mRelSignupOffer = mAutomationDialog.findViewById(R.id.rel_signupOffer);

        // Rows three and four are switched to VISIBLE so all four automation options show; the
        // fifth label is looked up but given no text here.
        mRelUniqueNumber.setVisibility(View.VISIBLE);
        mRelSignupOffer.setVisibility(View.VISIBLE);

        mDialogIcon.setImageResource(R.drawable.ic_automation_popup); // Set Dialog title icon
        mDialogTitle.setText(getString(R.string.txt_automation)); // Set Dialog title
        mTvOptionOne.setText(R.string.txt_customer_segments);
        mTvOptionTwo.setText(R.string.txt_automatic_events);
        mTvOptionThree.setText(R.string.txt_scheduled_alert);
        mTvOptionFour.setText(R.string.txt_upcoming_birthday);

        // The debounce shares lastClickTime with the icon tap that opened this dialog, so a row
        // tapped within 700 ms of that icon tap is ignored.
        mRelProfile.setOnClickListener(v -> { // Button click event 1

            if(SystemClock.elapsedRealtime()-lastClickTime<700){
                return;
            }
            lastClickTime=SystemClock.elapsedRealtime();

            // Dismissing before navigating keeps the dialog from being left open behind the next
            // screen.
            mAutomationDialog.dismiss();
            customerSegmentList(false);
        });

        mRelMobileNumber.setOnClickListener(v -> { // Button click event 2

            if(SystemClock.elapsedRealtime()-lastClickTime<700){
                return;
            }
            lastClickTime=SystemClock.elapsedRealtime();

            mAutomationDialog.dismiss();
            AutomaticEventList();
        });

        mRelUniqueNumber.setOnClickListener(v -> { // Button click event 3

            if(SystemClock.elapsedRealtime()-lastClickTime<700){
                return;
            }
            lastClickTime=SystemClock.elapsedRealtime();

            mAutomationDialog.dismiss();
            ScheduledAlertList();
        });

        mRelSignupOffer.setOnClickListener(v -> { // Button click event 4

            if(SystemClock.elapsedRealtime()-lastClickTime<700){
                return;
            }
            lastClickTime=SystemClock.elapsedRealtime();

            mAutomationDialog.dismiss();
            // Birthdays open directly, with no package check, unlike the other three rows.
            startActivity(new Intent(getActivity(), UpcomingBirthdayList.class));
        });

        // Skips showing when the activity is finishing; getActivity() is assumed non-null here.
        if (!getActivity().isFinishing())
            mAutomationDialog.show(); // Show Dialog
    }

    /**
     * Requires the "schedulealert" package; code 100 opens SaveScheduleListActivity with no
     * extras, and the other codes follow the shared handling.
     */
    private void ScheduledAlertList() {
        Config.checkPackageRestriction(getActivity(), "schedulealert", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common mCommon) {
                if (mCommon != null) {
                    if (mCommon.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), SaveScheduleListActivity.class);

                        startActivity(intent);
                    } else if (mCommon.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    } else if (mCommon.getCode()==301){
                        Config.intentToPackageRestriction(getActivity());
                    }
                    else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), mCommon.getMessage());
                    }
                } else {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable failure) {
                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
            }
        });


    }

    /**
     * Requires the "automaticevents" package; code 100 opens SaveAutomaticEventsListActivity with
     * no extras.
     */
    private void AutomaticEventList() {
        Config.checkPackageRestriction(getActivity(), "automaticevents", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common mCommon) {
                if (mCommon != null) {
                    if (mCommon.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), SaveAutomaticEventsListActivity.class);
                        startActivity(intent);
                    } else if (mCommon.getCode() == 105) {

                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    }else if (mCommon.getCode()==301){
                        Config.intentToPackageRestriction(getActivity());
                    } else {

                        Config.showDialog(getString(R.string.title_failed), getActivity(), mCommon.getMessage());
                    }
                } else {

                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable failure) {

                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
            }
        });
    }


    /**
     * Requires the "customersegments" package. On code 100 it opens SaveSegmentActivity with
     * extra_is_from_cash_coupon "0", from_home true, and frommessage set to the argument: true
     * from the messages dialog, false from the automation dialog and notification code 521.
     */
    private void customerSegmentList(boolean isFromMessage) {
        Config.checkPackageRestriction(getActivity(), "customersegments", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common mCommon) {
                if (mCommon != null) {
                    if (mCommon.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), SaveSegmentActivity.class);
                        intent.putExtra("extra_is_from_cash_coupon", "0");
                        intent.putExtra("from_home", true);
                        intent.putExtra("frommessage",isFromMessage);
                        startActivity(intent);
                    } else if (mCommon.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    }else if (mCommon.getCode()==301){
                        Config.intentToPackageRestriction(getActivity());
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), mCommon.getMessage());
                    }
                } else {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable failure) {

                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Business info menu with eight rows. The QR code and branding rows open directly; opening
     * time, product menu, map, contact and photo/video each need the "businessinfo" package first;
     * the buy-now row runs the same check inside BuyNowScreen. Multi-branch organisations go to
     * BranchInfo with a section code instead of the single-branch screen.
     */
    private void businesInfo() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        img_dialogIcon.setImageResource(R.drawable.ic_business_info_pop);
        TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        txt_dialogTitle.setText(getString(R.string.business_info));

        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout rel_signupOffer = dialog.findViewById(R.id.rel_signupOffer);
        RelativeLayout rel_suppoer_ticket = dialog.findViewById(R.id.rel_suppoer_ticket);
        RelativeLayout rel_book_demo = dialog.findViewById(R.id.rel_book_demo);
        RelativeLayout rel_option_7 = dialog.findViewById(R.id.rel_option_7);
        RelativeLayout rel_option_8 = dialog.findViewById(R.id.rel_option_8);

        // Rows four to eight are switched to VISIBLE so all eight business options show.
        rel_signupOffer.setVisibility(View.VISIBLE);
        rel_suppoer_ticket.setVisibility(View.VISIBLE);
        rel_book_demo.setVisibility(View.VISIBLE);
        rel_option_7.setVisibility(View.VISIBLE);
        rel_option_8.setVisibility(View.VISIBLE);


        TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        TextView txt_option_4 = dialog.findViewById(R.id.txt_option_4);
        TextView txt_option_5 = dialog.findViewById(R.id.txt_option_5);
        TextView txt_option_6 = dialog.findViewById(R.id.txt_option_6);
        TextView txt_option_7 = dialog.findViewById(R.id.txt_option_7);
        TextView txt_option_8 = dialog.findViewById(R.id.txt_option_8);


        txt_option_1.setText(R.string.business_qr_code);
        txt_option_2.setText(R.string.business_branding);
        txt_option_3.setText(R.string.txt_opening_time);
        txt_option_4.setText(R.string.txt_product_menu_list);
        txt_option_5.setText(R.string.txt_map);
        txt_option_6.setText(R.string.txt_contact);
        txt_option_7.setText(R.string.txt_photo_and_video);
        txt_option_8.setText(R.string.txt_buy_now);


        // Read once when the dialog is built and captured by every row listener, so a getStamps
        // refresh while the dialog is open does not change where a row leads.
        String isMultibranch = Config.getSharedPreferences(getActivity(), "IsMultiBranch");

        // Third row, opening time. Multi-branch sends section code "1" to BranchInfo;
        // single-branch opens OrganisationTiming for the cached branch.
        rel_uniqueNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // The dialog is dismissed before the asynchronous check, so any failure dialog appears
            // over the dashboard, not over this menu.
            Config.checkPackageRestriction(getActivity(), "businessinfo", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null && common.getCode() != null) {
                        Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                        if (common.getCode() == 100) {
                            // Example: IsMultiBranch "1" opens BranchInfo with
                            // extra_is_business_info "1" so the user can choose a branch; "0", an
                            // empty value or null opens OrganisationTiming for the cached branch
                            // id.
                            if (isMultibranch != null && !TextUtils.isEmpty(isMultibranch) && isMultibranch.equalsIgnoreCase("1")) {
                                Intent intent1 = new Intent(getActivity(), BranchInfo.class);
                                intent1.putExtra("extra_is_business_info", "1");
                                intent1.putExtra("extra_business_info_title", getString(R.string.txt_opening_time));
                                startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(getActivity(), OrganisationTiming.class);
                                // Integer.parseInt needs branchId to be a decimal string; the same
                                // requirement holds for every single-branch screen in this dialog.
                                intent1.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(getActivity(), "branchId")));
                                intent1.putExtra("extra_business_update_info_title", getString(R.string.txt_opening_time));
                                startActivity(intent1);
                            }
                        } else if (common.getCode() == 105) {
                            Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(getActivity());
                        } else {
                            Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            });
        });

        // Fourth row, product menu: section code "2" for multi-branch, OrganisationProductMenu
        // otherwise.
        rel_signupOffer.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();


            Config.checkPackageRestriction(getActivity(), "businessinfo", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null && common.getCode() != null) {
                        Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                        if (common.getCode() == 100) {
                            if (isMultibranch != null && !TextUtils.isEmpty(isMultibranch) && isMultibranch.equalsIgnoreCase("1")) {
                                Intent intent1 = new Intent(getActivity(), BranchInfo.class);
                                intent1.putExtra("extra_is_business_info", "2");
                                intent1.putExtra("extra_business_info_title", getString(R.string.txt_product_menu_list));
                                startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(getActivity(), OrganisationProductMenu.class);
                                intent1.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(getActivity(), "branchId")));
                                intent1.putExtra("extra_business_update_info_title", getString(R.string.txt_product_menu_list));
                                startActivity(intent1);
                            }
                        } else if (common.getCode() == 105) {
                            Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(getActivity());
                        } else {
                            Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            });
        });

        // Fifth row, map: section code "3" for multi-branch, OrganisationMapActivity otherwise.
        rel_suppoer_ticket.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Config.checkPackageRestriction(getActivity(), "businessinfo", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null && common.getCode() != null) {
                        Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                        if (common.getCode() == 100) {
                            if (isMultibranch != null && !TextUtils.isEmpty(isMultibranch) && isMultibranch.equalsIgnoreCase("1")) {
                                Intent intent1 = new Intent(getActivity(), BranchInfo.class);
                                intent1.putExtra("extra_is_business_info", "3");
                                intent1.putExtra("extra_business_info_title", getString(R.string.txt_map));
                                startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(getActivity(), OrganisationMapActivity.class);
                                intent1.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(getActivity(), "branchId")));
                                intent1.putExtra("extra_business_update_info_title", getString(R.string.txt_map));
                                startActivity(intent1);
                            }
                        } else if (common.getCode() == 105) {
                            Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(getActivity());
                        } else {
                            Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            });
        });

        // Sixth row, contact details: section code "4" for multi-branch,
        // OrganisationContactActivity otherwise.
        rel_book_demo.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Config.checkPackageRestriction(getActivity(), "businessinfo", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null && common.getCode() != null) {
                        Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                        if (common.getCode() == 100) {
                            if (isMultibranch != null && !TextUtils.isEmpty(isMultibranch) && isMultibranch.equalsIgnoreCase("1")) {
                                Intent intent1 = new Intent(getActivity(), BranchInfo.class);
                                intent1.putExtra("extra_is_business_info", "4");
                                intent1.putExtra("extra_business_info_title", getString(R.string.txt_contact));
                                startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(getActivity(), OrganisationContactActivity.class);
                                intent1.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(getActivity(), "branchId")));
                                intent1.putExtra("extra_business_update_info_title", getString(R.string.txt_contact));
                                startActivity(intent1);
                            }
                        } else if (common.getCode() == 105) {
                            Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(getActivity());
                        } else {
                            Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            });
        });


        // Seventh row, photos and videos: section code "5" for multi-branch,
        // OrganisationPhotoVideoActivity otherwise; the branch id is read through requireContext,
        // which throws if the fragment has detached by the time the check returns.
        rel_option_7.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Config.checkPackageRestriction(getActivity(), "businessinfo", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null && common.getCode() != null) {
                        Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                        if (common.getCode() == 100) {
                            if (isMultibranch != null && !TextUtils.isEmpty(isMultibranch) && isMultibranch.equalsIgnoreCase("1")) {
                                Intent intent1 = new Intent(getActivity(), BranchInfo.class);
                                intent1.putExtra("extra_is_business_info", "5");
                                intent1.putExtra("extra_business_info_title", getString(R.string.txt_photo_and_video));
                                startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(getActivity(), OrganisationPhotoVideoActivity.class);
                                intent1.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(requireContext(), "branchId")));
                                intent1.putExtra("extra_business_update_info_title", getString(R.string.txt_photo_and_video));
                                startActivity(intent1);
                            }
                        } else if (common.getCode() == 105) {
                            Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(getActivity());
                        } else {
                            Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            });
        });

        // Eighth row; BuyNowScreen runs its own "businessinfo" check after the dialog closes.
        rel_option_8.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            BuyNowScreen();

        });


        // First row, the business QR code, opens with no package check.
        rel_profiles.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            startActivity(new Intent(getActivity(), OrganisationCodeDisplayActivity.class));
        });
        // Second row, business branding, also opens with no package check.
        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            startActivity(new Intent(getActivity(), BusinessBrandingActivity.class));
        });

        if (!getActivity().isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Buy-now setup reuses the "businessinfo" package key. Code 100 opens ConfigureBuyNowActivity;
     * it is reached from the business info dialog and from notification code 532.
     */
    private void BuyNowScreen() {
        Config.checkPackageRestriction(getActivity(), "businessinfo", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common common) {
                if (common != null && common.getCode() != null) {
                    Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                    if (common.getCode() == 100) {
                        Intent intent1 = new Intent(getActivity(), ConfigureBuyNowActivity.class);
                        startActivity(intent1);
                    } else if (common.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    } else if (common.getCode() == 301) {
                        Config.intentToPackageRestriction(getActivity());
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                    }
                } else {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
            }
        });
    }


    /**
     * Two-row My App menu: configure opens MyAppActivity, and share calls shareAction. The third
     * row is hidden, and the share row depends on the store-link fields filled by getStamps.
     */
    private void MyAppDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);

        // Sharing is offered only when both store links are known
        if (!TextUtils.isEmpty(androidAppLink) && !TextUtils.isEmpty(iosAppLink)) {
            rel_mobileNumber.setVisibility(View.VISIBLE);
        } else {
            rel_mobileNumber.setVisibility(View.GONE);
        }

        RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        rel_uniqueNumber.setVisibility(View.GONE);

        img_dialogIcon.setImageResource(R.drawable.ic_my_app_pop);
        txt_dialogTitle.setText(getString(R.string.my_app));

        txt_option_1.setText(R.string.txt_configure);
        txt_option_2.setText(R.string.share);

        // Configure opens directly; any package check happened before this dialog was shown.
        rel_profiles.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            startActivity(new Intent(getActivity(), MyAppActivity.class));

        });
        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            shareAction();
        });

        if (!getActivity().isFinishing()) {
            dialog.show();
        }

    }


    /**
     * Builds the share text from the cached ConfigMessage and AndroidAppLink preferences, joined
     * by one space, rather than from the in-memory link fields.
     */
    private void shareAction() {
        try {
            String shareContent = Config.getSharedPreferences(getActivity(), "ConfigMessage") + " " + Config.getSharedPreferences(getActivity(), "AndroidAppLink");
            Log.e("share", shareContent);

            // The helper returns one targeted share intent per app it chooses; an empty list only
            // logs, so the user sees no chooser.
            List<Intent> targetShareIntents = Config.sharingWithoutGplus(requireActivity(), shareContent);

            if (!targetShareIntents.isEmpty()) {
                // remove(0) makes the first intent the chooser's main target and takes it out of
                // the list, so it is not listed twice. Example: three intents give one main target
                // plus two EXTRA_INITIAL_INTENTS entries.
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "choose one");

                Parcelable[] extraInitialIntents = targetShareIntents.toArray(new Parcelable[] {});
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraInitialIntents);
                startActivity(chooserIntent);
            } else {
                Log.e("INTENT_ERROR", "Do not Have Intent");
            }
        } catch (Exception e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            errors.toString();
            e.printStackTrace();
        }
    }

    /**
     * One-option e-commerce menu; rows two and three are hidden, and the first row opens
     * EcommerceUserListActivity. Callers show it only after the "ecommerce" package check returns
     * 100 and the loyalty type is "1".
     */
    private void EcommerceDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        final ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        final TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        final TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        final TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        final TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        final RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        final RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        final RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);

        rel_mobileNumber.setVisibility(View.GONE);
        rel_uniqueNumber.setVisibility(View.GONE);

        img_dialogIcon.setImageResource(R.drawable.ic_ecommerce_pop);
        txt_dialogTitle.setText(getString(R.string.e_commerce));
        txt_option_1.setText(R.string.shopify);

        rel_profiles.setOnClickListener(v -> {
            // Ignore repeated taps within 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            startActivity(new Intent(getActivity(), EcommerceUserListActivity.class));
        });
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Coupon menu shown after the Coupon icon passes the "cashcouponoffer" check. The cash coupon
     * and points-to-coupon rows each repeat that check inside cashCouponScreen and pointToCoupon,
     * while scanning a cash coupon opens directly.
     */
    private void CouponDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        final ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        final TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        final TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        final TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        final TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        final RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        final RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        final RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);

        img_dialogIcon.setImageResource(R.drawable.ic_coupon_pop);
        txt_dialogTitle.setText(R.string.coupon);
        txt_option_1.setText(R.string.txt_cash_coupon);
        txt_option_2.setText(R.string.txt_points_to_coupon);
        txt_option_3.setText(getResources().getString(R.string.scan_redeem_cash_coupon));

        // Points-to-coupon is hidden only for LoyaltySystemType "2"; "1", any other value and a
        // missing preference all show it.
        if (Config.getSharedPreferences(getActivity(), "LoyaltySystemType") != null && Config.getSharedPreferences(getActivity(), "LoyaltySystemType").equalsIgnoreCase("2")) {
            rel_mobileNumber.setVisibility(View.GONE);
            txt_option_2.setVisibility(View.GONE);
        } else {
            rel_mobileNumber.setVisibility(View.VISIBLE);
            txt_option_2.setVisibility(View.VISIBLE);
        }

        rel_profiles.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            cashCouponScreen();
        });

        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            pointToCoupon();
        });

        rel_uniqueNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            startActivity(new Intent(getActivity(), ScanCashCouponActivity.class));
        });

        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Maps a tour step index to the icon that step highlights and reports whether it sits inside
     * the scroll window. The indices match the order applyShowCase adds items: 0 new customer, 1
     * reward, 2 redeem, 12 reports, 13 data, 14 help, and 15 and 16 (contact, share) measured
     * through row six. Any other index returns true without measuring.
     */
    public static Boolean isViewVisible(String count) {
        Log.e("FragmentHome", "count: " + count);
        int viewId;
        // An empty string counts as step 0; any other value must parse as an integer or parseInt
        // throws.
        if (!count.equals("")) {
            viewId = Integer.parseInt(count);
        } else {
            viewId = 0;
        }

        if (viewId == 0) {
            return isVisible(llNewCustomer);
        } else if (viewId == 1) {
            return isVisible(llReward);
        } else if (viewId == 2) {
            return isVisible(llRedeem);
        } else if (viewId == 12) {
            return isVisible(llReports);
        } else if (viewId == 13) {
            return isVisible(llData);
        } else if (viewId == 14) {
            return isVisible(llHelp);
        } else if (viewId == 15 || viewId == 16) {
            return isVisible(llSix);
        } else {
            return true;
        }
    }

    /**
     * Compares the view's vertical extent with the scroll view's visible rectangle, whose top and
     * bottom already include the scroll offset. Example: scrolled 300 px with height 1000 gives
     * 300 to 1300; a view with Y 250 and height 100 starts above 300, so it counts as not visible.
     */
    static Boolean isVisible(View view) {
        Rect scrollBounds = new Rect();
        scrollview.getDrawingRect(scrollBounds);
        // getY is measured from the view's direct parent, so the numbers line up with the scroll
        // rectangle only as far as that parent's position does.
        float top = view.getY();
        float bottom = top + view.getHeight();
        Log.e("FragmentHome", "isVisible: " + (scrollBounds.top <= top && scrollBounds.bottom > bottom));
        return scrollBounds.top <= top && scrollBounds.bottom >= bottom;
    }

    /**
     * Builds and starts the seventeen-step guided tour over the dashboard icons in a fixed order,
     * each step with a title, a description and a next button, after resetting the stored step
     * counter.
     */
    private void applyShowCase() {
        ShowcaseConfig config = new ShowcaseConfig(requireContext());
        // Each step appears 100 ms after it is queued.
        config.setDelay(100);
        Config.saveSharedPreferences(requireContext(), "NextButtonCount", "");

        sequence = new MaterialShowcaseSequence(requireActivity(), "");
        // The sequence's own queue is cleared and its preferences gateway reset before items are
        // added, so the tour begins at the first item each time this runs.
        sequence.mShowcaseQueue.clear();
        sequence.mPrefsGateway.resetShowcase();
        sequence.setConfig(config);

        sequence.addSequenceItem(llNewCustomer, getString(R.string.New_Customer), getString(R.string.txt_create_new_customer_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llReward, getString(R.string.Reward), getString(R.string.txt_reward_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llRedeem, getString(R.string.Redeem), getString(R.string.txt_redeem_description), getString(R.string.btn_next));
        String offerDescription = "";
        // Offer text depends on the cached loyalty type: "1" uses the point wording, "2" the stamp
        // wording, and any other value or a missing preference leaves the description empty.
        if (Config.getSharedPreferences(getActivity(), "LoyaltySystemType") != null && Config.getSharedPreferences(getActivity(), "LoyaltySystemType").equalsIgnoreCase("1")) {
            offerDescription = requireActivity().getString(R.string.txt_offer_description_point);
        } else if (Config.getSharedPreferences(getActivity(), "LoyaltySystemType") != null && Config.getSharedPreferences(getActivity(), "LoyaltySystemType").equalsIgnoreCase("2")) {
            offerDescription = requireActivity().getString(R.string.txt_offer_description_stamp);
        }
        sequence.addSequenceItem(llOffers, getString(R.string.offers), offerDescription, getString(R.string.btn_next));

        sequence.addSequenceItem(llCoupon, getString(R.string.coupon), getString(R.string.txt_coupon_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llMessages, getString(R.string.messages), getString(R.string.txt_message_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llAutomation, getString(R.string.txt_automation), getString(R.string.txt_automation_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llSocialMedia, getString(R.string.social_media), getString(R.string.txt_social_media_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llBusinessInfo, getString(R.string.business_info), getString(R.string.txt_business_info_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llMyApp, getString(R.string.my_app), getString(R.string.txt_myapp_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llChat, getString(R.string.chat), getString(R.string.txt_chat_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llEcommerce, getString(R.string.e_commerce), getString(R.string.txt_ecommerce_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llReports, getString(R.string.Reports), getString(R.string.txt_reports_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llData, getString(R.string.Data), getString(R.string.txt_data_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llHelp, getString(R.string.Help), getString(R.string.txt_help_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llContactUs, getString(R.string.txt_contactus), getString(R.string.txt_contact_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llShare, getString(R.string.Share), getString(R.string.txt_share_description), getString(R.string.btn_next));
        sequence.show();
    }

    /**
     * New-customer menu on the layout that has email and scan rows; each of its five rows opens a
     * different card-creation screen through the activity. Labels are fixed English strings, not
     * resources.
     */
    public void customerdialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_custscan_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        final ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        final TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        final TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        final TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        final TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        final TextView txt_option_4 = dialog.findViewById(R.id.txt_option_4);
        final TextView txt_option_5 = dialog.findViewById(R.id.txt_option_5);

        final RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        final RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        final RelativeLayout rel_email = dialog.findViewById(R.id.rel_email);
        final RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        final RelativeLayout rel_scanCustomerCode = dialog.findViewById(R.id.rel_scanCustomerCode);

        img_dialogIcon.setImageResource(R.drawable.ic_newcustomerpop);
        txt_dialogTitle.setText("" + getString(R.string.New_Customer));
        txt_option_1.setText("Using Reward Cards profile");
        txt_option_2.setText("Using Mobile Number");
        txt_option_3.setText("Using Unique Number/ID");
        txt_option_4.setText("Scan Custom QR Code");
        txt_option_5.setText("Using Email");

        // Each option is shown only when the server enables it with the value 1
        if (createNewCustomerOptionsModel != null) {
            // Each flag is a nullable Integer: 1 shows its row, while 0, any other number or null
            // hides it. Example: ShowOptionUsingEmail 0 hides the email row, and
            // ShowOptionUsingQRCode 1 shows the scan row.
            boolean open = createNewCustomerOptionsModel.getShowOptionUsingProfileNumber() != null && createNewCustomerOptionsModel.getShowOptionUsingProfileNumber() == 1;
            rel_profiles.setVisibility(open ? View.VISIBLE : View.GONE);

            boolean open_1 = createNewCustomerOptionsModel.getShowOptionUsingMobileNumber() != null && createNewCustomerOptionsModel.getShowOptionUsingMobileNumber() == 1;
            rel_mobileNumber.setVisibility(open_1 ? View.VISIBLE : View.GONE);

            boolean open_2 = createNewCustomerOptionsModel.getShowOptionUsingEmail() != null && createNewCustomerOptionsModel.getShowOptionUsingEmail() == 1;
            rel_email.setVisibility(open_2 ? View.VISIBLE : View.GONE);

            boolean open_3 = createNewCustomerOptionsModel.getShowOptionUsingUniqueNumber() != null && createNewCustomerOptionsModel.getShowOptionUsingUniqueNumber() == 1;
            rel_uniqueNumber.setVisibility(open_3 ? View.VISIBLE : View.GONE);

            boolean open_4 = createNewCustomerOptionsModel.getShowOptionUsingQRCode() != null && createNewCustomerOptionsModel.getShowOptionUsingQRCode() == 1;
            rel_scanCustomerCode.setVisibility(open_4 ? View.VISIBLE : View.GONE);
        }

        rel_profiles.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // Started through the host activity; the flow is the same as starting it from the
            // fragment, and no extras are passed.
            Intent i = new Intent(getActivity(), NewCard.class);
            getActivity().startActivity(i);
        });

        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent i = new Intent(getActivity(), NewCardMobile.class);
            getActivity().startActivity(i);
        });
        rel_email.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent i = new Intent(getActivity(), NewCardEmail.class);
            getActivity().startActivity(i);
        });
        rel_uniqueNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent i = new Intent(getActivity(), NewCardUniqueId.class);
            getActivity().startActivity(i);
        });
        rel_scanCustomerCode.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent i = new Intent(getActivity(), NewScanCustomerCode.class);
            getActivity().startActivity(i);
        });

        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Help topics dialog. It records helpDialogFirstTime as "Yes" as soon as it is built, cannot
     * be cancelled by back or an outside tap, and closes through the close icon or any topic. Each
     * topic opens WebViewActivity titled "Help"; these taps are not debounced.
     */
    private void helpDialog() {
        Config.saveSharedPreferences(getActivity(), "helpDialogFirstTime", "Yes");
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_help_layout);
        // With setCancelable(false), the close image and the topic rows are the only ways out of
        // this dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView txt_giveStamp = dialog.findViewById(R.id.txt_giveStamp);
        final TextView txt_redeemStamp = dialog.findViewById(R.id.txt_redeemStamp);
        final TextView txt_newCustomer = dialog.findViewById(R.id.txt_newCustomer);
        final TextView txt_issueNewCard = dialog.findViewById(R.id.txt_issueNewCard);
        final TextView txt_downloadLink = dialog.findViewById(R.id.txt_downloadLink);
        final TextView txt_myEmployee = dialog.findViewById(R.id.txt_myEmployee);
        final TextView txt_msgToCustomer = dialog.findViewById(R.id.txt_msgToCustomer);
        final TextView txt_createOffer = dialog.findViewById(R.id.txt_createOffer);
        final TextView txt_checkReport = dialog.findViewById(R.id.txt_checkReport);

        final ImageView root = dialog.findViewById(R.id.imgClose);
        final LinearLayout linHelp = dialog.findViewById(R.id.linHelp);
        root.setOnClickListener(v -> {
            dialog.dismiss();
        });
        txt_giveStamp.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-reward-stamps/");
            startActivity(i);
        });
        txt_redeemStamp.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-redeem-stamps-points/");
            startActivity(i);
        });
        txt_newCustomer.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-create-new-customer/");
            startActivity(i);
        });
        txt_issueNewCard.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-issue-new-card/");
            startActivity(i);
        });
        txt_downloadLink.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-send-download-link-to-customer/");
            startActivity(i);
        });
        txt_myEmployee.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-allow-access-to-my-employee/");
            startActivity(i);
        });
        txt_msgToCustomer.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-send-message-to-customer/");
            startActivity(i);
        });
        txt_createOffer.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-create-offer/");
            startActivity(i);
        });
        txt_checkReport.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-check-reports/");
            startActivity(i);
        });

        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Share menu with two rows: searching a customer to share with, or sharing a fixed promotional
     * message through a chooser. Both first report the share feature through shareFeature when it
     * has not been recorded yet.
     */
    private void share() {
        final Dialog shareDialog = new Dialog(getActivity());
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.new_customer_dialog);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = shareDialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = shareDialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = shareDialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = shareDialog.findViewById(R.id.txt_option_2);
        RelativeLayout rel_profiles = shareDialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = shareDialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = shareDialog.findViewById(R.id.rel_uniqueNumber);

        img_dialogIcon.setImageResource(R.drawable.ic_sharepop);
        txt_dialogTitle.setText("" + getString(R.string.Share));

        txt_option_1.setText(R.string.share_with_reward_cards_app);
        txt_option_2.setText(R.string.share_reward_stamp_app);
        // Only the first two rows apply to sharing.
        rel_uniqueNumber.setVisibility(View.GONE);

        rel_profiles.setOnClickListener(view -> {
            // ignore repeated taps within 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            // Only a missing preference triggers the report. shareFeature saves "1" after a code
            // 100 reply, so later taps skip the call; a failed report saves nothing, and the next
            // tap tries again.
            if(Config.getSharedPreferences(getActivity(), "shareFeature")== null){
                shareFeature();
            }
            // Opens right away, without waiting for shareFeature's reply.
            Intent i = new Intent(getActivity(), SearchCustomerActivity.class);
            i.putExtra("type","share");
            startActivity(i);
        });

        rel_mobileNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            if(Config.getSharedPreferences(getActivity(), "shareFeature")== null){
                shareFeature();
            }

            try {

                String ShareMessage = "Grow your business by using loyalty program which can increase your sales. ";
                String ShareMessageOne = "Reward your customer and analyse customer data. ";
                String ShareMessageTwo = "Click on ";
                String ShareMessageThree = "https://loyaltyapp.example/";
                String ShareMessageFour = " to download.";
                // The pieces are plain concatenation, so the spaces inside each piece are what
                // separate the sentences around the link.
                String ShareMessageFinal = ShareMessage + ShareMessageOne+ShareMessageTwo + ShareMessageThree + ShareMessageFour;

                // Same chooser construction as shareAction: the first targeted intent becomes the
                // main target and the rest are added as initial intents.
                List<Intent> targetedShareIntents = Config.sharingWithoutGplus(getActivity(), ShareMessageFinal);
                if (!targetedShareIntents.isEmpty()) {
                    // START chooser with first intent
                    Intent chooser = Intent.createChooser(targetedShareIntents.remove(0), "choose one");
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                    startActivity(chooser);
                } else {
                    Log.e("INTENT_ERROR", "Do not Have Intent");
                }

            } catch (Exception e) {
                String stack="";
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                stack = sw.toString();
                e.printStackTrace();
            }
        });

        // The empty branch leaves the dialog unshown when the activity is finishing.
        if (getActivity().isFinishing()) {
            // Don't show dialog
        } else {
            shareDialog.show();
        }
    }

    /**
     * Messages menu for admins. The visible rows are messages, app notification, email, message
     * configuration and send to customer segment; the SMS row is hidden here. The channel rows
     * clear cardInfo, set notificationType and pass it with the row's label as the screen title.
     */
    private void MessageDialog() {
        final Dialog shareDialog = new Dialog(getActivity());
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.new_customer_dialog);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = shareDialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = shareDialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = shareDialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = shareDialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = shareDialog.findViewById(R.id.txt_option_3);
        TextView txt_option_4 = shareDialog.findViewById(R.id.txt_option_4);
        TextView txt_option_5 = shareDialog.findViewById(R.id.txt_option_5);
        TextView txt_option_6 = shareDialog.findViewById(R.id.txt_option_6);
        RelativeLayout rel_profiles = shareDialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = shareDialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = shareDialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout rel_signupOffer = shareDialog.findViewById(R.id.rel_signupOffer);
        RelativeLayout rel_suppoer_ticket = shareDialog.findViewById(R.id.rel_suppoer_ticket);
        RelativeLayout rel_book_demo = shareDialog.findViewById(R.id.rel_book_demo);

        img_dialogIcon.setImageResource(R.drawable.ic_chatpop);
        txt_dialogTitle.setText("" + getString(R.string.messages));

        txt_option_1.setText(R.string.messages);
        txt_option_2.setText(R.string.reward_cards_notification);
        txt_option_3.setText(R.string.text_sms);
        txt_option_4.setText(R.string.new_email);
        txt_option_5.setText(R.string.message_configuration);
        txt_option_6.setText(R.string.send_to_customer_segment);
        // Hiding the third row hides SMS, while rows four to six are switched on.
        rel_uniqueNumber.setVisibility(View.GONE);
        rel_signupOffer.setVisibility(View.VISIBLE);
        rel_suppoer_ticket.setVisibility(View.VISIBLE);
        rel_book_demo.setVisibility(View.VISIBLE);

        rel_profiles.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            notificationType = "1";                  // messages
            Config.saveSharedPreferences(getActivity(), "cardInfo", "");
            Intent i = new Intent(getActivity(), HomeMessagesDetailsActivity.class);
            startActivity(i);
        });

        rel_mobileNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            notificationType = "1";                    // reward cards notification
            Config.saveSharedPreferences(getActivity(), "cardInfo", "");
            Intent intent = new Intent(getActivity(), SendNotificationActivity.class);
            // The title is read from the row label at tap time, so it follows the localized string
            // set above.
            intent.putExtra("Type", notificationType);
            intent.putExtra("Title", txt_option_2.getText().toString());
            startActivity(intent);
        });

        rel_uniqueNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            notificationType = "3";                  // SMS
            Config.saveSharedPreferences(getActivity(), "cardInfo", "");
            Intent intent = new Intent(getActivity(), SendNotificationActivity.class);
            intent.putExtra("Type", notificationType);
            intent.putExtra("Title", txt_option_3.getText().toString());
            startActivity(intent);
        });

        rel_signupOffer.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            notificationType = "2";                // email
            Config.saveSharedPreferences(getActivity(), "cardInfo", "");
            Intent intent = new Intent(getActivity(), SendNotificationActivity.class);
            intent.putExtra("Type", notificationType);
            intent.putExtra("Title", txt_option_4.getText().toString());
            startActivity(intent);
        });

        rel_suppoer_ticket.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            // Message configuration goes through its own package check.
            MessageConfiguration();
        });

        rel_book_demo.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            // true tells SaveSegmentActivity that it was opened from the messages menu.
            customerSegmentList(true);
        });

        if (getActivity().isFinishing()) {
            // Don't show dialog
        } else {
            shareDialog.show();
        }
    }

    /**
     * Requires the "messageconfiguration" package; code 100 opens
     * MessageConfigurationListActivity, and the rest follow the shared handling.
     */
    private void MessageConfiguration(){
        Config.checkPackageRestriction(getActivity(), "messageconfiguration", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common res) {
                if(res !=null){
                    if (res.getCode() == 100) {
                        Intent i = new Intent(getActivity(), MessageConfigurationListActivity.class);
                        startActivity(i);
                    }else if(res.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    }else if(res.getCode() == 301){
                        Config.intentToPackageRestriction(getActivity());
                    }else {
                        Config.showDialog(getString(R.string.title_failed),getActivity(),res.getMessage());
                    }
                }else {
                    Config.showDialog(getString(R.string.title_failed),getActivity(),"Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Config.showDialog(getString(R.string.title_failed),getActivity(),"Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Reward or redeem menu selected by type. "reward" shows scanning and customer search;
     * "redeem" also shows a third row for scanning a cash coupon. Any other type leaves the labels
     * unset: the scan row then does nothing, and the search row opens SearchCustomerActivity
     * without a type extra.
     */
    public void rewardRedeemDialog(final String type) {
        final Dialog shareDialog = new Dialog(getActivity());
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.new_customer_dialog);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = shareDialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = shareDialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = shareDialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = shareDialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = shareDialog.findViewById(R.id.txt_option_3);
        // The third row starts hidden and only the redeem branch switches it back on.
        txt_option_3.setVisibility(View.GONE);
        RelativeLayout rel_profiles = shareDialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = shareDialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = shareDialog.findViewById(R.id.rel_uniqueNumber);
        rel_uniqueNumber.setVisibility(View.GONE);

        if(type.equals("reward")){
            img_dialogIcon.setImageResource(R.drawable.ic_rewardpop);
            txt_dialogTitle.setText("" + getString(R.string.Reward));

            txt_option_1.setText(R.string.scan_reward_card);

            txt_option_2.setText(R.string.search_customer);

        }else if(type.equals("redeem")){
            img_dialogIcon.setImageResource(R.drawable.ic_redeempop);
            txt_dialogTitle.setText("" + getString(R.string.Redeem));

            txt_option_1.setText(R.string.scan_redeem_card);

            txt_option_2.setText(R.string.search_customer);

            txt_option_3.setVisibility(View.VISIBLE);
            rel_uniqueNumber.setVisibility(View.VISIBLE);
            txt_option_3.setText(R.string.scan_redeem_cash_coupon);
        }

        rel_profiles.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();

            if (type.equals("reward")) {
                Intent intent = new Intent(getActivity(), SubmitReward.class);
                // CLEAR_TOP closes any screens stacked above an existing SubmitReward; "from"
                // tells that screen whether it was opened for a reward or a redemption.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "RewardStampBtn");
                startActivity(intent);

            } else if (type.equals("redeem")) {
                Intent intent = new Intent(getActivity(), SubmitReward.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "RedeemBtn");
                startActivity(intent);
            }
        });

        rel_mobileNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            Intent intent = new Intent(getActivity(), SearchCustomerActivity.class);
            if (type.equals("reward")) {
                intent.putExtra("type","reward");

            } else if (type.equals("redeem")) {
                intent.putExtra("type","redeem");
            }
            startActivity(intent);
        });

        rel_uniqueNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            // Cash coupons are scanned directly, with no package check.
            Intent intent = new Intent(getActivity(), ScanCashCouponActivity.class);
            startActivity(intent);

        });

        if (getActivity().isFinishing()) {
            // Don't show dialog
        } else {
            shareDialog.show();
        }
    }

    /**
     * Offers menu keyed by the cached loyalty type string. "1" shows six rows: reward, redeem,
     * promotional, sign-up, referral and enhanced referral. "2" shows stamp offers, promotional,
     * sign-up and referral, with the redeem row hidden. Any other value leaves the labels unset.
     */
    private void offersDialog(final String type) {
        final Dialog shareDialog = new Dialog(getActivity());
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.new_customer_dialog);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = shareDialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = shareDialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = shareDialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = shareDialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = shareDialog.findViewById(R.id.txt_option_3);
        TextView txt_option_4 = shareDialog.findViewById(R.id.txt_option_4);
        TextView txt_option_5 = shareDialog.findViewById(R.id.txt_option_5);
        TextView txt_option_6 = shareDialog.findViewById(R.id.txt_option_6);
        RelativeLayout rel_profiles = shareDialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = shareDialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = shareDialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout rel_signupOffer = shareDialog.findViewById(R.id.rel_signupOffer);
        RelativeLayout rel_suppoer_ticket = shareDialog.findViewById(R.id.rel_suppoer_ticket);
        RelativeLayout rel_book_demo = shareDialog.findViewById(R.id.rel_book_demo);

        img_dialogIcon.setImageResource(R.drawable.offerspop);
        txt_dialogTitle.setText("" + getString(R.string.Offers));

        if(type.equals("1")) {
            txt_option_1.setText(R.string.reward_offers);
            txt_option_2.setText(R.string.redeem_offers);
            txt_option_3.setText(R.string.promotional_offers);
            txt_option_4.setText(R.string.sign_up_offer);
            rel_signupOffer.setVisibility(View.VISIBLE);
            rel_suppoer_ticket.setVisibility(View.VISIBLE);
            txt_option_5.setText(R.string.referral_offer);
            rel_book_demo.setVisibility(View.VISIBLE);
            txt_option_6.setText(R.string.enhanced_referral_offer);
        }else if(type.equals("2")) {
            txt_option_1.setText(R.string.stamp_card_offers);
            txt_option_2.setVisibility(View.GONE);
            // For type "2" the second row is hidden; its listener does nothing for that type
            // anyway.
            rel_mobileNumber.setVisibility(View.GONE);
            txt_option_3.setText(R.string.promotional_offers);
            txt_option_4.setText(R.string.sign_up_offer);
            rel_signupOffer.setVisibility(View.VISIBLE);
            rel_suppoer_ticket.setVisibility(View.VISIBLE);
            txt_option_5.setText(R.string.referral_offer);
        }

        // The first row maps to reward offers for points and stamp card offers for stamps; both
        // lists get an empty "from" extra.
        rel_profiles.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            if(type.equals("1")) {
                Intent i = new Intent(getActivity(), RedeemOffersListActivity.class);
                i.putExtra("title", getString(R.string.reward_offers));
                i.putExtra("from", "");
                startActivity(i);
            }else if(type.equals("2")) {
                Intent i = new Intent(getActivity(), StampOfferListActivity.class);
                i.putExtra("title", getString(R.string.stamp_card_offers));
                i.putExtra("from", "");
                startActivity(i);
            }
        });

        rel_mobileNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            if(type.equals("1")) {
                Intent i = new Intent(getActivity(), RedeemOffersListActivity.class);
                i.putExtra("title", getString(R.string.redeem_offers));
                i.putExtra("from", "");
                startActivity(i);
            }else if(type.equals("2")) {

            }
        });

        // Promotional offers open the same list for both loyalty types.
        rel_uniqueNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            Intent i = new Intent(getActivity(), DisplayOffersListActivity.class);
            i.putExtra("title", getString(R.string.promotional_offers));
            i.putExtra("from", "");
            startActivity(i);
        });

        // The sign-up row may check the stamp sign-up offer with the server first; see
        // signUpOfferScreen.
        rel_signupOffer.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            signUpOfferScreen();
        });

        rel_suppoer_ticket.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            // The referral row runs the "oneoffreferraloffer" package check.
            oneOfReferralOfferScreen();
        });

        rel_book_demo.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            // Reachable only for type "1", the only type that makes this row visible; it runs the
            // "recurringreferraloffer" check.
            recurringReferralOfferScreen();
        });

        if (getActivity().isFinishing()) {
            // Don't show dialog
        } else {
            shareDialog.show();
        }
    }

    /**
     * Central refresh. It sends the cached session, device data and pending link code to the
     * today-stamp API, then on code 100 caches organisation settings, updates the badge, title,
     * branch row and banner, runs setup, maintenance, trial and update checks, and prepares the
     * admin's chat account. Other codes log out, open maintenance or show the server message.
     */
    private void getStamps() {

        // ANDROID_ID and the OS release string are sent as the device identity; getContext() must
        // be non-null here, so the call assumes an attached fragment.
        String UUID=Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String OsVersion=Build.VERSION.RELEASE;

        if(Config.getSharedPreferences(getActivity(),"Email")!=null&&
                !TextUtils.isEmpty(Config.getSharedPreferences(getActivity(),"Email"))){
            email=Config.getSharedPreferences(getActivity(),"Email");
        }

        // When offline, no request is made and BaseFragment's internet alert is shown instead.
        if (Config.isConnectedToInternet(getActivity())) {

            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Retrofit arguments are positional, so this order must match the interface method. It
            // includes the last notification-open date, a fixed "0" and the one-time dynamic link
            // partner code.
            Call<Common> callResult = apiInterface.gettodayStamp(Config.getSharedPreferences(getActivity(), "accessToken"),
                    Config.getSharedPreferences(getActivity(), "branchId"),
                    Config.getSharedPreferences(getActivity(), "OrganisationID"),
                    Config.getSharedPreferences(getActivity(), "UserId"), Config.getSharedPreferences(getActivity(), "notificationOpenDate"), versionName, localTimeZone,
                    UUID, OsVersion,email,"0",Config.getSharedPreferences(requireActivity(),"DynamicLinkPartnerCode"));
            Log.e(TAG, "gettodayStamp: BranchID: "+Config.getSharedPreferences(getActivity(), "branchId")+"\n OrganisationID: "+Config.getSharedPreferences(getActivity(), "OrganisationID")+ "\n UserId: "+ Config.getSharedPreferences(getActivity(), "UserId")+ "\n notificationOpenDate: "+Config.getSharedPreferences(getActivity(), "notificationOpenDate")+"\n VersionNumber: "+versionName+"\n localTimeZone: "+localTimeZone+"\n DeviceId: "+UUID+ "  OsVersion: "+OsVersion+ "\n email: "+email +"\n linkdata: "+Config.getSharedPreferences(requireActivity(),"DynamicLinkPartnerCode"));
            // enqueue runs the request off the main thread and delivers the callback on it, so the
            // view updates below run on the UI thread.
            callResult.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    if (response != null) {
                        // On an HTTP error body() is null, which leads to the generic failure
                        // dialog further down.
                        Common common = response.body();
                        Log.e(TAG, "todaystamps.php: " + new Gson().toJson(response.body()));
                        if (common != null && common.getCode() != null) {
                            if (common.getCode() == 100) {


                                // The link fields are updated before the attachment guard, so
                                // MyAppDialog sees fresh links even if the view was rebuilt in
                                // between.
                                androidAppLink = common.getAndroidAppLink();
                                iosAppLink = common.getIOSAppLink();

                                // A response without options keeps the previously received model.
                                if(common.getCreateNewCustomerOptions() != null){
                                    createNewCustomerOptionsModel = common.getCreateNewCustomerOptions();
                                }

                                if (String.valueOf(common.getUnReadNotificationCount()) != null) {
                                    // The count is unboxed to int, so the response must carry it.
                                    int unreadNotificationCount = common.getUnReadNotificationCount();
                                    String UnReadNotificationCount = String.valueOf(unreadNotificationCount);

                                    Log.e("Response:", "UnreadNotificationCount: " + UnReadNotificationCount);
                                    if (getActivity()!=null){
                                        Config.saveSharedPreferences(getActivity().getApplicationContext(), "UnreadNotificationCount", UnReadNotificationCount);
                                    }

                                    // Badge rule: 0 hides it, 1 to 99 shows the number, and
                                    // anything above 99 shows "99+". Example: 5 gives "5" and 150
                                    // gives "99+".
                                    if (unreadNotificationCount>0){

                                        // The badge is a static view on MainActivityNew and is
                                        // updated outside the attachment guard below.
                                        MainActivityNew.txt_bedge.setVisibility(View.VISIBLE);
                                        if (unreadNotificationCount>99){
                                            MainActivityNew.txt_bedge.setText("99+");
                                        }else {
                                            MainActivityNew.txt_bedge.setText(String.valueOf(unreadNotificationCount));
                                        }

                                    }else {

                                        MainActivityNew.txt_bedge.setVisibility(View.GONE);
                                    }
                                }

                                // Everything that depends on the activity or the fragment's views is
                                // inside this guard. If the fragment is detached or its view is gone,
                                // no preference is cached, no navigation happens and no Firebase
                                // work runs.
                                if (getActivity()!=null && getView()!=null){
                                    // The partner code is sent once and then cleared, so the next
                                    // refresh sends an empty value.
                                    Config.saveSharedPreferences(requireActivity(), "DynamicLinkPartnerCode", "");
                                    Config.saveSharedPreferences(getActivity(), "logoImage", common.getLogoImage());
                                    Config.saveSharedPreferences(getActivity(), "cardProviderID", common.getCardProviderID());
                                    Config.saveSharedPreferences(getActivity(), "stripewebok", common.getStripewebok());
                                    Config.saveSharedPreferences(getActivity(), "stripeWebSuccess", common.getStripewebsuccess());
                                    Config.saveSharedPreferences(getActivity(), "WatchDemo", common.getVideoUrlLoyaltySystem());
                                    Config.saveSharedPreferences(getActivity(), "BookDemo", common.getBookADemo());
                                    // The organisation id from the server replaces the cached one
                                    // that this request sent.
                                    Config.saveSharedPreferences(getActivity(), "OrganisationID", String.valueOf(common.getOrganisationID()));
                                    Config.saveSharedPreferences(getActivity(), "OrganisationCode", common.getOrganisationNumber());
                                    Config.saveSharedPreferences(getActivity(), "organisationName", common.getBrandName());
                                    // The activity title is set from the brand name just saved.
                                    MainActivityNew.mTitle.setText(Config.getSharedPreferences(getContext(), "organisationName"));
                                    Config.saveSharedPreferences(getActivity(), "CountryID", String.valueOf(common.getCountryID()));
                                    Config.saveSharedPreferences(getActivity(), "SubscriptionID", String.valueOf(common.getSubscriptionID()));
                                    Config.saveSharedPreferences(getActivity(), "Subscription", "");
                                    Config.saveSharedPreferences(getActivity(), "isSubscriptionEnded", String.valueOf(common.getIsSubscriptionEnded()));
                                    // IsMultiBranch and IsMultiTenant are refreshed here;
                                    // IsMultiTenant takes effect on the next onCreateView and on
                                    // the Reward icon, and IsMultiBranch immediately through the
                                    // branch row below.
                                    Config.saveSharedPreferences(getActivity(), "IsMultiBranch", String.valueOf(common.getIsMultiBranch()));
                                    Config.saveSharedPreferences(getActivity(), "IsMultiTenant", String.valueOf(common.getIsMultiTenant()));
                                    Config.saveSharedPreferences(requireActivity(), "IsPointPerCurrecy", String.valueOf(common.getIsPointPerCurrecy()));
                                    Config.saveSharedPreferences(requireActivity(), "EarningReportSummary", String.valueOf(common.getEarningReportSummary()));
                                    // Values are stored through String.valueOf, and shareAction
                                    // and MyAppDialog's share option later read the link and
                                    // message saved here.
                                    Config.saveSharedPreferences(requireActivity(), "AndroidAppLink", String.valueOf(common.getAndroidAppLink()));
                                    Config.saveSharedPreferences(requireActivity(), "IOSAppLink", String.valueOf(common.getIOSAppLink()));
                                    Config.saveSharedPreferences(requireActivity(), "ConfigMessage", String.valueOf(common.getConfigMessage()));
                                    Config.saveSharedPreferences(requireActivity(), "RSGDPRRequestURL", common.getRSGDPRRequestURL());
                                    Config.saveSharedPreferences(requireActivity(), "RSWebURL", common.getRSWebURL());
                                    String multiBranch = Config.getSharedPreferences(getActivity(), "IsMultiBranch");
                                    Log.e(TAG, "multiBranch: " + multiBranch + ",  IsMultiTenant=" + common.getIsMultiTenant()+", RSWebUrl= "+common.getRSWebURL());
                                    if (multiBranch != null && multiBranch.equalsIgnoreCase("1")) {
                                        llBranchName.setVisibility(View.VISIBLE);
                                        if (Config.getSharedPreferences(getActivity(), "branchName") != null && !TextUtils.isEmpty(Config.getSharedPreferences(getActivity(), "branchName"))) {
                                            txtBranchName.setText(Config.getSharedPreferences(getActivity(), "branchName"));
                                        }

                                    } else {
                                        llBranchName.setVisibility(View.GONE);
                                    }


                                    // IsFreeTrail decides the My App icon's path: "0" runs the
                                    // "myapp" package check, and any other value opens the dialog
                                    // directly.
                                    Config.saveSharedPreferences(getActivity(), "IsFreeTrail", String.valueOf(common.getIsFreeTrial()));
                                    Log.e(TAG, "IsFreeTrial: " + common.getIsFreeTrial());

                                    isSubscriptionEnded = common.getIsSubscriptionEnded();
                                    SubscriptionEndedMessage = common.getSubscriptionEndedMessage();
                                    isTrialEnded = common.getIsTrialEnded();
                                    TrialEndedMessage = common.getTrialEndedMessage();
                                    isLoyaltySystemCompleted = common.getIsLoyaltySystemCompleted();
                                    LoyaltySystemType = common.getLoyaltySystemType();

                                    // These two saved strings drive the type checks in the offers,
                                    // coupon, e-commerce and notification routes.
                                    Config.saveSharedPreferences(getActivity(), "isLoyaltySystemCompleted", String.valueOf(isLoyaltySystemCompleted));
                                    Config.saveSharedPreferences(getActivity(), "LoyaltySystemType", String.valueOf(LoyaltySystemType));
                                    Config.saveSharedPreferences(getActivity(), "OrganisationPackagename", common.getOrganizationPackageName());
                                    Config.saveSharedPreferences(getActivity(), "PointsExpiryDuration", common.getPointsExpiryDuration());
                                    Config.saveSharedPreferences(getActivity(), "PointExpiryDurationType", String.valueOf(common.getPointExpiryDurationType()));

                                    Log.e(TAG, "pointExpiry duration: " + common.getPointsExpiryDuration());
                                    Log.e(TAG, "pointExpiry durationType: " + common.getPointExpiryDurationType());
                                    if (isTrialEnded == 1) {
                                        // show the trial-ended popup only once
                                        if (Config.getSharedPreferences(getActivity(), "isTrialEnded") == null || !(Config.getSharedPreferences(getActivity(), "isTrialEnded")).equals("1")) {
                                            Config.showValidationPopup(TrialEndedMessage, getActivity(), () -> Config.saveSharedPreferences(getActivity(), "isTrialEnded", "1"));
                                        }
                                    }
                                    // Execution continues after finish() is called: the loyalty
                                    // routing, banner, update check and chat setup below still run
                                    // within this callback.
                                    if (isSubscriptionEnded == 2) {
                                        Log.e("maintain", "yes");
                                        Intent intent = new Intent(getActivity(), MaintananceActivity.class);
                                        intent.putExtra("message", SubscriptionEndedMessage);
                                        intent.putExtra("from", "subscriptionended");
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                    // Type 0 sends the user to pick a loyalty system. Type 2 with
                                    // an incomplete setup explains first, and
                                    // StampBasedSystemActivity opens only after OK. Type 1 with an
                                    // incomplete setup opens PointBasedSystemActivity. Any other
                                    // combination stays on this screen.
                                    if (LoyaltySystemType == 0) {
                                        Intent intent = new Intent(getActivity(), LoyltySystemSelection.class);
                                        intent.putExtra("from", "upgrade");
                                        startActivity(intent);
                                    } else if (LoyaltySystemType == 2 && isLoyaltySystemCompleted == 0) {
                                        Config.showValidationDialog(getString(R.string.msg_you_dont_have_any_active_stamp), getString(R.string.information), getActivity(), new Config.OkButtonClicklistner() {
                                            @Override
                                            public void OkButtonClick() {
                                                Intent intent = new Intent(getActivity(), StampBasedSystemActivity.class);
                                                intent.putExtra("from", "home");
                                                startActivity(intent);
                                            }
                                        });
                                    } else if (LoyaltySystemType == 1 && isLoyaltySystemCompleted == 0) {
                                        startActivity(new Intent(getActivity(), PointBasedSystemActivity.class).putExtra("from", "home"));
                                    }

                                    // A banner is shown only when ShowBanner is 1 and the action
                                    // type is present; otherwise the banner is hidden and action 0
                                    // is passed.
                                    HomeScreenBannerForSMS smsBanner = common.getHomeScreenBannerForSMS();
                                    if (smsBanner != null && smsBanner.getShowBanner() != null && smsBanner.getShowBanner() == 1 && smsBanner.getActionType() != null)
                                        bottomBannerVisibleOrNot(true, smsBanner.getBannerMessage(), smsBanner.getButtonTitle(), smsBanner.getActionType());
                                    else
                                        bottomBannerVisibleOrNot(false, "", "", 0);


                                    // IsUptoDate 0 marks an update as available and shows the
                                    // update dialog only if no RemindDate preference exists; 1
                                    // clears the flag; any other value leaves IsUpdateAvailable
                                    // unchanged.
                                    if (common.getIsUptoDate() == 0) {
                                        Config.saveSharedPreferences(getActivity(), "IsUpdateAvailable", "true");
                                        Log.e(TAG, "" + Config.getSharedPreferences(getActivity(), "RemindDate"));

                                        if (Config.getSharedPreferences(getActivity(), "RemindDate") == null) {
                                            Log.e(TAG, "LatestAppVersion: "+common.getLatestAppVersion() );
                                            Config.showAppUpdateDialog(getActivity(),common.getLatestAppVersion());
                                        }
                                    } else if (common.getIsUptoDate() == 1) {
                                        Config.saveSharedPreferences(getActivity(), "IsUpdateAvailable", "false");
                                    }



                                    // Chat setup is for admins only. Without a signed-in chat user
                                    // it signs in or registers; with one it checks that the user's
                                    // profile node exists.
                                    if (Config.getSharedPreferences(requireActivity(), "IsAdmin").equals("1")) {
                                        if (auth.getCurrentUser() == null) {

                                            Log.e(TAG, "register with firebase realtime");

                                            // The email field here is the one refreshed at the
                                            // start of this call, not the server email saved at
                                            // the end of this block.
                                            LoginFirebaseData(common.getBrandName(), email, String.valueOf(Config.getSharedPreferences(getActivity(), "UserId")), common.getCardProviderID(), common.getLogoImage());
                                        } else {
                                            Log.e(TAG, "already register wtih firebase realtime");

                                            FirebaseUser firebaseUser = auth.getCurrentUser();
                                            String firebaseUserId = firebaseUser.getUid();
                                            Log.e("FirebaseChat", "reEnter data   " + firebaseUserId);
                                            DatabaseReference reference = secondaryDatabase.getReference("Users").child(firebaseUserId);
                                            // A one-time read; no listener stays attached to the
                                            // node afterwards.
                                            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(DataSnapshot snapshot) {
                                                    try {
                                                        // The profile is written only when the node is
                                                        // missing, so existing status and typing values are
                                                        // never overwritten by this path.
                                                        if (!snapshot.exists()) {
                                                            Log.e("FirebaseChat", "reEnter data   " + firebaseUserId);

                                                            String brandName = common.getBrandName();
                                                            HashMap<String, Object> userData = new HashMap<>();
                                                            userData.put("profileId", "");
                                                            userData.put("cardProviderId", common.getCardProviderID());
                                                            userData.put("firebaseUserId", firebaseUserId);
                                                            userData.put("userName", common.getBrandName());
                                                            userData.put("email", firebaseUser.getEmail());
                                                            userData.put("userId", String.valueOf(Config.getSharedPreferences(getActivity(), "UserId")));
                                                            // A null brand name throws inside toLowerCase and
                                                            // ends in the catch below, which only logs, so no
                                                            // profile is written.
                                                            userData.put("search", brandName.toLowerCase());
                                                            userData.put("profileImageURL", common.getLogoImage());
                                                            userData.put("status", "offline");
                                                            userData.put("typingTo", "noOne");
                                                            // The field set matches the one written by
                                                            // LoginFirebaseData and registerFirebaseData, so
                                                            // every path produces profiles of the same shape.
                                                            userData.put("source", "2");

                                                            reference.setValue(userData)
                                                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                        @Override
                                                                        public void onComplete(Task<Void> task) {
                                                                            if (task.isSuccessful()) {
                                                                                Log.e("FirebaseChat", "Re-enterdata completed=   " + firebaseUserId);
                                                                            }
                                                                        }
                                                                    });
                                                        } else {
                                                            Log.e("FirebaseChat", " user data Exist   " + firebaseUserId);
                                                        }

                                                    } catch (Exception e) {
                                                        Log.e("Exception", "Exception = " + e.toString());
                                                    }

                                                }

                                                // A cancelled read is ignored and leaves the profile
                                                // as it was.
                                                @Override
                                                public void onCancelled(DatabaseError databaseError) {

                                                }
                                            });

                                        }



                                    }

                                    // The server email is cached only when non-empty and is used
                                    // as the chat and API email on the next refresh.
                                    if (common.getEmail() != null && !TextUtils.isEmpty(common.getEmail())) {
                                        Config.saveSharedPreferences(getActivity(), "Email", common.getEmail());
                                    }
                                }

                            } else if (common.getCode() == 110) {
                                // Code 110 runs Config.CommonLogout, 801 logs out with the
                                // server's text, and 105 logs out with the session-expired text.
                                Config.CommonLogout(getActivity());
                            } else if (common.getCode() == 801) {
                                Config.LogOut(getActivity(), common.getMessage());
                            } else if (common.getCode() == 105) {
                                Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                            } else if (common.getCode() == 201) {
                                // Code 201 opens the maintenance screen with the server's message
                                // and finishes the host activity.
                                Intent intent = new Intent(getActivity(), MaintananceActivity.class);
                                intent.putExtra("message", common.getMaintainance_message());
                                intent.putExtra("from", "maintainance");
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                            }

                        } else {
                            Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    Log.e(TAG, "gettodayStamp: "+t.getMessage() );
                    if (getActivity() != null) {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }
            });
        } else {
            frgShowAlertForInternet();
        }
    }

    /**
     * Data menu with three rows, each running its own package check before opening
     * ImportExportActivity with a title and an instruction. Customer import uses
     * "customerdataimport"; customer export and transaction export both use "customerdataexport"
     * and differ only in their extras.
     */
    public void dataDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        final TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);

        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        // The third row is switched on for transaction export.
        rel_uniqueNumber.setVisibility(View.VISIBLE);

        img_dialogIcon.setImageResource(R.drawable.ic_dataoutline_popup);
        txt_dialogTitle.setText("" + getString(R.string.Data));
        txt_option_1.setText(R.string.import_customer_data);
        txt_option_2.setText(R.string.export_customer_data);
        txt_option_3.setText(R.string.txt_export_transaction);

        // Import: on code 100 the screen opens with the import title and the instruction to use
        // the dashboard for importing.
        rel_profiles.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();

            Config.checkPackageRestriction(getActivity(), "customerdataimport", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null) {
                        if (common.getCode() == 100) {
                            Intent intent = new Intent(getActivity(), ImportExportActivity.class);
                            intent.putExtra("title", getString(R.string.import_customer_data));
                            intent.putExtra("instruction", getString(R.string.please_use_analytical_dashboard_to_import_customer_data));
                            startActivity(intent);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(getActivity());
                        } else {
                            Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            });


        });
        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Config.checkPackageRestriction(getActivity(), "customerdataexport", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null) {
                        if (common.getCode() == 100) {
                            Intent intent = new Intent(getActivity(), ImportExportActivity.class);
                            intent.putExtra("title", getString(R.string.export_customer_data));
                            intent.putExtra("instruction", getString(R.string.please_use_analytical_dashboard_to_export_customer_data));
                            startActivity(intent);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(getActivity());
                        } else {
                            Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            });
        });
        // Transaction export shares the customer export package key; only the title and
        // instruction extras differ.
        rel_uniqueNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Config.checkPackageRestriction(getActivity(), "customerdataexport", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null) {
                        if (common.getCode() == 100) {
                            Intent intent = new Intent(getActivity(), ImportExportActivity.class);
                            intent.putExtra("title", getString(R.string.txt_export_transaction));
                            intent.putExtra("instruction", getString(R.string.please_use_analytical_dashboard_to_export_transaction));
                            startActivity(intent);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(getActivity());
                        } else {
                            Config.showDialog(getActivity().getResources().getString(R.string.title_failed), getActivity(), common.getMessage());
                        }
                    } else {
                        Config.showDialog(getActivity().getResources().getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            });


        });
        if (!getActivity().isFinishing()) dialog.show();
    }

    /**
     * Contact menu with five visible rows: messaging app, email, phone, social page and book a
     * demo. The variable txt_option_5 is bound to the sixth label, which belongs to the book-demo
     * row, while the fifth row is never shown.
     */
    public void contactUsDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        final TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        TextView txt_option_4 = dialog.findViewById(R.id.txt_option_4);
        TextView txt_option_5 = dialog.findViewById(R.id.txt_option_6);

        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout rel_signupOffer = dialog.findViewById(R.id.rel_signupOffer);
        RelativeLayout rel_book_demo = dialog.findViewById(R.id.rel_book_demo);
        rel_signupOffer.setVisibility(View.VISIBLE);
        rel_book_demo.setVisibility(View.VISIBLE);

        img_dialogIcon.setImageResource(R.drawable.ic_contact_us_popup);
        txt_dialogTitle.setText("" + getString(R.string.txt_contactus));
        txt_option_1.setText(R.string.txt_whatsapp);
        txt_option_2.setText(R.string.txt_email);
        txt_option_3.setText(R.string.txt_phone);
        txt_option_4.setText(R.string.txt_facebook);
        txt_option_5.setText(R.string.txt_book_demo_video);
        rel_profiles.setOnClickListener(v -> {
            // The install check runs before the debounce and dismiss, so when the app is missing
            // the dialog stays open with an error and lastClickTime is unchanged.
            if (!isAppInstalled("com.whatsapp")) {
                Config.showDialog(getString(R.string.title_failed), requireContext(), "Requested application not found");
            } else {
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
                try {
                    openWhatsApp();
                } catch (Resources.NotFoundException e) {
                    Log.e(TAG, "rel_whatsapp: " + e);
                }
            }
        });
        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // ACTION_SENDTO with a mailto: URI offers only email apps; subject and body come
            // prefilled and the address comes from a string resource.
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.putExtra(Intent.EXTRA_SUBJECT, "Contact us enquiry from mobile apps");
            i.putExtra(Intent.EXTRA_TEXT, "Add Message here");
            i.setData(Uri.parse("mailto:" + getString(R.string.txt_org_support_email)));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        });
        rel_uniqueNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
            // call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + getString(R.string.txt_org_no_call)));
            startActivity(intent);
        });
        rel_signupOffer.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // Opens the configured social page address with any app that handles ACTION_VIEW.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.txt_facebook_userid))));
        });

        rel_book_demo.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // BookDemo is cached by getStamps; TextUtils.isEmpty treats a missing or empty value
            // alike and falls back to the built-in booking page.
            String bookDemoUrl = Config.getSharedPreferences(getActivity(), "BookDemo");
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("title", getString(R.string.txt_book_demo_video));

            intent.putExtra("url", TextUtils.isEmpty(bookDemoUrl) ? "https://calendly.com/example-vendor/product-demo?month=2020-10" : bookDemoUrl);
            startActivity(intent);
        });
        if (!getActivity().isFinishing()) dialog.show();
    }

    /**
     * Opens a chat with the support number through the messaging service's web link. The number
     * loses its "+" and spaces first: "+12 345 678" becomes "12345678", the digit-only form the
     * link needs.
     */
    private void openWhatsApp() {
        String phoneNumber = getString(R.string.txt_org_no).replace("+", "").replace(" ", "");
        Intent sendIntent = new Intent("android.intent.action.VIEW");
        // Html.fromHtml resolves any HTML entities in the built URL, such as "&amp;" to "&",
        // before it is parsed.
        sendIntent.setData(Uri.parse(String.valueOf(Html.fromHtml("https://api.whatsapp.com/send?phone=" + phoneNumber + "&text="))));
        startActivity(sendIntent);

    }

    /**
     * getPackageInfo throws NameNotFoundException when no package with that name is visible to
     * this app, which is turned into false.
     */
    private boolean isAppInstalled(String packageName) {

        PackageManager pm = requireActivity().getPackageManager();

        try {

            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            return true;

        } catch (PackageManager.NameNotFoundException e) {

            return false;

        }

    }

    /**
     * Help menu with four rows: help pages and video tutorials in WebViewActivity, the screen
     * guide that restarts the tour, and the demo video from the cached WatchDemo URL.
     */
    public void helpsDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        final TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        TextView txt_option_4 = dialog.findViewById(R.id.txt_option_4);

        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout rel_signupOffer = dialog.findViewById(R.id.rel_signupOffer);
        rel_signupOffer.setVisibility(View.VISIBLE);
        img_dialogIcon.setImageResource(R.drawable.ic_helppop);
        txt_dialogTitle.setText("" + getString(R.string.Help));
        txt_option_1.setText(R.string.help);
        txt_option_2.setText(R.string.video_tutorials);
        txt_option_3.setText(R.string.txt_screen_Guide);
        txt_option_4.setText(R.string.txt_watch_demo_video);
        rel_profiles.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://vendor-site.example/help/");
            startActivity(i);
        });
        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Video Tutorials");
            i.putExtra("url", "https://vendor-site.example/videos/");
            startActivity(i);
        });
        // Resets tour state and marks it as started from Help before running applyShowCase; after
        // this, onCreateView no longer starts the tour automatically.
        rel_uniqueNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Config.saveBooleanSharedPreferences(requireContext(), "IsShowcaseFirstTime", false);
            Config.saveSharedPreferences(requireContext(), "NextButtonCount", "");
            Config.saveBooleanSharedPreferences(requireContext(), "showcaseFromHelp", true);
            applyShowCase();
        });
        rel_signupOffer.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // WatchDemo must already be cached by getStamps, since the value is parsed into the
            // URI that is opened.
            String url = Config.getSharedPreferences(getActivity(), "WatchDemo");
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        });
        if (!getActivity().isFinishing()) dialog.show();
    }

    /**
     * super runs first, then the ButterKnife bindings are cleared; the getStamps callback checks
     * getView() before it touches bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows or hides the bottom banner. With type true it sets the message and label, shows the
     * label only for a non-zero action, and wires the label to that action: 1 opens Subscription,
     * 901 and 902 open the contact page, 903 opens MessageCreditActivity, and any other code does
     * nothing.
     */
    private void bottomBannerVisibleOrNot(boolean type, String msg, String actionTxt, final int action) {
        if (type) {
            linBottomBanner.setVisibility(View.VISIBLE);
            // Lets a long banner message scroll inside its own TextView instead of growing the
            // banner.
            txtBannerMsg.setMovementMethod(new ScrollingMovementMethod());
            txtBannerMsg.setText("" + msg);
            txtBannerAction.setText("" + actionTxt);
            if (action != 0) {
                txtBannerAction.setVisibility(View.VISIBLE);
                viewDevider.setVisibility(View.GONE);
            } else {
                txtBannerAction.setVisibility(View.GONE);
                viewDevider.setVisibility(View.GONE);
            }

            txtBannerAction.setOnClickListener(v -> {
                if (action != 0) {
                    if (action == 1) {
                        Intent subscription = new Intent(getActivity(), Subscription.class);
                        // NEW_TASK plus CLEAR_TOP, as used for the other settings screens, brings
                        // an existing Subscription screen to the front.
                        subscription.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        subscription.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(subscription);
                    }
                }
                if (action == 901) {
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    i.putExtra("title", "Contact Us");
                    i.putExtra("url", "https://vendor-site.example/contact-us/");
                    startActivity(i);
                } else if (action == 902) {
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    i.putExtra("title", "Contact Us");
                    i.putExtra("url", "https://vendor-site.example/contact-us/");
                    startActivity(i);
                } else if (action == 903) {
                    Intent messageCredit = new Intent(getActivity(), MessageCreditActivity.class);
                    messageCredit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    messageCredit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(messageCredit);
                }
            });
        } else {
            // Null check so hiding works even when the banner views are not bound.
            if (linBottomBanner != null) {
                linBottomBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports the share feature to the organisation-feature API with the fixed "share" and
     * "insert_organisation_feature" values. Code 100 stores shareFeature as "1", which stops
     * share() from calling again; 801 and 105 log out, 301 opens the restriction screen, 201 opens
     * maintenance and finishes, and anything else shows an error.
     */
    private void shareFeature() {

        if (Config.isConnectedToInternet(getActivity())) {

            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> updateAddOns = apiInterface.organisationFeature(Config.getSharedPreferences(getActivity(), "accessToken"),
                    Config.getSharedPreferences(getActivity(), "OrganisationID"),
                    Config.getSharedPreferences(getActivity(), "UserId"),
                    "share",
                    "insert_organisation_feature",
                    Config.getSharedPreferences(getActivity(), "branchId"),
                    Config.getUserEmailAddress(getActivity()));

            // The reply arrives after the share flow has already opened its next screen, so any
            // error dialog appears over that flow.
            updateAddOns.enqueue(new retrofit2.Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, retrofit2.Response<Common> response) {
                    Common common = response.body();
                    if (common != null) {
                        Log.e("response:", "organisationFeature: " + new Gson().toJson(common));
                        if (common.getCode() != null) {
                            if (common.getCode() == 100) {
                                Config.saveSharedPreferences(getActivity(), "shareFeature", "1");
                            } else if (common.getCode() == 801) {
                                Config.LogOut(getActivity(), common.getMessage());
                            } else if (common.getCode() == 301) {
                                Config.intentToPackageRestriction(getActivity());
                            } else if (common.getCode() == 105) {
                                Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                            } else if (common.getCode() == 201) {
                                Intent intent = new Intent(getActivity(), MaintananceActivity.class);
                                intent.putExtra("message", common.getMaintainance_message());
                                intent.putExtra("from", "maintainance");
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                            }
                        } else {
                            Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // Offline, it shows Config's internet alert and nothing is recorded, so the next share
            // tap tries again.
            Config.showAlertForInternet(getActivity());
        }
    }


    /**
     * The progress dialog from getStampSignUpOffer is dismissed before super.onDestroy, so it is
     * not left showing once the fragment goes away.
     */
    @Override
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        // Every case applies the same 700 ms debounce before acting, so a double tap on any icon
        // opens at most one dialog or screen.
        switch (view.getId()) {
            case R.id.ll_automation:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Automation, chat, messages, my app, reports and social media are admin-only: a
                // non-admin sees a not-authorized alert.
                if (Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1")) {
                    automation();
                } else {
                    Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                }

                break;
            case R.id.ll_business_info:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Business info has no admin check; its rows run package checks themselves.
                businesInfo();
                break;
            case R.id.ll_share:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                share();
                // no break: falls through to the chat case, whose click guard returns right away
            case R.id.ll_chat:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                if (Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1")) {
                    Intent intent = new Intent(getActivity(), ChatHistoryListActivity.class);
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                }

                break;
            case R.id.ll_contact_us:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                contactUsDialog();
                break;
            case R.id.ll_data:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                dataDialog();
                break;
            case R.id.ll_messages:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                if (Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1")) {
                    MessageDialog();
                } else {
                    Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                }
                break;

            case R.id.ll_help:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                helpsDialog();
                break;
            case R.id.ll_marketing:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Marketing opens the download screen directly, with no admin or package check.
                startActivity(new Intent(getActivity(), DownloadActivity.class));
                break;
            case R.id.ll_my_app:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if (Config.getSharedPreferences(requireActivity(), "IsAdmin").equals("1")) {
                    // Example: IsFreeTrail "1" opens the My App menu at once, while "0" first
                    // needs the "myapp" package check to return 100.
                    if (!Config.getSharedPreferences(getActivity(), "IsFreeTrail").equals("0")) {
                        MyAppDialog();

                    } else {
                        Config.checkPackageRestriction(getActivity(), "myapp", new Config.checkPackageRestrictionCall() {
                            @Override
                            public void onResponse(Common common) {

                                if (common != null && common.getCode() != null) {
                                    Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));

                                    if (common.getCode() == 100) {
                                        MyAppDialog();
                                    } else if (common.getCode() == 105) {
                                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                                    } else if (common.getCode() == 301) {
                                        Config.intentToPackageRestriction(getActivity());
                                    } else {
                                        Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                                    }
                                }
                                else{
                                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                            }
                        });
                    }
                } else {
                    Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                }
                break;

            case R.id.ll_new_customer:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                customerdialog();
                break;
            case R.id.ll_offers:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // A missing loyalty type leaves nothing to build the menu from; the failure
                // dialog's OK reruns getStamps to fetch it.
                if (Config.getSharedPreferences(requireContext(), "LoyaltySystemType") != null) {
                    offersDialog(Config.getSharedPreferences(requireContext(), "LoyaltySystemType"));
                } else {
                    Config.showValidationDialog("Oops!! Something went wrong, please try again...", getString(R.string.title_failed), requireContext(), () -> getStamps());
                }

                break;
            case R.id.ll_redeem:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                rewardRedeemDialog("redeem");
                break;
            case R.id.ll_reports:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if (Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1")) {
                    reports();
                } else {
                    Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                }

                break;
            case R.id.ll_reward:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Multi-tenant organisations may reward only after point-per-currency is set
                // ("1"); without it they see the setup message. Single-tenant organisations open
                // the reward menu directly.
                if (Config.getSharedPreferences(requireContext(), "IsMultiTenant") != null && Config.getSharedPreferences(requireContext(), "IsMultiTenant").equals("1")) {
                    if (Config.getSharedPreferences(requireContext(), "IsPointPerCurrecy") != null && Config.getSharedPreferences(requireContext(), "IsPointPerCurrecy").equals("1")) {
                        rewardRedeemDialog("reward");

                    } else {

                        Config.showDialog("", requireContext(), getString(R.string.please_set_point_per_currency));
                    }
                } else {
                    rewardRedeemDialog("reward");
                }

                break;
            case R.id.ll_social_media:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if ((Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1"))) {
                    Intent intent = new Intent(getActivity(), OrganisationSocialMediaActivity.class);
                    intent.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(getActivity(), "branchId")));
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                }

                break;


            case R.id.ll_ecommerce:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // The loyalty type is checked before the package, so a stamp-system organisation
                // gets the not-available message without any server call.
                if (Config.getSharedPreferences(getActivity(), "LoyaltySystemType") != null && Config.getSharedPreferences(getActivity(), "LoyaltySystemType").equalsIgnoreCase("1")) {


                    Config.checkPackageRestriction(getActivity(), "ecommerce", new Config.checkPackageRestrictionCall() {
                        @Override
                        public void onResponse(Common common) {

                            if (common != null && common.getCode() != null) {
                                Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));

                                if (common.getCode() == 100) {
                                    EcommerceDialog();
                                } else if (common.getCode() == 105) {
                                    Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                                } else if (common.getCode() == 301) {
                                    Config.intentToPackageRestriction(getActivity());
                                } else {
                                    Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                                }
                            }
                            else{
                                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                        }
                    });


                } else {
                    Config.showDialog(getString(R.string.information), requireContext(), getString(R.string.this_feature_is_not_available_for_stamp_system));
                }

                break;
            case R.id.ll_Coupon:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // The coupon menu appears only after the "cashcouponoffer" check returns 100.
                Config.checkPackageRestriction(getActivity(), "cashcouponoffer", new Config.checkPackageRestrictionCall() {
                    @Override
                    public void onResponse(Common common) {

                        if (common != null && common.getCode() != null) {
                            Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));

                            if (common.getCode() == 100) {
                                CouponDialog();
                            } else if (common.getCode() == 105) {
                                Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                            } else if (common.getCode() == 301) {
                                Config.intentToPackageRestriction(getActivity());
                            } else {
                                Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                            }
                        }
                        else{
                            Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Admins open the sign-up offer screen directly, non-admins on the point system do too, and
     * non-admins on any other type first go through getStampSignUpOffer, which opens it only when
     * a stamp sign-up offer is configured.
     */
    private void signUpOfferScreen() {
        if (Config.getSharedPreferences(getActivity(), "IsAdmin").equals("1")) {
            Intent intent = new Intent(getActivity(), SignupOfferActivity.class);
            intent.putExtra("title", getString(R.string.sign_up_offer));
            intent.putExtra("from", "");
            startActivity(intent);
        } else {
            if (Config.getSharedPreferences(getActivity(), "LoyaltySystemType") != null && Config.getSharedPreferences(getActivity(), "LoyaltySystemType").equalsIgnoreCase("1")) {

                Intent intent = new Intent(getActivity(), SignupOfferActivity.class);
                intent.putExtra("title", getString(R.string.sign_up_offer));
                intent.putExtra("from", "");
                startActivity(intent);
            } else {
                getStampSignUpOffer();
            }
        }

    }

    /**
     * Requires the "oneoffreferraloffer" package; code 100 opens AddReferralOffersActivity with
     * the referral title and an empty "from".
     */
    private void oneOfReferralOfferScreen() {
        Config.checkPackageRestriction(getActivity(), "oneoffreferraloffer", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common common) {

                if (common != null) {

                    if (common.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), AddReferralOffersActivity.class);
                        intent.putExtra("title", getString(R.string.referral_offer));
                        intent.putExtra("from", "");
                        startActivity(intent);
                    } else if (common.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    } else if (common.getCode() == 301) {
                        Config.intentToPackageRestriction(getActivity());
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                    }
                }
                else{
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Requires the "recurringreferraloffer" package; code 100 opens EnhancedReferralOfferActivity
     * with the enhanced referral title.
     */
    private void recurringReferralOfferScreen() {
        Config.checkPackageRestriction(getActivity(), "recurringreferraloffer", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common common) {

                if (common != null) {

                    if (common.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), EnhancedReferralOfferActivity.class);
                        intent.putExtra("title", getString(R.string.enhanced_referral_offer));
                        intent.putExtra("from", "");
                        startActivity(intent);
                    } else if (common.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    } else if (common.getCode() == 301) {
                        Config.intentToPackageRestriction(getActivity());
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                    }
                }
                else{
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Requires the "cashcouponoffer" package, the same key the Coupon icon checks; code 100 opens
     * CashCouponActivity.
     */
    private void cashCouponScreen() {
        Config.checkPackageRestriction(getActivity(), "cashcouponoffer", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common common) {

                if (common != null) {

                    if (common.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), CashCouponActivity.class);
                        startActivity(intent);
                    } else if (common.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    } else if (common.getCode() == 301) {
                        Config.intentToPackageRestriction(getActivity());
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                    }
                }
                else{
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Requires the "accesstoreports" package, passing requireActivity, which throws if the
     * fragment is detached; code 100 opens ReportActivity.
     */
    private void reports() {
        Config.checkPackageRestriction(requireActivity(),"accesstoreports", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common package_restriction) {
                if (package_restriction != null) {
                    if (package_restriction.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), ReportActivity.class);
                        startActivity(intent);
                    } else if (package_restriction.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    } else if (package_restriction.getCode() == 301) {
                        Config.intentToPackageRestriction(getActivity());
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), package_restriction.getMessage());
                    }
                } else {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");

            }
        });
    }

    /**
     * Only a dialog that exists and is showing is dismissed, so it is safe to call before any
     * dialog has been created.
     */
    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
    /**
     * Fetches the offer card list and opens the sign-up offer screen only when its
     * SignupOfferStamps is positive. The progress dialog is created and shown only when pd is
     * still null; later calls reuse that object without calling show again.
     */
    private void getStampSignUpOffer() {
        if (Config.isConnectedToInternet(requireActivity())) {
            if (pd == null) {
                if (!requireActivity().isFinishing()) {
                    pd = new ProgressDialog(requireActivity());
                    pd.setMessage(getString(R.string.txt_loading));
                    pd.setCancelable(false);
                    pd.show();
                }
            }
            RetroApiClient retroApiClient = new RetroApiClient();
            retroApiClient.getClient().create(RetroApiInterface.class).getOfferCardList(Config.getSharedPreferences(requireActivity(), "accessToken"), Config.getSharedPreferences(requireActivity(), "OrganisationID"), Config.getSharedPreferences(requireActivity(), "UserId")).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    // Either callback closes the loading dialog before handling the result.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Common info = response.body();
                    Log.e(TAG, "getStampsignupOffer: "+new Gson().toJson(response.body()));
                    if (info != null) {
                        if (info.getCode() == 100) {
                            Integer signupOfferStamps = info.getSignupOfferStamps();
                            // Together the two tests mean "positive": 3 opens the screen, while 0
                            // or a negative count shows the information message instead.
                            if (signupOfferStamps != 0 && signupOfferStamps > 0 ) {
                                Intent i = new Intent(getActivity(), SignupOfferActivity.class);
                                i.putExtra("title",getString(R.string.sign_up_offer));
                                i.putExtra("from","");
                                startActivity(i);
                            } else {
                                Config.showDialog(getString(R.string.information), getActivity(), getString(R.string.txt_back_to_msg));
                            }
                        } else if (info.getCode() == 801) {
                            Config.LogOut(getActivity(),info.getMessage());
                        } else if (info.getCode()== 301) {
                            Config.intentToPackageRestriction(requireActivity());
                        } else if(info.getCode() == 105) {
                            Config.LogOut(requireActivity(),getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getString(R.string.title_failed),requireActivity(),info.getMessage());
                        }
                    } else
                        Config.showDialog(getString(R.string.title_failed),requireActivity(),"Oops!! Something went wrong, please try again...");
                }
                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Config.showDialog(getString(R.string.title_validation),requireActivity(),"Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            Config.showAlertForInternet(getActivity());
        }
    }

    /**
     * Signs the admin into the chat app with the given email and the fixed password literal, then
     * writes the full profile under Users/<uid>. If sign-in fails, it falls back to
     * registerFirebaseData. It does nothing when the email is null or empty. The literal must stay
     * identical in both methods, since registration creates the account with it.
     */
    private void LoginFirebaseData(String userName, String email, String userId, String cardProviderId, String profileImage) {

        if (email != null && !TextUtils.isEmpty(email)) {
            auth.signInWithEmailAndPassword(email, "CHAT_USER_PASSWORD").addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    FirebaseUser user = auth.getCurrentUser();
                    String firebaseUserid = user.getUid();
                    Log.e(TAG, "firebase chat SignIn completed= " + email + "  " + firebaseUserid+"cardProviderId= "+cardProviderId);
                    DatabaseReference mDatabase = secondaryDatabase.getReference("Users").child(firebaseUserid);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("profileId", "");
                    hashMap.put("cardProviderId", cardProviderId);
                    hashMap.put("firebaseUserId", firebaseUserid);
                    hashMap.put("userName", userName);
                    hashMap.put("email", user.getEmail());
                    hashMap.put("userId", userId);
                    // The lower-cased name is stored as the search key: "Green Cafe" becomes
                    // "green cafe".
                    hashMap.put("search", userName.toLowerCase());
                    hashMap.put("profileImageURL", profileImage);
                    hashMap.put("status", "offline");
                    hashMap.put("typingTo", "noOne");
                    hashMap.put("source", "2");
                    // setValue replaces the whole node, so status and typingTo return to "offline"
                    // and "noOne" on each sign-in through this path.
                    mDatabase.setValue(hashMap).addOnCompleteListener(task12 -> {
                        if (task12.isSuccessful()) {
                            Log.e(TAG, "firebase chat SignIn completed= " + email + "  " + firebaseUserid);
                        }
                    });
                } else {
                    Log.e(TAG, "firebase chat SignIn faild = " + email + "  ");

                    registerFirebaseData(userName, email, userId, cardProviderId, profileImage);
                }
            });
        }

    }


    /**
     * Creates the chat account and then signs in whether creation succeeded or not, so an account
     * that already exists still gets a sign-in attempt. On success it writes the same profile map
     * as LoginFirebaseData.
     */
    private void registerFirebaseData(String userName, String email, String userId, String cardProviderId, String profileImage) {
        auth.createUserWithEmailAndPassword(email, "CHAT_USER_PASSWORD").continueWithTask(createTask -> {
            if (createTask.isSuccessful())
                Log.e(TAG, "firebase chat Register on firebase completed= " + email);
            // continueWithTask makes the listener below see the sign-in result, not the creation
            // result.
            return auth.signInWithEmailAndPassword(email, "CHAT_USER_PASSWORD");
        }).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                FirebaseUser user = auth.getCurrentUser();
                String firebaseUserid = user.getUid();
                Log.e(TAG, "firebase chat SignIn completed= " + email + "  " + firebaseUserid);
                DatabaseReference mDatabase = secondaryDatabase.getReference("Users").child(firebaseUserid);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("profileId", "");
                hashMap.put("cardProviderId", cardProviderId);
                hashMap.put("firebaseUserId", firebaseUserid);
                hashMap.put("userName", userName);
                hashMap.put("email", user.getEmail());
                hashMap.put("userId", userId);
                hashMap.put("search", userName.toLowerCase());
                hashMap.put("profileImageURL", profileImage);
                hashMap.put("status", "offline");
                hashMap.put("typingTo", "noOne");
                hashMap.put("source", "2");
                mDatabase.setValue(hashMap).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        Log.e(TAG, "firebase chat SignIn completed= " + email + "  " + firebaseUserid);
                    }
                });
            } else {
                // If sign-in still fails the failure is only logged; the next admin refresh
                // without a current chat user tries again.
                Log.e(TAG, "firebase chat SignIn faild= " + email + "  ");
            }
        });
    }

}
