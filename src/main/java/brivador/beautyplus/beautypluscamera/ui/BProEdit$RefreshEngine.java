/*
 * A Runnable whose only work is to call refresh on the shared engine singleton.
 */
package brivador.beautyplus.beautypluscamera.ui;

import brivador.beautyplus.magicfilter.MagicEngine;

class BProEdit$RefreshEngine implements Runnable {
    final BProEdit edit;

    BProEdit$RefreshEngine(BProEdit bProEdit) {
        this.edit = bProEdit;
    }

    @Override
    public void run() {
        MagicEngine.getInstance().refresh();
    }
}
