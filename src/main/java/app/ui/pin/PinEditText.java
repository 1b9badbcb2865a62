/*
 * A PIN entry field whose typed digits are never seen: text and background are transparent, the
 * cursor is hidden, and text selection and long press are turned off. The caret is kept at the
 * end, so digits can only be added or removed from the end.
 */
package app.ui.pin;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.pelvatix.streamtv.mobile.R;

import app.util.AccessibilityDescriptionDelegate;

public final class PinEditText extends AppCompatEditText {

    public PinEditText(final Context context) {
        super(context);
        setCursorVisible(false);
        setTextColor(context.getResources().getColor(R.color.transparent_color_00000000, null));
        setBackgroundResource(R.color.transparent_color_00000000);

        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSelectAllOnFocus(false);
        setTextIsSelectable(false);
        // The accessibility delegate announces the field with the enter-PIN text and a click
        // action.
        ViewCompat.setAccessibilityDelegate(this,
                new AccessibilityDescriptionDelegate(getResources().getString(R.string.text_enter_pin), AccessibilityNodeInfoCompat.ACTION_CLICK, context));
        setLongClickable(false);
    }

    @Override
    public void onSelectionChanged(final int selStart, final int selEnd) {
        Editable text = getText();
        if (text != null) {
            // Any selection not at the end is moved there. For example, a tap at index 1 in three
            // digits calls setSelection(3,3). That call comes back through this method and then
            // reaches the superclass.
            if (selStart != text.length() || selEnd != text.length()) {
                setSelection(text.length(), text.length());
                return;
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
