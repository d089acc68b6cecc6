/*
 * Single untitled column listing the titles of the items in owner.subMenu, read live from that
 * submenu. The row count is zero while no submenu is open or while owner.selectionReset is set,
 * which hides the rows without dropping the submenu. Titles not starting with "^" are passed
 * through VoicePackParser.applyScopeColor with the item's type. getItemAt resolves a row to an
 * item and remembers it as selectedItem.
 */
package unnamed;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import sp.menu.SubMenuItem;

/*************************************************************************************************/
class SubMenuItemTableModel extends AbstractTableModel {
	
	private static final long serialVersionUID = 1L;
	
	final MainModel owner;
	protected SubMenuItem selectedItem;
	/*=====================================================================*/
	
	SubMenuItemTableModel(MainModel owner){
		this.owner = owner;
	}
	/*=====================================================================*/
	//GET COLUMN COUNT
	/*=====================================================================*/
	public int getColumnCount() {
		return 1;
	}
	/*=====================================================================*/
	// GET COLUMN NAMES
	/*=====================================================================*/
	public String getColumnName(int col) {
		return "";
	}
	/*=====================================================================*/
	// GET ROW COUNT
	/*=====================================================================*/
	public int getRowCount() {
		// There are no rows while no submenu is open or while the owner's selectionReset flag is set.
		if(owner.subMenu == null || owner.selectionReset == true){
			return 0;
		}
		return owner.subMenu.getItems().size();
	}
	/*=====================================================================*/
	// GET VALUE AT
	/*=====================================================================*/
	public Object getValueAt(int rowIndex, int columnIndex) {
		// There is no null check here: a null subMenu gives a row count of zero, so the table
		// never asks for a row.
		SubMenuItem item = owner.subMenu.getItems().get(rowIndex);
		String result = item.getTitle();  
		if(!result.startsWith("^")){
			result = VoicePackParser.applyScopeColor(result, item.getType());  
		}
		return result;
	}
	/*=====================================================================*/
	// GET ITEM AT
	/*=====================================================================*/
	public SubMenuItem getItemAt(int index){
		if(owner.subMenu == null) return null;
		List<SubMenuItem> list = owner.subMenu.getItems();
		// An out-of-range index, such as -1 when no row is selected, clears selectedItem and
		// returns null. With no submenu the method returns null but leaves selectedItem as it was.
		if(index >= 0 && index < list.size()){
			selectedItem = list.get(index);
		}
		else{
			selectedItem = null;
		}
		return selectedItem;
	}

	/*=====================================================================*/
}
