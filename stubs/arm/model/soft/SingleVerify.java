// Stand-in for the outside SDK's card-key (licence) verifier, which no registry serves. It has no
// licence server behind it and always refuses: every key gets a CardInfo that is not valid.
package arm.model.soft;

import app.y4;
import arm.model.single.CardInfo;

public class SingleVerify {

    public void verify(String key, y4 callback) {
        callback.a(new CardInfo(false));
    }
}
