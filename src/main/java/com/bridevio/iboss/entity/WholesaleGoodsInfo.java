/*
 * Holds the goods data read when editing a wholesale item: its name, wholesale description, SKUs
 * and parameter list. Each Sku carries its stock and a list of price tiers, and each
 * SkuStepPriceInfo tier holds a minimum quantity, a maximum quantity and a price. The stock and
 * the tier fields have setters, so edited values can be written back into the same objects, while
 * the other fields stay as loaded.
 */
package com.bridevio.iboss.entity;

import java.util.ArrayList;

/**
 * 编辑批发商品时读取的商品信息。Sku 和 SkuStepPriceInfo 是非静态内部类，
 * 新建时写作 new WholesaleGoodsInfo().new Sku().new SkuStepPriceInfo()。
 */
public class WholesaleGoodsInfo {
    private String goods_name;
    private String wholesale_desc;//批发说明
    private ArrayList<Sku> sku;
    private ArrayList<GoodsInfoParam> goods_params;

    public String getGoods_name() {
        return goods_name;
    }

    public String getWholesale_desc() {
        return wholesale_desc;
    }

    public ArrayList<Sku> getSku() {
        return sku;
    }

    public ArrayList<GoodsInfoParam> getGoods_params() {
        return goods_params;
    }

    /**
     * Because Sku is non-static, each instance keeps a reference to the WholesaleGoodsInfo that
     * created it.
     */
    public class Sku {
        private String sku_id;
        private String sku_num;
        private String sku_type;
        private String sku_type_2;
        private String sku_stock;//库存
        /**
         * Each tier is one SkuStepPriceInfo; quantities and price are all strings, so comparing
         * tiers needs numeric parsing rather than text comparison.
         */
        private ArrayList<SkuStepPriceInfo> sku_step_price_info;//阶梯价，一到三档

        public String getSku_id() {
            return sku_id;
        }

        public String getSku_num() {
            return sku_num;
        }

        public String getSku_type() {
            return sku_type;
        }

        public String getSku_type_2() {
            return sku_type_2;
        }

        public String getSku_stock() {
            return sku_stock;
        }

        /**
         * Stock is the only writable field on a Sku; id, number and both type fields stay as
         * loaded.
         */
        public void setSku_stock(String sku_stock) {
            this.sku_stock = sku_stock;
        }

        public ArrayList<SkuStepPriceInfo> getSku_step_price_info() {
            return sku_step_price_info;
        }

        /**
         * Also non-static, so a tier can only be created through an existing Sku, which in turn
         * needs an outer WholesaleGoodsInfo.
         */
        public class SkuStepPriceInfo {
            private String id;
            private String buy_min;//起批量
            private String buy_max;//最大批量
            private String price;

            public void setId(String id) {
                this.id = id;
            }

            public String getBuy_min() {
                return buy_min;
            }

            public void setBuy_min(String buy_min) {
                this.buy_min = buy_min;
            }

            public String getBuy_max() {
                return buy_max;
            }

            public void setBuy_max(String buy_max) {
                this.buy_max = buy_max;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
