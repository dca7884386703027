/*
 * Declares the app's HTTP endpoints as a Retrofit interface; each method returns a Call that the
 * caller executes or enqueues, with bodies converted by the Retrofit instance's converter.
 */
package com.norvatia.android.zar.utils;

import com.google.gson.JsonObject;
import com.norvatia.android.zar.model.AdForm;
import com.norvatia.android.zar.model.Category;
import com.norvatia.android.zar.model.LoginStatus;
import com.norvatia.android.zar.response.JSONResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyZarApi {
	@GET("app/cats.json")
	Call<List<Category>> getCategories();

	@GET("app/ads.json")
	Call<JSONResponse> getPageByAds(@Query("catId") Long catId, @Query("page") int page);

	@GET("app/ads.json")
	Call<JSONResponse> getAds(@Query("catId") Long catId);

	/**
	 * The leading slash makes this path resolve from the host root, ignoring any path in the base
	 * URL.
	 */
	@POST("/app/csrfToken.json")
	Call<JsonObject> getToken();

	@FormUrlEncoded
	@POST("app/signin.json")
	Call<LoginStatus> login(@Field("username") String username,
			@Field("password") String password);

	@POST("app/ad/post.json")
	Call<JsonObject> createAd(@Header("Cookie") String session, @Body AdForm adForm);

	@GET("app/ads.json")
	Call<JSONResponse> getSearchResult(@Query("q") String q, @Query("page") int page);
}
