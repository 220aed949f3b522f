/*
 * Builds the Retrofit service that the concrete web API uses to reach the console service, and
 * declares the four calls a subclass must provide. Each call takes an action string and reports
 * its raw reply or error through a string callback. The base URL comes from the asoconsole.api.url
 * system property, with a fixed default.
 */
package com.torvania.asoconsole.webapi;

import com.torvania.asoconsole.webapi.callbacks.ValueGetCallback;
import com.torvania.asoconsole.webapi.interfaces.WebAPIInterface;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

abstract class AbstractWebAPI {
    private static final boolean useClientLogging = true;
    private WebAPIInterface mWebAPIInterface;

    WebAPIInterface getInterface() {
        // A fresh OkHttp client and Retrofit instance are built on every call, and
        // mWebAPIInterface is overwritten each time.
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        if (useClientLogging) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // requests carry the user's credentials, so their contents are not logged
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            clientBuilder.addNetworkInterceptor(logging);
        }
        OkHttpClient client = clientBuilder.build();
        // Retrofit requires the base URL to end in a slash, as the default does; a property value
        // without one makes baseUrl() throw.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("asoconsole.api.url", "https://console-service.example/android/console/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mWebAPIInterface = retrofit.create(WebAPIInterface.class);
        return mWebAPIInterface;
    }

    public abstract void login(String action, String mail, String pass, ValueGetCallback<String, String> cb);

    public abstract void logout(String action, ValueGetCallback<String, String> cb);

    public abstract void getCampaigns(String action, String mail, String pass, ValueGetCallback<String, String> cb);

    public abstract void getStats(String action, String mail, String pass, String campaignid, ValueGetCallback<String, String> cb);
}
