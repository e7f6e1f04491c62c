/*
 * Holds one ReloadingBean from save until take; take hands it out once, and a second take gives
 * null.
 */
package store

import com.elvivan.lib_common_new.bean.ReloadingBean

/**
 * 引导页上"开始学习"所选的素材：离开引导页时存下，进入主页后取走一次
 */
object ReloadingBeanStore {
    @Volatile
    private var bean: ReloadingBean? = null

    @JvmStatic
    fun save(reloadingBean: ReloadingBean?) {
        bean = reloadingBean
    }

    /** 取出并清空 */
    @JvmStatic
    fun take(): ReloadingBean? = bean.also { bean = null }
}
