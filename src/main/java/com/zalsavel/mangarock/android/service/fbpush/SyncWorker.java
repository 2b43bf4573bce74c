/*
 * Background worker that drains the shared PushClient's request queue by replaying each stored
 * request over HTTP. It first makes sure the client exists and its queue is loaded, holding the
 * queue lock while it loads. It then peeks each head request, rebuilds its path, query, body and
 * headers from the stored item, sends it synchronously and reports the outcome to the client. An
 * exception restores the queue from the executing-request cache and stops the drain.
 */
package com.zalsavel.mangarock.android.service.fbpush;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.List;

import zalsavel.BetaResponse;
import zalsavel.Logger;
import zalsavel.PairListConverter;
import zalsavel.Param;
import zalsavel.PrefUtils;
import zalsavel.PushClient;
import zalsavel.ContentBase;
import zalsavel.RetrofitProvider;
import zalsavel.SyncState2;
import retrofit2.Call;

public class SyncWorker extends Worker {
    private static Logger log = Logger.createLogger().tag("SyncWorker").reset();

    public SyncWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        // The client is created lazily. The flag passed is the inverse of the stored migration
        // preference, which defaults to false, so a device without that preference passes true.
        if (PushClient.getInstance() == null) {
            PushClient.initialize(!PrefUtils.getBoolean("migrate-favorite-push-notification-v2", false));
        }
        PushClient pushClient = PushClient.getInstance();
        // The catch block below locks the same queue, so a cache restore there cannot interleave
        // with this load.
        synchronized (pushClient.requestQueue) {
            if (!pushClient.loaded) {
                // Wait for a pending load before loading the queued requests
                if (pushClient.loadTask != null && !pushClient.loadTask.isDone()) {
                    pushClient.loadTask.await();
                }
                pushClient.loadRequests();
            }
        }

        PushAPIs pushAPIs = RetrofitProvider.getRetrofit().create(PushAPIs.class);

        boolean shouldExit;

        do {
            try {
                ContentBase cacheItem = PushClient.getInstance().peekRequest();

                shouldExit = cacheItem == null;
                if (shouldExit) {
                    SyncState2.getInstance().syncing = false;
                    break;
                }

                // Example: title "a", summary "b" and url "c" give the path "a/v0/b/c".
                String path = cacheItem.getTitle() + "/v0" + "/" + cacheItem.getSummary() + "/" + cacheItem.getUrl();
                HashMap<String, String> postParams = new HashMap<>();
                List<Param<String>> pathParams = cacheItem.getTags();
                // Query parameters come only from a non-empty tag list. Body and headers, by
                // contrast, are converted from any non-null list, even an empty one.
                if (pathParams != null && pathParams.size() > 0) {
                    postParams = PairListConverter.toStringMap(pathParams);
                }

                HashMap<String, Object> body = new HashMap<>();
                List<Param> pairs = cacheItem.getAttributes();
                if (pairs != null) {
                    body = PairListConverter.toMap(pairs);
                }

                HashMap<String, Object> headers = new HashMap<>();
                List<Param> headersParams = cacheItem.getImages();
                if (headersParams != null) {
                    headers = PairListConverter.toMap(headersParams);
                }


                Call<BetaResponse> call = pushAPIs.put(path, postParams, body, headers);
                // execute() blocks, which is acceptable because doWork runs off the main thread.
                // Retrofit gives a null body for a non-2xx response, so that case is reported as a
                // failure.
                BetaResponse response = call.execute().body();
                if (response == null) {
                    PushClient.getInstance().onRequestFailed();
                } else {
                    PushClient.getInstance().onRequestSucceeded();
                }
            } catch (Throwable e) {
                log.wtf("Error when trigger SyncWorker " + e.getMessage(), new Object[0]);
                PushClient client = PushClient.getInstance();
                synchronized (client.requestQueue) {
                    // The break inside the synchronized block releases the lock and also leaves
                    // the do-while, so no further request is tried after an error.
                    client.setRequests(client.loadFromCache("mrma-executing-request-cache-manager"));
                    break;
                }
            }
        } while (PushClient.getInstance().requestQueue.size() != 0);
        SyncState2.getInstance().syncing = false;

        // Success is returned even after errors, so WorkManager does not retry this work.
        return new Result.Success();
    }

}
