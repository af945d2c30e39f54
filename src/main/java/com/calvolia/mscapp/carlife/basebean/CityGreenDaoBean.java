package com.calvolia.mscapp.carlife.basebean;

/**
 * greenDAO row that caches a whole address reply (JSON in name) under a fixed id.
 */
public class CityGreenDaoBean {
    private Long id;
    private String name;

    public CityGreenDaoBean() {
    }

    public CityGreenDaoBean(Long id, String name) {
        this.id = id;
        this.name = name;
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
