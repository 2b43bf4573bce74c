/*
 * Singleton-scoped component that declares nothing beyond what ContextProvider brings in.
 */
package zalsavel;

import javax.inject.Singleton;

@Singleton
public interface AppScopedComponent extends ContextProvider {
}
