package zalsavel;

/**
 * A super-interface of AppComponent; no caller reaches a member through it.
 */
public interface ModelRegistry2 {
}
