package me.charity.core.base.activity

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import mvp.BasePresenter
import mvp.BaseView
import toast.Toast2

abstract class BasePreloadActivity<VB : ViewBinding, V : BaseView, P : BasePresenter<V>, T> : BaseBindingActivity<VB>(), BaseView {
    @Inject
    lateinit var mPresenter: P

    val presenter: P
        get() = mPresenter

    //==========================分页加载相关==============================
    // 是否已经没有更多内容了
    private var isLastPage = false
    // 当前页码
    var pageNum: Int = 1
        set(value) {
            // Keeping prevPageNum one below pageNum means a newly set page is never treated as in
            // flight. Only loadPage makes the two equal.
            field = value
            prevPageNum = value - 1
        }
    // 上一次 pageNum 用于 判断是否有重复请求，避免重复请求
    private var prevPageNum = 0
    // 标记最后一个可见 item 的位置
    private var lastVisiblePosition = 0

    /**
     * 预加载阈值(距离底部多少条时开始加载)
     */
    open val preloadThreshold: Int
        get() = 10

    /**
     * 核心加载方法
     * isRefresh = true 表示下拉刷新
     * isRefresh = false 表示上拉预加载或加载更多
     */
    private fun loadPage(isRefresh: Boolean) {
        LogUtils.d(pageNum, prevPageNum)
        // 如果当前页正在请求中，则不再重复请求
        if (pageNum == prevPageNum && !isRefresh) {
            // Returns while a page is in flight, because loadPage leaves pageNum equal to
            // prevPageNum until handlePageData or rollbackPage lowers prevPageNum again. A refresh
            // still goes through.
            return
        }
        if (isRefresh) {
            // 刷新时重置分页信息
            pageNum = 1
            prevPageNum = pageNum
        } else {
            // 非刷新（加载更多/预加载）
            // 页码自增
            pageNum += 1
            // prevPageNum = pageNum, 防止重复请求
            prevPageNum = pageNum
        }
        // 加载数据
        loadData(pageNum)
    }

    /**
     * 子类只需要加载数据
     */
    abstract fun loadData(page: Int)

    /**
     * 需要提供 recyclerView 和 adapter 以及 smartRefreshLayout 给抽象类
     */
    abstract val recyclerView: RecyclerView
    abstract val adapter: BaseQuickAdapter<T, *>
    abstract val refreshLayout: SmartRefreshLayout
    /**
     * 页面数据加载完成后回调
     * pageData 为 null 时回退页码, 否则更新 adapter 和刷新状态
     */
    fun onPageLoaded(pageData: BasePagingBean<T>?) {
        when (pageData) {
            null -> rollbackPage()

            else -> {
                handlePageData(pageData)
            }
        }
    }

    fun rollbackPage() {
        // Cleared so that scroll preloading can retry after a failed page.
        isLastPage = false
        // The prefix decrement goes through the setter, so prevPageNum is already pageNum - 1
        // here. For example, a failed page 3 leaves pageNum 2 and prevPageNum 1, and the next
        // load-more asks for page 3 again.
        pageNum = if (pageNum > 1) --pageNum else 1
        prevPageNum = pageNum - 1
        refreshLayout.closeHeaderOrFooter()
    }

    private fun handlePageData(pageData: BasePagingBean<T>) {
        // 服务端成功返回，同步 prevPageNum 为当前页码 - 1，允许拉取下一页数据
        prevPageNum = pageNum - 1
        // isFirstPage
        if (pageNum == 1) {
            // 赋值
            adapter.setList(pageData.list)
            // 判断是否有下一页
            if (pageData.hasNextPage()) {
                isLastPage = false
                refreshLayout.finishRefresh()  // 刷新成功,重置下拉状态
            } else {
                // Set to true so that scroll preloading stops until a refresh or a rollback clears
                // it.
                isLastPage = true
                refreshLayout.finishRefreshWithNoMoreData()  // 刷新成功,重置下拉状态
            }
        } else {
            // 进行数据增量
            pageData.list?.let {
                // A null or empty list leaves the adapter unchanged, but isLastPage still follows
                // hasNextPage().
                if (it.isNotEmpty())
                    adapter.addData(it)
            }
            // 判断是否有下一页
            if (pageData.hasNextPage()) {
                isLastPage = false
                refreshLayout.finishLoadMore() // 加载成功,重置上拉状态
            } else {
                isLastPage = true
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun setupRefreshAndScroll() {
        // 开启加载更多
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadPage(false)
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh marks page 1 in flight, so a load-more waits for its answer.
                loadPage(true)
            }
        })

        // 检查是否需要预加载
        recyclerView.addOnScrollListener(preloadScrollListener)
    }

