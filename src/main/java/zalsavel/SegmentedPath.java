package zalsavel;

import java.util.List;
import java.util.Map;

public abstract class SegmentedPath<E> implements ResultFactory<E> {

    final List<XmlEvent> segments;
    protected String path;
    protected Map<String, String> params;

    public SegmentedPath(List<XmlEvent> segments, String path, Map<String, String> params) {
        // Drops the first and last segment, so the list needs at least two entries or subList
        // throws. The view shares the caller's list, so later changes to that list show here.
        this.segments = segments.subList(1, segments.size() - 1);
        this.path = path;
        this.params = params;
    }

    abstract public PathParser<E> createParser(String url);

    @Override
    public final ParseResult<E> create(ConfigProvider configProvider, String absolutePath) throws WrappedException {
        PathParser<E> parser = createParser(absolutePath);
        parser.setConfigProvider(configProvider);
        parser.setSegments(segments);
        return parser.parse();
    }
}
