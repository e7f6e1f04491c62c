/*
 * Lists the collection beans passed in the intent under "beanList" and routes a tapped item to the
 * details activity under "sp_data", the key that activity's injector reads. The screen is built in
 * code rather than from a layout: a vertical LinearLayout holds a title bar, whose left button
 * closes the screen, above a RecyclerView that fills the rest.
 */
package com.elvivan.implement_module_servicecenter.tab.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inject.Injection
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean
import com.elvivan.implement_module_servicecenter.tab.adapter.ReloadingSpecialAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import javax.inject.Inject
import router.navigate

/** 全部合集（场景页合集一栏的“更多”）：列出传来的合集 beanList，点开一个进入合集详情 */
@Route(path = "/servicecenter/tab/ReloadingSpecialListActivity")
class ReloadingSpecialListActivity : AppCompatActivity(), OnTitleBarListener {

    /**
     * Set by Injection.inject in onCreate; reading it before that throws because it is lateinit.
     */
    @Inject
    lateinit var mReloadingSpecialAdapter: ReloadingSpecialAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because the adapter is used a few lines below.
        Injection.inject(this)
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        mReloadingSpecialAdapter.setList(intent.getSerializableExtra("beanList") as? List<SenceCategroyBean>)
        // The bean is read from the adapter at tap time, so it always matches the row as currently
        // listed.
        mReloadingSpecialAdapter.setOnItemClickListener { _, _, position ->
            navigate("/servicecenter/tab/ReloadingSpecialDetailsActivity",
                bundleOf("sp_data" to mReloadingSpecialAdapter.getItem(position)))
        }
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TitleBar(this).apply {
            title = "全部合集"
            setOnTitleBarListener(this@ReloadingSpecialListActivity)
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The list is MATCH_PARENT in height, so it takes all the space left below the
        // wrap-content title bar.
        content.addView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mReloadingSpecialAdapter
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(content)
    }

    override fun onLeftClick(titleBar: TitleBar?) {
        finish()
    }
}
