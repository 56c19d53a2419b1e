package com.mg.pptzj.camera;

import android.os.Parcel;
import android.os.Parcelable;

import common.collection.IntSparseMap;

/**
 * Immutable width:height pair, always stored in lowest terms. Instances come only from of(), so
 * equal ratios share one instance.
 */
public class AspectRatio implements Comparable<AspectRatio>, Parcelable {
    /**
     * Two-level cache keyed by reduced width, then reduced height, so each reduced ratio is built
     * once.
     */
    private static final IntSparseMap<IntSparseMap<AspectRatio>> cache =
            new IntSparseMap<>(16);

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }

        @Override
        public AspectRatio createFromParcel(Parcel source) {
            // Reads width and then height, the same order writeToParcel writes them. Going through
            // of() keeps unparcelled ratios interned.
            return of(source.readInt(), source.readInt());
        }
    };

    private final int width;
    private final int height;

    /**
     * Create a new {@code AspectRatio} instance.
     *
     * @param width  The width in pixels
     * @param height The height in pixels
     */
    private AspectRatio(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Greatest common divisor of {@code width} and {@code height}.
     */
    private static int gcd(final int width, final int height) {
        // Euclid's algorithm: gcd(1920, 1080) steps through (1080, 840), (840, 240), (240, 120),
        // (120, 0) and returns 120. gcd(0, 0) returns 0.
        int a = width;
        int b = height;
        while (b != 0) {
            final int temp = a;
            a = b;
            b = temp % b;
        }
        return a;
    }

    /**
     * Create an AspectRatio instance from the given {@code width} and {@code height}.
     *
     * @param width The width in pixels
     * @param height The height in pixels
     * @return An AspectRatio instance with the given {@code width} and {@code height}
     */
    public static AspectRatio of(final int width, final int height) {
        // Reduces before the cache lookup: of(1920, 1080) and of(16, 9) both become 16:9 and
        // return the same object. of(0, 0) divides by zero and throws ArithmeticException.
        final int gcd = gcd(width, height);
        final int x = width / gcd;
        final int y = height / gcd;
        IntSparseMap<AspectRatio> map = cache.get(x);
        AspectRatio ratio;
        if (map == null) {
            ratio = new AspectRatio(x, y);
            map = new IntSparseMap<>();
            map.put(y, ratio);
            cache.put(x, map);
        } else {
            ratio = map.get(y);
            if (ratio == null) {
                ratio = new AspectRatio(x, y);
                map.put(y, ratio);
            }
        }
        return ratio;
    }

    /**
     * Create an AspectRatio instance from string formatted as {@code WIDTH:HEIGHT}.
     *
     * @param ratio A string formatted as {@code WIDTH:HEIGHT}
     * @return An AspectRatio instance
     * @throws IllegalArgumentException Malformed {@code ratio} string
     */
    public static AspectRatio parse(final String ratio) {
        final int separator = ratio.indexOf(':');
        if (separator == -1) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + ratio);
        }

        try {
            // Text on either side of the first ':' must parse as an int. "16:9:1" fails on the
            // right part and is reported as malformed.
            final int x = Integer.parseInt(ratio.substring(0, separator));
            final int y = Integer.parseInt(ratio.substring(separator + 1));
            return AspectRatio.of(x, y);
        } catch (final NumberFormatException e) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + ratio, e);
        }
    }

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        } else if (this == object) {
            return true;
        } else if (object instanceof AspectRatio) {
            AspectRatio ratio = (AspectRatio) object;
            return width == ratio.width && height == ratio.height;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Rotates width by 16 bits and XORs in height, so 16:9 and 9:16 hash differently.
        return ((width << 16) | (width >>> 16)) ^ height;
    }

    @Override
    public int compareTo(final AspectRatio another) {
        // Unequal ratios are ordered by their float value and never return 0.
        if (equals(another)) {
            return 0;
        } else if (toFloat() - another.toFloat() > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public String toString() {
        return width + ":" + height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Returns an AspectRatio instance which has flipped width and height.
     *
     * @return An inverted instance of this
     */
    public AspectRatio inverse() {
        return of(this.height, this.width);
    }

    /**
     * Gets the height in pixels.
     *
     * @return Height in pixels
     */
    public int getHeight() {
        return height;
    }

    /**
     * Determines whether the given {@code size} matches this aspect ratio.
     *
     * @param size The size to be examined
     * @return true if {@code size} matches
     */
    public boolean matches(final Size size) {
        // The size is reduced the same way as in of(), so 1920x1080 matches 16:9. 1080x1920 does
        // not match it.
        final int gcd = gcd(size.getWidth(), size.getHeight());
        final int x = size.getWidth() / gcd;
        final int y = size.getHeight() / gcd;
        return width == x && height == y;
    }

    /**
     * Gets the width in pixels.
     *
     * @return Width in pixels
     */
    public int getWidth() {
        return width;
    }

    /**
     * Gets the floating point expression of this ratio.
     *
     * @return  The result of {@code width / height}
     */
    public float toFloat() {
        // Height 0 gives Infinity or NaN.
        return (float) width / height;
    }

}
