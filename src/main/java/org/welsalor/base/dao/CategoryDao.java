/*
 * Reads and deletes rows of t_category through the shared BaseDao database, using its own lazily
 * created singleton.
 */
package org.welsalor.base.dao;

import android.database.Cursor;

/**
 * Its private instance field hides BaseDao.instance, so its getInstance never sets what
 * BaseDao.getInstance returns.
 */
public class CategoryDao extends BaseDao {
	private static CategoryDao instance = null;

	private CategoryDao() {
	}

	public static CategoryDao getInstance() {
		if (CategoryDao.instance == null) {
			CategoryDao.instance = new CategoryDao();
		}
		return CategoryDao.instance;
	}

	/**
	 * Unlike the base version, this also broadcasts a category-delete action after the delete,
	 * even when no row matched.
	 */
	@Override
	public void deleteById(long id) {
		deleteRecords("_id=?", new String[] { String.valueOf(id) });
		sendAction("org.welsalor.base.ACTION_CATEGORY_DELETE");
	}

	@Override
	protected String getTableName() {
		return "t_category";
	}

	public Cursor queryAllCategories(){
		return queryRecords(new String[] { "_id", "name" }, null, null,
				"position asc ");
	}
}
