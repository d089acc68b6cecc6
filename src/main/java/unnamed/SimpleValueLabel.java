/*
 * Immutable ChoiceItem that pairs display text with an integer returned as its index; toString
 * returns the text, so lists display it.
 */
package unnamed;

public class SimpleValueLabel implements ChoiceItem {
    private String label;
    private int value;
    public SimpleValueLabel(String label, int value){
        this.label = label;
        this.value = value;
    }
    public int getIndex() {
        return value;
    }
    public String getText() {
        return label;
    }
    public String toString(){
        return label;
    }
}
