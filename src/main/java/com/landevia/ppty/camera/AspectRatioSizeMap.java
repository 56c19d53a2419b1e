/*
 * Groups camera sizes into sorted sets keyed by aspect ratio. add walks the stored ratios and puts
 * the size into the first set whose ratio matches it; if none matches, it starts a new set under
 * the ratio built from the size's width and height. getSizes returns the exact set, or the set of
 * the nearest stored ratio. Each set is a TreeSet, so it is ordered by Size.compareTo, which
 * compares areas.
 */
package com.landevia.ppty.camera;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class AspectRatioSizeMap {
    private final ArrayMap<AspectRatio, SortedSet<Size>> sizesByRatio = new ArrayMap<>();

    public void removeRatio(AspectRatio ratio) {
        this.sizesByRatio.remove(ratio);
    }

    void clear() {
        this.sizesByRatio.clear();
    }

    Set<AspectRatio> getRatios() {
        return this.sizesByRatio.keySet();
    }

    SortedSet<Size> getSizes(AspectRatio ratio) {
        SortedSet<Size> result = this.sizesByRatio.get(ratio);
        if (result != null) {
            return result;
        } else {
            // fall back to the stored ratio closest to the requested one
            float ratioF = 1.0f;
            AspectRatio tempRatio = ratio;
            Iterator<AspectRatio> iterator = this.getRatios().iterator();
            while (iterator.hasNext()) {
                AspectRatio next = iterator.next();
                // Only ratios that differ by less than 1.0 can win. For a request of 16:9 (1.778)
                // with 4:3 (1.333) stored, the difference is 0.444, so 4:3 is picked. If nothing
                // qualifies, or the map is empty, tempRatio stays the request and the lookup
                // returns null.
                if (Math.abs(ratio.getRatio() - next.getRatio()) < ratioF) {
                    ratioF = Math.abs(ratio.getRatio() - next.getRatio());
                    tempRatio = next;
                }
            }

            return sizesByRatio.get(tempRatio);
        }
    }

    boolean isEmpty() {
        return this.sizesByRatio.isEmpty();
    }

    public boolean add(Size size) {
        Iterator iterator = this.sizesByRatio.keySet().iterator();

        SortedSet sizes;
        do {
            if (!iterator.hasNext()) {
                sizes = new TreeSet();
                sizes.add(size);
                this.sizesByRatio.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
                return true;
            }

            AspectRatio ratio = (AspectRatio) iterator.next();
            if (ratio.matches(size)) {
                sizes = this.sizesByRatio.get(ratio);
                // TreeSet.contains uses compareTo, so any size with the same area already in this
                // set counts as a duplicate and makes add return false.
                if (sizes.contains(size)) {
                    return false;
                }

                sizes.add(size);
                return true;
            }
        } while (true);
    }
}
