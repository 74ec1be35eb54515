package io.talvilia.client.api;

import c.ah;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import e.a.a.g;
import e.v;

import io.talvilia.client.util.HeaderInterceptor;

public class RetrofitClient {
    /**
     * Z expects a numeric offset such as +0800 after the time. rxGson repeats this pattern, and
     * the two must stay in step.
     */
    private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss Z").create();
    private static ah client = new ah.a_2()
            .a(new HeaderInterceptor())
            .b(new com.facebook.stetho.okhttp3.a_2())
            .b();

    /**
     * Static fields initialise in textual order, so gson and client must stay above this builder.
     * The trailing slash keeps relative paths under api/v1/.
     */
    private static v retrofit = new v.a_2()
            .a("https://api.workspace-app.example/api/v1/")
            .a(client)
            .a(e.b.a.a_2.a(gson))
            .a();

    private static Gson rxGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss Z").create();
    /**
     * A separate client built the same way. Changing one client or interceptor list does not
     * change the other.
     */
    private static ah rxClient = new ah.a_2()
            .a(new HeaderInterceptor())
            .b(new com.facebook.stetho.okhttp3.a_2())
            .b();

    // Same setup as above, plus the Rx call adapter factory
    private static v rxRetrofit = new v.a_2()
            .a("https://api.workspace-app.example/api/v1/")
            .a(g.a())
            .a(rxClient)
            .a(e.b.a.a_2.a(rxGson))
            .a();

    public static <S> S createService(Class<S> serviceClass) {
        return retrofit.a(serviceClass);
    }

    public static <S> S createRxService(Class<S> serviceClass) {
        return rxRetrofit.a(serviceClass);
    }
}
