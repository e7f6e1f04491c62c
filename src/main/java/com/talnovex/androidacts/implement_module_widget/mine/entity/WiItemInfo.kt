package com.talnovex.androidacts.implement_module_widget.mine.entity

import androidx.annotation.DrawableRes

/** A menu row of the mine tab: its title, icon and the action index its tap runs. */
data class WiItemInfo(val title: String, @DrawableRes val icon: Int, val index: Int)
