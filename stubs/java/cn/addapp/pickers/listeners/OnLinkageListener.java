// Stand-in for AndroidPicker (cn.addapp.pickers): only the members the app calls.
package cn.addapp.pickers.listeners;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

/** Called with the province, city and county the person confirmed (county null when the city has none). */
public interface OnLinkageListener {
    void onAddressPicked(Province province, City city, County county);
}
