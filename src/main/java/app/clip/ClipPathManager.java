/*
 * Keeps one reusable Path that is rebuilt from a pluggable creator. Callers set the creator, call
 * updatePath with the new size, then read the result through getPath.
 */
package app.clip;

import android.graphics.Path;

public class ClipPathManager {
    public final Path path;
    public ClipPathCreator clipPathCreator;

    /**
     * 裁剪路径的构造器
     */
    public interface ClipPathCreator {
        /**
         * 根据当前宽高创建路径
         *
         * @return 如果不需要裁剪路径，返回null即可
         */
        Path createPath(int width, int height);
    }

    public ClipPathManager() {
        path = new Path();
        clipPathCreator = null;
    }

    /**
     * 设置裁剪路径构造器
     */
    public void setClipPathCreator(ClipPathCreator createClipPath) {
        clipPathCreator = createClipPath;
    }

    /**
     * 更新View大小，重新计算裁剪路径
     */
    public void updatePath(int width, int height) {
        // Reset first, so a missing creator or one that returns null leaves an empty path instead
        // of the previous size's shape.
        path.reset();
        Path tempPath = null;
        if (clipPathCreator != null) {
            tempPath = clipPathCreator.createPath(width, height);
        }
        if (tempPath != null) {
            path.set(tempPath);
        }
    }

    public Path getPath() {
        return path;
    }
}
