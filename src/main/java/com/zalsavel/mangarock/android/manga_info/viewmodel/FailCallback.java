package com.zalsavel.mangarock.android.manga_info.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;
import zalsavel.VisibilityState;

/**
 * Posts VisibilityState.FAIL for any error; the value passed in is ignored.
 */
public final class FailCallback<T> implements Consumer {
    final MutableLiveData data;

    @Override
    public final void accept(Object it) {
        data.postValue(VisibilityState.FAIL);
    }

    public FailCallback(MutableLiveData data) {
        this.data = data;
    }
}
