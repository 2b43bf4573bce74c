/*
 * Blends two packed ARGB colors by a ratio. The RGB channels are converted to linear light,
 * interpolated there, and converted back to sRGB. Alpha is interpolated directly.
 */
package zalsavel;

public final class ColorBlender {
    public static int blendColors(float ratio, int color1, int color2) {
        //ratio= 0 returns color1 ; ratio= 1 returns color2
        float a1= ((color1 >> 24) & 0xff )/255f;
        float r1 = ((color1 >> 16) & 0xff)/255f;
        float g1 = ((color1 >> 8) & 0xff)/255f;
        float b1 = ((color1) & 0xff)/255f;

        float a2= ((color2 >> 24) & 0xff )/255f;
        float r2 = ((color2 >> 16) & 0xff )/255f;
        float g2 = ((color2 >> 8) & 0xff )/255f;
        float b2 = ((color2) & 0xff )/255f;

        // sRGB to linear
        r1 = r1 <= 0.04045f ? r1 / 12.92f: (float)Math.pow((r1 + 0.055f) / 1.055f, 2.4f);
        // The piecewise split follows the sRGB transfer curve: a straight segment near black and a
        // 2.4 power above it.
        g1 = g1 <= 0.04045f ? g1 / 12.92f: (float)Math.pow((g1 + 0.055f) / 1.055f, 2.4f);
        b1 = b1 <= 0.04045f ?  b1 / 12.92f: (float)Math.pow((b1 + 0.055f) / 1.055f, 2.4f);

        r2 = r2 <= 0.04045f ? r2 / 12.92f: (float)Math.pow((r2 + 0.055f) / 1.055f, 2.4f);
        g2 = g2 <= 0.04045f ? g2 / 12.92f: (float)Math.pow((g2 + 0.055f) / 1.055f, 2.4f);
        b2 = b2 <= 0.04045f ?  b2 / 12.92f: (float)Math.pow((b2 + 0.055f) / 1.055f, 2.4f);

        // Ratio is not clamped, so values outside 0..1 extrapolate rather than stop at either
        // color.
        float a = a1 + (a2 - a1) * ratio;
        float r = r1 + (r2 - r1) * ratio;
        float g = g1 + (g2 - g1) * ratio;
        float b = b1 + (b2 - b1) * ratio;

        // linear back to sRGB
        r = r <= 0.0031308f ? 12.92f* r: (float)(1.055f * Math.pow(r, 1 / 2.4f) - 0.055f);
        g = g <= 0.0031308f ? 12.92f* g: (float)(1.055f * Math.pow(g, 1 / 2.4f) - 0.055f);
        b = b <= 0.0031308f ? 12.92f* b: (float)(1.055f * Math.pow(b, 1 / 2.4f) - 0.055f);

        a*= 255f;
        r*= 255f;
        g*= 255;
        b*= 255;

        // Each channel is rounded to an int and shifted into its byte, with alpha in the top byte.
        int res = Math.round(a) << 24  | Math.round(r) <<16 | Math.round(g) << 8;
        res = res | Math.round(b);
        return res;
    }
}
