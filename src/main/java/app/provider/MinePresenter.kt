package app.provider

import contract.MineContract
import mvp.BasePresenter
import javax.inject.Inject

/** The mine tab's presenter; the tab's user data comes through Navigator's services. */
class MinePresenter @Inject constructor() : BasePresenter<MineContract.View>()
