package spans;

import android.content.Context;
import android.util.TypedValue;

public class SizeSpanFactory {

    /**
     * The text size for a span, in pixels, from a size in sp.
     */
    public static int createSizeSpan(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
