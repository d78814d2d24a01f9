/*
 * Sends JSON POST requests to the configured server and turns the replies into typed objects. A
 * call serializes the request with a Gson set up for UpperCamelCase field names and custom Date
 * and byte[] adapters, posts it to the address built by the configuration, and runs it on an
 * OkHttp client derived from one shared instance with the configured timeouts. The blocking form
 * returns the parsed body or throws. The async form runs on OkHttp's threads and hands the result
 * or the error to a RequestCallback on the Android main thread. A reply counts as success only
 * with status 200.
 */
package com.evrezo.dev.sal.apiclients;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class BaseApiClient {

    private final String hostName = "api.backend.example";
    protected ApiClientConfiguration configuration;

    /**
     * Every per-call client is derived from this instance with newBuilder, so they all share its
     * connection pool and dispatcher.
     */
    private static final OkHttpClient commonHttpClient = new OkHttpClient();

    public BaseApiClient(ApiClientConfiguration configuration) {
        // A null configuration falls back to the debug configuration.
        this.configuration = configuration == null ?
                ApiClientConfiguration.getDefault() :
                configuration;
    }

    /**
     * Blocks the calling thread until the reply is read, so it must not run on the Android main
     * thread. Network errors, any status other than 200 and parse errors are thrown to the caller.
     */
    protected <TRequest, TResponse> TResponse makeRequest(String methodUri,
                                               TRequest request,
                                               Type requestDataTypeToken,
                                               Type answerDataTypeToken) throws Exception {
        Gson jsonSerializer = getSerializer();

        Response response = getHttpClient()
                .newCall(prepareNetworkRequest(methodUri, request, requestDataTypeToken, jsonSerializer))
                .execute();

        return processNetworkResponse(response, answerDataTypeToken, jsonSerializer);
    }


    /**
     * Returns at once. The callback always runs on the main thread and gets either the parsed data
     * with a null exception, or a null value with the failure.
     */
    protected <TRequest, TResponse> void makeRequestAsync(String methodUri,
                                                          TRequest request,
                                                          Type requestDataTypeToken,
                                                          Type answerDataTypeToken,
                                                          RequestCallback<TResponse> callback) {
        final Gson jsonSerializer = getSerializer();

        getHttpClient()
                .newCall(prepareNetworkRequest(methodUri, request, requestDataTypeToken, jsonSerializer))
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        executeCallbackOnMainThread(callback, null, e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        TResponse data = null;
                        Exception ex = null;
                        // Catching here keeps status and parse errors off OkHttp's thread and
                        // passes them to the callback like network failures.
                        try {
                            data = processNetworkResponse(response, answerDataTypeToken, jsonSerializer);
                        } catch (Exception e) {
                            ex = e;
                        }

                        if (ex != null)
                            executeCallbackOnMainThread(callback, null, ex);
                        else
                            executeCallbackOnMainThread(callback, data, null);
                    }
                });
    }


    private <TResponse> void executeCallbackOnMainThread(RequestCallback<TResponse> callback, TResponse data, Exception ex) {
        // Posting to the main looper lets callbacks update the UI directly.
        new Handler(Looper.getMainLooper()).post(() -> callback.handle(data, ex));
    }


    private OkHttpClient getHttpClient() {
        // Applies the configured timeout to all three phases; with the debug configuration each
        // allows 600 seconds.
        return commonHttpClient.newBuilder()
                .connectTimeout(configuration.getTimeoutSeconds(), TimeUnit.SECONDS)
                .writeTimeout(configuration.getTimeoutSeconds(), TimeUnit.SECONDS)
                .readTimeout(configuration.getTimeoutSeconds(), TimeUnit.SECONDS)
                .build();
    }


    private static HttpLoggingInterceptor getHttpLogger() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    private static Gson getSerializer() {
        // A new Gson is built for each use. UPPER_CAMEL_CASE maps a field such as chatToken to
        // "ChatToken" in both directions.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new UnixDateAdapter())
                .registerTypeAdapter(byte[].class, new ByteArrayAdapter())
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
    }


    public static String serialize(Object object, Type typeToken) {
        return getSerializer().toJson(object, typeToken);
    }

    public static <T> T deserialize(String json, Type typeToken) {
        return getSerializer().<T>fromJson(json, typeToken);
    }



    private <TRequest> Request prepareNetworkRequest(String methodUri,
                                                  TRequest request,
                                                  Type requestDataTypeToken,
                                                  Gson jsonSerializer) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Serializes through the static helper, so request JSON gets the same naming policy and
        // adapters as responses.
        String json = serialize(request, requestDataTypeToken);
        RequestBody body = RequestBody.create(JSON, json);
        return new Request.Builder()
                .url(configuration.getRequestAddress(methodUri))
                .post(body)
                .build();
    }

    private <TResponse> TResponse processNetworkResponse(
            Response response,
            Type answerDataTypeToken,
            Gson jsonSerializer) throws Exception {
        int statusCode = response.code();
        String rawJsonData = null;
        // The body is read before the status check so the error message can include the server's
        // reply.
        if (response.body() != null)
            rawJsonData = response.body().string();

        // Any other status, including other 2xx codes, becomes an exception that carries the URL,
        // the code and the body.
        if (statusCode != 200) {
            throw new Exception(String.format("Request to address \"%s\" completed with status code %d, response \"%s\"",
                    response.request().url().toString(), statusCode, rawJsonData));
        }

        // Gson returns null for an empty or missing body, so a 200 reply without content gives a
        // null result.
        TResponse responseDataModel = deserialize(rawJsonData, answerDataTypeToken);

        return responseDataModel;
    }

}
