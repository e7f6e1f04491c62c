/*
 * Launches the PictureSelector library to pick one image or video from the gallery, or to capture
 * one with the camera, and turns the chosen LocalMedia into a local file path for the caller. Each
 * public launcher builds a selector chain, attaches an image engine where a grid is shown, and
 * hands the result to a private callback. Every callback takes only the first item, resolves it to
 * a path and checks that the file exists. It then calls the caller's block or shows a failure
 * toast. Cancelling calls nothing.
 */
package app.media

import android.Manifest
import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.FileUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.permission.aspect.NeedsPermission
import toast.Toast2

/**
 * A stateless object, so every launch is independent and each pending result is held only by its
 * own callback instance.
 */
object PictureSelectorUtil {

    /**
     * The required permissions are declared through the project's NeedsPermission annotation; the
     * camera variants below add CAMERA to the storage pair.
     */
    @NeedsPermission(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Opens an image-only grid with four columns and single selection. isDirectReturnSingle asks
     * the library to return as soon as one item is chosen, and isDisplayCamera(false) leaves the
     * camera tile out of the grid.
     */
    fun startGallery(activity: Activity, resultBlock: (String) -> Unit) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(Client.createImageEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(ActivityGalleryImageCallback(resultBlock))
    }

    @NeedsPermission(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Same chain as the Activity overload; only the selector host and the callback class differ,
     * so a settings change must be made in both.
     */
    fun startGallery(fragment: Fragment, resultBlock: (String) -> Unit) {
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(Client.createImageEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(FragmentGalleryImageCallback(resultBlock))
    }

    @NeedsPermission(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Uses the image-grid settings, but only videos are listed. The block receives the duration,
     * width and height straight from the picked LocalMedia.
     */
    fun startVideoGallery(activity: Activity, resultBlock: (path: String, duration: Long, width: Int, height: Int) -> Unit) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(Client.createImageEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .forResult(VideoGalleryCallback(resultBlock))
    }

    @NeedsPermission(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Same as startGallery except isDisplayCamera(true), which puts a capture entry in the grid;
     * that is why CAMERA is also declared.
     */
    fun startCameraGallery(activity: Activity, resultBlock: (String) -> Unit) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(Client.createImageEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .forResult(ActivityCameraGalleryImageCallback(resultBlock))
    }

    @NeedsPermission(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun startCameraGallery(fragment: Fragment, resultBlock: (String) -> Unit) {
        PictureSelector.create(fragment)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(Client.createImageEngine())
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(true)
            .isDisplayCamera(true)
            .forResult(FragmentCameraGalleryImageCallback(resultBlock))
    }

    @NeedsPermission(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Goes straight to capture with no grid, so no image engine or span settings are set; the shot
     * arrives in CameraCaptureCallback.
     */
    fun startCamera(activity: Activity, resultBlock: (String) -> Unit) {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .forResult(CameraCaptureCallback(resultBlock))
    }

    // Resolves content URIs to a file path; returns null when no existing file is found.
    fun resolveLocalMediaPath(localMedia: LocalMedia): String? {
        val path = localMedia.availablePath
        // A content URI is first passed to UriUtils.uri2File. The resulting absolute
        // path then goes through FileUtils.isFileExists. A null from the first call or a
        // failed check gives null.
        return if (PictureMimeType.isContent(path)) {
            // An early return from the whole function, so copyPath is only computed when
            // conversion produced a file.
            val copyFile = UriUtils.uri2File(Uri.parse(path)) ?: return null
            val copyPath = copyFile.absolutePath
            if (!FileUtils.isFileExists(copyPath)) null else copyPath
        } else {
            // A non-content path is returned as-is only if it passes the same
            // FileUtils.isFileExists check.
            if (!FileUtils.isFileExists(path)) null else path
        }
    }

    /**
     * Reacts only to a finished pick. Items after the first are ignored, and the block runs at
     * most once per result.
     */
    private class ActivityGalleryImageCallback(
        private val resultBlock: (String) -> Unit
    ) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
            // A null list, an empty list, or a path that does not resolve all give null here, so
            // the branch below handles all three cases.
            val path = result?.firstOrNull()?.let(::resolveLocalMediaPath)
            // Every null or failed-check case ends in the toast. resultBlock only receives a path
            // that passed FileUtils.isFileExists.
            if (path == null || !FileUtils.isFileExists(path)) {
                Toast2.toast("图片获取失败")
                return
            }
            resultBlock(path)
        }

        /**
         * Cancelling is silent: neither the block nor the toast runs.
         */
        override fun onCancel() = Unit
    }

    /**
     * Identical logic to the Activity callback, paired with the Fragment overload of startGallery.
     */
    private class FragmentGalleryImageCallback(
        private val resultBlock: (String) -> Unit
    ) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
            val path = result?.firstOrNull()?.let(::resolveLocalMediaPath)
            if (path == null || !FileUtils.isFileExists(path)) {
                Toast2.toast("图片获取失败")
                return
            }
            resultBlock(path)
        }

        override fun onCancel() = Unit
    }

    /**
     * Adds one check beyond the image callbacks: the clip must report a positive duration.
     */
    private class VideoGalleryCallback(
        private val resultBlock: (String, Long, Int, Int) -> Unit
    ) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
            val localMedia = result?.firstOrNull()
            val path = localMedia?.let(::resolveLocalMediaPath)
            // For example, a resolvable file with duration 0 still fails the last test and shows
            // the video failure toast, not the block.
            if (localMedia == null || path == null || !FileUtils.isFileExists(path) || localMedia.duration <= 0L) {
                Toast2.toast("视频获取失败")
                return
            }
            resultBlock(path, localMedia.duration, localMedia.width, localMedia.height)
        }

        override fun onCancel() = Unit
    }

    /**
     * Result handler for the Activity camera-grid picker; the logic is the same as the plain
     * gallery callbacks.
     */
    private class ActivityCameraGalleryImageCallback(
        private val resultBlock: (String) -> Unit
    ) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
            val path = result?.firstOrNull()?.let(::resolveLocalMediaPath)
            if (path == null || !FileUtils.isFileExists(path)) {
                Toast2.toast("图片获取失败")
                return
            }
            resultBlock(path)
        }

