/*
 * Wraps CategoryDao to store and read the category tree: categories are saved in bulk, then read
 * one level at a time, roots first and children by parent id, each list sorted by Ordering.
 */
package com.norvatia.android.zar.persistence;

import com.norvatia.android.zar.model.Category;
import com.norvatia.android.zar.model.CategoryDao;

import java.util.List;

public class CategoryRepo {
	private CategoryDao categoryDao;

	public CategoryRepo(CategoryDao categoryDao) {
		this.categoryDao = categoryDao;
	}

	/**
	 * Inserts or replaces every row in one transaction, so rows whose keys already exist are
	 * overwritten.
	 */
	public void saveAllCategories(List<Category> cats) {
		this.categoryDao.insertOrReplaceInTx(cats);
	}

	public List<Category> listRootCategories() {
		return this.categoryDao.queryBuilder()
				.where(CategoryDao.Properties.Level.eq(1))
				.orderAsc(CategoryDao.Properties.Ordering).list();
	}

	public List<Category> listChildCategories(long parentId) {
		return this.categoryDao.queryBuilder()
				.where(CategoryDao.Properties.ParentId.eq(parentId))
				.orderAsc(CategoryDao.Properties.Ordering).list();
	}

    public boolean hasCategories() {
        return this.categoryDao.count() > 0;
    }
}
