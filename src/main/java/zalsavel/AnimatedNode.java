package zalsavel;

/**
 * A node of the animated graph that AnimationDriver.targetAnimation points at; written from that caller, which reads no member.
 */
public abstract class AnimatedNode {
}
