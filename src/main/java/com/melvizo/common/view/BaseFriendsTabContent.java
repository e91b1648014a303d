/*
 * Base for a friends-tab page that holds its content view and a flag showing whether data has been
 * applied to it. destroy releases the view.
 */
package com.melvizo.common.view;

import android.view.View;

import com.melvizo.common.view.interfaces.IDestroyableView;

public abstract class BaseFriendsTabContent implements IDestroyableView {

    private boolean dataSet = false;

    private View content;

    public boolean isDataSet() {
        return dataSet;
    }

    public void setDataSet(boolean dataSet) {
        this.dataSet = dataSet;
    }

    public void initilaizeContent(final View view) {
        this.content = view;
    }
    public View getContentLayout(){
        return content;
    }

    public abstract View getInflatedLayout();

    @Override
    public void destroy() {
        // Drops only the view reference. The dataSet flag keeps its value.
        content = null;
    }
}
