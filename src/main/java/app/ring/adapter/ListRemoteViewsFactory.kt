package app.ring.adapter

import android.widget.RemoteViews
import android.widget.RemoteViewsService

abstract class ListRemoteViewsFactory<T> : RemoteViewsService.RemoteViewsFactory {
    var items: MutableList<T> = mutableListOf()
        private set

    override fun onCreate() {

    }

    // An empty list leaves the current items untouched
    fun updateItems(newValue: MutableList<T>) {
        if (newValue.isEmpty()) {
            return
        }
        // Empties the old list object itself (unless it is the new list), so any other holder of that list sees it cleared.
        if (items !== newValue) {
            items.clear()
        }
        // Keeps the caller's list, not a copy; later changes made by the caller show up here.
        items = newValue
    }

    override fun onDataSetChanged() {

    }

    override fun onDestroy() {
        items.clear()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

}
