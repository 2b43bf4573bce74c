/*
 * Pairs a pause call with a later resume call on implementers.
 */
package zalsavel;

public interface Pausable {
  void pause();

  void resume();
}
