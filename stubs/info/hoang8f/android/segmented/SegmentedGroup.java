/*
 * Stand-in for the SegmentedGroup library (served only as an AAR): a horizontal RadioGroup whose
 * buttons updateBackground() tints, mUnCheckedTintColor being the colour of the unchecked ones and
 * mTintColor that of the checked one.
 */
package info.hoang8f.android.segmented;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SegmentedGroup extends RadioGroup {

    public int mUnCheckedTintColor;
    public int mTintColor;

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Applies the colours to every button. */
    public void updateBackground() {
        // Tints only text and radio marks; the library instead draws each button a bordered
        // segment background in these colours.
        ColorStateList colors = new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}}, new int[]{mTintColor, mUnCheckedTintColor});
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RadioButton button) {
                button.setTextColor(colors);
                button.setButtonTintList(colors);
            }
        }
    }
}
