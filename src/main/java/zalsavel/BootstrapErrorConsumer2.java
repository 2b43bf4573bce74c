/*
 * Rx error callback that hands any throwable from the startup chain to
 * BootstrapActivity.onStartupError, together with the activity it was built for.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import io.reactivex.functions.Consumer;

public final class BootstrapErrorConsumer2 implements Consumer
{
    private final BootstrapActivity activity;

    public BootstrapErrorConsumer2(BootstrapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void accept(Object throwable)
    {
        BootstrapActivity.onStartupError(activity, (Throwable) throwable);
    }
}
