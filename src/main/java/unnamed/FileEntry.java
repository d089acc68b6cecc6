/*
 * Pairs a file with a name string; ZipUtils.zipFiles uses the name as the entry's folder inside
 * the archive and the file as its content. Ordering goes by the file path only, so two entries
 * with the same file but different names compare as equal.
 */
package unnamed;

import java.io.File;

/**************************************************************************************************/
	public class FileEntry implements Comparable{

		private File file;
		private String name;
		/*___________________________________________________________________________________________*/
		
		public FileEntry(File file, String name){

			this.file = file;
			this.name = name;
		}
		/*-----------------------------------------------------------------------------------------*/
		
		public void setFile(File file){
			this.file = file;
		}
		/*-----------------------------------------------------------------------------------------*/
		
		public File getFile() {
			return file;
		}
		/*-----------------------------------------------------------------------------------------*/
		
		public void setName(String name) {
			this.name = name;
		}
		/*-----------------------------------------------------------------------------------------*/
		
		public String getName() {
			return name;
		}
		/*-----------------------------------------------------------------------------------------*/
		
		public int compareByFile(FileEntry other) {
			// File.compareTo compares pathnames lexicographically, and whether case counts follows
			// the platform; a null file on either side throws NullPointerException.
			return this.file.compareTo(other.file);
		}
		/*-----------------------------------------------------------------------------------------*/
		
		public int compareTo(Object o){	
			// Raw Comparable: the argument is cast to FileEntry, so any other type throws
			// ClassCastException and null throws NullPointerException.
			return compareByFile( (FileEntry)o );	
		}
		/*-----------------------------------------------------------------------------------------*/
		
	}
	/*=========================================================================================*/
	

/**************************************************************************************************/
