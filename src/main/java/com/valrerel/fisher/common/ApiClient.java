/*
 * Lazily builds one shared ApiService on the application context on first request, then returns
 * that same instance to every later caller.
 */
package com.valrerel.fisher.common;

import com.valrerel.fisher.base.MyApplication;

public class ApiClient {
	private static ApiService apiService;

    public ApiClient() {
    }

    public static ApiService getApiService() {
        if(apiService == null) {
        	apiService = new ApiServiceImpl(MyApplication.getInstance().getApplicationContext());
        }
        return apiService;
    }
}
