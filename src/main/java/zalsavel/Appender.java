package zalsavel;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes log events of type E to a stream it can be started and stopped on; written from its implementations OutputStreamAppender and StreamLayoutAppender.
 */
public interface Appender<E> {
    boolean isStarted();

    void start();

    void stop();

    void setOutputStream(OutputStream outputStream) throws IOException;

    void append(E event) throws IOException;

    void writeFooter() throws IOException;
}
