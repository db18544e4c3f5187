/*
 * Defines the contract between search panels and the controller that slides between them: panels
 * report whether they can take focus and react to sliding in or out, while the controller moves
 * panel focus and shows or hides the highlight.
 */
package com.ralreren.tv.business.search.views.panel;

public interface SlideablePanel {
    public boolean canSlideIn();

    public void onSlideIn();

    public void onSlideOut();

    public void onSearchBoardExit();

    interface SlideController {
        public boolean requestToSlideLeft();

        public boolean requestToSlideRight();

        public void requestToInputPanel();

        public boolean isCurrentFocusPanel(SlideablePanel panel);

        public void requestToBeFocusPanel(SlideablePanel panel);

        public void requestToHideFocus();

        public void requestToShowFocus();

        boolean isSliding();

        public void exitSearch();

    }

    public void onPvReport();
}
