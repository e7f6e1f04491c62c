package me.charity.core

import ii1IlIiIi1IIIIl.i1l1111111i1il1_2
import l1iIlll1i11lilI1.l1iiII1i1Ii1lil_2

@i1l1111111i1il1_2
class MyAppGlideModule : l1iiII1i1Ii1lil_2() {
    /**
     * The override returns a fixed false; nothing else in the base class is changed.
     */
    override fun i1l1111111i1il1(): Boolean {
        return false
    }
}
