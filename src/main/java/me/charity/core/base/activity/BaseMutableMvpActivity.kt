/*
 * Answers BaseView for the presenters by sending loading calls to the base activity's dialog and
 * non-empty success or failure messages to a short toast. Presenters are stored and attached
 * before super.onCreate, so initData and the rest of the base setup can already reach them. They
 * are detached only after super.onDestroy has hidden the dialog and left the bus.
 */
package me.charity.core.base.activity

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import mvp.BasePresenter
import mvp.BaseView

/**
 * A binding activity with several presenters: those getPresenters() returns are kept in
 * mPresenterMap by class name, attached to this activity as V before onCreate runs and detached
 * in onDestroy. getPresenter<T>() finds one by its class.
 */
abstract class BaseMutableMvpActivity<VB : ViewBinding, V : BaseView> : BaseBindingActivity<VB>(), BaseView {

    val mPresenterMap: MutableMap<String, BasePresenter<V>> = LinkedHashMap()

    open fun getPresenters(): List<BasePresenter<V>> = emptyList()

    /**
     * Looks up by T's exact class name, so asking for a supertype or interface of a presenter
     * gives null.
     */
    inline fun <reified T> getPresenter(): T? = mPresenterMap[T::class.java.name] as T?

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        for (presenter in getPresenters()) {
            // A second presenter of the same class replaces the first in the map, so only the
            // later one is found and detached.
            mPresenterMap[presenter.javaClass.name] = presenter
            presenter.attachView(this as V)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        for (presenter in mPresenterMap.values) {
            presenter.detachView()
        }
    }

    override fun bindLifecycleOwner(): LifecycleOwner = this

    override fun getMyContext(): Context = this

    override fun showLoading(msg: String) {
        showLoadingView(msg)
    }

    override fun showLoading(msg: String, cancelable: Boolean) {
        showLoadingView(msg, cancelable)
    }

    override fun hideLoading() {
        hideLoadingView()
    }

    override fun showSuccess(message: String) {
        if (message.isNotEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showFailed(message: String) {
        if (message.isNotEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
