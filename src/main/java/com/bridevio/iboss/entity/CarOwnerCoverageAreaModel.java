/*
 * A province option with its cities as children and a selection flag.
 */
package com.bridevio.iboss.entity;

import java.util.List;

/**
 * 车主覆盖区域：省份（id 与名称，同 PopOneList）及其城市
 */
public class CarOwnerCoverageAreaModel extends PopOneList {
    /**
     * Has no initializer, so it is null until filled.
     */
    private List<City> child;
    private boolean select;//是否选中

    public List<City> getChild() {
        return child;
    }
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 城市：id 与名称，同 PopOneList
     */
    public static class City extends PopOneList {
    }
}
