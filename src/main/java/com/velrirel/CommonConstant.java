/*
 * Collects the app's shared literals in one place: date and time pattern strings, integer request
 * codes, string keys for passing values between screens, key and section names, and external app
 * package names. Every member is a public static constant except isEditClicked, a mutable flag
 * that is the only shared state. Nothing here is computed. Callers that send and receive a value
 * depend on the same exact string or number, so changing a value changes both sides at once.
 */
package com.velrirel;

/**
 * The class holds only static members. Its ints and Strings are declared static final with literal
 * values, which makes them compile-time constants. javac copies them into each class that reads
 * them, so a changed value takes effect in those callers only once they are recompiled as well.
 */
public class CommonConstant {

    /**
     * The pattern letters follow Java's date formatter conventions, where MM is month and mm is
     * minutes. Here day, month and year are joined by hyphens as two, two and four digits.
     */
    public static final String ddMMyyyy = "dd-MM-yyyy";
    /**
     * Same fields as ddMMyyyy but with the year first, so strings in this form sort in date order
     * when compared as plain text.
     */
    public static final String yyyyMMdd = "yyyy-MM-dd";
    /**
     * hh is the 12-hour clock and a appends the AM/PM marker, so a time of 14:30 appears as "02:30
     * PM" in an English locale, after the slash-separated day, month and year.
     */
    public static final String ddMMyyyyhhmma = "dd/MM/yyyy hh:mm a";
    /**
     * HH is the 24-hour clock with seconds, so the same 14:30 reads "14:30:00". Unlike
     * ddMMyyyyhhmma, this form has no marker and sorts as text in time order.
     */
    public static final String yyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss";
    /**
     * Request codes are plain ints compared by value and are listed out of numeric order. Every
     * number from 201 to 249 is already taken, and ANDROID_SIMPLE_PERMISSION_REQUEST is the only
     * code outside that span, so a new code needs a value outside 201 to 249 and 15.
     */
    public static final int REQUEST_FOR_SEGMENTATION_REWARD = 201;
    public static final int REQUEST_FOR_CUSTOMER_LIST = 205;
    public static final int REQUEST_FOR_REWARD = 206;
    public static final int REQUEST_FOR_ADD_AUTOMATIC_EVENT = 202;
    public static final int REQUEST_FOR_REDEEM = 207;
    public static final int REQUEST_FOR_ADD_CUSTOMER_SEGMENT = 248;
    public static final int REQUEST_FOR_SAVE_AUTOMATIC_EVENT = 203;
    public static final int REQUEST_FOR_UPDATE_AUTOMATIC_EVENT = 204;
    public static final int REQUEST_FOR_ADD_CUSTOMER = 209;
    public static final int REQUEST_FOR_STAMP_OFFER = 214;
    public static final int REQUEST_FOR_UDATE_PROMOTIONAL_OFFER = 213;
    public static final int REQUEST_FOR_EDIT_CUSTOMER = 208;
    public static final int REQUEST_FOR_REWARD_OFFER = 210;
    public static final int REQUEST_FOR_UPDATE_REWARD_OFFER = 211;
    public static final int REQUEST_FOR_ADD_PROMOTIONAL_OFFER = 212;
    public static final int REQUEST_FOR_ADD_BRANCH = 215;
    public static final int REQUEST_FOR_UPDATE_BRANCH_INFO = 216;
    public static final int REQUEST_FOR_UPDATE_BRANCH_USER = 217;
    public static final int REQUEST_ADD_USER = 218;
    public static final int REQUEST_UPDATE_USER = 219;
    public static final int REQUEST_ADD_BRANCH = 220;
    public static final int REQUEST_FOR_ADD_USER = 221;
    public static final int REQUEST_FOR_UPDATE_USER = 222;
    public static final int REQUEST_FOR_CHANGE_PASSWORD = 223;
    public static final int REQUEST_FOR_LOCATION = 224;
    public static final int REQUEST_FOR_MAP_LOCATION = 225;
    public static final int REQUEST_FOR_SELECT_CUSTOMER = 226;
    public static final int REQUEST_FOR_CUSTOMER_CASH_COUPON = 227;
    public static final int REQUEST_FOR_ADD_CASH_COUPON = 228;
    public static final int REQUEST_FOR_ADD_CONTACT = 229;
    public static final int REQUEST_FOR_UPDATE_CONTACT = 230;
    public static final int THEME_BG_REQUEST = 231;
    public static final int REQUEST_APP_DESCRIPTION = 232;
    public static final int REQUEST_FOR_COMMUNICATION_PREFERENCES = 233;
    public static final int REQUEST_CANCEL_COUPON = 234;
    public static final int REQUEST_CASH_COUPON_DETAIL = 235;
    public static final int REQUEST_FOR_SAVE_SCHEDULE_EVENT = 237;
    public static final int REQUEST_FOR_FILL_SCHEDULE_EVENT = 238;
    public static final int REQUEST_FOR_UPDATE_SCHEDULE_EVENT = 239;
    public static final int REQUEST_FOR_CONFIG_UPCOMING_BIRTHDAY = 240;
    public static final int REQUEST_GENERATE_ACCESS_KEY = 241;
    public static final int REQUEST_REPORT_FILTER = 243;
    public static final int ANDROID_PERMISSION_REQUEST_SETTING = 242;
    public static final int ANDROID_11_PERMISSION_REQUEST = 236;
    public static final int ANDROID_SIMPLE_PERMISSION_REQUEST = 15;
    public static final int ANDROID_DEVICE_PERMISSION_REQUEST = 244;
    public static final int REQUEST_FOR_SHOW_DETAIL = 245;
    public static final int REQUEST_FOR_EDIT_DETAIL = 246;
    public static final int REQUEST_FOR_SHOW_CUSTOMER_SEGMENT = 247;
    public static final int REQUEST_NOTIFICATION = 249;
    public static final int REQUEST_UPGRAD = 249;
    /**
     * Extra keys are matched on their exact characters, case included. A key must therefore be
     * spelled identically where a value is put and where it is read back.
     */
    public static final String EXTRA_FROM_MESSAGE = "frommessage";
    public static final String EXTRA_FROM_HOME = "from_home";
    public static final String EXTRA_DATE = "extra_date";
    public static final String EXTRA_EVENT_NAME = "extra_event_name";
    public static final String EXTRA_EVENT_ID = "extra_event_id";
    public static final String EXTRA_GOOGLE_ADDRESS = "extra_google_address";
    public static final String EXTRA_TIME = "extra_time";
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";
    public static final String EXTRA_CUSTOMER_CARD_ID = "extra_customer_card_id";
    public static final String EXTRA_BIRTH_MONTH = "extra_birth_month";
    public static final String EXTRA_ANNIVERSARY_MONTH = "extra_anniversary_month";
    public static final String EXTRA_IS_FROM_CASH_COUPON = "extra_is_from_cash_coupon";

