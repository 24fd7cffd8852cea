package com.fenvilin.hld.Bean;

/**
 * Reply of /app/user/getUserIsBoss: isBoss is "1" for a certified shop owner.
 */
public class IS_RZBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String isBoss;

        public String getIsBoss() {
            return isBoss;
        }
    }
}
