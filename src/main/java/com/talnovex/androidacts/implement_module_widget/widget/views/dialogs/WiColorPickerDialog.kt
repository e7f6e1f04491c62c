/*
 * A bottom-sheet dialog for picking a color, with a color wheel, an alpha slider and a brightness
 * slider. Each time the picker reports a color, ColorPickerBinder shows it as a hex label, a
 * preview tile and an alpha percentage, and stores it in the dialog. Pressing confirm passes the
 * stored color and the caller's type tag to the listener registered through
 * setOnColorSelectedListener, then closes the dialog.
 */
package com.talnovex.androidacts.implement_module_widget.widget.views.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import viewbinding.ViewBindingHelper
import com.skydoves.colorpickerview.ColorEnvelope
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemColorPickerDialogBinding
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseDialogFragment
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

class WiColorPickerDialog : BaseDialogFragment() {
    private var listener: OnColorSelectedListener? = null
    /**
     * Holds "#" plus the picker's hex code. It stays empty until ColorPickerBinder has run once,
     * so confirming before then reports "".
     */
    private var selectedColor = ""
    /**
     * An opaque tag from setOnColorSelectedListener, passed back unchanged with the color so one
     * listener can tell callers apart.
     */
    private var type = ""

    fun interface OnColorSelectedListener {
        fun onColorSelected(color: String?, type: String)
    }

    companion object {
        fun newInstance(): WiColorPickerDialog {
            return WiColorPickerDialog()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.wi_item_color_picker_dialog, container, false)
        setDialogWidth(ScreenUtils.getScreenWidth());
        setDialogGravity(Gravity.BOTTOM)
        setDialogFullScreen(true)
        setDialogAnimStyle(R.style.wi_bottomToTopAnim)

        val binding = ViewBindingHelper.bind(view, WiItemColorPickerDialogBinding::class.java)
        // Both sliders feed the picker, so a change to alpha or brightness also reaches the color
        // listener.
        binding.colorPickerView.attachAlphaSlider(binding.alphaSlideBar)
        binding.colorPickerView.attachBrightnessSlider(binding.brightnessSlideBar)
        binding.colorPickerView.setColorListener(
            ColorPickerBinder(binding, this)
        )
        // When no listener is set, confirm only closes the dialog.
        binding.confirmView.setOnClickListener {
            listener?.onColorSelected(selectedColor, type)
            dismiss()
        }
        binding.colorPickerView.setLifecycleOwner(activity)
        return view
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarColor(com.talnovex.androidacts.lib_biz.R.color.biz_white)
            .init()
    }

    internal class ColorPickerBinder(
        private val binding: WiItemColorPickerDialogBinding,
        private val dialog: WiColorPickerDialog
    ) : ColorEnvelopeListener {
        @SuppressLint("SetTextI18n")
        override fun onColorSelected(color: ColorEnvelope?, fromUser: Boolean) {
            binding.hexCodeText.text = buildString {
                append('#')
                append(color?.getHexCode())
            }
            // If the envelope is null, the !! throws here, before selectedColor is updated.
            binding.alphaTileView.setPaintColor(color?.getColor()!!)
            // This builds the same string as the label, so the confirmed value always matches what
            // the user sees.
            dialog.selectedColor = buildString {
                append('#')
                append(color?.getHexCode())
            }
            try {
                // The first two hex digits hold the alpha channel
                val alpha = color?.getHexCode()?.substring(0, 2)
                val alphaInt = Integer.parseInt(alpha, 16)
                // For example, hex "80336699" gives alpha "80" = 128, and 128 / 255 × 100 = 50.19,
                // which truncates to "50%". If parsing fails, the catch leaves the previous
                // percentage on screen.
                binding.alphaPercentText.text = "${(alphaInt / 255F * 100).toInt()}%"
            } catch (e: Exception) {
            }
        }
    }

    fun setOnColorSelectedListener(listener: OnColorSelectedListener, type: String) {
        this.listener = listener
        this.type = type
    }
}
