package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/*************************************************************************************************/
class SpFileFilter extends FileFilter{

	final MainModel owner;
	/*___________________________________________________________________________________________*/
	
	SpFileFilter(MainModel owner){
		this.owner = owner;
	}
	/*===============================================================================================*/
	// ACCEPT
	/*===============================================================================================*/
	@Override
	public boolean accept(File file) {
		// Folders pass so that the chooser can go into them. Of the files only names ending in
		// ".sp" pass, and the check is case-sensitive, so "pack.SP" is not accepted.
		return file.isDirectory() || file.getName().endsWith(".sp");
	}
	/*===============================================================================================*/
	// GET DESCRIPTION
	/*===============================================================================================*/
	@Override
	public String getDescription() {
		// The text comes from the message bundle. A missing key shows up as "?spFileDescr?".
		return Messages.getText("spFileDescr");
	}
}
