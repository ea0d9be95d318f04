/*
 * Read-only holder for a status code, a message, a list of ConsulationBean items and a total page
 * count; it has no setters and no constructor that assigns fields.
 */
package com.ralbero.seer.bean;

import java.util.List;

/**
 * 资讯列表或轮播图，分页
 */
public class ConsulationListBean {

    private int code;
    private String msg;
    private List<ConsulationBean> list;
    private int totalPage;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ConsulationBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
