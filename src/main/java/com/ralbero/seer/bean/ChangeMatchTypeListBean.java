/*
 * Holds a response of code, message and a list of match categories, where each category has an id,
 * a Chinese name and a selected flag.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 比赛种类，供选择
 */
public class ChangeMatchTypeListBean {

    private int code;
    private String msg;
    private List<SelectLegueBean> selectLegue;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<SelectLegueBean> getSelectLegue() {
        return selectLegue;
    }

    public static class SelectLegueBean {

        private long id;
        private String categoryNameZh;
        private boolean selected;

        public long getId() {
            return id;
        }

        public String getCategoryNameZh() {
            return categoryNameZh;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * The only setter in this file, so a caller can move the highlight between categories
         * without fetching the list again, and the category adapter reads this flag on each bind.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
