/*
 * Decides whether image dimensions, scaled up by about four thirds, reach a target bitmap size.
 * The target is 2048 by 2048 when none is given. isLargeEnoughForImage fills unknown dimensions
 * from metadata and swaps them for quarter-turn rotations before delegating.
 */
package zalsavel;

import com.facebook.imagepipeline.image.EncodedImage;

public final class ImageSizeUtils {
    public static boolean isLargeEnough(int imageWidth, int imageHeight, Dimensions maxBitmapSize) {
        if (maxBitmapSize == null) {
            // Example: a width of 1536 gives (int)(1.3333334f * 1536) = 2048, which passes; 1535
            // gives 2046, which fails.
            if ((int) (1.3333334F * imageWidth) >= 2048
                    && (int) (1.3333334F * imageHeight) >= 2048) {
                return true;
            }

            return false;
        } else if ((int) (1.3333334F * imageWidth) >= maxBitmapSize.width
                && (int) (1.3333334F * imageHeight) >= maxBitmapSize.height) {
            return true;
        }

        return false;
    }

    public static boolean isLargeEnoughForImage(EncodedImage ei, Dimensions maxBitmapSize) {
        if (ei == null) {
            return false;
        }

        // A negative width or height counts as unknown, so metadata is parsed before the fields
        // are read.
        if (ei.width < 0 || ei.height < 0) {
            ei.parseMetaData();
        }

        switch (ei.rotationAngle) {
            case 90:
            case 270:
                if (ei.width < 0 || ei.height < 0) {
                    ei.parseMetaData();
                }

                // For a 90 or 270 degree rotation the displayed width is the stored height, so the
                // two are passed swapped.
                int displayWidth = ei.height;

                if (ei.width < 0 || ei.height < 0) {
                    ei.parseMetaData();
                }

                return isLargeEnough(displayWidth, ei.width, maxBitmapSize);
            default:
                if (ei.width < 0 || ei.height < 0) {
                    ei.parseMetaData();
                }

                displayWidth = ei.width;

                if (ei.width < 0 || ei.height < 0) {
                    ei.parseMetaData();
                }

                return isLargeEnough(displayWidth, ei.height, maxBitmapSize);
        }
    }
}
