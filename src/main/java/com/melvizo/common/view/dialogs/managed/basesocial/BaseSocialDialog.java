/*
 * Two-tab dialog whose tab contents arrive later: the constructor builds a TabHost with two tabs
 * backed by the listView01 and listView02 frames, wires two CommonButtons as the visible tab
 * switches and shows a wait view. A button click goes through changeTabHost, which enables the
 * other button and selects the tab; the TabHost change listener then records the side in
 * rightTabClicked and notifies the ISocialDialogViewChangeListener. displayLeftTabData and
 * displayRightTabData hide the wait view, attach content once and switch to that side only if it
 * is the current choice. recycle nulls the view fields, so no other method should run after it.
 */
package com.melvizo.common.view.dialogs.managed.basesocial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.melvizo.common.utils.ResourceUtil;
import com.melvizo.common.view.components.natives.widgets.CommonButton;
import com.melvizo.common.view.dialogs.managed.base.ManagedDialog;
import com.melvizo.common.view.dialogs.managed.base.OnDialogResultListener;

public abstract class BaseSocialDialog extends ManagedDialog {

    private static final String TAG = "BaseSocialDialog";
    /**
     * Both tags identify the tabs in setupTab, changeTabHost and onTabChanged, so they must stay
     * in step across all three.
     */
    private final String FIRST_TAB = "first_tab";
    private final String SECOND_TAB = "second_tab";
    private TabHost tabHost;
    private FrameLayout leftTabHostView;
    private FrameLayout rightTabHostView;
    private CommonButton leftTabButton;
    private CommonButton rightTabButton;
    /**
     * May be null; onTabChanged then returns before doing anything.
     */
    private ISocialDialogViewChangeListener socialClickListener;
    private Context context;
    /**
     * Shown by the constructor and hidden by the first display call, whether or not that call
     * brings a view.
     */
    private final RelativeLayout waitView;
    private final View.OnClickListener leftTabButtonListenerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            changeTabHost(FIRST_TAB);
        }
    };
    private final View.OnClickListener rightTabButtonListenerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            changeTabHost(SECOND_TAB);
        }
    };

    @Override
    protected boolean isContainsScroll() {

        return true;
    }

    /**
     * Starts true although the first tab is current after setup, so the first displayRightTabData
     * call switches to the right tab, while displayLeftTabData does not switch until the left tab
     * has been chosen.
     */
    private boolean rightTabClicked = true;
    /**
     * Updates rightTabClicked only when a listener is set; without one the early return leaves the
     * flag at its last value.
     */
    private final TabHost.OnTabChangeListener onTabChangedListener = new TabHost.OnTabChangeListener() {

        @Override
        public void onTabChanged(String tabId) {

            if (socialClickListener == null) {

                return;
            }

            if (tabId.equals(FIRST_TAB)) {

                rightTabClicked = false;
                socialClickListener.leftTabClicked();
            } else if (tabId.equals(SECOND_TAB)) {

                rightTabClicked = true;
                socialClickListener.rightTabClicked();
            }
        }
    };

    /**
     * Inflates with no parent, so the root's XML layout params are not applied until TabHost
     * attaches the view.
     */
    private static View createTabView(final Context context, int layoutId) {

        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Takes the right text first, then the left; does nothing when either button is null, as after
     * recycle.
     */
    public void setTabsText(final String rightTabStr, final String leftTabStr) {

        if (leftTabButton == null || rightTabButton == null) {

            return;
        }
        leftTabButton.setText(leftTabStr);
        rightTabButton.setText(rightTabStr);
    }

    public BaseSocialDialog(final Context context, final OnDialogResultListener dialogResultListener) {

        super(context, dialogResultListener, "social_main_dialog_layout");

        this.context = context;

        leftTabHostView = (FrameLayout) findViewById("listView01");
        rightTabHostView = (FrameLayout) findViewById("listView02");

        tabHost = (TabHost) findViewById("TabHost01");
        // setup() must run before addTab on a TabHost obtained through findViewById, or adding
        // tabs fails.
        tabHost.setup();
        // The View argument is ignored by setupTab; FIRST_TAB is added first, so it is index 0 and
        // the tab shown at start.
        setupTab(new View(context), FIRST_TAB);
        setupTab(new View(context), SECOND_TAB);
        // Registered after both tabs exist, so adding the tabs does not fire onTabChanged.
        tabHost.setOnTabChangedListener(onTabChangedListener);

        leftTabButton = (CommonButton) findViewById("leftTab");
        leftTabButton.setOnClickListener(leftTabButtonListenerClick);

        rightTabButton = (CommonButton) findViewById("rightTab");
        rightTabButton.setOnClickListener(rightTabButtonListenerClick);

        // The disabled button marks the active side, matching the first tab being current.
        rightTabButton.setEnabled(true);
        leftTabButton.setEnabled(false);

        waitView = (RelativeLayout) this.findViewById("waitDialogView");
        waitView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the indicator from the side's layout and points the tab content at that side's frame
     * id, so TabHost shows or hides the frames; any tag other than the two known ones adds a null
     * spec.
     */
    private void setupTab(final View view, final String tag) {

        View tabview = null;
        TabHost.TabSpec tabSpec = null;

        if (tag.equals(FIRST_TAB)) {

            tabview = createTabView(tabHost.getContext(), ResourceUtil.getLayout(context, "tab_left_button"));
            tabSpec = tabHost.newTabSpec(FIRST_TAB).setIndicator(tabview).setContent(ResourceUtil.getId(context, "listView01"));

        } else if (tag.equals(SECOND_TAB)) {

            tabview = createTabView(tabHost.getContext(), ResourceUtil.getLayout(context, "tab_right_button"));
            tabSpec = tabHost.newTabSpec(SECOND_TAB).setIndicator(tabview).setContent(ResourceUtil.getId(context, "listView02"));
        }

        tabHost.addTab(tabSpec);
    }

    public void setSocialDialogClickListener(final ISocialDialogViewChangeListener clickListener) {

        socialClickListener = clickListener;
    }

    /**
     * Disables the button of the chosen side so it cannot be clicked again; setCurrentTabByTag
     * fires onTabChanged when the tab actually changes, which updates rightTabClicked. Unknown
     * tags do nothing.
     */
    private void changeTabHost(final String tag) {

        if (tag.equals(SECOND_TAB)) {

            leftTabButton.setEnabled(true);
            rightTabButton.setEnabled(false);
            tabHost.setCurrentTabByTag(tag);

        } else if (tag.equals(FIRST_TAB)) {

            leftTabButton.setEnabled(false);
            rightTabButton.setEnabled(true);
            tabHost.setCurrentTabByTag(tag);
        }
    }

    /**
     * Attaches tabView to the right frame unless a view with tabId is already inside it, so
     * repeated calls with the same id add it once; it switches to the right tab only while
     * rightTabClicked is true.
     */
    public void displayRightTabData(final View tabView, final int tabId) {

        if (waitView != null) {

            waitView.setVisibility(View.INVISIBLE);
        }

        if (tabView == null) {

            return;
        }
        if (rightTabHostView != null && rightTabHostView.findViewById(tabId) == null) {

            rightTabHostView.addView(tabView);
        }

        if (rightTabClicked) {

            changeTabHost(SECOND_TAB);
        }
    }

    /**
     * Mirror of displayRightTabData for the left frame, switching only while rightTabClicked is
     * false.
     */
    public void displayLeftTabData(final View tabView, final int tabId) {

        if (waitView != null) {

            waitView.setVisibility(View.INVISIBLE);
        }

        if (tabView == null) {

            return;
        }
        if (leftTabHostView != null && leftTabHostView.findViewById(tabId) == null) {

            leftTabHostView.addView(tabView);
        }

        if (!rightTabClicked) {

            changeTabHost(FIRST_TAB);
        }
    }

    /**
     * Clears the frames and tabs, then detaches the button listeners before the base class
     * recycles the dialog; the buttons are dereferenced without null checks.
     */
    @Override
    public void recycle() {
        if (leftTabHostView != null) {
            leftTabHostView.removeAllViews();
            leftTabHostView = null;
        }
        if (rightTabHostView != null) {
            rightTabHostView.removeAllViews();
            rightTabHostView = null;
        }
        if (tabHost != null) {
            tabHost.removeAllViews();
            tabHost.clearAllTabs();
            tabHost = null;
        }
        leftTabButton.setOnClickListener(null);
        leftTabButton = null;
        rightTabButton.setOnClickListener(null);
        rightTabButton = null;
        super.recycle();
    }


}
