/*
 * Creates logback appenders by replaying stored SAX events through a sifting Joran configurator
 * that the subclass builds for each path, then returns the appender it produced.
 */
package zalsavel;

import ch.qos.logback.core.Appender;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.joran.event.SaxEvent;
import ch.qos.logback.core.joran.spi.JoranException;
import ch.qos.logback.core.sift.SiftingJoranConfiguratorBase;

import java.util.List;
import java.util.Map;

public abstract class SegmentedPath<E> implements ResultFactory<E> {

    final List<SaxEvent> segments;
    protected String path;
    protected Map<String, String> params;

    public SegmentedPath(List<SaxEvent> segments, String path, Map<String, String> params) {
        // Keeps a view that omits the first and last events; fewer than two events makes subList
        // throw, and later changes to the passed list show through.
        this.segments = segments.subList(1, segments.size() - 1);
        this.path = path;
        this.params = params;
    }

    abstract public SiftingJoranConfiguratorBase<E> createParser(String url);

    @Override
    public final Appender<E> create(Context configProvider, String absolutePath) throws JoranException {
        SiftingJoranConfiguratorBase<E> parser = createParser(absolutePath);
        parser.setContext(configProvider);
        parser.doConfigure(segments);
        return parser.getAppender();
    }
}
