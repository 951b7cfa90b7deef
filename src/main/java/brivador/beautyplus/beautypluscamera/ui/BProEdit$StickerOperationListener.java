/*
 * Reacts to the delete, edit and bring-to-top gestures of a single sticker view and updates the
 * editor's stickerViews list, its sticker container and its current selection.
 */
package brivador.beautyplus.beautypluscamera.ui;

import brivador.beautyplus.beautypluscamera.component.StickerView1;

/**
 * Sticker operation listener implementation
 */
class BProEdit$StickerOperationListener implements StickerView1.OperationListener {
    final BProEdit editor;
    private final StickerView1 sticker;

    BProEdit$StickerOperationListener(BProEdit paramProEdit, StickerView1 paramStickerView) {
        this.editor = paramProEdit;
        this.sticker = paramStickerView;
    }

    @Override
    public void onDeleteClick() {
        // The sticker is removed from both places, because onBackAction checks the list size while
        // the container holds the views that are drawn.
        this.editor.stickerViews.remove(this.sticker);
        this.editor.stickerContainer.removeView(this.sticker);
    }

    @Override
    public void onEdit(StickerView1 paramStickerView) {
        this.editor.currentSticker.setInEdit(false);
        this.editor.currentSticker = paramStickerView;
        this.editor.currentSticker.setInEdit(true);
    }

    @Override
    public void onTop(StickerView1 paramStickerView) {
        // Moves the sticker to the end of the list. For example, with three stickers, index 0 is
        // removed and added again at index 2. Only the list order changes here.
        int i = this.editor.stickerViews.indexOf(paramStickerView);
        if (i != this.editor.stickerViews.size() - 1) {
            paramStickerView = this.editor.stickerViews.remove(i);
            this.editor.stickerViews.add(this.editor.stickerViews.size(), paramStickerView);
        }
    }
}
