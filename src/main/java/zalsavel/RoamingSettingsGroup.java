/*
 * Adds no members of its own to ConfigBase; it only names a type.
 */
package zalsavel;

public interface RoamingSettingsGroup extends ConfigBase {
}
