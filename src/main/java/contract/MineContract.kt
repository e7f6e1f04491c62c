package contract

import mvp.BaseView

/** The mine tab's MVP contract. */
interface MineContract {
    interface View : BaseView
}
