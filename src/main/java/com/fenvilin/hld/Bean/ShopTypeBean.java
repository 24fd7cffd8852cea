/*
 * Maps the item-type reply for one category: a body holding a list of types, each with an id and a
 * name. Each type also carries an isCheck flag that the screen fills in itself. Unlike most reply
 * fields, every type field has a setter, so screens can build or relabel entries and mark the
 * picked one.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/item/getItemType: the item types of a category.
 */
public class ShopTypeBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<TypeBean> type;

        public List<TypeBean> getType() {
            return type;
        }

        public static class TypeBean {
            private String id;
            private String name;
            /**
             * Not in the reply: "1" for the type picked on screen, "0" otherwise.
             */
            private String isCheck;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIsCheck() {
                return isCheck;
            }

            public void setIsCheck(String isCheck) {
                this.isCheck = isCheck;
            }
        }
    }
}
