/*
 * Reads the default camera's supported preview and picture sizes into shared static lists and
 * picks sizes from them. getMaxCameraSize opens the camera, copies both lists, releases the
 * camera, logs the lists and returns the list-based picture choice. Each selection method except
 * getCameraPictureSize(List) calls it first, so every call reopens the camera and replaces the
 * lists. getCameraPreviewSize also records its pick in previewWidth and previewHeight.
 */
package com.fenvilin.hld.tools;

import android.content.Context;
import android.hardware.Camera;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机工具类
 */
public class CameraTools {

  /**
   * 相机可支持的分辨率
   */
  public static List<Camera.Size> supportedPreviewSizes = new ArrayList<>();
  /**
   * Empty until getMaxCameraSize runs, then replaced by each later call.
   */
  public static List<Camera.Size> supportedPictureSizes = new ArrayList<>();
  /**
   * 相机预览支持的分辨率
   */
  public static int previewWidth = 0;
  /**
   * Written only by getCameraPreviewSize: the chosen 4:3 size, or 640 by 480 when none exists.
   */
  public static int previewHeight = 0;

  public CameraTools() {
  }

  public static Camera.Size getMaxCameraSize(){

    Camera camera = Camera.open();
    Camera.Parameters parameters = camera.getParameters();
    supportedPreviewSizes = parameters.getSupportedPreviewSizes();
    supportedPictureSizes = parameters.getSupportedPictureSizes();
    camera.stopPreview();
    //记得将相机资源释放掉，不然相机调用完成后，不手动释放相机，其他应用将无法调用
    camera.release();
    LogUtil.e("图片相机拍照图片尺寸", JSON.toJSONString(supportedPictureSizes));
    LogUtil.e("图片相机预览图片尺寸", JSON.toJSONString(supportedPreviewSizes));
    //获取最合适的相机所支持的尺寸
    return getCameraPictureSize(supportedPictureSizes);
  }


  public static Camera.Size getCameraPreviewSize() {

    getMaxCameraSize();
    List<Camera.Size> list = new ArrayList<>();
    for (int i = 0; i < supportedPreviewSizes.size(); i++) {
      // Exact 4:3 test: 1080/1440 is exactly 0.75, so 1440x1080 stays, while 1920x1080 gives
      // 0.5625 and is dropped.
      if ((double) supportedPreviewSizes.get(i).height / (double) supportedPreviewSizes.get(i).width
          == 0.75) {
        list.add(supportedPreviewSizes.get(i));
      }
    }
    LogUtil.e("插入预览分辨率", JSON.toJSONString(list));
    // The two ends are compared to learn the list's order, and the larger end is taken: widths
    // 1920 down to 640, or 640 up to 1920, both yield 1920.
    if (list.size() > 0) {
      //从大到小排列\从小到大排列
      if (list.get(0).width > list.get(list.size() - 1).width) {
        previewWidth = list.get(0).width;
        previewHeight = list.get(0).height;
        LogUtil.e("选择预览分辨率", list.get(0).width + ";" + list.get(0).height);
        return list.get(0);
      } else {
        previewWidth = list.get(list.size() - 1).width;
        previewHeight = list.get(list.size() - 1).height;
        LogUtil.e("选择预览分辨率", list.get(list.size() - 1).width + ";" + list.get(list.size() - 1).height);
        return list.get(list.size() - 1);
      }
    } else {
      // With no 4:3 preview size the fields fall back to 640x480, but the caller gets null.
      previewWidth = 640;
      previewHeight = 480;
      return null;
    }
  }

  public static Camera.Size getCameraPictureSize(List<Camera.Size> supportedPictureSizes) {
    List<Camera.Size> list = new ArrayList<>();
    // 2592x1944 and 2560x1920 pass; 3264x2448 fails the width range and 2048x1152 fails the ratio.
    // The first match in the camera's order wins.
    for (int i = 0; i < supportedPictureSizes.size(); i++) {
      //如果支持4:3图片分辨率 并且 分辨率宽度在2000以上-3000以下
        if (supportedPictureSizes.get(i).width > 2000
          && supportedPictureSizes.get(i).width < 3000
          && (double) supportedPictureSizes.get(i).height
          / (double) supportedPictureSizes.get(i).width == 0.75) {
        list.add(supportedPictureSizes.get(i));
      }
    }
    LogUtil.e("插入分辨率", JSON.toJSONString(list));
    if (list.size() > 0) {
      LogUtil.e("选择分辨率", list.get(0).width + ";" + list.get(0).height);
      return list.get(0);
    } else {
      //或者直接暴力返回一个null
      return null;
    }
  }

