/*
 * Holds two RxJava PublishSubjects, one for ModelBase objects and one for ClassHolder wrappers,
 * plus a static slot for an instance.
 */
package zalsavel;

import io.reactivex.subjects.PublishSubject;

public final class ModelRegistry {
    public static ModelRegistry INSTANCE_HOLDER;
    public PublishSubject<ModelBase> objectSet = PublishSubject.create();
    public PublishSubject<ClassHolder> classSet = PublishSubject.create();
}
