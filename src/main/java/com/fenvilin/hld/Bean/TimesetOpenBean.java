package com.fenvilin.hld.Bean;

/**
 * Reply of /app/item/getTimesetOpen: the ordering hours ("HH:mm") for vegetables and for other
 * goods, and the hint shown while ordering is closed.
 */
public class TimesetOpenBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String beginTime;
        private String endTime;
        private String beginTimeOther;
        private String endTimeOther;
        private String hintup;

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getBeginTimeOther() {
            return beginTimeOther;
        }

        public String getEndTimeOther() {
            return endTimeOther;
        }

        public String getHintup() {
            return hintup;
        }
    }
}
