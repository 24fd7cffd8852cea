// Stand-in for AndroidPicker (cn.addapp.pickers): only the members the app calls.
package cn.addapp.pickers.entity;

/** A county (district): {"areaId":..,"areaName":..}. */
public class County extends Area {
}
