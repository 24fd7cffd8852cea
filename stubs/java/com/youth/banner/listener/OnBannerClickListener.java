// Stand-in for Banner 1.4 (com.youth.banner): only the members the app calls.
package com.youth.banner.listener;

/** Old click interface of Banner 1.4: position counts from 1. */
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
