package com.talnovex.androidacts.implement_module_widget.widget.entity

/** A row of "my widgets": the saved widget of one size (type) and its editable values. */
class WiMyListInfo(var type: Int = 0, var editUpInfo: WiEditUpInfo? = null)
