/*
 * Holds the parsed station-list reply. Each ShopStationListBean carries identity and contact text,
 * a type code, a rating as text, a distance as whole metres and coordinates as doubles. The fields
 * have getters only, so they keep whatever the parsed reply supplied.
 */
package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/index/station: the pickup stations near the given position.
 */
public class AddressesListBean extends ResDataBean {

    /**
     * Stays null when the reply has no body, so callers check it before getShopStationList.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        /**
         * Null when the reply has no shopStationList key; an empty reply gives an empty list.
         */
        private List<ShopStationListBean> shopStationList;

        public List<ShopStationListBean> getShopStationList() {
            return shopStationList;
        }

        public static class ShopStationListBean {
            /**
             * Station identifier as text.
             */
            private String id;
            private String name;
            private String address;
            private String phone;
            /**
             * "0" market, "1" shop, "2" supermarket.
             */
            private String typeAddress;
            /**
             * Separate from name; both are plain strings taken from the reply.
             */
            private String userName;
            /**
             * The rating as text, "" when there is none.
             */
            private String goodReputation;
            /**
             * Kept as text, with no format enforced here.
             */
            private String visitPerson;
            /**
             * Distance in metres.
             */
            private int distanceByPoints;
            /**
             * Longitude comes before latitude, the reverse of the usual lat,lng order, so keep the
             * pair matched when passing coordinates on.
             */
            private double longitude;
            private double latitude;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getPhone() {
                return phone;
            }

            public String getTypeAddress() {
                return typeAddress;
            }

            public String getUserName() {
                return userName;
            }

            public String getGoodReputation() {
                return goodReputation;
            }

            public String getVisitPerson() {
                return visitPerson;
            }

            public int getDistanceByPoints() {
                return distanceByPoints;
            }

            public double getLongitude() {
                return longitude;
            }

            public double getLatitude() {
                return latitude;
            }
        }
    }
}
