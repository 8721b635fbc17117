/*
 * Holds title, subTitle, an int type and a pice string. There are only getters and no constructor,
 * so the values must be set reflectively.
 */
package com.ec.peiqi.beans;

public class WalletBean {

    private String title;
    private String subTitle;
    private int type;
    private String pice;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getType() {
        return type;
    }

    public String getPice() {
        return pice;
    }
}
