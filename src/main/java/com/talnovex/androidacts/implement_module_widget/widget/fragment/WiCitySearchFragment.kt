/*
 * Shows a searchable city grid in a dialog and returns the chosen city through a callback. Each
 * edit of the search text goes to CityPresenter.searchCity. Results come back through showCities
 * or showCitySelection, and both replace the list while keeping the location row first. The
 * presenter is attached in onViewCreated and detached in onDestroyView. Tapping row 0 asks for
 * permission, then takes one location reading and picks its reverse-geocoded name as the city.
 */
package com.talnovex.androidacts.implement_module_widget.widget.fragment

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.location.BizLocationUtil
import app.location.ErrorListener
import app.widget.presenter.CityPresenter
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiHotCityAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiCityInfo
import toast.Toast2
import widget.contract.WidgetCityContract
import java.util.Locale

/**
 * The weather widget's city picker: the hot cities (or, while a keyword is typed, the matching
 * cities) after a first row for the current location; a tap picks the city and closes.
 */
class WiCitySearchFragment : DialogFragment(), WidgetCityContract.CityView {
    /**
     * Belongs to the fragment, not the view, so a recreated view attaches the same presenter
     * again.
     */
    private val presenter = CityPresenter()
    /**
     * One shared instance heads every list the adapter gets, so position 0 always means the
     * location row.
     */
    private val locationRow = WiCityInfo().apply { cityName = "当前定位" }
    /**
     * Holds only the location row until the first results arrive.
     */
    val adapter = WiHotCityAdapter(R.layout.wi_item_hot_city, mutableListOf(locationRow))
    private var onCityPicked: ((WiCityInfo) -> Unit)? = null

    fun setOnCityPickedListener(listener: (WiCityInfo) -> Unit) {
        onCityPicked = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(EditText(context).apply {
                hint = "搜索城市"
                // Runs on every edit, including clearing the field, which sends an empty string.
                doAfterTextChanged { presenter.searchCity(it?.toString()) }
            })
            addView(RecyclerView(context).also {
                // Three columns: the location row takes the first cell.
                it.layoutManager = GridLayoutManager(context, 3)
                it.adapter = adapter
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before loading, so rows are tappable as soon as they appear.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) locate() else pick(adapter.getItem(position))
        }
        presenter.attachView(this)
        presenter.loadCities()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    private fun pick(city: WiCityInfo) {
        onCityPicked?.invoke(city)
        dismiss()
    }

    /** The location row: asks for the location permission, then picks the city the device is in. */
    private fun locate() {
        BizLocationUtil.showPermissionDialog(parentFragmentManager, object : BizLocationUtil.PermissionCallback {
            override fun success() {
                // Asks for a single reading; a failure only shows a toast and leaves the dialog
                // open for a manual pick.
                BizLocationUtil.createLocationRequest(onceLocation = true).start({ location -> onLocated(location) },
                    object : ErrorListener {
                        override fun onError(errorCode: Int, message: Exception) {
                            Toast2.show("定位失败，请手动选择城市")
                        }
                    })
            }

            // A refusal does nothing, so the dialog stays open with no message.
            override fun fail() {}
        })
    }

    private fun onLocated(location: Location) {
        // The reading can arrive after the dialog has closed, and requireContext would then throw.
        if (!isAdded) return
        val name = BizLocationUtil.reverseGeocode(requireContext(), location.latitude, location.longitude)
        // A blank name shows a toast and leaves the dialog open.
        if (name.isBlank()) {
            Toast2.show("定位失败，请手动选择城市")
            return
        }
        pick(WiCityInfo().apply {
            cityName = name
            // Longitude first, then latitude, each with two decimals. For example, 12.3456 and
            // 6.7891 give "12.35,6.79". Locale.US keeps the decimal point, so a comma-decimal
            // locale cannot turn the string into "12,35,6,79".
            this.location = String.format(Locale.US, "%.2f,%.2f", location.longitude, location.latitude)
        })
    }

    override fun showCities(cities: MutableList<WiCityInfo>) {
        // Prepends the location row, so results never move it from position 0; an empty result
        // leaves only that row.
        adapter.setList(listOf(locationRow) + cities)
    }

    override fun showCitySelection(cities: MutableList<WiCityInfo>) {
        // Same list shape as showCities.
        adapter.setList(listOf(locationRow) + cities)
    }

    override fun showError(error: Throwable) {
        // The error itself is not shown, and the list on screen stays as it was.
        Toast2.show("城市加载失败")
    }

    /**
     * The view's lifecycle owner can be read only between onCreateView and onDestroyView; reading
     * it outside that window throws.
     */
    override fun bindLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    override fun getMyContext(): Context = requireContext()

    companion object {
        @JvmStatic
        fun newInstance(): WiCitySearchFragment = WiCitySearchFragment()
    }
}
