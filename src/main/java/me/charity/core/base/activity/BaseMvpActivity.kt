package me.charity.core.base.activity

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import javax.inject.Inject
import mvp.BaseView
import mvp.IPresenter

/**
 * A binding activity with one presenter of type P, injected into mvpPresenter (see the screen's
 * Hilt_ base), attached to this activity as V before onCreate runs and detached in onDestroy.
 * presenter and getPresenter() return it too.
 */
abstract class BaseMvpActivity<VB : ViewBinding, V : BaseView, P : IPresenter<V>> : BaseBindingActivity<VB>(),
    BaseView {

    @Inject
    lateinit var mvpPresenter: P

    val presenter: P
        @JvmName("presenter") get() = mvpPresenter

    fun getPresenter(): P = mvpPresenter

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        if (::mvpPresenter.isInitialized) {
            mvpPresenter.attachView(this as V)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mvpPresenter.isInitialized) {
            mvpPresenter.detachView()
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
