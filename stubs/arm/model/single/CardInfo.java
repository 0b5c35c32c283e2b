// Stand-in for the outside SDK's card-key verification result, which no registry serves.
package arm.model.single;

public class CardInfo {
    private final boolean valid;

    public CardInfo(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }
}
