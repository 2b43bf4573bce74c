/*
 * Chooses the decode sample size for an encoded image. computeScale finds how far the image must
 * shrink to cover the destination, taking metadata rotation into account. The scale becomes a
 * starting sample size, a power of two for JPEG and a step of one for other formats.
 * computeInSampleSize then keeps raising that size until the largest side fits the size limit.
 */
package zalsavel;

import com.facebook.imagepipeline.image.EncodedImage;

/**
 * Utility functions for down sampling implementation
 */
public final class DownsampleUtil {

    private DownsampleUtil() {
    }

    /**
     * Returns 1 when width, height or rotation is negative; otherwise returns the scale-based
     * sample size, raised until the longest side fits destDimensions.maxSize, or maxBitmapSize
     * when destDimensions is null.
     */
    public static int computeInSampleSize(
            EncodedImage2 image,
            Dimensions destDimensions,
            EncodedImage encodedImage,
            int maxBitmapSize) {
        // This check runs before computeScale, which would otherwise throw
        // IllegalArgumentException on the same values.
        if (!(encodedImage.rotationAngle >= 0 && encodedImage.width >= 0 && encodedImage.height >= 0)) {
            return 1;
        }
        int sampleSize;

        float scale = computeScale(image, destDimensions, encodedImage);

        if (encodedImage.width < 0 || encodedImage.height < 0) {
            encodedImage.parseMetaData();
        }
        // JPEG sample sizes stay powers of two, while other formats may use any integer.
        if (encodedImage.imageFormat == com.facebook.imageformat.DefaultImageFormats.JPEG) {
            sampleSize = powerOfTwoSampleSize(scale);
        } else {
            sampleSize = linearSampleSize(scale);
        }

        if (encodedImage.width < 0 || encodedImage.height < 0) {
            encodedImage.parseMetaData();
        }
        int imageHeight = encodedImage.height;
        if (encodedImage.width < 0 || encodedImage.height < 0) {
            encodedImage.parseMetaData();
        }
        int maxImageSize = Math.max(imageHeight, encodedImage.width);
        // The float limit is compared with the integer quotient of the longest side and the sample
        // size.
        float maxSize = maxBitmapSize;
        if (destDimensions != null) {
            maxSize = destDimensions.maxSize;
        }
        // Example: longest side 4000 and limit 2048 with sample size 1 gives 4000 > 2048, so the
        // size becomes 2 for both JPEG and other formats, and 2000 ends the loop.
        while (maxImageSize / sampleSize > maxSize) {
            if (encodedImage.width < 0 || encodedImage.height < 0) {
                encodedImage.parseMetaData();
            }
            if (encodedImage.imageFormat == com.facebook.imageformat.DefaultImageFormats.JPEG) {
                sampleSize *= 2;
            } else {
                sampleSize++;
            }
        }
        return sampleSize;
    }

    /**
     * Returns the larger of the width and height ratios, so the image still covers the destination
     * after scaling; returns 1.0 when there are no destination dimensions, when either of them is
     * not positive, or when the image has a zero side.
     */
    private static float computeScale(
            EncodedImage2 encodedImage, Dimensions destDimensions, EncodedImage input) {
        if (!(input.rotationAngle >= 0 && input.width >= 0 && input.height >= 0)) {
            throw new IllegalArgumentException();
        }
        if (destDimensions != null && destDimensions.height > 0 && destDimensions.width > 0) {
            if (input.width < 0 || input.height < 0) {
                input.parseMetaData();
            }
            if (input.width != 0) {
                if (input.width < 0 || input.height < 0) {
                    input.parseMetaData();
                }
                if (input.height != 0) {
                    final int rotationAngle = getRotationDegrees(encodedImage, input);
                    // At 90 or 270 degrees the stored width and height are swapped so the ratios
                    // use the displayed orientation.
                    final boolean useDimensions = rotationAngle == 90 || rotationAngle == 270;
                    final int actualWidth;
                    if (useDimensions) {
                        if (input.width < 0 || input.height < 0) {
                            input.parseMetaData();
                        }
                        actualWidth = input.height;
                    } else {
                        if (input.width < 0 || input.height < 0) {
                            input.parseMetaData();
                        }
                        actualWidth = input.width;
                    }
                    final int actualHeight;
                    if (useDimensions) {
                        if (input.width < 0 || input.height < 0) {
                            input.parseMetaData();
                        }
                        actualHeight = input.width;
                    } else {
                        if (input.width < 0 || input.height < 0) {
                            input.parseMetaData();
                        }
                        actualHeight = input.height;
                    }

                    final float widthRatio = destDimensions.width / (float) actualWidth;
                    final float heightRatio = destDimensions.height / (float) actualHeight;
                    // Example: destination 400x300 and image 1600x1200 at 0 degrees give ratios
                    // 0.25 and 0.25, so the result is 0.25; at 90 degrees the ratios are 400/1200
                    // and 300/1600, so the result is about 0.333.
                    float downsampleRatio = Math.max(widthRatio, heightRatio);
                    Log2.logFormatted(
                            "DownsampleUtil",
                            "Downsample - Specified size: %dx%d, image size: %dx%d ratio: %.1f x %.1f, ratio: %.3f",
                            destDimensions.width,
                            destDimensions.height,
                            actualWidth,
                            actualHeight,
                            widthRatio,
                            heightRatio,
                            downsampleRatio);
                    return downsampleRatio;
                }
            }
        }
        // Just use default 1.0 scale here.
        return 1.0f;
    }

