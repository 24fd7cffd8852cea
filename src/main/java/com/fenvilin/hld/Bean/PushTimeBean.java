/*
 * Holds the parsed list of delivery time slots. Each slot has an id and begin and end times as
 * text.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/userAddress/timeList: the delivery time slots.
 */
public class PushTimeBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null if the reply has no timeList key.
         */
        private List<TimeListBean> timeList;

        public List<TimeListBean> getTimeList() {
            return timeList;
        }

        public static class TimeListBean {
            /**
             * Identifies the chosen slot.
             */
            private String id;
            /**
             * Text, not a time type, so the range is shown as sent and any ordering needs parsing.
             */
            private String beginTime;
            private String endTime;

            public String getId() {
                return id;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
