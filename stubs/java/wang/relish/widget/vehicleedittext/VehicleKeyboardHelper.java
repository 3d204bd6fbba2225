/*
 * Replacement for vehicleedittext (wang.relish.widget.vehicleedittext, not served): own code
 * written from the project's callers.
 */
package wang.relish.widget.vehicleedittext;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

/**
 * Gives an EditText plate-number input: a province abbreviation or a letter or digit first, then
 * upper-case letters and digits, at most 8 characters.
 */
public class VehicleKeyboardHelper {

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final int MAX_LENGTH = 8;

    private VehicleKeyboardHelper() {
    }

    public static void bind(EditText editText) {
        // This stub uses the system keyboard with input filters, while the library shows its own
        // plate keyboard.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), PLATE_FILTER,
                new InputFilter.LengthFilter(MAX_LENGTH)});
    }

    /** Drops every character that cannot stand at its place in a plate number. */
    private static final InputFilter PLATE_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean first = dstart + kept.length() == 0;
            if ((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || (first && PROVINCES.indexOf(c) >= 0)) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept.toString();
    };
}
