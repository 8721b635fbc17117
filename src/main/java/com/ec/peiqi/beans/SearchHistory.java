/*
 * Holds one search keyword as a mutable value with a getter and a setter.
 */
package com.ec.peiqi.beans;

public class SearchHistory {

    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