    public static final int AMOUNT_LIMIT = 12;
    public static final int POINT_LIMIT = 10;

    public static final String EXTRA_MESSAGE_CONFIG = "extra_message_config";
    public static final String EXTRA_SCHEDULE_DETAIL = "extra_schedule_detail";
    public static final String EXTRA_SCHEDULE_MODEL = "extra_schedule_model";
    public static final String EXTRA_SCHEDULE_CONFIG_DETAIL = "extra_schedule_config_detail";
    public static final String EXTRA_SCHEDULE_ALERT_DETAIL = "extra_schedule_alert_detail";
    public static final String EXTRA_SCHEDULE_TITLE = "extra_schedule_title";
    public static final String EXTRA_SCHEDULE_DESCRIPTION = "extra_schedule_description";
    public static final String EXTRA_SCHEDULE_DATE = "extra_schedule_date";
    /**
     * This group uses a capitalised "Extra_" prefix. Because keys are case-sensitive,
     * "Extra_segment_id" and a lowercase "extra_segment_id" would name two different entries.
     */
    public static final String EXTRA_SEGMENT_DETAIL = "Extra_segment_detail";
    public static final String EXTRA_SEGMENT_DATE = "Extra_segment_date";
    public static final String EXTRA_SEGMENT_TYPE = "Extra_segment_type";
    public static final String EXTRA_ORGANISATION_SEGMENT_ID = "Extra_organisationSegment_id";
    /**
     * Its value differs from EXTRA_ORGANISATION_SEGMENT_ID in both case and spelling, so the two
     * constants address separate values and cannot be swapped for each other.
     */
    public static final String EXTRA_ORGANISATION_SEGMENT_ID_CASH_COUPON = "extra_organisation_segment_id";
    public static final String EXTRA_SEGMENT_ID = "Extra_segment_id";
    /**
     * Holds the same text as EXTRA_DAYS, so a value put under either name is read back under the
     * other.
     */
    public static final String EXTRA_DAY = "extra_days";
    public static final String FIRST_TIME_SEGMENT_NAME = "first_time_segment_name";
    public static final String EXTRA_SEGMENT_NAME = "Extra_save_segment_name";
    public static final String EXTRA_NEW_CUSTOMER = "Extra_new_customer";
    public static final String EXTRA_NEW_CUSTOMER_LIST = "Extra_new_customer_list";
    public static final String EXTRA_NEW_CUSTOMERID = "Extra_new_customer_id";
    public static final String EXTRA_TOTAL_CUSTOMER = "Extra_total_customer";
    /**
     * Same string as EXTRA_TOTAL_CUSTOMER, so both names refer to one key.
     */
    public static final String EXTRA_TOTAL_CUSTOMERr = "Extra_total_customer";
    public static final String EXTRA_TOTAL_ENABLE_CUSTOMER = "total_enable_customer";
    public static final String EXTRA_EVENT_CONFIG_DETAIL = "extra_event_config_detail";
    public static final String EXTRA_IS_BUSINESS_INFO = "extra_is_business_info";
    public static final String EXTRA_BUSINESS_INFO_TITLE = "extra_business_info_title";
    public static final String EXTRA_BUSINESS_UPDATE_INFO_TITLE = "extra_business_update_info_title";
    public static final String EXTRA_NOTIFICATION = "extra_notification";
    public static final String EXTRA_SEGMENT = "extra_segment";
    public static final String EXTRA_SELECTED_CUSTOEMR = "extra_selected_customer";
    public static final String EXTRA_CARD_ID = "extra_card_id";
    public static final String EXTRA_AMOUNT = "extra_amount";
    public static final String EXTRA_DAYS = "extra_days";
    public static final String EXTRA_BRANCH_LIST = "extra_branch_list";
    public static final String EXTRA_BRANCH_ID = "extra_branch_id";
    public static final String EXTRA_POINT_STAMP = "extra_Points_Stamps";
    public static final String EXTRA_SMS = "extra_sms";
    public static final String EXTRA_REWARD_STAMP_POINT = "extra_reward_stamp_point";
    public static final String EXTRA_EMAIL = "extra_email";
    public static final String EXTRA_EMAIL_SUBJECT = "extra_email_subject";
    public static final String EXTRA_TOTAL_MOBILE_NOTIFICATION = "total_mobile_notification";
    public static final String EXTRA_TOTAL_EMAIL_NOTIFICATION = "total_email_notification";
    public static final String EXTRA_TOTAL_SMS_NOTIFICATION = "total_sms_notification";
    public static final String EXTRA_IS_MESSAGE_CREDIT_AVAILABLE = "Extra_is_message_credit_available";
    public static final String EXTRA_UPGRADE = "extra_upgrade";
    public static final String EXTRA_ATTACHMENT_LIST = "extra_attachment_list";
    public static final String EXTRA_ATTACHMENT = "extra_attachment";
    public static final String EXTRA_EVENT_DETAIL = "extra_event_detail";
    public static final String EXTRA_AUTO_EVENT_DETAIL = "extra_auto_matic_event_detail";
    public static final String EXTRA_IS_COME_FROM_NOTIFICATION = "extra_is_come_from_notification";
    public static final String EXTRA_IS_COME_FROM_CASH_COUPON = "extra_is_come_from_cash_coupon";
    public static final String EXTRA_NOTIFICATION_DATA = "extra_notification_data";
    public static final String EXTRA_PROFESSION = "extra_profession";
    public static final String EXTRA_GENDER = "extra_gender";
    public static final String EXTRA_BUSINESS_CONTACT_ARRAY = "extra_organisation_contact_array";
    public static final String EXTRA_BUSINESS_CONTACT_TYPE_ARRAY = "extra_organisation_contact_type_array";
    public static final String EXTRA_IS_FROM_SEARCH = "extra_is_from_search";
    /**
     * Not the same key as EXTRA_IS_MESSAGE_CREDIT_AVAILABLE: this text has no prefix and different
     * capitalisation, so each name finds only the values stored under itself.
     */
    public static final String EXTRA_ISMESSAGE_CREDIT_AVAILABLE = "IsMessageCreditAvailable";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_OFFER_ID = "extra_offer_id";
    public static final String EXTRA_EMAIL_DATA = "extra_email_data";
    public static final String EXTRA_SMS_DATA = "extra_sms_data";
    public static final String EXTRA_ORGANISATION_ADDRESS = "extra_organisation_address";
    public static final String EXTRA_ISCUSTOMERUPDATE = "extra_customer_isupdate";
    public static final String EXTRA_SCHEDULE_ID = "extra_schedule_id";
    public static final String EXTRA_OFFERID = "extra_offerid";
    /**
     * Camel-case value without the "extra_" prefix that most keys in this block carry.
     */
    public static final String EXTRA_DOWNLOAD_DATA = "downloadData";
    public static final String SEGMENT_NAME = "segment_name";

