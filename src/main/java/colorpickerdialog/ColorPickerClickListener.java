/*
 * Called by the dialog's positive button with the current pick and the full pick history.
 */
package colorpickerdialog;

import android.content.DialogInterface;

public interface ColorPickerClickListener
{
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
