package zalsavel;

public final class RxTransformers {
    private static final cbG ioTransformer = IoTransformerImpl.INSTANCE;
    private static final cbG computationTransformer = ComputationTransformerImpl.INSTANCE;
    private static final cbG newThreadTransformer = NewThreadTransformerImpl.INSTANCE;
    private static final cbu singleTransformer = ResultMapper.INSTANCE;

    /**
     * The same raw instances are returned for any T, so the type arguments are unchecked and set
     * by the caller.
     */
    public static <T> cbu<T, T> getSingleTransformer() {
        return singleTransformer;
    }

    public static <T> cbG<T, T> getComputationTransformer() {
        return computationTransformer;
    }

    public static <T> cbG<T, T> getNewThreadTransformer() {
        return newThreadTransformer;
    }

    public static <T> cbG<T, T> getIoTransformer() {
        return ioTransformer;
    }

    // Each helper below subscribes on one scheduler and observes on another, passing both steps through the assembly hooks.
    static cbx applyIo(cbB upstream) {
        // In applyIo, both the subscribe and the observe scheduler come from ceM.ˏ().
        cbE subscribeScheduler = ceM.ˏ();
        ccr.ˋ(subscribeScheduler, "scheduler is null");
        cbB subscribeOn = new cdL<>(upstream, subscribeScheduler);
        // The hook field is read each time a chain is built; when it is null the operator is
        // returned unwrapped.
        ccf subscribeHook = ceP.ˋॱ;
        cbB subscribed = subscribeHook != null ? (cbB) ceP.ˎ(subscribeHook, subscribeOn) : subscribeOn;
        cbE observeScheduler = ceM.ˏ();
        int bufferSize = cbB.ˊ();
        ccr.ˋ(observeScheduler, "scheduler is null");
        // The buffer size from cbB.ˊ() is checked with ccr.ॱ before it reaches cdB.
        ccr.ॱ(bufferSize, "bufferSize");
        cdB observeOn = new cdB<>(subscribed, observeScheduler, false, bufferSize);
        ccf observeHook = ceP.ˋॱ;
        return observeHook != null ? (cbB) ceP.ˎ(observeHook, observeOn) : observeOn;
    }

    static cbx applyComputation(cbB upstream) {
        // Same chain as applyIo, except that observation uses cbH.ˏ().
        cbE subscribeScheduler = ceM.ˏ();
        ccr.ˋ(subscribeScheduler, "scheduler is null");
        cbB subscribeOn = new cdL<>(upstream, subscribeScheduler);
        ccf subscribeHook = ceP.ˋॱ;
        cbB subscribed = subscribeHook != null ? (cbB) ceP.ˎ(subscribeHook, subscribeOn) : subscribeOn;
        cbE observeScheduler = cbH.ˏ();
        int bufferSize = cbB.ˊ();
        ccr.ˋ(observeScheduler, "scheduler is null");
        ccr.ॱ(bufferSize, "bufferSize");
        cdB observeOn = new cdB<>(subscribed, observeScheduler, false, bufferSize);
        ccf observeHook = ceP.ˋॱ;
        return observeHook != null ? (cbB) ceP.ˎ(observeHook, observeOn) : observeOn;
    }

    static cbx applyNewThread(cbB upstream) {
        // Differs from applyComputation only in the subscribe scheduler, ceM.ˊ() instead of
        // ceM.ˏ().
        cbE subscribeScheduler = ceM.ˊ();
        ccr.ˋ(subscribeScheduler, "scheduler is null");
        cbB subscribeOn = new cdL<>(upstream, subscribeScheduler);
        ccf subscribeHook = ceP.ˋॱ;
        cbB subscribed = subscribeHook != null ? (cbB) ceP.ˎ(subscribeHook, subscribeOn) : subscribeOn;
        cbE observeScheduler = cbH.ˏ();
        int bufferSize = cbB.ˊ();
        ccr.ˋ(observeScheduler, "scheduler is null");
        ccr.ॱ(bufferSize, "bufferSize");
        cdB observeOn = new cdB<>(subscribed, observeScheduler, false, bufferSize);
        ccf observeHook = ceP.ˋॱ;
        return observeHook != null ? (cbB) ceP.ˎ(observeHook, observeOn) : observeOn;
    }

    /**
     * Flowable counterpart: uses the ceP.ॱॱ hook slot and takes the buffer size from cbr.ˋ().
     */
    static cqj applyFlowable(cbr upstream) {
        cbE subscribeScheduler = ceM.ˏ();
        ccr.ˋ(subscribeScheduler, "scheduler is null");
        // requestOn is false only when upstream is a ccM.
        boolean requestOn = !(upstream instanceof ccM);
        ccr.ˋ(subscribeScheduler, "scheduler is null");
        cda subscribeOn = new cda<>(upstream, subscribeScheduler, requestOn);
        ccf subscribeHook = ceP.ॱॱ;
        cbr subscribed = subscribeHook != null ? (cbr) ceP.ˎ(subscribeHook, subscribeOn) : subscribeOn;
        cbE observeScheduler = cbH.ˏ();
        int bufferSize = cbr.ˋ();
        ccr.ˋ(observeScheduler, "scheduler is null");
        ccr.ॱ(bufferSize, "bufferSize");
        ccW observeOn = new ccW<>(subscribed, observeScheduler, false, bufferSize);
        ccf observeHook = ceP.ॱॱ;
        return observeHook != null ? (cbr) ceP.ˎ(observeHook, observeOn) : observeOn;
    }
}
