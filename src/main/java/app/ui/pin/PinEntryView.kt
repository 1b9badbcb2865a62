package app.ui.pin

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import app.system.ProfileRegistry
import com.pelvatix.streamtv.mobile.R

/**
 * One box of a PIN input: a centered TextView filling the frame, plus an optional bottom divider
 * whose color marks whether this box is the active one.
 */
class PinEntryView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {

    var masked: Boolean = false //Value to determine if we reveal to user the pin they entered or not
    var textView: TextView? = null
    @DrawableRes
    var pinShapeRes: Int
    @ColorInt
    var transparentColor: Int
    @ColorInt
    var activeColor: Int //Color values to be used with the divider so we can indicate which box is currently being used to receive focus
    @ColorInt
    var inactiveColor: Int
    var divider: View? = null

    init {

        val typedArray = context.obtainStyledAttributes(attr, R.styleable.PinEntryTextView)

        val displayMetric = ProfileRegistry.getDeviceProfile().getDisplayMetrics(context)

        // Two density-scaled pixels, truncated to whole pixels, e.g. 2.75 density gives 5f.
        val defaultDividerHeight = (displayMetric.density * 2f).toInt().toFloat()

        // Defaults are already in pixels, so the text size is applied with COMPLEX_UNIT_PX below,
        // not as sp.
        val defaultTextSize = (24 * displayMetric.density).toInt().toFloat()

        @ColorInt
        val textColor = typedArray.getColor(R.styleable.PinEntryTextView_pEV_et_textColor, ResourcesCompat.getColor(context.resources, R.color.color_0f0f0f, null))

        //Size and margin values for the divider
        val dividerHeight = typedArray.getDimension(R.styleable.PinEntryTextView_pEV_et_div_height, defaultDividerHeight)

        var divMargin = typedArray.getDimension(R.styleable.PinEntryTextView_pEV_et_div_margin, (0 * displayMetric.density).toInt().toFloat())

        // These fallbacks are raw 2 pixels, not density-scaled like the others.
        var divMarginBottom = typedArray.getDimension(R.styleable.PinEntryTextView_pEV_et_div_margin_bottom, 2f)
        var divMarginRight = typedArray.getDimension(R.styleable.PinEntryTextView_pEV_et_div_margin_right, 2f)
        val divMarginLeft = typedArray.getDimension(R.styleable.PinEntryTextView_pEV_et_div_margin_left, 2f)
        var divMarginTop = typedArray.getDimension(R.styleable.PinEntryTextView_pEV_et_div_margin_top, 2f)


        masked = typedArray.getBoolean(R.styleable.PinEntryTextView_pEV_et_masked, false)
        pinShapeRes = typedArray.getResourceId(R.styleable.PinEntryTextView_pEV_et_masked_src, R.drawable.custom_pin_shape)
        transparentColor = ResourcesCompat.getColor(context.resources, R.color.transparent_color_00000000, null)

        val hasDivider = typedArray.getBoolean(R.styleable.PinEntryTextView_pEV_et_draw_divider, false)

        val tSize = typedArray.getDimension(R.styleable.PinEntryTextView_pEV_et_text_size, defaultTextSize)

        val fontPath = typedArray.getString(R.styleable.PinEntryTextView_pEV_et_fontPath)

        activeColor = typedArray.getColor(R.styleable.PinEntryTextView_pEV_et_div_active_color, ResourcesCompat.getColor(context.resources, R.color.color_0f0f0f, null))

        inactiveColor = typedArray.getColor(R.styleable.PinEntryTextView_pEV_et_div_color, ResourcesCompat.getColor(context.resources, R.color.color_333333, null))

        //Add the textView to the PinEntryView parent. This will be the staple of this custom view
        val lparams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        lparams.gravity = Gravity.CENTER

        textView = TextView(context)
        textView?.gravity = Gravity.CENTER

        // An unreadable or missing font asset is logged and the default typeface is kept, so
        // construction never fails here.
        fontPath?.apply {
            try {
                val font = Typeface.createFromAsset(context.assets, fontPath)
                textView?.typeface = font
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        textView?.setTextColor(textColor)
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, tSize)

        addView(textView, lparams)


        //Add divider if desired. Omit if you do not need it
        if (hasDivider) {
            val divLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dividerHeight.toInt())
            divLayoutParams.gravity = Gravity.BOTTOM
            // With divMargin set, top, bottom and right all take its value and left takes it
            // directly below; otherwise left comes from its own attribute.
            if (divMargin != 0f) {//A non-zero overall margin takes precedence over the individual margins
                divMarginTop = divMargin
                divMarginBottom = divMarginTop
                divMarginRight = divMarginBottom
            } else {
                divMargin = divMarginLeft
            }
            //Set margin from values fetched from the XML attrs
            divLayoutParams.leftMargin = divMargin.toInt()
            divLayoutParams.rightMargin = divMarginRight.toInt()
            divLayoutParams.bottomMargin = divMarginBottom.toInt()
            divLayoutParams.topMargin = divMarginTop.toInt()

            divider = View(context)

            addView(divider, divLayoutParams)
        }

        // Every attribute read must happen before this; the TypedArray is unusable after recycle.
        typedArray.recycle()

    }

    @SuppressLint("ResourceAsColor")
    fun setText(value: String) {

        if (!masked) {//Whoo! The digits are revealed to the use entered. Not so secure
            textView?.text = value

        } else {//Little more suspense, digits masked by custom drawable
            // Text is cleared so only the drawable shows and the digit is never rendered.
            textView?.text = ""

            // An empty value clears the mask by using a color value as the background resource, so
            // deleting a digit shows nothing.
            @DrawableRes val src = if (value == "") {
                transparentColor
            } else {
                pinShapeRes
            }

            textView?.setBackgroundResource(src)

        }
    }

    /**
     * Only 1 and 0 change anything; other values leave the divider as it is, and without a divider
     * nothing happens.
     */
    fun setViewState(state: Int) {

        when (state) {
            1 -> {//User is currently entering pin digit in this view
                divider?.setBackgroundColor(activeColor)
            }
            0 -> {//User not using this textView
                divider?.setBackgroundColor(inactiveColor)
            }
        }

    }


    companion object

}
