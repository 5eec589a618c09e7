/*
 * Declares the app's HTTP contract with its backend as a Retrofit service interface. Each abstract
 * method maps one POST request to a relative .php path. Retrofit builds the implementation, and
 * each method returns a single-use Call that the caller runs with execute or enqueue; the reply
 * body is converted to the declared response type by the Retrofit instance's converter. Most
 * methods take an access_token header first, then send organisation and user ids as query
 * parameters. Passwords and payment data go as form fields in the body, and images and videos go
 * as multipart parts. Several paths are reached through more than one method, and the server tells
 * those requests apart by an action value or by which parameters are present.
 */
package com.velrirel;

import com.velrirel.Model.UsersModel;
import com.velrirel.response.Common;
import com.velrirel.response.GetAllCardResponse;
import com.velrirel.response.GetAllContactPerson;
import com.velrirel.response.GetAllCountryCode;
import com.velrirel.response.GetAllCustomer;
import com.velrirel.response.GetAllExampleTnc;
import com.velrirel.response.GetOrganisationBranchesResponse;
import com.velrirel.response.GetUserListResponse;
import com.velrirel.response.InvoiceResponse;
import com.velrirel.response.JoinOrganisationResponse;
import com.velrirel.response.NotificationResponse;
import com.velrirel.response.OffersResponse;
import com.velrirel.response.OrganisationDetailResponse;
import com.velrirel.response.ReportsResponse;
import com.velrirel.response.SubscriptionPackageResponse;
import com.velrirel.response.SubscriptionResponse;
import com.velrirel.response.UserInfoResponse;
import com.velrirel.response.UserResopnse;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit reads these annotations when a method is first invoked, or when the proxy is created if
 * eager validation is on. Wire names come from the annotation strings, not from the Java parameter
 * names, so renaming a Java parameter leaves the request unchanged. Editing an annotation string
 * changes what the server receives. Relative paths are resolved against the base URL of the
 * Retrofit instance.
 */
public interface RetroApiInterface {
    /**
     * Registers an organisation together with a brand logo. The business and device details are
     * written into the URL query string in declaration order. Password is declared as a form field
     * and BrandLogo as a multipart part, which Retrofit skips when it is null.
     * registerWithoutMultipart below posts to the same path with the same values minus the logo.
     */
    @Multipart
    @FormUrlEncoded
    @POST("organization_register.php")
    Call<Common> Register(
            @Header("access_token") String access_token,
            @Query("OrganisationName") String OrganisationName,
            @Query("DisplayName") String OrganisationDisplayName,
            @Query("BusinessType") String BusinessType,
            @Query("ContactNumber") String PhoneNumber,
            @Query("Email") String Email,
            @Query("Address") String OrganisationAddress,
            @Query("City") String OrganisationCity,
            @Query("CountryID") String CountryId,
            @Query("Postcode") String OrganisationPostcode,
            @Field("Password") String Password,
            @Query("DeviceToken") String DeviceToken,
            @Query("DeviceType") String DeviceType,
            @Query("DeviceID") String DeviceID,
            @Part MultipartBody.Part BrandLogo
    );

    /**
     * Same registration request as Register but form-encoded, with no logo. The only body content
     * is the Password field, and every other value rides in the query string. A null String query
     * value is dropped from the URL rather than sent empty, so a missing Postcode simply does not
     * appear.
     */
    @FormUrlEncoded
    @POST("organization_register.php")
    Call<Common> registerWithoutMultipart(
            @Header("access_token") String access_token,
            @Query("OrganisationName") String OrganisationName,
            @Query("DisplayName") String OrganisationDisplayName,
            @Query("BusinessType") String BusinessType,
            @Query("ContactNumber") String PhoneNumber,
            @Query("Email") String Email,
            @Query("Address") String OrganisationAddress,
            @Query("City") String OrganisationCity,
            @Query("CountryID") String CountryId,
            @Query("Postcode") String OrganisationPostcode,
            @Field("Password") String Password,
            @Query("DeviceToken") String DeviceToken,
            @Query("DeviceType") String DeviceType,
            @Query("DeviceID") String DeviceID
    );


    /**
     * Has no body annotation, so Retrofit posts an empty body and puts all four values, including
     * the OTP, in the URL. The key is lower-case deviceType here, while most other calls use
     * DeviceType, and the server receives them as distinct names.
     */
    @POST("verify_otp.php")
    Call<Common> verifyOtp(
            @Header("access_token") String access_token,
            @Query("deviceType") String deviceType,
            @Query("OrganisationID") String OrganisationID,
            @Query("Otp") String Otp
    );
    /**
     * Sends Email and the three device identifiers in the query string, and Password as the single
     * form field of the urlencoded body. A null DeviceToken or DeviceID is left out of the URL.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<Common> login(
            @Header("access_token") String access_token,
            @Query("Email") String Email,
            @Field("Password") String Password,
            @Query("DeviceType") String DeviceType,
            @Query("DeviceToken") String DeviceToken,
            @Query("DeviceID") String DeviceID
    );
    /**
     * Reports the running VersionNumber and DeviceType together with the organisation and user
     * ids. Every value is a query parameter, the body is empty, and the reply is converted to
     * Common.
     */
    @POST("get_app_version.php")
    Call<Common> getAppVersion(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("VersionNumber") String VersionNumber,
            @Query("DeviceType") String DeviceType
    );

    /**
     * Asks check_email_registration.php about one Email, sending device details, the app version
     * and a PartnerCode along with it. No organisation id is sent, and any null String argument is
     * omitted from the URL rather than sent as text.
     */
    @POST("check_email_registration.php")
    Call<Common> chackEmailRegistration(
            @Header("access_token") String access_token,
            @Query("Email") String Email,
            @Query("DeviceType") String DeviceType,
            @Query("DeviceToken") String DeviceToken,
            @Query("DeviceID") String DeviceID,
            @Query("VersionNumber") String VersionNumber,
            @Query("PartnerCode") String PartnerCode
    );

    /**
     * Posts to forget_password.php with only the organisation id and email. It is distinct from
     * forgotPassword below, which hits forget_passcode.php and also carries a Password form field.
     */
    @POST("forget_password.php")
    Call<Common> forgetPassword(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("Email") String Email
    );


    /**
     * The type argument is a primitive int, so it can never be omitted: passing 2 always yields
     * type=2 in the URL. The String parameters, by contrast, disappear when null.
     */
    @POST("get_message_credits.php")
    Call<Common> getMessageCredits(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("type") int type
    );

    /**
     * Four-argument overload of creditPurchase. Java picks it over the eight-argument overload
     * further down purely by argument count. Both post to credit_purchase.php, and the action
     * value is what lets the server distinguish the requests.
     */
    @POST("credit_purchase.php")
    Call<Common> creditPurchase(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action
    );



    /**
     * Queries email_verification_status.php with a single Email and no organisation or user id, so
     * the lookup rests on the email alone.
     */
    @POST("email_verification_status.php")
    Call<Common> getEmailStatus(
            @Header("access_token") String access_token,
            @Query("Email") String Email
    );
    /**
     * Posts to resend_email.php with Email before OrganisationID. resendEmail further down hits
     * the same path with the same two keys in the opposite order. Because parameters are read by
     * key, the two calls carry the same information.
     */
    @POST("resend_email.php")
    Call<Common> resendEmailCheck(
            @Header("access_token") String access_token,
            @Query("Email") String Email,
            @Query("OrganisationID") String OrganisationID
    );
    /**
     * Form-encoded: the new Password is the only field in the body. Organisation, user and email
     * identify the account through the query string. A null Password leaves the body with no
     * fields at all.
     */
    @FormUrlEncoded
    @POST("forget_passcode.php")
    Call<Common> forgotPassword(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Email") String Email,
            @Field("Password") String Password
    );


    /**
     * Calls splash.php with the stored organisation and user ids, the device id and the app
     * version, and converts the reply to Common.
     */
    @POST("splash.php")
    Call<Common> getRegisterStatus(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("DeviceID") String DeviceID,
            @Query("VersionNumber") String VersionNumber
    );

    /**
     * Unlike most calls, converts the reply directly into UsersModel rather than a response
     * wrapper. UserID and LoggedInUserID are sent as separate query keys, together with BranchID
     * and Email.
     */
    @POST("get_myprofile.php")
    Call<UsersModel> getMyprofile(
            @Header("access_token") String access_token,
            @Query("UserID") String UserID,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email
    );



    /**
     * Sends the device token, type and id with the organisation and user ids. IsLogoutAllDevices
     * is a String, so the caller chooses its literal form, and a null value leaves the key out.
     */
    @POST("logout.php")
    Call<Common> logout(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("DeviceToken") String DeviceToken,
            @Query("DeviceType") String DeviceType,
            @Query("DeviceID") String DeviceID,
            @Query("IsLogoutAllDevices") String IsLogoutAllDevices
    );



    /**
     * Sends a RegistrationStatusCode for the organisation. The code is a String and is passed
     * through as given; no check on its value happens here.
     */
    @POST("update_registration_status.php")
    Call<Common> updateRegistrationStatus(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("RegistrationStatusCode") String RegistrationStatusCode
    );
    /**
     * Converts the reply to GetAllCountryCode. Several calls below take a CountryID query value.
     */
    @POST("get_all_countries.php")
    Call<GetAllCountryCode> getAllCountries(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID
    );
    /**
     * The only method with no parameters at all. It sends neither an access_token header nor any
     * query value, and posts an empty body.
     */
    @POST("get_all_business_type.php")
    Call<Common> getAllBusinessType(

    );

    /**
     * Form-encoded, with Password as the sole body field and OrganisationID in the query.
     */
    @FormUrlEncoded
    @POST("create_password.php")
    Call<Common> createPassword(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Field("Password") String Password
    );



