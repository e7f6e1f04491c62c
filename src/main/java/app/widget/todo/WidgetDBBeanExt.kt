package app.widget.todo

import base.BaseWidget
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

/** The stored row as the preview holders read it. */
fun WidgetDBBean.toEditInfo(): WiEditUpInfo = BaseWidget.toEditInfo(this)
