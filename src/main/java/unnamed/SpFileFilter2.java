package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class SpFileFilter2 extends FileFilter {

    public String getDescription() {
        return Dialogs.description;
    }

    /**
     * The match is case-sensitive: "a.sp" is shown, "a.SP" is not.
     */
    public boolean accept(File f) {
        String name = f.getName();
        return (name.endsWith(".sp"));
    }
}
