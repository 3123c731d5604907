/*
 * Confirming the reset dialog hides it, clears the service's items and then toggles the menu;
 * cancelling leaves everything as it was.
 */
package com.selterix.android.test;

/**
 * 脚本重置点击监听
 */
class ScriptResetCallback implements DialogButtonListener {
    ScriptResetCallback(ToolbarTouchListener owner, EditDialogWindow dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    final ToolbarTouchListener owner;
    final EditDialogWindow dialog;

    public void onCancel() {
    }

    @Override
    public void onSave(String str) {
        this.dialog.hide();
        this.owner.service.clearItems();
        this.owner.service.toggleMenu();
    }
}
