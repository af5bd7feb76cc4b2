/*
 * Declares the backend endpoints as Retrofit methods. Each call returns a cold Observable that
 * sends its request only when subscribed, and Gson maps the JSON body onto the named entity class.
 * The GET calls take no arguments. The POST calls send their arguments as form fields under the
 * names in the Field annotations, with userID first in each.
 */
package com.velsarix.clearmanager.api;

import com.velsarix.clearmanager.entity.Bannerentity;
import com.velsarix.clearmanager.entity.CapitalRecord;
import com.velsarix.clearmanager.entity.Codeentity;
import com.velsarix.clearmanager.entity.MemberDataentity;
import com.velsarix.clearmanager.entity.MyInvitationentity;
import com.velsarix.clearmanager.entity.Withdrawentity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The backend calls, relative to ApiRetrofit's base URL.
 */
public interface ApiService {
    @GET("groupon")
    Observable<Bannerentity> groupon();

    @GET("getMemberData")
    Observable<MemberDataentity> getMemberData();

    /**
     * FormUrlEncoded must sit on every method that uses Field, because Retrofit refuses Field
     * parameters on a method without it.
     */
    @FormUrlEncoded
    @POST("addAPPBehavior")
    Observable<Codeentity> addAPPBehavior(@Field("userID") String userID, @Field("activity") String activity,
                                          @Field("button") String button, @Field("device") String device);

    @FormUrlEncoded
    @POST("bannerClickLog")
    Observable<Codeentity> bannerClickLog(@Field("userID") String userID, @Field("type") String type);

    @FormUrlEncoded
    @POST("capitalRecord")
    Observable<CapitalRecord> capitalRecord(@Field("userID") String userID);

    @FormUrlEncoded
    @POST("myFriend")
    Observable<MyInvitationentity> myFriend(@Field("userID") String userID, @Field("timeorder") String timeorder,
                                            @Field("orderId") String orderId);

    /**
     * The amount goes out as a string, so the caller formats the number; the result code and
     * message come back in Withdrawentity.
     */
    @FormUrlEncoded
    @POST("withdraw")
    Observable<Withdrawentity> withdraw(@Field("userID") String userID, @Field("amount") String amount);
}
