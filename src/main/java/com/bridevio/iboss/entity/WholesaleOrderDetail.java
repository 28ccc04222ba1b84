/*
 * Holds one wholesale order as plain data. WholesaleOrderDetail wraps a single OrderList, and that
 * OrderList holds the order's scalar fields, a DeliveryAddress, an InvoiceInfo and a list of
 * ProductList lines. The classes only store values through getters and setters and run no logic,
 * so any parsing of the string amounts and any null checks fall to the code that fills or reads
 * them. The nested classes are inner, not static, so each instance must be created through an
 * enclosing one, e.g. detail.new OrderList(). Serializing an inner object also writes its
 * enclosing object through the hidden outer reference.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The root object. order_list is its only state and stays null until setOrder_list is called, so
 * callers of getOrder_list must handle null.
 */
public class WholesaleOrderDetail implements Serializable {
    /**
     * Package-private, like most fields in this file, so code in the same package can read or
     * write it directly without the accessors.
     */
    OrderList order_list;

    /**
     * Returns the stored reference itself, so changes made through it show up in this detail
     * object.
     */
    public OrderList getOrder_list() {
        return order_list;
    }

    /**
     * Replaces the whole nested order. Passing null is accepted and makes getOrder_list return
     * null.
     */
    public void setOrder_list(OrderList order_list) {
        this.order_list = order_list;
    }

    /**
     * Because OrderList is an inner class, a serialized OrderList carries its WholesaleOrderDetail
     * with it. This works only because the outer class is Serializable too.
     */
    public class OrderList implements Serializable {

        /**
         * Identifiers, statuses, times and money amounts are all kept as strings, and any field
         * that is never set stays null.
         */
        String order_id;
        String order_sn;
        String buyer_name;
        String order_status;
        /**
         * order_status and order_status_code are independent strings and nothing here keeps them
         * consistent, so a caller that changes one must change the other itself.
         */
        String order_status_code;
        String payment_id;
        String payment_name;
        /**
         * order_total_price, nochange_order_amount, discount_price, goods_amount,
         * original_ship_fee and ship_fee are strings. For example, goods_amount "90.00" + ship_fee
         * "10.00" gives "90.0010.00", not 100, so parse them before any arithmetic.
         */
        String order_total_price;
        String order_ship_time;
        String now_time;
        String buyer_evaluation_status;
        String seller_evaluation_status;
        /**
         * create_time, now_time, order_ship_time and end_time are strings with no format enforced
         * here, so ordering them depends on whatever format the caller stored.
         */
        String create_time;
        /**
         * The refund fields refund_id, refund_total_price, refund_type_code and refund_type are
         * set independently and are all null until set. No accessor checks that they agree.
         */
        String refund_id;
        String refund_total_price;
        String refund_type_code;
        String refund_type;
        /**
         * A count held as a String. It is not recomputed from product_list, so it can differ from
         * the sum of the lines' goods_num if only one side is updated.
         */
        String goods_total_num;
        String nochange_order_amount;
        String discount_price;
        String goods_amount;
        String original_ship_fee;
        String ship_fee;
        String warehouse_msg;
        String appoint_ship_msg;
        String buyer_msg;
        String buyer_head;
        String buyer_id;
        /**
         * A String flag stored apart from invoice_info. Nothing here ties the two together, so
         * invoice_info can be null whatever this flag holds.
         */
        String have_invoice;
        String end_time;
        String logistics_status;
        String extension_format;
        /**
         * Unlike the other amounts, floating_price and goods_discount_price are primitive doubles.
         * An unset value reads as 0.0 rather than null and cannot be told apart from a real zero.
         */
        double floating_price;
        /**
         * Shares its name with ProductList.goods_discount_price, which is a String. The two
         * getters return different types, so code that moves the value between them must convert
         * it.
         */
        double goods_discount_price;
        String transaction_id;
        /**
         * These two fields are private while their neighbours are package-private, so even
         * same-package code must use getIs_show_evaluation and getIs_can_evaluation to reach them.
         */
        private String is_show_evaluation;
        private String is_can_evaluation;
        String order_channel_formated;
        String operator_name;
        String is_relation_operator;
        String shelf_order_sn;
        /**
         * Null until setInvoice_info runs, so check it before calling any InvoiceInfo getter on
         * it.
         */
        InvoiceInfo invoice_info;
        String ship_pay_type;

        public String getShip_pay_type() {
            return ship_pay_type;
        }

        public void setShip_pay_type(String ship_pay_type) {
            this.ship_pay_type = ship_pay_type;
        }

        public String getShelf_order_sn() {
            return shelf_order_sn;
        }

        public void setShelf_order_sn(String shelf_order_sn) {
            this.shelf_order_sn = shelf_order_sn;
        }

        public String getIs_relation_operator() {
            return is_relation_operator;
        }

