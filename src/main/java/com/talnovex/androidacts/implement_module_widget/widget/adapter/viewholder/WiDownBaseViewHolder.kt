/*
 * Base for down-list view holders that draw a WiEditDataListInfo against a WiTypeInfo.
 * Collaborators are set through the attach and init methods, and the type through bindTypeInfo,
 * which also draws the static content. bindData then passes each item with that type to
 * onBindItem, and clicks go to onItemClick with the same type, so bindTypeInfo has to run before
 * both.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo
import app.widget.editup.AppWidgetCallback
import app.widget.editup.EditWidgetCallback
import toast.toast

abstract class WiDownBaseViewHolder<T>(view: View, context: Context) :
    WiBaseViewHolder<T>(view, context) {

    open var fragmentManager: FragmentManager? = null
    open var presenter: EditWidgetCallback? = null
    var activity: FragmentActivity? = null
    open var callback: AppWidgetCallback? = null

    var itemPosition = -1
    var typeInfo: WiTypeInfo? = null

    override fun isLazyLoad(): Boolean {
        return true
    }

    fun initCallback(callback: AppWidgetCallback?) {
        this.callback = callback
    }

    /**
     * Stores the type before calling bindContent, so subclasses can already read typeInfo there,
     * and later in bindData and onClick.
     */
    fun bindTypeInfo(info: WiTypeInfo) {
        this.typeInfo = info
        bindContent(info)
    }

    fun resetPosition(position: Int) {
        this.itemPosition = position
    }

    /**
     * Items that are not WiEditDataListInfo are ignored; if bindTypeInfo has not run yet, a toast
     * is shown and nothing is bound.
     */
    override fun bindData(t: Any?) {
        if (t !is WiEditDataListInfo) {
            return
        }
        val info = typeInfo ?: run {
            "code type is error".toast()
            return
        }
        this.onBindItem(t, info)
    }

    override fun bindPayloads(t: Any?, payloads: List<Any>) {
        if (t !is WiEditDataListInfo) {
            return
        }
    }

    fun attachPresenter(iPresenter: EditWidgetCallback?) {
        this.presenter = iPresenter
    }

    fun attachFragmentManager(manager: FragmentManager?) {
        this.fragmentManager = manager
    }

    fun attachActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    /**
     * typeInfo is force-unwrapped, so bindTypeInfo must have run before this item can be clicked.
     */
    override fun onClick(v: View) {
        onItemClick(v, typeInfo!!)
    }

    abstract fun bindContent(info: WiTypeInfo)

    abstract fun onItemClick(v: View, info: WiTypeInfo)

    abstract fun onBindItem(info: WiEditDataListInfo?, typeInfo: WiTypeInfo)
}
