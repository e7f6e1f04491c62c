package app.login.cache

import com.dylanc.mmkv.I111lll1l1ll
import com.dylanc.mmkv.IIII11Ii11i
import com.dylanc.mmkv.IlIIIliil1
import com.dylanc.mmkv.ill11il1Ii1Ii1
import com.dylanc.mmkv.ilI1i1lIIl1i
import com.elvivan.lib_common_new.bean.TouristInfoBean
import com.elvivan.lib_login.bean.UserInfoBean
import com.tencent.mmkv.MMKV
import kvstore.ListCallback
import push.PushUtils

object UserInfoManager : ListCallback("CS_UserInfoManager") {
    /**
     * Multi-process mode lets every process of the app share the same stored values.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    @JvmStatic
    var isLogin by I111lll1l1ll(false)

    @JvmStatic
    var token by ilI1i1lIIl1i()
    @JvmStatic
    var expire by ilI1i1lIIl1i()
    @JvmStatic
    var userId by IIII11Ii11i()
    @JvmStatic
    var tenantCode by ilI1i1lIIl1i()
    @JvmStatic
    var productId by ilI1i1lIIl1i()
    @JvmStatic
    var applicationId by ilI1i1lIIl1i()
    @JvmStatic
    var userName by ilI1i1lIIl1i()
    @JvmStatic
    var nickName by ilI1i1lIIl1i()
    @JvmStatic
    var mobile by ilI1i1lIIl1i()
    @JvmStatic
    var userPushAlias by ilI1i1lIIl1i()
    @JvmStatic
    var avatar by ilI1i1lIIl1i()
    /**
     * Stays true until saveUserInfo finds a mobile number.
     */
    @JvmStatic
    var isTourist by I111lll1l1ll(true)
    @JvmStatic
    var isMember by I111lll1l1ll(false)
    @JvmStatic
    var userRegisterTimestamp by ill11il1Ii1Ii1("")
    @JvmStatic
    var userRegisterTimeFormat by ill11il1Ii1Ii1("")
    @JvmStatic
    var userMemberStartTime by ill11il1Ii1Ii1("")
    @JvmStatic
    var userLoginType by IlIIIliil1(UserInfoManager.cachedClient)
    @JvmStatic
    var isLongLife by I111lll1l1ll(false)

    const val cachedClient = 1

    const val client = 2

    const val converter = 3

    /**
     * 保存游客信息，游客token 等
     */
    @JvmStatic
    fun saveTouristInfo(isLogin: Boolean, bean: TouristInfoBean?) {
        this.isLogin = isLogin
        if (bean != null) {
            this.token = bean.token
            PushUtils.updateToken(bean.token)
            this.expire = bean.expire
        } else {
            // Without a bean, the push token, stored token and expiry are all cleared to "".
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
        // A null bean changes nothing, and isLogin and token are left as they are.
        if (bean != null) {
            this.userId = bean.id
            this.tenantCode = bean.tenantCode ?: ""
            this.productId = bean.productId ?: ""
            this.applicationId = bean.applicationId ?: ""
            this.userName = bean.userName ?: ""
            this.nickName = bean.nickName ?: ""
            this.mobile = bean.mobile ?: ""
            this.avatar = bean.avatar ?: ""

            this.isMember = bean.memberFlag

            // A missing channel is still passed on, as an empty tag.
            PushUtils.addTag(bean.channel ?: "")

            this.userRegisterTimeFormat = bean.createDate ?: ""
            this.userMemberStartTime = bean.startDate ?: ""

            // Must come after the mobile write above. A missing mobile is stored as "", so that
            // user counts as a tourist.
            this.isTourist = this.mobile.isNullOrEmpty()

            this.isLongLife = bean.lifelongFlag
        }
    }

    @JvmStatic
    fun isMemberUser(): Boolean {
        return isMember
    }

    /**
     * 显示用的用户名称，根据用户登录类型，显示昵称或手机号
     */
    fun displayName(): String {
        // Compares with the literal 1, which is cachedClient and the default of userLoginType, so
        // an unset type shows the nickname.
        return if (userLoginType == 1) nickName ?: "" else mobile ?: ""
    }

    override fun getKv(): MMKV {
        return mmkv
    }
}
