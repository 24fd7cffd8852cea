// Stand-in for AndroidAutoSize (me.jessyan.autosize): the marker interface the app implements.
package me.jessyan.autosize.internal;

/** A screen that is not scaled. */
public interface CancelAdapt {
}
