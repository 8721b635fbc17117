/*
 * Groups one type, TypeBean, whose name, colors and background are each set through public
 * setters, so entries are built in code rather than only read.
 */
package com.ec.peiqi.beans;

/** Colour choices of the one-key court image; background is a drawable resource id. */
public class OnKeyBean {
    public static class TypeBean {

        private String name;
        /**
         * Stored as given, with no format check or parsing here.
         */
        private String colors;
        private int background;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColors() {
            return colors;
        }

        public void setColors(String colors) {
            this.colors = colors;
        }

        public int getBackground() {
            return background;
        }

        public void setBackground(int background) {
            this.background = background;
        }
    }
}
