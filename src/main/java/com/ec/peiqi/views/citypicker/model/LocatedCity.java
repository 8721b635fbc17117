/*
 * A City subtype with no added state, holding the location result.
 */
package com.ec.peiqi.views.citypicker.model;

/**
 * 定位到的城市
 */
public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
