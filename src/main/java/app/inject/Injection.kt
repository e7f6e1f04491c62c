package app.inject

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.Collections
import java.util.WeakHashMap
import me.charity.core.base.TypeArguments

/**
 * The app's injection component, standing in for the graph Hilt would generate: no Hilt processor
 * runs in this build. Each screen's Hilt_ base calls inject(this), an activity before its
 * onCreate, a fragment in onAttach.
 *
 * A screen with a first-commit members injector (static create(providers...), then
 * injectMembers(screen)) is filled by it first. Then every @Inject field still empty in the
 * screen and its bases, such as the base's presenter of type P, gets an instance: from the
 * first-commit factory of that type where there is one, else from the type's @Inject or
 * no-argument constructor, whose parameters are provided the same way and whose own @Inject
 * fields are filled too. An Activity parameter gets the screen's activity, any other Context the
 * application.
 */
object Injection {

    /** First-commit members injectors; each names its screen as its interface's type argument. */
    private val MEMBERS_INJECTORS = listOf(
        "app.dialog.WidgetListFragmentMembersInjector",
        "app.fragment.injector.WiWallpaperChildFragmentMembersInjector",
        "app.theme.inject.BloggerFragmentMembersInjector",
        "app.theme.inject.ChildFragmentMembersInjector",
        "app.theme.inject.MineFragmentMembersInjector",
    )

    /** First-commit factories; each names the type it provides as its interface's type argument. */
    private val FACTORIES = listOf(
        "app.factory.ConfigFactory",
        "app.factory.ModuleFactory",
        "app.factory.ProviderFactory",
        "app.factory.ProvidesFactory",
        "app.factory.SubcomponentFactory",
        "app.provider.ModelProvider",
        "app.provider.ThemeProvider",
        "adapterfactory.HomeAdapterProvider",
        "app.pay.InstanceFactory",
        "app.adapter.factory.ReloadingAdapterFactory",
        "app.adapter.factory.ReloadingSpecialAdapterFactory",
        "app.adapter.factory.ReloadingSpecialListAdapterFactory",
        "app.provider2.FirstServiceProvider",
        "app.provider2.SecondServiceProvider",
        "app.provider2.ThirdServiceProvider",
        "app.provider2.FourthServiceProvider",
        "app.provider2.FifthServiceProvider",
        "app.database.AppDatabaseProvider",
        "app.database.DaoProvider",
    )

    /** Factories of app-wide singletons: what they provide is made once. */
    private val SINGLETON_FACTORIES = setOf(
        "app.database.AppDatabaseProvider",
        "app.database.DaoProvider",
    )

    private val membersInjectors: Map<Class<*>, Class<*>> by lazy { indexByTypeArgument(MEMBERS_INJECTORS) }
    private val factories: Map<Class<*>, Class<*>> by lazy { indexByTypeArgument(FACTORIES) }
    private val singletons = HashMap<Class<*>, Any>()
    private val injected: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    /** Fills target's members; a second call for the same object does nothing. */
    @JvmStatic
    fun inject(target: Any) {
        synchronized(this) {
            if (!injected.add(target)) return
        }
        membersInjectors[target.javaClass]?.let { runMembersInjector(it, target) }
        injectFields(target, target, 0)
    }

    private fun indexByTypeArgument(names: List<String>): Map<Class<*>, Class<*>> {
        val index = HashMap<Class<*>, Class<*>>()
        for (name in names) {
            val cls = try {
                Class.forName(name, false, Injection::class.java.classLoader)
            } catch (e: ClassNotFoundException) {
                continue
            } catch (e: LinkageError) {
                continue
            }
            val argument = cls.genericInterfaces.filterIsInstance<ParameterizedType>()
                .firstOrNull { it.actualTypeArguments.size == 1 }?.actualTypeArguments?.get(0) ?: continue
            index[TypeArguments.rawClass(argument)] = cls
        }
        return index
    }

    private fun runMembersInjector(injectorClass: Class<*>, target: Any) {
        val injector = instantiate(injectorClass, target, 0)
        val method = injectorClass.methods.firstOrNull {
            !Modifier.isStatic(it.modifiers) && !it.isBridge && it.parameterTypes.size == 1 &&
                it.parameterTypes[0].isInstance(target) && it.declaringClass == injectorClass
        } ?: error("${injectorClass.name} has no injection method for ${target.javaClass.name}")
        method.invoke(injector, target)
    }

