package com.melvizo.common.view.components.libgdx.gallery;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.melvizo.common.view.components.libgdx.actors.LobbyGalleryActor;
import com.melvizo.common.view.components.libgdx.widgets.base.BaseGroup;
import com.melvizo.common.view.interfaces.IDestroyableView;

/**
 * Horizontal scroll pane that snaps to whole pages once a pan or fling ends. Each page is one
 * LobbyGalleryActor in a single-row table.
 */
public class PagerScrollPane extends ScrollPane implements IDestroyableView {

    private static final String TAG = "PagerScrollPane";

    private final float FLING_TIME = 0.1f;

    /**
     * Determine current actorPage number on which user is looking at.
     */
    private int currentPage = 0;

    /**
     * This actual number of items on actorPage.
     */
    private int itemsPerPage = 0;

    /**
     * How much items on actorPage to MULTIPLE the scroll distance.
     * */
    private int multipleScrollFactor;

    /**
     * Pages are represented by LobbyGalleryActors, which has GalleryItems of
     * them.
     */
    private Table tableContent = null;

    private boolean wasPanDragFling = false;

    private boolean firstInitialize = true;

    /**
     * Used for swipe, when swipe header is pulled.
     */
    private float overScrollDistance = 3000;

    /**
     * Used for actorPagescroll. I calculate direction of swippe compared with
     * last scroll.
     */
    private float lastScroll = 0;

    /**
     * Determine when swipe for one actorPage is done.
     */
    private float minScrollWidth = 0;

    private float deltaScrollX;

    private int pagesNumber = 0;

    /**
     * Distance from left or right space to first item.
     * */
    private float startSpace;

    /**
     * Extra offset for scrolled pages and space added around each page.
     */
    private float revealLeft, spaceBetweenPages;

    public PagerScrollPane(int itemsPerPage) {
        super(null);

        this.itemsPerPage = itemsPerPage;

        tableContent = new Table();

        setupOverscroll(overScrollDistance, 1.0f, 2.0f);

        setFlingTime(FLING_TIME);

        super.setWidget(tableContent);
    }

    /**
     * Methods to reset gallery scrollpane first and current item positiion.
     */
    public void setItemPosition() {
        currentPage = 0;
        scrollChildToCenter(currentPage);
    }

    @Override
    public void destroy() {
        // removing a page shrinks the children array, so always take the first one
        while (tableContent.getChildren().size > 0) {
            Actor page = tableContent.getChildren().get(0);
            page.remove();
            page.clear();
        }

        tableContent.remove();
        tableContent.clear();
        tableContent = null;
    }

    /**
     * Add actorPage with content.
     *
     * @param groupPage current actorPage to be added
     */
    public void addPage(BaseGroup groupPage) {
        // Pads both the table and the new cell on the left. Each page's X therefore includes this
        // padding, which scrollPageToCenter subtracts back out.
        tableContent.padLeft(spaceBetweenPages).add(groupPage).padLeft(spaceBetweenPages);

        pagesNumber++;
    }

    /**
     * Private enum that is used to determine current actorPage swipe direction.
     */
    private enum SwippeDirection {
        /**
         * RIGHT is -1 because scrollX went down, which moves to an earlier page. LEFT moves to a
         * later one.
         */
        NONE(0), LEFT(1), RIGHT(-1);

        private int direction;

        private SwippeDirection(int direction) {
            this.direction = direction;
        }

        public int getDirection() {
            return direction;
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;

        // Packing and validating lays the cells out, so page X positions are correct before they
        // are read.
        tableContent.pack();

        validate();

        scrollPageToCenter(currentPage);
    }

    /**
     * Used to check when item in center is clicked.
     *
     * @param clickCounter position of children in Table layout.
     */
    private void setPageChildrensToCenter(int clickCounter) {
        for (int i = 0; i < tableContent.getChildren().size; i++) {
            if (i != clickCounter) {
                ((LobbyGalleryActor) tableContent.getChildren().get(i)).setActorInCenter(false);
            } else {
                ((LobbyGalleryActor) tableContent.getChildren().get(i)).setActorInCenter(true);
            }
        }
    }

