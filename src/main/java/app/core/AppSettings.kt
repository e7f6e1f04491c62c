package app.core

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils

/**
 * 应用设置（键值存储）；代码里各处的 AppSettings 名字都指向这里
 */
object AppSettings {
    private val store: SPUtils get() = SPUtils.getInstance("app_settings")

    /** 已同意的隐私协议对应的应用版本号，0 表示未同意 */
    fun getPrivacyVersion(): Int = store.getInt("privacy_version", 0)

    fun setPrivacyAllowed(allowed: Boolean) =
        store.put("privacy_version", if (allowed) AppUtils.getAppVersionCode() else 0)

    /** The app version the saved quit-smoking values and the add-widget guide were counted for, "" before any. */
    fun getLastVersion(): String = store.getString("last_version", "")

    fun saveVersion(version: String) = store.put("last_version", version)

    /** Quit-smoking widget: cigarettes, money and tar so far, and the brand with its unit price and tar. */
    fun getCount(): String = store.getString("smoke_count", "")

    fun saveCount(count: String) = store.put("smoke_count", count)

    fun getPrice(): String = store.getString("smoke_price", "0.0")

    fun savePrice(price: String) = store.put("smoke_price", price)

    fun getMilligrams(): String = store.getString("smoke_mg", "0.00")

    fun saveMilligrams(mg: String) = store.put("smoke_mg", mg)

    fun getBrandName(): String = store.getString("smoke_brand", "")

    fun saveBrandName(name: String) = store.put("smoke_brand", name)

    fun getPriceDefault(): String = store.getString("smoke_price_default", "0.0")

    fun savePriceDefault(price: String) = store.put("smoke_price_default", price)

    fun getMgDefault(): String = store.getString("smoke_mg_default", "0.00")

    fun saveMgDefault(mg: String) = store.put("smoke_mg_default", mg)
}
