/*
 * Retrofit interface that POSTs a ChatRootModel as the JSON body to the relative path fcm/send,
 * with fixed Content-Type and Authorization headers, and returns the raw response body as an
 * unexecuted Call.
 */
package com.velrirel.Adapter;

import com.velrirel.Model.ChatRootModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIService {
    @Headers(
            {
                    "Content-Type:application/json",
                    "Authorization:key=YOUR_FCM_SERVER_KEY"
            }
    )

    @POST(value = "fcm/send")
    Call<ResponseBody> sendNotification(@Body ChatRootModel body);
}
