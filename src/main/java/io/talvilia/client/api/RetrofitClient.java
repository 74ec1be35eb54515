/*
 * Builds two Retrofit instances over the same base URL and hands out service proxies from them.
 * Each instance has its own Gson and its own OkHttpClient, and every client adds HeaderInterceptor
 * plus Stetho's network interceptor. All fields are static, so BaseConfig.getBaseUrl() is read
 * once, when the class initialises.
 */
package io.talvilia.client.api;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import io.talvilia.client.base.BaseConfig;
import io.talvilia.client.util.HeaderInterceptor;

public class RetrofitClient {
    /**
     * The Z in the pattern expects a numeric zone offset such as +0800 after the time.
     */
    private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss Z").create();
    private static OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HeaderInterceptor())
            .addNetworkInterceptor(new StethoInterceptor())
            .build();

    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BaseConfig.getBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    private static Gson rxGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss Z").create();
    private static OkHttpClient rxClient = new OkHttpClient.Builder()
            .addInterceptor(new HeaderInterceptor())
            .addNetworkInterceptor(new StethoInterceptor())
            .build();

    // Same setup as above, plus the Rx call adapter factory
    private static Retrofit rxRetrofit = new Retrofit.Builder()
            .baseUrl(BaseConfig.getBaseUrl())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(rxClient)
            .addConverterFactory(GsonConverterFactory.create(rxGson))
            .build();

    /**
     * Without a call adapter factory, proxies from this instance only support Call returns. An
     * Observable method throws when it is invoked.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }

    /**
     * These proxies adapt Observable returns and still serve Call methods, because Retrofit falls
     * back to its built-in Call adapter.
     */
    public static <S> S createRxService(Class<S> serviceClass) {
        return rxRetrofit.create(serviceClass);
    }
}