  public static Camera.Size getCameraPictureSize(Context context) {

    getMaxCameraSize();

    List<Camera.Size> list = new ArrayList<>();
    for (int i = 0; i < supportedPictureSizes.size(); i++) {
      //如果支持4:3图片分辨率 并且 分辨率宽度在2000以上-3000以下
        if (supportedPictureSizes.get(i).width > 2000
          && supportedPictureSizes.get(i).width < 3000
          && (double) supportedPictureSizes.get(i).height
          / (double) supportedPictureSizes.get(i).width == 0.75) {
        list.add(supportedPictureSizes.get(i));
      }
    }
    LogUtil.e("插入分辨率", JSON.toJSONString(list));
    if (list.size() > 0) {
      LogUtil.e("选择分辨率", list.get(0).width + ";" + list.get(0).height);
      return list.get(0);
    } else {
      // Before returning null, stores 2560 and 1920 under two keys through UserConfig.
      new UserConfig(context).setUserData("com.yujianwrongbook.app_schoolpicture_width","2560");
      new UserConfig(context).setUserData("com.yujianwrongbook.app_schoolpicture_height","1920");
      //或者直接暴力返回一个null
      return null;
    }
  }

  /**
   * 计算最优的拍照尺寸(这里的含义是最接近原始尺寸并且在指定的范围内的尺寸)
   * @param minWidth  最小宽度 pixel
   * @param minHeight  最小高度pixel
   */
  public static Camera.Size getOptimalSize(int minWidth, int minHeight) {

    getMaxCameraSize();

    Camera.Size optimalSize = null;
    int minAbs = Integer.MAX_VALUE;
    // The target ratio is minHeight over minWidth and each candidate's ratio is width over height:
    // getOptimalSize(1080, 1920) targets about 1.778, and 1920x1080 matches it with a difference
    // of 0.
    float originalRatio = (float) minHeight / (float)minWidth;
    float minRatioAbs = Float.MAX_VALUE;

    //先比较宽高比与原始比例的差异，比例差异相同时再比较宽度差异。
    for(Camera.Size current : supportedPictureSizes){
      float curRatio = (float) current.width / current.height;
      float absRatio = Math.abs((curRatio - originalRatio));
      if(absRatio < minRatioAbs){
        minRatioAbs = absRatio;
        optimalSize = current;
        minAbs = Math.abs(minHeight - current.width);
      }else if(absRatio == minRatioAbs){//寻找最接近原始尺寸的宽度
        // Ties on ratio go to the candidate whose width is closest to minHeight; an empty list
        // returns null.
        int absolute = Math.abs(minHeight - current.width);
        if(absolute < minAbs){
          optimalSize = current;
          minRatioAbs = absRatio;
          minAbs = absolute;
        }
      }
    }
    return optimalSize;
  }

  /**
   * Its only effects are opening and releasing the camera and logging the zoom value, the zoom
   * ratios and the maximum zoom.
   */
  public static void getZoomData(){
    Camera camera = Camera.open();
    Camera.Parameters parameters = camera.getParameters();
    //判断是否支持焦距
    boolean isZoomSupported = parameters.isZoomSupported();
    //获取焦距
    int zoom = parameters.getZoom();
    //获取支持的焦距级别
    List<Integer> zoomRatios = parameters.getZoomRatios();
    //获取最大焦距，
    int maxZoom = parameters.getMaxZoom();
    LogUtil.e("焦距", "Zoom:" + parameters.getZoom() + ",ZoomRatios:" + parameters.getZoomRatios()
        + ",MaxZoom:" + parameters.getMaxZoom());
    camera.stopPreview();
    camera.release();
  }
}
