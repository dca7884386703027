package com.norvatia.android.zar.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A category of the tree, as the server sends it and as the local database keeps it. Level 1
 * marks a root; the others point at their parent by parentId.
 */
@Entity
public class Category {

    @Id
    private Long id;
    private String name;
    private Long parentId;
    private Integer level;
    private Integer ordering;

    public Category() {
    }

    public Category(Long id, String name, Long parentId, Integer level, Integer ordering) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.level = level;
        this.ordering = ordering;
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

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }
}
