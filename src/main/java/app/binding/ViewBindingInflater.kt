package app.binding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding class an owner names as a type argument of its superclass or of an
 * interface it implements (e.g. ActivityBindingProvider<XBinding>), through that class's static
 * inflate(LayoutInflater).
 */
object ViewBindingInflater {
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflate(owner: Any, inflater: LayoutInflater): VB {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            val bindingClass = (listOf(type.genericSuperclass) + type.genericInterfaces)
                .filterIsInstance<ParameterizedType>().flatMap { it.actualTypeArguments.toList() }
                .filterIsInstance<Class<*>>().firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
            if (bindingClass != null) {
                return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
            }
            type = type.superclass
        }
        throw IllegalArgumentException("${owner.javaClass.name} names no ViewBinding type argument")
    }
}