    /**
     * Returns OrganisationDetailResponse for the organisation, with LoggedInUserID sent alongside
     * the organisation id.
     */
    @POST("user_get_organisation_details.php")
    Call<OrganisationDetailResponse> userGetOrganisationDetails(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Posts the editable organisation details as query parameters, sending both BusinessType and
     * BusinessTypeID. It omits DisplayName, which the variant below includes.
     */
    @POST("user_update_organisation_details.php")
    Call<Common> userUpdateOrganisationDetails(
            @Header("access_token") String access_token,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OrganisationID") String OrganisationID,
            @Query("OrganisationName") String OrganisationName,
            @Query("BusinessType") String BusinessType,
            @Query("ContactNumber") String PhoneNumber,
            @Query("CountryID") String CountryId,
            @Query("Address") String OrganisationAddress,
            @Query("City") String OrganisationCity,
            @Query("Postcode") String OrganisationPostcode,
            @Query("BusinessTypeID") String BusinessTypeID
    );


    /**
     * Same path as userUpdateOrganisationDetails plus a DisplayName query value. Neither method is
     * multipart, and because both take only String parameters, Java separates them by name rather
     * than by signature.
     */
    @POST("user_update_organisation_details.php")
    Call<Common> userUpdateOrganisationDetailsWithoutMultipart(
            @Header("access_token") String access_token,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OrganisationID") String OrganisationID,
            @Query("OrganisationName") String OrganisationName,
            @Query("DisplayName") String OrganisationDisplayName,
            @Query("BusinessType") String BusinessType,
            @Query("ContactNumber") String PhoneNumber,
            @Query("CountryID") String CountryId,
            @Query("Address") String OrganisationAddress,
            @Query("City") String OrganisationCity,
            @Query("Postcode") String OrganisationPostcode,
            @Query("BusinessTypeID") String BusinessTypeID
    );
    /**
     * Changes one user's access to one branch. UserID names the affected user, while
     * LoggedInUserID names the acting one. IsAllowed is a String whose literal form the caller
     * chooses.
     */
    @POST("allow_remove_user_access.php")
    Call<Common> userAllowRemoveUserAccess(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("UserID") String UserID,
            @Query("BranchID") String BranchID,
            @Query("IsAllowed") String IsAllowed
    );


    /**
     * Carries the widest device context of any call: version, time zone, OS version, device type,
     * partner code and the date a notification was opened, together with branch and account ids.
     * Each null String among them is left out of the URL.
     */
    @POST("todaystamps.php")
    Call<Common> gettodayStamp(
            @Header("access_token") String access_token,
            @Query("BranchID") String BranchID,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("NotificationOpenedDate") String NotificationOpenedDate,
            @Query("VersionNumber") String VersionNumber,
            @Query("TimeZone") String TimeZone,
            @Query("DeviceID") String DeviceID,
            @Query("DeviceOSVersion") String DeviceOSVersion,
            @Query("Email") String Email,
            @Query("DeviceType") String DeviceType,
            @Query("PartnerCode") String partnerCode

    );

    /**
     * Registers a device token without any organisation or user id, so nothing here depends on a
     * signed-in account. NotificationOpenedDate is passed as a preformatted String.
     */
    @POST("logdevice_token_before_login.php")
    Call<Common> logdevicetokenbeforelogin(
            @Header("access_token") String access_token,
            @Query("NotificationOpenedDate") String NotificationOpenedDate,
            @Query("DeviceToken") String DeviceToken,
            @Query("DeviceType") String DeviceType,
            @Query("DeviceID") String DeviceID
    );
    /**
     * First of several methods on card_details_pagination.php. This one adds CardID and converts
     * to GetAllCardResponse. CurrentPage is an int, so a page number is always sent, for example
     * CurrentPage=1.
     */
    @POST("card_details_pagination.php")
    Call<GetAllCardResponse> getallcards(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("CardID") String CardID,
            @Query("action") String action,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email,
            @Query("CurrentPage") int CurrentPage
    );

    /**
     * Same path as getallcards but converts to a plain Common and adds NDays as a String. The
     * action value, together with which keys are present, is what distinguishes this request from
     * the other uses of the path.
     */
    @POST("card_details_pagination.php")
    Call<Common> getAllUserUpcomingBirthdayList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action")String action,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email,
            @Query("CurrentPage") int currentPage,
            @Query("NDays") String nDays
    );

    /**
     * Same path again, without CurrentPage, so no page key appears in the URL. NDays is the only
     * extra value, and it is dropped when null.
     */
    @POST("card_details_pagination.php")
    Call<Common> configUserUpcomingBirthday(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action")String action,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email,

            @Query("NDays") String nDays
    );


    /**
     * Paginated overload of getallcardslist. The six-argument overload further down posts to
     * card_details.php instead, so adding or dropping the currentPage argument at a call site
     * changes the endpoint as well as the paging.
     */
    @POST("card_details_pagination.php")
    Call<GetAllCardResponse> getallcardslist(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email,
            @Query("CurrentPage") int currentPage
    );


