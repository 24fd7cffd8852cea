// Stand-in for AndroidPicker (cn.addapp.pickers): only the members the app calls.
package cn.addapp.pickers.common;

import android.graphics.Color;

/** Style of the divider lines around the selected row (kept; the list shows a checked row instead). */
public class LineConfig {
    private int color = Color.LTGRAY;
    private int alpha = 255;

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
