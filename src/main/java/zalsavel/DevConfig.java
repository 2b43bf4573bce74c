package zalsavel;

/**
 * Which purchase backend a debug build uses: the real one or the mock repository.
 */
public enum DevConfig {
    REAL,
    MOCK
}
