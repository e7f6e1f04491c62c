package me.charity.core.base.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import launcher.WiBindingHelper
import me.charity.core.base.LoadingDialog
import me.charity.core.base.TypeArguments
import me.charity.core.bean.EventBusMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the app's activities. onCreate fills the route extras (ARouter @Autowired), inflates
 * mBinding from the binding class the subclass gives as VB, puts the base title bar above it
 * unless isCreateBaseTitleBar() says no, registers on the event bus when isRegisterEventBus()
 * says so, then calls initData().
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(), View.OnClickListener,
    OnTitleBarListener {

    protected lateinit var mBinding: VB

    /** The title bar made when isCreateBaseTitleBar() is true, else null. */
    protected var baseTitleBar: TitleBar? = null

    /** Starts activities for a result; registered with this activity when it is made. */
    val mStartActivityLauncher = WiBindingHelper(this)

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            ARouter.getInstance().inject(this)
        } catch (e: RuntimeException) {
            Log.w(TAG, "route extras not injected: $e")
        }
        mBinding = TypeArguments.inflateBinding(this, BaseBindingActivity::class.java, layoutInflater, null)
        if (isCreateBaseTitleBar()) {
            val titleBar = TitleBar(this)
            titleBar.setTitle(title)
            titleBar.setOnTitleBarListener(this)
            baseTitleBar = titleBar
            val content = LinearLayout(this)
            content.orientation = LinearLayout.VERTICAL
            content.addView(titleBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            content.addView(mBinding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            setContentView(content)
        } else {
            setContentView(mBinding.root)
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this)
        }
        initData()
    }

    override fun onDestroy() {
        hideLoadingView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /** Whether onCreate puts the base title bar above the layout; true unless overridden. */
    open fun isCreateBaseTitleBar(): Boolean = true

    /** Whether this activity receives events in messageEventBusMain; false unless overridden. */
    open fun isRegisterEventBus(): Boolean = false

    /** Last step of onCreate. */
    open fun initData() {}

    fun setBaseTitleName(title: String) {
        baseTitleBar?.setTitle(title)
    }

    /** Makes this activity the click listener of each given view (null entries are skipped). */
    fun addOnClickListener(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {}

    /** The base title bar's back button closes the activity. */
    override fun onLeftClick(titleBar: TitleBar?) {
        finish()
    }

    override fun onTitleClick(titleBar: TitleBar?) {}

    override fun onRightClick(titleBar: TitleBar?) {}

    fun showLoadingView(msg: String) {
        showLoadingView(msg, true)
    }

    fun showLoadingView(msg: String, cancelable: Boolean) {
        if (isFinishing || isDestroyed) return
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        dialog.show(msg, cancelable)
    }

    fun hideLoadingView() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun postEventBus(event: EventBusMessageEvent) {
        EventBus.getDefault().post(event)
    }

    /** Receives the events posted on the bus while isRegisterEventBus() is true. */
    open fun messageEventBusMain(messageEvent: EventBusMessageEvent) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: EventBusMessageEvent) {
        messageEventBusMain(messageEvent)
    }

    private companion object {
        const val TAG = "BaseBindingActivity"
    }
}
