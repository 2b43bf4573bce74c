/*
 * Stateless singleton error handler for onPageLoaded that logs "get source error" through the
 * presenter logger and does not notify the view.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SourceLoadErrorConsumer implements Consumer {
    public static final SourceLoadErrorConsumer INSTANCE = new SourceLoadErrorConsumer();

    @Override
    public final void accept(Object throwable) {
        BaseForcedUsedPresenter.logger.error(((Throwable) throwable), "get source error");
    }
}
