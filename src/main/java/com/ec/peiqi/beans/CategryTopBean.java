/*
 * Holds a status, a message and a three-level category tree. content holds the top-level list_data
 * entries, each of those holds child_data entries, and each child holds child_child_data leaves
 * with an id, a name and an image. Only the top level has a selected flag, and only the second and
 * third levels have a category_id.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class CategryTopBean {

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

        private List<ListDataBean> list_data;

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public static class ListDataBean {

            private String name;
            private List<ChildDataBean> child_data;
            /**
             * selected is false by default and can be set, so the bean itself can mark a top-level
             * entry.
             */
            private boolean selected;

            public String getName() {
                return name;
            }

            public List<ChildDataBean> getChild_data() {
                return child_data;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * The second level has an id and a name but no image, and its leaves are held in
             * child_child_data.
             */
            public static class ChildDataBean {

                private String category_id;
                private String name;
                private List<ChildChildDataBean> child_child_data;

                public String getCategory_id() {
                    return category_id;
                }

                public String getName() {
                    return name;
                }

                public List<ChildChildDataBean> getChild_child_data() {
                    return child_child_data;
                }

                /**
                 * The leaves add img, and they are the only nested level with setters for id and
                 * name, so they can also be built or edited in code.
                 */
                public static class ChildChildDataBean {

                    private String category_id;
                    private String name;
                    private String img;

                    public String getCategory_id() {
                        return category_id;
                    }

                    public void setCategory_id(String category_id) {
                        this.category_id = category_id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getImg() {
                        return img;
                    }
                }
            }
        }
    }
}
