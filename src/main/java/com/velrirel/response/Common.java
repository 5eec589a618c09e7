/*
 * Holds the decoded body of a server JSON response: Gson creates the object through the
 * no-argument constructor, then copies each JSON key it finds onto the field whose @SerializedName
 * matches, and app code reads the result through the getters. A body sets only the fields whose
 * keys it contains; every other field keeps its starting value. Primitive int and long fields
 * start at 0, while Integer, String, model and list fields start as null unless the constructor or
 * an initializer gives them a default. The credit counters start at zero, many lists start empty,
 * BrandDetails starts as a fresh object and OrganisationCode starts as an empty string. Getters
 * return the stored reference and setters store the reference they receive, so a list read from
 * this object is the object's own list.
 */
package com.velrirel.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velrirel.Model.AgeCategoriesModel;
import com.velrirel.Model.AppDescriptionExample;
import com.velrirel.Model.AppUpdateModel;
import com.velrirel.Model.AutomaticEventModel;
import com.velrirel.Model.AutomaticEventsSavedModel;
import com.velrirel.Model.BranchListModel;
import com.velrirel.Model.BranchModel;
import com.velrirel.Model.BranchTimingModel;
import com.velrirel.Model.BusinessCategories;
import com.velrirel.Model.CardDetailsModel;
import com.velrirel.Model.CardModel;
import com.velrirel.Model.CashCouponCustomerModel;
import com.velrirel.Model.CountryCreditDetailsModel;
import com.velrirel.Model.CreateNewCustomerOptionsModel;
import com.velrirel.Model.CurrencyModel;
import com.velrirel.Model.CustomerDetail;
import com.velrirel.Model.CustomerListModel;
import com.velrirel.Model.CustomerReportDetailsModel;
import com.velrirel.Model.CustomerSegmentModel;
import com.velrirel.Model.DownloadListModel;
import com.velrirel.Model.GetAllBusinessTypesModel;
import com.velrirel.Model.HelpWatchVideoLinksModel;
import com.velrirel.Model.HomeScreenBannerForEmail;
import com.velrirel.Model.HomeScreenBannerForMobile;
import com.velrirel.Model.HomeScreenBannerForSMS;
import com.velrirel.Model.HomeScreenBannerModel;
import com.velrirel.Model.LoyaltyMetricsModel;
import com.velrirel.Model.MessageConfigurationType;
import com.velrirel.Model.MessageListModel;
import com.velrirel.Model.MessageTagsModel;
import com.velrirel.Model.MessageTypeModel;
import com.velrirel.Model.MyAppDetailsModel;
import com.velrirel.Model.MyAppDetailsPreview;
import com.velrirel.Model.MyAppStoreConfigDetails;
import com.velrirel.Model.MyAppThemeDetailsModel;
import com.velrirel.Model.NotificationListModel;
import com.velrirel.Model.OfferModel;
import com.velrirel.Model.OrganisationAddressModel;
import com.velrirel.Model.OrganisationConfigModel;
import com.velrirel.Model.OrganisationContactModel;
import com.velrirel.Model.OrganisationContactTypeModel;
import com.velrirel.Model.OrganisationSegmentDataModel;
import com.velrirel.Model.OrganisationSocialMediaLinksModel;
import com.velrirel.Model.PicturesVideosModel;
import com.velrirel.Model.PointsToCouponModel;
import com.velrirel.Model.ProductMenuModel;
import com.velrirel.Model.PromotionalOffersModel;
import com.velrirel.Model.RaiseTicketModel;
import com.velrirel.Model.RedeemOffersModel;
import com.velrirel.Model.ReferralOfferTypeModel;
import com.velrirel.Model.ReferralOffersModel;
import com.velrirel.Model.ReferralReportModel;
import com.velrirel.Model.SaveSegmentationListModel;
import com.velrirel.Model.SavedAutomaticEventConfigDetailModel;
import com.velrirel.Model.SavedAutomaticEventDetailsModel;
import com.velrirel.Model.SavedScheduleAlertConfigDetailModel;
import com.velrirel.Model.SavedScheduleAlertDetailsModel;
import com.velrirel.Model.ScheduleAlertModel;
import com.velrirel.Model.ShopifyUserListModel;
import com.velrirel.Model.SignUpOfferModel;
import com.velrirel.Model.StampCardListModel;
import com.velrirel.Model.SubscriptionPackageModel;
import com.velrirel.Model.SystemUserReportModel;
import com.velrirel.Model.UserBranchModel;
import com.velrirel.Model.VideoTutorialListModel;

import java.util.ArrayList;
import java.util.List;

public class Common {

    /**
     * A String field takes a JSON string as it is, and Gson also accepts a JSON number or boolean
     * here by turning it into its text. A JSON object or array under this key makes parsing fail.
     */
    @SerializedName("stripewebsuccess")
    @Expose
    private String stripewebsuccess;

    @SerializedName("stripewebok")
    @Expose
    private String stripewebok;

    /**
     * As a primitive int this reads 0 both when the key is missing and when the JSON holds null,
     * because Gson does not assign a null to a primitive field, so callers cannot tell those cases
     * from an explicit 0.
     */
    @SerializedName("is_link_for_external_browser")
    @Expose
    private int is_link_for_external_browser;

    /**
     * Held as a String, so checks on it must compare text. If the server sends the number 1, Gson
     * stores "1", but a number written as 1.0 is stored as "1.0" and will not equal "1".
     */
    @SerializedName("is_update")
    @Expose
    private String isUpdate;
    @SerializedName("update_message")
    @Expose
    private String updateMessage;

    @SerializedName("OfferCardName")
    @Expose
    private String offerCardName;

    /**
     * Boxed Integer: null when the key is absent or null, so unboxing it into an int, for example
     * in arithmetic or a switch, throws NullPointerException.
     */
    @SerializedName("OfferCardID")
    @Expose
    private Integer offerCardID;

    /**
     * The JSON key is OfferCards, while the Java name is signUpOfferModel. Gson expects a JSON
     * array of objects here. The initializer sets null and the constructor sets null again, so a
     * response without this key leaves the getter returning null, not an empty list.
     */
    @SerializedName("OfferCards")
    @Expose
    private ArrayList<SignUpOfferModel> signUpOfferModel = null;

    /**
     * Declared as long, so a point value above the int range still parses. For example, 3000000000
     * fits here but would make Gson throw on an int field. The field has package access, so
     * classes in this package can read or write it without the accessor pair.
     */
    @SerializedName("SignupOfferPoint")
    @Expose
    long SignupOfferPoint;

    @SerializedName("SignupOfferID")
    @Expose
    private Integer SignupOfferID;

    @SerializedName("SignupOfferStamps")
    @Expose
    private Integer SignupOfferStamps;

    @SerializedName("SignupOfferCardID")
    @Expose
    private Integer SignupOfferCardID;

    /**
     * Stored exactly as sent and returned unchanged by getAccess_token. Nothing in this class
     * derives it, checks it or clears it.
     */
    @SerializedName("access_token")
    @Expose
    private String access_token;
    /**
     * Integer, so a JSON value such as "250" in quotes is still read as 250. A non-numeric string
     * makes Gson throw a JsonSyntaxException and aborts the whole parse.
     */
    @SerializedName("Balance")
    @Expose
    private Integer Balance;
    @SerializedName("CardProviderUserDeviceID")
    @Expose
    private Integer CardProviderUserDeviceID;

    /**
     * Typed as String under OrganisationCountryID, while CountryID further down is an Integer
     * under its own key. The two are separate fields and neither is filled from the other.
     */
    @SerializedName("OrganisationCountryID")
    @Expose
    private String OrganisationCountryID;

    @SerializedName("CardID")
    @Expose
    private Integer CardID;
    @SerializedName("CardProviderID")
    @Expose
    private String CardProviderID;

    @SerializedName("ConfigMessage")
    @Expose
    private String ConfigMessage;

    /**
     * The keys code and status map to separate Integer fields. Each is filled only from its own
     * key and stays null when that key is missing.
     */
    @SerializedName("code")
    @Expose
    private Integer code;

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("OrganisationName")
    @Expose
    private String OrganisationName;
    @SerializedName("BrandName")
    @Expose
    private String BrandName;

    @SerializedName("BookADemo")
    @Expose
    private String BookADemo;

    @SerializedName("RSGDPRRequestURL")
    @Expose
    private String RSGDPRRequestURL;

    @SerializedName("RSWebURL")
    @Expose
    private String RSWebURL;

    @SerializedName("AffiliateCode")
    @Expose
    private String AffiliateCode;

    @SerializedName("IsMessageCreditAvailable")
    @Expose
    private String IsMessageCreditAvailable;

    /**
     * The Java names and the JSON keys isMaintainance and maintainance_message must keep this
     * exact spelling to match the JSON. The flag is a boxed Integer and is null when absent.
     */
    @SerializedName("isMaintainance")
    @Expose
    private Integer isMaintainance;
    @SerializedName("maintainance_message")
    @Expose
    private String maintainance_message;
    @SerializedName("OrganisationID")
    @Expose
    private Integer OrganisationID;
    @SerializedName("IsMultiBranch")
    @Expose
    private String IsMultiBranch;
    @SerializedName("UserID")
    @Expose
    private Integer UserID;
    @SerializedName("RewardCount")
    @Expose
    private Integer RewardCount;
    /**
     * LoyaltyPoints is a String and LoyaltyAmount an Integer, so they accept different input. A
     * JSON number 12.5 becomes "12.5" in LoyaltyPoints, but under LoyaltyAmount Gson rejects it
     * because the value is not a whole number.
     */
    @SerializedName("LoyaltyPoints")
    @Expose
    private String LoyaltyPoints;
    @SerializedName("LoyaltyAmount")
    @Expose
    private Integer LoyaltyAmount;
    @SerializedName("Username")
    @Expose
    private String Username;
    @SerializedName("BranchName")
    @Expose
    private String BranchName;
    @SerializedName("BranchID")
    @Expose
    private Integer BranchID;
    @SerializedName("IsMultiTenant")
    @Expose
    private String IsMultiTenant;

    @SerializedName("EarningReportSummary")
    @Expose
    private String EarningReportSummary;

