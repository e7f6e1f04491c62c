package com.elvivan.lib_common_new.bean

/**
 * Accepted upload format of one file type (/open/common/file/format?fileType=...).
 */
class FileFormatBean {
    var fileType: String? = null
    /** File name extensions, e.g. ["mp4", "mov"]. */
    var formats: List<String>? = null
    /** Largest accepted size in bytes. */
    var maxSize: Long = 0
}
