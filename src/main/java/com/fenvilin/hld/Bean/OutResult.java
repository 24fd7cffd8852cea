/*
 * Describes one item with text fields and a typed lastorder list of OutOrder records.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

public class OutResult {

    public String id;
    public String title;
    public String norms;
    public String eachMoney;
    public String pic;
    public List<OutOrder> lastorder;
}
