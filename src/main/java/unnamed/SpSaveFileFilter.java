package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class SpSaveFileFilter extends FileFilter {

    public String getDescription() {
        return Dialogs.description;
    }

    /**
     * Folders are shown, to go into them. The match is case-sensitive: "a.sp" is shown, "a.SP" is
     * not.
     */
    public boolean accept(File f) {
        String name = f.getName();
        return (f.isDirectory() || name.endsWith(".sp"));
    }
}