    @SerializedName("IsAdmin")
    @Expose
    private Integer IsAdmin;
    @SerializedName("IsChatAllowed")
    @Expose
    private Integer IsChatAllowed;

    @SerializedName("isDeviceApproved")
    @Expose
    private Integer isDeviceApproved;
    @SerializedName("RedeemCount")
    @Expose
    private Integer RedeemCount;
    @SerializedName("TermsAndConditionsText")
    @Expose
    private String TermsAndConditionsText;
    @SerializedName("TrialEndedMessage")
    @Expose
    private String TrialEndedMessage;
    @SerializedName("isTrialEnded")
    @Expose
    private Integer isTrialEnded;
    @SerializedName("isSubscriptionEnded")
    @Expose
    private Integer isSubscriptionEnded;
    @SerializedName("SubscriptionEndedMessage")
    @Expose
    private String SubscriptionEndedMessage;
    @SerializedName("SubscriptionEndedDate")
    @Expose
    private String SubscriptionEndedDate;
    /**
     * RedeemOffers and RewardOffers hold the same element type under two keys. Each list is filled
     * only from its own key, and the constructor resets both to null.
     */
    @SerializedName("RedeemOffers")
    @Expose
    private ArrayList<OfferModel> redeemOffer = null;
    @SerializedName("RewardOffers")
    @Expose
    private ArrayList<OfferModel> rewardOffer = null;

    /**
     * Primitive int with package access: 0 when the key is missing, and any class in the package
     * may assign it directly.
     */
    @SerializedName("PointLoyaltySystemAmount")
    @Expose
    int PointLoyaltySystemAmount;
    /**
     * The initializer sets null, but the constructor body runs after field initializers and
     * replaces it with an empty list. The net result is an empty list when the key is absent, and
     * null only if the JSON holds an explicit null.
     */
    @SerializedName("DownloadMarketingLink")
    @Expose
    private ArrayList<DownloadListModel> downloadMarketingLink = null;

    @SerializedName("PaidRemainCredit")
    @Expose
    private Integer PaidRemainCredit;
    /**
     * FreeRemainCredit and PaidRemainCredit have no default and stay null when absent, unlike
     * TotalMessageCredit, UsedMessageCredit and PendingMessageCredit, which start at zero.
     */
    @SerializedName("FreeRemainCredit")
    @Expose
    private Integer FreeRemainCredit;
    /**
     * The key must carry a JSON object; a JSON array makes Gson throw while parsing, and the whole
     * response is lost.
     */
    @SerializedName("countryCreditDetails")
    @Expose
    CountryCreditDetailsModel countryCreditDetails;

    /**
     * UserHaveBdayNextNDaysModel has no import, so Java resolves it from this class's own package.
     * The list stays null unless the key is present.
     */
    @SerializedName("UserHaveBdayNextNDays")
    @Expose
    private ArrayList<UserHaveBdayNextNDaysModel> userHaveBdayNextNDays = null;

    @SerializedName("TotalCustomerList")
    @Expose
    private Integer TotalCustomerList;
    /**
     * No initializer, but the constructor assigns a new BrandDetailModel, so getBrandDetails
     * returns a non-null object even when the key is missing. Only an explicit JSON null leaves it
     * null.
     */
    @SerializedName("BrandDetails")
    @Expose
    private BrandDetailModel BrandDetails;

    /**
     * Explicitly null both here and in the constructor. Callers iterating getUserBranch must check
     * for null when the response omits UserBranch.
     */
    @SerializedName("UserBranch")
    @Expose
    private ArrayList<UserBranchModel> userBranch = null;
    @SerializedName("AffiliateCodeID")
    @Expose
    private String AffiliateCodeID;
    @SerializedName("HelpWatchVideoLinks")
    @Expose
    private HelpWatchVideoLinksModel helpWatchVideoLinksModel;

    /**
     * Set to an empty list by the initializer and again by the constructor, so the getter never
     * returns null for a response without this key.
     */
    @SerializedName("ShopifyUserList")
    @Expose
    private ArrayList<ShopifyUserListModel> shopifyUserList = new ArrayList<>();

    @SerializedName("BranchList")
    @Expose
    private ArrayList<BranchListModel> branchList = new ArrayList<>();

    /**
     * A single object, not a list. It stays null unless SavedScheduleAlertDetails is present.
     */
    @SerializedName("SavedScheduleAlertDetails")
    @Expose
    private SavedScheduleAlertDetailsModel savedScheduleAlertDetailsModel;

    /**
     * This key is spelled with z (OrganizationPackageName), while neighbouring keys use s; each
     * must match the JSON as written. The field has package access.
     */
    @SerializedName("OrganizationPackageName")
    @Expose
    String OrganizationPackageName;
    @SerializedName("BusinessType")
    @Expose
    private String BusinessType;
    /**
     * The field shares its name with the JSON key. It stays null unless PicturesVideos is present.
     */
    @SerializedName("PicturesVideos")
    @Expose
    private ArrayList<PicturesVideosModel> PicturesVideos = null;
    /**
     * The field has the same simple name as its type. In an expression Java resolves that name to
     * the field, so the getter returns the field and the setter assigns it.
     */
    @SerializedName("OrganisationSocialMediaLinks")
    @Expose
    private OrganisationSocialMediaLinksModel OrganisationSocialMediaLinksModel;
    @SerializedName("SubscriptionID")
    @Expose
    private Integer SubscriptionID;
    @SerializedName("RegistrationStatusCode")
    @Expose
    private Integer RegistrationStatusCode;
    @SerializedName("SubscriptionPackage")
    @Expose
    private SubscriptionPackageModel subscriptionPackage;
    /**
     * schedule_data starts as an empty list from the initializer and again from the constructor.
     */
    @SerializedName("schedule_data")
    @Expose
    private ArrayList<ScheduleAlertModel> scheduleData = new ArrayList<>();
    /**
     * Declared as the List interface. For such a field Gson builds an ArrayList, so the getter
     * returns a list that can be modified once the key is present.
     */
    @SerializedName("AutomaticEvents")
    @Expose
    private List<AutomaticEventModel> automaticEvents;
    /**
     * The key message_list maps to a field that has the same name as its element type. The
     * initializer and the constructor both start it as an empty list.
     */
    @SerializedName("message_list")
    @Expose
    private ArrayList<MessageListModel> MessageListModel = new ArrayList<>();
    @SerializedName("message_tags")
    @Expose
    private ArrayList<MessageTagsModel> messageTag = new ArrayList<>();
    @SerializedName("message_types")
    @Expose
    private ArrayList<MessageTypeModel> messageTypes = new ArrayList<>();
    @SerializedName("FreeTrialValidity")
    @Expose
    private Integer freeTrialValidity;
    @SerializedName("FreeTrialFeatures")
    @Expose
    private String FreeTrialFeatures;
    /**
     * The key ContactNumbers holds CustomerDetail elements. It starts empty, so a response without
     * the key yields a list of size 0.
     */
    @SerializedName("ContactNumbers")
    @Expose
    private ArrayList<CustomerDetail> ContactNumbers = new ArrayList<>();
    @SerializedName("currency_list")
    @Expose
    private ArrayList<CurrencyModel> currencyList = new ArrayList<>();
    @SerializedName("RecommendedLoyaltySystem")
    @Expose
    private Integer RecommendedLoyaltySystem;
    /**
     * A single PointsToCoupon object with no default; it is null when absent.
     */
    @SerializedName("PointsToCoupon")
    @Expose
    private PointsToCouponModel pointsToCoupon;
    /**
     * CashCouponCustomers and CashCouponDetail both hold CashCouponCustomerModel elements under
     * different keys. Each starts empty, and neither is filled from the other.
     */
    @SerializedName("CashCouponCustomers")
    @Expose
    private ArrayList<CashCouponCustomerModel> cashCouponCustomers = new ArrayList<>();
    @SerializedName("CashCouponDetail")
    @Expose
    private ArrayList<CashCouponCustomerModel> cashCouponDetail = new ArrayList<>();
    /**
     * The key organisationconfig is all lower case, so a JSON key in mixed case would not match
     * it.
     */
    @SerializedName("organisationconfig")
    @Expose
    private ArrayList<OrganisationConfigModel> organisationConfig = new ArrayList<>();
    @SerializedName("ReferralOffers")
    @Expose
    private ArrayList<ReferralOffersModel> ReferralOffers = new ArrayList<>();
    /**
     * AgeCategories, myappdescriptionexample, BusinessCategories and ReferralOfferTypeMaster all
     * start as empty lists from the initializer and from the constructor.
     */
    @SerializedName("AgeCategories")
    @Expose
    private ArrayList<AgeCategoriesModel> AgeCategoriesList = new ArrayList<>();
    @SerializedName("myappdescriptionexample")
    @Expose
    private ArrayList<AppDescriptionExample> AppDescriptionExampleList = new ArrayList<>();
    @SerializedName("BusinessCategories")
    @Expose
    private ArrayList<BusinessCategories> businessCategoriesList = new ArrayList<>();
    @SerializedName("ReferralOfferTypeMaster")
    @Expose
    private ArrayList<ReferralOfferTypeModel> referralOfferTypeMaster = new ArrayList<>();
    /**
     * IsFreeTrial and IsDisplayOrganisationTnC are primitive ints, so a missing key and a JSON
     * null both read as 0.
     */
    @SerializedName("IsFreeTrial")
    @Expose
    private int IsFreeTrial;
    @SerializedName("IsDisplayOrganisationTnC")
    @Expose
    private int IsDisplayOrganisationTnC;
    @SerializedName("OrganisationTnC")
    @Expose
    private String OrganisationTnC;

    /**
     * The flag and the version string are stored side by side. This class does not compare the
     * version string with anything; any such check belongs to the caller.
     */
    @SerializedName("isSubscriptionHiddenAndroid")
    @Expose
    private Integer isSubscriptionHiddenAndroid;

    @SerializedName("SubscriptionHiddenForTargetAppVersionAndroid")
    @Expose
    private String SubscriptionHiddenForTargetAppVersionAndroid;

    @SerializedName("OrganisationSegmentID")
    @Expose
    private String OrganisationSegmentID;

