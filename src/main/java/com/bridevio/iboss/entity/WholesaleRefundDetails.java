/*
 * Holds the details of one wholesale refund for display: the amount, buyer, reason and
 * explanation, goods state, the return address and courier data, the refunded goods, a list of
 * progress steps, and two sets of attached images. The nested GoodsInfo, RefundGuide and
 * Attachment classes hold those parts. Every field is read-only through getters, and the lists are
 * null unless filled.
 */
package com.bridevio.iboss.entity;

import java.util.ArrayList;

/**
 * 批发退款详情
 */
public class WholesaleRefundDetails {
    /**
     * The type is text, so it is compared as a string; only the value "1" is described here.
     */
    private String type;//1：仅退款
    private String amount;
    private String buyer_name;
    private String buyer_mob;
    private String refund_type_format;
    private String reason_format;//退款原因
    private String introduction;//退款说明
    private String receive_status_format;//货物状态
    private String address;
    private String consignee;
    private String phone_mob;
    private String shipping_name;//快递公司
    private String invoice_no;//快递单号
    private GoodsInfo goods_info;
    /**
     * The progress steps are kept in order; a step not yet reached carries an empty time string
     * instead of null, so tests should check for emptiness.
     */
    private ArrayList<RefundGuide> refund_guide;
    /**
     * The buyer's proof and the return proof use the same Attachment type; only the list that
     * holds an image tells them apart.
     */
    private ArrayList<Attachment> attachments;//买家凭证
    private ArrayList<Attachment> ship_attachments;//退货凭证

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public String getBuyer_mob() {
        return buyer_mob;
    }

    public String getRefund_type_format() {
        return refund_type_format;
    }

    public String getReason_format() {
        return reason_format;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getReceive_status_format() {
        return receive_status_format;
    }

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone_mob() {
        return phone_mob;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public GoodsInfo getGoods_info() {
        return goods_info;
    }

    public ArrayList<RefundGuide> getRefund_guide() {
        return refund_guide;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public ArrayList<Attachment> getShip_attachments() {
        return ship_attachments;
    }

    public static class GoodsInfo {
        private String goods_name;
        private String spec;
        private String refund_quantity;
        private String image_url;

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpec() {
            return spec;
        }

        public String getRefund_quantity() {
            return refund_quantity;
        }

        public String getImage_url() {
            return image_url;
        }
    }

    /**
     * Represents one progress step, made of a message and the time it was reached.
     */
    public static class RefundGuide {
        private String refund_guide_msg;
        private String time;//未到的步骤为""

        public String getRefund_guide_msg() {
            return refund_guide_msg;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Holds just the file path of one uploaded image.
     */
    public static class Attachment {
        private String file_path;

        public String getFile_path() {
            return file_path;
        }
    }
}
