package brivador.beautyplus.beautypluscamera.ui;

import android.support.v4.app.Fragment;

/**
 * Text screen shown in BSubActivity; back closes its screen.
 */
public class BTextFrag extends Fragment {
    /**
     * Back finishes the host activity itself, not only this fragment.
     */
    public void handleBack() {
        getActivity().finish();
    }
}
