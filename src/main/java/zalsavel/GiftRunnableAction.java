/*
 * Wraps a Runnable so that each call to ˋ hands it to GiftController.access$5700.
 */
package zalsavel;

final class GiftRunnableAction implements cbX {
  private final Runnable action;

  public GiftRunnableAction(Runnable action) {
    this.action = action;
  }

  @Override
  public void ˋ() {
    GiftController.access$5700(action);
  }
}