    @SerializedName("OrganisationSegmentData")
    @Expose
    private OrganisationSegmentDataModel organisationSegmentData;

    /**
     * Package access, no initializer, and the constructor leaves it alone, so supporttickets is
     * null unless present.
     */
    @SerializedName("supporttickets")
    @Expose
    ArrayList<RaiseTicketModel> supporttickets;

    @SerializedName("BuyNowButtonTitle")
    @Expose
    private String BuyNowButtonTitle;

    @SerializedName("BuyNowButtonLink")
    @Expose
    private String BuyNowButtonLink;

    /**
     * The JSON key ends in Browse, and the getter name uses the same spelling. The value is an int
     * that is 0 when absent.
     */
    @SerializedName("BuyNowButtonInExternalBrowse")
    @Expose
    private int BuyNowButtonInExternalBrowse;

    /**
     * MyAppReleaseRequestID and IsActive are primitive ints, so a response without them reads 0,
     * which cannot be told apart from an explicit 0.
     */
    @SerializedName("MyAppReleaseRequestID")
    @Expose
    private int MyAppReleaseRequestID;

    @SerializedName("Note")
    @Expose
    private String Note;

    @SerializedName("IsActive")
    @Expose
    private int IsActive;

    /**
     * The accessor pair comes before its field. Java allows members in any order, and Gson maps by
     * annotation, not by position.
     */
    public int getIsPointPerCurrecy() {
        return IsPointPerCurrecy;
    }

    public void setIsPointPerCurrecy(int isPointPerCurrecy) {
        IsPointPerCurrecy = isPointPerCurrecy;
    }

    /**
     * The key IsPointPerCurrecy must keep this exact spelling to match the JSON, and the accessors
     * use the same spelling.
     */
    @SerializedName("IsPointPerCurrecy")
    @Expose
    private int IsPointPerCurrecy;

    /**
     * The constructor sets AppVersions to null, so it is null unless the key is present.
     */
    @SerializedName("AppVersions")
    @Expose
    private ArrayList<AppUpdateModel> AppVersions;

    /**
     * IsUptoDate is an int that is 0 when absent, and LatestAppVersion is a String that is null
     * when absent. This class stores both and compares nothing.
     */
    @SerializedName("IsUptoDate")
    @Expose
    private int IsUptoDate;
    @SerializedName("LatestAppVersion")
    @Expose
    private String LatestAppVersion;
    public ArrayList<AppUpdateModel> getAppVersions() {
        return AppVersions;
    }
    public void setAppVersions(ArrayList<AppUpdateModel> appVersions) {
        AppVersions = appVersions;
    }

    public int getIsUptoDate() {
        return IsUptoDate;
    }

    public void setIsUptoDate(int isUptoDate) {
        IsUptoDate = isUptoDate;
    }

    public String getLatestAppVersion() {
        return LatestAppVersion;
    }

    public void setLatestAppVersion(String latestAppVersion) {
        LatestAppVersion = latestAppVersion;
    }

    public ArrayList<BranchTimingModel> getBranchTiming() {
        return branchTiming;
    }

    public void setBranchTiming(ArrayList<BranchTimingModel> branchTiming) {
        this.branchTiming = branchTiming;
    }

    /**
     * BranchTiming has no default here, and the constructor sets it to null.
     */
    @SerializedName("BranchTiming")
    @Expose
    private ArrayList<BranchTimingModel> branchTiming;

    public HomeScreenBannerForMobile getHomeScreenBannerForMobile() {
        return homeScreenBannerForMobile;
    }

    public void setHomeScreenBannerForMobile(HomeScreenBannerForMobile homeScreenBannerForMobile) {
        this.homeScreenBannerForMobile = homeScreenBannerForMobile;
    }

    public HomeScreenBannerForEmail getHomeScreenBannerForEmail() {
        return homeScreenBannerForEmail;
    }

    public void setHomeScreenBannerForEmail(HomeScreenBannerForEmail homeScreenBannerForEmail) {
        this.homeScreenBannerForEmail = homeScreenBannerForEmail;
    }

    public HomeScreenBannerForSMS getHomeScreenBannerForSMS() {
        return homeScreenBannerForSMS;
    }

    public void setHomeScreenBannerForSMS(HomeScreenBannerForSMS homeScreenBannerForSMS) {
        this.homeScreenBannerForSMS = homeScreenBannerForSMS;
    }

    /**
     * The keys homeScreenBannerForMobile, homeScreenBannerForEmail, homeScreenBannerForSMS and
     * homeScreenBanner are separate. Each fills only its own field and stays null without its key.
     */
    @SerializedName("homeScreenBannerForMobile")
    @Expose
    private HomeScreenBannerForMobile homeScreenBannerForMobile;

    @SerializedName("homeScreenBannerForEmail")
    @Expose
    private HomeScreenBannerForEmail homeScreenBannerForEmail;

    @SerializedName("homeScreenBannerForSMS")
    @Expose
    private HomeScreenBannerForSMS homeScreenBannerForSMS;

    /**
     * CurrentPage and TotalPage are Strings. Comparing them as text puts "10" before "9", so they
     * must be parsed as numbers before they are compared, and Integer.parseInt throws on null or
     * non-numeric text.
     */
    public String getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(String currentPage) {
        CurrentPage = currentPage;
    }

    public String getTotalPage() {
        return TotalPage;
    }

    public void setTotalPage(String totalPage) {
        TotalPage = totalPage;
    }

    @SerializedName("CurrentPage")
    @Expose
    private String CurrentPage;

    @SerializedName("TotalPage")
    @Expose
    private String TotalPage;
    /**
     * The saved event details object and the config detail list below come from separate keys. The
     * constructor sets the list to null, and the object has no default.
     */
    @SerializedName("SavedAutomaticEventDetails")
    @Expose
    private SavedAutomaticEventDetailsModel savedAutomaticEventDetails;

    public SavedAutomaticEventDetailsModel getSavedAutomaticEventDetails() {
        return savedAutomaticEventDetails;
    }

    public void setSavedAutomaticEventDetails(SavedAutomaticEventDetailsModel savedAutomaticEventDetails) {
        this.savedAutomaticEventDetails = savedAutomaticEventDetails;
    }

    public ArrayList<SavedAutomaticEventConfigDetailModel> getSavedAutomaticEventConfigDetails() {
        return savedAutomaticEventConfigDetails;
    }

    public void setSavedAutomaticEventConfigDetails(ArrayList<SavedAutomaticEventConfigDetailModel> savedAutomaticEventConfigDetails) {
        this.savedAutomaticEventConfigDetails = savedAutomaticEventConfigDetails;
    }

    @SerializedName("SavedAutomaticEventConfigDetails")
    @Expose
    private ArrayList<SavedAutomaticEventConfigDetailModel> savedAutomaticEventConfigDetails;

    public List<AutomaticEventModel> getAutomaticEvents() {
        return automaticEvents;
    }

    public void setAutomaticEvents(List<AutomaticEventModel> automaticEvents) {
        this.automaticEvents = automaticEvents;
    }

    /**
     * Explicitly nulled in the constructor; it stays null without AutomaticEventsSavedList.
     */
    @SerializedName("AutomaticEventsSavedList")
    @Expose
    private ArrayList<AutomaticEventsSavedModel> automaticEventsSavedList;

    public ArrayList<AutomaticEventsSavedModel> getAutomaticEventsSavedList() {
        return automaticEventsSavedList;
    }

    public void setAutomaticEventsSavedList(ArrayList<AutomaticEventsSavedModel> automaticEventsSavedList) {
        this.automaticEventsSavedList = automaticEventsSavedList;
    }

    /**
     * The key is Email with a capital E, while the field is email. Gson uses only the annotation,
     * so a lower-case email key in the JSON would not fill it.
     */
    @SerializedName("Email")
    @Expose
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Package access and no default, so stampCardList is null unless present.
     */
    @SerializedName("stampCardList")
    @Expose
    ArrayList<StampCardListModel> stampCardList;

    public ArrayList<PromotionalOffersModel> getPromotionaloffers() {
        return promotionaloffers;
    }

    public void setPromotionaloffers(ArrayList<PromotionalOffersModel> promotionaloffers) {
        this.promotionaloffers = promotionaloffers;
    }

    /**
     * promotionaloffers is all lower case in both the key and the field. It has package access and
     * stays null when absent.
     */
    @SerializedName("promotionaloffers")
    @Expose
    ArrayList<PromotionalOffersModel> promotionaloffers;

    @SerializedName("homeScreenBanner")
    @Expose
    HomeScreenBannerModel homeScreenBannerModel;

    public HomeScreenBannerModel getHomeScreenBannerModel() {
        return homeScreenBannerModel;
    }

    public void setHomeScreenBannerModel(HomeScreenBannerModel homeScreenBannerModel) {
        this.homeScreenBannerModel = homeScreenBannerModel;
    }

    @SerializedName("isLoyaltySystemCompleted")
    @Expose
    int isLoyaltySystemCompleted;

    /**
     * The key is PointsExpiryDurationType (Points, plural), while the field and its accessors use
     * PointExpiryDurationType. Being a primitive int, it reads 0 when absent.
     */
    @SerializedName("PointsExpiryDurationType")
    @Expose
    int PointExpiryDurationType;

    @SerializedName("LoyaltySystemType")
    @Expose
    int LoyaltySystemType;

    public int getPointExpiryDurationType() {
        return PointExpiryDurationType;
    }

    public void setPointExpiryDurationType(int pointExpiryDurationType) {
        PointExpiryDurationType = pointExpiryDurationType;
    }

    public String getPointsExpiryDuration() {
        return PointsExpiryDuration;
    }

    public void setPointsExpiryDuration(String pointsExpiryDuration) {
        PointsExpiryDuration = pointsExpiryDuration;
    }

    /**
     * PointsExpiryDuration is kept as a String next to the int duration type above; this class
     * does not combine the two.
     */
    @SerializedName("PointsExpiryDuration")
    @Expose
    String PointsExpiryDuration;


    /**
     * Integer, null when absent, and separate from the String OrganisationCountryID.
     */
    @SerializedName("CountryID")
    @Expose
    private Integer CountryID;

    public Integer getCountryID() {
        return CountryID;
    }

