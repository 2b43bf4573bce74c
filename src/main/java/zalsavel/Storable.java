/*
 * Marks types as Serializable under one shared name, adding no methods.
 */
package zalsavel;

import java.io.Serializable;

public interface Storable extends Serializable {}
