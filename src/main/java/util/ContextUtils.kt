package util

import android.content.Context

/** 页面自身即 Context */
fun getContext(context: Context): Context = context
