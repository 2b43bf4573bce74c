/*
 * Serializable page item that gives scale, orientation, tiling and zoom limits; the initial zoom
 * may be null.
 */
package zalsavel;

import java.io.Serializable;

public interface TileInfo extends PageItem, Serializable {
    float getScale();

    float getAspectRatio();

    int getOrientation();

    int getSampleSize();

    int getTileHeight();

    int getTileWidth();

    Float getInitialZoom();

    float getMinZoom();
}
