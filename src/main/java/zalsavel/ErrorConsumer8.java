package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorConsumer8 implements Consumer {
    private final PopupActions.PopupActionHandler owner;
    private final int index;

    public ErrorConsumer8(PopupActions.PopupActionHandler owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void accept(Object o) {
        // The argument is cast to Throwable, so any other type throws ClassCastException.
        PopupActions.PopupActionHandler.access$5300(this.owner, this.index, (Throwable) o);
    }
}
