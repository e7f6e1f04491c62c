/*
 * Builds WIDGET_TABLE by hand as version 1 had it, holding one row, then opens the same file
 * through WidgetRoom so Room's migrations run up to version 5. The test then checks that the old
 * row's title survived and what the migrated columns hold for it.
 */
package widget

import android.database.sqlite.SQLiteDatabase
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WidgetStorageTest {
    @Test
    fun migrationFrom1To5KeepsRowsAndFillsNewColumns() {
        // Clears WidgetRoom's cached instance, so getInstance below opens this hand-made file
        // instead of a database that an earlier test left open.
        WidgetTestSupport.resetRooms()
        val app = RuntimeEnvironment.getApplication()
        // SQLite cannot create a file in a folder that does not exist, and a fresh Robolectric app
        // has no databases folder yet.
        val file = app.getDatabasePath("WIDGET.db").apply { parentFile!!.mkdirs() }
        // use closes this connection before Room opens the file, so Room never shares the file
        // with a second open handle.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            // WIDGET_TABLE as version 1 had it: the version 5 columns less those the migrations add
            db.execSQL("CREATE TABLE `WIDGET_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appwidget_id` INTEGER NOT NULL, `time_stamp` INTEGER, `size` INTEGER NOT NULL, `componentId` INTEGER NOT NULL, `componentName` TEXT, `type` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `titleColor` TEXT, `titleFont` TEXT, `content` TEXT, `bgColor` TEXT, `borderColor` TEXT, `borderImage` TEXT, `bgImage` TEXT, `music` TEXT, `alpha` INTEGER NOT NULL, `contentLocalImage` TEXT, `styleLocalImage` TEXT, `selected` TEXT, `knockCount` INTEGER NOT NULL, `screenShot` TEXT, `temperture` INTEGER NOT NULL, `click` TEXT, `loopTime` INTEGER, `imgList` TEXT, `optionList` TEXT, `itemSelectList` TEXT, `ziXunJson` TEXT, `onLineTime` TEXT, `offLineTime` TEXT, `timeRepeatIndex` INTEGER NOT NULL, `dateMillis` INTEGER NOT NULL, `toDoJson` TEXT)")
            // Only the NOT NULL columns without defaults are filled, plus title. appwidget_id 7 is
            // the value read back below, and every other column stays null.
            db.execSQL("INSERT INTO WIDGET_TABLE (appwidget_id, time_stamp, size, componentId, type, title, alpha, knockCount, temperture, timeRepeatIndex, dateMillis) VALUES (7, 1000, 1, 5, 230, 'kept', 0, 0, 0, 0, 0)")
            // Sets SQLite's user_version, which Room reads as the schema version to migrate from.
            db.version = 1
        }
        val row = WidgetRoom.getInstance(app).getWidget(7)
        assertEquals("kept", row.title)
        // The remaining asserts pin the values of the columns the migrations add: 1, 9 and 0 for
        // an existing row, and null for weatherInfo.
        assertEquals(1, row.powerStatus)
        assertEquals(9, row.autoSize)
        assertEquals(0, row.updateLoopTime)
        assertEquals(null, row.weatherInfo)
    }
}
