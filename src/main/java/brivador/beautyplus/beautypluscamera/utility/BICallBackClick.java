/*
 * Listener for item clicks and selection changes, each carrying an untyped payload.
 */
package brivador.beautyplus.beautypluscamera.utility;

public interface BICallBackClick {
    void onItemClick(Object data);
    void onSelectionChanged(Object data);
}
