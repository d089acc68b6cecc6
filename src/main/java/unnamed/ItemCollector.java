package unnamed;

/**
 * Receives ChoiceItem objects; select hands over the chosen item.
 */
public interface ItemCollector {
    public boolean accepts(String text);
    public void reset();
    public void select(ChoiceItem item);
}
