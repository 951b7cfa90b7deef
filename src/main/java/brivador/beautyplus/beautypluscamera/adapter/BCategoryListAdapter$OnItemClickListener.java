/*
 * Receives the tapped holder and its adapter position from BCategoryListAdapter rows.
 */
package brivador.beautyplus.beautypluscamera.adapter;

public interface BCategoryListAdapter$OnItemClickListener {
    void onItemClick(BCategoryListAdapter$ItemHolder category_list_adapter_itemholder, int i);
}
