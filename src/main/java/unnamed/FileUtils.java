package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.ByteChannel;
import java.nio.channels.FileChannel;

/***********************************************************************/
/*************************************************************************************************/

public class FileUtils {
	
	/**
	 * 32 MiB, that is 33,554,432 bytes at most per transferTo call.
	 */
	private static final int CHUNK_SIZE = 1024 * 1024 * 32;
	
	public static void copyFile(File sourceFile, File destFile) throws IOException {
		FileInputStream fis = new FileInputStream(sourceFile);
		try {
			FileOutputStream fos = new FileOutputStream(destFile);
			try {
				transferChannel(fis.getChannel(), fos.getChannel(), sourceFile.length());
			} finally {
				fos.close();
			}
		} finally {
			fis.close();
		}
	}
	
		private static void transferChannel(FileChannel source, ByteChannel dest, 
			long len) throws IOException{
		long offset = 0;

		// transferTo may move fewer bytes than requested, so the loop runs until len bytes are
		// done. len is read once from the source's length before copying, and a source that
		// shrinks meanwhile moves nothing more and ends the copy with an error.
		while (offset < len) {
			long moved = source.transferTo(offset, 
					Math.min(CHUNK_SIZE, len - offset), dest);
			if (moved == 0) {
				throw new IOException("file shrank while copying");
			}
			offset += moved;
		}
	}
	
}
/*************************************************************************************************/
