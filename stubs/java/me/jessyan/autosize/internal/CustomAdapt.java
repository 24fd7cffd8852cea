// Stand-in for AndroidAutoSize (me.jessyan.autosize): the marker interface the app implements.
package me.jessyan.autosize.internal;

/** A screen that is scaled against its own design size: getSizeInDp() dp of width, or of height when isBaseOnWidth() is false. */
public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
