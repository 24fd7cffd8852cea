// Stand-in for AndroidPicker (cn.addapp.pickers): only the members the app calls.
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

/** A city and its counties: {"areaId":..,"areaName":..,"counties":[..]}. */
public class City extends Area {
    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
