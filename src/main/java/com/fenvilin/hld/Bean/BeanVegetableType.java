package com.fenvilin.hld.Bean;

/**
 * An item type in the left-hand type list.
 */
public class BeanVegetableType {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