    /** An instance of a factory or members injector: from a static method returning it, or a constructor. */
    private fun instantiate(cls: Class<*>, target: Any, depth: Int): Any {
        val creator = cls.methods.filter {
            Modifier.isStatic(it.modifiers) && it.returnType.isAssignableFrom(cls) && it.returnType != Any::class.java
        }.minByOrNull { it.parameterTypes.size }
        if (creator != null) {
            return creator.invoke(null, *arguments(creator.genericParameterTypes, target, depth))
        }
        val constructor = cls.declaredConstructors.minByOrNull { it.parameterTypes.size }
            ?: error("${cls.name} cannot be made")
        constructor.isAccessible = true
        return constructor.newInstance(*arguments(constructor.genericParameterTypes, target, depth))
    }

    private fun arguments(types: Array<Type>, target: Any, depth: Int): Array<Any?> =
        Array(types.size) { provideOrProvider(types[it], target, depth + 1) }

    /** A provider-like parameter (one interface method, no arguments, one type argument) gets a lazy provider. */
    private fun provideOrProvider(type: Type, target: Any, depth: Int): Any? {
        val raw = TypeArguments.rawClass(type)
        if (type is ParameterizedType && raw.isInterface && type.actualTypeArguments.size == 1) {
            val abstractMethods = raw.methods.filter { Modifier.isAbstract(it.modifiers) }
            if (abstractMethods.size == 1 && abstractMethods[0].parameterTypes.isEmpty()) {
                val provided = type.actualTypeArguments[0]
                return Proxy.newProxyInstance(raw.classLoader, arrayOf(raw)) { proxy, method, args ->
                    when (method.name) {
                        "equals" -> proxy === args?.get(0)
                        "hashCode" -> System.identityHashCode(proxy)
                        "toString" -> "Provider<$provided>"
                        else -> provide(provided, target, depth)
                    }
                }
            }
        }
        return provide(type, target, depth)
    }

    private fun provide(type: Type, target: Any, depth: Int): Any {
        check(depth < 32) { "Injection too deep at $type (a dependency cycle?)" }
        val raw = TypeArguments.rawClass(type)
        if (Context::class.java.isAssignableFrom(raw)) {
            val activity = activityOf(target)
            if (activity != null && Activity::class.java.isAssignableFrom(raw) && raw.isInstance(activity)) return activity
            val app = (activity ?: target as? Context)?.applicationContext
            if (app != null && raw.isInstance(app)) return app
        }
        if (Fragment::class.java.isAssignableFrom(raw) && raw.isInstance(target)) return target
        factories[raw]?.let { factory ->
            if (factory.name in SINGLETON_FACTORIES) {
                synchronized(singletons) {
                    return singletons.getOrPut(raw) { fromFactory(factory, target, depth) }
                }
            }
            return fromFactory(factory, target, depth)
        }
        check(!raw.isInterface && !Modifier.isAbstract(raw.modifiers)) {
            "No binding for ${raw.name}, needed by ${target.javaClass.name}"
        }
        val constructors = raw.declaredConstructors
        val constructor: Constructor<*> = constructors.firstOrNull { c -> c.annotations.any { isInject(it) } }
            ?: constructors.firstOrNull { it.parameterTypes.isEmpty() }
            ?: error("${raw.name} has neither an @Inject nor a no-argument constructor")
        constructor.isAccessible = true
        val instance = constructor.newInstance(*arguments(constructor.genericParameterTypes, target, depth))
        injectFields(instance, target, depth + 1)
        return instance
    }

    private fun fromFactory(factory: Class<*>, target: Any, depth: Int): Any {
        val instance = instantiate(factory, target, depth)
        val get = factory.methods.first { it.name == "get" && it.parameterTypes.isEmpty() && !Modifier.isStatic(it.modifiers) }
        return get.invoke(instance) ?: error("${factory.name} provided null")
    }

    private fun injectFields(obj: Any, target: Any, depth: Int) {
        val variables = TypeArguments.of(obj.javaClass)
        var cls: Class<*>? = obj.javaClass
        while (cls != null && !cls.name.startsWith("android") && !cls.name.startsWith("java")) {
            for (field in cls.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || field.type.isPrimitive) continue
                if (field.annotations.none { isInject(it) }) continue
                field.isAccessible = true
                if (field.get(obj) != null) continue
                field.set(obj, provide(TypeArguments.resolve(field.genericType, variables), target, depth + 1))
            }
            cls = cls.superclass
        }
    }

    private fun isInject(annotation: Annotation) = annotation.annotationClass.java.simpleName == "Inject"

    private fun activityOf(target: Any): Activity? = when (target) {
        is Activity -> target
        is Fragment -> target.activity
        else -> null
    }
}
