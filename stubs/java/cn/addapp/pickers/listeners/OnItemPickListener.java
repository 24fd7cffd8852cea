// Stand-in for AndroidPicker (cn.addapp.pickers): only the members the app calls.
package cn.addapp.pickers.listeners;

/** Called with the row the person confirmed. */
public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
