/*
 * Describes the library's server calls for Retrofit, which Lib turns into a single client. Each
 * method returns its result, so each blocks the calling thread; the client is handed to jobs
 * through BaseJob.
 */
package info.brilarix.adlib.api;

import info.brilarix.adlib.model.Device;
import info.brilarix.adlib.model.Settings;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The library's server API. Every call is synchronous.
 */
public interface MainService {
    @POST("/register")
    Response register(@Body Device device);

    @GET("/settings")
    Settings getSettings(@Query("app_id") String appId, @Query("uuid") String uuid, @Query("ts") int ts);

    /**
     * Fields are form-encoded in parameter order (app_id, uuid, banner). LibTest relies on this
     * when it checks that the body ends with the banner.
     */
    @FormUrlEncoded
    @POST("/banner_showed")
    Response bannerShowed(@Field("app_id") String appId, @Field("uuid") String uuid, @Field("banner") String banner);

    @FormUrlEncoded
    @POST("/banner_clicked")
    Response bannerClicked(@Field("app_id") String appId, @Field("uuid") String uuid, @Field("banner") String banner);
}
