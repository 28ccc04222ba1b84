/*
 * Bank cards bound to the shop; data starts as an empty list.
 */
package com.bridevio.iboss.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺已绑定的银行卡
 */
public class SelectBankCardList {
    private List<DataBean> data = new ArrayList<DataBean>();

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One card: number, holder and bank behind getters; region, branch and selected are public
     * fields.
     */
    public static class DataBean {
        private String card_no;
        private String card_name;
        private String bank_name;
        public String bank_region_name;
        public String bank_branch_name;
        /**
         * Defaults to false, so no card is selected until one is set.
         */
        public boolean selected;//是否为当前选中的卡

        public String getCard_no() {
            return card_no;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getBank_name() {
            return bank_name;
        }
    }
}
