/*
 * An immutable width and height pair. Equality needs both dimensions to match, but ordering
 * compares only the area, so 2x8 and 4x4 compare as 0 while not being equal, and a TreeSet treats
 * them as the same element.
 */
package com.landevia.ppty.camera;

public class Size implements Comparable<Size> {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (!(obj instanceof Size)) {
            return false;
        } else {
            Size size = (Size)obj;
            return this.width == size.width && this.height == size.height;
        }
    }

    @Override
    public int hashCode() {
        // The width is rotated by 16 bits before it is XORed with the height, so swapped
        // dimensions such as 1920x1080 and 1080x1920 usually hash differently.
        return this.height ^ (this.width << 16 | this.width >>> 16);
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public int compareTo(Size another) {
        // Example: 1920x1080 against 1280x720 gives 2073600 - 921600 = 1152000, which is positive,
        // so the larger area sorts later.
        return this.width * this.height - another.width * another.height;
    }
}