    public void setCountryID(Integer countryID) {
        CountryID = countryID;
    }


    /**
     * VideoID and VideoUrl have package access and no default. The other video fields further down
     * use their own keys and are not linked to these.
     */
    @SerializedName("VideoID")
    @Expose
    String VideoID;
    @SerializedName("VideoUrl")
    @Expose
    String VideoUrl;

    /**
     * A single object with no default; getCreateNewCustomerOptions returns null without the key.
     */
    @SerializedName("CreateNewCustomerOptions")
    @Expose
    private CreateNewCustomerOptionsModel CreateNewCustomerOptions;

    public ArrayList<CustomerReportDetailsModel> getCustomerDetails() {
        return customerDetails;
    }

    public void setCustomerDetails(ArrayList<CustomerReportDetailsModel> customerDetails) {
        this.customerDetails = customerDetails;
    }

    /**
     * The key customerDetails holds report detail elements and is separate from cardDetails and
     * CustomerCardDetails.
     */
    @SerializedName("customerDetails")
    @Expose
    ArrayList<CustomerReportDetailsModel> customerDetails;

    public ArrayList<LoyaltyMetricsModel> getLoyaltyMetrics() {
        return loyaltyMetrics;
    }

    public void setLoyaltyMetrics(ArrayList<LoyaltyMetricsModel> loyaltyMetrics) {
        this.loyaltyMetrics = loyaltyMetrics;
    }

    @SerializedName("loyaltyMetrics")
    @Expose
    ArrayList<LoyaltyMetricsModel> loyaltyMetrics;

    /**
     * The total count is a primitive int (0 when absent), while the mobile, email and sms counts
     * below are Integers (null when absent). This class never adds them up or checks that they
     * agree.
     */
    public int getCount_of_total_notification_to_be_send() {
        return count_of_total_notification_to_be_send;
    }

    public void setCount_of_total_notification_to_be_send(int count_of_total_notification_to_be_send) {
        this.count_of_total_notification_to_be_send = count_of_total_notification_to_be_send;
    }

    public ArrayList<NotificationListModel> getNotification_list() {
        return notification_list;
    }

    public void setNotification_list(ArrayList<NotificationListModel> notification_list) {
        this.notification_list = notification_list;
    }

    /**
     * The key notification_list has no default, so the getter returns null when the key is absent.
     */
    @SerializedName("notification_list")
    @Expose
    private ArrayList<NotificationListModel> notification_list;

    public int getTotal_users() {
        return total_users;
    }

    public void setTotal_users(int total_users) {
        this.total_users = total_users;
    }

    /**
     * A primitive int under total_users, which reads 0 when the key is missing.
     */
    @SerializedName("total_users")
    @Expose
    private int total_users;

    /**
     * Two accessor pairs, getUnReadNotificationCount and getUnreadNotificationCount, read and
     * write this one field, so a value set through either one is seen by both getters.
     */
    @SerializedName("UnreadNotificationCount")
    @Expose
    int UnreadNotificationCount;
    /**
     * cardDetails, with type CardDetailsModel, and CustomerCardDetails, with type CardModel, are
     * separate keys and types; each has its own accessors.
     */
    @SerializedName("cardDetails")
    @Expose
    private CardDetailsModel cardDetails;

    @SerializedName("count_of_total_notification_to_be_send")
    @Expose
    private int count_of_total_notification_to_be_send;

    /**
     * The Java names are in camel case, while the keys use underscores. Each of the three counts
     * is null unless its key is present.
     */
    @SerializedName("count_of_total_mobile_notification_to_be_send")
    @Expose
    private Integer countOfTotalMobileNotificationToBeSend;

    @SerializedName("count_of_total_email_notification_to_be_send")
    @Expose
    private Integer countOfTotalEmailNotificationToBeSend;

    @SerializedName("count_of_total_sms_notification_to_be_send")
    @Expose
    private Integer countOfTotalSmsNotificationToBeSend;

    public Integer getCountOfTotalMobileNotificationToBeSend() {
        return countOfTotalMobileNotificationToBeSend;
    }

    public void setCountOfTotalMobileNotificationToBeSend(Integer countOfTotalMobileNotificationToBeSend) {
        this.countOfTotalMobileNotificationToBeSend = countOfTotalMobileNotificationToBeSend;
    }

    public Integer getCountOfTotalEmailNotificationToBeSend() {
        return countOfTotalEmailNotificationToBeSend;
    }

    public void setCountOfTotalEmailNotificationToBeSend(Integer countOfTotalEmailNotificationToBeSend) {
        this.countOfTotalEmailNotificationToBeSend = countOfTotalEmailNotificationToBeSend;
    }

    public Integer getCountOfTotalSmsNotificationToBeSend() {
        return countOfTotalSmsNotificationToBeSend;
    }

    public void setCountOfTotalSmsNotificationToBeSend(Integer countOfTotalSmsNotificationToBeSend) {
        this.countOfTotalSmsNotificationToBeSend = countOfTotalSmsNotificationToBeSend;
    }

    public CardDetailsModel getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(CardDetailsModel cardDetails) {
        this.cardDetails = cardDetails;
    }

    public int getIsLoyaltySystemCompleted() {
        return isLoyaltySystemCompleted;
    }

    public void setIsLoyaltySystemCompleted(int isLoyaltySystemCompleted) {
        this.isLoyaltySystemCompleted = isLoyaltySystemCompleted;
    }

    public int getLoyaltySystemType() {
        return LoyaltySystemType;
    }

    public void setLoyaltySystemType(int loyaltySystemType) {
        LoyaltySystemType = loyaltySystemType;
    }

    public ArrayList<StampCardListModel> getStampCardList() {
        return stampCardList;
    }

    public void setStampCardList(ArrayList<StampCardListModel> stampCardList) {
        this.stampCardList = stampCardList;
    }

    public ArrayList<VideoTutorialListModel> getVideo_tutorial_list() {
        return video_tutorial_list;
    }

    public void setVideo_tutorial_list(ArrayList<VideoTutorialListModel> video_tutorial_list) {
        this.video_tutorial_list = video_tutorial_list;
    }

    @SerializedName("video_tutorial_list")
    @Expose
    private ArrayList<VideoTutorialListModel> video_tutorial_list;

    public String getAffiliateCode() {
        return AffiliateCode;
    }

    public void setAffiliateCode(String affiliateCode) {
        AffiliateCode = affiliateCode;
    }

    public String getAffiliateCodeID() {
        return AffiliateCodeID;
    }

    public void setAffiliateCodeID(String affiliateCodeID) {
        AffiliateCodeID = affiliateCodeID;
    }

    /**
     * This pair and the getUnreadNotificationCount pair just below use the same field, so they
     * always return the same value.
     */
    public int getUnReadNotificationCount() {
        return UnreadNotificationCount;
    }

    public void setUnReadNotificationCount(int unReadNotificationCount) {
        UnreadNotificationCount = unReadNotificationCount;
    }

    public int getUnreadNotificationCount() {
        return UnreadNotificationCount;
    }

    public void setUnreadNotificationCount(int unreadNotificationCount) {
        UnreadNotificationCount = unreadNotificationCount;
    }

    public String getTrialEndedMessage() {
        return TrialEndedMessage;
    }

    public void setTrialEndedMessage(String trialEndedMessage) {
        TrialEndedMessage = trialEndedMessage;
    }

    public Integer getIsTrialEnded() {
        return isTrialEnded;
    }

    public void setIsTrialEnded(Integer isTrialEnded) {
        this.isTrialEnded = isTrialEnded;
    }

    /**
     * OrganisationNumber is declared further down as a String, so an organisation number sent as a
     * JSON number arrives as its text.
     */
    public String getOrganisationNumber() {
        return OrganisationNumber;
    }

    public void setOrganisationNumber(String organisationNumber) {
        OrganisationNumber = organisationNumber;
    }

    public Integer getSubscriptionID() {
        return SubscriptionID;
    }

    public void setSubscriptionID(Integer subscriptionID) {
        SubscriptionID = subscriptionID;
    }

    public Integer getRegistrationStatusCode() {
        return RegistrationStatusCode;
    }

    public void setRegistrationStatusCode(Integer registrationStatusCode) {
        RegistrationStatusCode = registrationStatusCode;
    }

    public String getSubscriptionEndedMessage() {
        return SubscriptionEndedMessage;
    }

    public void setSubscriptionEndedMessage(String subscriptionEndedMessage) {
        SubscriptionEndedMessage = subscriptionEndedMessage;
    }

    public Integer getIsSubscriptionEnded() {
        return isSubscriptionEnded;
    }

    public void setIsSubscriptionEnded(Integer isSubscriptionEnded) {
        this.isSubscriptionEnded = isSubscriptionEnded;
    }

    public ArrayList<OfferModel> getRedeemOffer() {
        return redeemOffer;
    }

    public void setRedeemOffer(ArrayList<OfferModel> redeemOffer) {
        this.redeemOffer = redeemOffer;
    }

    public ArrayList<OfferModel> getRewardOffer() {
        return rewardOffer;
    }

    public void setRewardOffer(ArrayList<OfferModel> rewardOffer) {
        this.rewardOffer = rewardOffer;
    }

    public String getExportURL() {
        return ExportURL;
    }

    public void setExportURL(String exportURL) {
        ExportURL = exportURL;
    }

    /**
     * ExportURL is a String with no default and is null when absent.
     */
    @SerializedName("ExportURL")
    @Expose
    private String ExportURL;

    public ArrayList<CustomerSegmentModel> getCustomerSegmentList() {
        return customerSegmentList;
    }

    public void setCustomerSegmentList(ArrayList<CustomerSegmentModel> customerSegmentList) {
        this.customerSegmentList = customerSegmentList;
    }

    public String getSubscriptionEndedDate() {
        return SubscriptionEndedDate;
    }

    public void setSubscriptionEndedDate(String subscriptionEndedDate) {
        SubscriptionEndedDate = subscriptionEndedDate;
    }

    public Integer getIsAdminEmailVerfied() {
        return isAdminEmailVerfied;
    }

    public void setIsAdminEmailVerfied(Integer isAdminEmailVerfied) {
        this.isAdminEmailVerfied = isAdminEmailVerfied;
    }

