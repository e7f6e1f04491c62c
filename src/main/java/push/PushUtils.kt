/*
 * Keeps the push alias in step with the user's token, and collects tags in a shared set.
 */
package push

import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.Utils

/**
 * 推送别名与标签：别名跟随用户 token，标签为渠道
 */
object PushUtils {
    @JvmStatic
    val tags = mutableSetOf<String>()

    @JvmStatic
    fun updateToken(token: String?) {
        // A null or empty token removes the alias; any other token becomes the alias. Both calls
        // use sequence number 0.
        if (token.isNullOrEmpty()) {
            JPushInterface.deleteAlias(Utils.getApp(), 0)
        } else {
            JPushInterface.setAlias(Utils.getApp(), 0, token)
        }
    }

    @JvmStatic
    fun addTag(tag: String) {
        // Empty tags are skipped, and duplicates collapse because tags is a set.
        if (tag.isNotEmpty()) tags.add(tag)
    }
}
