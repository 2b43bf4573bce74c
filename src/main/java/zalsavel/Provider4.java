package zalsavel;

public interface Provider4 {

  /**
   * Each call returns a Marshaller for the caller to use.
   */
  Marshaller provide();
}
