package presenter

import androidx.appcompat.app.AppCompatActivity
import com.elvivan.lib_common_new.track.MainActivityTrack
import contract.MainContract
import mvp.BasePresenter
import javax.inject.Inject

/** The main screen's presenter: starts the main page's tracking on the attached screen. */
class ListCallback @Inject constructor() : BasePresenter<MainContract.View>() {
    fun start() {
        (view as? AppCompatActivity)?.let { MainActivityTrack.bindActivity(it) }
    }
}
