/*
 * Application object that builds shared services once in onCreate: a database session, a Retrofit
 * API client, a cookie-keeping OkHttp client and a private preferences file. Activities and
 * fragments reach these through getApp() and the getters. The preference helpers store the sign-in
 * flag and the user data that the screens read back.
 */
package com.norvatia.android.zar.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.norvatia.android.zar.R;
import com.norvatia.android.zar.model.DaoMaster;
import com.norvatia.android.zar.model.DaoSession;
import com.norvatia.android.zar.utils.MyZarApi;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {

    private DaoSession mDaoSession;
    /**
     * Replaced in onCreate by the configured base URL plus the upload path, so read it only after
     * the application has started.
     */
    public static String imageTargetUrl = "http://www.market.example/app/ad/upload/";
    private OkHttpClient okHttpClient;

    private SharedPreferences sharedPreferences;
    private MyZarApi myZarApi;
    private ClearableCookieJar cookieJar;

    @Override
    public void onCreate() {
        super.onCreate();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "myzar.db");
        // Opens the writable database on the main thread at startup, and every getDaoSession
        // caller shares this one session.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        myZarApi = retrofit.create(MyZarApi.class);
        // Appending the path without a separator relies on the base URL ending in a slash, which
        // Retrofit also requires of baseUrl.
        imageTargetUrl = getResources().getString(R.string.baseUrl) + "app/ad/upload/";
        // This client carries the persistent cookie jar and is handed out through okHttpClient().
        okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar())
                .build();
        sharedPreferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public OkHttpClient okHttpClient() {
        return okHttpClient;
    }

    /**
     * The context must be an activity with an AppCompat theme, because the support AlertDialog
     * needs a window token and that theme.
     */
    public void showDialog(Context context , String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("");
        builder.setMessage(message);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setCancelable(true);
        builder.show();
    }

    public boolean isNetworkConnected() {

        ConnectivityManager cn=(ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Counts the device as connected whenever an active network entry exists.
        return cn != null && cn.getActiveNetworkInfo()!=null;

    }

    public DaoSession getDaoSession(){
        return mDaoSession;
    }

    public MyZarApi getMyZarApi(){
        return myZarApi;
    }

    public void saveData(String key , String data){
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, data);
        editor.apply();
    }

    /**
     * Returns an empty string both for a missing key and when the preferences are not yet loaded.
     */
    public String getData(String key){
        if (sharedPreferences != null)
            return sharedPreferences.getString(key,"");
        else
            return "";
    }

    public void saveBoolean(String key , boolean data){
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    /**
     * A missing key reads as false.
     */
    public Boolean getBoolean(String key){
        return sharedPreferences.getBoolean(key, false);

    }

    /**
     * Created lazily under the lock so that only one jar exists. Cookies are kept in memory and
     * persisted to shared preferences, so they survive restarts.
     */
    public synchronized CookieJar cookieJar() {
        if (cookieJar == null) {
            cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));
        }
        return cookieJar;
    }



}
