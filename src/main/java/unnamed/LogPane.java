/*
 * Read-only HTML log view that keeps its own copy of the markup in a StringBuilder and re-renders
 * the whole text after each change. The buffer starts as one empty paragraph. append inserts each
 * message just before the closing </P>, so every message lands in that paragraph followed by a
 * <br>. clear resets the buffer to the empty paragraph.
 */
package unnamed;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/*************************************************************************************************/
public class LogPane extends JEditorPane{
	
	private static final String EMPTY_DOC = "<html><P></P></html>";
	private static final long serialVersionUID = 1L;
    public static final String PARAGRAPH_STYLE = 
			"P { margin : 0; font-style : normal; }";
	public static final String LINE_BREAK = "<br>";

    private StringBuilder content;
	/*===============================================================================================*/

	public LogPane(){
		
		this.setOpaque(true);
		this.setEditable(false);
		this.setAutoscrolls(true);
		this.setComponentPopupMenu(new TextPopupMenu(this));
		this.setBackground(UiPalette.oliveColor);
		this.setDocument(new HTMLDocument());
		this.setContentType("text/html");
		this.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		this.setFont(Fonts.sansPlain11);
		
		// HTMLEditorKit hands out a style sheet shared by all its instances by default, so the
		// zero-margin paragraph rule also reaches other HTML panes in the program.
		StyleSheet sheet = 
				((HTMLEditorKit)this.getEditorKit()).getStyleSheet();
		sheet.addRule(PARAGRAPH_STYLE);
		
		content = new StringBuilder(EMPTY_DOC); 
	}
	/*-----------------------------------------------------------------------------------------------*/
	
	public void clear(){
		content.delete(0, content.length());
		content.append(EMPTY_DOC);
		this.setText(content.toString());
	}
	/*-----------------------------------------------------------------------------------------------*/
	
	public void append(String msg){
		// Platform line separators become "<br>", then every remaining "\n" is converted.
		// For example, "a\r\nb" on Windows becomes "a<br>b".
		String temp = msg.replaceAll(SystemInfo.LINE_SEPARATOR, LINE_BREAK)
				.replaceAll("\n", LINE_BREAK);
		
		// One trailing break is dropped because a break is appended after insertion, so "x\n"
		// still ends in a single <br>.
		if(temp.endsWith(LINE_BREAK)){
			temp = temp.substring(0, temp.length()-LINE_BREAK.length());
		}
		// indexOf finds the first </P>, which is the one from EMPTY_DOC as long as no message
		// itself contains </P>.
		int index = content.indexOf("</P>");
		content.insert(index, new StringBuilder(temp).append(LINE_BREAK).toString());
		this.setText(content.toString());
		// Moving the caret to the end keeps the newest line in view when the pane sits in a scroll
		// pane.
		this.setCaretPosition(this.getDocument().getLength());
	}
	/*-----------------------------------------------------------------------------------------------*/

	
}
