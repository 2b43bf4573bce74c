package zalsavel;

/**
 * The config source SharedHolder stands for; written from that caller, which implements no member.
 */
public interface ConfigSource2 {
}
