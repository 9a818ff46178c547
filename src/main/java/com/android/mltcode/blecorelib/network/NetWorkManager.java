/*
 * Sends signed HTTP requests to a remote server through one shared OkHttpClient and hands the
 * reply text to a RequestCallback. Each public query builds a parameter map and passes it to
 * post2, which calls sendRequest with POST. sendRequest adds a sign entry, encodes the map as a
 * query string or a form body, and enqueues the call. Results arrive asynchronously on an OkHttp
 * background thread, so callers must switch threads before they touch UI. setDevMode changes
 * baseUrl, which later queries read.
 */
package com.android.mltcode.blecorelib.network;

import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetWorkManager {

    /**
     * Created lazily on first use; every caller shares its baseUrl and client.
     */
    private static NetWorkManager instance;

    /**
     * Prefix for every endpoint path; each query reads it when called, so a setDevMode switch
     * affects only later requests.
     */
    private String baseUrl = "https://router.vendor.example";
    private String signKey = "YOUR_SIGN_KEY";

    public static NetWorkManager getInstance() {
        if (instance == null) {
            instance = new NetWorkManager();
        }
        return instance;
    }

    private NetWorkManager() {
    }

    /**
     * One client reused for all requests, so connections and worker threads are shared.
     */
    OkHttpClient client = new OkHttpClient();

    /**
     * Posts the upper-cased address and the company id to the name lookup endpoint; a null address
     * throws NullPointerException before any request is made.
     */
    public void queryBlueName(String address, String company, final RequestCallback callback) {
        HashMap<String, String> params = new HashMap();
        params.put("mac", address.toUpperCase());
        params.put("companyId", company);
        post2(params, baseUrl + "/router/device/macApi/queryBlueName", callback);
    }

    public void getWeather(String cityName,String lat,String lon, final RequestCallback callback) {
        HashMap<String, String> params = new HashMap();
        params.put("cityName", cityName);
        // Today's date in the default time zone, as a four-digit year, month and day joined by
        // dashes.
        params.put("date", new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()));
        params.put("lat", lat);
        params.put("lon", lon);
        post2(params, baseUrl + "/router/content/weather/getWeather", callback);
    }

    /**
     * The params map must be mutable, because the sign entry is written into the caller's own map.
     * The signature is computed before that entry exists, so it is not part of its own input.
     * After that it travels with the other fields.
     */
    public void sendRequest(final String method, HashMap<String, String> params, String url, final RequestCallback callback) {
        // sign the request parameters
        params.put("sign", HttpResultParser.getSign(params, signKey));
        Request request;
        final StringBuilder stringBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator;
        if ("GET".equals(method)) {

            // Builds "?k1=v1&k2=v2": the first pass writes "?" and later passes write "&". With
            // entries a=1 and b=2, pass one writes ?a=1 and switches to "&", and pass two writes
            // &b=2 and breaks. Order follows HashMap iteration. Because sign is always present, at
            // least one pair is written.
            String partSeparator = "?";
            iterator = params.entrySet().iterator();
            while (true) {
                stringBuilder.append(partSeparator);
                if (iterator.hasNext()) {
                    Map.Entry<String, String> parameter = iterator.next();
                    stringBuilder.append(parameter.getKey()).append("=").append(parameter.getValue());
                    if (iterator.hasNext()) {
                        partSeparator = "&";
                    } else {
                        break;
                    }
                } else {
                    break;
                }
            }
            url = url + stringBuilder.toString();
            DebugLogger.d("NetWorkManager", "GET:URL=" + url);
            request = new Request.Builder().get().url(url).build();

        } else {
            // Each entry becomes one form field, and FormBody URL-encodes the names and values.
            iterator = params.entrySet().iterator();
            FormBody.Builder builder = new FormBody.Builder();
            while (iterator.hasNext()) {
                Map.Entry<String, String> parameter = iterator.next();
                builder.add(parameter.getKey(), parameter.getValue());
            }
            request = new Request.Builder().post(builder.build()).url(url).build();
            DebugLogger.d("NetWorkManager", "POST:URL=" + url);
        }

        // enqueue returns at once; one of the two callbacks below runs later on an OkHttp worker
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DebugLogger.d("NetWorkManager", "http request fail");
                DebugLogger.d("NetWorkManager", "errorMsg:" + e.getMessage());
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, and string() consumes it, so it cannot
                // be read a second time.
                String result = response.body().string();
                // Non-2xx statuses count as failure, so the error body is not passed on to the
                // caller.
                if (!response.isSuccessful()) {
                    DebugLogger.d("NetWorkManager", "http request fail, code:" + response.code());
                    callback.onFailure();
                    return;
                }

                DebugLogger.d("NetWorkManager", "http request : " + result);
                callback.onSuccess(result);
            }
        });
    }

    /**
     * All the shown query methods go through here, so they always send POST.
     */
    public void post2(HashMap<String, String> params, String url, final RequestCallback callback) {
        sendRequest("POST", params, url, callback);
    }

    public void setDevMode(boolean isDevMode) {
        this.baseUrl = isDevMode ? "https://dev-router.vendor.example" : "https://router.vendor.example";
    }


    /**
     * Posts the code and the hardware version to the new-version endpoint; the reply text is
     * handed back unparsed.
     */
    public void queryNewVersion(String code, String hv, final RequestCallback callback) {
        HashMap<String, String> params = new HashMap();
        params.put("code", code);
        params.put("hardwareVersions", hv);
        post2(params, baseUrl + "/router/device/pckApi/queryNewVersion", callback);
    }

}