    /**
     * Used to determine direction of swipe. Used in calculateCurrentSection().
     *
     * @return current direction of swipe
     */
    private SwippeDirection getSwippeDirection() {
        float currentX = getScrollX();

        deltaScrollX = lastScroll - currentX;

        // deltaScrollX is made positive only for LEFT. For RIGHT it stays positive as computed, so
        // it always ends up as a distance in both cases.
        if (deltaScrollX == 0) {
            return SwippeDirection.NONE;
        } else if (deltaScrollX > 0) {
            return SwippeDirection.RIGHT;
        }

        deltaScrollX = Math.abs(deltaScrollX);
        return SwippeDirection.LEFT;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (tableContent.getChildren().size <= 0) {
            return;
        }

        // Snapping waits for the first frame with children, once layout has given the pages their
        // positions.
        if (firstInitialize && (!isPanning() && !isFlinging())) {
            scrollPageToCenter(currentPage);

            firstInitialize = false;
        } else if (isFlinging() || isPanning()) {
            wasPanDragFling = true;
        } else if ((!isPanning() && wasPanDragFling)) {
            wasPanDragFling = false;

            calculateCurrentSection();

            scrollPageToCenter(currentPage);
        }
    }

    /**
     * When we touch item in GalleryItem, which is in center of scrollPane, we
     * will compare touched item position number with pageNumber in which this
     * item is.
     *
     * @param touchedItemNumber touched item position number from 0 to items count.
     */
    public void scrollChildToCenter(int touchedItemNumber) {
        // Integer division turns an item number into its page: with 3 per page, item 7 is on page
        // 2.
        currentPage = touchedItemNumber / itemsPerPage; // number actorPage in which
        // item is located. This
        // is important when
        // registering touch of
        // item - it needs to be
        // compared with currently
        // visible actorPage, not
        // the touched item
        // position number.
        scrollPageToCenter(currentPage);
    }

    /**
     * Last step in this process is to get X position of every cell (actorPage),
     * and then set correct position of scrollPane - to center of cell (actorPage).
     * This is done by getting the X position of cell (actorPage) from Table,
     * subtracting the value with spaceBetweenPages, and since there are some
     * problem with visible item from swipe, needs to subtract the value of
     * revealLeft.
     *
     * @param currentPage swipe page number.
     */
    private void scrollPageToCenter(int currentPage) {
        // currentPage must be a valid page index, or the get call fails.
        float left = ((Actor) tableContent.getChildren().get(currentPage)).getX();

        left = left - spaceBetweenPages;
        float scrollTo = 0;

        // The first page scrolls to its own left edge without revealLeft, and lastScroll starts
        // from startSpace.
        if (currentPage != 0) {
            scrollTo = left - revealLeft;
            lastScroll = scrollTo;
        } else {
            lastScroll = startSpace;
            scrollTo = left - 0;
        }

        setScrollX(scrollTo);

        setPageChildrensToCenter(currentPage);
    }

    /**
     * Calculate from which currentPage when swipe to which currentPage is moved.
     */
    private void calculateCurrentSection() {
        SwippeDirection swipeDirection = getSwippeDirection();

        // Movement no larger than minScrollWidth snaps back to the same page.
        if (deltaScrollX <= minScrollWidth) {
            // do nothing here, it means that swipe didnt finished

        } else {
            // swipe is done: scroll number of pages
            int direction = swipeDirection.getDirection();

            // A long swipe moves by multipleScrollFactor pages. Set that factor above 0 first, or
            // this integer-divided comparison goes wrong. For example, with factor 3 and min width
            // 100, a 400 move jumps 3 pages and a 150 move jumps 1.
            if (deltaScrollX / multipleScrollFactor > minScrollWidth) {
                currentPage += direction * multipleScrollFactor;
            } else {
                currentPage += direction;
            }

            // The result is clamped to pages 0 through pagesNumber - 1.
            if (currentPage < 0) {
                currentPage = 0;
            } else if (currentPage > pagesNumber - 1) {
                currentPage = pagesNumber - 1;
            }
        }
    }

    /**
     * Determine how many pages will be increased or decreased after swipe
     * detected.
     *
     * @param scrollFactor
     */
    public void setMultipleScrollFactor(int scrollFactor) {
        this.multipleScrollFactor = scrollFactor;
    }

    /**
     * Offset subtracted from the page position when scrolling to any page
     * but the first.
     *
     * @param revealLeft
     */
    public void setRevealLeft(float revealLeft) {
        this.revealLeft = revealLeft;
    }

    /**
     * Space added to the left of every page.
     *
     * @param spaceBetweenPages spaceBetweenPages
     */
    public void setSpaceBetweenPages(float spaceBetweenPages) {
        this.spaceBetweenPages = spaceBetweenPages;
    }

    /**
     * Determine when swipe for one actorPage is done.
     *
     * @param minScrollWidth
     */
    public void setMinScrollWidth(float minScrollWidth) {
        this.minScrollWidth = minScrollWidth;
    }

    public void setStartSpace(float startSpace) {
        this.startSpace = startSpace;
    }
}
