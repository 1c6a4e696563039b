/*
 * Builds clamped linear mappings from a pixel position to an output value. Each mapping is an
 * anonymous subclass whose getValue works from values captured when it was created. The input
 * bounds are given in dp and rounded to pixels once, using the context's display metrics, so later
 * density changes have no effect on an existing mapper.
 */
package com.evrotia.app.common.animation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts x value to another dimensional value, by minX, maxX, minY, and maxY.
 *
 * <p/>
 * <ul>
 * <b>If</b> x is less or equal to minX, minY is returned.
 * </ul>
 * <ul>
 * <b>If</b> x is greater or equal to maxX, maxY is returned.
 * </ul>
 */
public abstract class LinearMapper<T> {

    /**
     * Private, so instances come only from the factory methods below.
     */
    private LinearMapper() {
    }

    public abstract T getValue(int x);

    public static LinearMapper<Float> createFloat(
            Context context, float minXInDp, float maxXInDp, float minY, float maxY) {
        assert minXInDp < maxXInDp;

        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        final int minX = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minXInDp, dm));
        final int maxX = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxXInDp, dm));

        final float xDistance = maxX - minX;
        final float yDistance = maxY - minY;

        return new LinearMapper<Float>() {

            @Override
            public Float getValue(int x) {
                if (x <= minX) {
                    return minY;
                } else if (x >= maxX) {
                    return maxY;
                } else {
                    // With density 2, 0 to 100 dp becomes 0 to 200 px. For minY 0 and maxY 1, x =
                    // 50 gives 50 / 200 * 1 + 0 = 0.25.
                    return ((x - minX) / xDistance) * yDistance + minY;
                }
            }
        };
    }

    public static LinearMapper<Integer> createDimen(
            Context context, float minXInDp, float maxXInDp, float minYInDp, float maxYInDp) {
        assert minXInDp < maxXInDp;

        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        final int minX = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minXInDp, dm));
        final int maxX = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxXInDp, dm));
        // Unlike createFloat, the output range is also given in dp and converted to whole pixels.
        final int minY = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minYInDp, dm));
        final int maxY = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxYInDp, dm));

        final int xDistance = maxX - minX;
        final int yDistance = maxY - minY;

        return new LinearMapper<Integer>() {

            @Override
            public Integer getValue(int x) {
                if (x <= minX) {
                    return minY;
                } else if (x >= maxX) {
                    return maxY;
                } else {
                    // The float cast keeps the division from truncating to zero. With pixel bounds
                    // 0 to 200 and 0 to 100, x = 50 gives round(0.25 * 100) + 0 = 25.
                    return Math.round((float) (x - minX) / xDistance * yDistance) + minY;
                }
            }
        };
    }
}
