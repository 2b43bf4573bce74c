package com.zalsavel.mangarock.android.screens.settings.export;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import zalsavel.AppComponentHolder2;
import zalsavel.AppExportTransaction;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.FirestoreTransactionTask;
import zalsavel.ResultToTrueMapper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Turns an exported JSON string into an Observable<Boolean> that writes the string to the user's
 * Firestore document.
 */
final class FirestoreExportFunction<T, R> implements Function {
    public static final FirestoreExportFunction INSTANCE = new FirestoreExportFunction();

    FirestoreExportFunction() {
    }

    public final Object apply(Object obj) {
        Observable observable;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        String userId = AppComponentHolder2.instance.appInjector.getAppRepositoryManager().accountRepository.getUserId();
        // A null or empty user id yields false without touching Firestore.
        if (userId == null || "".equals(userId)) {
            observable = Observable.just(false);
        } else {
            FirebaseFirestore instance = FirebaseFirestore.getInstance();
            // There is one document per user in the MRUserDatas collection, keyed by user id.
            DocumentReference document = instance.collection("MRUserDatas").document(userId);
            AppExportTransaction transaction = new AppExportTransaction(document, str);
            // Observable.create defers the transaction until something subscribes.
            Observable source = Observable.create(new FirestoreTransactionTask(instance, transaction));
            ResultToTrueMapper mapper = ResultToTrueMapper.INSTANCE;
            // Applies the global assembly hook when one is set
            // Applies the RxJava assembly hook, so plugins see this observable like any other
            // built by an operator.
            observable = source.map(mapper);
        }
        return observable;
    }
}
