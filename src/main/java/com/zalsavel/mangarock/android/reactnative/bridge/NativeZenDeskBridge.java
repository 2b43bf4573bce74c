/*
 * Backs the JavaScript module NativeZenDesk, which creates a Zendesk support request from a
 * subject, a description and a tag list. submitTicket opens a progress dialog and checks that the
 * Zendesk Support provider exists. It then builds a CreateRequest with custom fields from
 * ZendeskHelper2 and subscribes to ZendeskHelper.createRequest through the computation
 * transformer. The static onTicketCreated and onTicketError close the dialog and settle the
 * promise.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import zalsavel.ZenDeskStringConsumer;
import zalsavel.ZenDeskThrowableConsumer;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;

import zalsavel.ZendeskHelper;
import zalsavel.ZendeskHelper2;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.RxTransformers;

import zendesk.support.CreateRequest;
import zendesk.support.Support;

public class NativeZenDeskBridge extends BaseBridge {
    public NativeZenDeskBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @Override
    public String getName() {
        return "NativeZenDesk";
    }
    @SuppressLint("CheckResult")
    @ReactMethod
    public void submitTicket(final String operatingSystem, final String subject
            , final String description, final ReadableArray tags, final Promise promise) {
        // The dialog opens before the provider check, so the else branch has to dismiss it itself.
        showProgressDialog(-1, R.string.common_Loading);
        if (Support.INSTANCE.provider() != null) {
            ArrayList<String> tagsList = new ArrayList<>();
            // Null tags give an empty list. Otherwise each element is read with getString in index
            // order.
            if(tags!=null) {
              for (int index = 0; index < tags.size(); index++) {
                  tagsList.add(tags.getString(index));
              }
            }
            ZendeskHelper2 helper = ZendeskHelper2.getInstance();
            ZendeskHelper.refreshIdentity();
            CreateRequest request = new CreateRequest();
            request.setCustomFields(helper.buildCustomFields());
            request.setSubject(subject);
            request.setDescription(description);
            request.setTags(tagsList);
            Observable<String> ticket = ZendeskHelper.createRequest(request);

            // Unlike the other bridges, this chain has no bindToLifecycle, and the returned
            // Disposable is not kept.
            ticket.compose(RxTransformers.getComputationTransformer())
                    .subscribe
                    (new ZenDeskStringConsumer(this, promise),
                            new ZenDeskThrowableConsumer(this, promise)
                            , Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else {
            dismissProgressDialog();
            promise.reject(new Exception("Zendesk ProviderStore is null"));
        }
    }
    public static void onTicketCreated(NativeZenDeskBridge bridge, final Promise promise, final String ticketId) {
        bridge.dismissProgressDialog();
        // The ticket id is not passed on, so JavaScript receives null on success.
        promise.resolve(null);
    };
    public static void onTicketError(NativeZenDeskBridge bridge, final Promise promise, final Throwable error) {
        bridge.dismissProgressDialog();
        String message = error.getMessage();
        // Example: an error with a null or empty message rejects with the fallback text, while a
        // message such as timeout is passed through unchanged.
        if (TextUtils.isEmpty(message)) {
            message = "ZenDesk create ticket error";
        }
        promise.reject(new Exception(message));

    };
}
