/*
 * Marks the context-providing component interface as singleton-scoped, adding no members.
 */
package zalsavel;

import javax.inject.Singleton;

@Singleton
public interface SingletonAppComponent extends ContextProvider {
}
