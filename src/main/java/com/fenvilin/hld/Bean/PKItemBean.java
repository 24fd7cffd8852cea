package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/order/getVesselPrice: the basket deposit due per item type of the order.
 */
public class PKItemBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<VesselPriceListBean> vesselPriceList;

        public List<VesselPriceListBean> getVesselPriceList() {
            return vesselPriceList;
        }

        public static class VesselPriceListBean {
            private String parentTypeName;
            /**
             * Decimal text, read with BigDecimal.
             */
            private String vesselPrice;

            public String getParentTypeName() {
                return parentTypeName;
            }

            public String getVesselPrice() {
                return vesselPrice;
            }
        }
    }
}
