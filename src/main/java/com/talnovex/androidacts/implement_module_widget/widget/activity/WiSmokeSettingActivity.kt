package com.talnovex.androidacts.implement_module_widget.widget.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.JsonParser
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiSmokeSettingFragment

/**
 * The quit-smoking settings screen, opened from the widget's deep link
 * (data={"componentId":"<id>"}) or with a componentId extra.
 */
@Route(path = "/widget/activity/WiSmokeSettingActivity")
class WiSmokeSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.R.id.content + 1 }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, WiSmokeSettingFragment.newInstance(bundleOf("componentId" to componentId())))
                .commitNow()
        }
    }

    /** The deep link carries the id as text inside its data JSON, which the router hands on as "jumpData"; -1 when there is none. */
    private fun componentId(): Long {
        if (intent.hasExtra("componentId")) return intent.getLongExtra("componentId", -1L)
        val data = intent.getStringExtra("jumpData") ?: intent.data?.getQueryParameter("data") ?: return -1L
        return runCatching { JsonParser.parseString(data).asJsonObject.get("componentId").asString.toLong() }.getOrDefault(-1L)
    }
}
