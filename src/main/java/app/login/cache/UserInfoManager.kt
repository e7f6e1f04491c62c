/*
 * Keeps the signed-in user's session and profile in a multi-process MMKV store, so each delegated
 * property reads and writes storage directly. saveTouristInfo sets the login flag and token and
 * passes the token to PushUtils. saveUserInfo copies a profile bean into the fields, adds a push
 * tag and derives the tourist flag from the stored mobile. The one-line functions below read or
 * write these same fields, and displayName picks a field by userLoginType.
 */
package app.login.cache

import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvLong
import com.dylanc.mmkv.mmkvString
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.tencent.mmkv.MMKV
import push.PushUtils

object UserInfoManager : MMKVOwner("CS_UserInfoManager") {
    /**
     * Opened with the owner's mmapID in multi-process mode, so other processes share these values.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    @JvmStatic
    var isLogin by mmkvBool(false)

    @JvmStatic
    var token by mmkvString()
    @JvmStatic
    var expire by mmkvString()
    @JvmStatic
    var userId by mmkvLong()
    @JvmStatic
    var tenantCode by mmkvString()
    @JvmStatic
    var productId by mmkvString()
    @JvmStatic
    var applicationId by mmkvString()
    @JvmStatic
    var userName by mmkvString()
    @JvmStatic
    var nickName by mmkvString()
    @JvmStatic
    var mobile by mmkvString()
    @JvmStatic
    var userPushAlias by mmkvString()
    @JvmStatic
    var avatar by mmkvString()
    @JvmStatic
    var isTourist by mmkvBool(true)
    @JvmStatic
    var isMember by mmkvBool(false)
    @JvmStatic
    var userRegisterTimestamp by mmkvString("")
    @JvmStatic
    var userRegisterTimeFormat by mmkvString("")
    @JvmStatic
    var userMemberStartTime by mmkvString("")
    /**
     * Defaults to cachedClient (1), which displayName treats as the nickname case.
     */
    @JvmStatic
    var userLoginType by mmkvInt(UserInfoManager.cachedClient)
    @JvmStatic
    var isLongLife by mmkvBool(false)

    /**
     * Values for userLoginType; only 1 is tested, in displayName.
     */
    const val cachedClient = 1

    const val client = 2

    const val converter = 3

    /**
     * 保存游客信息，游客token 等
     */
    @JvmStatic
    fun saveTouristInfo(isLogin: Boolean, bean: TouristInfoBean?) {
        this.isLogin = isLogin
        // A null bean clears token and expire to empty strings and sends an empty token to
        // PushUtils.
        if (bean != null) {
            this.token = bean.token
            PushUtils.updateToken(bean.token)
            this.expire = bean.expire
        } else {
            PushUtils.updateToken("")
            this.token = ""
            this.expire = ""
        }
    }

    /**
     * 保存会员信息
     */
    @JvmStatic
    fun saveUserInfo(bean: UserInfoBean?) {
        // A null bean leaves every stored field unchanged rather than clearing it.
        if (bean != null) {
            this.userId = bean.id
            // Null bean values are stored as empty strings, so later reads get "" rather than a
            // missing value.
            this.tenantCode = bean.tenantCode ?: ""
            this.productId = bean.productId ?: ""
            this.applicationId = bean.applicationId ?: ""
            this.userName = bean.userName ?: ""
            this.nickName = bean.nickName ?: ""
            this.mobile = bean.mobile ?: ""
            this.avatar = bean.avatar ?: ""

            this.isMember = bean.memberFlag

            PushUtils.addTag(bean.channel ?: "")

            this.userRegisterTimeFormat = bean.createDate ?: ""
            this.userMemberStartTime = bean.startDate ?: ""

            // Reads back the mobile stored just above: an empty mobile gives isTourist true.
            this.isTourist = this.mobile.isNullOrEmpty()

            this.isLongLife = bean.lifelongFlag
        }
    }

    @JvmStatic
    fun isMemberUser(): Boolean {
        return isMember
    }

    @JvmStatic
    var ringUser by mmkvBool(false)

    /**
     * These three aliases all route to saveTouristInfo with the same arguments.
     */
    @JvmStatic
    fun saveLoginInfo(isLogin: Boolean, bean: TouristInfoBean?) = saveTouristInfo(isLogin, bean)

    @JvmStatic
    fun saveTourist(isLogin: Boolean, bean: TouristInfoBean?) = saveTouristInfo(isLogin, bean)

    @JvmStatic
    fun setLoggedIn(isLogin: Boolean, bean: TouristInfoBean?) = saveTouristInfo(isLogin, bean)

    /**
     * The JVM name avoids a clash with the isLogin property's generated getter of the same
     * signature.
     */
    @JvmStatic
    @JvmName("isLoggedIn")
    fun isLogin(): Boolean = isLogin

    @JvmStatic
    fun isVip(): Boolean = isMember

    @JvmStatic
    fun isNormalMember(): Boolean = isMember

    @JvmStatic
    fun setVip(vip: Boolean) {
        isMember = vip
    }

    @JvmStatic
    fun isVisitor(): Boolean = isTourist

    @JvmStatic
    fun token(): String? = token

    /**
     * Renamed because getToken would clash with the token property's getter on the JVM.
     */
    @JvmStatic
    @JvmName("tokenValue")
    fun getToken(): String? = token

    @JvmStatic
    fun userId(): Long = userId

    @JvmStatic
    @JvmName("userIdValue")
    fun getUserId(): Long = userId

    @JvmStatic
    fun getUserType(): Int = userLoginType

    @JvmStatic
    @JvmName("mobileValue")
    fun getMobile(): String = mobile ?: ""

    @JvmStatic
    fun getPhone(): String = mobile ?: ""

    @JvmStatic
    fun userPhone(): String = mobile ?: ""

    @JvmStatic
    fun avatar(): String = avatar ?: ""

    @JvmStatic
    fun setRingOpened(opened: Boolean) {
        ringUser = opened
    }

    /**
     * 显示用的用户名称，根据用户登录类型，显示昵称或手机号
     */
    fun displayName(): String {
        // For example, userLoginType 1 shows nickName and 2 shows mobile, each falling back to "".
        return if (userLoginType == 1) nickName ?: "" else mobile ?: ""
    }

    /**
     * The delegates read and write through kv, so they use the multi-process instance.
     */
    override val kv: MMKV
        get() = mmkv
}
