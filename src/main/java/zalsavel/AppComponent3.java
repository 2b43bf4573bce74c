/*
 * Marks a singleton-scoped component that only inherits ContextProvider and adds no members of its
 * own.
 */
package zalsavel;

import javax.inject.Singleton;

@Singleton
public interface AppComponent3 extends ContextProvider {
}
