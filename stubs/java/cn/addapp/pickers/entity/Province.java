// Stand-in for AndroidPicker (cn.addapp.pickers): only the members the app calls.
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

/** A province and its cities: {"areaId":..,"areaName":..,"cities":[..]}. */
public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
