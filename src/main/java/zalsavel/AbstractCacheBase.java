/*
 * Abstract subclass of Cache that declares no members of its own.
 */
package zalsavel;

public abstract class AbstractCacheBase extends Cache {

}
