/*
 * Builds a material search screen in code: an input with a button, a list of past search words,
 * and a result list fed by the injected adapter. A search trims the word and drops it if empty.
 * Otherwise it records the word through keepHistory, then requests the search endpoint and
 * replaces the adapter's list with the page returned. keepHistory stamps the word with the current
 * time, inserts or updates it for the current user, and then calls showHistory, which rebuilds the
 * history rows from the repository. Injection has to run before the lazy repository is first read,
 * because the repository needs database.
 */
package com.elvivan.implement_module_changeface.reloading.face

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inject.Injection
import app.login.cache.UserInfoManager
import app.request.RequestBuilder
import app.request.asResponse
import app.request.errorMessage
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.implement_module_servicecenter.bean.ReloadingMultitypeBean
import com.elvivan.implement_module_servicecenter.tab.adapter.ReloadingAdapter
import com.elvivan.lib_common_new.bean.UserSearchHistoryBean
import com.elvivan.module.common.room.data.ElviVanRoomDatabase
import com.rxjava.rxlife.life
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import search.history.UserSearchHistoryRepository
import toast.Toast2

/**
 * 素材搜索：列出名称含所搜词的素材，点开一个进入预览。搜过的词记入这位用户的搜索历史，新的在前，
 * 同一个词只留一条；点历史里的词再搜一次
 */
@Route(path = "/changeFace/reloading/face/ReloadingSearchActivity")
class ReloadingSearchActivity : AppCompatActivity() {

    @Inject
    lateinit var database: ElviVanRoomDatabase

    @Inject
    lateinit var mReloadingAdapter: ReloadingAdapter

    /**
     * Lazy so the repository is built on first use, after Injection.inject has set database;
     * building it when the activity is constructed would read the lateinit field unset and throw.
     */
    private val repository by lazy { UserSearchHistoryRepository(database) }
    private lateinit var input: EditText
    private lateinit var historyList: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)
        // Density turns dp into pixels, e.g. at density 3.0, 16 dp becomes 48 px and 8 dp becomes
        // 24 px.
        val dp = resources.displayMetrics.density
        input = EditText(this).apply { hint = "搜索素材"; setSingleLine() }
        val searchBar = LinearLayout(this).apply {
            // Width 0 with weight 1 gives the input all the width the button leaves over.
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context).apply {
                text = "搜索"
                // Trimming makes "  cat " search "cat", and an input of only spaces becomes empty,
                // which search ignores.
                setOnClickListener { search(input.text.toString().trim()) }
            })
        }
        historyList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Entries without a reloadingBean, such as ad slots that carry only gmNativeAd, are
        // skipped by the safe call, so tapping them does nothing.
        mReloadingAdapter.setOnItemClickListener { _, _, position ->
            mReloadingAdapter.getItem(position).reloadingBean?.jumpToAnyWhereWithRoute(this)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(searchBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(TextView(context).apply { text = "搜索历史"; setPadding((16 * dp).toInt(), (8 * dp).toInt(), 0, 0) })
            addView(historyList)
            // Added last with MATCH_PARENT height, so the result list fills the height left below
            // the search bar and history.
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = mReloadingAdapter
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        })
        showHistory()
    }

    private fun search(word: String) {
        // A blank word neither enters the history nor hits the server.
        if (word.isEmpty()) return
        // The word is recorded before the request, so it stays in history even when the search
        // fails.
        keepHistory(word)
        RequestBuilder.get("/open/common/scene/material/search")
            .add("keyword", word)
            .asResponse<BasePagingBean<ReloadingMultitypeBean>>()
            .life(this)
            .subscribe({ mReloadingAdapter.setList(it.list) }, { Toast2.show(it.errorMessage()) })
    }

    /** 搜过的词由 DAO 的 update 改为这次的时间，新词插入；之后重列历史 */
    private fun keepHistory(word: String) {
        val userId = UserInfoManager.getUserId()
        // Any error from the lookup is handled as "no stored record": a fresh bean for this user
        // and word is built and goes on to be saved.
        repository.findSearchHistory(userId, word)
            .onErrorReturn { UserSearchHistoryBean().apply { this.userId = userId; content = word } }
            .flatMap { bean ->
                bean.createTime = System.currentTimeMillis()
                // A bean with id 0 is inserted; any other id is written back through the DAO's
                // update, so a word already stored keeps its row and only its time changes.
                if (bean.id == 0L) repository.insertSearchHistory(bean)
                else with(repository) { database.userSearchHistoryDao().update(bean).rxAsMain() }
            }
            .life(this)
            .subscribe({ showHistory() }, { Toast2.show(it.errorMessage()) })
    }

    private fun showHistory() {
        val dp = resources.displayMetrics.density
        // Asks for at most 10 entries for the current user; each emission clears the rows and adds
        // one per entry.
        repository.listSearchHistory(UserInfoManager.getUserId(), 10)
            .life(this)
            .subscribe { list ->
                historyList.removeAllViews()
                list.forEach { bean ->
                    historyList.addView(TextView(this).apply {
                        text = bean.content
                        setPadding((16 * dp).toInt(), (12 * dp).toInt(), (16 * dp).toInt(), (12 * dp).toInt())
                        setOnClickListener {
                            input.setText(bean.content)
                            // A null content becomes empty, which search drops; otherwise the
                            // search records the word again and so rebuilds this list.
                            search(bean.content.orEmpty())
                        }
                    }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }
    }
}
