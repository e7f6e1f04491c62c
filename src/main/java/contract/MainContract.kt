package contract

import mvp.BaseView

/** The main screen's MVP contract. */
interface MainContract {
    interface View : BaseView
}
