package com.bridevio.iboss.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 批发订单列表的一页。OrderList 及其内部类都是非静态内部类，序列化时会一并写出外部对象，
 * 所以外部类也必须可序列化。
 */
public class WholesaleOrder implements Serializable {
    ArrayList<OrderList> order_list = new ArrayList<OrderList>();

    public ArrayList<OrderList> getOrder_list() {
        return order_list;
    }

    public class OrderList implements Serializable {
        String order_id;
        String order_sn;
        String buyer_name;
        ArrayList<ProductList> product_list = new ArrayList<ProductList>();
        DeliveryAddressInfo delivery_address_info;
        String order_status;
        String order_status_code;
        String goods_total_num;
        String payment_id;
        String payment_name;
        String end_time;
        String now_time;
        String order_total_price;
        String buyer_evaluation_status;
        String seller_evaluation_status;
        String create_time;
        String refund_id;
        String refund_total_price;
        String refund_type_code;
        String refund_type;
        String buyer_id;
        String buyer_head;
        String buyer_msg;
        String nochange_order_amount;
        String discount_price;
        String goods_amount;
        String original_ship_fee;
        String ship_fee;//运费
        String warehouse_msg;
        String logistics_status;//0-无物流管理，1-无物流信息，2-物流管理
        String order_channel_formated;//订单渠道
        String is_relation_operator;//1：由关联的城市运营商发货
        String operator_name;//城市运营商名称
        String ship_pay_type;//运费支付方式
        String is_refund_applying;//0：无退款申请，1：有未处理完成的退款申请

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public ArrayList<ProductList> getProduct_list() {
            return product_list;
        }

        public DeliveryAddressInfo getDelivery_address_info() {
            return delivery_address_info;
        }

        public void setDelivery_address_info(DeliveryAddressInfo delivery_address_info) {
            this.delivery_address_info = delivery_address_info;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_status_code() {
            return order_status_code;
        }

        public void setOrder_status_code(String order_status_code) {
            this.order_status_code = order_status_code;
        }

        public String getGoods_total_num() {
            return goods_total_num;
        }

        public void setGoods_total_num(String goods_total_num) {
            this.goods_total_num = goods_total_num;
        }

        public String getPayment_id() {
            return payment_id;
        }

        public void setPayment_id(String payment_id) {
            this.payment_id = payment_id;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        public String getOrder_total_price() {
            return order_total_price;
        }

        public void setOrder_total_price(String order_total_price) {
            this.order_total_price = order_total_price;
        }

        public String getBuyer_evaluation_status() {
            return buyer_evaluation_status;
        }

        public void setBuyer_evaluation_status(String buyer_evaluation_status) {
            this.buyer_evaluation_status = buyer_evaluation_status;
        }

        public String getSeller_evaluation_status() {
            return seller_evaluation_status;
        }

        public void setSeller_evaluation_status(String seller_evaluation_status) {
            this.seller_evaluation_status = seller_evaluation_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getRefund_id() {
            return refund_id;
        }

        public void setRefund_id(String refund_id) {
            this.refund_id = refund_id;
        }

        public String getRefund_total_price() {
            return refund_total_price;
        }

        public void setRefund_total_price(String refund_total_price) {
            this.refund_total_price = refund_total_price;
        }

        public String getRefund_type_code() {
            return refund_type_code;
        }

        public void setRefund_type_code(String refund_type_code) {
            this.refund_type_code = refund_type_code;
        }

        public String getRefund_type() {
            return refund_type;
        }

        public void setRefund_type(String refund_type) {
            this.refund_type = refund_type;
        }

        public String getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        public String getBuyer_head() {
            return buyer_head;
        }

        public void setBuyer_head(String buyer_head) {
            this.buyer_head = buyer_head;
        }

        public String getBuyer_msg() {
            return buyer_msg;
        }

        public void setBuyer_msg(String buyer_msg) {
            this.buyer_msg = buyer_msg;
        }

        public String getNochange_order_amount() {
            return nochange_order_amount;
        }

        public void setNochange_order_amount(String nochange_order_amount) {
            this.nochange_order_amount = nochange_order_amount;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getOriginal_ship_fee() {
            return original_ship_fee;
        }

        public void setOriginal_ship_fee(String original_ship_fee) {
            this.original_ship_fee = original_ship_fee;
        }

        public String getShip_fee() {
            return ship_fee;
        }

        public void setShip_fee(String ship_fee) {
            this.ship_fee = ship_fee;
        }

        public String getWarehouse_msg() {
            return warehouse_msg;
        }

        public String getLogistics_status() {
            return logistics_status;
        }

        public void setLogistics_status(String logistics_status) {
            this.logistics_status = logistics_status;
        }

        public String getOrder_channel_formated() {
            return order_channel_formated;
        }

        public String getIs_relation_operator() {
            return is_relation_operator;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public String getShip_pay_type() {
            return ship_pay_type;
        }

        public String getIs_refund_applying() {
            return is_refund_applying;
        }

        public class ProductList implements Serializable {
            String rec_id;
            String goods_id;
            String goods_img;
            String goods_name;
            String goods_spec_id;
            String goods_spec;
            String goods_num;
            String goods_price;
            String goods_discount_price;
            String goods_refund_status_formated;

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_spec_id() {
                return goods_spec_id;
            }

            public void setGoods_spec_id(String goods_spec_id) {
                this.goods_spec_id = goods_spec_id;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public void setGoods_spec(String goods_spec) {
                this.goods_spec = goods_spec;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_discount_price() {
                return goods_discount_price;
            }

            public void setGoods_discount_price(String goods_discount_price) {
                this.goods_discount_price = goods_discount_price;
            }

            public String getGoods_refund_status_formated() {
                return goods_refund_status_formated;
            }
        }

        public class DeliveryAddressInfo implements Serializable {
            String address;
            String consignee;
            String tel;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }
    }
}
