// Stand-in for AndroidPicker (cn.addapp.pickers): only the members the app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

/** Picks province, city and county in three linked lists (the province list can be hidden). */
public class AddressPicker extends WheelPicker {
    private final ArrayList<Province> provinces;
    private boolean hideProvince = false;
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int countyIndex = 0;
    private OnLinkageListener onLinkageListener;

    private ListView provinceView;
    private ListView cityView;
    private ListView countyView;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /** Preselects the areas whose names contain the given names. */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = Math.max(0, indexOf(provinces, province));
        if (provinces.isEmpty()) {
            return;
        }
        List<City> cities = provinces.get(provinceIndex).getCities();
        cityIndex = Math.max(0, indexOf(cities, city));
        if (cities.isEmpty()) {
            return;
        }
        countyIndex = Math.max(0, indexOf(cities.get(cityIndex).getCounties(), county));
    }

    public void setOnLinkageListener(OnLinkageListener onLinkageListener) {
        this.onLinkageListener = onLinkageListener;
    }

    @Override
    protected View makeCenterView() {
        // Three equal-width single-choice ListViews stand in for the scrolling wheels that
        // AndroidPicker draws, so only a row tap moves the selection. A province or city tap
        // resets the indexes below it to the first row.
        LinearLayout layout = new LinearLayout(activity);
        provinceView = column(layout);
        cityView = column(layout);
        countyView = column(layout);
        if (hideProvince) {
            provinceView.setVisibility(View.GONE);
        }
        provinceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceIndex = position;
                cityIndex = 0;
                countyIndex = 0;
                fill();
            }
        });
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                countyIndex = 0;
                fill();
            }
        });
        countyView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                countyIndex = position;
            }
        });
        fill();
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (onLinkageListener == null || provinces.isEmpty()) {
            return;
        }
        Province province = provinces.get(provinceIndex);
        City city = province.getCities().isEmpty() ? null : province.getCities().get(cityIndex);
        County county = city == null || city.getCounties().isEmpty() ? null : city.getCounties().get(countyIndex);
        onLinkageListener.onAddressPicked(province, city, county);
    }

    /** Lists the areas under the current selection and checks the selected rows. */
    private void fill() {
        List<City> cities = provinces.isEmpty() ? new ArrayList<City>() : provinces.get(provinceIndex).getCities();
        List<County> counties = cities.isEmpty() ? new ArrayList<County>() : cities.get(cityIndex).getCounties();
        show(provinceView, provinces, provinceIndex);
        show(cityView, cities, cityIndex);
        show(countyView, counties, countyIndex);
    }

    private void show(ListView listView, List<? extends Area> areas, int index) {
        listView.setAdapter(new ArrayAdapter<Area>(activity, android.R.layout.simple_list_item_single_choice, new ArrayList<Area>(areas)));
        if (!areas.isEmpty()) {
            listView.setItemChecked(index, true);
            listView.setSelection(index);
        }
    }

    private ListView column(LinearLayout layout) {
        ListView listView = new ListView(activity);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        layout.addView(listView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return listView;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName().contains(name)) {
                return i;
            }
        }
        return -1;
    }
}
