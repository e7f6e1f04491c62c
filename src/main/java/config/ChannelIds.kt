/*
 * Holds the channel id strings used for communication, all built from one shared prefix so they
 * stay in one namespace.
 */
package config

/**
 * 通信的通道 Id 的前缀统一用 "ChangeFace_" 开头.
 * 下面定义具体的每个通道的 Id 如果有冲突的话, 在这里进行整理
 */
object ChannelIds {

    // 统一的通道 Id 前缀
    const val ChannelPrefix: String = "ChangeFace_"

    /**
     * Each id is the prefix plus a numeric suffix, so Channel1 is "ChangeFace_1".
     */
    const val Channel1: String = ChannelPrefix + "1"
    const val Channel2: String = ChannelPrefix + "2"
    const val Channel3: String = ChannelPrefix + "3"
    const val Channel4: String = ChannelPrefix + "4"
    const val Channel5: String = ChannelPrefix + "5"
    const val Channel6: String = ChannelPrefix + "6"
    const val Channel7: String = ChannelPrefix + "7"
    const val Channel8: String = ChannelPrefix + "8"
    const val Channel9: String = ChannelPrefix + "9"

}
