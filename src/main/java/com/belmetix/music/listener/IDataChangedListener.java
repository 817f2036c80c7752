/*
 * Callback fired when list data changes, also reporting whether loading more has finished.
 */
package com.belmetix.music.listener;

import java.util.List;

public interface IDataChangedListener {
    void onListDataChanged(List<?> datas, boolean loadMoreComplete);
}
