/*
 * One label per category, in order; a null name yields an empty string.
 */
package lists

import com.elvivan.implement_module_servicecenter.bean.SenceCategroyBean

object ListUtils {
    /** 分类列表转成标签文字 */
    @JvmStatic
    fun convert(categories: List<SenceCategroyBean>): List<String> = categories.map { it.name.orEmpty() }
}
