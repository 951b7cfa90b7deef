package brivador.beautyplus.beautypluscamera.utility;

/**
 * Two-action click callback carrying an untyped payload.
 */
public interface BICallBackClick {
    void onClickPrimary(Object data);
    void onClickSecondary(Object data);
}
