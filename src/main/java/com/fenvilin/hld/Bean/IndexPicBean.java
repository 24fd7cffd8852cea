package com.fenvilin.hld.Bean;

import java.util.List;

/**
 * Reply of /app/index/indexPic: the home pictures (type "1" banner, "2" bottom ads) and what each
 * opens.
 */
public class IndexPicBean extends ResDataBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private List<ShopIndexPicListBean> shopIndexPicList;

        public List<ShopIndexPicListBean> getShopIndexPicList() {
            return shopIndexPicList;
        }

        public static class ShopIndexPicListBean {
            private String id;
            private String title;
            private String mainPic;
            /**
             * "1" to "4": the detail screen IndexPar1Activity to IndexPar4Activity.
             */
            private String linkType;
            private String url;
            /**
             * When set, the picture opens nothing and this text is shown instead.
             */
            private String remarks;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getMainPic() {
                return mainPic;
            }

            public String getLinkType() {
                return linkType;
            }

            public String getUrl() {
                return url;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
