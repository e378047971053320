/*
 * Sends each OkHttp request through one of two RetrofitClient handlers, chosen by the mode fixed
 * at construction: 0 selects the auth handler and any other value selects the maintenance handler.
 */
package com.evmelix.app.api;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class RoutingInterceptor implements Interceptor {
    public final int mode;

    public RoutingInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Response intercept(Chain chain) {
        switch (mode) {
            case 0 -> {
                return RetrofitClient.interceptAuth(chain);
            }
            default -> {
                return RetrofitClient.interceptMaintenance(chain);
            }
        }
    }
}
