/*
 * Plain holder for a bank name, an account holder name, a bank area and an account number, all
 * strings with getters and setters and no checks.
 */
package com.ec.peiqi.beans;

/** A receiving bank account offered for offline payment. */
public class AccountBean {

    private String bankName;
    private String bankAccountName;
    /**
     * The area field is spelled bannkArea, so its accessors are getBannkArea and setBannkArea.
     */
    private String bannkArea;
    private String bankNo;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBannkArea() {
        return bannkArea;
    }

    public void setBannkArea(String bannkArea) {
        this.bannkArea = bannkArea;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
}
