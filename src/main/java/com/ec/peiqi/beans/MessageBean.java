/*
 * Holds message rows in a nested MessageListBean, the only type with members; the two outer
 * classes only group it and hold no state. Every field has a public setter, so rows are built and
 * filled in code.
 */
package com.ec.peiqi.beans;

/** Rows of the message centre; img is a drawable resource id. */
public class MessageBean {
    public static class ContentBean {
        /**
         * Being static, it can be created without any MessageBean or ContentBean instance, for
         * example new MessageBean.ContentBean.MessageListBean().
         */
        public static class MessageListBean {

            private int img;
            private String title;
            private String add_time;
            private String content;
            /**
             * Both int fields read 0 until their setters run, and title, add_time and content read
             * null.
             */
            private int type;

            public int getImg() {
                return img;
            }

            public void setImg(int img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
