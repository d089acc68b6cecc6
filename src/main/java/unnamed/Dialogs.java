/*
 * Static helpers that show localised JOptionPane dialogs for bugs, errors, information, warnings
 * and yes/no questions. The yes/no helpers map the first button to true. It also runs a file
 * chooser for ".sp" save files that adds the suffix and asks before replacing an existing file.
 * All texts come from Messages and are read once, when the class is loaded.
 */
package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class Dialogs {

    /**
     * These labels are read once at class load, so a later change of the Messages texts does not
     * reach them.
     */
    private static final String saveText = Messages.getText("save");
    private static final String saveTitle = Messages.getText("saveUnder");
    private static final String replaceTitle = Messages.getText("replaceFile.Title");
    static final String description = Messages.getText("spFileDescr");

    private static final String yesText = Messages.getText("yes.Button");
    private static final String noText = Messages.getText("no.Button");

    public static void showBug(String mess) {
        // A null parent lets JOptionPane centre the dialog on its default frame.
        showBugDialog(null, mess);
    }

    public static void showBugDialog(Component parent, String mess) {
        JOptionPane.showMessageDialog(parent,
                "Dies haette nicht passieren duerfen [vc9]\n" + mess,
                "BUG", JOptionPane.ERROR_MESSAGE);
    }

    public static void showError(Component parent, String mess) {
        JOptionPane.showMessageDialog(parent, mess, Messages
                .getText("errorOccurred.Error"), JOptionPane.ERROR_MESSAGE);
    }
    
    public static void showError(String message){
        showError(null, message);
    }

    public static void showInfo(Component parent, String mess) {
        JOptionPane.showMessageDialog(parent, mess, Messages
                .getText("info.Text"), JOptionPane.INFORMATION_MESSAGE);
    }
    
  public static void showInfo(String message){
        showInfo(null, message);
    }

    public static void showWarning(Component parent, String mess) {
        // The warning dialog reuses the info title; only the icon differs from showInfo.
        JOptionPane.showMessageDialog(parent, mess, Messages
                .getText("info.Text"), JOptionPane.WARNING_MESSAGE);
    }

    public static boolean confirmYesNo(Component parent, String title,
            String mess) {
        // Custom labels replace the standard Yes/No buttons, and the dialog returns the index of
        // the button pressed.
        String[] Options = { yesText, noText };
        int ret = JOptionPane.showOptionDialog(parent, mess, title,
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                Options, Options[0]);
        // Index 0 is the yes button. Closing the window returns JOptionPane.CLOSED_OPTION (-1),
        // which therefore counts as no.
        if (ret == 0) {
            return true;
        }
        return false;
    }
    
    public static boolean confirmYesNo(String title, String mess){
        return confirmYesNo(null, title, mess);
    }

    public static boolean confirmDiscard(Component parent) {
        return confirmYesNo(parent, Messages.getText("discardChanges.Title"),
                Messages.getText("discardTheChanges.Question"));
    }

    /**
     * Zwingt den Benutzer zu einer J/N Entscheidung, mit Warnsymbol.
     */
    public static boolean confirmQuestion(Component parent, String title,
            String mess) {

        String[] Options = { yesText, noText };

        // The same choice as confirmYesNo, but shown with the warning icon.
        int ret = JOptionPane.showOptionDialog(parent, mess, title,
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null,
                Options, // the titles of buttons
                Options[0]); // default button title

        if (ret == 0) {
            return true;
        }
        return false;
    }

    /**
     * Liefert einen Pfad zurueck, unter dem die Datei abgespeichert werden
     * soll.
     */
    public static String chooseSaveFile(Component parent, String lastvisited,
            String nameproposal) {
        // The wait cursor covers the building of the chooser and is reset to the default before
        // the dialog appears.
        if (parent != null) {
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        // For example, a proposal of "report" becomes "report.sp"; a proposal already ending in
        // ".sp" is left as it is.
        if (!nameproposal.endsWith(".sp")) {
            nameproposal = nameproposal + ".sp";
        }
        // Create a file chooser

        JFileChooser fc = new JFileChooser(lastvisited);
        fc.setFileFilter(new SpSaveFileFilter());
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setSelectedFile(new File(nameproposal));
        fc.setDialogTitle(saveTitle);
        String result = null;
        if (parent != null) {
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        // The loop shows the chooser again after the user refuses to replace a file. Cancelling
        // ends the loop with result still null.
        while (fc.showDialog(parent, saveText) == JFileChooser.APPROVE_OPTION) {

            result = fc.getSelectedFile().getAbsolutePath();
            // Adds .sp unless the name ends in ".sp" or ".SP", so "a.Sp" becomes "a.Sp.sp". The
            // suffix comes first, so that the existence check sees the file that will be written.
            result = (result.endsWith(".sp") || result.endsWith(".sp".toUpperCase())) ? result : result + ".sp";
            File testfile = new File(result);
            if (testfile.exists()) {
                String[] Options = { yesText, noText };
                int ret = JOptionPane.showOptionDialog(parent, Messages
                        .getFormatted("replaceFile.Question", testfile
                                .getName()), replaceTitle,
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, Options, // the
                                                                        // titles
                        // of
                        // buttons
                        Options[0]);

                // Only "no" (index 1) refuses; any other return value goes on to replace the file.
                if (ret == 1) {
                    // the refused file must not be returned if the chooser is cancelled next
                    result = null;
                    continue;
                }
                // The existing file is replaced by an empty one before the path is returned; a
                // failure to create it is only printed, and the path is still returned.
                testfile.delete();
                try {
                    testfile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
        return result;

    }

    public static void reportNotImplemented() {
        showError("implementierung fehlt");
    }
}
