package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/user/userTypeList: the shop types a user can choose.
 */
public class UserTypeBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<UserTypeListBean> userTypeList;

        public List<UserTypeListBean> getUserTypeList() {
            return userTypeList;
        }

        public static class UserTypeListBean {
            private String typeName;
            private String typeValue;
            /**
             * Not in the reply: "1" for the type picked on screen, "0" otherwise.
             */
            private String isSelect;

            public String getTypeName() {
                return typeName;
            }

            public String getTypeValue() {
                return typeValue;
            }

            public String getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
