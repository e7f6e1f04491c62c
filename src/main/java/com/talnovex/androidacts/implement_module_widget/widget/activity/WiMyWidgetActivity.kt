/*
 * Shows a row of size tabs plus an edit toggle above a container, which holds one
 * WiMyWidgetFragment for the chosen size. A tab tap creates a fresh fragment for its index and
 * swaps it in synchronously. The activity keeps that fragment in `shown`, and the toggle flips the
 * fragment's delete mode and relabels itself.
 */
package com.talnovex.androidacts.implement_module_widget.widget.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiMyWidgetFragment

/**
 * "My widgets": the saved widgets of one size at a time (small, medium, large); "编辑" turns delete
 * mode on for the shown size and "完成" off.
 */
@Route(path = "/widget/activity/WiMyWidgetActivity")
class WiMyWidgetActivity : AppCompatActivity() {
    /**
     * A name's list index is the size passed to show, so the tabs give 0, 1 and 2.
     */
    private val sizes = listOf("小号", "中号", "大号")
    private var shown: WiMyWidgetFragment? = null
    /**
     * show writes this label, so onCreate assigns it before it calls show(0).
     */
    lateinit var editButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bar = LinearLayout(this).apply { gravity = Gravity.CENTER_VERTICAL }
        sizes.forEachIndexed { size, name ->
            bar.addView(TextView(this).apply { text = name; setPadding(32, 24, 32, 24); setOnClickListener { show(size) } })
        }
        editButton = TextView(this).apply { text = "编辑"; setPadding(32, 24, 32, 24); setOnClickListener { toggleDeleteMode() } }
        bar.addView(editButton)
        // show replaces by this same computed id, so the two must stay equal.
        val container = FrameLayout(this).apply { id = android.R.id.content + 1 }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // Runs on every onCreate, recreation included, so size 0 is shown again each time.
        show(0)
    }

    fun show(size: Int) {
        val fragment = WiMyWidgetFragment(size)
        // commitNow attaches the fragment before shown is set, so a toggle that follows acts on
        // the fragment on screen.
        supportFragmentManager.beginTransaction().replace(android.R.id.content + 1, fragment).commitNow()
        shown = fragment
        // The label resets whatever the new fragment's deleteMode reports.
        editButton.text = "编辑"
    }

    private fun toggleDeleteMode() {
        // Does nothing until a fragment has been shown.
        val fragment = shown ?: return
        fragment.setDeleteMode(!fragment.deleteMode)
        editButton.text = if (fragment.deleteMode) "完成" else "编辑"
    }
}
