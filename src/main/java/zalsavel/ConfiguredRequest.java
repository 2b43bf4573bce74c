package zalsavel;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ListIterator;

/**
 * Request builder bound to the client and executor of one RequestConfig.
 */
public class ConfiguredRequest extends BaseRequestBuilder<ConfiguredRequest> {
    private final RequestConfig config;
    private boolean addDefaultHeaders;

    public ConfiguredRequest(RequestConfig config) {
        super(config.getClient(), config.getExecutor());
        this.config = config;
    }

    final RequestConfig getConfig() {
        return config;
    }

    @Override
    public final RequestBuilder build() {
        // Config default headers and the device id are added first; applyTo then works on the same
        // builder.
        RequestBuilder builder = request.newBuilder();
        builder.add(config.getHeaders().getDefaults());
        builder.add(config.getDevice().getId());
        applyTo(builder);
        return builder;
    }

    @Override
    protected final void populateRequest(RequestBuilder builder) {
        RequestParams base = builder.get(RequestParams.class);
        // Only an empty url makes the session id the base; existing values are kept.
        if (TextUtils.isEmpty(base.getUrl()))
            base.setBase(config.getSession().getId());
        // Applies only when the flag is set and the host is empty, and then overwrites the url
        // even if one was already set.
        if (addDefaultHeaders && TextUtils.isEmpty(base.getHost())) {
            StorageInfo headers = config.getStorage();
            base.setHost(headers.getFolderName());
            base.setUrl(headers.getPath());
        }
    }

    /**
     * Set whether or not to add the default headers to the request. If set to true and the
     * request has no host yet, {@link StorageInfo#getFolderName()} and {@link StorageInfo#getPath()}
     * are used to fill in the request's host and url.
     *
     * @param addDefaultHeaders whether to add the default headers to requests.
     */
    public final void setAddDefaultHeaders(boolean addDefaultHeaders) {
        this.addDefaultHeaders = addDefaultHeaders;
    }

    /**
     * Removes all entries whose uri equals the one parsed from {@code url} and
     * adds the provided {@code url}.
     *
     * @param url The url to build requests with.
     */
    public final void replaceUrl(String url) {
        Preconditions.checkNotEmpty(url);
        Uri parsed = UrlEntry.parse(url);
        // Removes through the iterator to avoid ConcurrentModificationException; the new entry is
        // appended at the end.
        ListIterator<Entry> iterator = this.request.getEntries().listIterator();
        while (iterator.hasNext()) {
            if (parsed.equals(iterator.next().getUri()))
                iterator.remove();
        }
        this.request.getEntries().add(new UrlEntry(config, url));
    }
}
