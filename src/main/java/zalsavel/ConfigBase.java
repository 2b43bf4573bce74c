package zalsavel;

/**
 * Base of the settings-group interfaces (RoamingSettingsGroup); written from that caller, which adds no member.
 */
public interface ConfigBase {
}
