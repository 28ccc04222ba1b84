/*
 * Holds fixed string keys, so code that stores a value and code that reads it back can name the
 * same key through one shared constant.
 */
package com.bridevio.iboss.common;

public class ActivityIntentKey {

    public static final String TYPE_SCREENING_PROSPECTIVE_CAR_OWNERS = "type_screening_prospective_car_owners";

    public static final String IS_ADAPTIVE = "is_adaptive";//当前人群筛选列表的类型是否为自适应筛选人群模式

    public static final String AREA_ALL = "area_all";

    /**
     * Unlike the other keys, this value is upper case, so any lookup that spells the key out
     * instead of using the constant must match that case.
     */
    public static final String SELECT_MARKETING_TYPE = "SELECT_MARKETING_TYPE";//选择营销方式

    /**
     * Goods and topics each have two keys here, one for an ID and one for a model.
     */
    public static final String SHORT_LINK_GOODS_ID = "short_link_goods_id";

    public static final String SHORT_LINK_GOODS_MODEL = "short_link_goods_model";

    public static final String SHORT_LINK_TOPICS_ID = "short_link_topics_id";

    public static final String SHORT_LINK_TOPICS_MODEL = "short_link_topics_model";

    public static final String CAR_OWNER_COVERAGE_AREA_MODELS = "car_owner_coverage_area_models";//地区模型

    public static final String SELECT_MESSAGE_TEMPLATE_ID = "select_message_template_id";//选中的消息模板ID

    public static final String SELECT_MESSAGE_TEMPLATE_MODEL = "select_message_template_model";//选中的消息模板Model
}
