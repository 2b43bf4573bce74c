package zalsavel;

final class RunnableAction implements cbX {
  private final Runnable action;

  public RunnableAction(Runnable action) {
    this.action = action;
  }

  @Override
  public void ˋ() {
    GiftController.access$5700(action);
  }
}