    public static final String SEGMENT_JSON = "segment_json";

    /**
     * Unlike every other member, this one is not final, so it is a single process-wide value that
     * any code can overwrite. It starts as true and keeps whatever was written last, with no
     * synchronisation around reads or writes.
     */
    public static boolean isEditClicked = true;
    /**
     * Holds "notification_code", which is different text from EXTRA_NOTIFICATION, so the two keys
     * never collide.
     */
    public static final String NOTIFICATION = "notification_code";
    public static final String BOOLEAN_CUSTOMER_LIST = "is_customer_list";

    /**
     * In this group each value repeats its constant's name exactly.
     */
    public static final String stampPoint = "stampPoint";
    public static final String referral = "referral";
    public static final String rsLogo = "rsLogo";

    public static final String segmentData = "segmentData";

    /**
     * These two keys differ only in the case of the first letter, which is enough to make them
     * distinct strings.
     */
    public static final String cashCoupon = "cashCoupon";
    public static final String CashCoupon = "CashCoupon";

    /**
     * Its value "AppLogoImage" is a different key from the AppLogo constant's "AppLogo", so data
     * stored under one is not found under the other.
     */
    public static final String APP_LOGO_JSON = "AppLogoImage";
    public static final String myAppLogo = "myAppLogo";
    public static final String themeBackground = "themeBackground";
    public static final String bgImagePath = "bgImagePath";
    public static final String appDescription = "appDescription";
    /**
     * Unlike its neighbours, whose values repeat their names, this value is entirely lowercase.
     */
    public static final String cashCouponOffer = "cashcouponoffer";

