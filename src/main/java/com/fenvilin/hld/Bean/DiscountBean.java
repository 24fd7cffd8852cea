/*
 * Groups three public text fields, title, standard and discounts, with no logic.
 */
package com.fenvilin.hld.Bean;

public class DiscountBean {
    public String title;
    public String standard;
    public String discounts;
}
