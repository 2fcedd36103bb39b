// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.net;

import android.app.Application;
import android.preference.PreferenceManager;

import com.zhou.framework.util.AppUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Builds the Retrofit services. Every request goes to the server named by the "server_url"
 * setting (default: the string resource server_url), read again for each call, and carries the
 * current token in the "token" header. A call is written (its body too) and sent as it is subscribed,
 * so later changes to the objects handed in don't travel; it answers on the main thread.
 */
public final class ServiceFactory {

    private static volatile String token = "";

    private ServiceFactory() {
    }

    public static void setToken(String newToken) {
        token = newToken == null ? "" : newToken;
    }

    public static <T> T create(Class<T> service) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl url = HttpUrl.get(serverUrl()).resolve(request.url().encodedPath().substring(1));
                    return chain.proceed(request.newBuilder().url(url).header("token", token).build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                .build()
                .create(service);
    }

    private static String serverUrl() {
        Application app = AppUtils.getApplication();
        int id = app.getResources().getIdentifier("server_url", "string", app.getPackageName());
        return PreferenceManager.getDefaultSharedPreferences(app).getString("server_url", app.getString(id));
    }

    /** RxJava's asynchronous adapter with the results moved to the main thread. */
    private static final class MainThreadCallAdapterFactory extends CallAdapter.Factory {

        private final RxJavaCallAdapterFactory rx = RxJavaCallAdapterFactory.createAsync();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) rx.get(returnType, annotations, retrofit);
            if (delegate == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    return ((Observable<?>) delegate.adapt(call)).observeOn(AndroidSchedulers.mainThread());
                }
            };
        }
    }
}
