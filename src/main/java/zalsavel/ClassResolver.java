package zalsavel;

/**
 * The same class lookup as ClassLookup, under the name some callers use.
 */
public class ClassResolver extends ClassLookup {
}
