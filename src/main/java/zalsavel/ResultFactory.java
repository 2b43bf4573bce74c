package zalsavel;

import ch.qos.logback.core.Appender;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.joran.spi.JoranException;

/**
 * Builds an appender for a context and id, and may throw JoranException.
 */
public interface ResultFactory<E> {

  Appender<E> create(Context config, String id) throws JoranException;
}
