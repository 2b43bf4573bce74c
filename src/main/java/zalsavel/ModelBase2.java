/*
 * Empty base type for the models that BaseViewHolder2 subclasses bind.
 */
package zalsavel;

public abstract class ModelBase2 {
}
