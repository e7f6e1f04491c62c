/*
 * Table names append _TABLE to their base name, e.g. AD_TABLE.
 */
package app.common.constants

object DbConstants {

    const val AD = "AD"

    const val WIDGET = "WIDGET"

    const val AD_TABLE = AD + "_TABLE"

    const val WIDGET_TABLE = WIDGET + "_TABLE"

}