        public void setIs_relation_operator(String is_relation_operator) {
            this.is_relation_operator = is_relation_operator;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public String getOrder_channel_formated() {
            return order_channel_formated;
        }

        public void setOrder_channel_formated(String order_channel_formated) {
            this.order_channel_formated = order_channel_formated;
        }

        /**
         * Returns the private field as a raw String. Callers decide how its text maps to yes or
         * no.
         */
        public String getIs_can_evaluation() {
            return is_can_evaluation;
        }

        public void setIs_can_evaluation(String is_can_evaluation) {
            this.is_can_evaluation = is_can_evaluation;
        }

        public String getIs_show_evaluation() {
            return is_show_evaluation;
        }

        public void setIs_show_evaluation(String is_show_evaluation) {
            this.is_show_evaluation = is_show_evaluation;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        /**
         * Returns the primitive directly, so a value that was never set comes back as 0.0.
         */
        public double getGoods_discount_price() {
            return goods_discount_price;
        }

        public void setGoods_discount_price(double goods_discount_price) {
            this.goods_discount_price = goods_discount_price;
        }

        /**
         * Also a primitive double, so 0.0 here may mean either "never set" or a real zero.
         */
        public double getFloating_price() {
            return floating_price;
        }

        public void setFloating_price(double floating_price) {
            this.floating_price = floating_price;
        }

        public String getExtension_format() {
            return extension_format;
        }

        public void setExtension_format(String extension_format) {
            this.extension_format = extension_format;
        }

        public String getLogistics_status() {
            return logistics_status;
        }

        public void setLogistics_status(String logistics_status) {
            this.logistics_status = logistics_status;
        }

        public String getBuyer_msg() {
            return buyer_msg;
        }

        public void setBuyer_msg(String buyer_msg) {
            this.buyer_msg = buyer_msg;
        }

        public String getAppoint_ship_msg() {
            return appoint_ship_msg;
        }

        public void setAppoint_ship_msg(String appoint_ship_msg) {
            this.appoint_ship_msg = appoint_ship_msg;
        }

        public String getHave_invoice() {
            return have_invoice;
        }

        public void setHave_invoice(String have_invoice) {
            this.have_invoice = have_invoice;
        }

        /**
         * Returns the nested InvoiceInfo object. InvoiceInfo also has its own getInvoice_info,
         * which returns a String, so the two calls are not interchangeable.
         */
        public InvoiceInfo getInvoice_info() {
            return invoice_info;
        }

        public void setInvoice_info(InvoiceInfo invoice_info) {
            this.invoice_info = invoice_info;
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

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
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

        public void setWarehouse_msg(String warehouse_msg) {
            this.warehouse_msg = warehouse_msg;
        }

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

        public String getOrder_total_price() {
            return order_total_price;
        }

        public void setOrder_total_price(String order_total_price) {
            this.order_total_price = order_total_price;
        }

        public String getOrder_ship_time() {
            return order_ship_time;
        }

        public void setOrder_ship_time(String order_ship_time) {
            this.order_ship_time = order_ship_time;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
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

        public String getGoods_total_num() {
            return goods_total_num;
        }

        public void setGoods_total_num(String goods_total_num) {
            this.goods_total_num = goods_total_num;
        }


        /**
         * Returns the field's own list, so adding or removing entries through the returned
         * reference changes this order's products.
         */
        public ArrayList<ProductList> getProduct_list() {
            return product_list;
        }

        /**
         * Replaces the list reference. Passing null undoes the empty-list default and makes
         * getProduct_list return null.
         */
        public void setProduct_list(ArrayList<ProductList> product_list) {
            this.product_list = product_list;
        }

        /**
         * Returns null until setDelivery_address_info is called, unlike product_list, which starts
         * as an empty list.
         */
        public DeliveryAddress getDelivery_address_info() {
            return delivery_address_info;
        }

        public void setDelivery_address_info(DeliveryAddress delivery_address_info) {
            this.delivery_address_info = delivery_address_info;
        }

        DeliveryAddress delivery_address_info;
        /**
         * The initializer runs for each new OrderList, so an order with no product lines reads as
         * an empty list rather than null.
         */
        ArrayList<ProductList> product_list = new ArrayList<ProductList>();

        /**
         * One product line of the order. As an inner class of OrderList it can only be created
         * from an existing OrderList, and when serialized it writes that OrderList and its
         * WholesaleOrderDetail as well.
         */
        public class ProductList implements Serializable {
            double goods_coupon_amount; // 商品代金券金额
            /**
             * Both amounts in this class that are primitive doubles read as 0.0 when never set.
             * The other price fields of the line, such as goods_price, are nullable strings.
             */
            double goods_floating_price;

            public double getGoods_coupon_amount() {
                return goods_coupon_amount;
            }

            public void setGoods_coupon_amount(double goods_coupon_amount) {
                this.goods_coupon_amount = goods_coupon_amount;
            }

            public double getGoods_floating_price() {
                return goods_floating_price;
            }

            public void setGoods_floating_price(double goods_floating_price) {
                this.goods_floating_price = goods_floating_price;
            }

            /**
             * A String, while the coupon and floating amounts of the same line are doubles, so
             * combining them requires parsing this value first.
             */
            public String getGoods_original_price() {
                return goods_original_price;
            }

            public void setGoods_original_price(String goods_original_price) {
                this.goods_original_price = goods_original_price;
            }

            String goods_original_price; // 商品原始价格

            public String getGoods_refund_status_code() {
                return goods_refund_status_code;
            }

            public void setGoods_refund_status_code(String goods_refund_status_code) {
                this.goods_refund_status_code = goods_refund_status_code;
            }

            /**
             * goods_refund_status_code and goods_refund_status_formated are separate strings with
             * no link enforced here, so set both when the refund status changes.
             */
            String goods_refund_status_code;
            /**
             * A String here but a double in OrderList. The same name carries different types at
             * the two levels.
             */
            String goods_discount_price;

            public String getGoods_discount_price() {
                return goods_discount_price;
            }

            public void setGoods_discount_price(String goods_discount_price) {
                this.goods_discount_price = goods_discount_price;
            }

            public String getGoods_refund_status_formated() {
                return goods_refund_status_formated;
            }

            public void setGoods_refund_status_formated(String goods_refund_status_formated) {
                this.goods_refund_status_formated = goods_refund_status_formated;
            }

            String goods_refund_status_formated;
            String rec_id;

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

            /**
             * goods_num and goods_price are strings, so a line total needs both parsed first. For
             * example, "3" and "12.50" give 37.50.
             */
            String goods_id;
            String goods_img;
            String goods_name;
            String goods_spec_id;
            String goods_spec;
            String goods_num;
            String goods_price;
        }

        /**
         * Recipient block of the order, reached through getDelivery_address_info. It must be built
         * from an OrderList, and its consignee, address and tel strings are null until set.
         */
        public class DeliveryAddress implements Serializable {
            String consignee;
            String address;


            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            String tel;

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Invoice details held as flat strings, all null until set. The class does no formatting
         * or checking, so any rule about which invoice fields are required lives in the code that
         * fills it.
         */
        public class InvoiceInfo implements Serializable {

            String invoice_title;
            String invoice_IDcode;
            String invoice_register_addr;
            String invoice_register_tel;
            String invoice_bank_name;
            String invoice_bank_num;
            String invoice_receiver_name;
            String invoice_tel;
            String invoice_district;
            String invoice_address;
            String invoice_open_way;
            String invoice_type_status;
            String invoice_type;
            /**
             * This String field has the same name as OrderList.invoice_info, which holds the
             * InvoiceInfo object itself. Here getInvoice_info returns a String, and there it
             * returns an InvoiceInfo.
             */
            String invoice_info;

            public String getInvoice_title() {
                return invoice_title;
            }

            public void setInvoice_title(String invoice_title) {
                this.invoice_title = invoice_title;
            }

            public String getInvoice_IDcode() {
                return invoice_IDcode;
            }

            public void setInvoice_IDcode(String invoice_IDcode) {
                this.invoice_IDcode = invoice_IDcode;
            }

            public String getInvoice_register_addr() {
                return invoice_register_addr;
            }

            public void setInvoice_register_addr(String invoice_register_addr) {
                this.invoice_register_addr = invoice_register_addr;
            }

            public String getInvoice_register_tel() {
                return invoice_register_tel;
            }

            public void setInvoice_register_tel(String invoice_register_tel) {
                this.invoice_register_tel = invoice_register_tel;
            }

            public String getInvoice_bank_name() {
                return invoice_bank_name;
            }

            public void setInvoice_bank_name(String invoice_bank_name) {
                this.invoice_bank_name = invoice_bank_name;
            }

            public String getInvoice_bank_num() {
                return invoice_bank_num;
            }

            public void setInvoice_bank_num(String invoice_bank_num) {
                this.invoice_bank_num = invoice_bank_num;
            }

            public String getInvoice_receiver_name() {
                return invoice_receiver_name;
            }

            public void setInvoice_receiver_name(String invoice_receiver_name) {
                this.invoice_receiver_name = invoice_receiver_name;
            }

            public String getInvoice_tel() {
                return invoice_tel;
            }

            public void setInvoice_tel(String invoice_tel) {
                this.invoice_tel = invoice_tel;
            }

            public String getInvoice_district() {
                return invoice_district;
            }

            public void setInvoice_district(String invoice_district) {
                this.invoice_district = invoice_district;
            }

            public String getInvoice_address() {
                return invoice_address;
            }

            public void setInvoice_address(String invoice_address) {
                this.invoice_address = invoice_address;
            }

            public String getInvoice_open_way() {
                return invoice_open_way;
            }

            public void setInvoice_open_way(String invoice_open_way) {
                this.invoice_open_way = invoice_open_way;
            }

            public String getInvoice_type_status() {
                return invoice_type_status;
            }

            public void setInvoice_type_status(String invoice_type_status) {
                this.invoice_type_status = invoice_type_status;
            }

            public String getInvoice_type() {
                return invoice_type;
            }

            public void setInvoice_type(String invoice_type) {
                this.invoice_type = invoice_type;
            }

            public String getInvoice_info() {
                return invoice_info;
            }

            public void setInvoice_info(String invoice_info) {
                this.invoice_info = invoice_info;
            }

        }
    }
}
