/*
 * Lists four constant modes with no fields or behavior.
 */
package zalsavel;

public enum BoxMode {
  NONE,
  BOX_NONE,
  BOX_ONLY,
  AUTO,
}
