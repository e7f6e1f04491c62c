package model

import androidx.annotation.DrawableRes

/** One line of the permission explanation popup: the permission, its name, why it is needed, its icon. */
data class PermissionItem(val target: String, val title: String, val desc: String, @DrawableRes val icon: Int)
