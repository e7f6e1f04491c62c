/*
 * Holds the context given to init and answers every lookup with fixed values: int lookups give 0,
 * fragment lookups give null.
 */
package app.common.constants

import android.content.Context
import androidx.fragment.app.Fragment
import com.talnovex.androidacts.lib_biz.app.IPlatformService
import com.talnovex.androidacts.lib_biz.bean.ProviderBean

class PlatformServiceImpl : IPlatformService {
    /**
     * A plain Java field that init overwrites each call, null included.
     */
    @JvmField
    var context: Context? = null
    override fun getIntValue(bean: ProviderBean): Int? {
        return 0
    }

    override fun init(pContext: Context?) {
        context = pContext
    }

    override fun getFragment(bean: ProviderBean): Fragment? {
        return null
    }
}
