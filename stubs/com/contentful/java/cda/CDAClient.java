// Stand-in for the Contentful delivery SDK (com.contentful.java.cda.CDAClient): the CMS is a remote server
// that is not reachable here, so every query finds no entries.
package com.contentful.java.cda;

public class CDAClient {
    CDAClient() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Entries of the type's content model, turned into the type; none exist here. */
    public <T> TransformQuery<T> observeAndTransform(Class<T> type) {
        return new TransformQuery<>(type);
    }

    public static class Builder {
        public Builder setSpace(String space) {
            return this;
        }

        public Builder setToken(String token) {
            return this;
        }

        public Builder setEnvironment(String environment) {
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            return this;
        }

        public CDAClient build() {
            return new CDAClient();
        }
    }
}
