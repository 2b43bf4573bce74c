/*
 * Static holder of app-wide RxJava subjects used as event channels: a producer calls onNext on a
 * getter's subject, and every current subscriber receives the value. PublishSubjects give late
 * subscribers only later events, while the two BehaviorSubjects replay their latest value to each
 * new subscriber. Every field is set during class initialization, so after the class loads no
 * getter returns null.
 */
package zalsavel;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public final class RxSubjects {
    private static final PublishSubject<FsEvent> fsSubject;
    private static final PublishSubject<BaseIntValue> intValueSubject;
    private static final BehaviorSubject<Object> behaviorSubject;

    /**
     * Each subject is typed to a base type, so any subtype, such as EventF here, can be emitted on
     * it.
     */
    private static final PublishSubject<AbstractSource> sourceSubject;
    private static final PublishSubject<AbstractBase> baseSubject;
    private static final PublishSubject<Marker2> markerSubject;
    private static final PublishSubject<BaseVariant> variantSubject;
    private static final BehaviorSubject<Object> behaviorSubject2;

    /**
     * Alongside the static getters; the private constructor makes this the only instance.
     */
    public static final RxSubjects INSTANCE;

    private RxSubjects() {
    }

    static {
        INSTANCE = new RxSubjects();
        fsSubject = PublishSubject.create();
        intValueSubject = PublishSubject.create();
        // Created with no default value, so a subscriber that attaches before the first onNext
        // receives nothing until a value is emitted.
        behaviorSubject = BehaviorSubject.create();
        sourceSubject = PublishSubject.create();
        baseSubject = PublishSubject.create();
        markerSubject = PublishSubject.create();
        variantSubject = PublishSubject.create();
        behaviorSubject2 = BehaviorSubject.create();
    }

    public static PublishSubject<FsEvent> getFsSubject() {
        return fsSubject;
    }

    public static PublishSubject<BaseIntValue> getIntValueSubject() {
        return intValueSubject;
    }

    public static BehaviorSubject<Object> getBehaviorSubject() {
        return behaviorSubject;
    }

    public static PublishSubject<AbstractSource> getSourceSubject() {
        return sourceSubject;
    }

    public static PublishSubject<AbstractBase> getBaseSubject() {
        return baseSubject;
    }

    public static PublishSubject<Marker2> getMarkerSubject() {
        return markerSubject;
    }

    public static PublishSubject<BaseVariant> getVariantSubject() {
        return variantSubject;
    }

    public static BehaviorSubject<Object> getBehaviorSubject2() {
        return behaviorSubject2;
    }

    /** Account events (a user signed in). */
    private static final PublishSubject<Object> evSubject = PublishSubject.create();
    /**
     * This subject and emSubject are set by their field initializers, which run after the static
     * block in textual order.
     */
    public static PublishSubject<Object> getEvSubject() { return evSubject; }

    /** Membership events (the subscription state was loaded). */
    private static final PublishSubject<Object> emSubject = PublishSubject.create();
    public static PublishSubject<Object> getEmSubject() { return emSubject; }
}
