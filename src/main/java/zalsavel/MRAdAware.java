/*
 * Serializable contract for ads that can answer whether they may be shown.
 */
package zalsavel;

import java.io.Serializable;

public interface MRAdAware extends Serializable {
    boolean shouldShowMRAd();
}
