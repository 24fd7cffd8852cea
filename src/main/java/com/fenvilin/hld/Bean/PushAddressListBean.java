/*
 * Holds the parsed list of the user's delivery addresses. Each address has an id, area, street
 * address, contact name and phone as text. Getters give read-only access.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/userAddress/addresslist: the user's delivery addresses, with the keys that
 * /app/userAddress/saveOrUpdate stores.
 */
public class PushAddressListBean extends ResDataBean {

    /**
     * Null when the reply has no body.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null if the reply lacks addressList; an empty list means no saved addresses.
         */
        private List<AddressListBean> addressList;

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public static class AddressListBean {
            /**
             * The identifier of a stored address.
             */
            private String id;
            /**
             * Kept apart from address, so the two are joined only when shown.
             */
            private String area;
            private String address;
            /**
             * Contact person for this address, independent of the account name.
             */
            private String contactName;
            private String phone;

            public String getId() {
                return id;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public String getContactName() {
                return contactName;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
