/*
 * Pairs a number with a realWeight, both kept as text.
 */
package com.fenvilin.hld.Bean;

public class OutOrder {
    public String number;
    public String realWeight;
}
