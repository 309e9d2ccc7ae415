package com.mobile.launcher;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the HTTP clients. The server base URL is one setting (LauncherPrefs "server_base_url"):
 * unset, every request goes to the URL the code names; set, each request keeps its path and query
 * and goes to that scheme, host and port instead (runs here point it at the local server).
 */
public class HttpCallFactory {

    public static final String SERVER_BASE_URL = "server_base_url";

    public static OkHttpClient create(Context context, RequestOptions options) {
        return new OkHttpClient.Builder()
                .connectTimeout(options.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(options.getReadTimeout(), TimeUnit.MILLISECONDS)
                .followRedirects(options.isFollowRedirects())
                .retryOnConnectionFailure(options.isRetryOnFailure())
                .addInterceptor(new BaseUrlInterceptor())
                .build();
    }

    public static OkHttpClient createClient(Context context, long connectMillis, long readMillis, String url) {
        return new OkHttpClient.Builder()
                .connectTimeout(connectMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readMillis, TimeUnit.MILLISECONDS)
                .addInterceptor(new BaseUrlInterceptor())
                .build();
    }

    static class BaseUrlInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String base = LauncherPrefs.getInstance().getString(SERVER_BASE_URL, null);
            HttpUrl target = base == null ? null : HttpUrl.parse(base);
            if (target == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
