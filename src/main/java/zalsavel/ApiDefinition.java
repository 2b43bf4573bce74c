package zalsavel;

/**
 * Holds the module descriptor that AvailabilityChecker.checkErrorCode reads; written from that caller (the two members it calls).
 */
public final class ApiDefinition {
    private ApiDefinition() {
    }

    public interface ModuleDescriptor {
        boolean requiresGooglePlayServices();

        int getMinApkVersion();
    }
}
