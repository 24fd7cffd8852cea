// Stand-in for PictureSelector 2 (com.luck.picture.lib): only the members the app calls, on the system's content picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images with the system picker (ACTION_GET_CONTENT, image/*) and reads its answer:
 * file paths or file:// uris in the result's data or clip data.
 */
public class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Taking a photo: the system picker as well (it offers the camera where one is installed). */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                String path = clipData.getItemAt(i).getUri().getPath();
                result.add(new LocalMedia(path, path));
            }
        } else if (data.getData() != null) {
            String path = data.getData().getPath();
            result.add(new LocalMedia(path, path));
        }
        return result;
    }

    /** The picker's settings; forResult starts it. */
    public static class PictureSelectionModel {
        private final Activity activity;
        private int maxSelectNum = 9;
        private int selectionMode = PictureConfig.MULTIPLE;

        PictureSelectionModel(Activity activity) {
            this.activity = activity;
        }

        /** Picker theme (kept; the system picker has its own). */
        public PictureSelectionModel theme(int themeStyleId) {
            return this;
        }

        public PictureSelectionModel maxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        public PictureSelectionModel minSelectNum(int minSelectNum) {
            return this;
        }

        public PictureSelectionModel imageSpanCount(int imageSpanCount) {
            return this;
        }

        public PictureSelectionModel selectionMode(int selectionMode) {
            this.selectionMode = selectionMode;
            return this;
        }

        /** Compression, cropping and their settings (kept off: the picked file is used as it is). */
        public PictureSelectionModel compress(boolean compress) {
            return this;
        }

        public PictureSelectionModel cropCompressQuality(int quality) {
            return this;
        }

        public PictureSelectionModel withAspectRatio(int x, int y) {
            return this;
        }

        public PictureSelectionModel enableCrop(boolean enableCrop) {
            return this;
        }

        public PictureSelectionModel minimumCompressSize(int size) {
            return this;
        }

        public void forResult(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
