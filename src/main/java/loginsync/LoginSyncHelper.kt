package loginsync

import android.content.Context
import app.login.cache.UserInfoManager
import push.PushUtils

/** After a login: the push alias follows the signed-in user's token. */
object LoginSyncHelper {
    fun sync(context: Context) {
        PushUtils.updateToken(UserInfoManager.token)
    }
}
