package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/item/getItemParentType: the item categories of the home page.
 */
public class ShopStaseBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ParentTypeBean> parentType;

        public List<ParentTypeBean> getParentType() {
            return parentType;
        }

        public static class ParentTypeBean {
            private String id;
            private String name;
            private String mainpic;
            /**
             * When set, the category is not open and this text is shown instead.
             */
            private String remarks;

            public ParentTypeBean() {
            }

            /**
             * A fixed home tile (recharge card, VIP, user centre) with its icon.
             */
            public ParentTypeBean(String name, String mainpic) {
                this.name = name;
                this.mainpic = mainpic;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMainpic() {
                return mainpic;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
