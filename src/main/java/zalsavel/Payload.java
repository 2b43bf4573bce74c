/*
 * Empty marker interface that bounds the result type of AsyncResult and SessionFactory.
 */
package zalsavel;

public interface Payload { }
