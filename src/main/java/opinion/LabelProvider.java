/*
 * Supplies a display string resolved with a Context, plus an enabled flag.
 */
package opinion;

import android.content.Context;

public interface LabelProvider {

    String getLabel(Context ctx);

    boolean isEnabled();
}
