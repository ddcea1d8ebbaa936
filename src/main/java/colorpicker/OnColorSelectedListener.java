/*
 * The callback ColorPickerView runs on every pick, passing the ARGB colour chosen.
 */
package colorpicker;

public interface OnColorSelectedListener
{
    void onColorSelected(int selectedColor);
}
