/*
 * Confirm handler for the clear dialog: it deletes every log row through LogDao, then has the
 * owning list page query again so the emptied list shows.
 */
package org.welsalor.base.activity;

import android.content.DialogInterface;

import org.welsalor.base.dao.LogDao;

class ClearConfirmListener implements
		DialogInterface.OnClickListener {

	ClearConfirmListener(CursorListPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		LogDao.getInstance().clearAll();
		owner.refreshList();
	}

	final CursorListPage owner;
}
