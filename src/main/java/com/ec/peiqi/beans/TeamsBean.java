/*
 * Models a team-list reply: status and message, then content holding list_data. Each entry gives a
 * team id, logo, team name, leader name and address, all as strings.
 */
package com.ec.peiqi.beans;

import java.util.List;

public class TeamsBean {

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

        /**
         * Has no initializer, so it is null when the reply omits list_data.
         */
        private List<ListDataBean> list_data;

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public static class ListDataBean {

            /**
             * user_team_id is kept as a string, so no numeric parsing or range check happens here.
             */
            private String user_team_id;
            private String logo;
            private String team_name;
            private String leader_name;
            private String address;

            public String getUser_team_id() {
                return user_team_id;
            }

            public String getLogo() {
                return logo;
            }

            public String getTeam_name() {
                return team_name;
            }

            public String getLeader_name() {
                return leader_name;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
