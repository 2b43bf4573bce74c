/*
 * Concrete base class with no members; ClassHolder extends it.
 */
package zalsavel;

public class ModelBase {
}
