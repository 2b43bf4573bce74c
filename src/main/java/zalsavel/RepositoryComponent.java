/*
 * Component contract supplying a NameIdMapper and the ServiceContainer.
 */
package zalsavel;

public interface RepositoryComponent {
    NameIdMapper getRepository();
    ServiceContainer getServices();
}
