package com.bridevio.iboss.entity;

public class JPushMessage {

	public String id;
	public String user_id;
	/**
	 * The code is a string, so match on the text of the number.
	 */
	public String type;//1维修预约 2 车车报价单 3 车车服务,4 车车预约 5 大家说 3 6 A特惠(暂时未完成)7 商品订单（IBOS排斥）  8 商品退货申请 (IBOS排斥)9 充值(IBOS排斥 ) 10 提现（IBOS使用） 11商品订单 （到店消费）12 消息推送
	public String content;
	/**
	 * An int, so a message without this key reads as 0.
	 */
	public int content_available;//0--600，1--601，2--602',    IBOSS使用参数array(1 => '有新的维修单被预约,等待您的确认', 2 => '有新的报价单生成,等待您的修改', 3 => '有新的服务单被下单,等待您的确认','4'=>'有新的预约单被下单,等待您的确认','5'=>'有新评论生成','6'=>'A特惠 避免消费者重复领取','7'=>'有新的商品订单生成,等待您的处理','8'=>'有新的商品退货申请,等待您的处理', '9'=>'提现状态发生变化','10'=>'有新的商品订单生成(自提),等待您的处理');
}
