/*
 * A choice with display text and an integer index, as SearchPanel offers in its choice box.
 */
package unnamed;

public interface ChoiceItem {

    String getText();
    public int getIndex();
}
