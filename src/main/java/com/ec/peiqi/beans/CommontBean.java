package com.ec.peiqi.beans;

/** One goods comment, sent as JSON in content_json. */
public class CommontBean {

    private String goods_id;
    private String content;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
