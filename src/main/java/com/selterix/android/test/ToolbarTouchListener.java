/*
 * Single touch handler for the floating toolbar window that tells taps from drags. On down it
 * records the touch point, finds the child button under it, shows it pressed, cancels auto-hide
 * and activates the icon. Moves beyond 10 px turn the gesture into a drag that shifts and clamps
 * the window. On up, a drag of the collapsed icon snaps it to an edge, while a tap runs the action
 * of the button hit at down; auto-hide is rescheduled only when expanded with no menu or editor
 * open.
 */
package com.selterix.android.test;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

class ToolbarTouchListener implements View.OnTouchListener {

    /**
     * Raw screen point the next move delta is measured from; reset on down and after each applied
     * drag step.
     */
    private float downRawY;
    private float downRawX;
    /**
     * Set once a move passes the threshold; a dragged gesture never counts as a tap on up.
     */
    private boolean moved;
    /**
     * Button hit at down time; the up action is chosen from it, not from where the finger lifts.
     */
    private View pressedView;
    final FloatingWindowService service;

    ToolbarTouchListener(final FloatingWindowService service) {
        this.service = service;
        moved = false;
        pressedView = null;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        boolean consumed = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //ACTION_DOWN
                downRawX = event.getRawX();
                // anchorX and anchorY on the service mirror the latest raw touch point, updated on
                // down and on every move.
                service.anchorX = event.getRawX();
                downRawY = event.getRawY();
                service.anchorY = event.getRawY();
                moved = false;
                pressedView = null;
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();
                // Collapsed, only the normal icon can be hit; expanded, the buttons are tried in
                // this order and the first match wins.
                if (!service.expanded) {
                    if (service.isPointInView(service.normalIcon, touchX, touchY)) {
                        pressedView = service.normalIcon;
                    }
                } else if (service.isPointInView(service.toggleButton, touchX, touchY)) {
                    pressedView = service.toggleButton;
                } else if (service.isPointInView(service.menuButton1, touchX, touchY)) {
                    pressedView = service.menuButton1;
                } else if (service.isPointInView(service.menuButton2, touchX, touchY)) {
                    pressedView = service.menuButton2;
                } else if (service.isPointInView(service.menuButton3, touchX, touchY)) {
                    pressedView = service.menuButton3;
                } else if (service.isPointInView(service.menuButton4, touchX, touchY)) {
                    pressedView = service.menuButton4;
                } else if (service.isPointInView(service.actionIcon, touchX, touchY)) {
                    pressedView = service.actionIcon;
                } else if (service.isPointInView(service.actionButton, touchX, touchY)) {
                    pressedView = service.actionButton;
                }
                if (!(pressedView == null || pressedView == service.actionButton)) {
                    pressedView.setPressed(true);
                }
                service.cancelAutoHide();
                service.setIconActive(true);
                return true;
            case MotionEvent.ACTION_UP:
                //ACTION_UP
                if (!(pressedView == null || pressedView == service.actionButton)) {
                    pressedView.setPressed(false);
                }
                // A drag of the expanded toolbar just leaves the window where it was dropped; no
                // tap action runs.
                if (moved) {
                    if (!service.expanded) {
                        service.snapToEdge();
                        service.setIconActive(false);
                    }
                } else if (pressedView != null) {
                    if (pressedView == service.normalIcon) {
                        service.expand();
                    } else if (pressedView == service.menuButton1) {
                        // With no items a toast is shown; otherwise the last item is removed only
                        // when no editor is open.
                        if (service.items == null || service.items.size() <= 0) {
                            Toast.makeText(service, "请先添加指令", Toast.LENGTH_SHORT).show();
                        } else if (service.countOpenEditors() <= 0) {
                            service.removeLastItem();
                        }
                    } else if (pressedView == service.toggleButton) {
                        // With the menu open the toggle opens a single ADD editor; with it closed
                        // the tap opens the menu.
                        if (service.menuVisible) {
                            if (!service.hasEditorOf(EditMode.ADD)) {
                                service.showEditor(EditMode.ADD, null, null);
                            }
                        } else {
                            service.toggleMenu();
                        }
                    } else if (pressedView == service.menuButton2) {
                        if (service.items == null || service.items.size() <= 0) {
                            Toast.makeText(service, "请先添加指令", Toast.LENGTH_SHORT).show();
                        } else {
                            // The save dialog gets ScriptSaveCallback, which saves the script only
                            // under a new file name.
                            EditDialogWindow saveDialogWindow = new EditDialogWindow(service, DialogMode.SAVE, -1);
                            saveDialogWindow.setOnDialogButtonClickListener(new ScriptSaveCallback(this, saveDialogWindow));
                            saveDialogWindow.show();
                        }
                    } else if (pressedView == service.menuButton3) {
                        if (service.items == null || service.items.size() <= 0) {
                            Toast.makeText(service, "请先添加指令", Toast.LENGTH_SHORT).show();
                        } else if (!service.hasEditorOf(EditMode.EDIT)) {
                            service.showEditor(EditMode.EDIT, null, null);
                        }
                    } else if (pressedView == service.menuButton4) {
                        // Reset with nothing to clear simply toggles the menu; otherwise it asks
                        // for confirmation first, with ScriptResetCallback doing the clearing.
                        if (service.items == null || service.items.size() <= 0) {
                            service.toggleMenu();
                        } else {
                            EditDialogWindow resetDialogWindow = new EditDialogWindow(service, DialogMode.NORMAL, -1);
                            resetDialogWindow.setOnDialogButtonClickListener(new ScriptResetCallback(this, resetDialogWindow));
                            resetDialogWindow.show();
                        }
                    } else if (pressedView == service.actionIcon) {
                        service.onPlayClick();
                    } else if (pressedView == service.actionButton) {
                        service.onStopClick();
                    }
                }
                // Auto-hide is scheduled only for an expanded toolbar with the menu closed and no
                // editor open, so it never hides while the user is working in them.
                if (!service.expanded || service.menuVisible || service.countOpenEditors() > 0) {
                    return true;
                }
                service.scheduleAutoHide();
                return true;
            case MotionEvent.ACTION_MOVE:
                //ACTION_MOVE
                service.anchorX = event.getRawX();
                service.anchorY = event.getRawY();
                float moveDeltaX = event.getRawX() - downRawX;
                float moveDeltaY = event.getRawY() - downRawY;
                // The 10 px threshold ignores jitter, so small finger movements still count as
                // taps.
                if (Math.abs(moveDeltaX) > 10.0f || Math.abs(moveDeltaY) > 10.0f) {
                    moved = true;
                    if (!(pressedView == null || pressedView == service.actionButton)) {
                        pressedView.setPressed(false);
                    }
                    LayoutParams layoutParams = service.rootParams;
                    // Deltas are added to the current position and the reference point moves
                    // afterwards, so each step applies only the distance since the last applied
                    // step.
                    layoutParams.x = (int) (((float) layoutParams.x) + moveDeltaX);
                    LayoutParams layoutParams2 = service.rootParams;
                    layoutParams2.y = (int) (((float) layoutParams2.y) + moveDeltaY);
                    int rootWidth = service.rootView.getWidth();
                    int rootHeight = service.rootView.getHeight();
                    // In landscape both x bounds shift right by statusBarHeight; e.g. status bar
                    // 60, screen 1920 and root 200 allow x from 60 to 1780.
                    int maxX1 = 0;
                    if (service.landscape) {
                        maxX1 = service.statusBarHeight;
                    }
                    int maxX2 = service.screenWidth - rootWidth;
                    if (service.landscape) {
                        maxX2 += service.statusBarHeight;
                    }
                    service.rootParams.x = Math.max(maxX1, Math.min(service.rootParams.x, maxX2));
                    // y stays between statusBarHeight and screenHeight minus rootHeight plus
                    // statusBarHeight, the same range ClampPositionRunnable enforces.
                    service.rootParams.y = Math.max(service.statusBarHeight, Math.min(service.rootParams.y, (service.screenHeight - rootHeight) + service.statusBarHeight));
                    service.windowManager.updateViewLayout(service.rootView, service.rootParams);
                    // The reference only moves when a drag step was applied, so sub-threshold
                    // movement keeps adding up until it passes 10 px.
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                }
                return true;
        }
        return consumed;
    }
}