    /**
     * For non-JPEG images the downsampling ratio is not directly proportional to the sample size,
     * so the first sample size within the given precision is chosen.
     */
    private static int linearSampleSize(float downsamplingRatio) {
        if (downsamplingRatio > 0.6666667F) {
            return 1;
        }
        // DEFAULT_NONOVERLAPPING_DOWNSAMPLING_RATIO_PRECISION equals to 1/3
        final float DEFAULT_NONOVERLAPPING_DOWNSAMPLING_RATIO_PRECISION = 1.0F / 3;

        // Returns one less than the first n from 2 upward for which 1/n + 1/(3(n²−n)) is at or
        // below the ratio; ratio 0.4 fails at n=2 (0.667), passes at n=3 (0.389) and returns 2.
        int sampleSize = 2;
        while (true) {
            double downsamplingRatioInternal =
                    1.0 / (Math.pow(sampleSize, 2.0) - sampleSize);
            downsamplingRatioInternal *=
                    DEFAULT_NONOVERLAPPING_DOWNSAMPLING_RATIO_PRECISION;
            downsamplingRatioInternal += 1.0 / sampleSize;
            if (downsamplingRatioInternal <= downsamplingRatio) {
                return sampleSize - 1;
            }
            sampleSize++;
        }
    }

    private static int powerOfTwoSampleSize(float downsamplingRatio) {
        // Ratios above two thirds need no downsampling.
        if (downsamplingRatio > 0.6666667F) {
            return 1;
        }
        // DEFAULT_NONOVERLAPPING_DOWNSAMPLING_RATIO_PRECISION equals to 1/3
        final float DEFAULT_NONOVERLAPPING_DOWNSAMPLING_RATIO_PRECISION = 1.0F / 3;

        int sampleSize = 1;
        while (true) {
            sampleSize *= 2;

            // Each size n is accepted once 1/(2n) plus a third of that is at or below the ratio;
            // ratio 0.25 fails at 2 (0.333) and passes at 4 (0.167), returning 4.
            double downsamplingRatioInternal =
                    1.0 / (2 * sampleSize);
            downsamplingRatioInternal *=
                    DEFAULT_NONOVERLAPPING_DOWNSAMPLING_RATIO_PRECISION;
            downsamplingRatioInternal += 1.0 / (2 * sampleSize);
            if (downsamplingRatioInternal <= downsamplingRatio) {
                return sampleSize;
            }
        }
    }

    /**
     * Gives the rotation in degrees that computeScale uses to decide whether width and height are
     * swapped.
     */
    private static int getRotationDegrees(EncodedImage2 encodedImage, EncodedImage input) {
        final int rotationAngle;
        // -1 means the angle is taken from the image metadata
        if (encodedImage.forcedRotationAngle == -1) {
            if (input.width < 0 || input.height < 0) {
                input.parseMetaData();
            }
            rotationAngle = input.rotationAngle;
            // Only right-angle rotations are accepted; any other metadata value throws
            // IllegalArgumentException.
            if (rotationAngle != 0 && rotationAngle != 90
                    && rotationAngle != 180 && rotationAngle != 270) {
                throw new IllegalArgumentException();
            }
        } else {
            // A forced angle other than -1 counts as 0 here, so the dimensions are not swapped.
            rotationAngle = 0;
        }
        return rotationAngle;
    }
}
