// Part of the BoomMenu stand-in: the builder of one menu button, an image above its text.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TextInsideCircleButton {

    public static class Builder {
        private int normalImageRes;
        private String normalText;
        private boolean shadowEffect = true;
        private int buttonCornerRadius;
        private Rect imagePadding = new Rect();
        private int textSize = 10;
        private int normalColor = Color.DKGRAY;
        private Rect textPadding = new Rect();
        private boolean isRound = true;
        private OnBMClickListener listener;

        public Builder normalImageRes(int normalImageRes) {
            this.normalImageRes = normalImageRes;
            return this;
        }

        public Builder normalText(String normalText) {
            this.normalText = normalText;
            return this;
        }

        public Builder shadowEffect(boolean shadowEffect) {
            this.shadowEffect = shadowEffect;
            return this;
        }

        public Builder buttonCornerRadius(int buttonCornerRadius) {
            this.buttonCornerRadius = buttonCornerRadius;
            return this;
        }

        public Builder imagePadding(Rect imagePadding) {
            this.imagePadding = imagePadding;
            return this;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder normalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Builder textPadding(Rect textPadding) {
            this.textPadding = textPadding;
            return this;
        }

        public Builder isRound(boolean isRound) {
            this.isRound = isRound;
            return this;
        }

        public Builder listener(OnBMClickListener listener) {
            this.listener = listener;
            return this;
        }

        /** The button at place index of a shown menu: tapping it closes the menu and calls the listener. */
        public View build(Context context, final int index, final DialogInterface menu) {
            // This builds a plain TextView, with no boom animation and no pressed-state colour.
            // BoomMenu's own buttons are custom views that animate out of the menu button.
            TextView button = new TextView(context);
            button.setText(normalText);
            button.setTextSize(textSize);
            button.setTextColor(Color.WHITE);
            button.setGravity(Gravity.CENTER);
            button.setCompoundDrawablesWithIntrinsicBounds(0, normalImageRes, 0, 0);
            button.setCompoundDrawablePadding(textPadding.top);
            button.setPadding(imagePadding.left, imagePadding.top, imagePadding.right, imagePadding.bottom);
            GradientDrawable background = new GradientDrawable();
            background.setShape(isRound ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            background.setCornerRadius(buttonCornerRadius);
            background.setColor(normalColor);
            button.setBackground(background);
            if (shadowEffect && Build.VERSION.SDK_INT >= 21) {
                button.setElevation(8);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.dismiss();
                    if (listener != null) {
                        listener.onBoomButtonClick(index);
                    }
                }
            });
            return button;
        }
    }
}
