/*
 * Holds a status code, a message and a content object. The content object holds the list of
 * addresses, and each address has an id, a name, a phone, the address text and an is_choose
 * string.
 */
package com.ec.peiqi.beans;

import java.io.Serializable;
import java.util.List;

public class AddressBean {

    private int status;
    private String message;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private List<AddressListBean> address_list;

        public List<AddressListBean> getAddress_list() {
            return address_list;
        }

        /**
         * Only the address entries are Serializable, so one entry can be put into an Intent or
         * Bundle by itself; the outer classes cannot.
         */
        public static class AddressListBean implements Serializable {

            private String address_id;
            private String name;
            private String phone;
            private String address;
            private String is_choose;

            public String getAddress_id() {
                return address_id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            public String getIs_choose() {
                return is_choose;
            }

            /**
             * is_choose is the only field with a setter, so an entry's choice state can be changed
             * locally.
             */
            public void setIs_choose(String is_choose) {
                this.is_choose = is_choose;
            }
        }
    }
}
