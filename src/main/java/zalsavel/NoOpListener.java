package zalsavel;

/**
 * Default listener implementation which does absolutely nothing with events.
 */
public class NoOpListener implements EventListener2 {
  /**
   * Every event is ignored; nothing is logged, stored or rethrown.
   */
  @Override
  public final void onEvent(ErrorInfo2 info) {
    //Do nothing;
  }
}