    // App package to receive specific intent.
    public static final String packageWhatsapp = "com.whatsapp";
    public static final String packageTwitter = "com.twitter.android";
    public static final String packageInstagram = "com.instagram.android";
    /**
     * Key strings written in PascalCase, mostly equal to the constant's name. A lookup must
     * reproduce the capitalisation exactly.
     */
    public static final String Type = "type";
    public static final String AppLogo = "AppLogo";
    public static final String IsFreeTrail = "IsFreeTrail";
    public static final String MyAppDescription = "MyAppDescription";
    public static final String Amount = "Amount";
    public static final String PointsStamps = "PointsStamps";
    public static final String OfferName = "OfferName";
    public static final String RemindDate = "RemindDate";
    public static final String ImageType = "ImageType";
    public static final String ImageUrl = "ImageUrl";
    public static final String Gender = "Gender";
    public static final String Profession = "Profession";
    /**
     * The name and value differ here: the text is "RedeemOfferID", while RedeeemOfferID below
     * carries the three-e spelling, so the two address different entries.
     */
    public static final String EventRedeemOfferID = "RedeemOfferID";
    public static final String RedeeemOfferID = "RedeeemOfferID";
    public static final String Days = "Days";
    public static final String Times = "Times";
    public static final String RewardedRedeemed = "RewardedRedeemed";
    public static final String BirthDayByMonth = "BirthDayByMonth";
    public static final String BirthDayMonthName = "BirthDayMonthName";
    public static final String AnniversaryMonth = "AnniversaryMonth";
    public static final String AnniversaryMonthName = "AnniversaryMonthName";
    public static final String IsUpdateAvailable = "IsUpdateAvailable";
    public static final String Organisation_Segment_Id = "OrganisationSegmentId";

    /**
     * Section tokens, mostly lowercase words run together. CASHCOUPONDATA is the exception,
     * holding the mixed-case "cashCouponCustomerModel", so each value has to be matched exactly
     * rather than after lowercasing.
     */
    public static final String SCHEDULE_ALERT = "schedulealert";
    public static final String MESSAGE_CONFIGURATION = "messageconfiguration";
    public static final String BUSINESSINFO = "businessinfo";
    public static final String CHAT = "chat";
    public static final String CASHCOUPONDATA = "cashCouponCustomerModel";
    public static final String myApp = "myapp";
    public static final String ECOMMERCE = "ecommerce";
    public static final String recurringReferralOffer = "recurringreferraloffer";
    public static final String oneOffReferralOffer = "oneoffreferraloffer";
    public static final String automaticevents = "automaticevents";
    public static final String referraloffer = "referraloffer";
    public static final String customersegments = "customersegments";

    /**
     * The last key, written in the same PascalCase style as the block that starts at Type, with a
     * value equal to its name.
     */
    public static final String PhotoVideoData = "PhotoVideoData";

}
