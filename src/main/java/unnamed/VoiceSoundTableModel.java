/*
 * Table model over its own list of Sound objects, with columns named by MainModel.FILE_KEYS and
 * filled with the name, then the file, then the comment for every further column. Only the file
 * column is editable, and only for sounds that are not enabled. setSounds and clear replace the
 * list contents and fire a structure change, so the table rebuilds its columns as well as its
 * rows.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import sp.voice.Sound;

/*************************************************************************************************/

public class VoiceSoundTableModel extends AbstractTableModel {
	
	private static final long serialVersionUID = 1L;

	List sounds = new ArrayList();                                                   
	
	final MainModel owner;
	/*=============================================================================================*/
	
	public VoiceSoundTableModel(MainModel owner){
		super();
		this.owner = owner;
	}
	/*=============================================================================================*/
	
	public int getColumnCount() {
		return MainModel.FILE_KEYS.length;
	}
	public String getColumnName(int col) {
		return MainModel.FILE_KEYS[col];
	}
	public int getRowCount() {
		return sounds.size();
	}
	public Object getValueAt(int rowIndex, int columnIndex) {
		Sound sound = (Sound)sounds.get(rowIndex);
		
		if(columnIndex == 0) 
			return sound.getName();
		
		if(columnIndex == 1)
			return sound.getFile();
		// Every column index above 1 returns the comment, so any extra FILE_KEYS columns show it
		// again.
		return sound.getComment();
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex){
		if(columnIndex == 1){
			Sound sound = (Sound) sounds.get(rowIndex);

			if(!sound.isEnabled()){
				return true;
			}
			else{
				return false;
			}
		}
		return false;
	}

	void setSounds(List s){
		this.sounds.clear();
		// The caller's list is copied into this one, so later changes to that list don't reach the
		// model, though the Sound objects themselves are shared.
		this.sounds.addAll(s);
		fireTableStructureChanged();
	}

	public void setValueAt(Object v, int rowIndex, int colIndex){
		if(colIndex == 1){
			String str = v.toString();
			// An empty string leaves the file unchanged; v must not be null, because toString is
			// called on it first.
			if(str != null && str.length() > 0){
				((Sound)sounds.get(rowIndex)).setFile(str);		
				super.setValueAt(v, rowIndex, colIndex);
			}
		}
	}
	
	final void clear(){
		sounds.clear();
		fireTableStructureChanged();
	}

}
/*=================================================================================================*/
