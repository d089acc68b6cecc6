package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/*************************************************************************************************/

public class ZipUtils {
	
	/**
	 * 1 MiB read buffer, allocated for each entry.
	 */
	private static final int BUFFER_SIZE = 1024*1024;

	/**
	 * start stays the same through the recursion, so every file, however deep, is stored directly
	 * under start. Directories that cannot be listed are skipped.
	 */
	private static void addToZip(String start, File current, ZipOutputStream zout) 
		throws IOException{

		if(current.isDirectory()){
			File[] children = current.listFiles();

			if(children != null){

				for(File f : children){
					addToZip(start, f, zout);
				}
			}
		}
		else {
			writeZipEntry(start, current, zout);
		}
	}
	/*-----------------------------------------------------------------------------------------------*/

	private static void writeZipEntry(String name, File f, ZipOutputStream zout) throws IOException{

		BufferedInputStream fin = null;
		String entName = null;

		// An empty name puts the file at the archive root. Otherwise the entry is name, then the
		// slash that zip entry names use on every platform, then the file name.
		if(name.length() == 0){
			entName = f.getName();
		} else {
			entName = new StringBuilder(name)
			.append(SystemInfo.SLASH).append(f.getName()).toString();
		}
		ZipEntry zentry = new ZipEntry(entName);
		zout.putNextEntry(zentry);

		try{
			// The wrapper is flushed but not closed, because closing it would close zout and end
			// the whole archive.
			BufferedOutputStream bout = new BufferedOutputStream(zout);
			fin = new BufferedInputStream(new FileInputStream(f));
			byte[] buf = new byte[BUFFER_SIZE];

			int len = 0;

			while((len = fin.read(buf)) != -1){
				bout.write(buf, 0, len);
			}
			bout.flush();

		} finally{

			if(fin != null) fin.close();
			// The entry is closed even if reading fails, so the stream is not left inside an open
			// entry.
			zout.closeEntry();
		}
	}
	/*-----------------------------------------------------------------------------------------------*/

	public static final void zipFiles(File zipDir, String zipName, Set zipFiles) 
		throws IOException{
		
		String outF = new StringBuilder(zipDir.getAbsolutePath())
		.append(SystemInfo.FILE_SEPARATOR).append(zipName).toString();
		ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(new File(outF)));

		// Every element of the set must be a FileEntry, otherwise the cast throws
		// ClassCastException. The archive is closed even when an entry cannot be written.
		try{
			for(FileEntry entry : (Set<FileEntry>) zipFiles){
				writeZipEntry(entry.getName(), entry.getFile(), zout);
			}
		} finally{
			zout.close();
		}
	}
}
