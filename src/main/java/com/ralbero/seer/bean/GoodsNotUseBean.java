/*
 * Read-only page of unused goods: status code, message, page count and ListBean rows describing
 * each order. Its ListBean has every field of GoodsHasUsedBean.ListBean plus productComment and
 * source, but the two are separate types, so shared display code must handle both.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 我的商品中未使用的，分页
 */
public class GoodsNotUseBean {

    private int code;
    private String msg;
    private List<ListBean> list;
    /**
     * When unassigned it stays 0, which a paging loop has to read as no further pages.
     */
    private int pages;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public static class ListBean {

        private long userId;
        private long productId;
        private String type;
        private int orderStatus;
        private String paymentMethod;
        /**
         * productComment and source exist only in this variant, not in the used-goods rows.
         */
        private String productComment;
        private String source;
        private String sn;
        private String createTime;
        private int amount;
        private String url;
        private String productName;

        public long getUserId() {
            return userId;
        }

        public long getProductId() {
            return productId;
        }

        public String getType() {
            return type;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getProductComment() {
            return productComment;
        }

        public String getSource() {
            return source;
        }

        public String getSn() {
            return sn;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getAmount() {
            return amount;
        }

        public String getUrl() {
            return url;
        }

        public String getProductName() {
            return productName;
        }
    }
}
