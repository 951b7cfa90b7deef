/*
 * Receives the tapped holder and its adapter position from BCategoryAdapter rows.
 */
package brivador.beautyplus.beautypluscamera.adapter;

public interface BCategoryAdapter$OnItemClickListener {
    void onItemClick(BCategoryAdapter$ItemHolder category_adapter_itemholder, int i);
}
