/*
 * A fluent builder around an AlertDialog whose view is one ColorPickerView, made up front. Each
 * setter forwards to the dialog builder or to the picker and returns this. The picker setters only
 * store values until the dialog is laid out, so their call order doesn't change the wheel that
 * appears. The positive button reads the picker when it is tapped, not when the button is set.
 */
package colorpickerdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import colorpicker.ColorPickerView;
import colorpicker.OnColorSelectedListener;

/**
 * Builds a dialog that holds a ColorPickerView set up as asked.
 */
public class ColorPickerDialogBuilder
{
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;

    private ColorPickerDialogBuilder(Context context)
    {
        builder = new AlertDialog.Builder(context);
        // The positive button later reads this same instance, so it must be the view set on the
        // dialog.
        pickerView = new ColorPickerView(context);
        builder.setView(pickerView);
    }

    public static ColorPickerDialogBuilder with(Context context)
    {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title)
    {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor)
    {
        pickerView.setInitialColor(initialColor);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WheelType wheelType)
    {
        pickerView.setWheelType(wheelType);
        return this;
    }

    public ColorPickerDialogBuilder density(int density)
    {
        pickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener)
    {
        // Adds rather than replaces: each call registers one more listener.
        pickerView.addOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener)
    {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Until the first pick, the selected colour is the initial colour and the history
                // array is empty.
                listener.onClick(dialog, pickerView.getSelectedColor(), pickerView.getAllColors());
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener)
    {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build()
    {
        // Only creates the dialog; the caller must show it.
        return builder.create();
    }
}
