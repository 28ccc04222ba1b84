/*
 * Maps a numeric error code, carried as a string, to a Chinese message meant for the user. The
 * single static method does an exact string switch, so the code must arrive in its plain decimal
 * form with no padding or whitespace. Any code not listed, including ones that look close, falls
 * through to a generic network-error message. There is no state and no instance is needed, so the
 * method can be called from any thread.
 */
package com.bridevio.iboss.httprequest;

public class ErrorCode {

    /**
     * Finds the message for errcode by exact, case-sensitive String equality. For example, "101"
     * gives the username-error text, while "0101" or " 101" match nothing and give the default. A
     * null errcode throws NullPointerException, because a switch on a String calls hashCode on it
     * before testing any case.
     */
    public static String getErrsg(String errcode){
        String errMsg = "";
        // Codes are grouped by range: single digits and 99 are generic request failures, 1xx
        // covers account, login and SMS verification, 2xx activities and coupons, 3xx ads and
        // images, 6xx red packets, 7xx stores and withdrawals, 8xx orders, and 10xx payments.
        switch (errcode) {
            case "1":
                errMsg="参数不对";
                break;
            case "2":
                errMsg="非法请求";
                break;
            case "3":
                errMsg="必填字段不能为空";
                break;
            case "9":
                errMsg="敏感词过滤";
                break;
            case "99":
                errMsg="操作失败";
                break;
            case "101":
                errMsg="用户名错误";
                break;
            case "102":
                errMsg="密码错误";
                break;
            case "103":
                errMsg="用户不存在";
                break;
            case "104":
                errMsg="用户名已经被使用";
                break;
            case "105":
                errMsg="用户已登录";
                break;
            case "106":
                errMsg="用户未登录";
                break;
            case "107":
                errMsg="没有令牌";
                break;
            case "108":
                errMsg="没有手机号码";
                break;
            case "109":
                errMsg="请输入验证码";
                break;
            case "110":
                errMsg="发送短信失败";
                break;
            case "111":
                errMsg="验证码不正确";
                break;
            case "112":
                errMsg="手机号长度错误";
                break;
            case "113":
                errMsg="用户名长度错误";
                break;
            case "114":
                errMsg="密码长度错误";
                break;
            case "115":
                errMsg="手机号不正确";
                break;
            case "116":
                errMsg="上传失败";
                break;
            case "117":
                errMsg="用户名或密码错误";
                break;
            case "118":
                errMsg="用户名不能是纯数字";
                break;
            case "119":
                errMsg="两次密码输入不一致";
                break;
            case "120":
                errMsg="手机号码已经被注册";
                break;
            case "121":
                errMsg="联系人信息错误";
                break;
            case "122":
                errMsg="联系人邮箱错误";
                break;
            case "123":
                errMsg="用户车型错误";
                break;
            case "124":
                errMsg="车型暂无保养项目";
                break;
            case "125":
                errMsg="验证码已过期";
                break;
            case "130":
                errMsg="用户登录，但发现账号没绑定手机号";
                break;
            case "131":
                errMsg="修改手机号，提示手机号已经被其它账号绑定";
                break;
            case "201":
                errMsg="活动不存在";
                break;
            case "202":
                errMsg="活动订单提交失败";
                break;
            case "203":
                errMsg="活动订单不存在";
                break;
            case "204":
                errMsg="活动订单支付失败";
                break;
            case "205":
                errMsg="很抱歉，无法使用洗车券。您当天已使用过1次洗车券，须隔天才能再次使用";
                break;
            case "206":
                errMsg="优惠券不能用于此次交易，请联系星辰客户！";
                break;
            case "207":
                errMsg="您并没有可用的洗车券";
                break;
            case "208":
                errMsg="商家未参与优惠活动";
                break;
            case "301":
                errMsg="广告不存在";
                break;
            case "302":
                errMsg="图片资源不存在";
                break;
            case "401":
                errMsg="用户已报名该活动";
                break;
            case "501":
                errMsg="需要输入参数";
                break;
            // Not every entry is a failure: 601 reports that the red packet was claimed
            // successfully, so a non-default message alone does not show that the request failed.
            case "601":
                errMsg="红包领取成功";
                break;
            case "602":
                errMsg="红包领取失败";
                break;
            case "603":
                errMsg="红包扫描次数已用完";
                break;
            case "701":
                errMsg="店铺没有正常营业";
                break;
            case "702":
                errMsg="没有可管理的店铺";
                break;
            case "703":
                errMsg="没有权限操作店铺";
                break;
            case "704":
                errMsg="提现未设置银行信息，请进行银行信息设置";
                break;
            case "705":
                errMsg="请先设置提现密码，才可以提现";
                break;
            case "801":
                errMsg="订单无效";
                break;
            case "802":
                errMsg="订单未完成";
                break;
            case "803":
                errMsg="订单已评价";
                break;
            case "804":
                errMsg="订单确认收货15天后，无法评价";
                break;
            case "805":
                errMsg="当前安装服务已有改动，请重新选择安装服务";
                break;
            case "806":
                errMsg="当前订单实际支付价格为负数";
                break;
            // Four-digit codes follow the same scheme: 1xxx payment, 2xxx account binding, 3xxx
            // technician hiring applications, 4xxx orders and store batch promotions, 5001 IM
            // upload, 6xxx goods, and 7100 to 7160 coupon claiming in steps of ten.
            case "1001":
                errMsg="支付代码无效";
                break;
            case "1002":
                errMsg="订单已付款";
                break;
            case "1003":
                errMsg="订单类型无效";
                break;
            case "1004":
                errMsg="订单ID无效";
                break;
            case "1005":
                errMsg="生成预支付订单失败";
                break;
            case "1006":
                errMsg="微信授权失败";
                break;
            case "1007":
                errMsg="请勿重复支付";
                break;
            case "1008":
                errMsg="不支持该支付类型";
                break;
            case "2001":
                errMsg="无微信openid";
                break;
            case "2002":
                errMsg="抱歉，您的手机号未进行验证";
                break;
            case "3001":
                errMsg="该师傅已经被别家聘请中";
                break;
            case "3002":
                errMsg="该师傅正在申请别的商家";
                break;
            case "3003":
                errMsg="该师傅已经提交过申请了";
                break;
            case "3004":
                errMsg="该师傅已经被别家聘请中,不能取消";
                break;
            case "3005":
                errMsg="该师傅正在申请别的商家！,不能取消";
                break;
            case "3006":
                errMsg="该师傅并没有申请任何商家！,无法取消";
                break;
            // Some meanings appear under more than one code, such as this missing-order text and
            // 203 for a missing activity order, so the message alone does not identify the code.
            case "4001":
                errMsg="订单不存在";
                break;
            case "4002":
                errMsg="未导入任何门店";
                break;
            case "4003":
                errMsg="没有门店数据";
                break;
            case "4004":
                errMsg="该门店没有参加该活动";
                break;
            case "4005":
                errMsg="该批量特价活动已发布过";
                break;
            case "4006":
                errMsg="该批量特价活动已发布，不可以删除";
                break;
            case "4007":
                errMsg="该门店服务正在参加其他特价活动";
                break;
            case "5001":
                errMsg="IM系统图片上传token";
                break;
            case "6002":
                errMsg="商品规格已售罄";
                break;
            case "6003":
                errMsg="商品已下架";
                break;
            case "6004":
                errMsg="商品不存在";
                break;
            case "7100":
                errMsg="领取数量超出限制";
                break;
            case "7110":
                errMsg="超出库存";
                break;
            case "7120":
                errMsg="没有找到符合条件的门店";
                break;
            case "7130":
                errMsg="禁止领取的门店";
                break;
            case "7140":
                errMsg="门店对应的优惠券没有代理商品";
                break;
            case "7150":
                errMsg="不在有效领取的时间内";
                break;
            case "7160":
                errMsg="无效的券";
                break;
            // Any unmatched code lands here, for example "100", "0" or the empty string, and gets
            // the network-error, please-retry message. An unexpected server code is therefore
            // shown to the user as a connectivity problem and raises no exception.
            default:
                errMsg="网络异常，请重试";
                break;
        }
        // Every path through the switch assigns errMsg, so the result is never null and never the
        // initial empty string.
        return errMsg;
    }
}
