// Stand-in for the BoomMenu library, which no registry serves: a button that, tapped or boomed,
// shows one button per builder in a dialog; tapping button i calls its builder's listener with i.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends Button {

    private final PiecePlaceEnum piecePlaceEnum;
    private final List<TextInsideCircleButton.Builder> builders = new ArrayList<>();

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoomMenuButton);
        piecePlaceEnum = PiecePlaceEnum.values()[a.getInt(R.styleable.BoomMenuButton_bmb_piecePlaceEnum, 0)];
        a.recycle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boom();
            }
        });
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void addBuilder(TextInsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    /**
     * The buttons are shown in an ordinary Dialog as a three-column grid, with no animation.
     * BoomMenu instead animates its buttons out over the activity.
     */
    public void boom() {
        Dialog dialog = new Dialog(getContext());
        GridLayout grid = new GridLayout(getContext());
        grid.setColumnCount(3);
        for (int i = 0; i < builders.size(); i++) {
            grid.addView(builders.get(i).build(getContext(), i, dialog));
        }
        dialog.setContentView(grid);
        dialog.show();
    }
}
