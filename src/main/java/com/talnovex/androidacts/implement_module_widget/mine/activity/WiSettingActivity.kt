/*
 * Shows one routed fragment as the whole screen. A FrameLayout with a generated id becomes the
 * content view, the "page" extra picks the route, and the activity finishes when no fragment is
 * created.
 */
package com.talnovex.androidacts.implement_module_widget.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import router.RouterUtils

/**
 * Hosts one page of the mine tab's settings, named by the "page" extra (WiSettingFragment,
 * WiAboutUsFragment) and made by its route /widget/fragment/<page>.
 */
@Route(path = "/widget/activity/WiSettingActivity")
class WiSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState != null) return
        // A missing extra falls back to the settings page: with no "page" the route is
        // /widget/fragment/WiSettingFragment.
        val page = intent.getStringExtra("page") ?: "WiSettingFragment"
        val fragment = RouterUtils.createFragment(this, "/widget/fragment/$page", intent.extras)
        if (fragment == null) {
            finish()
            return
        }
        // commitNow runs the replace synchronously, so the fragment is in place before onCreate
        // returns.
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
    }
}
