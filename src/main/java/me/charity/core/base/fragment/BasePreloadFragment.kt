/*
 * Drives paged list loading for a fragment that is also the view of an injected presenter.
 * Pull-to-refresh, load-more and the scroll listener all go through requestPage, which advances
 * page, marks the request pending in pageIndex and calls the subclass's loadData. The subclass
 * hands the response to onDataLoaded, which either fills the adapter and closes the refresh
 * layout's header or footer, or on null rolls page back. page, pageIndex, isLastPage and
 * lastVisiblePosition are state shared by all these paths.
 */
package me.charity.core.base.fragment

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import mvp.BasePresenter
import mvp.BaseView
import toast.Toast2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean

abstract class BasePreloadFragment<VB : ViewBinding, V : BaseView, P : BasePresenter<V>, T> :
    BaseBindingFragment<VB>(), BaseView {
    @Inject
    lateinit var mPresenter: P
    //默认10的缓冲
    open val preloadCount: Int
        get() = 10
    /**
     * Equals page - 1 when idle and equals page while a page request is pending; requestPage
     * checks this to skip duplicate requests.
     */
    var pageIndex = 0
    /**
     * Last position the scroll listener acted on; a new request is considered only when this
     * changes.
     */
    private var lastVisiblePosition = 0
    /**
     * Set when a response reports no next page; it stops scroll-triggered preloading until a
     * successful page with more data or a failure clears it.
     */
    private var isLastPage = false

    private var _page = 1
    var page: Int
        get() {
            return _page
        }
        set(value) {
            _page = value
            // Every assignment to page also resets pageIndex to the idle value page - 1.
            pageIndex = _page - 1
        }


    abstract val adapter: BaseQuickAdapter<T, *>
    abstract val refreshLayout: SmartRefreshLayout

    abstract val recyclerView: RecyclerView
    private fun revertPage() {
        //因为数据没有加载成功，所以出现了异常。
        //出现异常时回退到刚刚的page;
        isLastPage = false
        // A failed refresh keeps page at 1; a failed page 4 goes back to 3 with pageIndex 2, so
        // the next load-more requests page 4 again.
        page = if (page > 1) {
            page - 1
        } else {
            1
        }
        pageIndex = page - 1
        refreshLayout.closeHeaderOrFooter()
    }

    //处理泛行数据。
    private fun handlePagingResult(pagingResult: BasePagingBean<T>) {
        pageIndex = page - 1
        // Page 1 replaces the adapter contents, while later pages append to them.
        if (page == 1) {
            adapter.setNewData(pagingResult.list)
            if (pagingResult.hasNextPage()) {
                isLastPage = false
                refreshLayout.finishRefresh()
            } else {
                isLastPage = true
                refreshLayout.finishRefreshWithNoMoreData()
            }
        } else {
            // A null or empty list on a later page adds nothing, but the footer is still closed
            // below.
            if (pagingResult.list?.isNotEmpty() == true) {
                pagingResult.list?.let { adapter.addData(it) }
            }
            if (pagingResult.hasNextPage()) {
                isLastPage = false
                refreshLayout.finishLoadMore()
            } else {
                isLastPage = true
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    fun onDataLoaded(pagingResult: BasePagingBean<T>?) {
        if (pagingResult == null) {
            revertPage()
        } else {
            handlePagingResult(pagingResult)
        }
    }

    private fun requestPage(isRefresh: Boolean) {
        // pageIndex equal to page means a request for that page is still pending
        if (page == pageIndex && !isRefresh) {
            return
        }
        if (isRefresh) {
            page = 1
            pageIndex = 1
        } else {
            page++
            pageIndex = page
        }
        loadData(page)
    }


    /**
     * 加载分页数据
     */
    abstract fun loadData(page: Int)

    override fun autoRefresh() {
        super.autoRefresh()
        refreshLayout.closeHeaderOrFooter()
    }

    /**
     * Ties presenter work to the view's lifecycle rather than the fragment's own.
     */
    override fun bindLifecycleOwner(): LifecycleOwner {
        return viewLifecycleOwner
    }

    override fun getMyContext(): Context {
        return requireContext()
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestPage(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestPage(true)
            }
        })
        // Removed again in onDestroyView, matching this add.
        recyclerView.addOnScrollListener(preloadScrollListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.detachView()
        recyclerView.removeOnScrollListener(preloadScrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter receives this fragment as its V, so a subclass is expected to implement V;
        // it is detached in onDestroyView.
        mPresenter.attachView(this as V)
    }

    override fun showFailed(message: String) {
        Toast2.showToast(message)
    }

    override fun showLoading(msg: String) {
        this.showLoadingDialog(msg)
    }

    override fun showSuccess(message: String) {
        Toast2.showToast(message)
    }

    override fun showLoading(msg: String, isCancelAble: Boolean) {
        this.showLoadingDialog(msg, isCancelAble)
    }

    /**
     * 监听分页
     */
    val preloadScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            when (layoutManager) {
                is LinearLayoutManager -> {
                    if (lastVisiblePosition != layoutManager.findLastVisibleItemPosition() && !isLastPage) {
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                        // Example: with 30 items and last visible position 21, 30 - 21 = 9 < 10,
                        // so the next page is requested; requestPage drops the call if a load is
                        // still pending.
                        if (adapter.itemCount - lastVisiblePosition < preloadCount) {
                            requestPage(false)
                        }
                    }
                }
                is GridLayoutManager -> {
                    if (lastVisiblePosition != layoutManager.findLastVisibleItemPosition()) {
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                        if (adapter.itemCount - lastVisiblePosition < preloadCount && !isLastPage) {
                            requestPage(false)
                        }
                    }
                }
                is StaggeredGridLayoutManager -> {
                    // One position per span; the largest is used, and an empty array triggers
                    // nothing.
                    val into = layoutManager.findLastCompletelyVisibleItemPositions(null)
                    into.maxOrNull()?.let {
                        if (lastVisiblePosition != it && !isLastPage) {
                            lastVisiblePosition = it
                            if (adapter.itemCount - lastVisiblePosition < preloadCount) {
                                requestPage(false)
                            }
                        }
                    }
                }
            }
        }
    }
}
