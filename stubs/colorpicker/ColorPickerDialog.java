/*
 * Stand-in for the colour picker library's dialog (served only as an AAR): a colour preview with
 * red, green and blue sliders; OK hands the colour to the listener's onOk, Cancel calls its
 * onCancel.
 */
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public final class ColorPickerDialog {

    /** Hears the dialog's answer. */
    public interface OnColorPickedListener {
        void onCancel();

        void onOk(int color);
    }

    public final AlertDialog alertDialog;
    private int color;

    public ColorPickerDialog(Context context, int initialColor, final OnColorPickedListener listener) {
        color = initialColor | 0xFF000000;
        final View preview = new View(context);
        preview.setMinimumHeight(120);
        preview.setBackgroundColor(color);
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(preview);
        // One slider per channel: red, green, blue.
        for (int shift = 16; shift >= 0; shift -= 8) {
            final int channelShift = shift;
            final SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setProgress((color >> channelShift) & 0xFF);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                    color = (color & ~(0xFF << channelShift)) | (value << channelShift);
                    preview.setBackgroundColor(color);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }
        alertDialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(color))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancel())
                .create();
    }
}