    private val preloadScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                // 1.获取 layoutManager
                val layoutManager = recyclerView.layoutManager

                // 2.预加载逻辑
                if (layoutManager is LinearLayoutManager) {
                    /**
                     * 处理线性布局(垂直 / 水平)
                     * @value findLastVisibleItemPosition
                     *      获取最后一个可见或者在用户看来是最后一个可见的 Item 位置
                     *      这个位置可分以下两种情况
                     *      - 尾部最后一个 Item 在 RecyclerView 的可视区域内时
                     *      - 尾部最后一个 Item 不在 RecyclerView 的可视区域内
                     */
                    val position = layoutManager.findLastVisibleItemPosition()
                    // 还没到最后一页时才记录位置
                    if (lastVisiblePosition != position && !isLastPage) {
                        // Recording the position first means repeated scroll events at the same
                        // position call loadPage(false) at most once.
                        lastVisiblePosition = position
                        // 检查是否需要预加载
                        if (adapter.itemCount - lastVisiblePosition < preloadThreshold) {
                            // For example, with 30 items and a threshold of 10, position 21 gives
                            // 30 - 21 = 9, so the next page is requested.
                            loadPage(false)
                        }
                    }
                } else if (layoutManager is GridLayoutManager) {
                    // 网格布局
                    val position = layoutManager.findLastVisibleItemPosition()
                    if (lastVisiblePosition != position) {
                        lastVisiblePosition = position
                        // 还没到最后一页，检查是否需要预加载
                        if (!isLastPage && adapter.itemCount - lastVisiblePosition < preloadThreshold) {
                            loadPage(false)
                        }
                    }
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    // 瀑布网格布局
                    // 先获取 StaggeredGridLayoutManager 中的 所有 ItemPosition
                    val positions: IntArray =
                        layoutManager.findLastCompletelyVisibleItemPositions(null)

                    // 再获取所有 position 中的最大值
                    val position = positions.maxOrNull()

                    // 还没到最后一页时才记录位置
                    if (position != null && lastVisiblePosition != position && !isLastPage) {
                        // Only the largest fully visible position across all spans is compared
                        // with the threshold.
                        lastVisiblePosition = position
                        // 检查是否需要预加载
                        if (adapter.itemCount - lastVisiblePosition < preloadThreshold) {
                            loadPage(false)
                        }
                    }
                }
            }
        }
    // ============================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mPresenter is lateinit, so it must be injected before this line runs.
        mPresenter.attachView(this as V)
        // recyclerView, adapter and refreshLayout must be available by this point, because the
        // listeners are attached to them here.
        setupRefreshAndScroll()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        // 取消对 recyclerView 的 OnScrollListener 监听
        recyclerView.removeOnScrollListener(preloadScrollListener)
    }

    override fun onPause() {
        super.onPause()
        // 关闭下拉刷新或上拉加载
        refreshLayout.closeHeaderOrFooter()
    }

    override fun bindLifecycleOwner(): LifecycleOwner = this

    override fun getMyContext(): Context = this

    override fun showLoading(msg: String) {
        showLoadingView(msg)
    }

    override fun showLoading(msg: String, refresh: Boolean) {
        showLoadingView(msg, refresh)
    }

    override fun hideLoading() {
        hideLoadingView()
    }

    override fun showSuccess(message: String) {
        Toast2.show(message)
    }

    override fun showFailed(message: String) {
        Toast2.show(message)
    }
}
