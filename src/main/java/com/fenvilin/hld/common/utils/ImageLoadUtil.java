/*
 * Image helpers. Two Glide loaders show a bundled default picture or avatar as the placeholder, as
 * the error image, and in place of a null or empty source. Four Base64 and file helpers move data
 * between files, byte arrays and strings with android.util.Base64.
 */
package com.fenvilin.hld.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvilin.hld.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ImageLoadUtil {


    public static void load(Object object, ImageView imageView) {
        // equals("") only matches an empty String, so any other non-null object, such as a File or
        // Uri, goes to Glide as the source.
        if (object == null || object.equals("")) {
            Glide.with(imageView.getContext()).load(R.mipmap.ic_default_img)
                    .apply(new RequestOptions().dontAnimate()
                            .placeholder(R.mipmap.ic_default_img)
                            .error(R.mipmap.ic_default_img)).into(imageView);
        } else {
            // dontAnimate drops the crossfade, and the default image covers both the loading time
            // and a failed load.
            Glide.with(imageView.getContext()).load(object)
                    .apply(new RequestOptions().dontAnimate()
                            .placeholder(R.mipmap.ic_default_img)
                            .error(R.mipmap.ic_default_img)).into(imageView);
        }
    }

    /**
     * Same flow as load, but with the default head picture for avatars.
     */
    public static void loadHead(Object object, ImageView imageView) {
        if (object == null || object.equals("")) {
            Glide.with(imageView.getContext()).load(R.mipmap.ic_default_head)
                    .apply(new RequestOptions().dontAnimate()
                            .placeholder(R.mipmap.ic_default_head)
                            .error(R.mipmap.ic_default_head)).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(object)
                    .apply(new RequestOptions().dontAnimate()
                            .placeholder(R.mipmap.ic_default_head)
                            .error(R.mipmap.ic_default_head)).into(imageView);
        }
    }

    public static String encodeImage(File imageFile){
        // decodeFile returns null when the file cannot be decoded, and then the compress call
        // throws NullPointerException.
        Bitmap bmp= BitmapFactory.decodeFile(imageFile.getPath());
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        // Re-encodes as JPEG at quality 30, so the string reflects the recompressed image rather
        // than the file's own bytes.
        bmp.compress(Bitmap.CompressFormat.JPEG,30,baos);
        // Base64.DEFAULT wraps the output with line breaks every 76 characters.
        String encodeString=Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
        return encodeString;
    }
    /**
     *
     * 将文件转成base64 字符串
     * @param path 文件
     * @return base64字符串
     * @throws Exception
     */

    public static String encodeBase64File(File path) throws Exception {
        FileInputStream inputFile = new FileInputStream(path);
        // The buffer is sized to the whole file and filled by one read call, and the raw bytes are
        // encoded as they are.
        byte[] buffer = new byte[(int)path.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * * 将base64字符串转换成文件
     * @param base64String base64字符串
     * @param filePath 文件路径
     * @throws Exception
     */

    public static void decoderBase64File(String base64String,String filePath) throws Exception {
        // A string that is not valid Base64 makes decode throw IllegalArgumentException before any
        // file is opened.
        byte[] buffer = Base64.decode(base64String, Base64.DEFAULT);
        // Creates the file or truncates an existing one at that path.
        FileOutputStream out = new FileOutputStream(filePath);
        out.write(buffer);
        out.close();
    }
    /**
     *
     * 将字符串转换成文件 */
    public static void toFile(String data,String filePath)throws Exception{
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] bytes = data.getBytes();
        FileOutputStream out = new FileOutputStream(filePath);
        out.write(bytes);
        out.close();
    }


}
