package com.elvivan.lib_common_new.bean

import app.login.cache.UserInfoManager
import com.dylanc.tracker.TrackNode
import com.dylanc.tracker.TrackParams

/** The user's params for the events that ask for them: user id and whether the user is a member. */
class CustomTrackNode : TrackNode {
    override fun fillTrackParams(params: TrackParams) {
        params["user_id"] = UserInfoManager.userId.toString()
        params["is_vip"] = if (UserInfoManager.isVip()) "1" else "0"
    }
}
