// Stand-in for MMKV-KTX (not served): an owner of one MMKV store and property delegates that read and write its keys.
package com.dylanc.mmkv

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface IMMKVOwner {
    val mmapID: String
    val kv: MMKV

    fun clearAllKV() = kv.clearAll()
}

open class MMKVOwner(override val mmapID: String) : IMMKVOwner {
    override val kv: MMKV by lazy { MMKV.mmkvWithID(mmapID) }
}

/** A property stored in the owner's kv under the property's name. */
class MMKVProperty<V>(
    private val decode: MMKV.(String) -> V,
    private val encode: MMKV.(String, V) -> Boolean
) : ReadWriteProperty<IMMKVOwner, V> {
    override fun getValue(thisRef: IMMKVOwner, property: KProperty<*>): V = thisRef.kv.decode(property.name)

    override fun setValue(thisRef: IMMKVOwner, property: KProperty<*>, value: V) {
        thisRef.kv.encode(property.name, value)
    }
}

fun IMMKVOwner.mmkvInt(default: Int = 0) = MMKVProperty({ decodeInt(it, default) }, { k, v -> encode(k, v) })

fun IMMKVOwner.mmkvLong(default: Long = 0L) = MMKVProperty({ decodeLong(it, default) }, { k, v -> encode(k, v) })

fun IMMKVOwner.mmkvBool(default: Boolean = false) = MMKVProperty({ decodeBool(it, default) }, { k, v -> encode(k, v) })

fun IMMKVOwner.mmkvFloat(default: Float = 0f) = MMKVProperty({ decodeFloat(it, default) }, { k, v -> encode(k, v) })

fun IMMKVOwner.mmkvDouble(default: Double = 0.0) = MMKVProperty({ decodeDouble(it, default) }, { k, v -> encode(k, v) })

fun IMMKVOwner.mmkvString() = MMKVProperty<String?>({ decodeString(it) }, { k, v -> encode(k, v) })

fun IMMKVOwner.mmkvString(default: String) = MMKVProperty({ decodeString(it, default) ?: default }, { k, v -> encode(k, v) })
