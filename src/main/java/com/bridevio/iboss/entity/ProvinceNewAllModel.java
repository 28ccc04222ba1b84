/*
 * All provinces, each an id and name PopOneList in city_list.
 */
package com.bridevio.iboss.entity;

import java.util.List;

/**
 * 全部省份
 */
public class ProvinceNewAllModel {
    private List<PopOneList> city_list;

    public List<PopOneList> getCity_list() {
        return city_list;
    }
}
