/*
 * Base appender that keeps an output stream supplied by callers and a started flag that start
 * sets, stop clears and isStarted reports.
 */
package zalsavel;

import java.io.IOException;
import java.io.OutputStream;

public abstract class OutputStreamAppender<E> extends BasePattern implements Appender<E> {
    
    protected OutputStream outputStream;
    
    protected boolean started;

    @Override
    public boolean isStarted() {
        return this.started;
    }

    @Override
    public void stop() {
        this.started = false;
    }

    @Override
    public void setOutputStream(OutputStream outputStream) throws IOException {
        // Only stores the reference; nothing here opens, flushes or closes the stream.
        this.outputStream = outputStream;
    }

    @Override
    public void start() {
        this.started = true;
    }

}
