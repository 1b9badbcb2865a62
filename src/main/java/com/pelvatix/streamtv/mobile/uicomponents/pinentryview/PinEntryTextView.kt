package com.pelvatix.streamtv.mobile.uicomponents.pinentryview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import app.ui.pin.PinEditText
import app.ui.pin.PinEntryView
import app.ui.pin.PinListener

/**
 * PIN input made of one PinEntryView box per digit and a hidden PinEditText that takes the keys.
 * The PinEntryTextView_* attributes of this view style every box. Once all digits are typed, the
 * PIN goes to the listener set with setPinInputListener.
 */
class PinEntryTextView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val pinLength = 4

    private val boxes = ArrayList<PinEntryView>()

    private val editText = PinEditText(context)

    private var pinListener: PinListener? = null

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val pin = s?.toString() ?: ""
            showDigits(pin)
            // Fires on each change that leaves four digits. Deleting down to three does not call
            // the listener.
            if (pin.length == pinLength) {
                pinListener?.onPinChanged(pin)
            }
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // Keys past the fourth digit are dropped, including pasted text. The listener therefore
        // only ever sees exactly pinLength digits.
        editText.filters = arrayOf(InputFilter.LengthFilter(pinLength))
        editText.addTextChangedListener(watcher)
        // One pixel wide keeps the field in the layout, so it can hold focus and take keys while
        // staying out of sight.
        addView(editText, LayoutParams(1, LayoutParams.MATCH_PARENT))

        // 8 dp in pixels, cut to an int: at density 2.0 that is 16 px on each side of a box.
        val margin = (8 * resources.displayMetrics.density).toInt()
        for (i in 0 until pinLength) {
            // Each box reads the PinEntryTextView_* attributes of this view; it must not take this
            // view's id as well.
            val box = PinEntryView(context, attrs)
            box.id = View.NO_ID
            box.isFocusable = false
            val params = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            params.leftMargin = margin
            params.rightMargin = margin
            boxes.add(box)
            addView(box, params)
        }

        // A tap anywhere on the boxes brings up the keyboard for the hidden field.
        setOnClickListener { focusInput() }
        // All boxes start empty, with the first one active.
        showDigits("")
    }

    fun setPinInputListener(listener: PinListener?) {
        pinListener = listener
    }

    /**
     * Empties every box and puts the cursor back on the first one.
     */
    fun clearPin() {
        // The empty text goes through the watcher, so the boxes are redrawn. The listener is not
        // called, since the length is 0.
        editText.setText("")
        focusInput()
    }

    /**
     * A wrong PIN: the entry is emptied so the user can type it again.
     */
    fun showError() {
        // Only empties the entry. No box gets a separate error state.
        clearPin()
    }

    private fun showDigits(pin: String) {
        boxes.forEachIndexed { index, box ->
            box.setText(if (index < pin.length) pin[index].toString() else "")
            // The box that takes the next digit is the active one.
            box.setViewState(if (index == pin.length) 1 else 0)
        }
    }

    private fun focusInput() {
        editText.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
