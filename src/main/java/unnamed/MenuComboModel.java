/*
 * Combo box model that reads its entries live from owner.soundPack's menu list instead of keeping
 * a copy, so index and size always follow the current sound pack; with no sound pack the size is
 * zero. Selecting a non-null item stores it and tells the owner to switch menus, using the item's
 * string form. No list events are fired from here.
 */
package unnamed;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/*************************************************************************************************/

class MenuComboModel extends AbstractListModel implements ComboBoxModel{

	private static final long serialVersionUID = 768388736060581953L;
	
	Object selectedItem = null;
	final MainModel owner;
	/*=================================================================================*/
	// CONSTRUCTOR
	/*=================================================================================*/
	public MenuComboModel(MainModel owner){
		this.owner = owner;
	}

	/*=================================================================================*/
	// GET ELEMENT AT
	/*=================================================================================*/
	@Override
	public Object getElementAt(int index){
		return owner.soundPack.getMenus().get(index);
	}

	/*=================================================================================*/
	// GET SELECTED ITEM
	/*=================================================================================*/
	@Override
	public Object getSelectedItem(){
	   return selectedItem;
	}

	/*=================================================================================*/
	// GET SIZE
	/*=================================================================================*/
	@Override
	public int getSize(){
	   if(owner.soundPack == null) return 0;
	   return owner.soundPack.getMenus().size();
	}
	/*=================================================================================*/
	// SET SELECTED ITEM
	/*=================================================================================*/
	@Override
	public void setSelectedItem(Object selectedItem){
		if(selectedItem == null){
			// A null selection is stored as the empty string, not null, and the owner is not told,
			// so the owner keeps whatever menu it had selected.
			this.selectedItem = "";
		} else{
			this.selectedItem = selectedItem;
			// The owner gets the item's toString value, so which menu it selects depends on how
			// the item prints.
			owner.selectQuickMessageMenu(this.selectedItem.toString());
		}
	}
	/*=================================================================================*/
}
