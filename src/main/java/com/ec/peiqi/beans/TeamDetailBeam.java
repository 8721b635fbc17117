/*
 * Read-only model of one team's detail reply: identity, logo, leader name and phone, address with
 * coordinates, scale, description, lists of field and image strings, and a collect string.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class TeamDetailBeam {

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

        private String user_id;
        private String team_name;
        private String logo;
        private String leader_name;
        private String leader_phone;
        private String address;
        /**
         * lat and lng are primitives, so missing values read as 0.0, not null. A missing point
         * therefore looks the same as a real point at 0.0, 0.0.
         */
        private double lat;
        private double lng;
        private String team_scale;
        private String team_info;
        /**
         * field and img stay null, not empty, when absent. The getters return the parsed lists
         * themselves.
         */
        private List<String> field;
        private List<String> img;
        /**
         * collect is kept as raw text; nothing here interprets its value.
         */
        private String collect;

        public String getUser_id() {
            return user_id;
        }

        public String getTeam_name() {
            return team_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getLeader_name() {
            return leader_name;
        }

        public String getLeader_phone() {
            return leader_phone;
        }

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getTeam_scale() {
            return team_scale;
        }

        public String getTeam_info() {
            return team_info;
        }

        public List<String> getField() {
            return field;
        }

        public List<String> getImg() {
            return img;
        }

        public String getCollect() {
            return collect;
        }
    }
}
