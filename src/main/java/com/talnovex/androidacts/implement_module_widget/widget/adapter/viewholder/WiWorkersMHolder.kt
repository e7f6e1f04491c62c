package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View

/** Preview of the "migrant worker" day widget (138): title and its line below, as the third day widgets show them. */
class WiWorkersMHolder(view: View, context: Context) : WiDayCommemoration3Holder(view, context)
