package com.fenvilin.hld.Bean;

import java.util.ArrayList;

/**
 * The search history, kept as JSON in UserConfig.
 */
public class HisBean {

    private ArrayList<String> hisList;

    public ArrayList<String> getHisList() {
        return hisList;
    }

    public void setHisList(ArrayList<String> hisList) {
        this.hisList = hisList;
    }
}
