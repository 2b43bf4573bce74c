package zalsavel;

/**
 * The settings an AdConfig2 carries (a fresh one when none is given); written from that caller, which reads no member.
 */
public class AdSettings {
}
