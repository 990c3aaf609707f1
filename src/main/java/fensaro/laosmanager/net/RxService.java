package fensaro.laosmanager.net;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口创建 (Gson 解析, RxJava 返回 Observable)
 */
public class RxService {

    /**
     * One client for every Retrofit instance, so connections and threads are shared.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * baseUrl must end in "/"; a bare host such as "http://127.0.0.1:8080" is also accepted.
     */
    public static <T> T createApi(Class<T> clazz, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }
}
