/*
 * Holds the parsed body of the reduction-activity reply: a count, plus a list of activities, each
 * with title, standard and discounts text. Every field is read-only through getters.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/reductionactivity/getReductionActivity: the number of reduction activities and
 * the activities themselves.
 */
public class ActivityReductionBean extends ResDataBean {

    /**
     * No setter exists; the value comes from the parsed reply and stays null if the reply has no
     * body.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Stored separately from the list, so the code does not tie it to
         * reductionActivity.size().
         */
        private int count;
        private List<ReductionActivityBean> reductionActivity;

        public int getCount() {
            return count;
        }

        public List<ReductionActivityBean> getReductionActivity() {
            return reductionActivity;
        }

        /**
         * All three fields are plain text, so any amounts inside them must be parsed before
         * arithmetic.
         */
        public static class ReductionActivityBean {
            private String title;
            private String standard;
            private String discounts;

            public String getTitle() {
                return title;
            }

            public String getStandard() {
                return standard;
            }

            public String getDiscounts() {
                return discounts;
            }
        }
    }
}
