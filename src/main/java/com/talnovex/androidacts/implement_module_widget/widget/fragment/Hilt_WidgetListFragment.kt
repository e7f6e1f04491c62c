package com.talnovex.androidacts.implement_module_widget.widget.fragment

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.inject.Injection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.charity.core.base.fragment.BaseMvpFragment
import me.charity.core.base.mvp.BasePagingBean
import mvp.BasePresenter
import mvp.BaseView

/**
 * Hilt-style generated base of WidgetListFragment: its members are injected through Injection in
 * onAttach. It pages the list: page 1 when the page first shows and on pull-to-refresh, the next
 * page on load-more; renderPagingData puts a page into the adapter.
 */
abstract class Hilt_WidgetListFragment<VB : ViewBinding, V : BaseView, P : BasePresenter<V>, T> : BaseMvpFragment<VB, V, P>() {
    private var page = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injection.inject(this)
    }

    abstract fun onLoadPage(page: Int)
    abstract fun getRecyclerView(): RecyclerView
    abstract fun getRefreshLayout(): SmartRefreshLayout
    abstract fun getBaseAdapter(): BaseQuickAdapter<T, *>

    open fun getPageSize(): Int = 10
    open fun checkEmptyState() {}
    open fun onInitialize() {}

    override fun initView() {
        super.initView()
        onInitialize()
    }

    override fun initListeners() {
        getRefreshLayout().setOnRefreshListener { loadData() }
        getRefreshLayout().setOnLoadMoreListener { onLoadPage(++page) }
    }

    override fun loadData() {
        page = 1
        onLoadPage(page)
    }

    fun renderPagingData(data: BasePagingBean<T>) {
        val list = data.list ?: mutableListOf()
        if (page == 1) getBaseAdapter().setList(list) else getBaseAdapter().addData(list)
        getRefreshLayout().finishRefresh()
        if (data.hasNextPage()) getRefreshLayout().finishLoadMore() else getRefreshLayout().finishLoadMoreWithNoMoreData()
        checkEmptyState()
    }
}