    /**
     * The key isAdminEmailVerfied must keep this exact spelling. It is a boxed Integer that is
     * null when absent.
     */
    @SerializedName("isAdminEmailVerfied")
    @Expose
    private Integer isAdminEmailVerfied;

    public Integer getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(Integer isAdmin) {
        IsAdmin = isAdmin;
    }

    public Integer getIsDeviceApproved() {
        return isDeviceApproved;
    }

    public void setIsDeviceApproved(Integer isDeviceApproved) {
        this.isDeviceApproved = isDeviceApproved;
    }

    /**
     * The key RewardOffersList holds RedeemOffersModel elements, the same element type as
     * RedeemOffersList. The two lists are filled from different keys and are never merged.
     */
    public ArrayList<RedeemOffersModel> getRewardOffersList() {
        return rewardOffersList;
    }

    public void setRewardOffersList(ArrayList<RedeemOffersModel> rewardOffersList) {
        this.rewardOffersList = rewardOffersList;
    }

    public ArrayList<SaveSegmentationListModel> getSaveSegmentationModelList() {
        return saveSegmentationModelList;
    }

    public void setSaveSegmentationModelList(ArrayList<SaveSegmentationListModel> saveSegmentationModelList) {
        this.saveSegmentationModelList = saveSegmentationModelList;
    }

    public Integer getTotalCustomerList() {
        return TotalCustomerList;
    }

    public void setTotalCustomerList(Integer totalCustomerList) {
        TotalCustomerList = totalCustomerList;
    }

    public Integer getRewardCount() {
        return RewardCount;
    }

    public void setRewardCount(Integer rewardCount) {
        RewardCount = rewardCount;
    }

    public Integer getRedeemCount() {
        return RedeemCount;
    }

    public void setRedeemCount(Integer redeemCount) {
        RedeemCount = redeemCount;
    }

    public ArrayList<CustomerListModel> getSavedSegmentCustomerList() {
        return savedSegmentCustomerList;
    }

    public void setSavedSegmentCustomerList(ArrayList<CustomerListModel> savedSegmentCustomerList) {
        this.savedSegmentCustomerList = savedSegmentCustomerList;
    }

    /**
     * SavedSegmentCustomerList and CustomerList both hold CustomerListModel elements but come from
     * separate keys. Both are null by default.
     */
    @SerializedName("SavedSegmentCustomerList")
    @Expose
    private ArrayList<CustomerListModel> savedSegmentCustomerList;


    /**
     * The key is SaveSegmentationList, while the field is saveSegmentationModelList. The
     * constructor sets it to null.
     */
    @SerializedName("SaveSegmentationList")
    @Expose
    private ArrayList<SaveSegmentationListModel> saveSegmentationModelList;
    @SerializedName("RewardOffersList")
    @Expose
    private ArrayList<RedeemOffersModel> rewardOffersList;

    public String getTermsAndConditionsText() {
        return TermsAndConditionsText;
    }

    public void setTermsAndConditionsText(String termsAndConditionsText) {
        TermsAndConditionsText = termsAndConditionsText;
    }

    public List<RedeemOffersModel> getRedeemOffersList() {
        return redeemOffersList;
    }