    /**
     * Differs from getallcardslist only in letter case, yet posts to the search path and adds
     * SearchText. A null search text is dropped from the URL, while CurrentPage is always sent.
     */
    @POST("card_details_pagination_search.php")
    Call<GetAllCardResponse> getAllCardList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email,
            @Query("CurrentPage") int currentPage,
            @Query("SearchText") String searchText
    );

    /**
     * Unpaginated overload, posting to card_details.php. deleteCard further down uses the same
     * path with a similar key set, so the action argument is what separates listing from deleting.
     */
    @POST("card_details.php")
    Call<GetAllCardResponse> getallcardslist(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email
    );

    /**
     * Sends a scanned CardNumber and a ContactNumber together with branch and email. Either value
     * may be null, and it is then omitted from the query.
     */
    @POST("scan_reward_card.php")
    Call<Common> scanrewardcard(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("CardNumber") String CardNumber,
            @Query("ContactNumber") String ContactNumber,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email
    );

    /**
     * Converts the organisation's contact-person reply to GetAllContactPerson. The add, update and
     * delete contact-person calls below post to their own paths.
     */
    @POST("getallcontactperson.php")
    Call<GetAllContactPerson> getallcontactperson(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );
    /**
     * Multipart request whose only part is QRIamge. OkHttp's multipart builder refuses a body with
     * no parts, so that part must be non-null for the request to build. BusinessTypeID is a
     * primitive int and is always sent.
     */
    @Multipart
    @POST("create_brand_registration.php")
    Call<Common> createBrandRegistration(
            @Header("access_token") String access_token,
            @Query("Email") String Email,
            @Query("BrandName") String BrandName,
            @Query("BusinessTypeID") int BusinessTypeID,
            @Query("DeviceToken") String DeviceToken,
            @Query("DeviceType") String DeviceType,
            @Query("DeviceID") String DeviceID,
            @Query("BusinessType") String BusinessType,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OrganisationNumber") String OrganisationNumber,
            @Query("OrganisationID") String OrganisationID,
            @Part MultipartBody.Part QRIamge
    );

    /**
     * Form-encoded, with Password as the body field and the display name, country, contact number
     * and AffiliateCode in the query. It is one of a set of update_organisation_information paths,
     * each sending a different slice of the organisation's data.
     */
    @FormUrlEncoded
    @POST("update_organisation_information.php")
    Call<Common> updateOrganisationInformation(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Field("Password") String Password,
            @Query("OrganisationDisplayName") String OrganisationDisplayName,
            @Query("CountryID") String CountryID,
            @Query("ContactNumber") String ContactNumber,
            @Query("AffiliateCode") String AffiliateCode
    );

    /**
     * The _2 variant sends Username, CountryID and ContactNumber with no password and an empty
     * body.
     */
    @POST("update_organisation_information_2.php")
    Call<Common> updateOrganisationInformation2(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("Username") String Username,
            @Query("CountryID") String CountryID,
            @Query("ContactNumber") String ContactNumber
    );
    /**
     * The _1 variant sends only OrganisationName and OrganisationDisplayName.
     */
    @POST("update_organisation_information_1.php")
    Call<Common> updateOrganisationInformation1(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("OrganisationName") String OrganisationName,
            @Query("OrganisationDisplayName") String OrganisationDisplayName
    );

    /**
     * Every value, ids included, is a form field in the body rather than a query value. Retrofit
     * skips null fields, so the server receives only the fields the caller set.
     */
    @FormUrlEncoded
    @POST("get_subscription_price.php")
    Call<SubscriptionResponse> getSubscriptionPrice(
            @Header("access_token") String access_token,
            @Field("OrganisationID") String OrganisationID,
            @Field("LoggedInUserID") String LoggedInUserID,
            @Field("Location") String Location,
            @Field("RewardMonth") String RewardMonth,
            @Field("RewardCards") String RewardCards,
            @Field("PaymentPlan") String PaymentPlan
    );

    /**
     * OldPassword and NewPassword both travel as body fields, while ids, branch and email stay in
     * the query. The user key here is spelled UserId, which differs in case from the UserID used
     * by other calls.
     */
    @FormUrlEncoded
    @POST("user_change_password.php")
    Call<Common> changePassword(
            @Header("access_token") String access_token,
            @Query("UserId") String UserId,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OrganisationID") String OrganisationID,
            @Field("OldPassword") String OldPassword,
            @Field("NewPassword") String NewPassword,
            @Query("BranchID")String BranchID,
            @Query("Email") String Email
    );
    /**
     * Password is the form field. A null Password is left out of the body entirely, so the server
     * receives no password key, while Username, UserID and Email stay in the query.
     */
    @FormUrlEncoded
    @POST("update_user.php")
    Call<Common> updateUser(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("Username") String Username,
            @Field("Password") String Password,
            @Query("UserID") String UserID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Email") String Email
    );
    /**
     * Changes Username for UserID. No form encoding is declared, so the body is empty and every
     * value is in the URL.
     */
    @POST("update_profile.php")
    Call<Common> updateProfile(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("UserID") String UserID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Username") String Username
    );

    /**
     * dataWithAdmin is a String passed as given, and the reply converts to UserInfoResponse.
     */
    @POST("get_organisation_user.php")
    Call<UserInfoResponse> getOrganisationUser(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("dataWithAdmin") String dataWithAdmin
    );
    /**
     * Converts to GetUserListResponse, not a branch-specific type. IsCalledFromRegistration is a
     * String here, whereas several plan and payment calls take it as an int.
     */
    @POST("get_branches.php")
    Call<GetUserListResponse> getBranches(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("UserID") String UserID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("IsCalledFromRegistration") String IsCalledFromRegistration
    );

    /**
     * Takes only the access token; no organisation or user id is sent.
     */
    @POST("get_all_example_terms_and_conditions.php")
    Call<GetAllExampleTnc> getTnCsExamples(
            @Header("access_token") String access_token
    );

    /**
     * Creates a user in the organisation. Password goes in the form body, and Username and Email
     * go in the query.
     */
    @FormUrlEncoded
    @POST("add_user.php")
    Call<Common> addUser(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Username") String Username,
            @Field("Password") String Password,
            @Query("Email") String Email
    );

    /**
     * Sends the full contact record in the query. Mobile, PhoneNumber and PhoneNumberExtension are
     * three separate keys.
     */
    @POST("add_contactperson.php")
    Call<Common> addcontactperson(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Name") String Name,
            @Query("Email") String Email,
            @Query("Mobile") String Mobile,
            @Query("PhoneNumber") String PhoneNumber,
            @Query("PhoneNumberExtension") String PhoneNumberExtension,
            @Query("Designation") String Designation
    );

    /**
     * Same fields as addcontactperson plus ID, which names the record to change.
     */
    @POST("update_contactperson.php")
    Call<Common> updatecontactperson(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("ID") String ID,
            @Query("Name") String Name,
            @Query("Email") String Email,
            @Query("Mobile") String Mobile,
            @Query("PhoneNumber") String PhoneNumber,
            @Query("PhoneNumberExtension") String PhoneNumberExtension,
            @Query("Designation") String Designation
    );

    /**
     * UserID names the user to remove and LoggedInUserID the one acting. Both keys are sent even
     * when their values are equal.
     */
    @POST("delete_user.php")
    Call<Common> deleteUser(
            @Header("access_token") String access_token,
            @Query("UserID") String UserID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OrganisationID") String OrganisationID
    );

    /**
     * ID names the contact-person record to delete within the organisation.
     */
    @POST("delete_contactperson.php")
    Call<Common> deletecontactperson(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("ID") String ID
    );

    /**
     * The text is sent as a query value, so Retrofit percent-encodes it into the URL.
     * IsDisplayOrganisationTnC is a primitive int and is always present; for example, 1 becomes
     * IsDisplayOrganisationTnC=1.
     */
    @POST("save_terms_and_condition_for_myapp.php")
    Call<Common> saveTnCsTextForMyApp(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("TermsAndConditionsText") String TermsAndConditionsText,
            @Query("IsDisplayOrganisationTnC") int IsDisplayOrganisationTnC
    );

    /**
     * Reads back the text stored by saveTnCsTextForMyApp, keyed only by the organisation and user
     * ids.
     */
    @POST("get_terms_and_condition_for_myapp.php")
    Call<Common> getTnCsTextForMyApp(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Posts to a different path than getTnCsTextForMyApp, with the same two ids, and converts to
     * Common.
     */
    @POST("get_terms_and_condition_text_by_organisationid.php")
    Call<Common> getTnCsText(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );
    /**
     * Like saveTnCsTextForMyApp, puts TermsAndConditionsText in the URL, but takes no display flag
     * and posts to the organisation-level path.
     */
    @POST("save_terms_and_conditions_for_organisation.php")
    Call<Common> saveTermsandCondition(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("TermsAndConditionsText") String TermsAndConditionsText
    );
    /**
     * Reads the privacy policy text for the organisation; savePrivacyPolicyForMyApp below writes
     * it.
     */
    @POST("get_privacy_policy_for_myapp.php")
    Call<Common> getPrivacyPolicyForMyApp(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * PrivacyPolicyText is a query value and is percent-encoded into the URL like the other long
     * texts here.
     */
    @POST("save_privacy_policy_for_myapp.php")
    Call<Common> savePrivacyPolicyForMyApp(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("PrivacyPolicyText") String PrivacyPolicyText
    );

    /**
     * Shares the SubscriptionResponse type with getSubscriptionPrice and cancelSubscription, so a
     * change to that class affects all three replies.
     */
    @POST("get_subscription_details.php")
    Call<SubscriptionResponse> getSubscriptionDetails(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );


    /**
     * Keyed by UserID rather than LoggedInUserID, unlike most calls.
     */
    @POST("get_current_subscription_package.php")
    Call<Common> getCurrentSubscriptionPackage(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("UserID") String UserID
    );


    /**
     * Converts to SubscriptionPackageResponse even though the path updates a registration status
     * code. IsCalledFromRegistration is a String here.
     */
    @POST("update_registrationstatuscode.php")
    Call<SubscriptionPackageResponse> updateRegistrationCodeSkip(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("IsCalledFromRegistration") String IsCalledFromRegistration
    );
    /**
     * Sends only the organisation id and an empty body.
     */
    @POST("update_trial_payment_plan.php")
    Call<Common> updateTrialPaymentPlan(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID
    );

    /**
     * Posts to create_cancel_cashcoupon.php with the coupon id and a free-text CancellationReason,
     * which is URL-encoded in the query.
     */
    @POST("create_cancel_cashcoupon.php")
    Call<Common> cancelCashCoupon(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("CashCouponID") String CashCouponID,
            @Query("CancellationReason") String CancellationReason
    );

    /**
     * Posts to subscription.php, where the action value chooses the operation. VersionNumber
     * accompanies it, and the reply converts to SubscriptionResponse.
     */
    @POST("subscription.php")
    Call<SubscriptionResponse> cancelSubscription(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action,
            @Query("VersionNumber") String VersionNumber
    );

    /**
     * Reads the organisation's points-to-amount setting. setLoyaltyPointsAmount further down
     * writes it through a different path.
     */
    @POST("get_loyalty_points_amount.php")
    Call<Common> getLoyaltyPointsAmount(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID
    );

    /**
     * The wire keys differ from the Java parameter names: RewardMonth is sent as
     * NumberOfLocations, RewardCards as PackageID, and couponCode as AffiliateCode. A caller must
     * follow the key order, not the Java names. All values are form fields.
     */
    @FormUrlEncoded
    @POST("get_subscription_package_discounted_price.php")
    Call<SubscriptionPackageResponse> get_subscription_package_discounted_price(
            @Header("access_token") String access_token,
            @Field("OrganisationID") String OrganisationID,
            @Field("LoggedInUserID") String LoggedInUserID,
            @Field("NumberOfLocations") String RewardMonth,
            @Field("PackageID") String RewardCards,
            @Field("PaymentPlan") String PaymentPlan,
            @Field("AffiliateCode") String couponCode
    );

    /**
     * Records a card payment. Every value, including StripeToken and the price breakdown, is a
     * form field. IsCalledFromRegistration is the only primitive, so it is always present. The
     * prices are Strings, so they arrive already formatted and no arithmetic happens here.
     */
    @FormUrlEncoded
    @POST("insert_payment_details.php")
    Call<Common> insertPaymentDetails(
            @Header("access_token") String access_token,
            @Field("OrganisationID") String OrganisationID,
            @Field("LoggedInUserID") String LoggedInUserID,
            @Field("Locations") String Locations,
            @Field("Amount") String Amount,
            @Field("PaymentType") String PaymentType,
            @Field("PaymentPlan") String PaymentPlan,
            @Field("RewardsMonth") String RewardsMonth,
            @Field("StripeToken") String StripeToken,
            @Field("TotalPrice") String totalPrice,
            @Field("YourDiscount") String YourDiscount,
            @Field("PriceYouPay") String PriceYouPay,
            @Field("YourSavings") String YourSavings,
            @Field("DiscountCodeID") String DiscountCodeID,
            @Field("PackageID") String PackageID,
            @Field("IsCalledFromRegistration") int IsCalledFromRegistration,
            @Field ("VersionNumber") String VersionNumber
    );

    /**
     * In-app counterpart of insertPaymentDetails. TransactionID and OrderID take the place of
     * StripeToken, AffiliateCodeID replaces DiscountCodeID, and CountryID is added. There is no
     * RewardsMonth or IsCalledFromRegistration field.
     */
    @FormUrlEncoded
    @POST("insert_payment_details_in_app_purchase.php")
    Call<Common> insertInAppPaymentDetails(
            @Header("access_token") String access_token,
            @Field("OrganisationID") String OrganisationID,
            @Field("LoggedInUserID") String LoggedInUserID,
            @Field("Locations") String Locations,
            @Field("Amount") String Amount,
            @Field("PaymentType") String PaymentType,
            @Field("PaymentPlan") String PaymentPlan,
            @Field("TransactionID") String TransactionID,
            @Field("TotalPrice") String totalPrice,
            @Field("YourDiscount") String YourDiscount,
            @Field("PriceYouPay") String PriceYouPay,
            @Field("YourSavings") String YourSavings,
            @Field("AffiliateCodeID") String AffiliateCodeID,
            @Field("PackageID") String PackageID,
            @Field("CountryID") String CountryID,
            @Field ("VersionNumber") String VersionNumber,
            @Field("OrderID") String OrderID
    );
    /**
     * Posts the same price breakdown as insertPaymentDetails, without a token, to
     * getpaymentlink.php. The Java parameter DiscountCodeID is sent under the key AffiliateCodeID.
     */
    @FormUrlEncoded
    @POST("getpaymentlink.php")
    Call<Common> stripeWebConfig(
            @Header("access_token") String access_token,
            @Field("OrganisationID") String OrganisationID,
            @Field("LoggedInUserID") String LoggedInUserID,
            @Field("Locations") String Locations,
            @Field("Amount") String Amount,
            @Field("PaymentType") String PaymentType,
            @Field("PaymentPlan") String PaymentPlan,
            @Field("RewardsMonth") String RewardsMonth,
            @Field("TotalPrice") String totalPrice,
            @Field("YourDiscount") String YourDiscount,
            @Field("PriceYouPay") String PriceYouPay,
            @Field("YourSavings") String YourSavings,
            @Field("AffiliateCodeID") String DiscountCodeID,
            @Field("PackageID") String PackageID,
            @Field("IsCalledFromRegistration") int IsCalledFromRegistration,
            @Field ("VersionNumber") String VersionNumber
    );

    /**
     * Sends the subscription id and a Stripe token as form fields to reactivate_subscription.php.
     */
    @FormUrlEncoded
    @POST("reactivate_subscription.php")
    Call<Common> reactivateSubscription(
            @Header("access_token") String access_token,
            @Field("OrganisationID") String OrganisationID,
            @Field("LoggedInUserID") String LoggedInUserID,
            @Field("SubscriptionID") String SubscriptionID,
            @Field("StripeToken") String StripeToken
    );

    /**
     * The two ids are boxed Integers, so passing null drops that key from the query. int
     * parameters elsewhere are always sent.
     */
    @POST("delete_customer_segmentation.php")
    Call<Common> deleteCustomerSegmentation(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("SegmentationTypeID") Integer segmentationTypeID,
            @Query("OrganisationSegmentID") Integer organisationSegmentID
    );

    /**
     * Sends a card's full customer record in the query. Dates such as DateOfBirth and
     * MarriageAnniversaryDate are preformatted Strings. Any field passed as null is omitted, so
     * the request carries only the values that are set.
     */
    @POST("update_unique_card_information.php")
    Call<Common> updateUniqueCardInformation(
            @Header("access_token") String access_token,
            @Query("CardID") String CardID,
            @Query("OrganisationID") String OrganisationID,
            @Query("UniqueNumber") String UniqueNumber,
            @Query("Email") String Email,
            @Query("ContactNumber") String ContactNumber,
            @Query("CountryID") String CountryID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Name") String name,
            @Query("Gender") String gender,
            @Query("DateOfBirth") String dateOfBirth,
            @Query("MaritalStatus") String maritalStatus,
            @Query("MarriageAnniversaryDate") String marriageAnnivaersaryDate,
            @Query("Profession") String profession,
            @Query("Address") String address,
            @Query("Postcode") String postcode,
            @Query("BranchID") String BranchID,
            @Query("UserRestrictEmail") String UserRestrictEmail
    );

    /**
     * Same path as updateUniqueCardInformation, but sends only five profile fields and no card,
     * organisation or user id. Apart from those five, only the access_token header accompanies the
     * request.
     */
    @POST("update_unique_card_information.php")
    Call<Common> setAdditionalInformation(
            @Header("access_token") String access_token,
            @Query("Gender") String gender,
            @Query("DateOfBirth") String dateOfBirth,
            @Query("MaritalStatus") String maritalStatus,
            @Query("Profession") String profession,
            @Query("Postcode") String postcode
    );

    /**
     * Creates a customer from a contact number, name and email. UserID is sent instead of
     * LoggedInUserID.
     */
    @POST("create_customer.php")
    Call<Common> createCustomer(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("UserID") String UserID,
            @Query("ContactNumber") String ContactNumber,
            @Query("CustomerName") String CustomerName,
            @Query("Email") String Email
    );

    /**
     * Five int toggles, each always present in the query. For example, 1,0,1,0,0 yields
     * ShowOptionUsingProfileNumber=1, ShowOptionUsingMobileNumber=0, ShowOptionUsingEmail=1, and 0
     * for the last two.
     */
    @POST("update_create_customer_options.php")
    Call<Common> update_create_customer_options(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("ShowOptionUsingProfileNumber") int ShowOptionUsingProfileNumber,
            @Query("ShowOptionUsingMobileNumber") int ShowOptionUsingMobileNumber,
            @Query("ShowOptionUsingEmail") int ShowOptionUsingEmail,
            @Query("ShowOptionUsingUniqueNumber") int ShowOptionUsingUniqueNumber,
            @Query("ShowOptionUsingQRCode") int ShowOptionUsingQRCode
    );

    /**
     * Reads the toggles written by update_create_customer_options, adding branch and email to the
     * lookup.
     */
    @POST("get_create_customer_options.php")
    Call<Common> get_create_customer_options(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email


    );

    /**
     * Multipart call whose only part is the image. The body builds only with a non-null image
     * part, because OkHttp's multipart builder refuses an empty body. Invoice number and amount,
     * offer ids and cardOfferFlag are query Strings that are omitted when null.
     */
    @Multipart
    @POST("redeem_reward_stamp.php")
    Call<Common> RewardRedeemStamp(
            @Header("access_token") String access_token,
            @Query("CardID") String CardID,
            @Query("OrganisationID") String OrganisationID,
            @Query("NewOrRedeem") String NewOrRedeem,
            @Query("Stamps") String Stamps,
            @Query("BranchID") String BranchID,
            @Query("UserID") String UserID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("InvoiceNumber") String InvoiceNumber,
            @Query("InvoiceAmount") String InvoiceAmount,
            @Query("cardOfferFlag") String CardOfferFlag,
            @Query("OfferCardID") String OfferCardID,
            @Query("OfferCardUserID") String OfferCardUserID,
            @Query("OfferID") String OfferID,
            @Query("Email") String Email,
            @Part MultipartBody.Part image);


    /**
     * Converts to GetOrganisationBranchesResponse, a different type from the one getBranches
     * returns.
     */
    @POST("get_organisation_branch.php")
    Call<GetOrganisationBranchesResponse> getOrganisationBranch(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Adds a branch with a name, address and CommissionRate. The rate is a String, so no numeric
     * format is enforced here.
     */
    @POST("add_branch.php")
    Call<Common> addBranch(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Name") String Name,
            @Query("Address") String Address,
            @Query("CommissionRate") String CommissionRate
    );
    /**
     * Same keys as addBranch plus BranchID, which selects the branch to change.
     */
    @POST("update_branch.php")
    Call<Common> updateBranch(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Name") String Name,
            @Query("Address") String Address,
            @Query("BranchID") String BranchID,
            @Query("CommissionRate") String CommissionRate
    );

    /**
     * Deletes the branch identified by BranchID within the organisation.
     */
    @POST("delete_branch.php")
    Call<Common> deleteBranch(
            @Header("access_token") String access_token,
            @Query("BranchID") String BranchID,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Converts to UserResopnse. getNotAllowedUsersByBranch below takes the same keys and converts
     * to the same type.
     */
    @POST("get_allowed_users_by_branch.php")
    Call<UserResopnse> getAllowedUsersByBranch(
            @Header("access_token") String access_token,
            @Query("BranchID") String BranchID,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID

    );


    /**
     * Mirror of getAllowedUsersByBranch on its own path, with the same three ids and the same
     * response type.
     */
    @POST("get_not_allowed_users_by_branch.php")
    Call<UserResopnse> getNotAllowedUsersByBranch(
            @Header("access_token") String access_token,
            @Query("BranchID") String BranchID,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Multipart, with the image as the only part. Colours are Strings. boolIsOpenedFromDashboard
     * is a Boolean that Retrofit writes as true or false and omits when null.
     * IsCalledFromRegistration is an int and is always sent. updateStampCard posts to the same
     * stamp_card.php with OfferCardID added.
     */
    @Multipart
    @POST("stamp_card.php")
    Call<Common> createStampCard(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OfferCardName") String OfferCardName,
            @Query("NumberOfStamps") String NumberOfStamps,
            @Query("Tnc") String Tnc,
            @Query("Offers") String Offers,
            @Query("action") String action,
            @Query("ExpiryDuration") String ExpiryDuration,
            @Query("ExpiryDurationType") String ExpiryDurationType,
            @Query("BackgroundColor") String BackgroundColor,
            @Query("EmptyStampBackgroundColor") String EmptyStampBackgroundColor,
            @Query("FilledStampBackgroundColor") String FilledStampBackgroundColor,
            @Query("boolIsOpenedFromDashboard") Boolean boolIsOpenedFromDashboard,
            @Query("IsCalledFromRegistration") int IsCalledFromRegistration,
            @Part MultipartBody.Part image

    );

    /**
     * Form-encoded: Password is the body field, and the name, email, contact number, country and
     * device details are in the query.
     */
    @FormUrlEncoded
    @POST("create_admin_registration.php")
    Call<Common> create_admin_registration(
            @Header("access_token") String access_token,
            @Query("Name") String Name,
            @Query("Email") String Email,
            @Query("ContactNumber") String ContactNumber,
            @Field("Password") String Password,
            @Query("DeviceType") String DeviceType,
            @Query("DeviceToken") String DeviceToken,
            @Query("DeviceID") String DeviceID,
            @Query("CountryID") String CountryID
    );

    /**
     * Reads the reward offers list for the organisation.
     */
    @POST("get_reward_offers_list.php")
    Call<Common> get_reward_offers_list(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Posts to save_signup_offers.php despite its method name. offerCardID is an Integer, so null
     * omits it, while Stamps is a String.
     */
    @POST("save_signup_offers.php")
    Call<Common> setOfferCardList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OfferCardID") Integer offerCardID,
            @Query("Stamps") String Stamps
    );

    /**
     * Reads the organisation's offer cards. setOfferCardList above writes through a different
     * path.
     */
    @POST("get_offer_card_list.php")
    Call<Common> getOfferCardList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );
    /**
     * Reads the pictures and videos for one branch.
     */
    @POST("get_pictures_videos.php")
    Call<Common> getPicturesVideos(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID
    );
    /**
     * OrganisationPictureVideoIDs is a single String, so several ids arrive already joined in
     * whatever form the caller builds.
     */
    @POST("delete_pictures_videos.php")
    Call<Common> deletePicturesVideos(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Query("OrganisationPictureVideoIDs") String OrganisationPictureVideoIDs
    );






    /**
     * Lists the message configuration types whose TypeID values getMessageConfiguration and
     * saveMessageConfiguration below accept.
     */
    @POST("get_message_configuration_type.php")
    Call<Common> getMessageConfigurationType(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Reads the product menu for one branch.
     */
    @POST("get_product_menu.php")
    Call<Common> getProductMenu(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID
    );
    /**
     * Multipart, with the image as the only part, so the part must be non-null for OkHttp to build
     * the body.
     */
    @Multipart
    @POST("save_product_menu.php")
    Call<Common> saveProductMenu(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Part MultipartBody.Part image
    );

    /**
     * OrganisationFileID names the menu file to remove from the branch.
     */
    @POST("delete_product_menu.php")
    Call<Common> deleteProductMenu(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Query("OrganisationFileID") String OrganisationFileID
    );

    /**
     * Retrofit expands each ArrayList into one part per element: all images first, then all
     * videos, in list order. A null list adds no parts. The two counts are separate query values
     * that Retrofit does not derive from the lists, so the caller keeps them in step with the list
     * sizes.
     */
    @Multipart
    @POST("save_pictures_videos.php")
    Call<Common> savePicturesVideos(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Query("ImageDataCount") Integer ImageDataCount,
            @Query("VideoDataCount") Integer VideoDataCount,
            @Part ArrayList<MultipartBody.Part>  ImageData,
            @Part ArrayList<MultipartBody.Part> VideoData
    );
    /**
     * TypeID is a primitive int and is always sent.
     */
    @POST("get_message_configuration.php")
    Call<Common> getMessageConfiguration(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("TypeID") int TypeID
    );
    /**
     * Value is the configured text for TypeID. IsUseDefault is an int that is always sent, for
     * example IsUseDefault=1.
     */
    @POST("save_message_configuration.php")
    Call<Common> saveMessageConfiguration(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("TypeID") int TypeID,
            @Query("Value") String Value,
            @Query("IsUseDefault") int IsUseDefault
    );
    /**
     * Reads example descriptions for the organisation's app.
     */
    @POST("get_all_myapp_description_example.php")
    Call<Common> getAppDescriptionExamples(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );
    /**
     * Reads which branches the logged-in user may access.
     */
    @POST("get_user_branch_access.php")
    Call<Common> getUserBranchAccess(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Reads the organisation's app settings that saveMyApp below writes.
     */
    @POST("get_myapp.php")
    Call<Common> getMyApp(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID

    );

    /**
     * The two display flags are Integers, so a null leaves that flag out of the query instead of
     * sending 0.
     */
    @POST("save_myapp.php")
    Call<Common> saveMyApp(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("IsDisplaySocialMedia") Integer IsDisplaySocialMedia,
            @Query("IsDisplayBusinessInfo") Integer IsDisplayBusinessInfo
    );
    /**
     * Reads a preview of the organisation's app.
     */
    @POST("get_myapp_preview.php")
    Call<Common> getMyAppPreview(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );
    /**
     * Reads the free-trial details for the organisation.
     */
    @POST("get_free_trial_details.php")
    Call<Common> getFreeTrialDetail(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );
    /**
     * Multipart with the image as the only part. The category ids are primitive ints and always
     * present, while the texts are percent-encoded query values.
     */
    @Multipart
    @POST("save_myapp_appconfig_data.php")
    Call<Common> saveMyAppConfig(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("AppName") String AppName,
            @Query("Subtitle") String Subtitle,
            @Query("Keywords") String Keywords,
            @Query("AppDescription") String AppDescription,
            @Query("BusinessCategoryID") int BusinessCategoryID,
            @Query("AgeCategoryID") int AgeCategoryID,
            @Part MultipartBody.Part image
    );

    /**
     * Reads the config data written by saveMyAppConfig.
     */
    @POST("get_myapp_appconfig_data.php")
    Call<Common> getMyAppConfig(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );


    /**
     * Reads the theme written by saveMyAppTheme below.
     */
    @POST("get_myapp_theme.php")
    Call<Common> getMyAppTheme(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Colours are Strings and the gradient directions and multi-colour flags are ints, so all four
     * ints are always present. The image is the only multipart part.
     */
    @Multipart
    @POST("save_myapp_theme.php")
    Call<Common> saveMyAppTheme(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BackgroundColor1") String BackgroundColor1,
            @Query("BackgroundColor2") String BackgroundColor2,
            @Query("BackgroundColorGradientDirection") int BackgroundColorGradientDirection,
            @Query("ThemeColor1") String ThemeColor1,
            @Query("ThemeColor2") String ThemeColor2,
            @Query("ThemeColorGradientDirection") int ThemeColorGradientDirection,
            @Query("FontColor") String FontColor,
            @Query("IsMultiThemeColor") int IsMultiThemeColor,
            @Query("IsMultiBackgroundColor") int IsMultiBackgroundColor,
            @Part MultipartBody.Part image
    );

    /**
     * Reads the release request for the organisation's app.
     */
    @POST("get_myapp_release_request.php")
    Call<Common> getMyappReleaseRequest(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );
    /**
     * Note is a free-text query value, percent-encoded into the URL.
     */
    @POST("save_myapp_release_request.php")
    Call<Common> saveMyappReleaseRequest(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Note") String Note
    );




    /**
     * Takes only the access token and returns the tutorial list as a Common.
     */
    @POST("video_tutorial_list.php")
    Call<Common> videoTutorialList(
            @Header("access_token") String access_token
    );


    /**
     * Joins an organisation by OrganisationCode, with no organisation id, and converts to
     * JoinOrganisationResponse. The device details are sent alongside.
     */
    @POST("join_organization.php")
    Call<JoinOrganisationResponse> joinOrganaisation(
            @Header("access_token") String access_token,
            @Query("OrganisationCode") String OrganisationCode,
            @Query("Username") String Username,
            @Query("DeviceID") String DeviceID,
            @Query("DeviceToken") String DeviceToken,
            @Query("DeviceType") String DeviceType
    );

    /**
     * Converts to NotificationResponse, scoped by organisation, user, branch and email.
     */
    @POST("user_get_all_notifications.php")
    Call<NotificationResponse> userGetAllNotifications(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email
    );

    /**
     * Fetches notifications using only a DeviceToken, with no account ids, and converts to the
     * same NotificationResponse type.
     */
    @POST("user_get_all_notifications_by_device_token.php")
    Call<NotificationResponse> userGetAllNotificationsByDeviceToken(
            @Header("access_token") String access_token,
            @Query("DeviceToken") String DeviceToken
    );

    /**
     * Reads the buy-now button settings.
     */
    @POST("get_buy_now_link.php")
    Call<Common> getBuyNowLink(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Title and link are query Strings. BuyNowButtonInExternalBrowse is an int and is always sent.
     */
    @POST("save_buy_now_link.php")
    Call<Common> saveBuyNowLink(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BuyNowButtonTitle") String BuyNowButtonTitle,
            @Query("BuyNowButtonLink") String BuyNowButtonLink,
            @Query("BuyNowButtonInExternalBrowse") int BuyNowButtonInExternalBrowse
    );

    /**
     * Removes the buy-now button for the organisation; only the two ids are sent.
     */
    @POST("delete_buy_now_button.php")
    Call<Common> deleteBuyNowLink(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Reads the social media links written by saveOrganisationSocialMedia.
     */
    @POST("get_organisation_social_media.php")
    Call<Common> getOrganisationSocialMedia(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Sends seven link fields. A null link is omitted from the query rather than sent empty.
     */
    @POST("save_organisation_social_media.php")
    Call<Common> saveOrganisationSocialMedia(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,

            @Query("Facebook") String facebook,
            @Query("Youtube") String youtube,
            @Query("LinkedIn") String linkedIn,
            @Query("Twitter") String twitter,
            @Query("Pinterest") String pinterest,
            @Query("Instagram") String instagram,
            @Query("Website") String website

    );

    /**
     * Reads contact entries for one branch.
     */
    @POST("get_organisation_contact.php")
    Call<Common> getOrganistaionContact(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID
    );

    /**
     * OrganisationContactID selects the contact entry to remove within the branch.
     */
    @POST("delete_organisation_contact.php")
    Call<Common> delete_organisation_contact(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Query("OrganisationContactID") String OrganisationContactID

    );

    /**
     * CountryID is an Integer, so null omits it. Type and value are Strings, sent with
     * VersionNumber.
     */
    @POST("insert_organisation_contact.php")
    Call<Common> insert_organisation_contact(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Query("OrganisationContactType") String OrganisationContactType,
            @Query("OrganisationContactValue") String OrganisationContactValue,
            @Query("VersionNumber") String VersionNumber,
            @Query("CountryID") Integer CountryID
    );

    /**
     * Same keys as insert_organisation_contact plus OrganisationContactID, which names the entry
     * to change.
     */
    @POST("update_organisation_contact.php")
    Call<Common> update_organisation_contact(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Query("OrganisationContactID") String OrganisationContactID,
            @Query("OrganisationContactType") String OrganisationContactType,
            @Query("OrganisationContactValue") String OrganisationContactValue,
            @Query("VersionNumber") String VersionNumber,
            @Query("CountryID") Integer CountryID

    );

    /**
     * Reads the address for one branch.
     */
    @POST("get_organisation_address.php")
    Call<Common> getOrganisationAddress(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID
    );

    /**
     * Sends the coordinates as Strings plus both Address and GoogleAddress.
     */
    @POST("save_organisation_address.php")
    Call<Common> saveOrganisationAddress(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Query("Longitude") String Longitude,
            @Query("Latitude") String Latitude,
            @Query("Address") String Address,
            @Query("GoogleAddress") String GoogleAddress
    );

    /**
     * Same path as saveOrganisationAddress, but without GoogleAddress. The two are separated by
     * name, not by signature.
     */
    @POST("save_organisation_address.php")
    Call<Common> save_organisation_address(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Query("Longitude") String Longitude,
            @Query("Latitude") String Latitude,
            @Query("Address") String Address
    );

    /**
     * Reads the branding details for the organisation.
     */
    @POST("get_branding_details.php")
    Call<Common> getBrandingDetail(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );


    /**
     * Sends BrandName only, with an empty body. saveBrandingDetailWithMultipart below posts to the
     * same path with an image.
     */
    @POST("save_branding_details.php")
    Call<Common> saveBrandingDetail(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BrandName") String BrandName
    );

    /**
     * Multipart variant of saveBrandingDetail. The image is the only part and must be non-null for
     * the body to build.
     */
    @Multipart
    @POST("save_branding_details.php")
    Call<Common> saveBrandingDetailWithMultipart(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BrandName") String BrandName,
            @Part MultipartBody.Part image
    );

    /**
     * Reads all offers for the organisation.
     */
    @POST("get_all_offers.php")
    Call<Common> getAllOffers(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );
    /**
     * DisplayType filters the offers and is passed as given.
     */
    @POST("get_all_offers_by_type.php")
    Call<Common> getAllOffersByType(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("DisplayType") String DisplayType
    );

    /**
     * Converts to GetAllCustomer and is keyed by UserID rather than LoggedInUserID.
     */
    @POST("get_all_customers.php")
    Call<GetAllCustomer> getAllCustomers(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("UserID") String UserID
    );

    /**
     * Looks up a cash coupon by its CouponCode.
     */
    @POST("get_cash_coupon_detail.php")
    Call<Common> getCashCouponDetail(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("CouponCode") String CouponCode
    );

    /**
     * Sends a ProfileNumber to check_chat_enable_rcrs.php.
     */
    @POST("check_chat_enable_rcrs.php")
    Call<Common> getCheckChatEnablercrs(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("ProfileNumber") String ProfileNumber
    );

    /**
     * Reads the app logo that saveMYAppLogo writes.
     */
    @POST("get_myapp_logo.php")
    Call<Common> getMyAppLogo(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * IsDisplayOrganisationLogo is an Integer and is omitted when null. The image is the only
     * part.
     */
    @Multipart
    @POST("save_myapp_logo.php")
    Call<Common> saveMYAppLogo(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("IsDisplayOrganisationLogo") Integer IsDisplayOrganisationLogo,
            @Part MultipartBody.Part image
    );

    /**
     * The authorization text is a query value, and the image is the only multipart part.
     */
    @Multipart
    @POST("save_myapp_release_authorization.php")
    Call<Common> saveMYAppAuthorisationDetail(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("MyAppAuthorizationText") String MyAppAuthorizationText,
            @Part MultipartBody.Part image
    );

    /**
     * Reads the release authorization saved by saveMYAppAuthorisationDetail.
     */
    @POST("get_myapp_release_authorization.php")
    Call<Common> getMyAppReleaseAuthorisation(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Multipart, with the video as the only part, scoped to one branch.
     */
    @Multipart
    @POST("save_single_business_info_video.php")
    Call<Common> saveSingleBusinessInfo(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Part MultipartBody.Part video
    );

    /**
     * Reads the marketing download link.
     */
    @POST("get_download_marketing_link.php")
    Call<Common> getDownloadMarketingList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Reads the segmentation types for the organisation.
     */
    @POST("get_customer_segmentation_list.php")
    Call<Common> getCustomerSegmentationList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Posts to save_user_accesskey.php, a write despite the get prefix. BranchID and UserID are
     * Integers and are omitted when null.
     */
    @POST("save_user_accesskey.php")
    Call<Common> getEcommereceUserAccessKey(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("ShopUrl") String ShopUrl,
            @Query("BranchID") Integer BranchID,
            @Query("UserID") Integer UserID
    );

    /**
     * Sends only the organisation id.
     */
    @POST("get_shopify_user_list.php")
    Call<Common> getShopifyUserList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID
    );

    /**
     * UserID is an Integer. AccessKey names the key to remove.
     */
    @POST("delete_userecommerce.php")
    Call<Common> deleteAccessKey(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("UserID") Integer UserID,
            @Query("AccessKey") String AccessKey
    );

    /**
     * Runs a segmentation query whose criteria are all query Strings. Null criteria are omitted,
     * so the server receives only those the caller fills for the chosen SegmentationTypeID.
     */
    @POST("customer_segmentation.php")
    Call<Common> getCustomerSegmentation(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("SegmentationTypeID") Integer SegmentationTypeID,
            @Query("Days") String Days,
            @Query("Times") String Times,
            @Query("Amount") String Amount,
            @Query("BirthDayByMonth") String BirthDayByMonth,
            @Query("AnniversaryMonth") String AnniversaryMonth,
            @Query("Gender") String Gender,
            @Query("Profession") String Profession,
            @Query("Points") String Points,
            @Query("RedeemOfferID") String RedeemOfferID
    );

    /**
     * Same path and criteria as getCustomerSegmentation plus Export. Java separates the two by
     * name, since both would otherwise share parameter types.
     */
    @POST("customer_segmentation.php")
    Call<Common> getCustomerSegmentationExportData(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("SegmentationTypeID") Integer SegmentationTypeID,
            @Query("Days") String Days,
            @Query("Times") String Times,
            @Query("Amount") String Amount,
            @Query("BirthDayByMonth") String BirthDayByMonth,
            @Query("AnniversaryMonth") String AnniversaryMonth,
            @Query("Gender") String Gender,
            @Query("Profession") String Profession,
            @Query("Points") String Points,
            @Query("RedeemOfferID") String RedeemOfferID,
            @Query("Export") String Export
    );

    /**
     * Same path as getSaveCustomerSegmentationList plus Export.
     */
    @POST("save_customer_segementation_list.php")
    Call<Common> getSaveCustomerSegmentationListExportData(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OrganisationSegmentID") Integer OrganisationSegmentID,
            @Query("Export") String Export
    );

    /**
     * OrganisationSegmentID is an Integer and is omitted when null.
     */
    @POST("save_customer_segementation_list.php")
    Call<Common> getSaveCustomerSegmentationList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OrganisationSegmentID") Integer OrganisationSegmentID
    );

    /**
     * Reads the saved segmentations from list_customer_segmentation.php.
     */
    @POST("list_customer_segmentation.php")
    Call<Common> getSaveCustomerSegmentation(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Query-string overload of updateCustomerSegmentation, taking six arguments. The
     * eight-argument form-encoded overload below posts to a different path, so the argument count
     * picks the endpoint.
     */
    @POST("update_customer_segmentation.php")
    Call<Common> updateCustomerSegmentation(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("SegmentationTypeID") Integer SegmentationTypeID,
            @Query("OrganisationSegmentID") Integer OrganisationSegmentID,
            @Query("SaveSegmentName") String SaveSegmentName
    );

    /**
     * Form-encoded overload. CardIDs and CustomerSegmentInputData are single Strings prepared by
     * the caller and sent as body fields, with OrganisationSegmentID as an Integer field.
     */
    @FormUrlEncoded
    @POST("update_saved_customer_segmentation.php")
    Call<Common> updateCustomerSegmentation(
            @Header("access_token") String access_token,
            @Field("OrganisationID") String OrganisationID,
            @Field("LoggedInUserID") String LoggedInUserID,
            @Field("SegmentationTypeID") Integer SegmentationTypeID,
            @Field("CardIDs") String CardIDs,
            @Field("SaveSegmentName")String SaveSegmentName,
            @Field("CustomerSegmentInputData") String CustomerSegmentInputData,
            @Field("OrganisationSegmentID")Integer OrganisationSegmentID
    );

    /**
     * Form-encoded save. It has no OrganisationSegmentID, which distinguishes it from the update
     * overload above.
     */
    @FormUrlEncoded
    @POST("save_customer_segmentation.php")
    Call<Common> saveCustomerSegmentation(
            @Header("access_token") String access_token,
            @Field("OrganisationID") String OrganisationID,
            @Field("LoggedInUserID") String LoggedInUserID,
            @Field("SegmentationTypeID") Integer SegmentationTypeID,
            @Field("CardIDs") String CardIDs,
            @Field("SaveSegmentName") String SaveSegmentName,
            @Field("CustomerSegmentInputData") String CustomerSegmentInputData
    );

    /**
     * OrganisationSegmentID is a primitive int here and is always sent. NotificationType selects
     * the channel.
     */
    @POST("save_customer_segementation_list_by_notify_type.php")
    Call<Common> getSegmentCustomerList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OrganisationSegmentID") int OrganisationSegmentID,
            @Query("NotificationType") String NotificationType
    );

    /**
     * Title and Message go as form fields, so long texts stay out of the URL. CardIDs is one
     * pre-joined String.
     */
    @FormUrlEncoded
    @POST("customer_segmentation_notify.php")
    Call<Common> sendCustomerSegmentationNotify(
            @Header("access_token") String access_token,
            @Field("OrganisationID") String OrganisationID,
            @Field("LoggedInUserID") String LoggedInUserID,
            @Field("SegmentationTypeID") Integer SegmentationTypeID,
            @Field("NotificationType") String NotificationType,
            @Field("CardIDs") String CardIDs,
            @Field("Title") String Title,
            @Field("Message") String Message
    );

    /**
     * Every value is a form field. NewOrRedeem, Stamps and the offer keys mirror those of
     * RewardRedeemStamp, but with no image.
     */
    @FormUrlEncoded
    @POST("customer_segmentation_reward.php")
    Call<Common> setSegmentationReward(
            @Header("access_token") String access_token,
            @Field("OrganisationID") String OrganisationID,
            @Field("LoggedInUserID") String LoggedInUserID,
            @Field("UserID") String UserID,
            @Field("CardIDs") String CardIDs,
            @Field("BranchID") String BranchID,
            @Field("NewOrRedeem") String NewOrRedeem,
            @Field("Stamps") String Stamps,
            @Field("OfferID") String OfferID,
            @Field("OfferCardID") String OfferCardID,
            @Field("OfferCardUserID") String OfferCardUserID,
            @Field("cardOfferFlag") String cardOfferFlag
    );

    /**
     * LoyaltySystemType is a String. IsCalledFromRegistration is an int and is always sent.
     */
    @POST("update_loyalty_system_details.php")
    Call<Common> updateLoyaltySystemDetails(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("LoyaltySystemType") String LoyaltySystemType,
            @Query("IsCalledFromRegistration") int  IsCalledFromRegistration
    );
    /**
     * Same path as updateLoyaltySystemDetails, but sends PointLoyaltySystemAmount and Tnc instead
     * of the type and flag.
     */
    @POST("update_loyalty_system_details.php")
    Call<Common> updateLoyaltySystemDetailsWithout(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("PointLoyaltySystemAmount") String PointLoyaltySystemAmount,
            @Query("Tnc") String Tnc
    );

    /**
     * ReferralOfferTypeID and OfferCardID are Integers and are omitted when null.
     */
    @POST("insert_referral_offer.php")
    Call<Common> insertReferralOfferStamp(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("ReferralOfferName") String ReferralOfferName,
            @Query("ReferralOfferTypeID") Integer ReferralOfferTypeID,
            @Query("ReferralOfferValue") String ReferralOfferValue,
            @Query("OfferCardID") Integer OfferCardID


    );

    /**
     * Both ids are Integers, so a null leaves its key out.
     */
    @POST("redeem_referral_offer.php")
    Call<Common> redeemReferralOffer(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("ReferralOfferCardID") Integer ReferralOfferCardID,
            @Query("CardID") Integer CardID
    );

    /**
     * Unlike insertReferralOfferStamp, OfferCardID is a String, and ReferralOfferID names the
     * offer being saved.
     */
    @POST("save_referral_offer.php")
    Call<Common> saveReferralOfferPoint(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("ReferralOfferName") String ReferralOfferName,
            @Query("ReferralOfferTypeID") Integer ReferralOfferTypeID,
            @Query("ReferralOfferValue") String ReferralOfferValue,
            @Query("OfferCardID") String OfferCardID,
            @Query("ReferralOfferID") String ReferralOfferID
    );

    /**
     * Reads the referral offer setup.
     */
    @POST("get_referral_offer.php")
    Call<Common> getReferralOfferTypeList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Reads the referral report, optionally narrowed by CardID.
     */
    @POST("referral_report.php")
    Call<Common> getReferralOfferList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("CardID") String CardID
    );
    /**
     * ReferralOfferID is an Integer.
     */
    @POST("delete_referral_offer.php")
    Call<Common> deleteReferralOffer(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("ReferralOfferID") Integer ReferralOfferID
    );


    /**
     * RPC_Points is passed as a String.
     */
    @POST("save_referral_points_config.php")
    Call<Common> saveReferralPointsConfig(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("RPC_Points") String RPC_Points


    );
    /**
     * Reads the config written by saveReferralPointsConfig.
     */
    @POST("get_referral_points_config.php")
    Call<Common> getReferralPointsConfig(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Removes that config, sending only the two ids.
     */
    @POST("delete_referral_points_config.php")
    Call<Common> deleteReferralPointsConfig(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Posts to signup_offer.php, where action selects the operation.
     */
    @POST("signup_offer.php")
    Call<Common> signupOffer(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action
    );

    /**
     * Same path as signupOffer plus SignupOfferPoint.
     */
    @POST("signup_offer.php")
    Call<Common> signupOfferUpdate(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action,
            @Query("SignupOfferPoint") String SignupOfferPoint
    );
    /**
     * Reads the points-to-coupon settings.
     */
    @POST("get_points_to_coupon.php")
    Call<Common> getPointsToCoupon(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );
    /**
     * CountryID is an Integer and is omitted when null. ExpiryDurationType is an int and is always
     * sent, while Amount and Points are Strings.
     */
    @POST("save_points_to_coupon.php")
    Call<Common> savePointToCoupon(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("CountryID") Integer CountryID,
            @Query("Amount") String Amount,
            @Query("TnC") String TnC,
            @Query("Points") String Points,
            @Query("ExpiryDuration") String ExpiryDuration,
            @Query("ExpiryDurationType") int ExpiryDurationType
    );

    /**
     * Removes the points-to-coupon settings.
     */
    @POST("delete_points_to_coupon.php")
    Call<Common> deletePointsToCoupon(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Sends LoyaltyPoints and LoyaltyAmount as Strings, paired with action.
     * IsCalledFromRegistration is an int and is always sent. No LoggedInUserID is included.
     */
    @POST("point_loyalty_system_settings.php")
    Call<Common> setLoyaltyPointsAmount(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoyaltyPoints") String LoyaltyPoints,
            @Query("LoyaltyAmount") String LoyaltyAmount,
            @Query("action") String action,
            @Query("IsCalledFromRegistration") int IsCalledFromRegistration
    );

    /**
     * Removes the signup offer.
     */
    @POST("delete_signup_offer.php")
    Call<Common> deleteSignUpOffer(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );
    
    /**
     * Reads the organisation's scheduled alerts.
     */
    @POST("get_schedule_alert.php")
    Call<Common> getScheduleList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * ScheduleID is an Integer.
     */
    @POST("get_schedule_alert_by_id.php")
    Call<Common> getScheduleAlertById(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("ScheduleID") Integer ScheduleID
    );

    /**
     * DateTime and the channel flags are Strings. The two data arrays arrive as pre-serialised
     * Strings that are percent-encoded into the URL. ScheduleID is a String here.
     */
    @POST("save_schedule_alert.php")
    Call<Common> saveScheduleAlert(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Title")String Title,
            @Query("DateTime")String DateTime,
            @Query("Description")String Description,
            @Query("MobileNotification") String MobileNotification,
            @Query("Email") String Email,
            @Query("SMS") String SMS,
            @Query("ScheduleID") String ScheduleID,
            @Query("ScheduleAlertInputData") String ScheduleAlertInputData,
            @Query("ScheduleAlertConfigArray") String ScheduleAlertConfigArray
    );
    /**
     * ScheduleID is an Integer here.
     */
    @POST("delete_schedule_alert.php")
    Call<Common> deleteScheduleAlert(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("ScheduleID")Integer ScheduleID
    );

    /**
     * Sends only the organisation id.
     */
    @POST("check_registration_status.php")
    Call<Common> checkRegistrationStatus(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID

    );

    /**
     * FeatureKey names the feature whose package limit the server checks.
     */
    @POST("check_package_restriction.php")
    Call<Common> checkPackageRestriction(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("FeatureKey") String FeatureKey

    );

    /**
     * Reads saved automatic events.
     */
    @POST("get_all_saved_automatic_event_list.php")
    Call<Common> getAllSavedAutomaticEventList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * AutomaticEventSaveID is an Integer.
     */
    @POST("delete_automatic_event.php")
    Call<Common> deleteAutomaticEvent(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("AutomaticEventSaveID") Integer AutomaticEventSaveID
    );

    /**
     * Posts to update_automatic_event.php with a new name. Action tells the server which update to
     * apply.
     */
    @POST("update_automatic_event.php")
    Call<Common> renameAutomaticEvent(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("AutomaticEventSaveID") Integer AutomaticEventSaveID,
            @Query("AutomaticEventSaveName") String AutomaticEventSaveName,
            @Query("Action") String Action
    );

    /**
     * Same path without a name. Action alone selects the status change.
     */
    @POST("update_automatic_event.php")
    Call<Common> setStatusAutomaticEvent(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("AutomaticEventSaveID") Integer AutomaticEventSaveID,
            @Query("Action") String Action
    );


    /**
     * AutomaticEventSaveID is an Integer.
     */
    @POST("get_automatic_event_by_id.php")
    Call<Common> getAutomaticEventById(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("AutomaticEventSaveID") Integer AutomaticEventSaveID
    );


    /**
     * The input data and config array are pre-serialised Strings sent in the query.
     * AutomaticEventID is an Integer.
     */
    @POST("save_automatic_event.php")
    Call<Common> saveAutomaticEvent(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID")String LoggedInUserID,
            @Query("AutomaticEventID") Integer AutomaticEventID,
            @Query("AutomaticEventSaveName") String AutomaticEventSaveName,
            @Query("AutomaticEventInputData") String AutomaticEventInputData,
            @Query("Days") String Days,
            @Query("MobileNotification") String MobileNotification,
            @Query("Email")String Email,
            @Query("SMS") String SMS,
            @Query("AutomaticEventConfigArray") String AutomaticEventConfigArray
    );

    /**
     * Same path as renameAutomaticEvent and setStatusAutomaticEvent, carrying the full event plus
     * Action. AutomaticEventSaveID is a String here, unlike the Integer in the other two.
     */
    @POST("update_automatic_event.php")
    Call<Common> upadateAutomaticEvent(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID")String LoggedInUserID,
            @Query("AutomaticEventID") Integer AutomaticEventID,
            @Query("AutomaticEventSaveName") String AutomaticEventSaveName,
            @Query("AutomaticEventInputData") String AutomaticEventInputData,
            @Query("Days") String Days,
            @Query("MobileNotification") String MobileNotification,
            @Query("Email")String Email,
            @Query("SMS") String SMS,
            @Query("AutomaticEventConfigArray") String AutomaticEventConfigArray,
            @Query("Action") String Action,
            @Query("AutomaticEventSaveID") String AutomaticEventSaveID

    );

    /**
     * Reads the list of available automatic events.
     */
    @POST("get_all_event_list.php")
    Call<Common> getAllEventList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );
    /**
     * Both expiry values are ints and are always sent.
     */
    @POST("update_organisation_expirydays.php")
    Call<Common> updateOrganisationExpiryDays(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("PointsExpiryDuration") int PointsExpiryDuration,
            @Query("PointsExpiryDurationType") int PointsExpiryDurationType
    );

    /**
     * Reads one branch's timings. saveBranchTiming is declared directly after it on the closing
     * line and writes them with Days as a single String.
     */
    @POST("get_branch_timing.php")
    Call<Common> getbranchTiming(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID
    );    @POST("save_branch_timing.php")
    Call<Common> saveBranchTiming(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("BranchID") String BranchID,
            @Query("Days") String Days

    );

    /**
     * CustomerIDs is one pre-joined String. Amount and ExpiryDate are Strings, and
     * IsFromCustomerSegmentation is passed as given.
     */
    @POST("create_cash_coupon.php")
    Call<Common> createCashCoupon(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("CustomerIDs") String CustomerIDs,
            @Query("CurrencySign") String CurrencySign,
            @Query("Amount") String Amount,
            @Query("CouponName") String CouponName,
            @Query("ExpiryDate") String ExpiryDate,
            @Query("IsFromCustomerSegmentation") String IsFromCustomerSegmentation,
            @Query("TnC") String TnC
    );

    /**
     * Reads coupons issued to one CardID.
     */
    @POST("get_issued_cash_coupon.php")
    Call<Common> getIssuedCashCouponList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID")String LoggedInUserID,
            @Query("CardID") String CardID
    );

    /**
     * Converts to InvoiceResponse.
     */
    @POST("get_all_invoices.php")
    Call<InvoiceResponse> getAllInvoices(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID")String LoggedInUserID
    );

    /**
     * Posts to redeem_cash_coupon.php. All three ids are Integers, so a null omits its key.
     */
    @POST("redeem_cash_coupon.php")
    Call<Common> updateCashCouponStatus(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("CashCouponID") Integer CashCouponID,
            @Query("CardID")Integer CardID,
            @Query("RequireGetAllCoupon") Integer RequireGetAllCoupon
    );

    /**
     * Reads the currency list.
     */
    @POST("currency_list.php")
    Call<Common> getCurrencyList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Multipart overload of supportTicket. The image is the only part and must be non-null for the
     * body to build.
     */
    @Multipart
    @POST("support_ticket.php")
    Call<Common> supportTicket(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action,
            @Query("Message") String Message,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email,
            @Part MultipartBody.Part image

    );

    /**
     * Four-argument overload of supportTicket, with an empty body. Argument count alone picks it
     * over the multipart form above.
     */
    @POST("support_ticket.php")
    Call<Common> supportTicket(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action
    );

    /**
     * CardPreferenceObject is a pre-serialised String carried in the URL.
     */
    @POST("card_preference.php")
    Call<Common> cardPreference(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action,
            @Query("CardID") String CardID,
            @Query("CardPreferenceObject") String CardPreferenceObject,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email
    );

    /**
     * FeatureKey and action select the feature and the operation.
     */
    @POST("organisation_feature.php")
    Call<Common> organisationFeature(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("FeatureKey") String FeatureKey,
            @Query("action") String action,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email
    );

    /**
     * Four-argument overload of stampCardReport. The overload below adds Month.
     */
    @POST("stamp_card_report.php")
    Call<Common> stampCardReport(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action
    );

    /**
     * Five-argument overload of stampCardReport. Month is passed as given.
     */
    @POST("stamp_card_report.php")
    Call<Common> stampCardReport(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action,
            @Query("Month") String Month
    );


    /**
     * The file is the only multipart part. Its position among the query parameters does not matter
     * to Retrofit. The Java parameter Publish is sent as PublishToAll and is always present as an
     * int.
     */
    @Multipart
    @POST("promotional_offer.php")
    Call<Common> promotionalOffer(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("CountryIDs") String CountryIDs,
            @Query("action") String action,
            @Query("Title") String Title,
            @Query("StartDate") String StartDate,
            @Query("EndDate") String EndDate,
            @Query("Tnc") String Tnc,
            @Query("PromotionalOfferID") String PromotionalOfferID,
            @Part MultipartBody.Part PromotionalOfferFile,
            @Query("RedirectURL") String RedirectURL,
            @Query("PublishToAll") int Publish

    );

    /**
     * Same path as promotionalOffer with no body. The action value selects the listing.
     */
    @POST("promotional_offer.php")
    Call<Common> promotionalOfferList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action
    );

    /**
     * Same path again. PromotionalOfferID names the offer to delete.
     */
    @POST("promotional_offer.php")
    Call<Common> promotionalOfferDelete(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("PromotionalOfferID") String PromotionalOfferID,
            @Query("action") String action
    );

    /**
     * Converts to OffersResponse. IsFromRedeemUserPointsStamps is a String flag.
     */
    @POST("get_all_user_redeem_offers.php")
    Call<OffersResponse> get_all_redeem_offers(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("normalOfferType") String normalOfferType,
            @Query("CardID") String CardID,
            @Query("LoyaltySystemType") String LoyaltySystemType,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email,
            @Query("IsFromRedeemUserPointsStamps") String IsFromRedeemUserPointsStamps
    );

    /**
     * Same path with a reduced key set and no branch or email. The key order differs, but keys are
     * read by name.
     */
    @POST("get_all_user_redeem_offers.php")
    Call<OffersResponse> get_all_redeem_normal_offers(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("CardID") String CardID,
            @Query("normalOfferType") String normalOfferType,
            @Query("LoyaltySystemType") String LoyaltySystemType,
            @Query("IsFromRedeemUserPointsStamps") String IsFromRedeemUserPointsStamps
    );

    /**
     * Reward-side counterpart of get_all_redeem_offers, adding OfferCardUserID.
     */
    @POST("get_all_user_reward_offers.php")
    Call<OffersResponse> get_all_reward_offers(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("normalOfferType") String normalOfferType,
            @Query("CardID") String CardID,
            @Query("LoyaltySystemType") String LoyaltySystemType,
            @Query("OfferCardUserID") String OfferCardUserID,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email
    );

    /**
     * Reduced reward variant without OfferCardUserID, branch or email.
     */
    @POST("get_all_user_reward_offers.php")
    Call<OffersResponse> get_all_reward_normal_offers(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("CardID") String CardID,
            @Query("normalOfferType") String normalOfferType,
            @Query("LoyaltySystemType") String LoyaltySystemType
    );

    /**
     * Posts to normal_offer.php. The action value selects create, and no OfferID is sent.
     */
    @POST("normal_offer.php")
    Call<Common> createNormalOffer(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OfferName") String OfferName,
            @Query("Type") String Type,
            @Query("StartDate") String StartDate,
            @Query("EndDate") String EndDate,
            @Query("Tnc") String Tnc,
            @Query("Stamps") String Stamps,
            @Query("action") String action
    );

    /**
     * Same as createNormalOffer plus OfferID.
     */
    @POST("normal_offer.php")
    Call<Common> updateNormalOffer(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OfferName") String OfferName,
            @Query("OfferID") String OfferID,
            @Query("Type") String Type,
            @Query("StartDate") String StartDate,
            @Query("EndDate") String EndDate,
            @Query("Tnc") String Tnc,
            @Query("Stamps") String Stamps,
            @Query("action") String action
    );

    /**
     * Sends only OfferID and action to the same path.
     */
    @POST("normal_offer.php")
    Call<Common> deleteNormalOffer(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OfferID") String OfferID,
            @Query("action") String action
    );

    /**
     * The _3 variant sends TermsAndConditionsText in the query.
     */
    @POST("update_organisation_information_3.php")
    Call<Common> updateOrganisationInformation3(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("TermsAndConditionsText") String TermsAndConditionsText
    );

    /**
     * Same path and keys as resendEmailCheck, in the opposite order.
     */
    @POST("resend_email.php")
    Call<Common> resendEmail(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("Email") String Email
    );

    /**
     * IsCalledFromRegistration is an int and is always sent. AffiliateCode is omitted when null.
     */
    @POST("get_all_subscription_packages.php")
    Call<SubscriptionPackageResponse> getsubscriptionPackages(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("AffiliateCode") String AffiliateCode,
            @Query("IsCalledFromRegistration") int IsCalledFromRegistration
    );

    /**
     * purchaseMessageCount is an int and is always sent. PurchaseAmount and TransactionID are
     * Strings.
     */
    @POST("inapp_credit_purchase.php")
    Call<Common> inAppCreditPurchase(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("PurchaseAmount") String PurchaseAmount,
            @Query("TransactionID") String TransactionID,
            @Query("purchaseMessageCount") int purchaseMessageCount,
            @Query("Type") String Type,
            @Query("DeviceType") String DeviceType

    );

    /**
     * Eight-argument overload of creditPurchase, carrying Amount, PurchaseCredit and a Stripe
     * token in the query.
     */
    @POST("credit_purchase.php")
    Call<Common> creditPurchase(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Amount") String Amount,
            @Query("PurchaseCredit") String PurchaseCredit,
            @Query("StripeToken") String StripeToken,
            @Query("Type") String Type,
            @Query("action") String action
    );

    /**
     * UserID and ReportType are ints and are always sent. The dates are Strings in the caller's
     * format.
     */
    @POST("organisation_user_report.php")
    Call<Common> getSystemUserReport(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("UserID") int UserID,
            @Query("FromDate") String FromDate,
            @Query("ToDate")String ToDate,
            @Query("ReportType") int ReportType
    );

    /**
     * Converts to ReportsResponse. Type and OfferID narrow the report.
     */
    @POST("user_get_reports.php")
    Call<ReportsResponse> getReports(
            @Header("access_token") String access_token,
            @Query("FromDate") String FromDate,
            @Query("ToDate")String ToDate,
            @Query("BranchID") String BranchID,
            @Query("UserID") String UserID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OrganisationID") String OrganisationID,
            @Query("Type") String Type,
            @Query("OfferID") String OfferID
    );

    /**
     * Same path as createStampCard with no body. The action value selects the listing.
     */
    @POST("stamp_card.php")
    Call<Common> getAllStampCardByOrganisation(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("action") String action
    );

    /**
     * Same as createStampCard plus OfferCardID, without IsCalledFromRegistration. The image must
     * be non-null for the multipart body to build.
     */
    @Multipart
    @POST("stamp_card.php")
    Call<Common> updateStampCard(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OfferCardName") String OfferCardName,
            @Query("NumberOfStamps") String NumberOfStamps,
            @Query("OfferCardID") String OfferCardID,
            @Query("Tnc") String Tnc,
            @Query("Offers") String Offers,
            @Query("action") String action,
            @Query("ExpiryDuration") String ExpiryDuration,
            @Query("ExpiryDurationType") String ExpiryDurationType,
            @Query("BackgroundColor") String BackgroundColor,
            @Query("EmptyStampBackgroundColor") String EmptyStampBackgroundColor,
            @Query("FilledStampBackgroundColor") String FilledStampBackgroundColor,
            @Query("boolIsOpenedFromDashboard") Boolean boolIsOpenedFromDashboard,

            @Part MultipartBody.Part image

    );

    /**
     * Posts to card_details.php, the listing path of getallcardslist. The action value selects
     * deletion of CardID.
     */
    @POST("card_details.php")
    Call<Common> deleteCard(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("CardID") String CardID,
            @Query("action") String action,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email
    );

    /**
     * Same stamp_card.php path. OfferCardID and action select the deletion.
     */
    @POST("stamp_card.php")
    Call<Common> deleteStampCard(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OfferCardID") String OfferCardID,
            @Query("action") String action
    );

    /**
     * Uses the lower-case deviceType key, like verifyOtp.
     */
    @POST("send_mobile_number.php")
    Call<Common> sendMobileNumber(
            @Header("access_token") String access_token,
            @Query("deviceType") String deviceType,
            @Query("OrganisationID") String OrganisationID,
            @Query("MobileNumber") String MobileNumber
    );

    /**
     * The lower-case type key selects the list, with card, branch and email as further filters.
     */
    @POST("notification_list.php")
    Call<Common> notificationList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("type") String type,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("CardID") String CardID,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email
    );

    /**
     * CurrentPage is an int and is always sent, for example CurrentPage=2 for the second page.
     */
    @POST("customers_notification_list_pagination.php")
    Call<Common> customerNotificationList(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("type") String type,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("CurrentPage") int CurrentPage
    );

    /**
     * Uses UserID together with LoggedInUserID and the lower-case type key.
     */
    @POST("get_total_count_of_notification.php")
    Call<Common> getTotalCountOfNotification(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("type") String type,
            @Query("UserID") String UserID,
            @Query("LoggedInUserID") String LoggedInUserID
    );

    /**
     * Four-argument overload of sendMessage. The Message text is percent-encoded into the URL.
     */
    @POST("send_notification.php")
    Call<Common> sendMessage(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Message") String Message
    );

    /**
     * Eight-argument overload of sendMessage, adding type, CardID, UserID and EmailSubject.
     * Argument count decides which overload Java calls.
     */
    @POST("send_notification.php")
    Call<Common> sendMessage(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("type") String type,
            @Query("CardID") String CardID,
            @Query("UserID") String UserID,
            @Query("Message") String Message,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("EmailSubject") String EmailSubject
    );

    /**
     * Sends only the two ids to free_trial_plan.php.
     */
    @POST("free_trial_plan.php")
    Call<Common> setFreeTrialPlan(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID
    );


    /**
     * Creates a card from an email and name. UserRestrictEmail is passed as given.
     */
    @POST("createcardusingemail.php")
    Call<Common> createCardUsingEmail(
            @Header("access_token") String access_token,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OrganisationID") String OrganisationID,
            @Query("BranchID") String BranchID,
            @Query("Email") String Email,
            @Query("Name") String Name,
            @Query("UserRestrictEmail") String UserRestrictEmail
    );

    /**
     * Creates a card from a contact number with its CountryID.
     */
    @POST("createcardusingmobilenumber.php")
    Call<Common> createCardUsingMobileNumber(
            @Header("access_token") String access_token,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("OrganisationID") String OrganisationID,
            @Query("BranchID") String BranchID,
            @Query("ContactNumber") String ContactNumber,
            @Query("CountryID") String CountryID,
            @Query("Name") String Name,
            @Query("Email") String Email
    );

    /**
     * Creates a card from a scanned CardNumber.
     */
    @POST("createcardusingscannumber.php")
    Call<Common> createCardUsingScanNumber(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Name") String Name,
            @Query("BranchID") String BranchID,
            @Query("CardNumber") String CardNumber,
            @Query("Email") String Email
    );

    /**
     * Creates a card from a UniqueNumber.
     */
    @POST("createcardusinguniquenumber.php")
    Call<Common> createCardUsingUniqueNumber(
            @Header("access_token") String access_token,
            @Query("OrganisationID") String OrganisationID,
            @Query("UniqueNumber") String UniqueNumber,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Name") String Name,
            @Query("BranchID") String BranchID,
            @Query("UserRestrictEmail") String UserRestrictEmail
    );

    /**
     * IsAdditionalInfoScreenHidden is a String flag. UserProfileID and UserID are sent together
     * with LoggedInUserID.
     */
    @POST("createcard.php")
    Call<Common> CreateCard(
            @Header("access_token") String access_token,
            @Query("UserProfileID") String UserProfileID,
            @Query("OrganisationID") String OrganisationID,
            @Query("BranchID") String BranchID,
            @Query("UserID") String UserID,
            @Query("LoggedInUserID") String LoggedInUserID,
            @Query("Email") String Email,
            @Query("IsAdditionalInfoScreenHidden") String IsAdditionalInfoScreenHidden
    );


}
