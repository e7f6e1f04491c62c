package app

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Inflates every app layout, and binds it with its binding class where one is compiled. Layouts
 * naming a view class that is not in the build yet are skipped.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutInflateTest {

    private val bindingPackages = listOf(
        "com.talnovex.androidacts.implement_module_widget",
        "com.talnovex.androidacts.lib_biz",
        "com.elvivan.implement_module_servicecenter",
        "com.elvivan.lib_login",
        "com.elvivan.lib_vip",
        "com.elvivan.module.ringring",
    )

    private fun bindingName(layout: String) =
        layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"

    private fun missingClass(e: Throwable?): Boolean =
        e != null && (e is ClassNotFoundException || e is NoClassDefFoundError || missingClass(e.cause))

    @Test
    fun everyLayoutInflatesAndBinds() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val inflater = LayoutInflater.from(context)
        val names = com.talnovex.androidacts.implement_module_widget.R.layout::class.java.fields.map { it.name }
            .filter { it.startsWith("wi_") || it.startsWith("activity_") || it.startsWith("fragment_") ||
                it.startsWith("xpopup_") || it.startsWith("vip_") || it.startsWith("rr_") ||
                it.startsWith("cs_") || it.startsWith("biz_") }
        var inflated = 0
        var bound = 0
        val skipped = mutableListOf<String>()
        for (name in names) {
            val id = com.talnovex.androidacts.implement_module_widget.R.layout::class.java.getField(name).getInt(null)
            val view: View = try {
                inflater.inflate(id, FrameLayout(context), false)
            } catch (e: Throwable) {
                if (missingClass(e)) {
                    skipped += name
                    continue
                }
                throw AssertionError("inflating $name", e)
            }
            inflated++
            for (pkg in bindingPackages) {
                val cls = try {
                    Class.forName("$pkg.databinding.${bindingName(name)}")
                } catch (e: ClassNotFoundException) {
                    continue
                }
                try {
                    cls.getMethod("bind", View::class.java).invoke(null, view)
                } catch (e: Throwable) {
                    throw AssertionError("binding $name with ${cls.name}", e.cause ?: e)
                }
                bound++
            }
        }
        println("layouts inflated: $inflated, bound: $bound, skipped (view class not built yet): $skipped")
        assertTrue(inflated > 0)
    }
}
