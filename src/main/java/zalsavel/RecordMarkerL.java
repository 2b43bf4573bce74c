/*
 * Interface without members; implementing it also makes a type a SettingsGroup.
 */
package zalsavel;

public interface RecordMarkerL extends SettingsGroup
{
}
