/*
 * Mutable holder whose public devConfig field callers read and assign directly; it starts as null.
 */
package zalsavel;

/**
 * Data holder
 */
public class DevConfigHolder {

    public DevConfigHolder() {
    }

    public DevConfig devConfig;

}
