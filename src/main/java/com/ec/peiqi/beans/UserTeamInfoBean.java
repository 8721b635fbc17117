/*
 * Read-only model of a team-info reply: team and leader details, id card text, a show flag, scale,
 * address text with a separate address id, and a field list.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class UserTeamInfoBean {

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

        private String team_name;
        private String leader_name;
        private String leader_phone;
        private String team_info;
        private String idcard;
        /**
         * is_show is a string, not a boolean; its allowed values are not checked here.
         */
        private String is_show;
        private String team_scale;
        private String address;
        /**
         * address_id is stored apart from the address text, and the two are not checked against
         * each other.
         */
        private String address_id;
        /**
         * Null, not empty, when the reply omits it.
         */
        private List<String> field;

        public String getTeam_name() {
            return team_name;
        }

        public String getLeader_name() {
            return leader_name;
        }

        public String getLeader_phone() {
            return leader_phone;
        }

        public String getTeam_info() {
            return team_info;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getTeam_scale() {
            return team_scale;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_id() {
            return address_id;
        }

        public List<String> getField() {
            return field;
        }
    }
}
