package com.bridevio.iboss.entity;

/**
 * 批发收入概况
 */
public class RevenueIncome {
    public String today_balance;//今日收入
    public String pre_balance;//待结算收入
}
