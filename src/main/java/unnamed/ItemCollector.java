package unnamed;

/**
 * Receives ChoiceItem objects; add2 hands over one item per call.
 */
public interface ItemCollector {
    public boolean accepts(String zeichen);
    public void reset();
    public void add2(ChoiceItem item);
}
