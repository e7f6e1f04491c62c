package callback

import com.talnovex.androidacts.lib_biz.bean.AdDBBean

/** Result of an ad-table query: the rows, or that it failed. */
interface ListResultCallback {
    fun onList(list: List<AdDBBean>)
    fun onFailure() {}
}