        override fun onCancel() = Unit
    }

    /**
     * Fragment counterpart of the camera-grid callback.
     */
    private class FragmentCameraGalleryImageCallback(
        private val resultBlock: (String) -> Unit
    ) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
            val path = result?.firstOrNull()?.let(::resolveLocalMediaPath)
            if (path == null || !FileUtils.isFileExists(path)) {
                Toast2.toast("图片获取失败")
                return
            }
            resultBlock(path)
        }

        override fun onCancel() = Unit
    }

    /**
     * Handles a direct capture. Resolution is inline, so changes to resolveLocalMediaPath do not
     * reach this path.
     */
    private class CameraCaptureCallback(
        private val resultBlock: (String) -> Unit
    ) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
            // This resolves the content URI inline instead of calling resolveLocalMediaPath. A
            // null from UriUtils.uri2File still falls through to the check below.
            val path = result?.firstOrNull()?.let { localMedia ->
                if (PictureMimeType.isContent(localMedia.availablePath)) {
                    // The safe call yields null when no file comes back, which leads to the toast
                    // below rather than an exception.
                    UriUtils.uri2File(Uri.parse(localMedia.availablePath))?.absolutePath
                } else {
                    // Returned here without its own existence check, because the check after the
                    // let covers both branches.
                    localMedia.availablePath
                }
            }
            if (path == null || !FileUtils.isFileExists(path)) {
                Toast2.toast("图片获取失败")
                return
            }
            resultBlock(path)
        }

        /**
         * A capture that is backed out of ends quietly, matching the picker callbacks.
         */
        override fun onCancel() = Unit
    }

}
