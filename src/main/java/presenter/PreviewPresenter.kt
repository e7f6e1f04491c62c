/*
 * Loads one batch of preview items around a material, filtered either by category or by store
 * type. Both entry points build a query on the same endpoint and share one subscriber, which
 * unpacks the page for the view.
 */
package presenter

import app.request.RequestBuilder
import app.request.asResponse
import com.elvivan.lib_common_new.bean.PreviewInfoBean
import com.rxjava.rxlife.life
import contract.IContract
import javax.inject.Inject
import mvp.BasePresenter

/**
 * 素材预览：以某素材为界，按分类或商店类型取它前后（loadType 2 朝前、3 朝后，1 首次含它本身）的一批
 */
class PreviewPresenter @Inject constructor() : BasePresenter<IContract.PreviewView>() {

    /**
     * Response shape: the batch plus two flags that are passed to the view unchanged.
     */
    class PreviewPage {
        var list: List<PreviewInfoBean>? = null
        var canLoad: Boolean = false
        var canMore: Boolean = false
    }

    fun loadCategoryPreviewList(categoryId: Long, loadType: Int, materialId: Long) {
        load(RequestBuilder.get("/open/common/scene/material/preview/list")
            .add("categoryId", categoryId).add("materialId", materialId).add("loadType", loadType))
    }

    /**
     * The parameter order differs from the category variant: here loadType comes last.
     */
    fun loadStorePreviewList(storeType: String?, materialId: Long, loadType: Int) {
        load(RequestBuilder.get("/open/common/scene/material/preview/list")
            .add("storeType", storeType).add("materialId", materialId).add("loadType", loadType))
    }

    private fun load(request: app.request.QueryRequest) {
        request.asResponse<PreviewPage>()
            .life(view.bindLifecycleOwner())
            .subscribe({
                view?.showPreviewList(it.list.orEmpty(), it.canLoad, it.canMore)
            }, {
                // A failure passes null rather than an empty list, so the view can tell a failed
                // load from an empty batch; both flags are false then.
                view?.showPreviewList(null, false, false)
            })
    }
}
