package brivador.beautyplus.beautypluscamera.ui;

import brivador.beautyplus.magicfilter.MagicEngine;

class BProEdit$MyRunnable implements Runnable {
    final BProEdit edit;

    BProEdit$MyRunnable(BProEdit bProEdit) {
        this.edit = bProEdit;
    }

    @Override
    public void run() {
        MagicEngine.getInstance().refresh();
    }
}
