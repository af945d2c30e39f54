package com.calvolia.mscapp.carlife.basebean;

/**
 * 缓存的城市数据(id 1: 省市列表, id 2: 城市定制信息), name 为整段JSON
 */
public class CityGreenDaoBean {

    private Long id;
    private String name;

    public CityGreenDaoBean(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public CityGreenDaoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
