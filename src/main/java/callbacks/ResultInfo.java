/*
 * Exposes a name plus two integers annotated as drawable resource ids.
 */
package callbacks;

import androidx.annotation.DrawableRes;

public interface ResultInfo {
    String getName();

    @DrawableRes
    int getStatus();

    @DrawableRes
    int getCode();
}
