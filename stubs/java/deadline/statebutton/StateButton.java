// Stand-in for the StateButton library, which no registry serves: a plain button.
package deadline.statebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class StateButton extends Button {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
