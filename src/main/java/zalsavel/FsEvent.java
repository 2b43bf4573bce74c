/*
 * Empty marker interface; RxSubjects' fsSubject carries values of this type.
 */
package zalsavel;

public interface FsEvent {
}
