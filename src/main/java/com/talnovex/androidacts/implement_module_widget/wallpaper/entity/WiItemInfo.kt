package com.talnovex.androidacts.implement_module_widget.wallpaper.entity

import androidx.annotation.DrawableRes

/** A row of the permission dialog: its icon and name. */
class WiItemInfo(@DrawableRes val icon: Int, val title: String)