    public void setRedeemOffersList(List<RedeemOffersModel> redeemOffersList) {
        this.redeemOffersList = redeemOffersList;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Declared as List, so Gson fills it with an ArrayList. The constructor sets it to null when
     * the key is absent.
     */
    @SerializedName("RedeemOffersList")
    @Expose
    private List<RedeemOffersModel> redeemOffersList;

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("CustomerList")
    @Expose
    private ArrayList<CustomerListModel> customerList;
    /**
     * The key is CustomerSegment (singular), while the field is customerSegmentList. The
     * initializer and the constructor both leave it null.
     */
    @SerializedName("CustomerSegment")
    @Expose
    private ArrayList<CustomerSegmentModel> customerSegmentList = null;

    /**
     * IsRestrict is a String, unlike the Integer flags elsewhere, so a JSON 1 arrives as "1".
     */
    @SerializedName("IsRestrict")
    @Expose
    private String IsRestrict;

    @SerializedName("OrganisationAddress")
    @Expose
    private OrganisationAddressModel organisationAddressModel;

    /**
     * The key Offers is separate from RedeemOffers and RewardOffers, which also hold OfferModel
     * elements. The constructor sets it to null.
     */
    @SerializedName("Offers")
    @Expose
    private List<OfferModel> offers;

    public List<OfferModel> getOffers() {
        return offers;
    }

    public void setOffers(List<OfferModel> offers) {
        this.offers = offers;
    }

    @SerializedName("LogoImage")
    @Expose
    private String LogoImage;

    public ArrayList<SystemUserReportModel> getSystemUserReportModels() {
        return systemUserReportModels;
    }

    public void setSystemUserReportModels(ArrayList<SystemUserReportModel> systemUserReportModels) {
        this.systemUserReportModels = systemUserReportModels;
    }

    public ArrayList<ReferralReportModel> getReferralReportModels() {
        return referralReportModels;
    }

    public void setReferralReportModels(ArrayList<ReferralReportModel> referralReportModels) {
        this.referralReportModels = referralReportModels;
    }

    /**
     * The key systemUserReports is in camel case, unlike most keys here.
     */
    @SerializedName("systemUserReports")
    @Expose
    private ArrayList<SystemUserReportModel> systemUserReportModels = null;

    @SerializedName("AndroidAppLink")
    @Expose
    private String AndroidAppLink;

    /**
     * The short key reports fills referralReportModels. Only this exact key maps onto the field.
     */
    @SerializedName("reports")
    @Expose
    private ArrayList<ReferralReportModel> referralReportModels;

    public String getFreeTrialFeatures() {
        return FreeTrialFeatures;
    }

    public void setFreeTrialFeatures(String freeTrialFeatures) {
        FreeTrialFeatures = freeTrialFeatures;
    }

    public Integer getFreeTrialValidity() {
        return freeTrialValidity;
    }

    public void setFreeTrialValidity(Integer freeTrialValidity) {
        this.freeTrialValidity = freeTrialValidity;
    }

    public OrganisationAddressModel getOrganisationAddressModel() {
        return organisationAddressModel;
    }

    public void setOrganisationAddressModel(OrganisationAddressModel organisationAddressModel) {
        this.organisationAddressModel = organisationAddressModel;
    }

    public ProductMenuModel getProductMenu() {
        return productMenu;
    }

    public void setProductMenu(ProductMenuModel productMenu) {
        this.productMenu = productMenu;
    }

    /**
     * A single ProductMenu object with no default.
     */
    @SerializedName("ProductMenu")
    @Expose
    private ProductMenuModel productMenu;

    public ArrayList<PicturesVideosModel> getPicturesVideos() {
        return PicturesVideos;
    }

    public void setPicturesVideos(ArrayList<PicturesVideosModel> picturesVideos) {
        PicturesVideos = picturesVideos;
    }

    public String getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(String businessType) {
        BusinessType = businessType;
    }

    public SubscriptionPackageModel getSubscriptionPackage() {
        return subscriptionPackage;
    }

    public void setSubscriptionPackage(SubscriptionPackageModel subscriptionPackage) {
        this.subscriptionPackage = subscriptionPackage;
    }

    public OrganisationSocialMediaLinksModel getOrganisationSocialMediaLinksModel() {
        return OrganisationSocialMediaLinksModel;
    }

    public void setOrganisationSocialMediaLinksModel(OrganisationSocialMediaLinksModel organisationSocialMediaLinksModel) {
        OrganisationSocialMediaLinksModel = organisationSocialMediaLinksModel;
    }

    public String getOrganizationPackageName() {
        return OrganizationPackageName;
    }

    public void setOrganizationPackageName(String organizationPackageName) {
        OrganizationPackageName = organizationPackageName;
    }

    public ArrayList<RaiseTicketModel> getSupporttickets() {
        return supporttickets;
    }

    public void setSupporttickets(ArrayList<RaiseTicketModel> supporttickets) {
        this.supporttickets = supporttickets;
    }

    public Integer getOrganisationID() {
        return OrganisationID;
    }

    public void setOrganisationID(Integer organisationID) {
        OrganisationID = organisationID;
    }

    /**
     * OrganisationNumber and OrganisationCode are both Strings. Only OrganisationCode gets a
     * starting value from the constructor.
     */
    @SerializedName("OrganisationNumber")
    @Expose
    private String OrganisationNumber;

    public String getOrganisationCode() {
        return OrganisationCode;
    }

    public void setOrganisationCode(String organisationCode) {
        OrganisationCode = organisationCode;
    }

    /**
     * The constructor starts this field as an empty string rather than null, so calls such as
     * length() do not throw when the key is missing. A JSON null still replaces it with null.
     */
    @SerializedName("OrganisationCode")
    @Expose
    private String OrganisationCode;

    public String getOrganisationName() {
        return OrganisationName;
    }

    public void setOrganisationName(String organisationName) {
        OrganisationName = organisationName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public Integer getBalance() {
        return Balance;
    }

    public void setBalance(Integer balance) {
        Balance = balance;
    }

    public String getCardProviderID() {
        return CardProviderID;
    }

    public void setCardProviderID(String cardProviderID) {
        CardProviderID = cardProviderID;
    }

    public Integer getCardID() {
        return CardID;
    }

    public void setCardID(Integer cardID) {
        CardID = cardID;
    }

    public Integer getCardProviderUserDeviceID() {
        return CardProviderUserDeviceID;
    }

    public void setCardProviderUserDeviceID(Integer cardProviderUserDeviceID) {
        CardProviderUserDeviceID = cardProviderUserDeviceID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * code is an Integer, so reading it into an int when the key is missing throws
     * NullPointerException.
     */
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String videoID) {
        VideoID = videoID;
    }

    public Integer getIsMaintainance() {
        return isMaintainance;
    }

    public void setIsMaintainance(Integer isMaintainance) {
        this.isMaintainance = isMaintainance;
    }

    public String getMaintainance_message() {
        return maintainance_message;
    }

    public void setMaintainance_message(String maintainance_message) {
        this.maintainance_message = maintainance_message;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getIsMultiBranch() {
        return IsMultiBranch;
    }

    public void setIsMultiBranch(String isMultiBranch) {
        IsMultiBranch = isMultiBranch;
    }

    public String getLoyaltyPoints() {
        return LoyaltyPoints;
    }

    public void setLoyaltyPoints(String loyaltyPoints) {
        LoyaltyPoints = loyaltyPoints;
    }

    public Integer getLoyaltyAmount() {
        return LoyaltyAmount;
    }

    public void setLoyaltyAmount(Integer loyaltyAmount) {
        LoyaltyAmount = loyaltyAmount;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public Integer getBranchID() {
        return BranchID;
    }

    public void setBranchID(Integer branchID) {
        BranchID = branchID;
    }

    public int getPointLoyaltySystemAmount() {
        return PointLoyaltySystemAmount;
    }

    public void setPointLoyaltySystemAmount(int pointLoyaltySystemAmount) {
        PointLoyaltySystemAmount = pointLoyaltySystemAmount;
    }

    public OrganisationSegmentDataModel getOrganisationSegmentData() {
        return organisationSegmentData;
    }

    public void setOrganisationSegmentData(OrganisationSegmentDataModel organisationSegmentData) {
        this.organisationSegmentData = organisationSegmentData;
    }

    public String getIsMultiTenant() {
        return IsMultiTenant;
    }

    public void setIsMultiTenant(String isMultiTenant) {
        IsMultiTenant = isMultiTenant;
    }

    public Integer getIsChatAllowed() {
        return IsChatAllowed;
    }

    public void setIsChatAllowed(Integer isChatAllowed) {
        IsChatAllowed = isChatAllowed;
    }

    public String getShortCode() {
        return ShortCode;
    }

    public void setShortCode(String shortCode) {
        ShortCode = shortCode;
    }

    /**
     * The annotations here come in the opposite order to the other fields, which has no effect:
     * Gson reads both regardless of order.
     */
    @Expose
    @SerializedName("ShortCode")
    private String ShortCode;

    public ArrayList<UserBranchModel> getUserBranch() {
        return userBranch;
    }

    public void setUserBranch(ArrayList<UserBranchModel> userBranch) {
        this.userBranch = userBranch;
    }

    public String getIsRestrict() {
        return IsRestrict;
    }

    public void setIsRestrict(String isRestrict) {
        IsRestrict = isRestrict;
    }

    public MessageConfigurationType getMessageConfigurationType() {
        return messageConfigurationType;
    }

    public void setMessageConfigurationType(MessageConfigurationType messageConfigurationType) {
        this.messageConfigurationType = messageConfigurationType;
    }

    /**
     * The key MessageConfigurationType is also the simple name of the field's type. The field name
     * is in lower camel case, so there is no clash.
     */
    @SerializedName("MessageConfigurationType")
    @Expose
    private MessageConfigurationType messageConfigurationType;

    public String getIsMessageCreditAvailable() {
        return IsMessageCreditAvailable;
    }

    public void setIsMessageCreditAvailable(String isMessageCreditAvailable) {
        IsMessageCreditAvailable = isMessageCreditAvailable;
    }

    public String getEarningReportSummary() {
        return EarningReportSummary;
    }

    public void setEarningReportSummary(String earningReportSummary) {
        EarningReportSummary = earningReportSummary;
    }

    public String getIOSAppLink() {
        return IOSAppLink;
    }

    public void setIOSAppLink(String iOSAppLink) {
        IOSAppLink = iOSAppLink;
    }

    public String getAndroidAppLink() {
        return AndroidAppLink;
    }

    public void setAndroidAppLink(String androidAppLink) {
        AndroidAppLink = androidAppLink;
    }

    /**
     * IOSAppLink and AndroidAppLink are separate String keys. Each is null without its key.
     */
    @SerializedName("IOSAppLink")
    @Expose
    private String IOSAppLink;

    public String getConfigMessage() {
        return ConfigMessage;
    }

    public void setConfigMessage(String configMessage) {
        ConfigMessage = configMessage;
    }

    public Integer getFreeRemainCredit() {
        return FreeRemainCredit;
    }

    public void setFreeRemainCredit(Integer freeRemainCredit) {
        FreeRemainCredit = freeRemainCredit;
    }

    public Integer getPaidRemainCredit() {
        return PaidRemainCredit;
    }

    public void setPaidRemainCredit(Integer paidRemainCredit) {
        PaidRemainCredit = paidRemainCredit;
    }

    public CountryCreditDetailsModel getCountryCreditDetails() {
        return countryCreditDetails;
    }

    public void setCountryCreditDetails(CountryCreditDetailsModel countryCreditDetails) {
        this.countryCreditDetails = countryCreditDetails;
    }

    /**
     * This returns the constructor's BrandDetailModel unless the response carried BrandDetails or
     * an explicit null.
     */
    public BrandDetailModel getBrandDetails() {
        return BrandDetails;
    }

    public void setBrandDetails(BrandDetailModel brandDetails) {
        BrandDetails = brandDetails;
    }

    public String getRSGDPRRequestURL() {
        return RSGDPRRequestURL;
    }

    public void setRSGDPRRequestURL(String RSGDPRRequestURL) {
        this.RSGDPRRequestURL = RSGDPRRequestURL;
    }

    public ArrayList<UserHaveBdayNextNDaysModel> getUserHaveBdayNextNDays() {
        return userHaveBdayNextNDays;
    }

    public void setUserHaveBdayNextNDays(ArrayList<UserHaveBdayNextNDaysModel> userHaveBdayNextNDays) {
        this.userHaveBdayNextNDays = userHaveBdayNextNDays;
    }

    public HelpWatchVideoLinksModel getHelpWatchVideoLinksModel() {
        return helpWatchVideoLinksModel;
    }

    public void setHelpWatchVideoLinksModel(HelpWatchVideoLinksModel helpWatchVideoLinksModel) {
        this.helpWatchVideoLinksModel = helpWatchVideoLinksModel;
    }

    public String getBuyNowButtonTitle() {
        return BuyNowButtonTitle;
    }

    public void setBuyNowButtonTitle(String buyNowButtonTitle) {
        BuyNowButtonTitle = buyNowButtonTitle;
    }

    public String getBuyNowButtonLink() {
        return BuyNowButtonLink;
    }

    public void setBuyNowButtonLink(String buyNowButtonLink) {
        BuyNowButtonLink = buyNowButtonLink;
    }

    public int getMyAppReleaseRequestID() {
        return MyAppReleaseRequestID;
    }

    public void setMyAppReleaseRequestID(int myAppReleaseRequestID) {
        MyAppReleaseRequestID = myAppReleaseRequestID;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public int getIsActive() {
        return IsActive;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public int getBuyNowButtonInExternalBrowse() {
        return BuyNowButtonInExternalBrowse;
    }

    public void setBuyNowButtonInExternalBrowse(int buyNowButtonInExternalBrowse) {
        BuyNowButtonInExternalBrowse = buyNowButtonInExternalBrowse;
    }

    public ArrayList<DownloadListModel> getDownloadMarketingLink() {
        return downloadMarketingLink;
    }

    public void setDownloadMarketingLink(ArrayList<DownloadListModel> downloadMarketingLink) {
        this.downloadMarketingLink = downloadMarketingLink;
    }

    public String getRSWebURL() {
        return RSWebURL;
    }

    public void setRSWebURL(String RSWebURL) {
        this.RSWebURL = RSWebURL;
    }

    public Integer getTotalMessageCredit() {
        return TotalMessageCredit;
    }

    public void setTotalMessageCredit(Integer totalMessageCredit) {
        TotalMessageCredit = totalMessageCredit;
    }

    public Integer getUsedMessageCredit() {
        return UsedMessageCredit;
    }

    public void setUsedMessageCredit(Integer usedMessageCredit) {
        UsedMessageCredit = usedMessageCredit;
    }

    public Integer getPendingMessageCredit() {
        return PendingMessageCredit;
    }

    public void setPendingMessageCredit(Integer pendingMessageCredit) {
        PendingMessageCredit = pendingMessageCredit;
    }

    /**
     * The initializer sets zero and the constructor sets zero again, so this reads 0 when the key
     * is absent, and the getter can then be unboxed safely. An explicit JSON null still leaves
     * null.
     */
    @SerializedName("TotalMessageCredit")
    @Expose
    private Integer TotalMessageCredit = Integer.valueOf(0);

    /**
     * UsedMessageCredit and PendingMessageCredit start at zero in the same way. Together with
     * TotalMessageCredit they are the only Integer fields here with a numeric default.
     */
    @SerializedName("UsedMessageCredit")
    @Expose
    private Integer UsedMessageCredit = Integer.valueOf(0);
    @SerializedName("PendingMessageCredit")
    @Expose
    private Integer PendingMessageCredit = Integer.valueOf(0);

    public Integer getRemainMessageCredit() {
        return RemainMessageCredit;
    }

    public void setRemainMessageCredit(Integer remainMessageCredit) {
        RemainMessageCredit = remainMessageCredit;
    }

    /**
     * No default: unlike the three counters above, RemainMessageCredit is null when absent, so it
     * needs a null check before unboxing.
     */
    @SerializedName("RemainMessageCredit")
    @Expose
    private Integer RemainMessageCredit;

    public Integer getRemainEmailCredit() {
        return RemainEmailCredit;
    }

    public void setRemainEmailCredit(Integer remainEmailCredit) {
        RemainEmailCredit = remainEmailCredit;
    }

    public Integer getRemainNotificationCredit() {
        return RemainNotificationCredit;
    }

    public void setRemainNotificationCredit(Integer remainNotificationCredit) {
        RemainNotificationCredit = remainNotificationCredit;
    }

    /**
     * RemainEmailCredit and RemainNotificationCredit have no default either, and nothing here
     * derives them from the total and used counts.
     */
    @SerializedName("RemainEmailCredit")
    @Expose
    private Integer RemainEmailCredit;

    @SerializedName("RemainNotificationCredit")
    @Expose
    private Integer RemainNotificationCredit;

    public Integer getRecommendedLoyaltySystem() {
        return RecommendedLoyaltySystem;
    }

    public void setRecommendedLoyaltySystem(Integer recommendedLoyaltySystem) {
        RecommendedLoyaltySystem = recommendedLoyaltySystem;
    }

    public String getBookADemo() {
        return BookADemo;
    }

    public void setBookADemo(String bookADemo) {
        BookADemo = bookADemo;
    }

    public String getPrivacyPolicyText() {
        return PrivacyPolicyText;
    }

    public void setPrivacyPolicyText(String privacyPolicyText) {
        PrivacyPolicyText = privacyPolicyText;
    }

    /**
     * PrivacyPolicyText is stored as sent and is null when absent.
     */
    @SerializedName("PrivacyPolicyText")
    @Expose
    private String PrivacyPolicyText;

    public String getVideoIdPointSystem() {
        return videoIdPointSystem;
    }

    public void setVideoIdPointSystem(String videoIdPointSystem) {
        this.videoIdPointSystem = videoIdPointSystem;
    }

    public String getVideoUrlLoyaltySystem() {
        return videoUrlLoyaltySystem;
    }

    public void setVideoUrlLoyaltySystem(String videoUrlLoyaltySystem) {
        this.videoUrlLoyaltySystem = videoUrlLoyaltySystem;
    }

    /**
     * The keys videoIdPointSystem, videoUrlLoyaltySystem, videoIntroductionTitle,
     * videoUrlIntroduction, videoIdLoyaltySystem and videoIdIntroduction each fill only their own
     * field. None of them falls back to VideoID or VideoUrl.
     */
    @SerializedName("videoIdPointSystem")
    @Expose
    private String videoIdPointSystem;

    @SerializedName("videoUrlLoyaltySystem")
    @Expose
    private String videoUrlLoyaltySystem;

    public String getVideoIntroductionTitle() {
        return videoIntroductionTitle;
    }

    public void setVideoIntroductionTitle(String videoIntroductionTitle) {
        this.videoIntroductionTitle = videoIntroductionTitle;
    }

    @SerializedName("videoIntroductionTitle")
    @Expose
    private String videoIntroductionTitle;

    @SerializedName("videoUrlIntroduction")
    @Expose
    private String videoUrlIntroduction;

    public String getVideoUrlIntroduction() {
        return videoUrlIntroduction;
    }

    public void setVideoUrlIntroduction(String videoUrlIntroduction) {
        this.videoUrlIntroduction = videoUrlIntroduction;
    }

    public MyAppDetailsModel getMyAppDetails() {
        return myAppDetails;
    }

    public void setMyAppDetails(MyAppDetailsModel myAppDetails) {
        this.myAppDetails = myAppDetails;
    }

    /**
     * MyAppDetails and MyAppDetailsPreview are separate objects from separate keys, and neither is
     * copied into the other.
     */
    @SerializedName("MyAppDetails")
    @Expose
    private MyAppDetailsModel myAppDetails;

    @SerializedName("MyAppDetailsPreview")
    @Expose
    private MyAppDetailsPreview myAppDetailsPreview;
    public MyAppDetailsPreview getMyAppDetailsPreview() {
        return myAppDetailsPreview;
    }
    public void setMyAppDetailsPreview(MyAppDetailsPreview myAppDetailsPreview) {
        this.myAppDetailsPreview = myAppDetailsPreview;
    }

    public MyAppStoreConfigDetails getMyAppStoreConfigDetails() {
        return myAppStoreConfigDetails;
    }

    public void setMyAppStoreConfigDetails(MyAppStoreConfigDetails myAppStoreConfigDetails) {
        this.myAppStoreConfigDetails = myAppStoreConfigDetails;
    }

    /**
     * The key MyAppAppStoreDetails fills a field and accessors named myAppStoreConfigDetails.
     */
    @SerializedName("MyAppAppStoreDetails")
    @Expose
    private MyAppStoreConfigDetails myAppStoreConfigDetails;

    public MyAppThemeDetailsModel getMyAppThemeDetails() {
        return MyAppThemeDetails;
    }

    public void setMyAppThemeDetails(MyAppThemeDetailsModel myAppThemeDetails) {
        MyAppThemeDetails = myAppThemeDetails;
    }

    /**
     * The field name starts with a capital letter, and the getter and setter refer to it by that
     * exact name.
     */
    @SerializedName("MyAppThemeDetails")
    @Expose
    private MyAppThemeDetailsModel MyAppThemeDetails;

    public ArrayList<AgeCategoriesModel> getAgeCategoriesList() {
        return AgeCategoriesList;
    }

    public void setAgeCategoriesList(ArrayList<AgeCategoriesModel> ageCategoriesList) {
        AgeCategoriesList = ageCategoriesList;
    }

    public ArrayList<AppDescriptionExample> getAppDescriptionExampleList() {
        return AppDescriptionExampleList;
    }

    public void setAppDescriptionExampleList(ArrayList<AppDescriptionExample> appDescriptionExampleList) {
        AppDescriptionExampleList = appDescriptionExampleList;
    }

    public ArrayList<BusinessCategories> getBusinessCategoriesList() {
        return businessCategoriesList;
    }

    public void setBusinessCategoriesList(ArrayList<BusinessCategories> businessCategoriesList) {
        this.businessCategoriesList = businessCategoriesList;
    }

    public int getIsFreeTrial() {
        return IsFreeTrial;
    }

    public void setIsFreeTrial(int isFreeTrial) {
        IsFreeTrial = isFreeTrial;
    }

    public int getIsDisplayOrganisationTnC() {
        return IsDisplayOrganisationTnC;
    }

    public void setIsDisplayOrganisationTnC(int isDisplayOrganisationTnC) {
        IsDisplayOrganisationTnC = isDisplayOrganisationTnC;
    }

    public String getOrganisationTnC() {
        return OrganisationTnC;
    }

    public void setOrganisationTnC(String organisationTnC) {
        OrganisationTnC = organisationTnC;
    }

    public String getVideoIdLoyaltySystem() {
        return videoIdLoyaltySystem;
    }

    public void setVideoIdLoyaltySystem(String videoIdLoyaltySystem) {
        this.videoIdLoyaltySystem = videoIdLoyaltySystem;
    }

    public String getVideoIdIntroduction() {
        return videoIdIntroduction;
    }

    public void setVideoIdIntroduction(String videoIdIntroduction) {
        this.videoIdIntroduction = videoIdIntroduction;
    }

    /**
     * Package access, like VideoID and VideoUrl. The key videoIdLoyaltySystem is separate from
     * videoUrlLoyaltySystem.
     */
    @SerializedName("videoIdLoyaltySystem")
    @Expose
    String videoIdLoyaltySystem;
    @SerializedName("videoIdIntroduction")
    @Expose
    String videoIdIntroduction;


    public String getAccessKey() {
        return AccessKey;
    }

    public void setAccessKey(String accessKey) {
        AccessKey = accessKey;
    }

    /**
     * AccessKey is a String and is separate from access_token; the two values are not linked.
     */
    @SerializedName("AccessKey")
    @Expose
    private String AccessKey;

    public CreateNewCustomerOptionsModel getCreateNewCustomerOptions() {
        return CreateNewCustomerOptions;
    }

    public void setCreateNewCustomerOptions(CreateNewCustomerOptionsModel createNewCustomerOptions) {
        CreateNewCustomerOptions = createNewCustomerOptions;
    }



    public ArrayList<CustomerDetail> getContactNumbers() {
        return ContactNumbers;
    }

    public void setContactNumbers(ArrayList<CustomerDetail> contactNumbers) {
        ContactNumbers = contactNumbers;
    }

    public CardModel getCardDetail() {
        return cardDetail;
    }

    public void setCardDetail(CardModel cardDetail) {
        this.cardDetail = cardDetail;
    }

    public ArrayList<OrganisationConfigModel> getOrganisationConfig() {
        return organisationConfig;
    }

    public void setOrganisationConfig(ArrayList<OrganisationConfigModel> organisationConfig) {
        this.organisationConfig = organisationConfig;
    }



    /**
     * The key CustomerCardDetails fills a field named cardDetail of type CardModel, which is
     * distinct from cardDetails.
     */
    @SerializedName("CustomerCardDetails")
    @Expose
    private CardModel cardDetail;

    public ArrayList<CustomerListModel> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(ArrayList<CustomerListModel> customerList) {
        this.customerList = customerList;
    }

    public ArrayList<CashCouponCustomerModel> getCashCouponDetail() {
        return cashCouponDetail;
    }

    public void setCashCouponDetail(ArrayList<CashCouponCustomerModel> cashCouponDetail) {
        this.cashCouponDetail = cashCouponDetail;
    }

    public String getLogoImage() {
        return LogoImage;
    }

    public void setLogoImage(String logoImage) {
        LogoImage = logoImage;
    }


    public ArrayList<MessageTypeModel> getMessageTypes() {
        return messageTypes;
    }

    public void setMessageTypes(ArrayList<MessageTypeModel> messageTypes) {
        this.messageTypes = messageTypes;
    }

    public ArrayList<MessageTagsModel> getMessageTag() {
        return messageTag;
    }

    public void setMessageTag(ArrayList<MessageTagsModel> messageTag) {
        this.messageTag = messageTag;
    }

    public ArrayList<MessageListModel> getMessageListModel() {
        return MessageListModel;
    }

    public void setMessageListModel(ArrayList<MessageListModel> messageListModel) {
        MessageListModel = messageListModel;
    }

    public ArrayList<ScheduleAlertModel> getScheduleData() {
        return scheduleData;
    }

    public void setScheduleData(ArrayList<ScheduleAlertModel> scheduleData) {
        this.scheduleData = scheduleData;
    }

    public ArrayList<SavedScheduleAlertConfigDetailModel> getScheduleAlertConfigDetailModelList() {
        return scheduleAlertConfigDetailModelList;
    }

    public void setScheduleAlertConfigDetailModelList(ArrayList<SavedScheduleAlertConfigDetailModel> scheduleAlertConfigDetailModelList) {
        this.scheduleAlertConfigDetailModelList = scheduleAlertConfigDetailModelList;
    }

    @SerializedName("SavedScheduleAlertConfigDetails")
    @Expose
    private ArrayList<SavedScheduleAlertConfigDetailModel> scheduleAlertConfigDetailModelList;

    public SavedScheduleAlertDetailsModel getSavedScheduleAlertDetailsModel() {
        return savedScheduleAlertDetailsModel;
    }

    public void setSavedScheduleAlertDetailsModel(SavedScheduleAlertDetailsModel savedScheduleAlertDetailsModel) {
        this.savedScheduleAlertDetailsModel = savedScheduleAlertDetailsModel;
    }

    public ArrayList<ShopifyUserListModel> getShopifyUserList() {
        return shopifyUserList;
    }

    public void setShopifyUserList(ArrayList<ShopifyUserListModel> shopifyUserList) {
        this.shopifyUserList = shopifyUserList;
    }

    public ArrayList<BranchListModel> getBranchList() {
        return branchList;
    }

    public void setBranchList(ArrayList<BranchListModel> branchList) {
        this.branchList = branchList;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * The lower-case key link fills a String with no default.
     */
    @SerializedName("link")
    @Expose
    private String link;

    public String getStripewebsuccess() {
        return stripewebsuccess;
    }

    public void setStripewebsuccess(String stripewebsuccess) {
        this.stripewebsuccess = stripewebsuccess;
    }

    public String getStripewebok() {
        return stripewebok;
    }

    public void setStripewebok(String stripewebok) {
        this.stripewebok = stripewebok;
    }

    public int getIs_link_for_external_browser() {
        return is_link_for_external_browser;
    }

    public void setIs_link_for_external_browser(int is_link_for_external_browser) {
        this.is_link_for_external_browser = is_link_for_external_browser;
    }

    /**
     * Gson calls this constructor before reading the JSON. Field initializers have already run,
     * these assignments run next, and keys present in the body then overwrite them. For example, a
     * body holding only TotalMessageCredit 5 yields Total 5, Used 0, Pending 0,
     * RemainMessageCredit null and an empty ShopifyUserList.
     */
    public Common() {
        this.TotalMessageCredit = Integer.valueOf(0);
        this.UsedMessageCredit = Integer.valueOf(0);
        this.PendingMessageCredit = Integer.valueOf(0);
        // new ArrayList() without type arguments is assigned to a typed list field. Java accepts
        // this with an unchecked warning, and the list starts empty.
        this.downloadMarketingLink = new ArrayList();
        // A fresh BrandDetailModel is created for every instance, so two parsed responses never
        // share one brand details object.
        this.BrandDetails = new BrandDetailModel();
        this.userHaveBdayNextNDays = null;
        this.userBranch = null;
        this.shopifyUserList = new ArrayList();
        this.branchList = new ArrayList();
        this.scheduleAlertConfigDetailModelList = new ArrayList();
        this.scheduleData = new ArrayList();
        this.MessageListModel = new ArrayList();
        this.messageTag = new ArrayList();
        this.messageTypes = new ArrayList();
        this.ContactNumbers = new ArrayList();
        this.cashCouponDetail = new ArrayList();
        this.organisationConfig = new ArrayList();
        this.AgeCategoriesList = new ArrayList();
        this.AppDescriptionExampleList = new ArrayList();
        this.businessCategoriesList = new ArrayList();
        this.ReferralOffers = new ArrayList();
        this.referralOfferTypeMaster = new ArrayList();
        this.cashCouponCustomers = new ArrayList();
        this.currencyList = new ArrayList();
        // These fields are already null at this point, because they either have no initializer or
        // one that sets null. These assignments only make that starting state visible in one
        // place.
        this.organisationContacts = null;
        this.organisationContactTypes = null;
        this.signUpOfferModel = null;
        this.branches = null;
        // The only String the constructor gives a non-null starting value.
        this.OrganisationCode = "";
        this.getAllBusinessTypes = null;
        this.offers = null;
        this.customerList = null;
        this.customerSegmentList = null;
        this.redeemOffersList = null;
        this.rewardOffersList = null;
        this.saveSegmentationModelList = null;
        this.savedSegmentCustomerList = null;
        this.rewardOffer = null;
        this.redeemOffer = null;
        this.automaticEventsSavedList = null;
        this.automaticEvents = null;
        this.savedAutomaticEventConfigDetails = null;
        this.branchTiming = null;
        this.AppVersions = null;
    }

    /**
     * The blank line between the annotations and the declaration does not matter: both annotations
     * still apply to branches.
     */
    @SerializedName("Branches")
    @Expose

    private ArrayList<BranchModel> branches;

    public void setBranches(ArrayList<BranchModel> branches) {
        this.branches = branches;
    }

    public ArrayList<BranchModel> getBranches() {
        return branches;
    }

    /**
     * OrganisationContacts and OrganisationContactTypes are separate lists. The constructor sets
     * both to null, and nothing here links contacts to their types.
     */
    @SerializedName("OrganisationContacts")
    @Expose
    private ArrayList<OrganisationContactModel> organisationContacts;

    @SerializedName("OrganisationContactTypes")
    @Expose
    private ArrayList<OrganisationContactTypeModel> organisationContactTypes;


    public ArrayList<OrganisationContactModel> getOrganisationContacts() {
        return organisationContacts;
    }

    public void setOrganisationContacts(ArrayList<OrganisationContactModel> organisationContacts) {
        this.organisationContacts = organisationContacts;
    }

    public ArrayList<OrganisationContactTypeModel> getOrganisationContactTypes() {
        return organisationContactTypes;
    }

    public void setOrganisationContactTypes(ArrayList<OrganisationContactTypeModel> organisationContactTypes) {
        this.organisationContactTypes = organisationContactTypes;
    }

    public ArrayList<CurrencyModel> getCurrencyList() {
        return currencyList;
    }

    public void setCurrencyList(ArrayList<CurrencyModel> currencyList) {
        this.currencyList = currencyList;
    }

    public ArrayList<CashCouponCustomerModel> getCashCouponCustomers() {
        return cashCouponCustomers;
    }

    public void setCashCouponCustomers(ArrayList<CashCouponCustomerModel> cashCouponCustomers) {
        this.cashCouponCustomers = cashCouponCustomers;
    }

    public ArrayList<ReferralOfferTypeModel> getReferralOfferTypeMaster() {
        return referralOfferTypeMaster;
    }

    public void setReferralOfferTypeMaster(ArrayList<ReferralOfferTypeModel> referralOfferTypeMaster) {
        this.referralOfferTypeMaster = referralOfferTypeMaster;
    }


    public PointsToCouponModel getPointsToCoupon() {
        return pointsToCoupon;
    }

    public void setPointsToCoupon(PointsToCouponModel pointsToCoupon) {
        this.pointsToCoupon = pointsToCoupon;
    }


    public ArrayList<ReferralOffersModel> getReferralOffers() {
        return ReferralOffers;
    }

    public void setReferralOffers(ArrayList<ReferralOffersModel> referralOffers) {
        ReferralOffers = referralOffers;
    }

    public Integer getOfferCardID() {
        return offerCardID;
    }

    public void setOfferCardID(Integer offerCardID) {
        this.offerCardID = offerCardID;
    }

    public String getOfferCardName() {
        return offerCardName;
    }

    public void setOfferCardName(String offerCardName) {
        this.offerCardName = offerCardName;
    }

    public ArrayList<SignUpOfferModel> getSignUpOfferModel() {
        return signUpOfferModel;
    }

    public void setSignUpOfferModel(ArrayList<SignUpOfferModel> signUpOfferModel) {
        this.signUpOfferModel = signUpOfferModel;
    }

    public long getSignupOfferPoint() {
        return SignupOfferPoint;
    }

    public void setSignupOfferPoint(long signupOfferPoint) {
        SignupOfferPoint = signupOfferPoint;
    }

    public Integer getSignupOfferID() {
        return SignupOfferID;
    }

    public void setSignupOfferID(Integer signupOfferID) {
        SignupOfferID = signupOfferID;
    }

    public Integer getSignupOfferStamps() {
        return SignupOfferStamps;
    }

    public void setSignupOfferStamps(Integer signupOfferStamps) {
        SignupOfferStamps = signupOfferStamps;
    }

    public Integer getSignupOfferCardID() {
        return SignupOfferCardID;
    }

    public void setSignupOfferCardID(Integer signupOfferCardID) {
        SignupOfferCardID = signupOfferCardID;
    }

    public String getSubscriptionHiddenForTargetAppVersionAndroid() {
        return SubscriptionHiddenForTargetAppVersionAndroid;
    }

    public void setSubscriptionHiddenForTargetAppVersionAndroid(String subscriptionHiddenForTargetAppVersionAndroid) {
        SubscriptionHiddenForTargetAppVersionAndroid = subscriptionHiddenForTargetAppVersionAndroid;
    }

    public Integer getIsSubscriptionHiddenAndroid() {
        return isSubscriptionHiddenAndroid;
    }

    public void setIsSubscriptionHiddenAndroid(Integer isSubscriptionHiddenAndroid) {
        this.isSubscriptionHiddenAndroid = isSubscriptionHiddenAndroid;
    }

    public String getOrganisationCountryID() {
        return OrganisationCountryID;
    }

    public void setOrganisationCountryID(String organisationCountryID) {
        OrganisationCountryID = organisationCountryID;
    }

    /**
     * Because the field name begins with get, its bean-style getter becomes
     * getGetAllBusinessTypes. Gson fills the List with an ArrayList, and the constructor sets it
     * to null when the key is absent.
     */
    @SerializedName("getAllBusinessTypes")
    @Expose
    private List<GetAllBusinessTypesModel> getAllBusinessTypes;

    public List<GetAllBusinessTypesModel> getGetAllBusinessTypes() {
        return getAllBusinessTypes;
    }

    public void setGetAllBusinessTypes(List<GetAllBusinessTypesModel> getAllBusinessTypes) {
        this.getAllBusinessTypes = getAllBusinessTypes;
    }


    /**
     * OrganisationSegmentID is a String, while OrganisationSegmentData is a model object, and the
     * two come from separate keys.
     */
    public String getOrganisationSegmentID() {
        return OrganisationSegmentID;
    }

    public void setOrganisationSegmentID(String organisationSegmentID) {
        OrganisationSegmentID = organisationSegmentID;
    }

}
