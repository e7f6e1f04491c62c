/*
 * Declares the charge detail screen's view as a bare BaseView marker.
 */
package contract

import mvp.BaseView

/**
 * 充电动画详情
 */
interface ChargeDetailContract {
    interface View : BaseView
}
