/*
 * Wraps one shared Retrofit client and exposes one public method per POST endpoint. Each public
 * method builds a Call from Api and hands it to send, together with the listener's success and
 * failure methods as references, so every endpoint goes through the same result handling.
 * Callbacks are posted through a Handler on the main looper, so listeners may update views
 * directly. The instance lives as long as the process and holds only the application context,
 * never an Activity.
 */
package com.bradelio.markit.Connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bradelio.markit.R;
import com.bradelio.markit.model.ApplyClaimResponse;
import com.bradelio.markit.model.AttendanceResponse;
import com.bradelio.markit.model.ClaimInfoResponse;
import com.bradelio.markit.model.GeneralRequest;
import com.bradelio.markit.model.InfoResponse;
import com.bradelio.markit.model.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sends each GeneralRequest as a JSON body to the server named by R.string.base_url. The parsed
 * answer goes to on<X>ResponseSuccess and an HTTP or network error to on<X>ResponseFailure, both
 * on the main thread.
 */
public class ConnectionMannager {
    /**
     * Created lazily by getInstance and never replaced, so the base URL is read only once, on
     * first use.
     */
    private static ConnectionMannager instance;
    private final Api api;

    /**
     * Paths are relative and are resolved against base_url; Retrofit rejects a base URL that does
     * not end in "/".
     */
    interface Api {
        @POST("login")
        Call<LoginResponse> userLogin(@Body GeneralRequest request);

        @POST("attendance")
        Call<AttendanceResponse> attendanceReport(@Body GeneralRequest request);

        @POST("apply_claim")
        Call<ApplyClaimResponse> applyClaim(@Body GeneralRequest request);

        @POST("claim_info")
        Call<ClaimInfoResponse> claimInfo(@Body GeneralRequest request);

        @POST("entries")
        Call<InfoResponse> entries(@Body GeneralRequest request);
    }

    /**
     * Lets send take either half of a listener as a plain method reference.
     */
    private interface Receiver<T> {
        void accept(T value);
    }

    private ConnectionMannager(Context context) {
        // Retrofit runs every Callback method on the callbackExecutor, so handler::post moves
        // onResponse and onFailure onto the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post)
                .build()
                .create(Api.class);
    }

    /**
     * Synchronized so that two first calls on different threads cannot build two clients. On later
     * calls the context argument is ignored.
     */
    public static synchronized ConnectionMannager getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionMannager(context.getApplicationContext());
        }
        return instance;
    }

    public void userLogin(GeneralRequest request, LoginResponseListener listener) {
        send(api.userLogin(request), listener::onLoginResponseSuccess, listener::onLoginResponseFailure);
    }

    public void attendanceReport(GeneralRequest request, AttendanceResponseListener listener) {
        send(api.attendanceReport(request), listener::onAttendanceResponseSuccess, listener::onAttendanceResponseFailure);
    }

    public void applyClaim(GeneralRequest request, ApplyClaimResponseListener listener) {
        send(api.applyClaim(request), listener::onApplyClaimResponseSuccess, listener::onApplyClaimResponseFailure);
    }

    public void claimInfo(GeneralRequest request, ClaimInfoResponseListener listener) {
        send(api.claimInfo(request), listener::onClaimInfoResponseSuccess, listener::onClaimInfoResponseFailure);
    }

    public void infoList(GeneralRequest request, InfoResponseListener listener) {
        send(api.entries(request), listener::onInfoResponseSuccess, listener::onInfoResponseFailure);
    }

    /**
     * enqueue runs the call off the main thread; for each call exactly one of success or failure
     * is invoked.
     */
    private <T> void send(Call<T> call, final Receiver<T> success, final Receiver<String> failure) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // isSuccessful covers codes 200 to 299. body() can still be null, for example on a
                // 204, so listeners check for null.
                if (response.isSuccessful()) {
                    success.accept(response.body());
                } else {
                    // A 404 whose status message is "Not Found" reaches the listener as "404 Not
                    // Found".
                    failure.accept(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network errors, timeouts and JSON conversion errors all land here, and
                // getMessage may be null.
                failure.accept(t.getMessage());
            }
        });
    }

    /**
     * Each listener pair receives exactly one call per request, always on the main thread.
     */
    public interface LoginResponseListener {
        void onLoginResponseSuccess(LoginResponse response);

        void onLoginResponseFailure(String message);
    }

    public interface AttendanceResponseListener {
        void onAttendanceResponseSuccess(AttendanceResponse response);

        void onAttendanceResponseFailure(String message);
    }

    public interface ApplyClaimResponseListener {
        void onApplyClaimResponseSuccess(ApplyClaimResponse response);

        void onApplyClaimResponseFailure(String message);
    }

    public interface ClaimInfoResponseListener {
        void onClaimInfoResponseSuccess(ClaimInfoResponse response);

        void onClaimInfoResponseFailure(String message);
    }

    public interface InfoResponseListener {
        void onInfoResponseSuccess(InfoResponse response);

        void onInfoResponseFailure(String message);
    }
}
