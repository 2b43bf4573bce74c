/*
 * A stateless Runnable singleton that pushes a new EmptyOptions onto the fs subject on each run.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import zalsavel.EmptyOptions
import zalsavel.RxSubjects

/**
 * Publishes a new [EmptyOptions] event.
 */
internal object EmptyOptionsPublisher : Runnable {
    override fun run() {
        RxSubjects.getFsSubject().onNext(EmptyOptions())
    }
}
