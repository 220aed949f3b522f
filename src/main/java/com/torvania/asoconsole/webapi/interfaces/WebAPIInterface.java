/*
 * Declares Retrofit form-encoded POST calls that all target service.php, telling operations apart
 * by the type field. Each returns the raw response body for callers to parse. Each method only
 * builds a Call, and nothing is sent until that Call is executed or enqueued.
 */
package com.torvania.asoconsole.webapi.interfaces;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WebAPIInterface {


    @FormUrlEncoded
    @POST("service.php")
    Call<ResponseBody> login(@Field("type") String type,
                      @Field("mail") String mail,
                      @Field("pass") String pass);


    @FormUrlEncoded
    @POST("service.php")
    Call<ResponseBody> logout(@Field("type") String type);


    @FormUrlEncoded
    @POST("service.php")
    Call<ResponseBody> getCampaigns(@Field("type") String type,
                                    @Field("mail") String mail,
                                    @Field("pass") String pass);

    /**
     * Sends the same credentials as getCampaigns, plus campaignid.
     */
    @FormUrlEncoded
    @POST("service.php")
    Call<ResponseBody> getStats(@Field("type") String type,
                                    @Field("mail") String mail,
                                    @Field("pass") String pass,
                                    @Field("campaignid") String cid);

}
