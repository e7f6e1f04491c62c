/*
 * Nests the preview list's view contract inside an otherwise empty class that serves only as a
 * namespace.
 */
package contract

import com.elvivan.lib_common_new.bean.PreviewInfoBean
import mvp.BaseView

class IContract {
    interface PreviewView : BaseView {
        /** canLoad：列表前面还有；canMore：列表后面还有。请求失败时 result 为 null */
        fun showPreviewList(result: List<PreviewInfoBean>?, canLoad: Boolean, canMore: Boolean)
    }
}
