/*
 * Stand-in for AndroidPicker's area entities (the library is not served): a named area.
 */
package cn.qqtheme.framework.entity;

public abstract class Area {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
